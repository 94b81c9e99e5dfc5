package com.dornenex.nutritionscale.business.community.communityfragment.base;

import android.os.Bundle;

import com.dornenex.nutritionscale.base.BaseActivity;

import unnamed.UserPrefs;

/**
 * Base of the community screens. Their hooks run in BaseActivity.onCreate in this order:
 * getLayoutId (the content view), initView, initData, initListener. A screen may override
 * initViews or initEvents itself instead of initView or initListener.
 */
public abstract class CommunityBaseActivity extends BaseActivity {

    /** The screens read the settings under these names too; all are BaseActivity's settingManager. */
    public UserPrefs userPrefs;
    public UserPrefs preferences;
    public UserPrefs payPreferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        userPrefs = preferences = payPreferences = UserPrefs.getInstance(this);
        super.onCreate(savedInstanceState);
    }

    public abstract int getLayoutId();

    public void initView() {
    }

    public void initListener() {
    }

    @Override
    public int getLayoutId2() {
        return getLayoutId();
    }

    @Override
    public void initViews() {
        initView();
    }

    @Override
    public void initEvents() {
        initListener();
    }

    public void showLoading(String message) {
        showLoadingDialog(message);
    }

    public void dismissLoading() {
        dismissLoadingDialog();
    }

    public void hideLoading() {
        dismissLoadingDialog();
    }
}
