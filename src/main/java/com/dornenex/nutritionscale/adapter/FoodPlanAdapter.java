/*
 * Binds the food entries of a plan into rows with a round image, name, whole calorie count and
 * weight with its unit, and makes each row open food detail on tap. The constructor prepares Glide
 * options that every bind shares; these cache images on disk with the ALL strategy and center-crop
 * them.
 */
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

import unnamed.AutoViewHolder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;

public class FoodPlanAdapter extends AutoRVAdapter {
    public RequestOptions requestOptions;
    public Context context;

    public FoodPlanAdapter(Context context, List<FoodPlanBean.ObjBean.BooheeFoodsBean> list) {
        super(context, list);
        this.context = context;
        requestOptions = new RequestOptions()
                .format(DecodeFormat.PREFER_RGB_565)
                .placeholder(R.mipmap.img_zwt)
                .error(R.mipmap.img_zwt)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop();
    }

    @Override
    public void onBindItem(AutoViewHolder holder, int position) {
        // A null entry leaves the row unbound, so it keeps whatever a recycled holder last showed.
        FoodPlanBean.ObjBean.BooheeFoodsBean foodsBean = (FoodPlanBean.ObjBean.BooheeFoodsBean) dataList.get(position);
        if (foodsBean == null) {
            return;
        }

        CircleImageView view = (CircleImageView) holder.getView(R.id.civFood);
        Glide.with(context)
                .load(foodsBean.getImageUrl())
                .apply(requestOptions)
                .into(view);
        holder.getTextView(R.id.tvFoodName).setText(foodsBean.getName());
        // The cast to int drops the fraction, so a calorie value of 123.9 shows as 123 followed by
        // the kcal string.
        holder.getTextView(R.id.tvFoodSum).setText((int)foodsBean.getCalorie() + context.getString(R.string.kcal));
        // Weight and unit are joined with no space between them, so "150" and "g" give "150g".
        String foodWeight = foodsBean.getDietWeight();
        foodWeight = foodWeight + foodsBean.getUnit();

        holder.getTextView(R.id.tvFoodNum).setText(foodWeight);

        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The detail screen gets the food code, the diet record number and the raw weight
                // string under these three keys, the same keys the food-sport adapter sends.
                Intent intent = new Intent(context, FoodDetailActivity.class);
                intent.putExtra("FOOD_DETAIL", foodsBean.getCode());
                intent.putExtra("DIET_NUMBER", foodsBean.getDietNumber());
                intent.putExtra("FOOD_WEIGHT", foodsBean.getDietWeight());
                context.startActivity(intent);
            }
        });
    }


    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_food_plan_layout;
    }

}
