/*
 * Fills the rows of an eating-history list from EatHistory entries held in AutoRVAdapter's
 * dataList. The constructor builds one shared set of Glide options: RGB_565, the img_zwt
 * placeholder and error image, no disk cache, and a CenterCrop followed by RoundCornerTransform
 * with 5. onBindItem looks up each view in the holder and writes only to views that exist.
 * getLayoutId supplies the single row layout.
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
import com.dornenex.nutritionscale.entity.EatHistory;

import java.util.List;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import unnamed.HistoryUtils;
import com.bumptech.glide.Glide;
import unnamed.AutoViewHolder;
import unnamed.RoundCornerTransform;

public class EatHistoryAdapter extends AutoRVAdapter{

    /**
     * Used both for Glide requests and to build the rounded-corner transform, so it must be set
     * before requestOptions.
     */
    public Context context;
    public RequestOptions requestOptions;

    public EatHistoryAdapter(Context context, List<EatHistory> list) {
        super(context, list);
        this.context = context;

        // With DiskCacheStrategy.NONE, a thumbnail not in memory is fetched again each time its
        // row is bound.
        requestOptions = new RequestOptions()
                .format(DecodeFormat.PREFER_RGB_565)
                .placeholder(R.mipmap.img_zwt).error(R.mipmap.img_zwt)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .centerCrop()
                .transform(new MultiTransformation<Bitmap>(new CenterCrop(), new RoundCornerTransform(context, 5)));
    }

    @Override
    public void onBindItem(AutoViewHolder holder, int position) {
        // The cast expects every element of the constructor's list to be an EatHistory. A null
        // holder or entry leaves the row unbound.
        EatHistory eatHistory = (EatHistory) dataList.get(position);
        if(holder == null || eatHistory == null) {
            return;
        }
        ImageView iv_food = (ImageView) holder.getView(R.id.iv_food);
        if(iv_food != null) {
            String imageURL = eatHistory.getThumbImageUrl();
            // With no URL any pending load is cleared and the placeholder is shown.
            if(!TextUtils.isEmpty(imageURL)) {
                Glide.with(context).load(imageURL).apply(requestOptions).into(iv_food);
            } else {
                // Clearing cancels a request still pending from the recycled row, so a late image
                // cannot replace the placeholder set next.
                Glide.with(context).clear(iv_food);
                iv_food.setImageResource(R.mipmap.img_zwt);
            }
        }

        TextView tv_name = (TextView) holder.getView(R.id.tvFoodName);
        String name = eatHistory.getName();
        if(tv_name != null) {
            // A missing name blanks the label, so a recycled row never keeps the previous food's
            // name.
            tv_name.setText(TextUtils.isEmpty(name) ? "" : name);
        }

        TextView tvFoodWeight = (TextView) holder.getView(R.id.tvFoodWeight);
        // For a weight of 150, the label reads 150g.
        String weight = String.valueOf(eatHistory.getWeight());
        if(tvFoodWeight != null && !TextUtils.isEmpty(weight)) {
            tvFoodWeight.setText(weight + "g");
        }

        TextView tvFoodKcal = (TextView) holder.getView(R.id.tvFoodKcal);
        String kcal = eatHistory.getCalory();
        // An empty calorie string clears the text; otherwise "120" shows as "120千卡".
        if(tvFoodKcal != null) {
            tvFoodKcal.setText(TextUtils.isEmpty(kcal) ? "" : kcal + "千卡");
        }
        TextView tv_health = (TextView) holder.getView(R.id.tv_health_light_type);
        if(tv_health != null) {
            // How the health-light value is shown on this label is left to
            // HistoryUtils.setLightBackground.
            HistoryUtils.setLightBackground(context, tv_health, eatHistory.getHealthLight());
        }
    }

    @Override
    public int getLayoutId(int viewType) {
        // Every view type inflates the same row layout.
        return R.layout.item_eat_history_layout;
    }
}
