/*
 * Event that carries one SlimPlan, fixed at construction and read back through getmSlimPlan; it
 * has no setter.
 */
package com.dornenex.nutritionscale.events;

import com.dornenex.nutritionscale.entity.lose.SlimPlan;

/**
 * 添加食物占位图之后，刷新底部数据
 */

public class UpdateLoseEvent {

    private SlimPlan mSlimPlan;

    public UpdateLoseEvent(SlimPlan mSlimPlan) {

        this.mSlimPlan = mSlimPlan;

    }

    public SlimPlan getmSlimPlan() {
        return mSlimPlan;
    }
}
