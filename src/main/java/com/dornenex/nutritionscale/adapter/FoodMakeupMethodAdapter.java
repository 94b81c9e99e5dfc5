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
import unnamed.RVViewHolder;
import unnamed.o8;
import unnamed.q2;
import unnamed.t0;

/**
 * Lists the steps of a recipe, one row per step, numbered from one.
 */
public class FoodMakeupMethodAdapter extends AutoRVAdapter {

    public o8 requestOptions;
    public Context context;

    public FoodMakeupMethodAdapter(Context context, List<RecipeBean.ObjBean.RecipeStepsBean> list) {
        super(context, list);
        this.context = context;
        requestOptions = new o8()
                .l(DecodeFormat.PREFER_RGB_565)
                .b0(R.mipmap.img_zwt)
                .k(R.mipmap.img_zwt)
                .h(q2.b)
                .d();
    }

    @Override
    public void bindItem(RVViewHolder holder, int position) {
        RecipeBean.ObjBean.RecipeStepsBean recipeStepsBean = (RecipeBean.ObjBean.RecipeStepsBean) dataList.get(position);
        if (recipeStepsBean == null) {
            return;
        }

        // Step labels start at one, so position 0 is shown as step 1. When the formatter returns
        // null, the label keeps whatever the layout or a recycled row left there.
        String code = NumberFormatUtils.formatNumber(position + 1);
        if (code != null) {
            holder.getTextView(R.id.tvFoodCode).setText(String.format(context.getResources().getString(R.string.step), code));
        }
        holder.getTextView(R.id.tvFoodStep).setText(recipeStepsBean.getContent());
        ImageView view = (ImageView) holder.getView(R.id.ivFoodPic);
        // Visibility is set in both branches because rows are recycled. A step without an image
        // URL must not keep the picture slot of an earlier step.
        if (!TextUtils.isEmpty(recipeStepsBean.getImage_url())) {
            view.setVisibility(View.VISIBLE);
            t0.u(context)
                    .u(recipeStepsBean.getImage_url())
                    .a(requestOptions)
                    .E0(view);
        } else {
            view.setVisibility(View.GONE);
        }
    }


    @Override
    public int getItemLayout(int viewType) {
        return R.layout.item_food_makeup_method_layout;
    }

}
