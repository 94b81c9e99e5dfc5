package com.dornenex.nutritionscale.business.community.communityfragment.base;

import com.dornenex.nutritionscale.base.BaseActivity;

/**
 * Base of the community screens. Their hooks run in BaseActivity.onCreate in this order:
 * getLayoutId (the content view), initView, initData, initListener. A screen may override
 * initViews or initEvents itself instead of initView or initListener.
 */
public abstract class CommunityBaseActivity extends BaseActivity {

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
