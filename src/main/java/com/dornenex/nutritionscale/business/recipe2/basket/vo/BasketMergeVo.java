/*
 * Groups the ingredients of one dish for the basket: a dish name and a list of BasketItemMergeVo
 * rows. Item type 0 gives it the header type in a multi-type list, while its ingredient rows use
 * type 1.
 */
package com.dornenex.nutritionscale.business.recipe2.basket.vo;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;


public class BasketMergeVo implements Serializable,MultiItemEntity {

    /** foodName": "番茄炒蛋"*/
    public String foodName;

    /** {"ingredientList": List}*/
    public List<BasketItemMergeVo> ingredientList;

    public String getFoodName() {
        return foodName;
    }

    /**
     * Returns the stored list itself, so a caller that changes it changes this object; it stays
     * null until set.
     */
    public List<BasketItemMergeVo> getIngredientList() {
        return ingredientList;
    }

    public void setFoodName(String foodName) {
        this.foodName = foodName;
    }

    public void setIngredientList(List<BasketItemMergeVo> ingredientList) {
        this.ingredientList = ingredientList;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
