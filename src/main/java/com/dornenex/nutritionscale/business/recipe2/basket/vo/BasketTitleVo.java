/*
 * Carries the identifying data of one basket dish (id, name, code, a practice value and a
 * dish-ingredient key) through getters and setters, and reports item type 0 as a header entry.
 * BasketVo extends it with an ingredient list, and BasketAbsVo holds one as its title.
 */
package com.dornenex.nutritionscale.business.recipe2.basket.vo;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;


public class BasketTitleVo implements Serializable,MultiItemEntity {

    /** foodId": "420ae62b7cf2789da7d8",*/
    public String foodId;

    /** ": "银鳕鱼"*/
    public String foodName;

    /** foodCode": "Ba17040003"*/
    public String foodCode;

    /**
     * Plain int with no further meaning given here; it is 0 until set.
     */
    public int practice;

    /**
     * No constructor fills any field, so this and the other strings stay null until their setters
     * run.
     */
    public String foodIngredientId;
    public String getFoodCode() {
        return foodCode;
    }

    public String getFoodId() {
        return foodId;
    }

    public String getFoodIngredientId() {
        return foodIngredientId;
    }

    public String getFoodName() {
        return foodName;
    }

    public int getPractice() {
        return practice;
    }

    public void setFoodCode(String foodCode) {
        this.foodCode = foodCode;
    }

    public void setFoodId(String foodId) {
        this.foodId = foodId;
    }

    public void setFoodIngredientId(String foodIngredientId) {
        this.foodIngredientId = foodIngredientId;
    }

    public void setFoodName(String foodName) {
        this.foodName = foodName;
    }

    public void setPractice(int practice) {
        this.practice = practice;
    }

    @Override
    public int getItemType() {
        // Type 0 is shared with BasketAbsVo and BasketMergeVo; ingredient rows use 1.
        return 0;
    }
}
