package com.dornenex.nutritionscale.adapter;

import android.content.Context;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.entity.ImageBean;

import java.util.List;

import org.xutils.common.util.LogUtil;

/**
 * Every list entry is cast to ImageBean in onBindViewHolder, so the list must hold only ImageBean
 * items.
 */
public class FoodResAdapter extends AutoRVAdapter {
    private Context context;

    public FoodResAdapter(Context context, List<ImageBean> list) {
        super(context, list);
        this.context = context;
    }

    @Override
    public int onCreateViewLayoutID(int viewType) {
        return R.layout.item_food_res_layout;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        ImageBean item = (ImageBean) list.get(position);
        LogUtil.e("***item***" + item.toString());

    }


}
