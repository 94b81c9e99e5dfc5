/*
 * Runs the same slim plan request as the home fragment presenter, through its own
 * HomeFragmentModule, but reports to an IMainActivityView. A status-true bean reaches
 * showSlimPlan, any other response reaches getBannerFail, and a failed request reaches onError.
 * Each callback re-reads mViewRef from BasePresenter before using it, since the activity may have
 * detached while the request was in flight.
 */
package com.dornenex.nutritionscale.ui.home.presenter;

import android.content.Context;

import com.dornenex.nutritionscale.mvp.base.BasePresenter;
import com.dornenex.nutritionscale.ui.home.bean.SlimPlanAcitivyBean;
import com.dornenex.nutritionscale.ui.home.module.HomeFragmentModule;
import com.dornenex.nutritionscale.ui.home.module.IHomeFragmentModule;
import com.dornenex.nutritionscale.ui.home.view.IMainActivityView;
import com.dornenex.nutritionscale.utils.SettingManager;

public class MainActivityPresenter<T extends IMainActivityView> extends BasePresenter<T> {

    IHomeFragmentModule shopHomeFragmentModule;
    private final SettingManager settingManager;

    public MainActivityPresenter(Context context) {
        shopHomeFragmentModule = new HomeFragmentModule(context);
        settingManager = SettingManager.getInstance(context);
    }

    public void showSlimPlan() {
        // The method returns early when no view is attached, so no request is sent.
        if (mViewRef.get() == null || shopHomeFragmentModule == null) {
            return;
        }
        shopHomeFragmentModule.getSlimPlanActivity(new IHomeFragmentModule.OnSlimPlanActivityListener() {
            @Override
            public void onSuccess(SlimPlanAcitivyBean bean) {
                // This guard stops the result from being delivered to a view that went away during
                // the request.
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
