/*
 * Shows the user's favourite foods, one FavoriteFood per row, from the list handed to
 * AutoRVAdapter. One RequestOptions is built in the constructor and reused for every thumbnail. It
 * has RGB_565 decoding, the img_zwt placeholder and error image, no disk cache, and a CenterCrop
 * followed by RoundCornerTransform with 5. onBindItem fills each view only when the holder returns
 * it.
 */
package com.dornenex.nutritionscale.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.entity.FavoriteFood;

import java.util.List;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import unnamed.HistoryUtils;
import com.bumptech.glide.Glide;
import unnamed.AutoViewHolder;
import unnamed.RoundCornerTransform;

public class FavoriteAdapter  extends AutoRVAdapter {

    /**
     * Serves Glide calls, the transform and HistoryUtils, so it must outlive every bound row.
     */
    public Context context;
    public RequestOptions requestOptions;

    public FavoriteAdapter(Context context, List<FavoriteFood> list) {
        super(context, list);
        this.context = context;
        // Without disk caching, thumbnails that fall out of memory are downloaded again.
        requestOptions = new RequestOptions()
                .format(DecodeFormat.PREFER_RGB_565)
                .placeholder(R.mipmap.img_zwt).error(R.mipmap.img_zwt)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .centerCrop()
                .transform(new MultiTransformation<Bitmap>(new CenterCrop(), new RoundCornerTransform(context, 5)));
    }


    @Override
    public void onBindItem(AutoViewHolder holder, int position) {
        // Each element must be a FavoriteFood or the cast throws. Null holders or entries return
        // before any view is touched.
        FavoriteFood favoriteFood = (FavoriteFood) dataList.get(position);
        if(holder == null || favoriteFood == null) {
            return;
        }
        ImageView iv_food = (ImageView) holder.getView(R.id.iv_food);
        if(iv_food != null) {
            String imageURL = favoriteFood.getThumbImageUrl();
            // An empty URL skips the load and shows the placeholder instead.
            if(!TextUtils.isEmpty(imageURL)) {
                Glide.with(context).load(imageURL).apply(requestOptions).into(iv_food);
            } else {
                // Cancelling the recycled row's earlier request first stops it from later
                // overwriting the placeholder.
                Glide.with(context).clear(iv_food);
                iv_food.setImageResource(R.mipmap.img_zwt);
            }
        }

        TextView tv_name = (TextView) holder.getView(R.id.tvFoodName);
        String name = favoriteFood.getName();
        if(tv_name != null) {
            // An empty or null name writes an empty string instead of keeping old text.
            tv_name.setText(TextUtils.isEmpty(name) ? "" : name);
        }

        TextView tvFoodWeight = (TextView) holder.getView(R.id.tvFoodWeight);
        String weight = String.valueOf(favoriteFood.getWeight());
        if(tvFoodWeight != null && !TextUtils.isEmpty(weight)) {
            // A weight of 80 is shown as 80g.
            tvFoodWeight.setText(weight + "g");
        }

        TextView tvFoodKcal = (TextView) holder.getView(R.id.tvFoodKcal);
        String kcal = favoriteFood.getCalory();
        if(tvFoodKcal != null) {
            // A calorie value of "95" becomes 95千卡, and an empty one clears the label.
            tvFoodKcal.setText(TextUtils.isEmpty(kcal) ? "" : kcal + "千卡");
        }
        TextView tv_health = (TextView) holder.getView(R.id.tv_health_light_type);
        if(tv_health != null) {
            // The label's appearance comes from HistoryUtils.setLightBackground with the entry's
            // health light value.
            HistoryUtils.setLightBackground(context, tv_health, favoriteFood.getHealthLight());
        }
    }

    @Override
    public int getLayoutId(int viewType) {
        // A single layout serves all view types.
        return R.layout.item_favorite_layout;
    }
}
