package com.dornenex.nutritionscale.ui.activity;

import android.os.Handler;
import android.text.TextUtils;

import com.dornenex.nutritionscale.BaseApplication;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.base.BaseActivity;
import com.dornenex.nutritionscale.db.DataManager;
import com.dornenex.nutritionscale.entity.dbmodule.UserModel;
import unnamed.ActivityNavigator;
import com.dornenex.nutritionscale.utils.LogUtil;

/**
 * 小生活Splash界面
 */

public class SplashActivity extends BaseActivity {

    private Handler handler;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void findViews() {
        initStatics();
        init();
    }

    @Override
    protected void init() {

        enterActivity();
    }

    /**
     * 启动次数统计
     */
    private void initStatics(){
        // Reports the ST01_ICON_TIMES event through clickEventCallBack each time findViews runs.
        clickEventCallBack("ST01_ICON_TIMES");
    }

    @Override
    public void onDestroy() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    private void enterActivity(){

        handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                // All three conditions must hold. For example, a set first-launch flag with a
                // stored main uid falls to the else branch.
                if(TextUtils.isEmpty(settingManager.getMainUid()) && settingManager.getFirstLauncher() && !settingManager.getLoginStatus()){
                   ActivityNavigator.startActivityByClass(SplashActivity.this, WelcomeGuideActivity.class,true);

                }else {
                    if (!TextUtils.isEmpty(settingManager.getPhoneNumber()) && settingManager.getLoginStatus()) {
                        UserModel Sqlite_user = getUser_2();
                        // A local user without a name counts as not set up, so the flow goes to
                        // PlanLevelActivity instead.
                        if(Sqlite_user!=null && !TextUtils.isEmpty(Sqlite_user.getUserName())){
                            LogUtil.e("***user-->"+Sqlite_user.toString()+"***phone-->"+settingManager.getPhoneNumber());
                            BaseApplication.userModel = Sqlite_user;
                            ActivityNavigator.startActivityByClass(SplashActivity.this, MainActivity.class, true);
                        }else{
                            ActivityNavigator.startActivityByClass(SplashActivity.this, PlanLevelActivity.class,true);
                        }

                    } else {
                        ActivityNavigator.startActivityByClass(SplashActivity.this, NoSecretLoginActivity.class, true);
                    }
                }
            }
        }, 800);
    }


    /**
     * 获取当前用户
     */
    private UserModel getUser_2() {
        // Looks up the current uid first and falls back to the main uid. The result is null when
        // neither uid has a row.
        UserModel Sqlite_user = DataManager.selectOneUserInfoByUid(settingManager.getUid());
        if (Sqlite_user == null) {
            Sqlite_user = DataManager.selectOneUserInfoByUid(settingManager.getMainUid());
        }
        return Sqlite_user;
    }


}
