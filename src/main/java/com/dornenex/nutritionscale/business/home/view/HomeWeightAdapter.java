/*
 * Binds each BodyItem to a body-measurement row with its name, icon, value with unit, and a status
 * label whose colour and tag come from BodyIndexCalculator. convert first chooses between showing
 * the value and the fallback in bindEmptyValue, then separately decides whether the label is
 * shown. Text size, label text and tag background are set in every branch because rows are
 * recycled and would otherwise keep another item's settings.
 */
package com.dornenex.nutritionscale.business.home.view;

import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.entity.BodyItem;

import unnamed.BodyIndexCalculator;

/**
 * 首页数据阻抗参数适配器
 */
public class HomeWeightAdapter extends BaseQuickAdapter<BodyItem, BaseViewHolder> {

    public HomeWeightAdapter() {
        super(R.layout.home_weight_detail_item);
    }

    @Override
    public void convert(BaseViewHolder helper, BodyItem item) {
        helper.setText(R.id.weight_detail_item_id_name, item.getName());
        // A value that is empty, parses to zero or fails to parse goes to bindEmptyValue, which
        // hides the unit. For example, "0" shows as 0 without a unit and "" shows as --.
        if (!TextUtils.isEmpty(item.getValue())) {
            try {
                if (Double.parseDouble(item.getValue()) == 0) {
                    bindEmptyValue(helper, item);
                } else {
                    helper.setText(R.id.weight_detail_item_id_value, item.getValue());
                    helper.setText(R.id.weight_detail_item_id_unit, item.getUnit());
                }
            } catch (Exception e) {
                bindEmptyValue(helper, item);
            }

        } else {
            bindEmptyValue(helper, item);
        }
        helper.setImageResource(R.id.weight_detail_item_id_cover, item.getImgId());
        //处理身体指数
        TextView tv_compare = (TextView) helper.getView(R.id.weight_detail_item_id_compare_value);
        tv_compare.setText(item.getBodyIndex());
        //id为14的项目字体小一些
        TextView tv_value = (TextView) helper.getView(R.id.weight_detail_item_id_value);
        // Set in both branches because a recycled row may still carry the 12sp size from item 14.
        if(item.getId() == 14){
            tv_value.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
        }else{
            tv_value.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
        }
        try {
            // The label needs a non-empty index and a value that matches the pattern and parses
            // above zero. A parse failure lands in the catch below and clears the label like any
            // other miss.
            if (!TextUtils.isEmpty(item.getBodyIndex())
                    && !TextUtils.isEmpty(item.getValue()) && item.getValue().matches("^([0-9]*|\\d*.\\d*)$")
                    && Double.parseDouble(item.getValue()) > 0) {
                //没值没标签; id不小于12的项目没标签
                if (item.getId() < 12) {
                    // The status string picks both the text colour resource and the tag drawable.
                    int colorRes = BodyIndexCalculator.getStatusColor(item.getBodyIndex(), helper.itemView.getContext());
                    //设置文字颜色
                    tv_compare.setTextColor(helper.itemView.getResources().getColor(colorRes));
                    //显示标记
                    helper.setBackgroundRes(R.id.weight_detail_item_id_compare_value_tag,
                            BodyIndexCalculator.getStatusDrawable(item.getBodyIndex(), helper.itemView.getContext()));
                } else {
                    // Ids 12 and above get no label even with a valid value. The tag background
                    // colour 0 is fully transparent.
                    tv_compare.setText("");
                    helper.setBackgroundColor(R.id.weight_detail_item_id_compare_value_tag, 0);
                }

            } else {
                tv_compare.setText("");
                helper.setBackgroundColor(R.id.weight_detail_item_id_compare_value_tag, 0);
            }
        } catch (Exception e) {
            tv_compare.setText("");
            helper.setBackgroundColor(R.id.weight_detail_item_id_compare_value_tag, 0);
        }
    }

    public final void bindEmptyValue(BaseViewHolder helper, BodyItem item) {
        // Prints the raw value when there is one, so a zero or non-numeric value still shows, only
        // without its unit. With no value, the placeholder -- is shown.
        if (item != null && !TextUtils.isEmpty(item.getValue())) {
            helper.setText(R.id.weight_detail_item_id_value, item.getValue());
        } else {
            helper.setText(R.id.weight_detail_item_id_value, "--");
        }
        helper.setText(R.id.weight_detail_item_id_unit, "");
    }
}
