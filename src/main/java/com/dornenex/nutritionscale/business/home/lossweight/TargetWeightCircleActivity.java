/*
 * Lets the user choose how many days to spend losing weight. initViews reads the current and
 * target weights from the intent. It computes a suggested day count from diet alone and a shorter
 * minimum with exercise, shows the suggestion, and starts the ruler halfway between the two,
 * capped at 365. Moving the ruler updates loseDay and the label, clamping at 365. Start sends both
 * weights and the label's text to LoseWeightTargetActivity and logs the chosen period, without
 * closing this screen.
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

import unnamed.BodyIndexCalculator;

/**
 * 设定体重减肥
 *
 */

public class TargetWeightCircleActivity extends BaseActivity {
    @Bind(R.id.layout_back)
    public LinearLayout layout_back;//返回
    @Bind(R.id.tv_title)
    public TextView tvTitle;
    @Bind(R.id.layout_right)
    public LinearLayout layoutRight;
    @Bind(R.id.ruler_day)
    public RulerView ruler_day;//尺子
    @Bind(R.id.tvStartLoseWeight)
    public TextView tvStartLoseWeight;//开始减肥
    @Bind(R.id.tvAdviceLoseWeightDay)
    public TextView tvAdviceLoseWeightDay;//建议减肥天数
    @Bind(R.id.tvLoseContent)
    public TextView tvLoseContent;//内容
    @Bind(R.id.tvLoseDay)
    public TextView tvLoseDay;//下面的数字

    /**
     * These are starting values only. initViews overwrites all three, and a missing weight extra
     * becomes 0.
     */
    private int loseDay = 30;
    private double targetWeightKg = 55, weightKg = 55;


    @Override
    public void initData() {

    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
        tvTitle.setText("设定减肥周期");
        layoutRight.setVisibility(View.GONE);
        weightKg = getIntent().getDoubleExtra("PARAMS_WEIGHT_KG", 0);
        targetWeightKg = getIntent().getFloatExtra("PARAMS_TARGET_WEIGHT_KG", 0);
        //基础代谢
        getIntent().getIntExtra("BODY_FAT_BMR", 0);

        // The absolute difference makes a target above the current weight count like one below it:
        // 70 to 65 kg and 70 to 75 kg both pass 5.
        int day = BodyIndexCalculator.calculateDaysToLoseWeight(settingManager.getSex(), BodyIndexCalculator.getTdeeWithActivity(settingManager, weightKg), Math.abs(weightKg - targetWeightKg));
        //运动减重最少天数
        int sportDay = BodyIndexCalculator.calculateDaysWithExercise(settingManager.getSex(), BodyIndexCalculator.getTdeeWithActivity(settingManager, weightKg), weightKg, Math.abs(weightKg - targetWeightKg));

        // The number is turned into a String because setText with an int would be read as a
        // resource id.
        tvAdviceLoseWeightDay.setText("" + day);
        // The start value is the integer midpoint of the two estimates. For example, day 121 and
        // sportDay 60 give 61 / 2 = 30, plus 60, which is 90.
        loseDay = (day - sportDay) / 2 + sportDay;
        if (day < 365) {
            ruler_day.setValue(loseDay, 1, 365, 1);
            tvLoseDay.setText(loseDay + "");
        } else {
            // When the suggestion is a year or more, the start value is pinned at 365 and the
            // ruler is given the wider 730 argument.
            loseDay = 365;
            ruler_day.setValue(365, 1, 730, 1);
            tvLoseDay.setText("365");
        }
        // The ruler still accepts values below sportDay; this text is only a warning.
        tvLoseContent.setText("提示: 减肥周期不能低于" + sportDay + "天,过快减重将会影响到您的身体健康");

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

                Intent intent = new Intent(TargetWeightCircleActivity.this, LoseWeightTargetActivity.class);
                intent.putExtra("PARAMS_WEIGHT_KG", weightKg);
                intent.putExtra("PARAMS_TARGET_WEIGHT_KG", targetWeightKg);
                // The label's text is sent rather than loseDay, so the next screen gets exactly
                // what is shown.
                intent.putExtra("PARAMS_WEIGHT_DAY", tvLoseDay.getText().toString().trim());
                startActivity(intent);

                Map<String, String> params = new HashMap<>();
                // Locale.US keeps the number in ASCII digits whatever the device language, so the
                // tracked value has a stable format.
                params.put("weight_loss_cycle", String.format(Locale.US, "%d", loseDay));
                trackEventWithParams("ST24_LW_PLAN_PERIOD_DETAIL", params);
            }
        });
        ruler_day.setOnValueChangeListener(new RulerView.OnValueChangeListener() {
            @Override
            public void onValueChange(float value) {
                // The cast truncates, so a ruler value of 89.9 becomes 89 days.
                loseDay = (int) value;
                // Any value at or above 365 is pulled back to 365, and the ruler and label are
                // reset to match.
                if (loseDay >= 365) {
                    loseDay = 365;
                    ruler_day.setValue(365, 1, 730, 1);
                    tvLoseDay.setText(String.format(Locale.US, "%d", 365));
                } else {
                    tvLoseDay.setText(String.format(Locale.US, "%d", loseDay));
                }
            }
        });
    }


    @Override
    public void onDestroy() {
        // The views are unbound before the base class is destroyed, which clears the bound fields.
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    @Override
    public int getLayoutId2() {
        return R.layout.activity_healthy_lose_weight;
    }
}
