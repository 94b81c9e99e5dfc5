/*
 * Second dietician tab, built on ShoppingFragment. getUrl reads the same stored dietician service
 * URL as Nutritionist1V1ServerFragment, so a URL stored by either tab is the one the other reads.
 * On resume with no stored URL, platformInfo requests it, using the uid from UserPrefs rather than
 * from settingManager.
 */
package com.dornenex.nutritionscale.business.nutritionist;

import android.text.TextUtils;

import com.dornenex.nutritionscale.business.shop.h5.ShoppingFragment;
import com.dornenex.nutritionscale.entity.PlatformInfoQuery;

import unnamed.ApiUrls;
import unnamed.JsonResponseCallback;
import unnamed.LogUtils;
import unnamed.PlatformInfoApi;
import unnamed.UserPrefs;
import okhttp3.Call;

public class NutritionistCustormDietFragment extends ShoppingFragment {

    @Override
    public String getUrl() {
        return settingManager.getDieticianServiceUrl();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (TextUtils.isEmpty(getUrl())){
            platformInfo();
        }
    }

    @Override
    public void platformInfo() {
        // No request is made without a uid, so the page stays empty until one exists.
        String currentUserUid = UserPrefs.getInstance().getUid();
        if (!TextUtils.isEmpty(currentUserUid)) {
            PlatformInfoApi.fetchPlatformInfo(currentUserUid, new JsonResponseCallback<PlatformInfoQuery>(PlatformInfoQuery.class) {
                @Override
                public void onError(Call request, Exception e, int id) {
                    // Failures are only logged here; unlike the one-to-one tab, no toast is shown.
                    String exMsg = ApiUrls.networkErrorMessage;
                    LogUtils.debug("网络错误 = " + exMsg);
                    if (!TextUtils.isEmpty(exMsg)) {
                        return;
                    }
                }

                @Override
                public void onResponse(PlatformInfoQuery response, int id) {
                    if (response != null) {
                        // Same three outcomes as the one-to-one tab. An order URL of "0" keeps the
                        // stored URL, a goods URL of "0" clears it, and a non-empty dietician URL
                        // is stored, copied into shop and loaded.
                        if (!TextUtils.equals(response.getObj().getShopOrderUrl(), "0")) {
                            if (TextUtils.equals(response.getObj().getShopGoodsUrl(), "0")) {
                                settingManager.setDieticianServiceUrl(null);
                            } else {
                                response.getObj().getShopOrderUrl();
                                String dieticianServiceUrl = response.getObj().getDieticianServiceUrl();
                                if (!TextUtils.isEmpty(dieticianServiceUrl)) {
                                    settingManager.setDieticianServiceUrl(dieticianServiceUrl);
                                    shop = getUrl();
                                    loadUrl();
                                }
                            }
                        }
                        LogUtils.debug("商品：" + response.getObj().getShopGoodsUrl() + "订单：" + response.getObj().getShopOrderUrl());
                    }
                }
            });
        }
    }
}
