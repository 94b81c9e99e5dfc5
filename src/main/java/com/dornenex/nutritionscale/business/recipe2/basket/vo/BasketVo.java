/*
 * Extends the dish fields of BasketTitleVo with that dish's BasketItemMergeVo rows, so one object
 * carries a dish and its ingredients, and it inherits item type 0.
 */
package com.dornenex.nutritionscale.business.recipe2.basket.vo;

import java.util.List;

public class BasketVo extends BasketTitleVo {

    /** {"ingredientList": List}*/
    public List<BasketItemMergeVo> ingredientList;

    public List<BasketItemMergeVo> getIngredientList() {
        return ingredientList;
    }

    public void setIngredientList(List<BasketItemMergeVo> ingredientList) {
        this.ingredientList = ingredientList;
    }
}
