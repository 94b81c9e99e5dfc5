package com.dornenex.nutritionscale.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.bumptech.glide.load.DecodeFormat;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.business.diet.fooddetail.FoodDetailActivity;
import com.dornenex.nutritionscale.entity.FoodPlanBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import unnamed.RVViewHolder;
import unnamed.o8;
import unnamed.q2;
import unnamed.t0;

/**
 * Rows of a food plan. Tapping a row opens the food detail screen for that item.
 */
public class FoodPlanAdapter extends AutoRVAdapter {
    public o8 requestOptions;
    public Context context;

    public FoodPlanAdapter(Context context, List<FoodPlanBean.ObjBean.BooheeFoodsBean> list) {
        super(context, list);
        this.context = context;
        requestOptions = new o8()
                .l(DecodeFormat.PREFER_RGB_565)
                .b0(R.mipmap.img_zwt)
                .k(R.mipmap.img_zwt)
                .h(q2.a)
                .d();
    }

    @Override
    public void bindItem(RVViewHolder holder, int position) {
        FoodPlanBean.ObjBean.BooheeFoodsBean foodsBean = (FoodPlanBean.ObjBean.BooheeFoodsBean) dataList.get(position);
        if (foodsBean == null) {
            return;
        }

        CircleImageView view = (CircleImageView) holder.getView(R.id.civFood);
        t0.u(context)
                .u(foodsBean.getImageUrl())
                .a(requestOptions)
                .E0(view);
        holder.getTextView(R.id.tvFoodName).setText(foodsBean.getName());
        // The cast to int drops the fraction: 152.8 calories show as 152 followed by the kcal
        // unit.
        holder.getTextView(R.id.tvFoodSum).setText((int)foodsBean.getCalorie() + context.getString(R.string.kcal));
        String foodWeight = foodsBean.getDietWeight();
        // Weight and unit are joined without a space, so "100" and "g" give "100g".
        foodWeight = foodWeight + foodsBean.getUnit();

        holder.getTextView(R.id.tvFoodNum).setText(foodWeight);

        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Passes the same three extras, under the same keys, that FoodSportPlanAdapter
                // uses to open this screen.
                Intent intent = new Intent(context, FoodDetailActivity.class);
                intent.putExtra("FOOD_DETAIL", foodsBean.getCode());
                intent.putExtra("DIET_NUMBER", foodsBean.getDietNumber());
                intent.putExtra("FOOD_WEIGHT", foodsBean.getDietWeight());
                context.startActivity(intent);
            }
        });
    }


    @Override
    public int getItemLayout(int viewType) {
        return R.layout.item_food_plan_layout;
    }

}
