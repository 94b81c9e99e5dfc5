/*
 * Callbacks the home fragment presenter uses to deliver the slim plan outcome: data, failure or
 * error.
 */
package com.dornenex.nutritionscale.ui.home.view;

import com.dornenex.nutritionscale.ui.home.bean.SlimPlanAcitivyBean;

/**
 * 获取广告区域，展示值文本描述调用方法
 */
public interface IHomeFragmentView {

    void showSlimPlan(SlimPlanAcitivyBean bean);

    void getBannerFail();

    void onError();
}
