/*
 * Shows the share-preview layout with a SharePreviewPresenter built through the base MVP activity.
 * In initData it reads the "invitationCode" string extra from the launching intent, which is null
 * when that extra is absent.
 */
package com.dornenex.distribution.share;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.mvp.b2.BaseMvpActivity;

import unnamed.MvpView;
import unnamed.SharePreviewPresenter;

public class SharePreviewActivity extends BaseMvpActivity<MvpView, SharePreviewPresenter> implements MvpView {

    @Override
    public int getLayoutId() {
        return R.layout.distribution_share_preview;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        String invitationCode = getIntent().getStringExtra("invitationCode");
    }

    @Override
    public SharePreviewPresenter createPresenter() {
        return new SharePreviewPresenter();
    }
}
