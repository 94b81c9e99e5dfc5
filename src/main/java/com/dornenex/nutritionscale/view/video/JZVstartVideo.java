/*
 * A JzvdStd player that reports fullscreen taps, playback start and auto-completion to one static
 * listener. Fullscreen taps go only to the listener and never reach the player. Other clicks reach
 * the player only once a data source with a URL map is set.
 */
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


    /**
     * This is static, so every instance shares one listener, and each call to the setter replaces
     * the previous listener.
     */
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
        if(jzDataSource != null && jzDataSource.urlsMap != null) super.onClick(v);
    }

    @Override
    public void startVideo() {
        // This runs before super.startVideo(), so the listener acts before playback begins.
        if (stateListener != null) {
            stateListener.onBeforePlay();
        }
        super.startVideo();

    }




    @Override
    public void onStateAutoComplete() {
        if (stateListener != null) {
            stateListener.onBeforeStop();
        }
        // The listener is notified before the player handles completion.
        super.onStateAutoComplete();

    }

    public interface StateListener {
        void onFullscreenClick();

        void onBeforePlay();

        void onBeforeStop();
    }

}
