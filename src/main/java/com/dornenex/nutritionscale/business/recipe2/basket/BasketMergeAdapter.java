/*
 * Renders the merged basket list. Title rows come from BasketMergeVo and show only a food name,
 * while ingredient rows come from BasketItemMergeVo and are drawn as in BasketAdapter, with a
 * strikethrough for status -1. It keeps no selection, so its rows offer no delete action. Status
 * changes arrive through updateStatusByIngredient, which patches the first matching ingredient row
 * in place.
 */
package com.dornenex.nutritionscale.business.recipe2.basket;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dornenex.common.widget.StrikethroughLayout;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.business.recipe2.basket.vo.BasketItemMergeVo;
import com.dornenex.nutritionscale.business.recipe2.basket.vo.BasketMergeVo;

import java.util.List;

import unnamed.NumberFormatUtils;
import unnamed.StringUtils;

public class BasketMergeAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public static final int ITEM_TYPE_TITLE   = 0;
    public static final int ITEM_TYPE_CONTENT = 1;

    /**
     * Each item type gets its own merge layout. convert casts by type, so type 1 items must be
     * BasketItemMergeVo and all others BasketMergeVo.
     */
    public BasketMergeAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(ITEM_TYPE_TITLE, R.layout.layout_basket_item_merge_title);
        addItemType(ITEM_TYPE_CONTENT, R.layout.layout_basket_item_merge_content);
    }

    public BasketMergeAdapter() {
        this(null);
    }

    @Override
    public void convert(BaseViewHolder helper, MultiItemEntity item) {
        if (item.getItemType() == ITEM_TYPE_CONTENT) {
            convertMergeItem(helper, (BasketItemMergeVo) item);
        } else {
            convertMergeTitle(helper, (BasketMergeVo) item);
        }
    }

    public final void convertMergeItem(BaseViewHolder helper, BasketItemMergeVo entity) {
        helper.setText(R.id.basket_item_id_name, StringUtils.nullToEmpty(entity.getName()));
        // The amount text is the formatted unitNum followed directly by the unit, with a null unit
        // shown as nothing.
        helper.setText(R.id.basket_item_id_unit, NumberFormatUtils.format(entity.getUnitNum()) + StringUtils.nullToEmpty(entity.getUnit()));
        StrikethroughLayout layout = helper.getView(R.id.basket_item_id_layout);
        if (entity.getStatus() == -1) {
            layout.showLine();
        } else {
            layout.hideLine();
        }
    }

    public final void convertMergeTitle(BaseViewHolder helper, BasketMergeVo entity) {
        helper.setText(R.id.basket_item_id_name, StringUtils.nullToEmpty(entity.getFoodName()));
    }

    /**
     * Matching ignores case and stops at the first match. The status is set on the row object, and
     * setData redraws that row.
     */
    public void updateStatusByIngredient(String foodCode, int status, int pos) {
        List<MultiItemEntity> data = getData();
        int size = data.size();
        for (int i = 0; i < size; i++) {
            MultiItemEntity item = data.get(i);
            if (item == null) continue;
            if (item.getItemType() == ITEM_TYPE_CONTENT) {
                BasketItemMergeVo mergeVo = (BasketItemMergeVo) item;
                String ingredientId = mergeVo.getIgredientId();
                if (ingredientId.equalsIgnoreCase(foodCode)) {
                    mergeVo.setStatus(status);
                    setData(i, mergeVo);
                    break;
                }
            }
        }
    }

}
