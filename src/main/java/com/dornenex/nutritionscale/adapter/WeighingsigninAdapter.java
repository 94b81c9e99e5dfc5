/*
 * Binds weigh-in check-in feed items to rows: the avatar through Glide, the name, a day-count
 * message and a formatted creation time, then body stats whose visibility depends on who posted.
 * The viewer's own rows always show fat, BMI and weight. Other users' rows show them only when
 * getExhibition is nonzero, and may add a label comparing their BMI with the viewer's stored BMI
 * rounded to one decimal.
 */
package com.dornenex.nutritionscale.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.entity.GetWeightSignInResponseSuccess;
import com.dornenex.nutritionscale.utils.SettingManager;
import com.dornenex.nutritionscale.utils.TimeDateUtil;

import org.xutils.common.util.LogUtil;

import java.util.Locale;

public class WeighingsigninAdapter extends BaseQuickAdapter<GetWeightSignInResponseSuccess.ObjBean.ListBean, BaseViewHolder> {

    private SettingManager manager;

    public WeighingsigninAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetWeightSignInResponseSuccess.ObjBean.ListBean item) {
        // A new SettingManager is built on every bind, and it supplies the viewer's uid and BMI.
        manager = new SettingManager(mContext);
        Glide.with(mContext).load(item.getImageUrl()).into((ImageView) helper.getView(R.id.ivCiv)) ;
        // tvContent says the weigh-in check-in is done on day N with a keep-going note; tvJust
        // gets the creation time passed through convertTimeToFormat.
        helper.setText(R.id.tvName, item.getName())
                .setText(R.id.tvContent, "完成称重签到 第" + item.getWeighingdays() + "天" + ",坚持不懈")
                .setText(R.id.tvJust, TimeDateUtil.convertTimeToFormat(item.getCreateDate()));

        // Rounds the stored BMI to one decimal, e.g. "22.46" becomes 22.5; Locale.US keeps a dot
        // separator so that parseDouble accepts the formatted text.
        String bmi = String.format(Locale.US, "%.1f", Double.parseDouble(manager.getBMI()));
        double  bmis = Double.parseDouble(bmi);
        LogUtil.e("*********item********"+item) ;
        // A row is the viewer's own when the item's user id, as a string, equals the stored uid;
        // the comparison label is never shown on the viewer's own rows.
        if (String.valueOf(item.getUserID()).equals(manager.getUid())) {
            helper.setVisible(R.id.tvMark, false);
            helper.setVisible(R.id.tvZifang, true);
            helper.setVisible(R.id.tvBmi, true);
            helper.setVisible(R.id.tvWeight, true);
            helper.setText(R.id.tvZifang, "脂肪" + item.getFat() +"%");
            helper.setText(R.id.tvBmi, "BMI" + item.getBmi());
            helper.setText(R.id.tvWeight, "体重" + item.getWeightKg() +"kg");
        } else {
            if (item.getExhibition() != 0) {
                helper.setVisible(R.id.tvZifang, true);
                helper.setVisible(R.id.tvBmi, true);
                helper.setVisible(R.id.tvWeight, true);
                helper.setText(R.id.tvZifang, "脂肪" + item.getFat() + "%");
                helper.setText(R.id.tvBmi, "BMI" + item.getBmi());
                helper.setText(R.id.tvWeight, "体重" + item.getWeightKg() + "kg");
                // The item's unrounded BMI is compared with the rounded own BMI, e.g. 22.46
                // against 22.5 gives "比你瘦" (thinner than you), a higher value gives "比你胖" (fatter
                // than you) and only exact equality gives "身材相似" (similar figure).
                if (item.isUserFigurecontrast()) {
                    if (item.getBmi() > bmis) {
                        helper.setVisible(R.id.tvMark, true);
                        helper.setText(R.id.tvMark, "比你胖");
                        helper.setBackgroundRes(R.id.tvMark, R.drawable.bg_kg_color);
                    } else if (item.getBmi() < bmis) {
                        helper.setVisible(R.id.tvMark, true);
                        helper.setText(R.id.tvMark, "比你瘦");
                        helper.setBackgroundRes(R.id.tvMark, R.drawable.bg_weighinsignin);
                    } else {
                        helper.setVisible(R.id.tvMark, true);
                        helper.setText(R.id.tvMark, "身材相似");
                        helper.setBackgroundRes(R.id.tvMark, R.drawable.bg_kg_1);
                    }
                } else {
                    helper.setVisible(R.id.tvMark, false);
                }
            } else {
                // When exhibition is 0 all four views are hidden; each branch sets every one of
                // them because a recycled row keeps the visibility of its last item.
                helper.setVisible(R.id.tvZifang, false);
                helper.setVisible(R.id.tvBmi, false);
                helper.setVisible(R.id.tvWeight, false);
                helper.setVisible(R.id.tvMark, false);
            }
        }

    }
}
