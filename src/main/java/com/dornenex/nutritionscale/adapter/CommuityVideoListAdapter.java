/*
 * Shows each training stage of a video course as a row with a numbered stage title, lesson count,
 * total duration, rounded calorie total and a banner image. The stage number comes from the row's
 * layout position rather than from the item data.
 */
package com.dornenex.nutritionscale.adapter;

import androidx.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.entity.CommunityVideoList;
import unnamed.NumberUtils;
import com.dornenex.nutritionscale.utils.TimeDateUtil;

import java.util.List;

public class CommuityVideoListAdapter extends BaseQuickAdapter<CommunityVideoList.ObjBean, BaseViewHolder> {
    /**
     * Holds only the number of the row most recently bound; every convert call overwrites it.
     */
    private int count;

    public CommuityVideoListAdapter(int layoutResId, @Nullable List<CommunityVideoList.ObjBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, CommunityVideoList.ObjBean item) {
        System.out.println("BaseViewHolder+++++" + getItemCount());

        // One-based stage number: the row at layout position 0 is labelled 1, the row at position
        // 2 is labelled 3, before NumberUtils.format is applied.
        count = helper.getLayoutPosition() + 1;

        helper.setText(R.id.tvVideoContent, "第" + NumberUtils.format(count) + "阶段:" + item.getName());
        helper.setText(R.id.tvVideoDay, "总结数:\t\t" + item.getDays() + "\t\t节");
        helper.setText(R.id.tvVideoTime, "总时长:\t\t" + TimeDateUtil.conversionTime(item.getTotalTime()));
        // The kcal string is parsed and rounded to a whole number, so "152.6" shows as 153; text
        // that is not a number makes parseDouble throw NumberFormatException during binding.
        helper.setText(R.id.tvVideoHeat, "总消耗:\t\t" + Math.round(Double.parseDouble(item.getKcal())) + "卡路里");

        Glide.with(mContext).load(item.getPics().get_$750x400())
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into((ImageView) helper.getView(R.id.ivVideoBanner));
    }
}
