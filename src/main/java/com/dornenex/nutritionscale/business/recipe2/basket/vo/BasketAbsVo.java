/*
 * Models one basket group for an expandable multi-type list: a BasketTitleVo as its title, plus
 * the child list inherited from AbstractExpandableItem, reporting level 0 and item type 0.
 */
package com.dornenex.nutritionscale.business.recipe2.basket.vo;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;


public class BasketAbsVo<T> extends AbstractExpandableItem<T> implements Serializable,MultiItemEntity {

    public BasketTitleVo titleVo;

    public BasketTitleVo getTitleVo() {
        return titleVo;
    }

    public void setTitleVo(BasketTitleVo titleVo) {
        this.titleVo = titleVo;
    }

    @Override
    public int getLevel() {
        // Level 0 marks this entry as a top-level group when the expandable adapter expands or
        // collapses items.
        return 0;
    }

    @Override
    public int getItemType() {
        // Type 0 is shared with BasketTitleVo and BasketMergeVo, so all three fall into one view
        // type in a multi-type list.
        return 0;
    }
}
