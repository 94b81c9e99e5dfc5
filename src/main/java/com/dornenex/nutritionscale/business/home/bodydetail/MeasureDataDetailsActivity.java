/*
 * Shows the current user's latest body-composition record. initViews styles the toolbar and the
 * status-bar strip. initData then loads the avatar, the weight change since the previous
 * measurement and the target weight before loadFatData picks a record. A record with a positive
 * fat value is expanded by buildFullBodyItems into up to eighteen rows, and any other record gets
 * the four rows of buildBasicBodyItems. Both builders fill the shared bodyItems list, which
 * updateWeightTipAndAdapter hands to a new BodyAdapter. A main-thread EventBus string event reruns
 * that path, and onResume and onPause time each visit for an analytics event.
 */
package com.dornenex.nutritionscale.business.home.bodydetail;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.adapter.BodyAdapter;
import com.dornenex.nutritionscale.base.BaseActivity;
import com.dornenex.nutritionscale.business.home.history.HistoricalDataActivity;
import com.dornenex.nutritionscale.entity.BodyItem;
import com.dornenex.nutritionscale.entity.dbmodule.HistoricalResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AccuracyConverter;
import unnamed.BodyIndexCalculator;
import unnamed.FatDataRepository;
import unnamed.ImageOptions;
import unnamed.LogUtils;
import unnamed.NumberFormatUtils;
import unnamed.StatusBarUtils;
import unnamed.UnitConverter;
import unnamed.UnitFormatter;
import unnamed.UserPrefs;

/**
 * Views are filled in by MeasureDataDetailsActivity$$ViewBinder. bodyItems is the one list that
 * both builders rewrite and that the adapter and the detail screen read, so its order is the order
 * of the rows and of the positions a click passes on.
 */
public class MeasureDataDetailsActivity extends BaseActivity {
    @Bind(R.id.oRVBody)
    public RecyclerView oRVBody;
    public ArrayList<BodyItem> bodyItems = new ArrayList<>();
    /**
     * resumeTime is stamped in onResume and pauseTime in onPause. durationSeconds is their
     * difference in whole seconds and is reset to zero on each resume.
     */
    public long durationSeconds = 0, resumeTime, pauseTime;
    @Bind(R.id.tv_title)
    public TextView tv_title;
    @Bind(R.id.iv_back)
    public ImageView iv_back;
    @Bind(R.id.iv_right_icon)
    public ImageView iv_right_icon;
    @Bind(R.id.civ_user_photo)
    public ImageView civUserPhoto;
    @Bind(R.id.tv_weight_difference_tip)
    public TextView tvWeightDifferenceTip;
    @Bind(R.id.iv_weight_difference_type_img)
    public ImageView ivWeightDifferenceTypeImg;
    @Bind(R.id.iv_weight_difference_value)
    public TextView ivWeightDifferenceValue;
    @Bind(R.id.tv_target_weight)
    public TextView tvTargetWeight;
    @Bind(R.id.tv_weight_change_tip)
    public TextView tvWeightChangeTip;
    @Bind(R.id.top_layout)
    public RelativeLayout rlayToolbar;
    @Bind(R.id.iv_title_bar_line)
    public ImageView ivTitleBarLine;
    @Bind(R.id.tv_weight_unit)
    public TextView tvWeightUnit;
    @Bind(R.id.view_bar)
    public View view_bar;

    public BodyAdapter adapter;
    /**
     * Signed change taken from the repository's weight comparison. Its sign picks the rising or
     * falling texts in updateWeightTipAndAdapter, while only its absolute value is displayed.
     */
    public double weightDifference;
    /**
     * weightKg and impedance come from the launching intent's extras and default to 0 when the
     * extra is absent.
     */
    public double weightKg;
    public int impedance;

    /**
     * Empty override; the status-bar area is instead covered by view_bar, which initViews sizes
     * and colors.
     */
    @Override
    public void initStatusBarStyle() {
    }

    @Override
    public int getLayoutId2() {
        return R.layout.activity_measure_data_details;
    }

    @Override
    public void initViews() {
        // Guarded because EventBus throws when the same subscriber registers twice. onDestroy does
        // the matching unregister.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // view_bar gets exactly the status bar's height, and both it and the toolbar get the same
        // color so they read as one band at the top.
        ViewGroup.LayoutParams layoutParams = view_bar.getLayoutParams();
        layoutParams.height = StatusBarUtils.getStatusBarHeight(this);
        view_bar.setLayoutParams(layoutParams);
        view_bar.setBackgroundColor(getResources().getColor(R.color.col_54c27b));
        rlayToolbar.setBackgroundColor(getResources().getColor(R.color.col_54c27b));
        // Fixed size tells RecyclerView that adapter content changes do not resize the list
        // itself; nested scrolling is turned off for this list.
        oRVBody.setHasFixedSize(true);
        oRVBody.setNestedScrollingEnabled(false);
        tv_title.setText(getString(R.string.body_data));
        tv_title.setTextColor(getResources().getColor(android.R.color.white));
        iv_back.setVisibility(View.VISIBLE);
        iv_back.setImageResource(R.mipmap.yyys_btn_back);
        iv_right_icon.setImageResource(R.mipmap.body_7);
    }

    @Override
    public void initData() {
        // Order matters here: the avatar and the weight difference are set before loadFatData,
        // because loadFatData builds the tip texts from weightDifference.
        ivTitleBarLine.setVisibility(View.GONE);
        loadUserPhoto();
        // The signed difference is kept in the field, but only its absolute value is formatted
        // with the pattern "0.00" and parsed back. So -1.2 and 1.2 display the same number, and
        // the up or down direction comes only from the tip texts.
        weightDifference = FatDataRepository.getWeightCompare(settingManager.getUid()).getValue();
        String formattedValue = NumberFormatUtils.format((float) Math.abs(weightDifference), "0.00");
        // The parse is wrapped so that a string that fails to parse skips only the difference
        // display, and the target weight and list still load.
        try {
            double difference = Double.parseDouble(formattedValue);
            UnitFormatter.displayWeightDifference(this, difference, ivWeightDifferenceValue, tvWeightUnit, settingManager);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // The stored target weight is converted for the user's unit. Unit code 0 then uses
        // target_weight and any other code uses target_weight_jin. The float is appended as text,
        // so 60 shows as "60.0".
        float targetWeight = settingManager.getTargetWeight();
        targetWeight = UnitFormatter.convertWeight(settingManager, targetWeight);
        if (settingManager.getWeightUnit() == 0) {
            tvTargetWeight.setText(String.format(getString(R.string.target_weight), targetWeight + ""));
        } else {
            tvTargetWeight.setText(String.format(getString(R.string.target_weight_jin), targetWeight + ""));
        }
        // A missing WEIGHT_DATA or IMPEDANCE_DATA extra leaves the value at 0 instead of failing.
        weightKg = getIntent().getDoubleExtra("WEIGHT_DATA", 0);
        impedance = getIntent().getIntExtra("IMPEDANCE_DATA", 0);
        LogUtils.d("**htWeightKg***" + weightKg + "***impedance**" + impedance);
        // Runs last because it also builds the adapter and the up or down texts from
        // weightDifference set above.
        loadFatData();
    }

    /**
     * Clears bodyItems, then appends one BodyItem per measurement in display order. Each item
     * carries an id, a name, formatted value text, an icon, a status label from
     * BodyIndexCalculator and a drawable chosen from that label, plus the raw inputs stored
     * through its Ht setters. A null record leaves the list empty.
     */
    public final void buildFullBodyItems(HistoricalResult.ObjBean.ListBean fatData) {
        bodyItems.clear();

        if (fatData != null) {
            // 验证关键字段，提供默认值
            int age = fatData.getAge() > 0 ? fatData.getAge() : settingManager.getAge();
            int sex = fatData.getSex();
            double height = fatData.getHeight() > 0 ? fatData.getHeight() : settingManager.getHeight();
            double weight = fatData.getWeightKg();

            // 1. 体重
            BodyItem weightItem = new BodyItem();
            weightItem.setId(0);
            weightItem.setName(getString(R.string.weight));
            String weightStatus = BodyIndexCalculator.getInstance(this).getStatusLabel(sex, (float) height, weight);
            weightItem.setBodyIndex(weightStatus);
            // The weight text goes through AccuracyConverter with the preferred unit's label and
            // the record's accuracy type, unlike the basic list, which uses formatValueWithSuffix.
            weightItem.setValue(AccuracyConverter.convertWithAccuracy(UnitConverter.getUnitLabel(UserPrefs.getInstance().getWeightUnit()), weight, fatData.getAccuracyType()));
            weightItem.setImgId(R.mipmap.weight_new);
            weightItem.setHtWeightKg(weight);
            weightItem.setHtSex(sex);
            weightItem.setHtHeightCm(height);
            weightItem.setBodyId(BodyIndexCalculator.getStatusDrawable(weightStatus, this));
            LogUtils.d("*******weight-->" + weightItem);
            bodyItems.add(weightItem);

            // 2.心率：未测量不显示
            int heartRate = fatData.getHeartRate();
            // The heart-rate row appears only for a positive reading. It has id 17 but is placed
            // second, so item ids are not list positions.
            if (heartRate > 0) {
                BodyItem heartItem = new BodyItem();
                heartItem.setId(17);
                heartItem.setName(getString(R.string.heart_name));
                heartItem.setHeartRate(heartRate);
                String heartStatus = BodyIndexCalculator.getInstance(this).getScoreText(heartRate);
                heartItem.setBodyIndex(heartStatus);
                heartItem.setValue(String.format("%d%s", heartRate, getString(R.string.heart_unit)));
                heartItem.setImgId(R.mipmap.home_ic_heart);
                heartItem.setBodyId(BodyIndexCalculator.getStatusDrawable(heartStatus, this));
                bodyItems.add(heartItem);
            }

            // 3. BMI
            BodyItem bmiItem = new BodyItem();
            bmiItem.setId(1);
            bmiItem.setName(getString(R.string.upper_bmi));
            // A stored positive BMI wins. Otherwise BMI is weight in kg over height in cm squared,
            // times 10000: 70 kg at 175 cm gives 70 / 30625 × 10000 ≈ 22.86, shown as "22.9".
            double bmi = fatData.getBmi() > 0 ? fatData.getBmi() : (weight / (height * height)) * 10000;
            bmiItem.setHtBMI(bmi);
            String bmiStatus = BodyIndexCalculator.getInstance(this).getBmiCategory(bmi);
            bmiItem.setBodyIndex(bmiStatus);
            // Formatting with Locale.UK keeps a '.' decimal separator whatever the device locale;
            // the other one-decimal values use the same locale.
            bmiItem.setValue(String.format(Locale.UK, "%.1f", bmi));
            bmiItem.setImgId(R.mipmap.bmi_new);
            bmiItem.setBodyId(BodyIndexCalculator.getStatusDrawable(bmiStatus, this));
            bodyItems.add(bmiItem);

            // 4. 基础代谢
            BodyItem bmrItem = new BodyItem();
            bmrItem.setHtSex(sex);
            bmrItem.setHtAge(age);
            bmrItem.setHtHeightCm(height);
            bmrItem.setHtWeightKg(weight);
            bmrItem.setId(2);
            bmrItem.setName(getString(R.string.bmr));
            String bmrStatus = BodyIndexCalculator.getInstance(this).getIdealWeightStatus(sex, age, weight, fatData.getMetabolize());
            bmrItem.setBodyIndex(bmrStatus);
            // The raw BMR field keeps only the int part of the metabolism value, while the
            // displayed text keeps one decimal plus the kcal suffix.
            bmrItem.setHtBMR((int) fatData.getMetabolize());
            bmrItem.setValue(String.format(Locale.UK, "%.1f", fatData.getMetabolize()) + getString(R.string.kcal));
            bmrItem.setImgId(R.mipmap.bmr_new);
            bmrItem.setBodyId(BodyIndexCalculator.getStatusDrawable(bmrStatus, this));
            bodyItems.add(bmrItem);

            // 5. 水分比例（%）
            BodyItem bodyItem1 = new BodyItem();
            bodyItem1.setId(3);
            bodyItem1.setName(getString(R.string.water));
            bodyItem1.setHtSex(sex);
            bodyItem1.setHtWaterPercentage(fatData.getWatercontent());
            String waterStatus = BodyIndexCalculator.getInstance(this).getStatusByWeightRange(sex, fatData.getWatercontent());
            bodyItem1.setBodyIndex(waterStatus);
            bodyItem1.setValue(String.format(Locale.UK, "%.1f", fatData.getWatercontent()) + "%");
            bodyItem1.setImgId(R.mipmap.water_new);
            bodyItem1.setBodyId(BodyIndexCalculator.getStatusDrawable(waterStatus, this));
            bodyItems.add(bodyItem1);

            // 6. 脂肪比例（%）
            BodyItem fatItem = new BodyItem();
            fatItem.setId(4);
            fatItem.setHtSex(sex);
            fatItem.setHtAge(age);
            fatItem.setHtBodyfatPercentage(fatData.getFat());
            fatItem.setName(getString(R.string.fat));
            String fatStatus = BodyIndexCalculator.getInstance(this).getFatStatusByAgeSex(sex, age, fatData.getFat());
            fatItem.setBodyIndex(fatStatus);
            fatItem.setValue(String.format(Locale.UK, "%.1f", fatData.getFat()) + "%");
            fatItem.setImgId(R.mipmap.fat_new);
            fatItem.setBodyId(BodyIndexCalculator.getStatusDrawable(fatStatus, this));
            bodyItems.add(fatItem);

            // 7. 肌肉
            BodyItem muscleItem = new BodyItem();
            muscleItem.setId(5);
            muscleItem.setHtSex(sex);
            muscleItem.setHtHeightCm(height);
            muscleItem.setHtMuscleKg(fatData.getMuscle());
            muscleItem.setName(getString(R.string.muscle));
            // Muscle, bone, fat mass, lean weight and standard weight are all formatted by
            // UnitFormatter.formatValue with the user's settings, not by a fixed pattern.
            String muscleStatus = BodyIndexCalculator.getInstance(this).getStatusByWeightEntity(sex, height, fatData.getMuscle());
            muscleItem.setBodyIndex(muscleStatus);
            muscleItem.setValue(UnitFormatter.formatValue(settingManager, fatData.getMuscle()));
            muscleItem.setImgId(R.mipmap.muscle_new);
            muscleItem.setBodyId(BodyIndexCalculator.getStatusDrawable(muscleStatus, this));
            bodyItems.add(muscleItem);

            //8. vfal
            BodyItem vfalItem = new BodyItem();
            vfalItem.setId(6);
            vfalItem.setHtVFAL(fatData.getVisceralfat());
            vfalItem.setName(getString(R.string.visceral_fat));
            String vfalStatus = BodyIndexCalculator.getInstance(this).getVisceralFatStatus(fatData.getVisceralfat());
            vfalItem.setBodyIndex(vfalStatus);
            vfalItem.setValue(fatData.getVisceralfat() + "");
            vfalItem.setImgId(R.mipmap.vfal_new);
            vfalItem.setBodyId(BodyIndexCalculator.getStatusDrawable(vfalStatus, this));
            bodyItems.add(vfalItem);

            //9.骨骼
            BodyItem boneItem = new BodyItem();
            boneItem.setId(7);
            boneItem.setHtSex(sex);
            boneItem.setHtBoneKg(fatData.getBones());
            boneItem.setHtWeightKg(weight);
            // The bone row reuses the bmi computed in the BMI block, so that block must stay ahead
            // of this one.
            boneItem.setHtBMI(bmi);
            boneItem.setName(getString(R.string.bone));
            String boneStatus = BodyIndexCalculator.getInstance(this).getLevelStatusByRange(sex, weight, fatData.getBones());
            boneItem.setBodyIndex(boneStatus);
            boneItem.setValue(UnitFormatter.formatValue(settingManager, fatData.getBones()));
            boneItem.setImgId(R.mipmap.bone_new);
            boneItem.setBodyId(BodyIndexCalculator.getStatusDrawable(boneStatus, this));
            bodyItems.add(boneItem);

            //10.蛋白质
            BodyItem proteinItem = new BodyItem();
            proteinItem.setId(8);
            proteinItem.setName(getString(R.string.protein));
            proteinItem.setHtSex(sex);
            proteinItem.setHtProteinPercentage(fatData.getProtein());
            String proteinStatus = BodyIndexCalculator.getInstance(this).getWaistStatus(fatData.getProtein());
            proteinItem.setBodyIndex(proteinStatus);
            proteinItem.setValue(String.format(Locale.UK, "%.1f", fatData.getProtein()) + "%");
            proteinItem.setImgId(R.mipmap.protein_new);
            proteinItem.setBodyId(BodyIndexCalculator.getStatusDrawable(proteinStatus, this));
            bodyItems.add(proteinItem);

            //11.肥胖程度
            BodyItem obeLevelItem = new BodyItem();
            obeLevelItem.setId(9);
            obeLevelItem.setHtBMI(bmi);
            obeLevelItem.setName(getString(R.string.obeLevel));
            // The obesity-level row shows the same BMI number as the BMI row, but it is graded by
            // the static getBmiGradeText instead of getBmiCategory.
            String obeLevelStatus = BodyIndexCalculator.getBmiGradeText(this, bmi);
            obeLevelItem.setValue(String.format(Locale.UK, "%.1f", bmi));
            obeLevelItem.setBodyIndex(obeLevelStatus);
            obeLevelItem.setImgId(R.mipmap.obs_new);
            obeLevelItem.setBodyId(BodyIndexCalculator.getStatusDrawable(obeLevelStatus, this));
            bodyItems.add(obeLevelItem);

            //12.皮下脂肪
            BodyItem subFatItem = new BodyItem();
            subFatItem.setId(10);
            subFatItem.setHtSex(sex);
            subFatItem.setHtBMI(fatData.getSubFat());
            subFatItem.setName(getString(R.string.subFat));
            String subFatStatus = BodyIndexCalculator.getInstance(this).getBmiStatus(sex, fatData.getSubFat());
            subFatItem.setBodyIndex(subFatStatus);
            subFatItem.setValue(String.format(Locale.UK, "%.1f", fatData.getSubFat()) + "%");
            subFatItem.setImgId(R.mipmap.sub_fat_new);
            subFatItem.setBodyId(BodyIndexCalculator.getStatusDrawable(subFatStatus, this));
            bodyItems.add(subFatItem);

            // 13. 脂肪重量（kg）
            BodyItem fatkgItem = new BodyItem();
            fatkgItem.setId(11);
            fatkgItem.setHtSex(sex);
            fatkgItem.setHtAge(age);
            fatkgItem.setHtWeightKg(weight);
            fatkgItem.setHtBodyfatPercentage(fatData.getFat());
            fatkgItem.setName(getString(R.string.body_data_item_fatkg));
            // Fat mass is weight times fat percent divided by 100: 70 kg at 20.0 % gives 14.0 kg.
            // The status check then receives both the fat mass and the total weight.
            double fatKg = (weight * fatData.getFat()) * 0.01;
            fatkgItem.setHtBodyfatKg(fatKg);
            String fatKgStatus = BodyIndexCalculator.getInstance(this).getStatusByFatEntity(fatkgItem.getHtSex(), fatkgItem.getHtAge(), fatKg, weight);
            fatkgItem.setBodyIndex(fatKgStatus);
            fatkgItem.setValue(UnitFormatter.formatValue(settingManager, fatKg));
            fatkgItem.setImgId(R.mipmap.stsj_ic_zfl);
            fatkgItem.setBodyId(BodyIndexCalculator.getStatusDrawable(fatKgStatus, this));
            bodyItems.add(fatkgItem);

            //14.去脂体重
            BodyItem noFatWeightItem = new BodyItem();
            // This row and the four after it get no status label and no status drawable, only a
            // name, a value and an icon.
            noFatWeightItem.setId(12);
            noFatWeightItem.setName(getString(R.string.noFatWeight));
            noFatWeightItem.setHtIdealWeightKg(fatData.getNofatWeight());
            // The lean weight is first rounded to one decimal in the US locale, so
            // Double.parseDouble always sees a '.' separator. For example, 52.36 becomes "52.4"
            // and then 52.4 before unit formatting.
            String noFatWeightValue = String.format(Locale.US, "%.1f", fatData.getNofatWeight());
            noFatWeightItem.setValue(UnitFormatter.formatValue(settingManager, Double.parseDouble(noFatWeightValue)));
            noFatWeightItem.setImgId(R.mipmap.nofat_weight_new);
            bodyItems.add(noFatWeightItem);

            //15.身体年龄
            BodyItem bodyAgeItem = new BodyItem();
            bodyAgeItem.setId(13);
            bodyAgeItem.setName(getString(R.string.bodyAge));
            // Body age and body score are shown with fixed literal suffixes rather than string
            // resources.
            bodyAgeItem.setValue(fatData.getBodyAge() + "岁");
            bodyAgeItem.setImgId(R.mipmap.bodyage_new);
            bodyItems.add(bodyAgeItem);

            //16.身体类型
            BodyItem bodyTypeItem = new BodyItem();
            bodyTypeItem.setId(14);
            bodyTypeItem.setName(getString(R.string.bodyType));
            bodyTypeItem.setValue(BodyIndexCalculator.getInstance(this).getBodyTypeText(fatData.getBodyType()));
            bodyTypeItem.setImgId(R.mipmap.bodytype_new);
            bodyItems.add(bodyTypeItem);

            //17.标准体重
            BodyItem standardWeightItem = new BodyItem();
            standardWeightItem.setId(15);
            standardWeightItem.setName(getString(R.string.idealWeight));
            double standardWeight = fatData.getStandardWeight();
            standardWeightItem.setValue(UnitFormatter.formatValue(settingManager, standardWeight));
            standardWeightItem.setImgId(R.mipmap.standard_weight_new);
            bodyItems.add(standardWeightItem);

            //18.身体评分
            BodyItem bodyScoreItem = new BodyItem();
            bodyScoreItem.setId(16);
            bodyScoreItem.setName(getString(R.string.bodyGrade));
            bodyScoreItem.setValue(fatData.getBodyScore() + "分");
            bodyScoreItem.setImgId(R.mipmap.bodyscore_new);
            bodyItems.add(bodyScoreItem);
        }
    }

    /**
     * Used when the record has no positive fat value. Clears bodyItems and adds weight, BMI,
     * obesity level and standard weight with ids -1 to 2, using the same age and height fallback
     * and the same BMI formula as the full list. A null record leaves the list empty.
     */
    public final void buildBasicBodyItems(HistoricalResult.ObjBean.ListBean fatData) {
        bodyItems.clear();

        if (fatData != null) {
            // 验证关键字段，提供默认值
            int age = fatData.getAge() > 0 ? fatData.getAge() : settingManager.getAge();
            int sex = fatData.getSex();
            double height = fatData.getHeight() > 0 ? fatData.getHeight() : settingManager.getHeight();
            double weight = fatData.getWeightKg();

            //体重
            BodyItem weightItem = new BodyItem();
            weightItem.setId(-1);
            weightItem.setName(getString(R.string.weight));
            String weightStatus = BodyIndexCalculator.getInstance(this).getStatusLabel(sex, (float) height, weight);
            weightItem.setBodyIndex(weightStatus);
            // Weight here is formatted through the user preferences with an empty suffix, not
            // through the accuracy conversion of the full list.
            weightItem.setValue(UnitFormatter.formatValueWithSuffix(UserPrefs.getInstance(context), weight, ""));
            weightItem.setImgId(R.mipmap.weight_new);
            weightItem.setHtWeightKg(fatData.getWeightKg());
            weightItem.setHtSex(sex);
            weightItem.setHtHeightCm(height);
            weightItem.setBodyId(BodyIndexCalculator.getStatusDrawable(weightStatus, this));
            bodyItems.add(weightItem);

            // BMI
            BodyItem bmiItem = new BodyItem();
            bmiItem.setId(0);
            bmiItem.setName(getString(R.string.upper_bmi));
            double bmi = fatData.getBmi() > 0 ? fatData.getBmi() : (weight / (height * height)) * 10000;
            bmiItem.setHtBMI(bmi);
            String bmiStatus = BodyIndexCalculator.getInstance(this).getBmiCategory(bmi);
            bmiItem.setBodyIndex(bmiStatus);
            bmiItem.setValue(String.format(Locale.UK, "%.1f", bmi));
            bmiItem.setImgId(R.mipmap.bmi_new);
            bmiItem.setBodyId(BodyIndexCalculator.getStatusDrawable(bmiStatus, this));
            bodyItems.add(bmiItem);

            //肥胖程度
            BodyItem obeLevelItem = new BodyItem();
            obeLevelItem.setId(1);
            obeLevelItem.setHtBMI(bmi);
            obeLevelItem.setName(getString(R.string.obeLevel));
            String obeLevelStatus = BodyIndexCalculator.getBmiGradeText(this, bmi);
            obeLevelItem.setValue(String.format(Locale.UK, "%.1f", bmi));
            obeLevelItem.setImgId(R.mipmap.obs_new);
            obeLevelItem.setBodyIndex(obeLevelStatus);
            obeLevelItem.setBodyId(BodyIndexCalculator.getStatusDrawable(obeLevelStatus, this));
            bodyItems.add(obeLevelItem);

            //标准体重
            BodyItem standardWeightItem = new BodyItem();
            standardWeightItem.setId(2);
            standardWeightItem.setName(getString(R.string.idealWeight));
            double standardWeight = fatData.getStandardWeight();
            standardWeightItem.setValue(UnitFormatter.formatValue(settingManager, standardWeight));
            standardWeightItem.setImgId(R.mipmap.standard_weight_new);
            bodyItems.add(standardWeightItem);
        }
    }

    /**
     * A zero or positive difference takes the rising tip, up icon and "rising" sentence; only a
     * negative one takes the falling set. Each view is null-checked, so a view that is not bound
     * is skipped.
     */
    public final void updateWeightTipAndAdapter() {
        if (weightDifference >= 0) {
            if (tvWeightChangeTip != null) {
                tvWeightChangeTip.setText(R.string.weight_difference_tip3);
            }
            if (ivWeightDifferenceTypeImg != null) {
                ivWeightDifferenceTypeImg.setImageResource(R.mipmap.stsj_ic_up);
            }
            if (tvWeightDifferenceTip != null) {
                tvWeightDifferenceTip.setText(settingManager.getUsername() + "您的体重比上次上升了");
            }
        } else {
            if (tvWeightChangeTip != null) {
                tvWeightChangeTip.setText(R.string.weight_difference_tip2);
            }
            if (ivWeightDifferenceTypeImg != null) {
                ivWeightDifferenceTypeImg.setImageResource(R.mipmap.stsj_ic_down);
            }
            if (tvWeightDifferenceTip != null) {
                tvWeightDifferenceTip.setText(settingManager.getUsername() + "您的体重比上次下降了");
            }
        }

        // A fresh adapter over the same list is made on every call, so a refresh replaces the
        // previous adapter instead of notifying it.
        adapter = new BodyAdapter(MeasureDataDetailsActivity.this, bodyItems);
        if (oRVBody != null) {
            oRVBody.setAdapter(adapter);
        }

        // The click handler is attached only when the list has items at this moment. It sends the
        // whole list and the tapped position to BodyFatDetailsActivity, so the position must index
        // bodyItems.
        if (adapter != null && bodyItems != null && !bodyItems.isEmpty()) {
            adapter.setOnItemClickListener((parent, view, position, id) -> {
                Intent intent = new Intent(MeasureDataDetailsActivity.this, BodyFatDetailsActivity.class);
                intent.putParcelableArrayListExtra("BODY_FAT_DETAIL", bodyItems);
                intent.putExtra("BODY_FAT_CURRENT", position);
                startActivity(intent);
            });
        }
    }

    @Override
    public void initEvents() {
    }

    /**
     * A non-empty photo URL is loaded by Glide with the avatar options. Otherwise a fixed image is
     * chosen for sex code 1 and another for any other code. Any exception is printed and leaves
     * the photo as it was.
     */
    public final void loadUserPhoto() {
        try {
            String photoUrl = settingManager.getImgUrl();
            if (!TextUtils.isEmpty(photoUrl)) {

                Glide.with(this)
                        .load(photoUrl)
                        .apply(ImageOptions.getAvatarOptions(settingManager))
                        .into(civUserPhoto);
            } else {
                civUserPhoto.setImageResource(settingManager.getSex() == 1 ? R.mipmap.nan_select : R.mipmap.nu_select);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载脂肪数据并构建体成分项列表
     * 该方法会根据是否包含脂肪数据来选择性地构建基础或完整的体成分项列表
     */
    public final void loadFatData() {
        // 获取用户的第一条脂肪数据
        HistoricalResult.ObjBean.ListBean fatData = FatDataRepository.getFirstFatData(settingManager.getUid());
        LogUtils.i("jdoe_ fatData = " + fatData);
        // When no record is found the list is not cleared, so on first load it stays empty and on
        // a refresh the earlier rows remain. The adapter is rebuilt in both cases.
        if (fatData != null) {
            // 根据是否包含脂肪数据构建相应列表
            double fat = fatData.getFat();
            // fat > 0 is the only switch, so a record with fat 0 or below gets the four-row list
            // even if other fields are filled.
            if (fat > 0) {
                buildFullBodyItems(fatData); // 包含脂肪数据时构建完整列表
            } else {
                buildBasicBodyItems(fatData); // 不包含脂肪数据时构建基础列表
            }
        }
        updateWeightTipAndAdapter();
    }

    @OnClick({R.id.iv_right_icon, R.id.layout_back})
    public void onClick(View view) {
        // Both ids are wired by the ViewBinder: the right icon opens HistoricalDataActivity and
        // layout_back finishes this screen. Any other id does nothing.
        switch (view.getId()) {
            case R.id.iv_right_icon:
                Intent intent = new Intent(MeasureDataDetailsActivity.this, HistoricalDataActivity.class);
                startActivity(intent);
                break;
            case R.id.layout_back:
                finish();
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the guarded register in initViews, so no events reach a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Runs on the main thread because it updates views. Only the "REFRESH_TWO_RECENTLY_DATA"
     * string is handled: it repeats the difference display from initData and then reloads the list
     * and tips.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        if (event.equals("REFRESH_TWO_RECENTLY_DATA")) {
            weightDifference = FatDataRepository.getWeightCompare(settingManager.getUid()).getValue();
            String formattedValue = NumberFormatUtils.format((float) Math.abs(weightDifference), "0.00");
            double difference = Double.parseDouble(formattedValue);
            UnitFormatter.displayWeightDifference(this, difference, ivWeightDifferenceValue, tvWeightUnit, settingManager);
            loadFatData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The duration is in whole seconds by integer division, so 12,345 ms gives 12. It is sent
        // as a US-locale digit string under the "duration" key on every pause.
        this.pauseTime = System.currentTimeMillis();
        this.durationSeconds = (this.pauseTime - this.resumeTime) / 1000L;
        Map<String, String> map = new HashMap<>();
        map.put("duration", String.format(Locale.US, "%d", this.durationSeconds));
        trackEventWithParams("ST07_LATEST_REPORT_DURATION", map);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resetting here and stamping the time makes each visit measured on its own, from this
        // resume to the next pause.
        this.durationSeconds = 0L;
        this.resumeTime = System.currentTimeMillis();
    }

}
