/*
 * List entry of item type 1 that holds a current day and an end date. Both are set once in the
 * constructor and read through getters.
 */
package com.dornenex.nutritionscale.business.recipe2.list.vo;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

import unnamed.CurrentDayItem;

public class Recipe2CurrentDayPlzVo implements Serializable , MultiItemEntity,CurrentDayItem {
    /**
     * Takes the end date first and the current day second, so swapping the arguments swaps the two
     * fields.
     */
    public Recipe2CurrentDayPlzVo(String overDate, String currentDay) {
        this.overDate = overDate;
        this.currentDay = currentDay;
    }

    /**
     * 结束
     */
    public String overDate;

    public String currentDay;

    @Override
    public String getCurrentDay() {
        return currentDay;
    }

    public String getOverDate() {
        return overDate;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
