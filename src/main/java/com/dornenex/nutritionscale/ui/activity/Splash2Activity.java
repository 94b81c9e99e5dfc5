/*
 * Splash screen that waits one second and then routes the user. On first launch it opens the
 * welcome guide. Otherwise it opens MainActivity when a phone number is stored, or LoginActivity
 * when none is. findViews schedules this delayed route on a handler, and onDestroy removes the
 * pending runnable so a closed splash never navigates. Before MainActivity opens, getUser_2 loads
 * the selected user into BaseApplication.userModel.
 */
package com.dornenex.nutritionscale.ui.activity;

import android.os.Handler;
import android.text.TextUtils;

import com.dornenex.nutritionscale.BaseApplication;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.constants.AppConstants;
import com.dornenex.nutritionscale.db.service.UserService;
import com.dornenex.nutritionscale.entity.dbmodule.UserModel;
import com.dornenex.nutritionscale.ui.community.communityfragment.base.CommunityBaseActivity;
import com.dornenex.nutritionscale.utils.LogUtil;
import unnamed.ActivityNavigator;
import com.dornenex.nutritionscale.utils.SettingManager;

import java.util.List;

/**
 * 生机Splash界面
 */
public class Splash2Activity extends CommunityBaseActivity {

    private UserService userService;
    private String phone;
    /**
     * Kept as a field so onDestroy can remove the delayed routing runnable.
     */
    private Handler handler;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash2;
    }

    @Override
    protected void findViews() {
        inits();
    }

    @Override
    protected void init() {

    }

    @Override
    protected void setListeners() {

    }

    @Override
    public void onDestroy() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    private void inits() {
        // Created on the calling thread's looper, so the routing runnable runs on that same thread
        // after the 1000 ms delay.
        handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //如果是第一次那么就不进行其他判断
                if (SettingManager.getInstance(Splash2Activity.this).getFirstLauncher()) {
                    ActivityNavigator.startActivityWithBundle(Splash2Activity.this, WelcomeGuideActivity.class, null, false);
                    finish();
                    //判断是否已经登录
                } else {
                    phone = SettingManager.getInstance(Splash2Activity.this).getPhoneNumber();
                    userService = new UserService(Splash2Activity.this);
                    LogUtil.e("****phone***" + phone);
                    if (!TextUtils.isEmpty(phone)) {
                        // Runs before MainActivity starts so BaseApplication.userModel is set
                        // first. Its return value is not used here.
                        getUser_2();
                        //进入到首页广场
                        ActivityNavigator.startActivityWithBundle(Splash2Activity.this, MainActivity.class, null, false);
                        finish();
                        //重新登录
                    } else {
                        ActivityNavigator.startActivityWithBundle(Splash2Activity.this, LoginActivity.class, null, false);
                        finish();
                    }
                }
            }
        }, 1000);

    }


    /**
     * 获取唯一selectUser
     */
    public UserModel getUser_2() {
        // The stored uid becomes the global selection. A value of 0 means none is chosen, so the
        // first user from getAllUserByScaleType is used, and an empty or null list returns null
        // without touching userModel. Any other id is looked up with find. If find throws,
        // userModel keeps its previous value and the method returns null.
        AppConstants.SELECT_USER = Integer.parseInt(SettingManager.getInstance(this).getUid());
        //这边第一次点进来是0，代表还没有选择用户，这时默认用数据库中第一个用户
        if (AppConstants.SELECT_USER == 0) {
            List<UserModel> allUser = userService.getAllUserByScaleType();
            if (allUser != null && allUser.size() > 0) {
                BaseApplication.userModel = allUser.get(0);
                return BaseApplication.userModel;
            }
        } else {
            //查找相对应的用户
            try {
                BaseApplication.userModel = userService.find(AppConstants.SELECT_USER);
                return BaseApplication.userModel;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return null;
    }
}
