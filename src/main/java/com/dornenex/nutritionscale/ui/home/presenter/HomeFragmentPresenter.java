/*
 * Asks HomeFragmentModule for the slim plan and forwards the outcome to the attached
 * IHomeFragmentView. Success goes to showSlimPlan, a non-success response goes to getBannerFail,
 * and a request error goes to onError. The view is read from mViewRef, which comes from
 * BasePresenter. It is read once before sending and again in each callback, because the reply
 * arrives later and the view may be gone by then.
 */
package com.dornenex.nutritionscale.ui.home.presenter;

import android.content.Context;

import com.dornenex.nutritionscale.mvp.base.BasePresenter;
import com.dornenex.nutritionscale.ui.home.bean.SlimPlanAcitivyBean;
import com.dornenex.nutritionscale.ui.home.module.HomeFragmentModule;
import com.dornenex.nutritionscale.ui.home.module.IHomeFragmentModule;
import com.dornenex.nutritionscale.ui.home.view.IHomeFragmentView;
import com.dornenex.nutritionscale.utils.SettingManager;

public class HomeFragmentPresenter<T extends IHomeFragmentView> extends BasePresenter<T> {

    IHomeFragmentModule shopHomeFragmentModule;
    private final SettingManager settingManager;

    public HomeFragmentPresenter(Context context) {
        shopHomeFragmentModule = new HomeFragmentModule(context);
        settingManager = SettingManager.getInstance(context);
    }

    public void showSlimPlan() {
        // With no view there is nothing to show a result on, so the method returns without making
        // a request.
        if (mViewRef.get() == null || shopHomeFragmentModule == null) {
            return;
        }
        shopHomeFragmentModule.getSlimPlanActivity(new IHomeFragmentModule.OnSlimPlanActivityListener() {
            @Override
            public void onSuccess(SlimPlanAcitivyBean bean) {
                // Checked again here because the view can be released between sending the request
                // and receiving this callback.
                if (mViewRef.get() != null) {
                    mViewRef.get().showSlimPlan(bean);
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


}
