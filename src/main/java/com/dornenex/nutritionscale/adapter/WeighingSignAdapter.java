/*
 * Fills each row of the weighing check-in ranking from a ListBean with avatar, name, day count and
 * time. Depending on who posted and their privacy setting, it also shows body data and a
 * comparison badge. BaseQuickAdapter inflates the layout passed to super and calls convert for
 * each item. convert reads the current user's BMI, weight unit and main user id from UserPrefs.
 * The user's own row shows fat, BMI and weight. Someone else's public row shows them too, plus a
 * badge comparing their BMI with the user's rounded BMI when allowed. A private row switches them
 * off.
 */
package com.dornenex.nutritionscale.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.entity.GetWeightSignInResponseSuccess;

import java.util.Locale;

import com.bumptech.glide.Glide;
import unnamed.LogUtils;
import unnamed.MathHelper;
import unnamed.TimeUtils;
import unnamed.UserPrefs;

/**
 * 称重签到排行adpater
 */
public class WeighingSignAdapter extends BaseQuickAdapter<GetWeightSignInResponseSuccess.ObjBean.ListBean, BaseViewHolder> {
    public UserPrefs requestManager;
    /**
     * The passed instance is stored, but convert replaces it with a fresh lookup on every call.
     */
    public WeighingSignAdapter(UserPrefs requestManager) {
        super(R.layout.recy_item_weighingsignin);
        this.requestManager=requestManager;
    }

    @Override
    public void convert(BaseViewHolder holder, GetWeightSignInResponseSuccess.ObjBean.ListBean item) {

        // Re-fetched on each bind from mContext, so later reads use the singleton rather than the
        // constructor argument.
        requestManager=UserPrefs.getInstance(mContext);
        String weightStr = null;
        Glide.with(mContext).load(item.getImageUrl()).into((ImageView) holder.getView(R.id.ivCiv));
        holder.setText(R.id.tvName, item.getName());
        holder.setText(R.id.tvContent, "完成称重签到 第" + item.getWeighingdays() + "天,坚持不懈");
        holder.setText(R.id.tvJust, TimeUtils.formatTime(item.getCreateDate()));

        double userbmiVal = 0;
        double userSmallBmiVal = 0;
        // Double.parseDouble throws if the stored BMI string is null or not a number, so a numeric
        // BMI must be saved before rows are bound.
        userbmiVal = Double.parseDouble(requestManager.getBmi());
        // Locale.US keeps '.' as decimal separator so the value can be parsed back
        String userbmi = String.format(Locale.US, "%.1f", userbmiVal);
        // The BMI is rounded to one decimal before comparing. A stored 22.46 becomes 22.5, so a
        // row BMI of 22.5 counts as similar rather than heavier.
        userSmallBmiVal = Double.parseDouble(userbmi);

        //体重
        int weightUnit = requestManager.getWeightUnit();
        // Unit 0 shows kilograms and unit 1 converts to jin with MathHelper. Any other unit leaves
        // weightStr null.
        switch (weightUnit) {
            case 0:
                weightStr = "体重" + item.getWeightKg() + "kg";
                break;
            case 1:
                weightStr = "体重" + MathHelper.kgToJin(item.getWeightKg()) + "斤";
                break;
        }

        if (requestManager.getWeightUnit() != 0) {
            requestManager.getWeightUnit();
        }

        LogUtils.log("*********item********" + item);

        //如果是自己：显示身体成分（体重、BMI、脂肪）
        if (String.valueOf(item.getUserID()).equals(requestManager.getMainUserId())) {
            // Visibility is set both ways on every bind, because a recycled row keeps whatever
            // state the previous item left on it.
            holder.setVisible(R.id.tvMark, false);
            holder.setVisible(R.id.rl_fat, true);
            holder.setVisible(R.id.tvZifang, true);
            holder.setVisible(R.id.tvBmi, true);
            holder.setVisible(R.id.tvWeight, true);

            holder.setText(R.id.tvZifang, "脂肪" + item.getFat() + "%");
            holder.setText(R.id.tvBmi, "BMI" + item.getBmi());
            holder.setText(R.id.tvWeight, weightStr);

            //如果不是自己：先判断用户设置的是隐私还是公开，如果是公开，则对比BMI值并给出【比你胖】、【比你瘦】、【身材相似】标示
        } else {
            //公开
            if (item.getExhibition() != 0) {
                // Any nonzero exhibition value is treated as public.
                holder.setVisible(R.id.rl_fat, true);
                holder.setVisible(R.id.tvZifang, true);
                holder.setVisible(R.id.tvBmi, true);
                holder.setVisible(R.id.tvWeight, true);

                holder.setText(R.id.tvZifang, "脂肪" + item.getFat() + "%");
                holder.setText(R.id.tvBmi, "BMI" + item.getBmi());
                holder.setText(R.id.tvWeight, weightStr);

                //【比你胖】、【比你瘦】、【身材相似】若为false，则不显示
                if (item.isUserFigurecontrast()) {
                    //【比你胖】
                    if (item.getBmi() > userSmallBmiVal) {
                        // For example, with the user at 22.5, a row BMI of 24.1 lands here, 20.3
                        // in the next branch and exactly 22.5 in the last one.
                        holder.setVisible(R.id.tvMark, true);
                        holder.setText(R.id.tvMark, "比你胖");
                        holder.setBackgroundRes(R.id.tvMark, R.drawable.bg_kg_color);
                        //【比你瘦】
                    } else if (item.getBmi() < userSmallBmiVal) {
                        holder.setVisible(R.id.tvMark, true);
                        holder.setText(R.id.tvMark, "比你瘦");
                        holder.setBackgroundRes(R.id.tvMark, R.drawable.bg_weighinsignin);
                        //【身材相似】
                    } else {
                        holder.setVisible(R.id.tvMark, true);
                        holder.setText(R.id.tvMark, "身材相似");
                        holder.setBackgroundRes(R.id.tvMark, R.drawable.bg_kg_1);
                    }
                } else {
                    holder.setVisible(R.id.tvMark, false);
                }
            } else {
                // For a private row, the body values and badge are switched off with setGone. The
                // own and public branches switch them back on through setVisible when the row is
                // reused.
                holder.setGone(R.id.rl_fat, false);
                holder.setGone(R.id.tvZifang, false);
                holder.setGone(R.id.tvBmi, false);
                holder.setGone(R.id.tvWeight, false);
                holder.setGone(R.id.tvMark, false);
            }
        }
    }
}
