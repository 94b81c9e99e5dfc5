/*
 * Binds each AiScanFood record from the inherited data list into an eat-history row. The row gets
 * a Glide thumbnail, the short description as its name, the edible weight with a g suffix, the
 * energy value with a 千卡 suffix, and a health-light background set through HistoryUtils. The
 * constructor passes null for both base arguments. Nothing shown here sets the public context and
 * requestOptions fields, yet every bind reads them.
 */
package com.dornenex.nutritionscale.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.entity.AiScanFood;

import unnamed.AutoViewHolder;
import com.bumptech.glide.request.RequestOptions;
import unnamed.HistoryUtils;
import com.bumptech.glide.Glide;

public class AiScanFoodAdapter extends AutoRVAdapter {

    public Context context;
    public RequestOptions requestOptions;

    protected AiScanFoodAdapter() {
        super(null,null);
    }


    @Override
    public void onBindItem(AutoViewHolder holder, int position) {
        AiScanFood aiScanFood = (AiScanFood) this.dataList.get(position);


//        ui绑定一下数据
        if (holder == null || aiScanFood == null) {
            return;
        }

        ImageView ivImage = (ImageView) holder.getView(R.id.iv_food);
        if (ivImage != null) {
            String imageUrl = aiScanFood.getThumb_image_url();
            // An empty URL skips the load, and the view's previous image is cleared.
            if (!TextUtils.isEmpty(imageUrl)) {
                Glide.with(context)
                        .load(imageUrl)
                        .apply(requestOptions)
                        .into(ivImage);

            } else {
                // Clearing through Glide cancels any pending request on this view, so a recycled
                // row cannot later receive an image meant for an earlier item.
                Glide.with(context).clear(ivImage);
                ivImage.setImageDrawable(null);
            }
        }


        // 设置食物名称
        TextView tvFoodName = (TextView) holder.getView(R.id.tvFoodName);
        String foodName = aiScanFood.getShrt_desc();
        if (tvFoodName != null) {
            tvFoodName.setText(TextUtils.isEmpty(foodName) ? "" : foodName);
        }

        // 设置重量
        TextView tvFoodWeight = (TextView) holder.getView(R.id.tvFoodWeight);
        // String.valueOf always returns non-empty text, so the weight is shown whenever the view
        // exists; an int value of 150, for example, becomes 150g.
        String foodWeight = String.valueOf(aiScanFood.getEndible());
        if (tvFoodWeight != null && !TextUtils.isEmpty(foodWeight)) {
            tvFoodWeight.setText(foodWeight + "g");
        }

        // 设置卡路里信息
        TextView tvFoodKcal = (TextView) holder.getView(R.id.tvFoodKcal);
        // The value passes through a float, so the text always carries a decimal part; for
        // example, 120 shows as 120.0千卡.
        float foodKcal = Float.valueOf(aiScanFood.getEnerg_kcal());
        if (tvFoodKcal != null) {
            tvFoodKcal.setText(String.valueOf(foodKcal) + "千卡");
        }


        //健康灯颜色类型
        TextView tvLight = (TextView) holder.getView(R.id.tv_health_light_type);
        if (tvLight != null) {
            HistoryUtils.setLightBackground(context, tvLight, aiScanFood.getHealthLight());
        }


    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_eat_history_layout;
    }

}
