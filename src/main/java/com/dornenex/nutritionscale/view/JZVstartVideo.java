/*
 * Video player view that notifies a single listener, shared statically by every instance, when
 * playback starts and when it completes on its own, and then lets the standard player carry on; it
 * also supplies the standard player layout.
 */
package com.dornenex.nutritionscale.view;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JZVideoPlayerStandard;

import com.dornenex.nutritionscale.R;

public class JZVstartVideo extends JZVideoPlayerStandard {

    private static JZVstartVideo.OnClickListener mOnClickListener;

    public static void setmOnClickListener(JZVstartVideo.OnClickListener mOnClickListener) {
        JZVstartVideo.mOnClickListener = mOnClickListener;
    }

    public interface OnClickListener {
        void startVideo();

        void onStateAutoComplete();
    }


    public JZVstartVideo(Context context) {
        super(context);
    }

    public JZVstartVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.jz_layout_standard;
    }

    @Override
    public void startVideo() {
        // The listener runs before the player's own start logic, so it must be set through
        // setmOnClickListener beforehand.
        mOnClickListener.startVideo();
        super.startVideo();
    }

    @Override
    public void onStateAutoComplete() {
        mOnClickListener.onStateAutoComplete();
        super.onStateAutoComplete();
    }


}
