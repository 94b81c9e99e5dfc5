/*
 * Shows one body-composition report built from a weight and impedance reading passed in the
 * launching Intent. init combines those extras with the user's stored height, sex and age in
 * HTPeopleGeneral, then fills mSelect with BodyItem rows: sixteen metrics when
 * getBodyfatParameters() returns 0, otherwise four rows covering weight, BMI, obesity level and
 * ideal weight. The list feeds a BodyAdapter on the recycler view, and tapping a row hands the
 * whole list plus the tapped position to BodyFatDetailsActivity. The title-bar buttons either
 * close the screen or replace it with the history screen.
 */
package com.dornenex.nutritionscale.ui.version2;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;
import com.holtek.libHTBodyfat.HTPeopleGeneral;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.adapter.BodyAdapter;
import com.dornenex.nutritionscale.common.StripedStand;
import com.dornenex.nutritionscale.entity.BodyItem;
import com.dornenex.nutritionscale.ui.BaseActivity;
import com.dornenex.nutritionscale.ui.HistoricalDataActivity;
import com.dornenex.nutritionscale.utils.MyUtil;
import unnamed.ActivityNavigator;

import java.util.ArrayList;
import java.util.Locale;

import org.xutils.common.util.LogUtil;

/**
 * 测量出来的各项数据
 */
public class MeasureDataDetailsActivity extends BaseActivity {
    /**
     * These four views are assigned by MeasureDataDetailsActivity$$ViewBinder during
     * ButterKnife.bind in findViews and set back to null by ButterKnife.unbind in onDestroy, so
     * they are only usable between those two calls.
     */
    @Bind(R.id.oRVBody)
    ObservableRecyclerView oRVBody;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.iv_right_icon)
    ImageView iv_right_icon;


    /**
     * Created on the first pass through init; if init ran again with an adapter already present,
     * the list would be passed through setData instead of building a new adapter.
     */
    private BodyAdapter mAdapter;
    /**
     * Rows in display order. The same list object is held by the adapter and sent as the Intent
     * extra for the detail screen, and the builders only append to it, so each init call adds rows
     * after any already present.
     */
    private ArrayList<BodyItem> mSelect = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_measure_data_details;
    }

    @Override
    protected void findViews() {
        // Must come first: the lines below dereference the bound views, which are still null until
        // bind runs.
        ButterKnife.bind(this);
        oRVBody.setHasFixedSize(true);
        oRVBody.setNestedScrollingEnabled(false);
        tv_title.setText("最新报告");
        iv_back.setVisibility(View.VISIBLE);
        iv_right_icon.setImageResource(R.mipmap.body_7);
    }

    @Override
    protected void init() {
        // Both extras default to 0 when absent, so a missing reading reaches HTPeopleGeneral as
        // zero weight or zero impedance instead of failing here.
        double bodyWeight = getIntent().getDoubleExtra("WEIGHT_DATA", 0);
        int imp = getIntent().getIntExtra("IMPEDANCE_DATA", 0);

        LogUtil.e("**htWeightKg***" + bodyWeight + "***impedance**" + imp);
        //计算得到的实体类
        HTPeopleGeneral bodyFat = new HTPeopleGeneral(bodyWeight,
                settingManager.getHeight(),
                settingManager.getSex(),
                settingManager.getAge(),
                imp);

        // A result of 0 selects the full report; any other result gets the reduced list, which
        // grades only weight, BMI and obesity level.
        if (bodyFat.getBodyfatParameters() == 0) {
            initBodyIndex(bodyFat);
        } else {
            initBodyIndexError(bodyFat);
        }

        LogUtil.e("****mSelect***" + mSelect);
        if (mAdapter == null) {
            mAdapter = new BodyAdapter(this, mSelect);
            oRVBody.setAdapter(mAdapter);
        } else {
            LogUtil.e("****mSelect***" + mSelect);
            mAdapter.setData(mSelect);
        }

        // With no rows there is nothing to tap, so no item listener is installed.
        if (mAdapter == null || mSelect == null || mSelect.isEmpty()) {
            return;
        }

        mAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MeasureDataDetailsActivity.this, BodyFatDetailsActivity.class);
                // The detail screen receives every row, not just the tapped one, along with the
                // index of the tapped row.
                intent.putParcelableArrayListExtra("BODY_FAT_DETAIL", mSelect);
                intent.putExtra("BODY_FAT_CURRENT", position);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void setListeners() {

    }

    /**
     * Handles both views wired in the ViewBinder; any other id falls through the switch and does
     * nothing.
     */
    @OnClick({R.id.layout_back, R.id.iv_right_icon})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_back://返回
                ActivityNavigator.finishWithTransition(this);
                break;
            case R.id.iv_right_icon://历史记录
                Intent intent = new Intent(this, HistoricalDataActivity.class);
                // finish() removes this screen right after launching the history screen, so going
                // back from history does not return here.
                startActivityForResult(intent, 1009);
                finish();
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after the base class teardown and sets the bound view fields back to null.
        ButterKnife.unbind(this);
    }

    /**
     * Builds the full report with ids 0 to 15 in display order. Graded rows (ids 0 to 10) store
     * the formatted value, a level string from StripedStand, a background chosen from that level,
     * and the raw inputs that level was computed from, so those inputs travel with the row to the
     * detail screen. Rows 11 to 15 carry only a name, value and icon.
     */
    private void initBodyIndex(HTPeopleGeneral bodyFat) {

        BodyItem weight = new BodyItem();
        weight.setId(0);
        weight.setName(getString(R.string.weight));
        // The height is cast to float for weightLevel; the unrounded values are also kept on the
        // row below.
        String weightLevel = StripedStand.getInstance(this).weightLevel(bodyFat.htSex, (float) bodyFat.htHeightCm, bodyFat.htWeightKg);
        weight.setBodyIndex(weightLevel);
        weight.setValue(MyUtil.getWeight(settingManager, bodyFat.htWeightKg));
        weight.setImgId(R.mipmap.weight_new);
        weight.setHtWeightKg(bodyFat.htWeightKg);
        weight.setHtSex(bodyFat.htSex);
        weight.setHtHeightCm(bodyFat.htHeightCm);
        weight.setBodyId(StripedStand.getBackgroundByDetail(weightLevel, this));
        mSelect.add(weight);

        BodyItem bmi = new BodyItem();
        bmi.setId(1);
        bmi.setName(getString(R.string.upper_bmi));
        bmi.setHtBMI(bodyFat.htBMI);
        String bmiLevel = StripedStand.getInstance(this).bmiLevel(bodyFat.htBMI);
        bmi.setBodyIndex(bmiLevel);
        // Locale.UK fixes the decimal separator as a period whatever the device language: a BMI of
        // 22.46 is shown as "22.5".
        bmi.setValue(String.format(Locale.UK, "%.1f", bodyFat.htBMI));
        bmi.setImgId(R.mipmap.bmi_new);
        bmi.setBodyId(StripedStand.getBackgroundByDetail(bmiLevel, this));
        mSelect.add(bmi);

        BodyItem bmr = new BodyItem();
        bmr.setHtSex(bodyFat.htSex);
        bmr.setHtAge(bodyFat.htAge);
        bmr.setHtHeightCm(bodyFat.htHeightCm);
        bmr.setHtWeightKg(bodyFat.htWeightKg);
        bmr.setHtBMR(bodyFat.htBMR);
        bmr.setId(2);
        bmr.setName(getString(R.string.bmr));
        String bmrLevel = StripedStand.getInstance(this).bmrLevel(bodyFat.htSex, bodyFat.htAge, bodyFat.htWeightKg, bodyFat.htBMR);
        bmr.setBodyIndex(bmrLevel);
        // BMR is appended to the kcal string without number formatting, unlike the percentage
        // rows.
        bmr.setValue(bodyFat.htBMR + getString(R.string.kcal));
        bmr.setImgId(R.mipmap.bmr_new);
        bmr.setBodyId(StripedStand.getBackgroundByDetail(bmrLevel, this));
        mSelect.add(bmr);

        BodyItem water = new BodyItem();
        water.setId(3);
        water.setName(getString(R.string.water));
        water.setHtSex(bodyFat.htSex);
        water.setHtWaterPercentage(bodyFat.htWaterPercentage);
        String waterLevel = StripedStand.getInstance(this).waterLevel(bodyFat.htSex, bodyFat.htWaterPercentage);
        water.setBodyIndex(waterLevel);
        water.setValue(String.format(Locale.UK, "%.1f", bodyFat.htWaterPercentage) + "%");
        water.setImgId(R.mipmap.water_new);
        water.setBodyId(StripedStand.getBackgroundByDetail(waterLevel, this));
        mSelect.add(water);

        BodyItem fat = new BodyItem();
        fat.setId(4);
        fat.setHtSex(bodyFat.htSex);
        fat.setHtAge(bodyFat.htAge);
        fat.setHtBodyfatPercentage(bodyFat.htBodyfatPercentage);
        fat.setName(getString(R.string.fat));
        String fatLevel = StripedStand.getInstance(this).bftLevel(bodyFat.htSex, bodyFat.htAge, bodyFat.htBodyfatPercentage);
        fat.setBodyIndex(fatLevel);
        fat.setValue(String.format(Locale.UK, "%.1f", bodyFat.htBodyfatPercentage) + "%");
        fat.setImgId(R.mipmap.fat_new);
        fat.setBodyId(StripedStand.getBackgroundByDetail(fatLevel, this));
        mSelect.add(fat);

        BodyItem muscle = new BodyItem();
        muscle.setId(5);
        muscle.setHtSex(bodyFat.htSex);
        muscle.setHtHeightCm(bodyFat.htHeightCm);
        muscle.setHtMuscleKg(bodyFat.htMuscleKg);
        muscle.setName(getString(R.string.muscle));
        String muscleLevel = StripedStand.getInstance(this).muscleLevel(bodyFat.htSex, bodyFat.htHeightCm, bodyFat.htMuscleKg);
        muscle.setBodyIndex(muscleLevel);
        muscle.setValue(MyUtil.getWeight(settingManager, bodyFat.htMuscleKg));
        muscle.setImgId(R.mipmap.muscle_new);
        muscle.setBodyId(StripedStand.getBackgroundByDetail(muscleLevel, this));
        mSelect.add(muscle);

        BodyItem vfal = new BodyItem();// 内脏脂肪
        vfal.setId(6);
        vfal.setHtVFAL(bodyFat.htVFAL);
        vfal.setName(getString(R.string.visceral_fat));
        String visceral = StripedStand.getInstance(this).visceralLevel(bodyFat.htVFAL);
        vfal.setBodyIndex(visceral);
        // Visceral fat level is shown as the library value converted directly to text, with no
        // rounding.
        vfal.setValue(bodyFat.htVFAL + "");
        vfal.setImgId(R.mipmap.vfal_new);
        vfal.setBodyId(StripedStand.getBackgroundByDetail(visceral, this));
        mSelect.add(vfal);

        BodyItem bone = new BodyItem();   //骨量
        bone.setId(7);
        bone.setHtSex(bodyFat.htSex);
        bone.setHtBoneKg(bodyFat.htBoneKg);
        bone.setHtWeightKg(bodyFat.htWeightKg);
        bone.setHtBMI(bodyFat.htBMI);
        bone.setName(getString(R.string.bone));
        String boneLevel = StripedStand.getInstance(this).boneLevel(bodyFat.htSex, bodyFat.htWeightKg, bodyFat.htBoneKg);
        bone.setBodyIndex(boneLevel);
        bone.setValue(MyUtil.getWeight(settingManager, bodyFat.htBoneKg));
        bone.setImgId(R.mipmap.bone_new);
        bone.setBodyId(StripedStand.getBackgroundByDetail(boneLevel, this));
        mSelect.add(bone);

        BodyItem protein = new BodyItem();
        protein.setId(8);
        protein.setName(getString(R.string.protein));
        protein.setHtSex(bodyFat.htSex);
        protein.setHtProteinPercentage(bodyFat.htProteinPercentage);
        String proteinLevel = StripedStand.getInstance(this).getProtein(bodyFat.htProteinPercentage);
        protein.setBodyIndex(proteinLevel);
        protein.setValue(String.format(Locale.UK, "%.1f", bodyFat.htProteinPercentage) + "%");
        protein.setImgId(R.mipmap.protein_new);
        protein.setBodyId(StripedStand.getBackgroundByDetail(proteinLevel, this));
        mSelect.add(protein);

        BodyItem obeLevel = new BodyItem();
        obeLevel.setId(9);
        obeLevel.setHtBMI(bodyFat.htBMI);
        obeLevel.setName(getString(R.string.obeLevel));
        String obeLevelDetail = StripedStand.getObsLevelDetail(this, bodyFat.htBMI);
        obeLevel.setValue(String.format(Locale.UK, "%.1f", bodyFat.htBMI));
        obeLevel.setBodyIndex(obeLevelDetail);
        obeLevel.setImgId(R.mipmap.obs_new);
        obeLevel.setBodyId(StripedStand.getBackgroundByDetail(obeLevelDetail, this));
        mSelect.add(obeLevel);

        BodyItem subFat = new BodyItem();
        subFat.setId(10);
        subFat.setHtSex(bodyFat.htSex);
        // Subcutaneous fat is taken as two thirds of the body-fat percentage and stored in the
        // row's BMI slot: 24.0 % body fat gives 16.0, shown as "16.0" with no percent sign.
        subFat.setHtBMI(2.0 * bodyFat.htBodyfatPercentage / 3.0);
        LogUtil.e("**皮下脂肪*htBMI**" + bodyFat.htBMI);
        subFat.setName(getString(R.string.subFat));
        String subFatLevel = StripedStand.getInstance(this).subFatLevel(bodyFat.htSex, 2.0 * bodyFat.htBodyfatPercentage / 3.0);
        subFat.setBodyIndex(subFatLevel);
        subFat.setValue(String.format(Locale.UK, "%.1f", 2.0 * bodyFat.htBodyfatPercentage / 3.0));
        subFat.setImgId(R.mipmap.sub_fat_new);
        subFat.setBodyId(StripedStand.getBackgroundByDetail(subFatLevel, this));
        mSelect.add(subFat);

        BodyItem noFatWeight = new BodyItem();
        noFatWeight.setId(11);
        noFatWeight.setName(getString(R.string.noFatWeight));
        // Fat-free mass is weight times the non-fat share: 70 kg at 20 % body fat gives 70 × 0.8 =
        // 56 kg. The result is stored through setHtIdealWeightKg.
        double noFatKg = bodyFat.htWeightKg * (1 - bodyFat.htBodyfatPercentage / 100);
        noFatWeight.setHtIdealWeightKg(noFatKg);
        noFatWeight.setValue(MyUtil.getWeight(settingManager, noFatKg));
        noFatWeight.setImgId(R.mipmap.nofat_weight_new);
        mSelect.add(noFatWeight);

        BodyItem bodyAge = new BodyItem();
        bodyAge.setId(12);
        bodyAge.setName(getString(R.string.bodyAge));
        // Body age and score are shown as the raw library values with a fixed unit suffix and no
        // level or background.
        bodyAge.setValue(bodyFat.htBodyAge + "岁");
        bodyAge.setImgId(R.mipmap.bodyage_new);
        mSelect.add(bodyAge);

        BodyItem bodyType = new BodyItem();
        bodyType.setId(13);
        bodyType.setName(getString(R.string.bodyType));
        bodyType.setValue(StripedStand.getInstance(this).getBodyfatType(bodyFat.htBodyType));
        bodyType.setImgId(R.mipmap.bodytype_new);
        mSelect.add(bodyType);

        BodyItem idealWeight = new BodyItem();
        idealWeight.setId(14);
        idealWeight.setName(getString(R.string.idealWeight));
        // Ideal weight is 21.75 × height² with height converted from cm to m: 170 cm gives 21.75 ×
        // 2.89 = 62.8575 kg before MyUtil.getWeight formats it in the user's unit.
        double Standardweight = 21.75 * bodyFat.htHeightCm * bodyFat.htHeightCm / 10000.0;
        idealWeight.setValue(MyUtil.getWeight(settingManager, Standardweight));
        idealWeight.setImgId(R.mipmap.standard_weight_new);
        mSelect.add(idealWeight);

        BodyItem bodyGrade = new BodyItem();
        bodyGrade.setId(15);
        bodyGrade.setName(getString(R.string.bodyGrade));
        bodyGrade.setValue(bodyFat.htBodyScore + "分");
        bodyGrade.setImgId(R.mipmap.bodyscore_new);
        mSelect.add(bodyGrade);
    }


    /**
     * Builds the reduced four-row report used when getBodyfatParameters() is not 0. Its rows are
     * built the same way as their counterparts in the full report, but it uses different ids and a
     * different source for height in the ideal-weight row.
     */
    private void initBodyIndexError(HTPeopleGeneral bodyFat) {

        BodyItem weight = new BodyItem();
        // Ids here run from -1 to 2 instead of reusing the full report's ids, so code keyed on id
        // sees different numbers for the same metric.
        weight.setId(-1);
        weight.setName(getString(R.string.weight));
        String weightLevel = StripedStand.getInstance(this).weightLevel(bodyFat.htSex, (float) bodyFat.htHeightCm, bodyFat.htWeightKg);
        weight.setBodyIndex(weightLevel);
        weight.setValue(MyUtil.getWeight(settingManager, bodyFat.htWeightKg));
        weight.setImgId(R.mipmap.weight_new);
        weight.setHtWeightKg(bodyFat.htWeightKg);
        weight.setHtSex(bodyFat.htSex);
        weight.setHtHeightCm(bodyFat.htHeightCm);
        weight.setBodyId(StripedStand.getBackgroundByDetail(weightLevel, this));
        mSelect.add(weight);

        BodyItem bmi = new BodyItem();
        bmi.setId(0);
        bmi.setName(getString(R.string.upper_bmi));
        bmi.setHtBMI(bodyFat.htBMI);
        String bmiLevel = StripedStand.getInstance(this).bmiLevel(bodyFat.htBMI);
        bmi.setBodyIndex(bmiLevel);
        bmi.setValue(String.format(Locale.UK, "%.1f", bodyFat.htBMI));
        bmi.setImgId(R.mipmap.bmi_new);
        bmi.setBodyId(StripedStand.getBackgroundByDetail(bmiLevel, this));
        mSelect.add(bmi);

        BodyItem obeLevel = new BodyItem();
        obeLevel.setId(1);
        obeLevel.setHtBMI(bodyFat.htBMI);
        obeLevel.setName(getString(R.string.obeLevel));
        String obeLevelDetail = StripedStand.getObsLevelDetail(this, bodyFat.htBMI);
        obeLevel.setValue(String.format(Locale.UK, "%.1f", bodyFat.htBMI));
        obeLevel.setImgId(R.mipmap.obs_new);
        obeLevel.setBodyIndex(obeLevelDetail);
        obeLevel.setBodyId(StripedStand.getBackgroundByDetail(obeLevelDetail, this));
        mSelect.add(obeLevel);

        BodyItem idealWeight = new BodyItem();
        idealWeight.setId(2);
        idealWeight.setName(getString(R.string.idealWeight));
        // Uses the same formula as the full report, but reads height from settingManager instead
        // of the value HTPeopleGeneral returns.
        double Standardweight = 21.75f * settingManager.getHeight() * settingManager.getHeight() / 10000.0f;
        idealWeight.setValue(MyUtil.getWeight(settingManager, Standardweight));
        idealWeight.setImgId(R.mipmap.standard_weight_new);
        mSelect.add(idealWeight);
    }

}
