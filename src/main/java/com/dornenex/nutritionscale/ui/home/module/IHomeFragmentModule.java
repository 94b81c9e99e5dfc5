/*
 * Contract between the home presenters and HomeFragmentModule: one asynchronous request whose
 * outcome comes back through a three-way listener.
 */
package com.dornenex.nutritionscale.ui.home.module;

import com.dornenex.nutritionscale.ui.home.bean.SlimPlanAcitivyBean;

public interface IHomeFragmentModule {

    void getSlimPlanActivity(OnSlimPlanActivityListener liserner);

    interface OnSlimPlanActivityListener {

        void onSuccess(SlimPlanAcitivyBean bean);

        void onFail();

        void onError();
    }
}
