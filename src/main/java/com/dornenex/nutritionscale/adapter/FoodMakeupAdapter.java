/*
 * Shows String entries one per row in item_food_makeup_layout; a null or empty entry hides the
 * name view.
 */
package com.dornenex.nutritionscale.adapter;

import android.text.TextUtils;
import android.view.View;

import com.dornenex.nutritionscale.R;

import unnamed.AutoViewHolder;

public class FoodMakeupAdapter extends AutoRVAdapter {


    protected FoodMakeupAdapter() {
        super(null, null);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_food_makeup_layout;
    }

    @Override
    public void onBindItem(AutoViewHolder holder, int position) {

        String objBean = (String) dataList.get(position);
        if (!TextUtils.isEmpty(objBean)) {
            holder.getTextView(R.id.tvFoodName).setText(objBean);
            // Visibility is set back here because a recycled row may have been hidden by an
            // earlier empty entry.
            holder.getTextView(R.id.tvFoodName).setVisibility(View.VISIBLE);
        } else {
            holder.getTextView(R.id.tvFoodName).setVisibility(View.GONE);
        }

    }
}
