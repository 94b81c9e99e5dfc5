// Stand-in for SuperDialog (com.mylhyl:superDialog), which the registry does not serve. The Builder makes
// a dialog with a title, a message or the items of a ProviderContent, and negative / positive buttons,
// built in code; a tap on a button calls its listener and closes the dialog. e is the name the app's
// callers use for the Builder type.
package com.mylhyl.superdialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.mylhyl.superdialog.callback.ProviderContent;

import java.util.List;

public class SuperDialog extends DialogFragment {

    public interface OnClickPositiveListener {
        void onClick(View v);
    }

    public interface OnClickNegativeListener {
        void onClick(View v);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    Builder mBuilder;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (mBuilder != null) dialog.setCanceledOnTouchOutside(mBuilder.mCanceledOnTouchOutside);
        }
    }

    private static int dp(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    private TextView text(Context context, CharSequence value, int sp, int color) {
        TextView view = new TextView(context);
        view.setText(value);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(color);
        int pad = dp(context, 12);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(context, 12));
        root.setBackground(bg);
        final Builder b = mBuilder;
        if (b == null) return root;
        if (b.mTitle != null) root.addView(text(context, b.mTitle, 18, Color.BLACK));
        if (b.mMessage != null) root.addView(text(context, b.mMessage, 16, 0xFF333333));
        if (b.mContent != null && b.mContent.getItems() instanceof List) {
            List<?> items = (List<?>) b.mContent.getItems();
            for (int i = 0; i < items.size(); i++) {
                final int position = i;
                TextView row = text(context, String.valueOf(items.get(i)), b.mContent.getTextSize(), b.mContent.getTextColor());
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (b.mItemListener != null) b.mItemListener.onItemClick(position);
                        dismissAllowingStateLoss();
                    }
                });
                root.addView(row);
            }
        }
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        if (b.mNegativeText != null) {
            TextView negative = text(context, b.mNegativeText, 16, 0xFF999999);
            negative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (b.mNegativeListener != null) b.mNegativeListener.onClick(v);
                    dismissAllowingStateLoss();
                }
            });
            buttons.addView(negative, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        if (b.mPositiveText != null) {
            TextView positive = text(context, b.mPositiveText, 16, 0xFF007AFF);
            positive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (b.mPositiveListener != null) b.mPositiveListener.onClick(v);
                    dismissAllowingStateLoss();
                }
            });
            buttons.addView(positive, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        if (buttons.getChildCount() > 0) root.addView(buttons);
        return root;
    }

    public static class Builder {
        final FragmentActivity mActivity;
        CharSequence mTitle;
        CharSequence mMessage;
        ProviderContent mContent;
        OnItemClickListener mItemListener;
        String mNegativeText;
        String mPositiveText;
        OnClickNegativeListener mNegativeListener;
        OnClickPositiveListener mPositiveListener;
        boolean mCanceledOnTouchOutside = true;

        public Builder(FragmentActivity activity) {
            mActivity = activity;
        }

        public Builder setTitle(CharSequence title) {
            mTitle = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            mMessage = message;
            return this;
        }

        public Builder setItems(ProviderContent content, OnItemClickListener listener) {
            mContent = content;
            mItemListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, OnClickNegativeListener listener) {
            mNegativeText = text;
            mNegativeListener = listener;
            return this;
        }

        public Builder setPositiveButton(String text, OnClickPositiveListener listener) {
            mPositiveText = text;
            mPositiveListener = listener;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            mCanceledOnTouchOutside = cancel;
            return this;
        }

        public SuperDialog build() {
            SuperDialog dialog = new SuperDialog();
            dialog.mBuilder = this;
            dialog.show(mActivity.getSupportFragmentManager(), "superDialog");
            return dialog;
        }
    }

    /** Builder, under the name the app's callers use. */
    public static class e extends Builder {
        public e(FragmentActivity activity) {
            super(activity);
        }
    }
}
