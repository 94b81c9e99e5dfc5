/*
 * Contract for the two shop home requests, banners and goods. Each request takes its own listener,
 * which reports success with a typed bean, a failed response, or a request error.
 */
package com.dornenex.nutritionscale.ui.shop.module;

import com.dornenex.nutritionscale.entity.home.GoodsBean;
import com.dornenex.nutritionscale.entity.home.ShopBannerBean;

public interface IShopHomeFragmentModule {

    void getBanner(GetBannerListener getBannerListener);

    interface GetBannerListener {

        void onSuccess(ShopBannerBean bean);

        void onFail();

        void onError();
    }

    /**
     * Independent of getBanner; the two requests can be issued in either order or together.
     */
    void getGoods(GetGoodsListener getGoodsListener);

    interface GetGoodsListener {

        void onSuccess(GoodsBean bean);

        void onFail();

        void onError();
    }
}
