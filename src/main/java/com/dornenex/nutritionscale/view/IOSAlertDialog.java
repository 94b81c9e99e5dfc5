/*
 * A chained alert builder. builder() must run before any setter or show(), because it creates the
 * dialog, title, message and button row they all use; calling them first would hit null fields.
 * Each button runs its listener and then dismisses the dialog.
 */
package com.dornenex.nutritionscale.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dornenex.nutritionscale.R;

/**
 * An alert with a title, a message and up to two buttons side by side; a button runs its listener
 * and closes the alert. Build it with builder(), then chain the setters and show().
 */
public class IOSAlertDialog {

    private final Context context;
    private Dialog dialog;
    private TextView titleView;
    private TextView msgView;
    private LinearLayout buttons;

    public IOSAlertDialog(Context context) {
        this.context = context;
    }

    /**
     * Each call builds a fresh set of views and a new Dialog. Anything set before the call is
     * lost.
     */
    public IOSAlertDialog builder() {
        titleView = new TextView(context);
        // The title stays out of the layout until setTitle makes it visible.
        titleView.setVisibility(View.GONE);
        msgView = new TextView(context);
        LinearLayout root = CommonDialog.column(context, titleView, msgView);

        buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        // The button row goes into root after the title and message.
        root.addView(buttons);

        dialog = new Dialog(context, R.style.comDialog);
        dialog.setContentView(root);
        return this;
    }

    public IOSAlertDialog setTitle(String title) {
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
        return this;
    }

    public IOSAlertDialog setMsg(String msg) {
        msgView.setText(msg);
        return this;
    }

    public IOSAlertDialog setMsgGravity(int gravity) {
        msgView.setGravity(gravity);
        return this;
    }

    public IOSAlertDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public IOSAlertDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /** The positive button stands on the right, after a negative one. */
    public IOSAlertDialog setPositiveButton(String text, View.OnClickListener listener) {
        buttons.addView(button(text, listener));
        return this;
    }

    public IOSAlertDialog setNegativeButton(String text, View.OnClickListener listener) {
        // Inserting at index 0 puts a negative button to the left of any positive one, whichever
        // setter runs first. Calling a setter twice adds a second button.
        buttons.addView(button(text, listener), 0);
        return this;
    }

    private TextView button(String text, final View.OnClickListener listener) {
        TextView view = CommonDialog.button(context);
        view.setText(text);
        view.setTextColor(Color.parseColor("#54C27B"));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener is allowed; the button then only closes the dialog.
                if (listener != null) {
                    listener.onClick(v);
                }
                // Dismissal comes after the listener, so the listener still runs while the dialog
                // is open.
                dialog.dismiss();
            }
        });
        return view;
    }

    public void show() {
        dialog.show();
    }
}
