/*
 * Collects height, current weight and target weight through three ruler widgets and saves them.
 * initViews colors four of the six level views and loads stored values, initData resets
 * out-of-range values and fills the rulers in the user's display unit, and initEvents keeps the
 * fields updated as the rulers move. On confirm, onClick writes the user record and settings, then
 * opens WeeklyTargetActivity only when current weight is above target weight.
 */
package com.dornenex.nutritionscale.business.login;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.base.BaseActivity;
import com.dornenex.nutritionscale.entity.dbmodule.UserModel;
import com.zkk.view.rulerview.RulerView;

import unnamed.ActivityNavigator;
import unnamed.FatDataRepository;
import unnamed.MathHelper;
import unnamed.ToastUtils;
import unnamed.UnitFormatter;

public class BodyDataActivity extends BaseActivity {

    @Bind(R.id.level1)
    public View level1;
    @Bind(R.id.level2)
    public View level2;
    @Bind(R.id.level3)
    public View level3;
    @Bind(R.id.level4)
    public View level4;
    @Bind(R.id.level5)
    public View level5;
    @Bind(R.id.level6)
    public View level6;
    @Bind(R.id.ruler_height)
    public RulerView rulerHeight;
    @Bind(R.id.ruler_weight)
    public RulerView rulerWeight;

    @Bind(R.id.ruler_target_weight)
    public RulerView ruler_target_weight;
    @Bind(R.id.body_data_id_target_weight_txt_number)
    public TextView body_data_id_target_weight_txt_number;
    @Bind(R.id.body_data_id_weight_txt_number)
    public TextView body_data_id_weight_txt_number;
    @Bind(R.id.body_data_id_height_txt_number)
    public TextView body_data_id_height_txt_number;

    /**
     * Defaults used until settings are read; initData falls back to these same values when the
     * stored ones are out of range.
     */
    public int height = 160;
    public float targetWeight = 55f;
    public float weight = 60f;

    @Override
    public void initViews() {
        level1.setBackgroundColor(getResources().getColor(R.color.col_54C27B));
        level2.setBackgroundColor(getResources().getColor(R.color.col_54C27B));
        level3.setBackgroundColor(getResources().getColor(R.color.col_54C27B));
        level4.setBackgroundColor(getResources().getColor(R.color.col_54C27B));
        level5.setBackgroundColor(getResources().getColor(R.color.col_D8D8D8));
        level6.setBackgroundColor(getResources().getColor(R.color.col_D8D8D8));

        // These reads have to happen before initData, which clamps and displays these fields; in
        // the opposite order the defaults above would be shown.
        height = settingManager.getHeight();
        weight = settingManager.getWeight();
        targetWeight = settingManager.getTargetWeight();

    }

    @Override
    public void initData() {
        int unit = settingManager.getWeightUnit();

        // Bounds for both weight rulers: the 30 to 220 range that stored weights are checked
        // against, passed through UnitFormatter.toDisplayWeight so they match the unit the rulers
        // display.
        float min = UnitFormatter.toDisplayWeight(unit, 30);
        float max = UnitFormatter.toDisplayWeight(unit, 220);

        // Out-of-range values are replaced, not clipped: a stored height of 250 becomes 160, not
        // 220, and a stored weight of 25 becomes 60.
        if (height < 100 || height > 220) {
            height = 160;
        }
        this.height = height;
        rulerHeight.setValue(height, 100, 220, 1);
        body_data_id_height_txt_number.setText("" + height);

        if (weight < 30 || weight > 220) {
            weight = 60f;
        }
        this.weight = weight;
        // The stored value is converted for display; the label uses Java's float-to-string
        // conversion, so a whole number prints with a trailing .0.
        float offsetWeight = UnitFormatter.toDisplayWeight(unit, weight);

        rulerWeight.setValue(offsetWeight, min, max, 0.1f);
        body_data_id_weight_txt_number.setText(offsetWeight + "");

        if (targetWeight < 30 || targetWeight > 220) {
            targetWeight = 55f;
        }
        this.targetWeight = targetWeight;
        float offsetTargetWeight = UnitFormatter.toDisplayWeight(unit, targetWeight);

        ruler_target_weight.setValue(offsetTargetWeight, min, max, 0.1f);
        body_data_id_target_weight_txt_number.setText(offsetTargetWeight + "");


    }

    @Override
    public void initEvents() {

        rulerHeight.setOnValueChangeListener((current) -> {
            // The cast truncates, so a ruler reading of 165.7 stores and shows 165.
            height = (int) current;
            body_data_id_height_txt_number.setText(height + "");

        });

        rulerWeight.setOnValueChangeListener((current) -> {
            // The reading is kept in kg: unit 1 passes it through MathHelper.jinToKg, any other
            // unit than 0 counts as pounds.
            if (settingManager.getWeightUnit() == 0) {
                weight = current;
            } else if (settingManager.getWeightUnit() == 1) {
                weight = MathHelper.jinToKg(current);
            } else {
                weight = (float) UnitFormatter.toKg(UnitFormatter.UNIT_LB, current);
            }
            // The label shows the raw ruler reading in the display unit, while weight holds the
            // converted value that is later saved.
            body_data_id_weight_txt_number.setText(current + "");
        });

        // Same conversion as the weight ruler, so targetWeight and weight stay in one unit and can
        // be compared on confirm.
        ruler_target_weight.setOnValueChangeListener((current) -> {
            if (settingManager.getWeightUnit() == 0) {
                targetWeight = current;
            } else if (settingManager.getWeightUnit() == 1) {
                targetWeight = MathHelper.jinToKg(current);
            } else {
                targetWeight = (float) UnitFormatter.toKg(UnitFormatter.UNIT_LB, current);
            }
            body_data_id_target_weight_txt_number.setText(current + "");
        });

    }

    @OnClick({R.id.title_left_imageview, R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_left_imageview:
                ActivityNavigator.finishWithTransition(this);
                break;
            case R.id.tv_confirm:
                // The user record is touched only if a model exists for the current uid. Height,
                // and the sex and age of the previous step, are written here, before the weight
                // check, so they persist even when the check below rejects the input. Target weight
                // is written only when it passes that check.
                UserModel userModel = FatDataRepository.getUserByUid(settingManager.getUid());
                if (userModel != null) {
                    userModel.setBheigth(height);
                    if (weight > targetWeight) userModel.setTargetWeight(targetWeight);
                    userModel.setSex(String.valueOf(settingManager.getSex()));
                    userModel.setAgeYear(settingManager.getAge());
                    FatDataRepository.saveUser(userModel);
                }

                settingManager.setHeight(height);

                // The comparison is strict: weight 60 with target 60 fails, shows the toast and
                // keeps the user on this screen without saving weight or target to settings.
                if (weight > targetWeight) {
                    settingManager.setWeight(weight);
                    settingManager.setTargetWeight(targetWeight);

                    ActivityNavigator.startActivityByClass(this, WeeklyTargetActivity.class, false);
                } else {
                    ToastUtils.showToast(context, R.string.Target_body_weight_should);
                }

                break;
        }
    }

    /**
     * Layout that has to supply every id looked up in BodyDataActivity$$ViewBinder.
     */
    @Override
    public int getLayoutId2() {
        return R.layout.activity_body_data;
    }
}
