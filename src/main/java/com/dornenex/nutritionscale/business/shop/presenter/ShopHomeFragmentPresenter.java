/*
 * Presenter for the shop home screen that asks the module for banners or goods and relays each
 * outcome to the view. Each load first requires an attached view and a module. Every listener
 * callback checks viewRef.get() again before calling the view, because the view may be gone when
 * the reply arrives. The constructor calls UserPrefs.getInstance but stores nothing from it.
 */
package com.dornenex.nutritionscale.business.shop.presenter;

import android.content.Context;

import com.dornenex.nutritionscale.business.shop.module.ShopHomeFragmentModule;
import com.dornenex.nutritionscale.entity.home.GoodsBean;
import com.dornenex.nutritionscale.entity.home.ShopBannerBean;

import unnamed.MvpPresenter;
import com.dornenex.nutritionscale.ui.shop.module.IShopHomeFragmentModule;
import com.dornenex.nutritionscale.ui.shop.view.IShopHomeFragmentView;
import unnamed.UserPrefs;

/**
 * The type parameter lets a subclass bind a view type narrower than IShopHomeFragmentView.
 */
public class ShopHomeFragmentPresenter<T extends IShopHomeFragmentView> extends MvpPresenter<T> {

    public IShopHomeFragmentModule module;

    public ShopHomeFragmentPresenter(Context context) {
        module = new ShopHomeFragmentModule(context);
        UserPrefs.getInstance(context);
    }

    public void loadBanners() {
        // With no attached view, nothing is requested, so no callback will fire later.
        if (viewRef.get() == null || module == null) {
            return;
        }
        module.getBanner(new IShopHomeFragmentModule.GetBannerListener() {
            @Override
            public void onSuccess(ShopBannerBean response) {
                if (viewRef.get() == null) return;
                viewRef.get().showBanners(response);
            }

            @Override
            public void onError() {
                if (viewRef.get() == null) return;
                // Transport errors from either load reach the view through the same onError.
                viewRef.get().onError();
            }

            @Override
            public void onFail() {
                if (viewRef.get() == null) return;
                viewRef.get().getBannerFail();
            }
        });
    }

    public void loadGoods() {

        // Uses the same precondition as loadBanners: an attached view and a non-null module.
        if (viewRef.get() == null || module == null) {
            return;
        }
        module.getGoods(new IShopHomeFragmentModule.GetGoodsListener() {
            @Override
            public void onSuccess(GoodsBean response) {
                if (viewRef.get() == null) return;
                viewRef.get().showGoods(response);
            }

            @Override
            public void onError() {
                if (viewRef.get() == null) return;
                viewRef.get().onError();
            }

            @Override
            public void onFail() {
                if (viewRef.get() == null) return;
                // A goods reply that is null or has a false status is reported through
                // getBannerFail. That is the same callback banner failures use, so the view cannot
                // tell the two apart by callback.
                viewRef.get().getBannerFail();
            }
        });
    }
}
