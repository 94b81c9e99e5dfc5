/*
 * Callbacks a shop home screen implements so its presenter can hand over banners and goods, or
 * report a general error or a failed banner load.
 */
package com.dornenex.nutritionscale.ui.shop.view;

import com.dornenex.nutritionscale.entity.home.GoodsBean;
import com.dornenex.nutritionscale.entity.home.ShopBannerBean;

import unnamed.MvpView;

public interface IShopHomeFragmentView extends MvpView {
    void showBanners(ShopBannerBean shopBannerBean);
    void showGoods(GoodsBean goodsBean);
    void onError();
    void getBannerFail();
}
