/*
 * Shows a splash screen that plays a bundled video and then, after a countdown or a tap on the
 * skip area, opens the guide, login, profile-setup or main screen. onCreate creates the
 * SettingManager before initView and init run, because init and enterActivity read it. The timer's
 * onFinish and the skip click both lead to enterActivity. enterActivity picks the next screen from
 * the stored uid, main uid, phone number and the local user record, and then finishes this
 * activity. onDestroy cancels the timer and stops playback, so no navigation fires after the
 * screen is gone.
 */
package com.dornenex.nutritionscale.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.application.BaseApplication;
import com.dornenex.nutritionscale.db.DataManager;
import com.dornenex.nutritionscale.entity.UserModel;
import com.dornenex.nutritionscale.ui.version2.Main2Activity;
import unnamed.ActivityNavigator;
import com.dornenex.nutritionscale.utils.SettingManager;
import com.dornenex.nutritionscale.view.CustomVideoView;

import org.xutils.common.util.LogUtil;

public class SplashActivity extends Activity {

    private SettingManager settingManager;
    private CustomVideoView customVideoView;
    private RelativeLayout rlEnter;
    private TextView tvResume;
    /**
     * Runs about 5.1 s and ticks once per second, so the label counts down from about 5 before
     * onFinish navigates on its own.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(5100, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates the seconds: with 4100 ms left the label reads "4 取消".
            tvResume.setText(String.valueOf(millisUntilFinished / 1000) + " 取消");
        }

        @Override
        public void onFinish() {
            // Hides the skip area so it cannot be tapped during the hand-off to the next screen.
            rlEnter.setVisibility(View.GONE);
            enterActivity();
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        settingManager = new SettingManager(SplashActivity.this);
        initView();
        init();
    }

    private void initView() {
        customVideoView = (CustomVideoView) findViewById(R.id.customVideoView);
        rlEnter = (RelativeLayout) findViewById(R.id.rlEnter);
        tvResume = (TextView) findViewById(R.id.tvResume);
        // The video is addressed as a package resource URI that carries a numeric resource id.
        Uri uri = Uri.parse("android.resource://" + getPackageName() + "/2131230722");
        customVideoView.setVideoURI(uri);
        customVideoView.start();
        // The info listener can only be set on the MediaPlayer handed over once the video is
        // prepared, so it is attached here rather than up front.
        customVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                    @Override
                    public boolean onInfo(MediaPlayer mp, int what, int extra) {
                        // Any background colour set on the view stays until the first frame is
                        // drawn, which hides the blank surface while the video loads.
                        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                            customVideoView.setBackgroundColor(Color.TRANSPARENT);
                        }
                        return true;
                    }
                });
            }
        });
    }

    private void init() {
        // The timer starts on every launch, so navigation still happens when the skip area is
        // hidden on a first launch.
        countDownTimer.start();
        if (settingManager.getFirstLauncher()) {
            rlEnter.setVisibility(View.GONE);
        } else {
            rlEnter.setVisibility(View.VISIBLE);
            LogUtil.e("*****显示倒计时数据*****");
        }
        // The skip area is the only way to leave before the countdown ends.
        rlEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check, together with clearing the field afterwards, keeps repeated taps
                // from calling enterActivity more than once.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    enterActivity();
                    countDownTimer = null;
                }

            }
        });
    }

    private void enterActivity() {
        // A first launch with no main uid goes to the guide. Every other case falls through to the
        // login or profile checks.
        if ((TextUtils.isEmpty(settingManager.getMainUid()) && settingManager.getFirstLauncher())) {
            startActivity(new Intent(SplashActivity.this, WelcomeGuideActivity.class));
            finish();
        } else {
            UserModel user = getUser_2();
            // Login is needed only when both the stored phone number and the user record are
            // missing. Either one alone is enough to go on.
            if (TextUtils.isEmpty(settingManager.getPhoneNumber()) && user == null) {
                startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                finish();
            } else {
                LogUtil.e("***user-->" + user);

                // A missing user, or one without a name or birth value, is sent to fill in the
                // profile before reaching the main screen.
                if (user == null || TextUtils.isEmpty(user.getUserName()) || TextUtils.isEmpty(user.getBirth())) {
                    ActivityNavigator.startActivityWithBundle(this, UserInfoActivity.class, null, false);
                    finish();
                } else {
                    // Overwrites whatever getUser_2 stored, so the main screen sees the user found
                    // by uid.
                    BaseApplication.userModel = user;
                    startActivity(new Intent(SplashActivity.this, Main2Activity.class));
                    finish();
                }

            }
        }
    }

    /**
     * Returns the record for the current uid. As a side step, it fills the shared
     * BaseApplication.userModel from the main uid, but only if nothing is stored there yet.
     */
    private UserModel getUser_2() {
        UserModel user = DataManager.selectOneUserInfoByUid(settingManager.getUid());
        if (BaseApplication.userModel == null) {
            BaseApplication.userModel = DataManager.selectOneUserInfoByUid(settingManager.getMainUid());
        }
        return user;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the reference also makes any later skip click do nothing.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        if (customVideoView != null) {
            customVideoView.stopPlayback();

            customVideoView = null;
        }
    }
}
