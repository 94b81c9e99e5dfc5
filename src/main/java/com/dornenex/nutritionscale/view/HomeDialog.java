/*
 * Shows a non-cancelable dialog with a title, a message, a close icon and two action buttons, and
 * reports which action was chosen to an OnCloseListener. Callers set the text fields before the
 * dialog is first created. onCreate inflates the layout, and initViews binds the views and applies
 * any non-empty text, otherwise leaving the layout's own text.
 */
package com.dornenex.nutritionscale.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dornenex.nutritionscale.R;

public class HomeDialog extends Dialog implements View.OnClickListener {
    public TextView contentView;
    public TextView titleView;
    public TextView upScaleView;
    public TextView handRecordView;
    public ImageView closeView;
    public OnCloseListener closeListener;
    public String contentText;
    public String upScaleText;
    public String handRecordText;
    public String titleText;

    public HomeDialog(Context context) {
        super(context);
    }

    public HomeDialog(Context context, int themeResId, OnCloseListener closeListener) {
        super(context, themeResId);
        this.closeListener = closeListener;
    }

    /**
     * Must run after setContentView, since each findViewById looks up a view in the dialog_home
     * layout.
     */
    public final void initViews() {
        contentView = findViewById(R.id.tvContent);
        titleView = findViewById(R.id.tvTitle);
        upScaleView = findViewById(R.id.tvUpScale);
        upScaleView.setOnClickListener(this);
        handRecordView = findViewById(R.id.tvHandRecord);
        handRecordView.setOnClickListener(this);
        closeView = findViewById(R.id.ivClose);
        closeView.setOnClickListener(this);
        if (!TextUtils.isEmpty(contentText)) {
            contentView.setText(contentText);
        }
        if (!TextUtils.isEmpty(upScaleText)) {
            upScaleView.setText(upScaleText);
        }
        if (!TextUtils.isEmpty(handRecordText)) {
            handRecordView.setText(handRecordText);
        }
        if (!TextUtils.isEmpty(titleText)) {
            titleView.setText(titleText);
        }
    }


    /**
     * The close icon only dismisses; the hand-record button reports false and dismisses; the
     * up-scale button reports true and leaves the dialog open.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivClose:
                dismiss();
                break;
            case R.id.tvHandRecord:
                if (closeListener != null) {
                    closeListener.onClick(this, false);
                }
                dismiss();
                break;
            case R.id.tvUpScale:
                if (closeListener != null) {
                    closeListener.onClick(this, true);
                }
        }

    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dialog_home);
        setCanceledOnTouchOutside(false);
        // Back presses and outside touches are ignored, so the close icon or an action button has
        // to close it.
        setCancelable(false);
        initViews();
    }

    public void setOnCloseListener(OnCloseListener onCloseListener) {
        this.closeListener = onCloseListener;
    }

    public interface OnCloseListener {
        /**
         * confirm is true for the up-scale button and false for the hand-record button.
         */
        void onClick(Dialog dialog, boolean confirm);
    }

}
