/*
 * Text view that counts down 60 seconds in one-second ticks once startTime() is called. It shows
 * the remaining whole seconds on a pressed background, then a resend label on a different
 * background when time runs out.
 */
package com.dornenex.nutritionscale.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dornenex.nutritionscale.R;

public class MyCountDownTimer extends TextView {
    private CountDownTimer cdt;
    public MyCountDownTimer(Context context) {
        super(context);
        initView(context);
    }

    public MyCountDownTimer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MyCountDownTimer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(final Context context) {
        cdt = new CountDownTimer(60000, 1000) {

            public void onTick(long millisUntilFinished) {
                // Integer division drops the fraction, so 45300 ms left shows "45s".
                setText(millisUntilFinished / 1000 + "s");
                setTextColor(context.getResources().getColor(R.color.bound_title_color));
                setBackgroundResource(R.drawable.com_txt_press_bg);
            }

            public void onFinish() {
                setTextColor(context.getResources().getColor(R.color.bound_title_color));
                setText("重新发送");
                setBackgroundResource(R.drawable.com_txt_switch_bg);
            }
        };

    }

    public void startTime() {
        cdt.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling on detach stops ticks from updating a view that has left the window.
        cdt.cancel();
        super.onDetachedFromWindow();
    }
}
