/*
 * Holds one day of a recipe plan: the day's calorie, protein, carbohydrate and fat targets as
 * floats, a tips string and the list of meals, each a Recipe2DetailItemVo. As a CurrentDayItem it
 * identifies itself by the date string. As a MultiItemEntity it reports view type 0 for every
 * instance, so a multi-type adapter shows all days with the layout it holds for that type.
 */
package com.dornenex.nutritionscale.business.recipe2.vo;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

import unnamed.CurrentDayItem;

/**
 * One day of a recommended recipe: nutrient targets, tips and the day's meals. It also implements
 * MultiItemEntity and CurrentDayItem.
 */
public class Recipe2DetailVo implements Serializable, MultiItemEntity, CurrentDayItem {

    public String categoryId;
    public float standardCalorie;
    public float protein;
    public float carbohydrate;
    public float fat;
    /**
     * day is a plain int kept apart from date; getCurrentDay returns date, never day.
     */
    public int day;
    public String date;
    public String tips;
    public List<Recipe2DetailItemVo> meal;

    public float getCarbohydrate() {
        return carbohydrate;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getDate() {
        return date;
    }

    public int getDay() {
        return day;
    }

    public float getFat() {
        return fat;
    }

    public List<Recipe2DetailItemVo> getMeal() {
        return meal;
    }

    public float getProtein() {
        return protein;
    }

    public float getStandardCalorie() {
        return standardCalorie;
    }

    public String getTips() {
        return tips;
    }

    public void setCarbohydrate(float carbohydrate) {
        this.carbohydrate = carbohydrate;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setFat(float fat) {
        this.fat = fat;
    }

    public void setMeal(List<Recipe2DetailItemVo> meal) {
        this.meal = meal;
    }

    public void setProtein(float protein) {
        this.protein = protein;
    }

    public void setStandardCalorie(float standardCalorie) {
        this.standardCalorie = standardCalorie;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    @Override
    public String getCurrentDay() {
        return this.date;
    }

    /**
     * The result is the same for every instance, so no day can be given a different layout through
     * this method.
     */
    @Override
    public int getItemType() {
        return 0;
    }
}
