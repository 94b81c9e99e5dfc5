package com.dornenex.nutritionscale.business.login;

import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.dornenex.nutritionscale.BaseApplication;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.base.BaseActivity;
import com.dornenex.nutritionscale.business.main.MainActivity;
import com.dornenex.nutritionscale.entity.dbmodule.UserModel;

import unnamed.ActivityNavigator;
import unnamed.FatDataRepository;
import unnamed.LogUtils;
import unnamed.UserPrefs;

public class SplashActivity extends BaseActivity {

    /**
     * Routing starts from here through initData; initState has no body.
     */
    @Override
    public void initViews() {
        initState();
        initData();
    }

    @Override
    public int getLayoutId2() {
        return R.layout.activity_splash;
    }

    @Override
    public void initData() {
        checkPermissionThenRoute();
    }

    @Override
    public void initEvents() {

    }

    private void initState() {

    }

    private void routeByLoginState() {
        // The guide opens only when there is no main user id, the launcher flag is set and the
        // user is not logged in. Every other case goes to the login-state checks below.
        if (TextUtils.isEmpty(UserPrefs.getInstance().getMainUserId()) && UserPrefs.getInstance().isLauncher() && !UserPrefs.getInstance().isLoginStatus()) {
            ActivityNavigator.startActivityByClass(this, WelcomeGuideActivity.class, true);
        } else {
            String phone = UserPrefs.getInstance().getPhoneNumber();
            boolean hasPhone = !TextUtils.isEmpty(phone);
            if (hasPhone && UserPrefs.getInstance().isLoginStatus()) {
                UserModel localUser = loadLocalUser();
                // MainActivity needs a local user with a user name and the first-info-guide flag
                // cleared. Otherwise a logged-in user with a phone is sent to the plan-level
                // screen.
                if (localUser != null && !TextUtils.isEmpty(localUser.getUserName()) && !UserPrefs.getInstance().isFirstUserInfoGuide()) {
                    LogUtils.info("***user-->" + localUser.toString() + "***phone-->" + UserPrefs.getInstance().getPhoneNumber());
                    BaseApplication.currentUser = localUser;
                    ActivityNavigator.startActivityByClass(this, MainActivity.class, true);
                } else {
                    ActivityNavigator.startActivityByClass(this, PlanLevelActivity.class, true);
                }
            } else {
                ActivityNavigator.startActivityByClass(this, NoSecretLoginActivity.class, true);
            }
        }
    }

    private void checkPermissionThenRoute() {
        if (UserPrefs.getInstance().isAppSecretStatus()) {
            routeByLoginState();
            return;
        }
        requestPermission();
    }

    private UserModel loadLocalUser() {
        // Looks up the user by uid first and falls back to the main user id. It returns null when
        // neither is stored.
        UserModel preferredUser = FatDataRepository.getUserByUid(UserPrefs.getInstance().getUid());
        if (preferredUser == null) {
            preferredUser = FatDataRepository.getUserByUid(UserPrefs.getInstance().getMainUserId());
        }
        return preferredUser;
    }

    /**
     * 请求权限
     */
    private void requestPermission() {
        ActivityNavigator.startActivityForResultByClass(this, PermmisionActivity.class, 3);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so any result returned here counts as the permission
        // screen's answer: RESULT_OK runs the normal routing, and anything else goes to the
        // no-secret login.
        if (resultCode == RESULT_OK) {
            routeByLoginState();
        } else {
            ActivityNavigator.startActivityByClass(this, NoSecretLoginActivity.class, true);
        }
    }
}
