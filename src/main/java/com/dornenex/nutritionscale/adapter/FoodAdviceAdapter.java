/*
 * Lists suggested foods from a food plan: each row shows a rounded picture, the name and a line of
 * calories and serving weight, and a tap opens FoodDetailActivity for that food. AutoRVAdapter
 * keeps the list as dataList, so each element is cast to BooheeFoodsBean when bound. The single
 * StringBuilder field is emptied and refilled on every bind.
 */
package com.dornenex.nutritionscale.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.DecodeFormat;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.business.diet.fooddetail.FoodDetailActivity;
import com.dornenex.nutritionscale.entity.FoodPlanBean;

import java.util.List;

import unnamed.AutoViewHolder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import unnamed.RoundCornerTransform;

public class FoodAdviceAdapter extends AutoRVAdapter {

    public Context context;
    public RequestOptions imageOptions;
    public StringBuilder contentBuilder;

    public FoodAdviceAdapter(Context context, List<FoodPlanBean.ObjBean.BooheeFoodsBean> list) {
        super(context, list);
        this.context = context;
        contentBuilder = new StringBuilder();

        RequestOptions fullRequestBuilder =
                new RequestOptions().format(DecodeFormat.PREFER_RGB_565);
        // Error and placeholder share one image, so a failed or pending load looks the same as a
        // missing one; lock makes any later change to these shared options fail.
        imageOptions = (RequestOptions) ((RequestOptions) ((RequestOptions) fullRequestBuilder.error(R.mipmap.img_zwt)
                .placeholder(R.mipmap.img_zwt)).transform(new RoundCornerTransform(context, 5))
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)).lock();
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_food_advice_layout;
    }

    @Override
    public void onBindItem(AutoViewHolder holder, int position) {

        final FoodPlanBean.ObjBean.BooheeFoodsBean booheeFoodsBean = (FoodPlanBean.ObjBean.BooheeFoodsBean) dataList.get(position);
        // A null element leaves the row showing whatever it showed before.
        if (booheeFoodsBean != null) {

            ImageView ivFood = (ImageView) holder.getView(R.id.ivFood);
            // With no image URL nothing is loaded, and the ImageView shows the placeholder image.
            if (!TextUtils.isEmpty(booheeFoodsBean.getImageUrl())) {
                String imageUrl = booheeFoodsBean.getImageUrl();
                Glide.with(context).load(imageUrl).apply(imageOptions).into(ivFood);
            } else {
                // Clearing cancels any load still pending on this recycled ImageView, which would
                // otherwise replace the placeholder set next.
                Glide.with(context).clear(ivFood);
                ivFood.setImageResource(R.mipmap.img_zwt);
            }


            holder.getTextView(R.id.tvFoodName).setText(booheeFoodsBean.getName());

            // Example: calorie 52, weight 100 and unit g give '52', the kcal string, ' / ', then
            // '100g'.
            contentBuilder.delete(0, contentBuilder.length());
            contentBuilder.append(booheeFoodsBean.getCalorie());
            contentBuilder.append( context.getString(R.string.kcal));
            contentBuilder.append(" / ");
            contentBuilder.append(booheeFoodsBean.getDietWeight());
            contentBuilder.append(booheeFoodsBean.getUnit());
            holder.getTextView(R.id.tvFoodNum).setText(contentBuilder.toString());

            holder.getItemView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(context, FoodDetailActivity.class);
                    // The detail screen gets the diet number, the food code and the serving weight
                    // from the item captured at bind time.
                    intent.putExtra("DIET_NUMBER", booheeFoodsBean.getDietNumber());
                    intent.putExtra("FOOD_DETAIL", booheeFoodsBean.getCode());
                    intent.putExtra("FOOD_WEIGHT", booheeFoodsBean.getDietWeight());
                    context.startActivity(intent);
                }
            });
        }
    }

}
