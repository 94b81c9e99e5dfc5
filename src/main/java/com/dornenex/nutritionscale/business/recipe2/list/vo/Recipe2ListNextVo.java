/*
 * List entry of item type 3 that carries the same end date and current day pair as the type 1
 * entry, read through getters.
 */
package com.dornenex.nutritionscale.business.recipe2.list.vo;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

import unnamed.CurrentDayItem;

public class Recipe2ListNextVo implements Serializable ,MultiItemEntity, CurrentDayItem {
    /**
     * The end date comes first in the arguments, although the fields are assigned in the opposite
     * order.
     */
    public Recipe2ListNextVo(String overDate, String currentDay) {
        this.currentDay = currentDay;
        this.overDate = overDate;
    }

    /**
     * 结束
     */
    public String overDate;

    @Override
    public String getCurrentDay() {
        return currentDay;
    }

    public String currentDay;


    public String getOverDate() {
        return overDate;
    }


    @Override
    public int getItemType() {
        return 3;
    }
}
