/*
 * Renders each weight-loss record as a card of text lines plus a round progress ring showing how
 * much of the planned change has been lost. Weights are formatted through UnitFormatter with the
 * UserPrefs instance fetched in the constructor. convert picks the card background, ring colour
 * and status text from the record's successful flag. Taps on llLoseWeight are registered as child
 * clicks for the adapter's listener.
 */
package com.dornenex.nutritionscale.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.entity.LoseWeightRecordInfo;
import com.dornenex.nutritionscale.view.RoundProgressBar;

import unnamed.UnitFormatter;
import unnamed.UserPrefs;

public class LoseWeightRecordAdapter extends BaseQuickAdapter<LoseWeightRecordInfo.ObjBean, BaseViewHolder> {
    public UserPrefs settings;

    public LoseWeightRecordAdapter(Context context) {
        super(R.layout.item_lose_weight_record_info);
        // Looked up once so every bind reuses it for UnitFormatter.
        settings = UserPrefs.getInstance(context);
    }

    @Override
    public void convert(BaseViewHolder helper, LoseWeightRecordInfo.ObjBean item) {
        RoundProgressBar roundProgress = helper.getView(R.id.roundProgress);
        helper.setText(R.id.tvLoseWeightKg, mContext.getString(R.string.loseWeightKg) + UnitFormatter.format(settings, item.getSubWeightKg()));
        helper.setText(R.id.tvRawWeight, mContext.getString(R.string.rawWeight) + UnitFormatter.format(settings, item.getWeightKg()));
        helper.setText(R.id.tvTargetWeight, mContext.getString(R.string.targetWeight) + UnitFormatter.format(settings, item.getTargetWeightKg()));
        helper.setText(R.id.tvInsistWeight, mContext.getString(R.string.insistWeight) + item.getDurationDay() + "天");
        helper.setText(R.id.tvStartDay, mContext.getString(R.string.startDay) + item.getCreateTime());
        // TextUtils.isEmpty covers both null and "", and either shows 无 as the end day.
        helper.setText(R.id.tvEndDay, mContext.getString(R.string.endDay) + (TextUtils.isEmpty(item.getEndTime()) ? "无" : item.getEndTime()));
        helper.addOnClickListener(R.id.llLoseWeight);
        // A value other than 0 or 1 leaves the ring, background and status text as the recycled
        // row last had them.
        switch (item.getSuccessful()) {
            case 0:  //未完成
                // The ring's maximum is the absolute gap between start and target weight. For
                // example, 80 kg to 70 kg gives 10, and a lost amount of 4 then fills 4 of 10.
                roundProgress.setMaxProgress((float) Math.abs(item.getWeightKg() - item.getTargetWeightKg()));
                // A zero or negative lost amount sets the ring to empty.
                if (item.getSubWeightKg() > 0) {
                    roundProgress.setProgress((float) item.getSubWeightKg());
                } else {
                    roundProgress.setProgress(0);
                }
                helper.setBackgroundRes(R.id.llLoseWeight, R.drawable.jfjl_bg_mbwwc);
                roundProgress.setOutsideColor(mContext.getResources().getColor(R.color.round_bg_2));
                helper.setText(R.id.tvEndAndStart, R.string.targetEnd);
                break;
            case 1: //已完成
                roundProgress.setMaxProgress((float) Math.abs(item.getWeightKg() - item.getTargetWeightKg()));
                // For completed records, the lost amount is passed to the ring as is.
                roundProgress.setProgress((float) item.getSubWeightKg());
                helper.setBackgroundRes(R.id.llLoseWeight, R.drawable.jfjl_bg_mbwc);
                roundProgress.setOutsideColor(mContext.getResources().getColor(R.color.round_bg));
                helper.setText(R.id.tvEndAndStart, R.string.targetStart);
                break;
        }
    }
}
