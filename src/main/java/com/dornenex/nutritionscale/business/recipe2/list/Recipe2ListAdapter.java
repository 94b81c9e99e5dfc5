/*
 * Binds the mixed cards of the recipe carousel: a day's recipe card with its meals and kcal total,
 * an expiry card, a 'generate now' card and a next-generation-time card. The constructor maps each
 * item type number to a layout, and convert casts each item by that same number. The bind methods
 * fill the views and register the buttons whose clicks reach the activity's child-click listener.
 */
package com.dornenex.nutritionscale.business.recipe2.list;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.business.recipe2.list.vo.Recipe2CurrentDayNowVo;
import com.dornenex.nutritionscale.business.recipe2.list.vo.Recipe2CurrentDayPlzVo;
import com.dornenex.nutritionscale.business.recipe2.list.vo.Recipe2ListNextVo;
import com.dornenex.nutritionscale.business.recipe2.vo.Recipe2DetailItemVo;
import com.dornenex.nutritionscale.business.recipe2.vo.Recipe2DetailVo;

import java.util.List;

import unnamed.ListAggregator;
import unnamed.StringUtils;

public class Recipe2ListAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    public Recipe2ListAdapter() {
        super(null);
        // convert relies on each entity's getItemType returning these numbers: 0 recipe, 1 expiry,
        // 2 generate now, 3 next-generation time. Any number other than 1 to 3 is bound as a
        // recipe card.
        addItemType(0, R.layout.layout_recipe_2_list_item);
        addItemType(1, R.layout.layout_recipe_2_list_renew_plz);
        addItemType(2, R.layout.layout_recipe_2_list_renew_now);
        addItemType(3, R.layout.layout_recipe_2_list_wait);
    }

    // 生成时间
    public final void bindOverTime(BaseViewHolder helper, Recipe2ListNextVo data) {
        // Shows the next-generation date after shortening it with toShortDate.
        helper.setText(R.id.recipe_2_list_id_over_time,
                String.format("生成时间：%s", StringUtils.toShortDate(data.getOverDate())));
    }

    @Override
    public void convert(BaseViewHolder helper, MultiItemEntity item) {
        int itemType = item.getItemType();
        if (itemType == 1) {
            bindRenewPlz(helper, (Recipe2CurrentDayPlzVo)item);
        } else if (itemType == 2) {
            bindRenewNow(helper, (Recipe2CurrentDayNowVo)item);
        }  else if (itemType == 3) {
            bindOverTime(helper, (Recipe2ListNextVo)item);
        } else {
            bindDetail(helper, (Recipe2DetailVo) item);
        }
    }

    @SuppressLint("CheckResult")
    public final void bindDetail(BaseViewHolder helper, Recipe2DetailVo item) {
        Context context = helper.itemView.getContext();
        // The card's adapter position is captured at bind time and reused when a meal row is
        // tapped.
        int currentPosition = helper.getAdapterPosition();
        List<Recipe2DetailItemVo> data = item.getMeal();
        RecyclerView recycler = (RecyclerView) helper.getView(R.id.recipe_2_list_id_item_content);
        // Each bind gives the recycled inner list a new layout manager and adapter, so no meal
        // rows carry over from the card that used this view before.
        recycler.setLayoutManager(new LinearLayoutManager(context));
        Recipe2ListItemAdapter itemAdapter = new Recipe2ListItemAdapter();
        recycler.setAdapter(itemAdapter);
        // A tap on any meal row is forwarded as a click on this card at currentPosition, so it
        // reaches the activity's item-click handler and opens that day's detail.
        itemAdapter.setOnItemClickListener((adapter1, view, position) -> setOnItemClick(recycler, currentPosition));
        if (data != null && !data.isEmpty()) {
            // 热量之和
            ListAggregator.from(data)
                    .map(Recipe2DetailItemVo::getKcalTotal)
                    .reduce((a, b) -> a + b)
                    .accept(aFloat -> {
                        helper.setText(R.id.recipe_2_list_id_total_kcal, String.valueOf(Math.round(aFloat)));
                    });

            itemAdapter.setNewData(data);
        } else {
            // With no meals, the total shows a placeholder and the inner list is cleared.
            helper.setText(R.id.recipe_2_list_id_total_kcal, "-·-");
            itemAdapter.setNewData(null);
        }
        // Registers the inner list for child-click callbacks.
        helper.addOnClickListener(R.id.recipe_2_list_id_item_content);
    }

    // 续订
    public final void bindRenewPlz(BaseViewHolder helper, Recipe2CurrentDayPlzVo data) {
        helper.setText(R.id.recipe_2_list_id_over_time,
                String.format("到期时间：%s", StringUtils.toShortDate(data.getOverDate())));
        // Registers the renewal button, so its tap reaches the activity's child-click listener,
        // which opens the plan screen.
        helper.addOnClickListener(R.id.recipe_2_list_id_over_action);
    }

    // 立即生成
    public final void bindRenewNow(BaseViewHolder helper, Recipe2CurrentDayNowVo data) {
        // The only binding this card needs is its button, which leads to the same plan screen as
        // the renewal button.
        helper.addOnClickListener(R.id.recipe_2_list_id_over_action_now);
    }

}
