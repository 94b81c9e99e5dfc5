/*
 * Binds FoodIntakeBean rows into a list item showing a nutrient's name, its intake amount with
 * unit, its recommended amount with unit, and a trend icon that compares the two amounts. The row
 * cap works only through getItemCount, so changing showAll needs a following notifyDataSetChanged
 * before the list redraws with the new row count.
 */
package com.dornenex.nutritionscale.business.diet.nutrient_anlysis.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.entity.FoodIntakeBean;

import java.util.List;
import java.util.Locale;

import unnamed.NumberFormatUtils;

/**
 * Description:饮食分析主要营养素Adapter
 */
public class DietAnlysisNutrientMajorAdapter extends BaseQuickAdapter<FoodIntakeBean, BaseViewHolder> {
    /**
     * When false, getItemCount reports at most three rows, so only the
     * first three beans are bound. It defaults to true, which shows every row.
     */
    public boolean showAll = true;
    public DietAnlysisNutrientMajorAdapter( @Nullable List<FoodIntakeBean> data) {
        super(R.layout.diet_nutrient_major_analysis_item_view, data);
    }

    @Override
    public int getItemCount() {
        // With showAll off and six beans this returns min(3, 6) = 3; with two beans it returns 2,
        // so short lists are never padded.
        if (!showAll){
            return Math.min(3, super.getItemCount());
        }
        return super.getItemCount();
    }

    @Override
    public void convert(BaseViewHolder helper, FoodIntakeBean item) {
        ImageView ivTrend = helper.getView(R.id.diet_nutrient_major_item_id_trend_icon);
        TextView tvIn = helper.getView(R.id.diet_nutrient_major_item_id_intake_num);
        TextView tvRe = helper.getView(R.id.diet_nutrient_major_item_id_recommended_num);
        TextView tvName = helper.getView(R.id.diet_nutrient_major_item_id_name);

        tvName.setText(item.getIntakeName());

        // Intake above advice picks the up icon, exactly equal picks the moderate icon, and
        // anything below picks the down icon; for example, intake 12.0 against advice 10.0 shows
        // the up icon.
        int trend =  item.getIntakeWeight() > item.getAdviceIntakeWeight() ? R.mipmap.diet_nutrient_major_ic_up :
                item.getIntakeWeight() == item.getAdviceIntakeWeight()?R.mipmap.diet_nutrient_major_ic_moderate:R.mipmap.diet_nutrient_major_ic_down;
        ivTrend.setImageResource(trend);
        String num = NumberFormatUtils.format(item.getIntakeWeight());
        tvIn.setText(num +item.getWeightUnit());
        // Locale.UK keeps a dot as the decimal separator whatever the device locale, so an advice
        // value of 8.0 renders as "8.0" followed by the unit.
        tvRe.setText(String.format(Locale.UK,"%.1f",item.getAdviceIntakeWeight())+item.getWeightUnit());
    }

    /**
     * Only stores the flag; callers must refresh the list themselves, as
     * DietAnlysisOtherMajorView.refresh does.
     */
    public void setShowAll(boolean showAll){
        this.showAll = showAll;
    }
}
