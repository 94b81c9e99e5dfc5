/*
 * Fetches shop banner images and the goods list through DataTask.post. Each request maps its typed
 * reply onto its listener: onSuccess when the reply is non-null with status true, onFail for any
 * other reply, and onError when the request itself fails. The banner call sends an empty parameter
 * map. The goods call sends a fixed row window and logs any non-null reply before dispatching it.
 */
package com.dornenex.nutritionscale.ui.shop.module;

import android.content.Context;

import com.dornenex.nutritionscale.constants.CommonData;
import com.dornenex.nutritionscale.nettask.DataTask;
import com.dornenex.nutritionscale.nettask.okhttp.RetCallBack;
import com.dornenex.nutritionscale.entity.home.GoodsBean;
import com.dornenex.nutritionscale.entity.home.ShopBannerBean;
import com.dornenex.nutritionscale.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class ShopHomeFragmentModule implements IShopHomeFragmentModule {
    Context context;

    public ShopHomeFragmentModule(Context c) {
        this.context = c;
    }


    @Override
    public void getBanner(GetBannerListener getBannerListener) {
        Map<String, String> map = new HashMap<>();
        // The banner request carries no parameters.
        DataTask.post(CommonData.SHOP_GET_BANNER_IMAGELIST, map, new RetCallBack<ShopBannerBean>(ShopBannerBean.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                getBannerListener.onError();
            }

            @Override
            public void onResponse(ShopBannerBean response, int id) {
                if (response != null && response.isStatus()) {
                    getBannerListener.onSuccess(response);
                } else {
                    getBannerListener.onFail();
                }
            }
        });

    }

    @Override
    public void getGoods(GetGoodsListener getGoodsListener) {
        Map<String, String> map = new HashMap<>();
        // The paging window is fixed and its values are sent as strings. Changing them changes
        // which slice of the goods list is asked for, and no further pages are requested after
        // this one.
        map.put("startRow", "0");
        map.put("endRow", "100");
        DataTask.post(CommonData.SHOP_GET_GOODS_LIST, map, new RetCallBack<GoodsBean>(GoodsBean.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                getGoodsListener.onError();
            }

            @Override
            public void onResponse(GoodsBean response, int id) {
                if (response != null) {
                    // Logging happens before the status check, so replies that later go to onFail
                    // are logged too; a null reply is not logged.
                    LogUtil.d("dev_ response = " + response);
                }
                // A null reply and a status of false both become onFail, the same rule the banner
                // request follows.
                if (response != null && response.isStatus()) {
                    getGoodsListener.onSuccess(response);
                } else {
                    getGoodsListener.onFail();
                }
            }
        });

    }
}
