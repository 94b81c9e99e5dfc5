/*
 * Loads the shop home screen's banners and goods through ShopHomeFragmentModule and forwards each
 * outcome to the attached IShopHomeFragmentView. getBanner and getGoods are independent of each
 * other. Each one returns early when no view is attached, and each callback re-reads mViewRef from
 * BasePresenter, because the reply may arrive after the view was released. Success calls
 * showBanners or showGoods, and a request error calls onError.
 */
package com.dornenex.nutritionscale.ui.shop.presenter;

import android.content.Context;

import com.dornenex.nutritionscale.mvp.base.BasePresenter;
import com.dornenex.nutritionscale.entity.home.GoodsBean;
import com.dornenex.nutritionscale.entity.home.ShopBannerBean;
import com.dornenex.nutritionscale.ui.shop.module.IShopHomeFragmentModule;
import com.dornenex.nutritionscale.ui.shop.module.ShopHomeFragmentModule;
import com.dornenex.nutritionscale.ui.shop.view.IShopHomeFragmentView;
import com.dornenex.nutritionscale.utils.SettingManager;

public class ShopHomeFragmentPresenter<T extends IShopHomeFragmentView> extends BasePresenter<T> {

    IShopHomeFragmentModule shopHomeFragmentModule;
    private final SettingManager settingManager;

    public ShopHomeFragmentPresenter(Context context) {
        shopHomeFragmentModule = new ShopHomeFragmentModule(context);
        settingManager = SettingManager.getInstance(context);
    }

    public void getBanner() {
        // With no view attached there is no one to receive the banners, so no request is sent.
        if (mViewRef.get() == null || shopHomeFragmentModule == null) {
            return;
        }
        shopHomeFragmentModule.getBanner(new IShopHomeFragmentModule.GetBannerListener() {
            @Override
            public void onSuccess(ShopBannerBean bean) {
                // This re-check covers a view that detached while the banner request was running.
                if (mViewRef.get() != null) {
                    mViewRef.get().showBanners(bean);
                }
            }

            @Override
            public void onFail() {
                if (mViewRef.get() != null) {
                    mViewRef.get().getBannerFail();
                }
            }

            @Override
            public void onError() {
                if (mViewRef.get() != null) {
                    mViewRef.get().onError();
                }
            }
        });
    }


    public void getGoods() {
        // Same guard as getBanner: with no view attached, no network call is made.
        if (mViewRef.get() == null || shopHomeFragmentModule == null) {
            return;
        }
        shopHomeFragmentModule.getGoods(new IShopHomeFragmentModule.GetGoodsListener() {
            @Override
            public void onSuccess(GoodsBean bean) {
                if (mViewRef.get() != null) {
                    mViewRef.get().showGoods(bean);
                }
            }

            @Override
            public void onFail() {
                if (mViewRef.get() != null) {
                    // Goods failures also call getBannerFail, the same method banner failures use,
                    // so the view cannot tell from this call which of the two requests failed.
                    mViewRef.get().getBannerFail();
                }
            }

            @Override
            public void onError() {
                if (mViewRef.get() != null) {
                    mViewRef.get().onError();
                }
            }
        });
    }
}
