/*
 * Shop home network module that posts form parameters to the goods and banner endpoints and maps
 * each reply onto a three-way listener. A transport failure calls onError. A parsed reply whose
 * status is true calls onSuccess, and a null or false-status reply calls onFail. The Context
 * passed to the constructor is not kept.
 */
package com.dornenex.nutritionscale.business.shop.module;

import android.content.Context;

import com.dornenex.nutritionscale.entity.home.GoodsBean;
import com.dornenex.nutritionscale.entity.home.ShopBannerBean;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import unnamed.LogUtils;
import unnamed.ApiUrls;
import unnamed.HttpClient;
import unnamed.JsonResponseCallback;
import com.dornenex.nutritionscale.ui.shop.module.IShopHomeFragmentModule;

public class ShopHomeFragmentModule implements IShopHomeFragmentModule {

    public ShopHomeFragmentModule(Context context) {
    }

    @Override
    public void getGoods(final GetGoodsListener c) {
        Map<String, String> params = new HashMap<>();
        // Row bounds are sent as strings, 0 and 100. This call asks only for that fixed window and
        // has no paging.
        params.put("startRow", "0");
        params.put("endRow", "100");

        HttpClient.post(ApiUrls.GOODS_LIST, params, new JsonResponseCallback<GoodsBean>(GoodsBean.class) {
            @Override
            public void onFailure(Call call, Exception e, int id) {
                c.onError();
            }

            @Override
            public void onResponse(GoodsBean response, int id) {
                if (response != null) {
                    // Logs the parsed bean's string form, and only when the bean is non-null.
                    LogUtils.log("dev_ response = " + response);
                }
                // A non-null bean still fails here when its status is false.
                if (response != null && response.isStatus()) {
                    c.onSuccess(response);
                } else {
                    c.onFail();
                }
            }
        });
    }

    @Override
    public void getBanner(final GetBannerListener c) {
        HashMap<String, String> params = new HashMap<>();
        // The banner request sends an empty parameter map, and its replies are classified the same
        // way as the goods replies.
        HttpClient.post(ApiUrls.BANNER_LIST, params, new JsonResponseCallback<ShopBannerBean>(ShopBannerBean.class) {
            @Override
            public void onFailure(Call call, Exception e, int id) {
                c.onError();
            }

            @Override
            public void onResponse(ShopBannerBean response, int id) {
                if (response != null && response.isStatus()) {
                    c.onSuccess(response);
                } else {
                    c.onFail();
                }
            }
        });
    }

}
