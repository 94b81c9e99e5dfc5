/*
 * Web page tab for the one-to-one dietician service. Its URL is the dietician service URL stored
 * in settingManager. When that URL is empty on resume, platformInfo asks the server for it, and
 * once a usable URL arrives it is stored, copied into shop and loaded with loadUrl. reload always
 * fetches again.
 */
package com.dornenex.nutritionscale.business.nutritionist;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.business.shop.h5.ShoppingFragment;
import com.dornenex.nutritionscale.entity.PlatformInfoQuery;

import unnamed.ApiUrls;
import unnamed.JsonResponseCallback;
import unnamed.LogUtils;
import unnamed.PlatformInfoApi;
import unnamed.StatusBarUtils;
import okhttp3.Call;

public class Nutritionist1V1ServerFragment extends ShoppingFragment {

    public View ll_layout;
    @Override
    public int getLayoutId() {
        return R.layout.nutritionist_1v1_server_fragment;
    }


    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        ll_layout = rootView.findViewById(R.id.ll_layout);
        // The row is pushed below the status bar, with 10 pixels of bottom padding.
        ll_layout.setPadding(0, StatusBarUtils.getStatusBarHeight(getContext()), 0, 10);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (TextUtils.isEmpty(getUrl())){
            platformInfo();
        }
    }

    @Override
    public String getUrl() {
        return settingManager.getDieticianServiceUrl();
    }

    @Override
    public void reload() {
        platformInfo();
    }

    @Override
    public void initOtherWithStyleInLayout(View rootView) {
        rootView.setPadding(0, StatusBarUtils.getStatusBarHeight(rootView.getContext()), 0, 0);
    }

    @Override
    public void platformInfo() {
        // Without a stored uid no request is made and the page stays as it is.
        String currentUserUid = settingManager.getUid();
        if (!TextUtils.isEmpty(currentUserUid)) {
            PlatformInfoApi.fetchPlatformInfo(currentUserUid, new JsonResponseCallback<PlatformInfoQuery>(PlatformInfoQuery.class) {
                @Override
                public void onError(Call request, Exception e, int id) {
                    // Only the shared network error message is shown, not the exception. The toast
                    // is skipped when the fragment is detached or hidden.
                    String exMsg = ApiUrls.networkErrorMessage;
                    LogUtils.debug("网络错误 = " + exMsg);
                    if (!TextUtils.isEmpty(exMsg)) {
                        if (getContext() != null && !isHidden()) {
                            Toast.makeText(getContext(), exMsg, Toast.LENGTH_SHORT).show();
                        }
                        return;
                    }
                }

                @Override
                public void onResponse(PlatformInfoQuery response, int id) {
                    if (response != null) {
                        // There are three outcomes. A shop order URL of "0" leaves the stored URL
                        // unchanged. Otherwise a shop goods URL of "0" clears it. Otherwise a
                        // non-empty dietician URL is stored and loaded, and an empty one changes
                        // nothing.
                        if (!TextUtils.equals(response.getObj().getShopOrderUrl(), "0")) {
                            if (TextUtils.equals(response.getObj().getShopGoodsUrl(), "0")) {
                                settingManager.setDieticianServiceUrl(null);
                            } else {
                                response.getObj().getShopOrderUrl();
                                String dieticianServiceUrl = response.getObj().getDieticianServiceUrl();
                                if (!TextUtils.isEmpty(dieticianServiceUrl)) {
                                    settingManager.setDieticianServiceUrl(dieticianServiceUrl);
                                    // shop is set from getUrl(), which now returns the value just
                                    // stored.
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
