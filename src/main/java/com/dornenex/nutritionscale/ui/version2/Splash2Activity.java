/*
 * Shows a looping splash video, then after 1200 ms sends the user to one of three screens based on
 * stored settings: the welcome guide on first launch, the main screen when a phone number is
 * saved, and login otherwise. Before the main screen opens, getUser_2 loads the current user into
 * BaseApplication.currentUser. The delayed runnable and onDestroy share the handler field, so
 * pending navigation is cancelled if the activity is destroyed first.
 */
package com.dornenex.nutritionscale.ui.version2;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.Nullable;
import android.text.TextUtils;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.BaseApplication;
import com.dornenex.nutritionscale.constants.AppConstants;
import com.dornenex.nutritionscale.db.service.UserService;
import com.dornenex.nutritionscale.entity.dbmodule.UserModel;
import com.dornenex.nutritionscale.business.login.LoginActivity;
import com.dornenex.nutritionscale.business.login.WelcomeGuideActivity;
import unnamed.ActivityNavigator;
import com.dornenex.nutritionscale.utils.SettingManager;
import com.dornenex.nutritionscale.view.CustomVideoView;

import java.util.List;

import org.xutils.common.util.LogUtil;

public class Splash2Activity extends Activity{

    private CustomVideoView customVideoView;
    private String phone;
    private UserService userService;
    private Handler handler;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash2);
        init();
        initView();
    }

    @Override
    protected void onDestroy() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    private void init() {
        // Created on the main thread, so the handler uses the main looper and the delayed runnable
        // runs on the UI thread.
        handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                boolean booleanFirstLauncher = new SettingManager(Splash2Activity.this).getFirstLauncher();
                // Each branch calls finish() after starting the next screen, so pressing back
                // never returns to the splash.
                if(booleanFirstLauncher){
                    ActivityNavigator.startActivityWithBundle(Splash2Activity.this, WelcomeGuideActivity.class, null, false);
                    finish();
                }else{
                    phone = new SettingManager(Splash2Activity.this).getPhoneNumber();
                    // userService is only assigned on this path, and getUser_2 calls it, so it
                    // must be set before that call.
                    userService = new UserService(Splash2Activity.this);
                    LogUtil.e("****phone***" + phone);
                    if (!TextUtils.isEmpty(phone)) {// 有账户数据
                        // This runs before the switch so that BaseApplication.currentUser is set
                        // before Main2Activity starts.
                        getUser_2();
                        ActivityNavigator.startActivityWithBundle(Splash2Activity.this, Main2Activity.class, null, false);
                        finish();
                    } else {
                        ActivityNavigator.startActivityWithBundle(Splash2Activity.this, LoginActivity.class, null, false);
                        finish();
                    }
                }
            }
        }, 1200);
    }
    /**
     * Stores the parsed uid in the global AppConstants.SELECT_USER as a side effect and returns
     * the loaded user, or null. parseInt sits outside the try, so a non-numeric uid throws out of
     * this method and out of the delayed runnable.
     */
    public UserModel getUser_2() {

        UserModel user = null;
        AppConstants.SELECT_USER = Integer.parseInt(new SettingManager(
                Splash2Activity.this).getUid());
        // A uid of 0 takes the first user from getAllUserByScaleType, while a uid of 5 loads user
        // 5 through find(5). An empty list leaves currentUser unchanged and returns null.
        if (AppConstants.SELECT_USER == 0) {

            List<UserModel> userList_1 = userService.getAllUserByScaleType();
            if (userList_1 != null && userList_1.size() > 0) {
                BaseApplication.currentUser = userList_1.get(0);
                user = BaseApplication.currentUser;
            }
        } else {
            try {
                BaseApplication.currentUser = userService.find(AppConstants.SELECT_USER);
                user = BaseApplication.currentUser;
            } catch (Exception e) {
                // A failed lookup is only logged; the method then returns null, and currentUser
                // keeps its earlier value.
                e.printStackTrace();
            }
        }

        return user;
    }

    private void initView() {
        customVideoView = (CustomVideoView) this.findViewById(R.id.customVideoView);
        // The video URI is built from this package name and a fixed numeric resource id.
        Uri uri = Uri.parse("android.resource://" + getPackageName() + "/2131230722");
        customVideoView.setVideoURI(uri);
        customVideoView.start();
        // Loop the splash video
        customVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                customVideoView.start();
            }
        });
    }
}
