/*
 * Binds each Recipe2DetailItemVo meal to the Recipe2DetailItemView in its row layout and relays
 * that view's basket, food and record clicks to one outer listener. convert makes the adapter the
 * listener of every bound item view, and each callback is passed on unchanged to actionListener
 * when one is set. With no listener set, clicks are dropped.
 */
package com.dornenex.nutritionscale.business.recipe2.detail;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.business.recipe2.vo.Recipe2DetailItemVo;
import com.dornenex.nutritionscale.business.recipe2.widget.Recipe2DetailItemView;

import java.util.List;

public class Recipe2DetailAdapter extends BaseQuickAdapter<Recipe2DetailItemVo, BaseViewHolder> implements Recipe2DetailItemView.OnActionClickListener {

    /**
     * The single outer receiver, set through setOnActionClickListener by Recipe2DetailActivity; it
     * is null until then.
     */
    public Recipe2DetailItemView.OnActionClickListener actionListener;


    public Recipe2DetailAdapter() {
        super(R.layout.layout_recipe_detail_item);
    }

    @Override
    public void convert(BaseViewHolder v, Recipe2DetailItemVo item) {
        final Recipe2DetailItemView detailItemView = (Recipe2DetailItemView) v.getView(R.id.recipe_detail_item_id_layout);
        // Binding and the listener are both set on every bind, so a recycled view shows the
        // current item and still reports to this adapter.
        detailItemView.bind(item);
        detailItemView.setOnActionClickListener(this);
    }

    // 点击加入购物车
    @Override
    public void onBasketClick(View v, BaseQuickAdapter adapter, int position, List<Recipe2DetailItemVo.Recipe> list) {
        if (actionListener != null) {
            actionListener.onBasketClick(v, adapter, position, list);
        }
    }

    // 点击食物
    @Override
    public void onFoodClick(View v, int position, Recipe2DetailItemVo.Recipe recipe) {
        if (actionListener != null) {
            actionListener.onFoodClick(v, position, recipe);
        }
    }

    //直接记录一餐
    @Override
    public void onRecordClick(View v, int position, List<Recipe2DetailItemVo.Recipe> list) {
        if (actionListener != null) {
            actionListener.onRecordClick(v, position, list);
        }
    }

    /**
     * Replaces any earlier listener; passing null silences all three callbacks.
     */
    public void setOnActionClickListener(Recipe2DetailItemView.OnActionClickListener actionListener) {
        this.actionListener = actionListener;
    }
}
