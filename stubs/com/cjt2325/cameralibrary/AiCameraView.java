// Stand-in for the photo-only camera view of CameraView (cjt2325:cameralibrary), which the registry does
// not serve: the JCameraView preview and shutter, taking photos only, with an extra button that opens the
// album through its ClickListener.
package com.cjt2325.cameralibrary;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.cjt2325.cameralibrary.listener.ClickListener;

public class AiCameraView extends JCameraView {

    private final TextView mAlbumButton;
    private ClickListener mOpenAlbumClickListener;

    public AiCameraView(Context context) {
        this(context, null);
    }

    public AiCameraView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AiCameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFeatures(BUTTON_STATE_ONLY_CAPTURE);
        mAlbumButton = new TextView(context);
        mAlbumButton.setText("\u76f8\u518c");
        mAlbumButton.setTextColor(Color.WHITE);
        mAlbumButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mAlbumButton.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(dp(56), dp(56), Gravity.BOTTOM | Gravity.END);
        lp.rightMargin = dp(40);
        lp.bottomMargin = dp(48);
        addView(mAlbumButton, lp);
        mAlbumButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOpenAlbumClickListener != null) {
                    mOpenAlbumClickListener.onClick();
                }
            }
        });
    }

    /** Tells the view which screen it is on, so the preview follows the screen's rotation. */
    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    public void setOpenAlbumClickListener(ClickListener listener) {
        mOpenAlbumClickListener = listener;
    }
}
