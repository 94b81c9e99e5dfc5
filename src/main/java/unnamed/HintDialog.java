/*
 * Builds a one-button notice dialog in code: a title line and a message stacked by
 * CommonDialog.column, with a green button added below them. The setters only store their values
 * and call refresh. refresh copies the values into the views once onCreate has made them, so the
 * setters work before or after the dialog is shown. The button calls the caller's listener, if one
 * is set, and then dismisses the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.view.CommonDialog;

/**
 * A notice with a title, a message and one button: the button runs its listener and closes the
 * dialog.
 */
public class HintDialog extends Dialog {

    private TextView titleView;
    private TextView contentView;
    private TextView buttonView;

    private String title;
    private String content;
    /**
     * Gravity of the message text; centred unless setContentGravity changes it.
     */
    private int contentGravity = Gravity.CENTER;
    /**
     * Default label until setButton replaces it.
     */
    private String buttonText = "确定";
    private View.OnClickListener buttonListener;

    public HintDialog(Context context) {
        super(context, R.style.comDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        // Twenty density-independent pixels in device pixels; the button gets half of that above
        // and below, e.g. at density 3, pad is 60 and each side gets 30.
        int pad = (int) (20 * context.getResources().getDisplayMetrics().density);
        titleView = new TextView(context);
        contentView = new TextView(context);
        LinearLayout root = CommonDialog.column(context, titleView, contentView);

        buttonView = new TextView(context);
        buttonView.setGravity(Gravity.CENTER);
        buttonView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        buttonView.setTextColor(Color.parseColor("#54C27B"));
        buttonView.setPadding(0, pad / 2, 0, pad / 2);
        buttonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttonListener != null) {
                    buttonListener.onClick(v);
                }
                // Dismissal comes after the listener and runs even when no listener was given.
                dismiss();
            }
        });
        root.addView(buttonView);

        setContentView(root);
        // Applies every value set before the dialog was created.
        refresh();
    }

    private void refresh() {
        // Before onCreate the views do not exist; the stored values are applied by the refresh
        // call at the end of onCreate.
        if (contentView == null) return;
        titleView.setText(title);
        // A null or empty title hides the title line instead of leaving a blank row.
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        contentView.setText(content);
        contentView.setGravity(contentGravity);
        buttonView.setText(buttonText);
    }

    public void setCancelEnabled(boolean cancelable) {
        setCancelable(cancelable);
    }

    public void setOutsideCancelEnabled(boolean cancelOnTouchOutside) {
        setCanceledOnTouchOutside(cancelOnTouchOutside);
    }

    public void setTitleText(String title) {
        this.title = title;
        refresh();
    }

    public void setContentText(String content) {
        this.content = content;
        refresh();
    }

    public void setContentGravity(int gravity) {
        this.contentGravity = gravity;
        refresh();
    }

    public void setButton(String text, View.OnClickListener listener) {
        this.buttonText = text;
        // A null listener is allowed; the button then only closes the dialog.
        this.buttonListener = listener;
        refresh();
    }

    public void showDialog() {
        show();
    }
}
