package com.dornenex.nutritionscale.business.recipe2.basket.vo;

import java.io.Serializable;

import unnamed.BasketItemEntity;
import unnamed.BasketNode;

/**
 * Reports level 0 and item type 0, the same type as BasketTitleVo and BasketMergeVo; ingredient
 * rows report type 1.
 */
public class BasketAbsVo<T> extends BasketNode<T> implements Serializable,BasketItemEntity {

    public BasketTitleVo titleVo;

    public BasketTitleVo getTitleVo() {
        return titleVo;
    }

    public void setTitleVo(BasketTitleVo titleVo) {
        this.titleVo = titleVo;
    }

    @Override
    public int getLevel() {
        return 0;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
