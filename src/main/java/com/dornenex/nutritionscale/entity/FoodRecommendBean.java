/*
 * Holds one entry of an integer calorie value, a meal-time string and a tag, all supplied together
 * and changeable afterwards through setters or the public fields.
 */
package com.dornenex.nutritionscale.entity;

public class FoodRecommendBean {
     public int caloryValue;
     public String mealTime;
     public String Tag;

/**
 * This is the only constructor, so every instance needs all three values. The capitalised field
 * Tag is assigned without this because it differs in case from the parameter tag.
 */
public FoodRecommendBean(int caloryValue, String mealTime, String tag) {
  this.caloryValue = caloryValue;
  this.mealTime = mealTime;
  Tag = tag;
}

    public int getCaloryValue() {
        return caloryValue;
    }

    public String getMealTime() {
        return mealTime;
    }

    public String getTag() {
        return Tag;
    }

    public void setCaloryValue(int caloryValue) {
        this.caloryValue = caloryValue;
    }

    public void setMealTime(String mealTime) {
        this.mealTime = mealTime;
    }

    public void setTag(String tag) {
        Tag = tag;
    }

    @Override
    public String toString() {
        return "FoodRecommendBean{" +
                "caloryValue=" + caloryValue +
                ", mealTime='" + mealTime + '\'' +
                ", Tag='" + Tag + '\'' +
                '}';
    }
}
