/*
 * Marks the current-day entry in a multi-type list. It holds the day string and reports item type
 * 2 to the adapter.
 */
package com.dornenex.nutritionscale.business.recipe2.list.vo;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

import unnamed.CurrentDayItem;

public class Recipe2CurrentDayNowVo implements Serializable , MultiItemEntity, CurrentDayItem {

    public Recipe2CurrentDayNowVo(String currentDay) {
        this.currentDay = currentDay;
    }

    public String currentDay;

    @Override
    public String getCurrentDay() {
        return currentDay;
    }

    /**
     * The fixed type 2 separates this row from the entries that report types 1 and 3.
     */
    @Override
    public int getItemType() {
        return 2;
    }
}
