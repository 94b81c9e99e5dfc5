/*
 * Collects height, current weight and target weight on three rulers, then saves them and opens
 * WeeklyTargetActivity. findViews colours the first four level bars with one colour and the fifth
 * with another, then loads the stored values from settingManager. init replaces out-of-range
 * values with defaults and shows the weights in the user's chosen unit. Each listener converts its
 * ruler's value back to kilograms as it moves. Confirm stores the weights only when the current
 * weight exceeds the target.
 */
package com.dornenex.nutritionscale.ui.activity;

import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.base.BaseActivity;
import unnamed.ActivityNavigator;
import com.dornenex.nutritionscale.utils.MyUtil;
import com.dornenex.nutritionscale.utils.ToastUtil;
import com.dornenex.nutritionscale.utils.UtilTooth;
import com.zkk.view.rulerview.RulerView;

public class BodyDataActivity extends BaseActivity {
    @Bind(R.id.level1)
    View level1;
    @Bind(R.id.level2)
    View level2;
    @Bind(R.id.level3)
    View level3;
    @Bind(R.id.level4)
    View level4;
    @Bind(R.id.level5)
    View level5;
    @Bind(R.id.ruler_height)
    RulerView rulerHeight;
    @Bind(R.id.ruler_weight)
    RulerView rulerWeight;
    @Bind(R.id.ruler_target_weight)
    RulerView ruler_target_weight;
    // 默认身高
    private int height = 160;
    // 默认目标体重
    private float targetWeight = 55.0f;
    // 默认体重
    private float weight = 60.0f;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_body_data;
    }

    @Override
    protected void findViews() {
        level1.setBackgroundColor(getResources().getColor(R.color.col_0FE0AD));
        level2.setBackgroundColor(getResources().getColor(R.color.col_0FE0AD));
        level3.setBackgroundColor(getResources().getColor(R.color.col_0FE0AD));
        level4.setBackgroundColor(getResources().getColor(R.color.col_0FE0AD));
        level5.setBackgroundColor(getResources().getColor(R.color.col_D8D8D8));
        // Stored values replace the field defaults here, and init then range-checks them.
        height = settingManager.getHeight();
        weight = settingManager.getWeight();
        targetWeight = settingManager.getTargetWeight();
    }

    @Override
    protected void init() {
        int weightUnit = settingManager.getWeightUnit();
        // The ruler limits of 30 and 220 kg are converted into the display unit, so both weight
        // rulers span the same range.
        float weightValue1 = MyUtil.getWeightValue(weightUnit, 30.0);
        float weightValue2 = MyUtil.getWeightValue(weightUnit, 220.0);
        // Heights outside 100–220 fall back to 160. For example, a stored 0 becomes 160, and the
        // ruler moves in steps of 1.
        height = (height >= 100 && height <= 220) ? height : 160;
        rulerHeight.setValue(height, 100, 220, 1);
        // Weights are kept in kilograms; a value outside 30–220 kg reverts to 60, or 55 for the
        // target, before being converted for display.
        weight = (weight < 30f || weight > 220f) ? 60.0f : weight;
        rulerWeight.setValue(MyUtil.getWeightValue(weightUnit, weight), weightValue1, weightValue2, 0.1f);
        targetWeight = (targetWeight < 30f || targetWeight > 220f) ? 55.0f : targetWeight;
        ruler_target_weight.setValue(MyUtil.getWeightValue(weightUnit, targetWeight), weightValue1, weightValue2, 0.1f);
    }

    @Override
    protected void setListeners() {
        rulerHeight.setOnValueChangeListener(value -> {
            // The cast truncates, so a ruler reading of 170.9 stores 170.
            height = (int) value;
        });
        // 体重单位：0 直接保存，1 为斤，需换算成公斤
        rulerWeight.setOnValueChangeListener(value -> {
            // Any unit other than 0 or 1 counts as pounds.
            if (settingManager.getWeightUnit() == 0) {
                // The unit is re-read on every change, so a unit switched elsewhere takes effect
                // on the next ruler movement.
                weight = value;
            } else if (settingManager.getWeightUnit() == 1) {
                weight = UtilTooth.jinToKg(value);
            } else {
                // Divides by 2.2046226 pounds per kilogram. For example, 132.3 on the ruler stores
                // about 60.01 kg.
                weight = (float) (value / 2.2046226);
            }
        });
        // Mirrors the weight ruler's conversion, so both weights end up in kilograms before they
        // are compared.
        ruler_target_weight.setOnValueChangeListener(value -> {
            if (settingManager.getWeightUnit() == 0) {
                targetWeight = value;
            } else if (settingManager.getWeightUnit() == 1) {
                targetWeight = UtilTooth.jinToKg(value);
            } else {
                targetWeight = (float) (value / 2.2046226);
            }
        });
    }

    @OnClick({R.id.title_left_imageview, R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_left_imageview:
                finish();
                break;
            case R.id.tv_confirm:
                // Height is saved before the check, so it is stored even when the weights are
                // rejected.
                settingManager.setHeight (height);
                // The target must be strictly below the current weight. For example, 60 and 60
                // shows the toast and saves neither weight.
                if (weight > targetWeight) {
                    settingManager.setWeight(weight);
                    settingManager.setTargetWeight (targetWeight);
                    ActivityNavigator.startActivityByClass(BodyDataActivity.this, WeeklyTargetActivity.class, false);
                } else {
                    ToastUtil.showLong(mContext, R.string.Target_body_weight_should);
                }
                break;
            default:
                break;
        }
    }
}
