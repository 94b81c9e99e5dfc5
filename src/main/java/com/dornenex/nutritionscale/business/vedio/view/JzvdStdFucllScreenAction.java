package com.dornenex.nutritionscale.business.vedio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.dornenex.nutritionscale.R;

import unnamed.VideoScreenUtils;
import unnamed.VideoSource;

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
    public void P() {
        super.P();
    }

    @Override
    public void m(Context context) {
        // After the base setup, f0, b0, g0, l0 and n0 all route their clicks to this class's
        // onClick.
        super.m(context);
        f0.setOnClickListener(this);
        b0.setOnClickListener(this);
        g0.setOnClickListener(this);
        l0.setOnClickListener(this);

        n0.setOnClickListener(this);

    }

    @Override
    public void n() {
        // P() always follows super.n().
        super.n();
        P();
    }

    public void playVideo(Context context,VideoSource videoSource,int screen) {
        // The status bar and system UI are hidden and the orientation is set before H receives the
        // source and screen value.
        VideoScreenUtils.hideStatusBar(context);
        VideoScreenUtils.setOrientation(context, Jzvd.S);
        VideoScreenUtils.hideSystemUi(context);
        H(videoSource, screen);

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
            // Other clicks reach the base handler only when c and c.b are both non-null. Otherwise
            // they are ignored.
            if (this.c != null && this.c.b != null) {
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
    public void t() {
        // The listener is notified before super.t() runs.
        if (clickListener != null) {
            clickListener.onPlayerStop();
        }
        super.t();

    }

    @Override
    public void w() {
        super.w();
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
