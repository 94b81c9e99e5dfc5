/*
 * Deprecated form of the ingredient row, with public name, unit, whole-number amount and status,
 * item type 1 like BasketItemMergeVo, and no accessors.
 */
package com.dornenex.nutritionscale.business.recipe2.basket.vo;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;


@Deprecated
public class BasketItemVo implements Serializable,MultiItemEntity {

    /** {name: 名称}*/
    public String name;

    /** unit: 份}*/
    public String unit;

    /** uniNum: 20}*/
    public long unitNum;

    /**
     * Status code with no getter or setter; it is read and written directly and defaults to 0.
     */
    public int status;

    @Override
    public int getItemType() {
        return 1;
    }
}
