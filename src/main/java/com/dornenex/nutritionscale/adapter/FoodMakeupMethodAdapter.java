/*
 * Binds each recipe step of a list into a row that shows a localized step label numbered from one,
 * the step text and an optional picture. The constructor builds one set of Glide options that
 * every bind reuses, and every view type gets the same layout.
 */
package com.dornenex.nutritionscale.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.DecodeFormat;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.entity.RecipeBean;

import java.util.List;

import unnamed.NumberFormatUtils;
import unnamed.AutoViewHolder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;

public class FoodMakeupMethodAdapter extends AutoRVAdapter {

    public RequestOptions requestOptions;
    public Context context;

    public FoodMakeupMethodAdapter(Context context, List<RecipeBean.ObjBean.RecipeStepsBean> list) {
        super(context, list);
        this.context = context;
        // Built once and shared by all rows: RGB_565 decoding uses less memory per pixel than
        // ARGB_8888, one placeholder covers both loading and errors, and nothing is written to the
        // disk cache.
        requestOptions = new RequestOptions()
                .format(DecodeFormat.PREFER_RGB_565)
                .placeholder(R.mipmap.img_zwt)
                .error(R.mipmap.img_zwt)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .centerCrop();
    }

    @Override
    public void onBindItem(AutoViewHolder holder, int position) {
        RecipeBean.ObjBean.RecipeStepsBean recipeStepsBean = (RecipeBean.ObjBean.RecipeStepsBean) dataList.get(position);
        if (recipeStepsBean == null) {
            return;
        }

        // Position is zero-based, so the first row is labeled with the formatted number 1; if the
        // formatter returns null, the label keeps whatever text the row already had.
        String code = NumberFormatUtils.formatNumber(position + 1);
        if (code != null) {
            holder.getTextView(R.id.tvFoodCode).setText(String.format(context.getResources().getString(R.string.step), code));
        }
        holder.getTextView(R.id.tvFoodStep).setText(recipeStepsBean.getContent());
        ImageView view = (ImageView) holder.getView(R.id.ivFoodPic);
        // Without an image URL the picture view is hidden instead of left showing an earlier
        // image.
        if (!TextUtils.isEmpty(recipeStepsBean.getImage_url())) {
            view.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(recipeStepsBean.getImage_url())
                    .apply(requestOptions)
                    .into(view);
        } else {
            view.setVisibility(View.GONE);
        }
    }


    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_food_makeup_method_layout;
    }

}
