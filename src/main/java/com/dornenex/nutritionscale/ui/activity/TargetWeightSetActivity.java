/*
 * Screen for choosing a target body weight. findViews takes the current weight in kilograms from
 * the intent, derives a healthy range from the user's height, caps its top at the current weight,
 * and preselects the middle of that range on a ruler shown in the user's unit. The ruler listener
 * converts each reading back to kilograms, so targetWeightKg stays in kilograms while the labels
 * use the display unit, and it warns when the value falls under the range. The start button
 * forwards both weights and the BMR value to TargetWeightCircleActivity and logs an analytics
 * event.
 */
package com.dornenex.nutritionscale.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.base.BaseActivity;
import com.dornenex.nutritionscale.utils.LogUtil;
import com.dornenex.nutritionscale.utils.MyUtil;
import com.dornenex.nutritionscale.utils.UtilTooth;
import com.zkk.view.rulerview.RulerView;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * func: 减肥周期中-->设定目标体重界面
 */
public class TargetWeightSetActivity extends BaseActivity {

    @Bind(R.id.layout_back)
    LinearLayout layout_back;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.layout_right)
    LinearLayout layoutRight;
    @Bind(R.id.tvWeightKg)
    TextView tvWeightKg;
    @Bind(R.id.tvWeightUnit)
    TextView tvWeightUnit;
    @Bind(R.id.ruler_weight)
    RulerView ruler_weight;
    @Bind(R.id.tvTargetWeightUnit)
    TextView tvTargetWeightUnit;
    @Bind(R.id.tvStartLoseWeight)
    TextView tvStartLoseWeight;
    @Bind(R.id.tvTargetWeightKg)
    TextView tvTargetWeightKg;
    @Bind(R.id.tvLoseW)
    TextView tvLoseW;
    @Bind(R.id.tvTargetWValue)
    TextView tvTargetWValue;
    @Bind(R.id.tvWUnit)
    TextView tvWUnit;

    private double curWeightKg = 55.0;
    private String weightUnit = "kg";
    /**
     * Always held in kilograms and sent as a float extra, which is why the next screen reads it
     * with getFloatExtra.
     */
    private float targetWeightKg = 0.0f;
    private int bmrValue = 0;
    /**
     * Lower bound of the healthy range in kilograms, saved by findViews for the ruler listener's
     * too-low check.
     */
    private double minW;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_circly_lose_weight;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void findViews() {
        ButterKnife.bind(this);

        tvTitle.setText("设定目标体重");
        curWeightKg = getIntent().getDoubleExtra("PARAMS_WEIGHT_KG", 0.0);
        bmrValue = getIntent().getIntExtra("BODY_FAT_BMR", 0);
        tvWeightKg.setText(MyUtil.getWeightValue(settingManager, curWeightKg) + "");

        // 0: kg, 1: 斤, 其他: lb
        weightUnit = settingManager.getWeightUnit() == 0 ? "kg" : settingManager.getWeightUnit()
                == 1 ? "斤" : "lb";
        tvWeightUnit.setText(weightUnit);
        tvWUnit.setText("单位: " + weightUnit);

        tvTargetWeightUnit.setText(weightUnit);
        layoutRight.setVisibility(View.GONE);

        //根据用户身高计算目标体重
        float h = settingManager.getHeight();
        // Height is taken as centimetres: dividing its square by 10000 gives square metres, and
        // BMI 18.5 and 23.9 give the bounds; for 170 cm, 2.89 m² gives 53.465 kg and about 69.07
        // kg.
        double minW = (h * h / 10000f) * 18.5;
        this.minW = minW;
        double maxW = (h * h / 10000f) * 23.9;

        // The range never goes above the current weight; with 65 kg the top becomes 65 and the
        // preselected target is (65 - 53.465) / 2 + 53.465 = 59.23 kg.
        if (maxW > curWeightKg) {
            maxW = curWeightKg;
        }
        tvTargetWeightKg.setText(MyUtil.getWeightValue(settingManager, minW) + "-" + MyUtil.getWeightValue(settingManager,
                maxW));
        targetWeightKg = (float) ((maxW - minW) / 2 + minW);
        LogUtil.e("***minW-->" + minW + "***maxW-->" + maxW + "***curWeightKg-->" + curWeightKg + "***targetWeightKg-->"
                + targetWeightKg);

        // The ruler runs from 30 kg up to the current weight, both converted to the display unit,
        // in steps of 0.1, with the midpoint target selected.
        ruler_weight.setValue(MyUtil.getWeightValue(settingManager, targetWeightKg), MyUtil.getWeightValue(settingManager,
                30.0), MyUtil.getWeightValue(settingManager, curWeightKg), 0.1f);

        tvTargetWValue.setText(MyUtil.getWeightValue(settingManager, targetWeightKg) + "");
        tvLoseW.setText("将减去 " + MyUtil.getWeightValue(settingManager, curWeightKg - targetWeightKg) + weightUnit);
    }

    @Override
    protected void setListeners() {
        layout_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvStartLoseWeight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(TargetWeightSetActivity.this, TargetWeightCircleActivity.class);
                intent.putExtra("PARAMS_WEIGHT_KG", curWeightKg);
                intent.putExtra("PARAMS_TARGET_WEIGHT_KG", targetWeightKg);
                intent.putExtra("BODY_FAT_BMR", bmrValue);
                startActivity(intent);

                Map<String, String> map = new HashMap();
                map.put("target_weight", String.format(Locale.US,"%.1f", targetWeightKg));
                clickEventCallBack("ST23_LW_PLAN_TARGET_DETAIL",map);
            }
        });
        ruler_weight.setOnValueChangeListener(new RulerView.OnValueChangeListener() {
            @Override
            public void onValueChange(float value) {
                // The ruler reports in the display unit, so the value is converted back: unchanged
                // for kg, through UtilTooth.jinToKg for 斤, and divided by 2.2046226 for lb, e.g.
                // 132.3 lb gives about 60.0 kg.
                if (settingManager.getWeightUnit() == 0) {
                    //kg
                    targetWeightKg = (float) value;
                } else if (settingManager.getWeightUnit() == 1) {
                    //斤
                    targetWeightKg = UtilTooth.jinToKg(value);
                } else {
                    targetWeightKg = (float) (value / 2.2046226);
                }
                tvTargetWValue.setText(String.format(Locale.UK, "%.1f", value));
                // Below the BMI 18.5 weight the loss text is replaced by a red warning; otherwise
                // the loss is computed in kilograms and shown in the display unit with one
                // decimal.
                if (targetWeightKg < minW) {
                    tvLoseW.setText("目标体重过低，建议调高一点");
                    tvLoseW.setTextColor(getResources().getColor(R.color.red));
                } else {
                    //显示将减去的体重
                    double w = MyUtil.getWeightValue(settingManager, curWeightKg - targetWeightKg);
                    tvLoseW.setText("将减去 " + String.format(Locale.UK, "%.1f", w));
                    tvLoseW.setTextColor(getResources().getColor(R.color.textColor));
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unbinds the view fields before the base activity is torn down.
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
