package com.dornenex.nutritionscale.view.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import cn.jzvd.JzvdStd;

import com.dornenex.nutritionscale.R;

/**
 * 开始页面的视频
 */
public class JZVstartVideo extends JzvdStd {


    public static StateListener stateListener;

    public JZVstartVideo(Context context) {
        super(context);
    }

    public JZVstartVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void setOnClickListener(StateListener stateListener) {
        JZVstartVideo.stateListener = stateListener;
    }
    @Override
    public int getLayoutId() {
        return R.layout.jz_layout_std;
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fullscreen) {
            if (stateListener != null) {
                stateListener.onFullscreenClick();
            }
            return;
        }
        if(c != null && c.b != null) super.onClick(v);
    }

    @Override
    public void P() {
        if (stateListener != null) {
            stateListener.onBeforePlay();
        }
        super.P();

    }




    @Override
    public void t() {
        if (stateListener != null) {
            stateListener.onBeforeStop();
        }
        super.t();

    }

    public interface StateListener {
        void onFullscreenClick();

        void onBeforePlay();

        void onBeforeStop();
    }

}
