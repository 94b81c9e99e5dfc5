// Stand-in for CircleDialog 2.x (com.mylhyl:circleDialog), which the registry does not serve. The Builder
// makes a dialog with a list of items and a negative button, built in code; a tap on an item or the
// button calls its listener and closes the dialog.
package com.mylhyl.circledialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.callback.ConfigItems;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.ItemsParams;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class CircleDialog {

    private CircleDialog() {
    }

    public static class Builder {
        private final FragmentActivity mActivity;
        private List<Object> mItems;
        private AdapterView.OnItemClickListener mItemListener;
        private final ItemsParams mItemsParams = new ItemsParams();
        private final ButtonParams mNegativeParams = new ButtonParams();
        private View.OnClickListener mNegativeListener;

        public Builder(FragmentActivity activity) {
            mActivity = activity;
        }

        /** Items as an array or a List; each row shows the item's toString(). */
        public Builder setItems(Object items, AdapterView.OnItemClickListener listener) {
            if (items instanceof Object[]) {
                mItems = new ArrayList<>(Arrays.asList((Object[]) items));
            } else if (items instanceof List) {
                mItems = new ArrayList<Object>((List<?>) items);
            } else {
                mItems = new ArrayList<>();
                if (items != null) mItems.add(items);
            }
            mItemListener = listener;
            return this;
        }

        public Builder setNegative(String text, View.OnClickListener listener) {
            mNegativeParams.text = text;
            mNegativeListener = listener;
            return this;
        }

        public Builder configItems(ConfigItems configItems) {
            if (configItems != null) configItems.onConfig(mItemsParams);
            return this;
        }

        public Builder configNegative(ConfigButton configButton) {
            if (configButton != null) configButton.onConfig(mNegativeParams);
            return this;
        }

        public BaseCircleDialog create() {
            CircleDialogFragment dialog = new CircleDialogFragment();
            dialog.mBuilder = this;
            boolean isItems = mItems != null;
            dialog.setGravity(isItems ? Gravity.BOTTOM : Gravity.CENTER);
            dialog.setWidth(isItems ? 0.95f : 0.8f);
            return dialog;
        }

        public DialogFragment show() {
            BaseCircleDialog dialog = create();
            dialog.show(mActivity.getSupportFragmentManager(), "circleDialog");
            return dialog;
        }
    }

    /** The dialog a Builder makes. */
    public static class CircleDialogFragment extends BaseCircleDialog {
        Builder mBuilder;

        private static int dp(Context context, float dp) {
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
        }

        /**
         * Every card is plain white with 12 dp corners, because the backgroundColor fields of
         * ItemsParams and ButtonParams are never read in this stub, unlike the library, which
         * paints its item rows and buttons with them.
         */
        private static GradientDrawable card(Context context) {
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.WHITE);
            bg.setCornerRadius(dp(context, 12));
            return bg;
        }

        private TextView button(Context context, final ButtonParams params, final View.OnClickListener listener) {
            TextView button = new TextView(context);
            button.setText(params.text);
            button.setGravity(Gravity.CENTER);
            button.setTextColor(params.textColor);
            if (params.textSize > 0) {
                button.setTextSize(TypedValue.COMPLEX_UNIT_PX, params.textSize);
            } else {
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            }
            button.setMinHeight(params.height > 0 ? params.height : dp(context, 50));
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.onClick(v);
                    dialogDismiss();
                }
            });
            return button;
        }

        @Override
        public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
            final Builder b = mBuilder;
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            if (b == null) {
                return root;
            }
            int pad = dp(context, 10);
            LinearLayout main = new LinearLayout(context);
            main.setOrientation(LinearLayout.VERTICAL);
            main.setBackground(card(context));
            if (b.mItems != null) {
                final ItemsParams params = b.mItemsParams;
                ListView list = new ListView(context);
                list.setAdapter(new ArrayAdapter<Object>(context, android.R.layout.simple_list_item_1, b.mItems) {
                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {
                        TextView row = (TextView) super.getView(position, convertView, parent);
                        row.setGravity(Gravity.CENTER);
                        row.setTextColor(params.textColor);
                        if (params.textSize > 0) {
                            row.setTextSize(TypedValue.COMPLEX_UNIT_PX, params.textSize);
                        }
                        if (params.itemHeight > 0) {
                            row.setMinHeight(params.itemHeight);
                        }
                        return row;
                    }
                });
                list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (b.mItemListener != null) {
                            b.mItemListener.onItemClick(parent, view, position, id);
                        }
                        dialogDismiss();
                    }
                });
                main.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                root.addView(main);
                if (b.mNegativeParams.text != null) {
                    TextView negative = button(context, b.mNegativeParams, b.mNegativeListener);
                    negative.setBackground(card(context));
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    lp.topMargin = pad;
                    lp.bottomMargin = pad;
                    root.addView(negative, lp);
                }
            } else {
                LinearLayout buttons = new LinearLayout(context);
                buttons.setOrientation(LinearLayout.HORIZONTAL);
                if (b.mNegativeParams.text != null) {
                    buttons.addView(button(context, b.mNegativeParams, b.mNegativeListener),
                            new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
                }
                main.addView(buttons);
                root.addView(main);
            }
            return root;
        }
    }
}
