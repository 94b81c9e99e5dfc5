/*
 * Requests the slim plan activity with DataTask.get and turns the typed reply into one listener
 * call. The listener gets onSuccess for a status-true response, onFail for any other response, and
 * onError when the request fails.
 */
package com.dornenex.nutritionscale.ui.home.module;

import android.content.Context;

import com.dornenex.nutritionscale.constants.CommonData;
import com.dornenex.nutritionscale.nettask.DataTask;
import com.dornenex.nutritionscale.nettask.okhttp.RetCallBack;
import com.dornenex.nutritionscale.ui.home.bean.SlimPlanAcitivyBean;

import java.util.HashMap;

import okhttp3.Call;

public class HomeFragmentModule implements IHomeFragmentModule {
    Context context;

    public HomeFragmentModule(Context c) {
        this.context = c;
    }

    @Override
    public void getSlimPlanActivity(OnSlimPlanActivityListener liserner) {
        // The request is sent with an empty parameter map.
        HashMap<String, String> map = new HashMap<>();
        DataTask.get(CommonData.GET_SLIM_PLAN_ACTIVITY, map, new RetCallBack<SlimPlanAcitivyBean>(SlimPlanAcitivyBean.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                liserner.onError();
            }

            @Override
            public void onResponse(SlimPlanAcitivyBean response, int id) {
                // A null response and a status of false both end in onFail, which keeps onSuccess
                // limited to a usable bean.
                if (response != null && response.isStatus()) {
                    liserner.onSuccess(response);
                } else {
                    liserner.onFail();
                }
            }
        });
    }
}
