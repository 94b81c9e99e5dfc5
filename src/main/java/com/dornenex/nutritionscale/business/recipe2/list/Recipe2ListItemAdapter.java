/*
 * Lists one day's meals inside a recipe card, one row per meal, each with its meal label, icon and
 * joined food names.
 */
package com.dornenex.nutritionscale.business.recipe2.list;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.business.recipe2.vo.Recipe2DetailItemVo;

import unnamed.ListUtil;

public class Recipe2ListItemAdapter extends BaseQuickAdapter<Recipe2DetailItemVo, BaseViewHolder> {
    /**
     * Meal types 1 to 4 index these arrays after subtracting one: 1 breakfast, 2 lunch, 3 dinner,
     * 4 snack, each with the matching icon.
     */
    public String[] types = {"早餐", "午餐", "晚餐", "加餐"};
    public Integer[] icons = {R.mipmap.died_record_ic_morning, R.mipmap.died_record_ic_afternoon,
            R.mipmap.died_record_ic_night, R.mipmap.died_record_ic_meal};


    public Recipe2ListItemAdapter() {
        super(R.layout.layout_recipe_2_list_item_child);
    }

    @Override
    public void convert(BaseViewHolder helper, Recipe2DetailItemVo item) {
        // The label and the icon are set in separate try blocks, so a type outside 1 to 4 leaves
        // both unset without stopping the food names.
        try {
            helper.setText(R.id.recipe_2_list_id_item_type, types[item.getType() - 1]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            helper.setImageResource(R.id.recipe_2_list_id_item_cover, icons[item.getType() - 1]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 拼接菜品名称
        helper.setText(R.id.recipe_2_list_id_item_content, ListUtil.join(ListUtil
                        .map(ListUtil
                                .copy(item.getFoods()), Recipe2DetailItemVo.Recipe::getFoodName),
                "/"));
    }
}
