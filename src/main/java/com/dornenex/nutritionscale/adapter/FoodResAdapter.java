package com.dornenex.nutritionscale.adapter;

import android.content.Context;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.entity.ImageBean;

import java.util.List;

import org.xutils.common.util.LogUtil;
import unnamed.AutoViewHolder;

/**
 * Every list entry is cast to ImageBean in onBindItem, so the list must hold only ImageBean
 * items.
 */
public class FoodResAdapter extends AutoRVAdapter {
    private Context context;

    public FoodResAdapter(Context context, List<ImageBean> list) {
        super(context, list);
        this.context = context;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_food_res_layout;
    }

    @Override
    public void onBindItem(AutoViewHolder holder, int position) {
        ImageBean item = (ImageBean) dataList.get(position);
        LogUtil.e("***item***" + item.toString());

    }


}
