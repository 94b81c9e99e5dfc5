package com.dornenex.nutritionscale.business.recipe2.basket.vo;

import java.io.Serializable;

import unnamed.BasketItemEntity;

/**
 * Older ingredient row: same item type 1 as BasketItemMergeVo, but unitNum is a long.
 */
@Deprecated
public class BasketItemVo implements Serializable,BasketItemEntity {

    /** {name: 名称}*/
    public String name;

    /** unit: 份}*/
    public String unit;

    /** uniNum: 20}*/
    public long unitNum;

    public int status;

    @Override
    public int getItemType() {
        return 1;
    }
}
