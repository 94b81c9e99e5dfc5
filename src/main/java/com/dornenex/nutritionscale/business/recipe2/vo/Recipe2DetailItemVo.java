/*
 * Carries one meal of a recipe day as plain data: an int meal type, the meal's total calories and
 * its list of foods. Each food is a nested Recipe with ids, name, image address and calorie,
 * weight and unit values held as strings. Recipe2DetailItemView.bind reads the total, a copy of
 * the food list and the type, and its record and basket buttons hand the foods list on. Both
 * classes implement Serializable; Recipe must as well, since Java serialization of a
 * Recipe2DetailItemVo also writes every element of foods.
 */
package com.dornenex.nutritionscale.business.recipe2.vo;

import java.io.Serializable;
import java.util.List;

import unnamed.StringUtils;

public class Recipe2DetailItemVo implements Serializable {

    /**
     * Recipe2DetailItemView.bindMealType maps 1 to 4 to breakfast, lunch, dinner and meal; any
     * other value leaves the cover and title as they were.
     */
    public int type;
    public float kcalTotal;
    public List<Recipe> foods;

    public List<Recipe> getFoods() {
        return foods;
    }

    public float getKcalTotal() {
        return kcalTotal;
    }

    public int getType() {
        return type;
    }

    public void setFoods(List<Recipe> foods) {
        this.foods = foods;
    }

    public void setKcalTotal(float kcalTotal) {
        this.kcalTotal = kcalTotal;
    }

    public void setType(int type) {
        this.type = type;
    }

    public static class Recipe implements Serializable {

        public String foodId;
        public String foodCode;
        public String foodName;
        public String imageUrl;
        public long recipesDetailId;
        /**
         * kcal, weight and unitNum stay strings. MealFoodAdapter.buildUnitText prints them as
         * given, passing kcal and weight through StringUtils.defaultIfEmpty with "0".
         */
        public String kcal;
        public String weight;
        public String unitNum;
        public long unitId;

        public String getFoodCode() {
            return foodCode;
        }

        public String getFoodId() {
            return foodId;
        }

        public String getFoodName() {
            // Only this getter passes its field through StringUtils.nullToEmpty; the other getters
            // return fields as stored.
            return StringUtils.nullToEmpty(foodName);
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getKcal() {
            return kcal;
        }

        public long getRecipesDetailId() {
            return recipesDetailId;
        }

        public long getUnitId() {
            return unitId;
        }

        public String getUnitNum() {
            return unitNum;
        }

        public String getWeight() {
            return weight;
        }

        public void setFoodCode(String foodCode) {
            this.foodCode = foodCode;
        }

        public void setFoodId(String foodId) {
            this.foodId = foodId;
        }

        public void setFoodName(String foodName) {
            this.foodName = foodName;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setKcal(String kcal) {
            this.kcal = kcal;
        }

        public void setRecipesDetailId(long recipesDetailId) {
            this.recipesDetailId = recipesDetailId;
        }

        public void setUnitId(long unitId) {
            this.unitId = unitId;
        }

        public void setUnitNum(String unitNum) {
            this.unitNum = unitNum;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }
    }
}
