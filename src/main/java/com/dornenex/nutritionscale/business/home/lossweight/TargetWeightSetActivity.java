/*
 * Lets the user pick a target weight on a ruler, starting from a suggestion inside the healthy BMI
 * band for their height, and then opens TargetWeightCircleActivity with that choice. initViews
 * reads the current weight and a BMR value from the launching intent, derives the band and its
 * midpoint, and fills the labels. initEvents wires the back, start and ruler callbacks.
 * targetWeightKg is the shared state: it is held in kilograms, set first in initViews, overwritten
 * on each ruler change and read when start is pressed.
 */
package com.dornenex.nutritionscale.business.home.lossweight;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.base.BaseActivity;
import com.zkk.view.rulerview.RulerView;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import unnamed.LogUtils;
import unnamed.MathHelper;
import unnamed.UnitFormatter;

public class TargetWeightSetActivity extends BaseActivity {
    @Bind(R.id.layout_back)
    public LinearLayout layout_back;
    @Bind(R.id.tv_title)
    public TextView tvTitle;
    @Bind(R.id.layout_right)
    public LinearLayout layoutRight;
   
    @Bind(R.id.tvWeightKg)
    public TextView tvWeightKg;
    @Bind(R.id.tvWeightUnit)
    public TextView tvWeightUnit;
    @Bind(R.id.ruler_weight)
    public RulerView ruler_weight;
    @Bind(R.id.tvTargetWeightUnit)
    public TextView tvTargetWeightUnit;
    @Bind(R.id.tvStartLoseWeight)
    public TextView tvStartLoseWeight;
    @Bind(R.id.tvTargetWeightKg)
    public TextView tvTargetWeightKg;
    @Bind(R.id.tvLoseW)
    public TextView tvLoseW;
    @Bind(R.id.tvTargetWValue)
    public TextView tvTargetWValue;
    @Bind(R.id.tvWUnit)
    public TextView tvWUnit;


    /**
     * initViews replaces this default with the intent extra, and a missing extra gives 0 rather
     * than 55.
     */
    public double curWeightKg = 55;
    /**
     * Lower BMI bound in kilograms; the ruler listener compares each picked weight against it to
     * decide on the too-low warning.
     */
    public double minWeightKg;
    public String unitLabel = "kg";

    public float targetWeightKg = 0;
    public int bodyFatBmr = 0;

    @Override
    public void initViews() {
        // 绑定控件
        ButterKnife.bind(this);
        tvTitle.setText("设定目标体重");
        curWeightKg = getIntent().getDoubleExtra("PARAMS_WEIGHT_KG", 0);
        bodyFatBmr = getIntent().getIntExtra("BODY_FAT_BMR", 0);
        tvWeightKg.setText(UnitFormatter.convertWeight(settingManager, curWeightKg) + "");
        // Weight unit code from settings: 0 is kilograms, 1 is 斤 and any other value is pounds.
        // The ruler listener uses the same mapping to convert values back.
        if(settingManager.getWeightUnit() == 0){
            unitLabel = "kg";
        }else if(settingManager.getWeightUnit() == 1){
            unitLabel ="斤";
        }else{
            unitLabel = "lb";
        }
        tvWeightUnit.setText(unitLabel);
        tvWUnit.setText("单位: " + unitLabel);
        tvTargetWeightUnit.setText(unitLabel);
        layoutRight.setVisibility(View.GONE);
        //根据身高按BMI范围计算正常体重范围 BMI 18.5-23.9表示正常
        double BMILowValue = 18.5; //正常范围最小值
        double BMIHeightValue = 23.9;//正常范围最大值
        // Squares the stored height and divides by 10000, which gives square metres for a height
        // in centimetres. With 170 this is 2.89, so the band runs from 18.5 × 2.89 ≈ 53.47 kg to
        // 23.9 × 2.89 ≈ 69.07 kg.
        double height = (settingManager.getHeight() * settingManager.getHeight())/10000f;
        minWeightKg = BMILowValue * height;
        double maxWeightKg = BMIHeightValue * height;
        //当前体重小于正常范围的最大值取当前体重作为最大体重
        if(maxWeightKg > curWeightKg){
            maxWeightKg = curWeightKg;
        }
        tvTargetWeightKg.setText(UnitFormatter.convertWeight(settingManager, minWeightKg) + "-"
                + UnitFormatter.convertWeight(settingManager, maxWeightKg));
        targetWeightKg = (float)(minWeightKg + (maxWeightKg - minWeightKg)/2);
        LogUtils.log("***minW-->"+minWeightKg+"***maxW-->"+maxWeightKg+"***curWeightKg-->"+curWeightKg+"***targetWeightKg-->"+targetWeightKg);
        // Every ruler argument is converted into the display unit, including the fixed 30 kg and
        // the current weight. Ruler callbacks therefore report values in that unit.
        ruler_weight.setValue(UnitFormatter.convertWeight(settingManager, targetWeightKg),
                UnitFormatter.convertWeight(settingManager, 30),
                UnitFormatter.convertWeight(settingManager, curWeightKg),
                0.1f);
        tvTargetWValue.setText(UnitFormatter.convertWeight(settingManager,targetWeightKg)+"");
        tvLoseW.setText("将减去 "+ UnitFormatter.convertWeight(settingManager, curWeightKg - targetWeightKg)+unitLabel);
    }

    @Override
    public void initEvents() {
        layout_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvStartLoseWeight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current weight as a double, the target as a float and the BMR on to
                // the next screen, under the same keys this screen read.
                Intent intentC = new Intent(TargetWeightSetActivity.this, TargetWeightCircleActivity.class);
                intentC.putExtra("PARAMS_WEIGHT_KG",curWeightKg);
                intentC.putExtra("PARAMS_TARGET_WEIGHT_KG",targetWeightKg);
                intentC.putExtra("BODY_FAT_BMR",bodyFatBmr);
                startActivity(intentC);
                //统计事件
                Map<String, String> eventData = new HashMap<>();
                // Locale.US keeps a decimal point whatever the device locale; the tracked value is
                // in kilograms with one decimal.
                eventData.put("target_weight", String.format(Locale.US,"%.1f", targetWeightKg));
                trackEventWithParams("ST23_LW_PLAN_TARGET_DETAIL", eventData);
            }
        });

        ruler_weight.setOnValueChangeListener(new RulerView.OnValueChangeListener() {
            @Override
            public void onValueChange(float value) {
                // Maps the display-unit value back to kilograms, so targetWeightKg and the
                // comparison with minWeightKg stay in one unit.
                if (settingManager.getWeightUnit() == 0) {
                    targetWeightKg = value;
                } else if (settingManager.getWeightUnit() == 1) {
                    targetWeightKg = MathHelper.jinToKg(value);
                } else {
                    targetWeightKg = (float) UnitFormatter.toKg(UnitFormatter.UNIT_LB, value);
                }
                tvTargetWValue.setText(String.format(Locale.UK, "%.1f",value)+"");
                if(targetWeightKg < minWeightKg){
                    tvLoseW.setText("目标体重过低，建议调高一点");
                    tvLoseW.setTextColor(TargetWeightSetActivity.this.getResources().getColor(R.color.red));
                }else{
                    double showWeightValue = UnitFormatter.convertWeight(settingManager,curWeightKg - targetWeightKg);
                    tvLoseW.setText("将减去 "+String.format(Locale.UK, "%.1f",showWeightValue));
                    tvLoseW.setTextColor(TargetWeightSetActivity.this.getResources().getColor(R.color.textColor));
                }

            }
        });
    }

    @Override
    public void onDestroy() {
        // Unbinding before super clears the fields that initViews bound.
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    @Override
    public int getLayoutId2() {
        return R.layout.activity_circly_lose_weight;
    }

    @Override
    public void initData() {

    }

}
