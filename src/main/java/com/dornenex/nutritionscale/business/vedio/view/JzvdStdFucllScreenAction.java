package com.dornenex.nutritionscale.business.vedio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.dornenex.nutritionscale.R;

import cn.jzvd.JZDataSource;
import cn.jzvd.JZUtils;

/**
 * Full-screen JzvdStd whose fullscreen and back buttons report to an OnActionClickListener instead
 * of the base handling.
 */
public class JzvdStdFucllScreenAction extends JzvdStd {


    /**
     * 点击事件接口
     */
    public OnActionClickListener clickListener = null;


    public JzvdStdFucllScreenAction(Context context) {
        super(context);
    }

    public JzvdStdFucllScreenAction(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public void startVideo() {
        super.startVideo();
    }

    @Override
    public void init(Context context) {
        // After the base setup, thumbImageView, backButton, tinyBackImageView, clarity and mRetryBtn all route their clicks to this class's
        // onClick.
        super.init(context);
        thumbImageView.setOnClickListener(this);
        backButton.setOnClickListener(this);
        tinyBackImageView.setOnClickListener(this);
        clarity.setOnClickListener(this);

        mRetryBtn.setOnClickListener(this);

    }

    @Override
    public void onAutoCompletion() {
        // startVideo() always follows super.onAutoCompletion().
        super.onAutoCompletion();
        startVideo();
    }

    public void playVideo(Context context,JZDataSource videoSource,int screen) {
        // The status bar and system UI are hidden and the orientation is set before setUp receives the
        // source and screen value.
        JZUtils.hideStatusBar(context);
        JZUtils.setRequestedOrientation(context, Jzvd.FULLSCREEN_ORIENTATION);
        JZUtils.hideSystemUI(context);
        setUp(videoSource, screen);

    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Both the fullscreen and the back button end up in onBackClick. With no listener set, the
        // click does nothing.
        if (i == R.id.fullscreen) {
            if (clickListener != null) {
                clickListener.onBackClick();
            }
        } else if (i == R.id.back) {
            if (clickListener != null) {
                clickListener.onBackClick();
            }
        } else {
            // Other clicks reach the base handler only when jzDataSource and jzDataSource.urlsMap are both non-null. Otherwise
            // they are ignored.
            if (this.jzDataSource != null && this.jzDataSource.urlsMap != null) {
                super.onClick(v);
            }
        }
    }


    /**
     * 设置接口
     */
    public void setOnClickListener(OnActionClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onStateAutoComplete() {
        // The listener is notified before super.onStateAutoComplete() runs.
        if (clickListener != null) {
            clickListener.onPlayerStop();
        }
        super.onStateAutoComplete();

    }

    @Override
    public void onStatePause() {
        super.onStatePause();
    }

    public interface OnActionClickListener {

        /**
         * 返回
         */
        void onBackClick();

        /**
         * 结束
         */
        void onPlayerStop();


    }
}
