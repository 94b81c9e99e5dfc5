/*
 * Runs a countdown that keeps a TextView unclickable while showing the remaining whole seconds,
 * with the first two characters in red. When time runs out it shows '重新获取' and makes the view
 * clickable again. Callers start it with CountDownTimer's start().
 */
package com.dornenex.nutritionscale.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

/**
 * 倒计时工具类
 */
public class CountDownTimerUtils extends CountDownTimer {
    private TextView mTextView; //倒计时将要显示的控件
    private Context mcontext;

    public CountDownTimerUtils(Context context, TextView textView, long millisInFuture, long countDownInterval) {
        //millisInFuture  倒计时的时长
        //countDownInterval 表示间隔
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
        this.mcontext = context;
    }

    //在这个方法中写onTickView效果，
    @SuppressLint("SetTextI18n")
    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setClickable(false);
        // Integer division drops the fraction: 59500 ms shows '59秒', and 123000 ms shows '123秒',
        // of which only '12' is colored.
        mTextView.setText(millisUntilFinished / 1000 + "秒");
        SpannableString spannableString = new SpannableString(mTextView.getText().toString());
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.RED);
        try {
            spannableString.setSpan(colorSpan, 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mTextView.setText(spannableString);

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onFinish() { //结束的时候
        mTextView.setText("重新获取");
        mTextView.setClickable(true);
    }
}
