/*
 * Hosts one ShoppingFragment in R.id.frameLayout and passes it the "shop" string and "isShowTitle"
 * flag (default false) from the starting intent. initViews builds the fragment's arguments and
 * commits the replacement. initData runs syncShopId, which reads and writes the stored shop id
 * through the shared settingManager.
 */
package com.dornenex.nutritionscale.business.shop.h5;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.base.BaseActivity;

import unnamed.EventBusHelper;

public class WebTitlePagerActivity extends BaseActivity {
    public FragmentTransaction transaction;
    public ShoppingFragment shoppingFragment;


    @Override
    public int getLayoutId2() {
        return R.layout.activity_title_pager_web;
    }

    @Override
    public void initViews() {
        boolean isShowTitle = getIntent().getBooleanExtra("isShowTitle", false);
        String shop = getIntent().getStringExtra("shop");
        Bundle bundle = new Bundle();
        bundle.putString("shop", shop);
        bundle.putBoolean("isShowTitle", isShowTitle);
        shoppingFragment = new ShoppingFragment();
        shoppingFragment.setArguments(bundle);

        transaction = this.getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frameLayout, shoppingFragment);
        // If commit throws, for example because the activity state is already saved, the same
        // transaction is committed with commitAllowingStateLoss so the fragment still appears.
        try {
            transaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void initEvents() {


    }

    @Override
    public void initData() {
        syncShopId();
    }

    /**
     * 本地已记录的shopId与当前不同时，更新为当前值
     */
    public final void syncShopId() {
        long merchantId = EventBusHelper.getMerchantId(this.activity);
        long shopId = settingManager.getWebViewCache();
        // A stored -1 is left alone; any other mismatch is overwritten, e.g. stored 12 with
        // merchant id 15 becomes 15.
        if (shopId != -1L && shopId != merchantId) {
            settingManager.setWebViewCache(EventBusHelper.getMerchantId(this.activity));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

}
