/*
 * Draws a daily intake and expenditure timeline. A header, made from the create time minus its
 * last three characters, shows only when it differs from that of the row bound just before. Each
 * row's weight loss appears in kg or 斤 according to the user's weight unit. For a ten-character
 * time, the first seven characters form the header, and the characters from index 8 onward form
 * the day.
 */
package com.dornenex.nutritionscale.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.entity.LoseWeightInfo;

import java.util.List;

import unnamed.UserPrefs;

public class TimeLineAdapter extends BaseQuickAdapter<LoseWeightInfo.ObjBean.IntakeAndExpendListBean, BaseViewHolder> {

    /**
     * Holds the header text of the most recently bound row; a row shows its header only when its
     * own text differs from this one.
     */
    public String lastDate = "";

    public UserPrefs settings;

    public TimeLineAdapter(@Nullable List<LoseWeightInfo.ObjBean.IntakeAndExpendListBean> data) {
        super(R.layout.item_time_line, data);
    }

    @Override
    public void convert(BaseViewHolder helper, LoseWeightInfo.ObjBean.IntakeAndExpendListBean item) {
        // The constructor receives no context, so UserPrefs is fetched from the first bound row's
        // context and then reused.
        if (settings == null) {
            settings = UserPrefs.getInstance(helper.itemView.getContext());
        }
        String date = item.getCreateTime().substring(0, item.getCreateTime().length() - 3);
        if (!lastDate.equals(date)) {
            helper.setVisible(R.id.date, true);
            helper.setText(R.id.date, date);
            lastDate = date;
        } else {
            helper.setVisible(R.id.date, false);
        }
        if (helper.getLayoutPosition() == 0) {   //第一项,不显示上边的竖线
            helper.setVisible(R.id.v_2, false);
        } else {
            helper.setVisible(R.id.v_2, true);
        }
        helper.setText(R.id.day, item.getCreateTime().substring(8) + "日");
        helper.setText(R.id.tvIntake, item.getIntakeCalory() + "");
        helper.setText(R.id.tvConsume, item.getExpendCalory() + "");
        // Unit codes other than 0 or 1 leave the weight and unit text from the row's previous
        // bind.
        switch (settings.getWeightUnit()) {
            case 0:
                helper.setText(R.id.tvSlimming, item.getSubWeihtKg() + "");
                helper.setText(R.id.tvUnit, "kg");
                break;
            case 1:
                // The kg value is doubled for 斤, because 1 kg is 2 斤; for example, 1.5 kg shows
                // 3.0.
                helper.setText(R.id.tvSlimming, item.getSubWeihtKg() * 2.0 + "");
                helper.setText(R.id.tvUnit, "斤");
                break;
        }
    }
}
