package com.dornenex.nutritionscale.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A dialog with an optional title, a message and two buttons. The buttons do not close it: the
 * listener gets the dialog and true for the positive button, false for the negative one, and
 * dismisses it itself. Without a listener a button just closes the dialog.
 */
public class CommonDialog extends Dialog implements View.OnClickListener {

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }

    private TextView titleView;
    private TextView contentView;
    private TextView negativeView;
    private TextView positiveView;

    private String title;
    private String content;
    private String positiveText = "确定";
    private String negativeText = "取消";
    private OnCloseListener listener;

    public CommonDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public CommonDialog(Context context, int themeResId, String content, OnCloseListener listener) {
        super(context, themeResId);
        this.content = content;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        titleView = new TextView(context);
        contentView = new TextView(context);
        LinearLayout root = column(context, titleView, contentView);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        negativeView = button(context);
        positiveView = button(context);
        positiveView.setTextColor(Color.parseColor("#54C27B"));
        buttons.addView(negativeView);
        buttons.addView(positiveView);
        root.addView(buttons);

        setContentView(root);
        setCanceledOnTouchOutside(false);
        negativeView.setOnClickListener(this);
        positiveView.setOnClickListener(this);
        refresh();
    }

    /** The white column of the app's dialogs: a bold title line above a centred message. */
    public static LinearLayout column(Context context, TextView titleView, TextView contentView) {
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (20 * density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setMinimumWidth((int) (280 * density));

        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(pad, pad, pad, 0);
        root.addView(titleView);

        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        contentView.setGravity(Gravity.CENTER);
        contentView.setPadding(pad, pad, pad, pad);
        root.addView(contentView);
        return root;
    }

    /** A button of a dialog's bottom row, sharing the row's width with the others. */
    public static TextView button(Context context) {
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setPadding(0, pad, 0, pad);
        view.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return view;
    }

    private void refresh() {
        if (contentView == null) return;
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        contentView.setText(content);
        positiveView.setText(positiveText);
        negativeView.setText(negativeText);
    }

    @Override
    public void onClick(View v) {
        boolean confirm = v == positiveView;
        if (listener != null) {
            listener.onClick(this, confirm);
        } else {
            dismiss();
        }
    }

    public CommonDialog setTitleText(String title) {
        this.title = title;
        refresh();
        return this;
    }

    public CommonDialog setTitle(String title) {
        return setTitleText(title);
    }

    public CommonDialog setContentText(String content) {
        this.content = content;
        refresh();
        return this;
    }

    public CommonDialog setContent(String content) {
        return setContentText(content);
    }

    public CommonDialog setMessage(String content) {
        return setContentText(content);
    }

    public CommonDialog setPositiveText(String text) {
        this.positiveText = text;
        refresh();
        return this;
    }

    public CommonDialog setConfirmText(String text) {
        return setPositiveText(text);
    }

    public CommonDialog setButtonText(String text) {
        return setPositiveText(text);
    }

    public CommonDialog setPositiveButton(String text) {
        return setPositiveText(text);
    }

    public CommonDialog setNegativeText(String text) {
        this.negativeText = text;
        refresh();
        return this;
    }

    public CommonDialog setCancelText(String text) {
        return setNegativeText(text);
    }

    public CommonDialog setNegativeButton(String text) {
        return setNegativeText(text);
    }

    public CommonDialog setOnCloseListener(OnCloseListener listener) {
        this.listener = listener;
        return this;
    }
}
