/*
 * Describes one ingredient row of the basket: display name, unit label and amount, an ingredient
 * id, a dish-ingredient key and a status code, all read and written through plain getters and
 * setters. Item type 1 keeps these rows apart from the type-0 header classes in this package.
 * BasketMergeVo and BasketVo each hold a list of them.
 */
package com.dornenex.nutritionscale.business.recipe2.basket.vo;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;


public class BasketItemMergeVo implements Serializable,MultiItemEntity {

    /** {name: 名称}*/
    public String name;

    /** unit: 份}*/
    public String unit;

    /** uniNum: 20}*/
    public float unitNum;

    /** 食材Id */
    public String igredientId;

    /** 菜品食材库主键ID */
    public String foodIngredientId;

    /** 使用状态 */
    public int status;

    public String getFoodIngredientId() {
        return foodIngredientId;
    }

    public String getIgredientId() {
        return igredientId;
    }

    public String getName() {
        return name;
    }

    public int getStatus() {
        return status;
    }

    public String getUnit() {
        return unit;
    }

    /**
     * The amount is a float, so fractional quantities are kept, unlike the long amount in
     * BasketItemVo.
     */
    public float getUnitNum() {
        return unitNum;
    }

    public void setFoodIngredientId(String foodIngredientId) {
        this.foodIngredientId = foodIngredientId;
    }

    public void setIgredientId(String igredientId) {
        this.igredientId = igredientId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setUnitNum(float unitNum) {
        this.unitNum = unitNum;
    }

    @Override
    public int getItemType() {
        // Type 1 is the child row type; every header class in this package returns 0.
        return 1;
    }
}
