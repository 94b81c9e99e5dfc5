/*
 * Screen for choosing how many days a weight-loss plan lasts. findViews reads the current and
 * target weights from the launching intent, asks StripedStand for the shortest and longest healthy
 * period, and preselects a value between them on a day ruler capped at 365. It shows the longest
 * period as advice and the shortest in a warning. The ruler listener keeps loseDay and the day
 * label in step, and the start button forwards both weights plus the label text to
 * LoseWeightTargetActivity and logs an analytics event.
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
import com.dornenex.nutritionscale.constants.StripedStand;
import com.zkk.view.rulerview.RulerView;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 功  能：设置减肥周期
 */

public class TargetWeightCircleActivity extends BaseActivity {

    @Bind(R.id.layout_back)
    LinearLayout layout_back;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.layout_right)
    LinearLayout layoutRight;
    @Bind(R.id.ruler_day)
    RulerView ruler_day;
    @Bind(R.id.tvStartLoseWeight)
    TextView tvStartLoseWeight;
    @Bind(R.id.tvAdviceLoseWeightDay)
    TextView tvAdviceLoseWeightDay;
    @Bind(R.id.tvLoseContent)
    TextView tvLoseContent;
    @Bind(R.id.tvLoseDay)
    TextView tvLoseDay;

    /**
     * Defaults only; findViews overwrites both weights from the intent, with 0 when an extra is
     * missing.
     */
    private double weightKg = 55.0;
    private double targetWeightKg = 55.0;
    private int loseDay = 30;
    private int bmrValue = 0;
    private static final int LW_TARGET_CIRCLE_MAX = 365;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_healthy_lose_weight;
    }

    @Override
    protected void init() {
    }

    @Override
    protected void findViews() {
        ButterKnife.bind(this);
        tvTitle.setText("设定减肥周期");
        layoutRight.setVisibility(View.GONE);

        weightKg = getIntent().getDoubleExtra("PARAMS_WEIGHT_KG", 0.0);
        // Read as a float because TargetWeightSetActivity puts its float targetWeightKg under this
        // key; reading it as a double would fall back to the default.
        targetWeightKg = getIntent().getFloatExtra("PARAMS_TARGET_WEIGHT_KG", 0.0f);
        bmrValue = getIntent().getIntExtra("BODY_FAT_BMR", 0);

        // Both bounds use the absolute weight difference, so the same computation applies whether
        // the target is below or above the current weight.
        int maxday = StripedStand.getMaxLoseWeightCircle(settingManager.getSex(),
                StripedStand.getBmrValue(settingManager, weightKg), Math.abs(weightKg - targetWeightKg));
        int minday = StripedStand.getMinLoseWeightCircle(settingManager.getSex(),
                StripedStand.getBmrValue(settingManager, weightKg),
                weightKg, Math.abs(weightKg - targetWeightKg));

        tvAdviceLoseWeightDay.setText(maxday + "");

        // Midpoint of the two bounds with integer division, e.g. minday 60 and maxday 121 give 61
        // / 2 + 60 = 90.
        loseDay = (maxday - minday) / 2 + minday;

        // When the longest period reaches 365, the preselection is pinned to 365 and the ruler
        // range widened to 1 to 730 days instead of using the midpoint.
        if (maxday >= LW_TARGET_CIRCLE_MAX) {
            loseDay = LW_TARGET_CIRCLE_MAX;
            ruler_day.setValue(LW_TARGET_CIRCLE_MAX, 1, LW_TARGET_CIRCLE_MAX * 2, 1);
            tvLoseDay.setText("365");
        } else {
            ruler_day.setValue(loseDay, 1, LW_TARGET_CIRCLE_MAX, 1);
            tvLoseDay.setText(loseDay + "");
        }
        tvLoseContent.setText("提示: 减肥周期不能低于" + minday + "天,过快减重将会影响到您的身体健康");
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

                Intent intent = new Intent(TargetWeightCircleActivity.this, LoseWeightTargetActivity.class);
                intent.putExtra("PARAMS_WEIGHT_KG", weightKg);
                intent.putExtra("PARAMS_TARGET_WEIGHT_KG", targetWeightKg);
                // The day count is passed as the label string, not loseDay; the ruler listener
                // keeps both holding the same number.
                intent.putExtra("PARAMS_WEIGHT_DAY", tvLoseDay.getText().toString().trim());
                startActivity(intent);

                Map<String, String> map = new HashMap();
                map.put("weight_loss_cycle", String.format(Locale.US,"%d", loseDay));
                clickEventCallBack("ST24_LW_PLAN_PERIOD_DETAIL",map);
            }
        });
        ruler_day.setOnValueChangeListener(new RulerView.OnValueChangeListener() {
            @Override
            public void onValueChange(float value) {
                loseDay = (int) value;
                // Dragging to 365 or beyond snaps the value back to 365 and resets the ruler to
                // the 1 to 730 range, the same state findViews sets for long periods.
                if (loseDay >= LW_TARGET_CIRCLE_MAX) {
                    loseDay = LW_TARGET_CIRCLE_MAX;
                    ruler_day.setValue(LW_TARGET_CIRCLE_MAX, 1, LW_TARGET_CIRCLE_MAX * 2, 1);
                    String valueStr = String.format(Locale.US,"%d",loseDay);
                    tvLoseDay.setText(valueStr);
                } else {
                    String valueStr = String.format(Locale.US,"%d",loseDay);
                    tvLoseDay.setText(valueStr);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Clears the bound view fields through the binder's unbind before the base class finishes
        // destruction.
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
