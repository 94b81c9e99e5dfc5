/*
 * Shows the detail page for one body measurement: a title, the measured value and its status, a
 * description, an icon, a range bar and advice text. newInstance stores a parcelable BodyItem in
 * the arguments. onCreateView inflates and binds the layout, and then initComp reads that item
 * back and fills the views. initComp chooses what to show by comparing the item's name with
 * localized string resources, so a name that does not equal the current locale's string matches no
 * metric. The unit setting of the inherited settingManager decides how one weight label is
 * printed.
 */
package com.dornenex.nutritionscale.ui.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.base.BaseFragment;
import com.dornenex.nutritionscale.entity.BodyItem;
import com.dornenex.nutritionscale.utils.BodyLevelUtils;
import com.dornenex.nutritionscale.utils.LogUtil;
import com.dornenex.nutritionscale.utils.MyUtil;
import com.dornenex.nutritionscale.view.diagram.SlideLineBarView;

import java.util.ArrayList;
import java.util.Locale;

/**
 * 人体各参数的详情界面
 */

public class BodyFatDetailFragment extends BaseFragment {


    @Bind(R.id.ll_layout1)
    LinearLayout ll_layout1;
    @Bind(R.id.ll_layout)
    LinearLayout ll_layout;
    @Bind(R.id.view_line)
    View view_line;
    @Bind(R.id.view_line_1)
    View view_line_1;
    @Bind(R.id.ivBodyIcon)
    ImageView ivBodyIcon;
    @Bind(R.id.tvBodyName)
    TextView tvBodyName;
    @Bind(R.id.tv_describe)
    TextView tv_describe;//参数描述
    @Bind(R.id.tv_measure_status)
    TextView tv_measure_status;//测量结果状态
    @Bind(R.id.slideLineBarView)
    SlideLineBarView slideLineBarView;//测量的bar
    @Bind(R.id.tv_measure_describe)
    TextView tv_measure_describe;//建议用语
    @Bind(R.id.tv_bestWays)
    TextView tv_bestWays;

    /**
     * Holds the name-and-value label, which several metric blocks below write again.
     */
    @Bind(R.id.tv_bmi)
    TextView tv_bmi;
    /**
     * Read from the arguments in initComp each time the view is created, and null until then.
     */
    private BodyItem bodyItem; //当前人体参数相关的属性 ；

    /**
     * The key must match the one read in initComp. Because the item is passed as a Parcelable in
     * the arguments, it comes back when the fragment is recreated.
     */
    public static BodyFatDetailFragment newInstance(BodyItem bodyItem) {
        Bundle args = new Bundle();
        args.putParcelable("BODY_FAT_DETAIL", bodyItem);
        BodyFatDetailFragment fragment = new BodyFatDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_body_fat_detail, container, false);
        // Binding must come before initComp, which writes to the bound fields.
        ButterKnife.bind(this, rootView);
        initComp();
        return rootView;
    }

    private void initComp() {
        // Throws if the fragment was made without newInstance's arguments, because neither
        // getArguments nor the item it returns is checked for null.
        bodyItem = getArguments().getParcelable("BODY_FAT_DETAIL");
        LogUtil.e("**bodyItem**" + bodyItem);
        String bodyName = bodyItem.getName();
        tvBodyName.setText(bodyName);
        // The default label is the name followed by the value in brackets; a name "BMI" with value
        // "22.5" gives "BMI(22.5)". Several branches below overwrite it.
        tv_bmi.setText(bodyName + "(" + bodyItem.getValue() + ")");
        slideLineBarView.setShowTipText(true);
        // The status line shows the item's index text and falls back to the raw value when no
        // index is set.
        if (bodyItem.getBodyIndex() != null) {
            tv_measure_status.setText(bodyItem.getBodyIndex());
        } else {
            tv_measure_status.setText(bodyItem.getValue());
        }
        // Colors the status from the index text, not from the value shown when the index is null.
        setBmiColor(bodyItem.getBodyIndex());
        // These are separate if statements, not else-if: each block runs when the name equals its
        // localized string. A name that matches none leaves only the title, label and status
        // filled. The name must be non-null, because equals is called on it.
        if (bodyName.equals(getString(R.string.weight))) {
            tv_describe.setText(R.string.weight_describe);
            ivBodyIcon.setImageResource(R.mipmap.weight_new);
            // Each bar call passes the metric's level list, the measured value and an int that
            // differs between metrics, ranging from 0 to 3 across the blocks. Each advice call
            // returns the advice text and is also handed the bar and tv_measure_describe.
            slideLineBarView.setBMIData(BodyLevelUtils.getWeightList(bodyItem.getHtSex(), bodyItem.getHtHeightCm()), bodyItem.getHtWeightKg(), 1);
            tv_bestWays.setText(BodyLevelUtils.getWeightAdvice(getContext(), bodyItem.getHtSex(), bodyItem.getHtHeightCm(), bodyItem.getHtWeightKg(), slideLineBarView, tv_measure_describe));
            // Weight hides only the second layout and its divider; the first layout and the bar
            // stay visible.
            ll_layout1.setVisibility(View.GONE);
            view_line_1.setVisibility(View.GONE);
        }
        if (bodyName.equals(getString(R.string.upper_bmi))) {
            tv_describe.setText(R.string.bmi_describe);
            ivBodyIcon.setImageResource(R.mipmap.bmi_new);
            slideLineBarView.setBMIData(BodyLevelUtils.getBMIList(), bodyItem.getHtBMI(), 0);
            tv_bestWays.setText(BodyLevelUtils.getBmiAdvice(getContext(), bodyItem.getHtBMI(), slideLineBarView, tv_measure_describe));
        }
        if (bodyName.equals(getString(R.string.bmr))) {
            tv_describe.setText(R.string.bmr_describe);
            ivBodyIcon.setImageResource(R.mipmap.bmr_new);
            slideLineBarView.setBMIData(BodyLevelUtils.getBMRList(bodyItem.getHtSex(), bodyItem.getHtAge(), bodyItem.getHtWeightKg(), bodyItem.getHtBMR()), bodyItem.getHtBMR(), 3);
            tv_bestWays.setText(BodyLevelUtils.getBMRAdvice(getContext(), bodyItem.getHtSex(), bodyItem.getHtAge(), bodyItem.getHtWeightKg(), bodyItem.getHtBMR(), slideLineBarView, tv_measure_describe));
        }
        if (bodyName.equals(getString(R.string.water))) {
            tv_describe.setText(R.string.water_describe);
            ivBodyIcon.setImageResource(R.mipmap.water_new);
            slideLineBarView.setBMIData(BodyLevelUtils.getWaterList(bodyItem.getHtSex()), bodyItem.getHtWaterPercentage(), 2);
            tv_bestWays.setText(BodyLevelUtils.getWaterAdvice(getContext(), bodyItem.getHtSex(), bodyItem.getHtWaterPercentage(), slideLineBarView, tv_measure_describe));
        }
        if (bodyName.equals(getString(R.string.fat))) {
            tv_describe.setText(R.string.fat_describe);
            ivBodyIcon.setImageResource(R.mipmap.fat_new);
            slideLineBarView.setBMIData(BodyLevelUtils.getFatList(bodyItem.getHtAge(), bodyItem.getHtSex()), bodyItem.getHtBodyfatPercentage(), 2);
            tv_bestWays.setText(BodyLevelUtils.getFatAdvice(getContext(), bodyItem.getHtSex(), bodyItem.getHtAge(), bodyItem.getHtBodyfatPercentage(), slideLineBarView, tv_measure_describe));
        }
        if (bodyName.equals(getString(R.string.muscle))) {
            tv_describe.setText(R.string.muscle_describe);
            ivBodyIcon.setImageResource(R.mipmap.muscle_new);
            tv_bmi.setText(bodyName + "(" + bodyItem.getValue() + ")");
            slideLineBarView.setBMIData(BodyLevelUtils.getMuscleList(bodyItem.getHtSex(), bodyItem.getHtHeightCm()), bodyItem.getHtMuscleKg(), 1);
            tv_bestWays.setText(BodyLevelUtils.getMuscleAdvice(getContext(), bodyItem.getHtSex(), bodyItem.getHtHeightCm(), bodyItem.getHtMuscleKg(), slideLineBarView, tv_measure_describe));
        }
        if (bodyName.equals(getString(R.string.visceral_fat))) {
            tv_describe.setText(R.string.visceralFat_describe);
            ivBodyIcon.setImageResource(R.mipmap.vfal_new);
            slideLineBarView.setBMIData(BodyLevelUtils.getVFALList(), bodyItem.getHtVFAL(), 0);
            tv_bestWays.setText(BodyLevelUtils.getVFALAdvice(getContext(), bodyItem.getHtVFAL(), slideLineBarView, tv_measure_describe));
        }
        if (bodyName.equals(getString(R.string.bone))) {
            tv_describe.setText(R.string.boneAge_describe);
            ivBodyIcon.setImageResource(R.mipmap.bone_new);
            slideLineBarView.setBMIData(BodyLevelUtils.getBoneList(bodyItem.getHtSex(), bodyItem.getHtWeightKg()), bodyItem.getHtBoneKg(), 1);
            tv_bestWays.setText(BodyLevelUtils.getBoneAdvice(getContext(), bodyItem.getHtSex(), bodyItem.getHtWeightKg(), bodyItem.getHtBoneKg(), slideLineBarView, tv_measure_describe));
        }
        if (bodyName.equals(getString(R.string.protein))) {
            tv_describe.setText(R.string.protein_describe);
            ivBodyIcon.setImageResource(R.mipmap.protein_new);
            slideLineBarView.setBMIData(BodyLevelUtils.getProteinList(), bodyItem.getHtProteinPercentage(), 2);
            tv_bestWays.setText(BodyLevelUtils.getProteinAdvice(getContext(), bodyItem.getHtProteinPercentage(), slideLineBarView, tv_measure_describe));
        }
        if (bodyName.equals(getString(R.string.noFatWeight))) {
            tv_describe.setText(R.string.noFatWeight_describe);
            // This label shows the ideal weight converted by initUnitAndWeight instead of the
            // item's value. The "%s" format passes that string through unchanged.
            tv_bmi.setText(bodyName + "(" + String.format(Locale.US, "%s", initUnitAndWeight(bodyItem.getHtIdealWeightKg())) + ")");
            ivBodyIcon.setImageResource(R.mipmap.nofat_weight_new);
            // Text-only metrics hide the bar, both dividers and both layouts. The same five views
            // are hidden for body age, body grade, body type and ideal weight.
            slideLineBarView.setVisibility(View.GONE);
            view_line.setVisibility(View.GONE);
            view_line_1.setVisibility(View.GONE);
            ll_layout.setVisibility(View.GONE);
            ll_layout1.setVisibility(View.GONE);
        }
        if (bodyName.equals(getString(R.string.obeLevel))) {
            tv_describe.setText(R.string.obesity_describe);
            ivBodyIcon.setImageResource(R.mipmap.obs_new);
            // Locale.UK fixes the decimal point and rounds to one place, so a BMI of 23.46 prints
            // as 23.5 whatever the device locale.
            tv_bmi.setText(bodyName + "(" + String.format(Locale.UK, "%.1f", bodyItem.getHtBMI()) + ")");
            slideLineBarView.setBMIData(BodyLevelUtils.getObsLevelList(), bodyItem.getHtBMI(), 0);
            tv_bestWays.setText(BodyLevelUtils.getObsAdvice(getContext(), bodyItem.getHtBMI(), slideLineBarView, tv_measure_describe));
        }
        if (bodyName.equals(getString(R.string.subFat))) {
            tv_describe.setText(R.string.subFat_describe);
            ivBodyIcon.setImageResource(R.mipmap.sub_fat_new);
            tv_bmi.setText(bodyName + "(" + bodyItem.getValue() + ")");
            slideLineBarView.setBMIData(BodyLevelUtils.getSubFatList(bodyItem.getHtSex()), bodyItem.getHtBMI(), 2);
            tv_bestWays.setText(BodyLevelUtils.getSubFatAdvice(getContext(), bodyItem.getHtSex(), bodyItem.getHtBMI(), slideLineBarView, tv_measure_describe));
            // As with weight, this metric hides only the second layout and its divider.
            ll_layout1.setVisibility(View.GONE);
            view_line_1.setVisibility(View.GONE);
        }
        if (bodyName.equals(getString(R.string.bodyAge))) {
            tv_describe.setText(R.string.bodyAge_describe);
            ivBodyIcon.setImageResource(R.mipmap.bodyage_new);
            slideLineBarView.setVisibility(View.GONE);
            view_line.setVisibility(View.GONE);
            view_line_1.setVisibility(View.GONE);
            ll_layout.setVisibility(View.GONE);
            ll_layout1.setVisibility(View.GONE);
        }
        if (bodyName.equals(getString(R.string.bodyGrade))) {
            tv_describe.setText(R.string.bodyGrade_describe);
            ivBodyIcon.setImageResource(R.mipmap.bodyscore_new);
            slideLineBarView.setVisibility(View.GONE);
            view_line.setVisibility(View.GONE);
            view_line_1.setVisibility(View.GONE);
            ll_layout.setVisibility(View.GONE);
            ll_layout1.setVisibility(View.GONE);
        }
        if (bodyName.equals(getString(R.string.bodyType))) {
            tv_describe.setText(R.string.bodyType_describe);
            ivBodyIcon.setImageResource(R.mipmap.bodyage_new);
            slideLineBarView.setVisibility(View.GONE);
            view_line.setVisibility(View.GONE);
            view_line_1.setVisibility(View.GONE);
            ll_layout.setVisibility(View.GONE);
            ll_layout1.setVisibility(View.GONE);
        }
        if (bodyName.equals(getString(R.string.idealWeight))) {
            tv_describe.setText(R.string.standardWeight_describe);
            ivBodyIcon.setImageResource(R.mipmap.standard_weight_new);
            slideLineBarView.setVisibility(View.GONE);
            view_line.setVisibility(View.GONE);
            view_line_1.setVisibility(View.GONE);
            ll_layout.setVisibility(View.GONE);
            ll_layout1.setVisibility(View.GONE);
        }
        if (bodyName.equals(getString(R.string.body_data_item_fatkg))) {
            tv_describe.setText(R.string.body_fatkg_desc);
            ivBodyIcon.setImageResource(R.mipmap.stsj_ic_zfl);
            // A raw ArrayList: the element type is not checked here, and the list goes to the bar
            // unchanged after logging.
            ArrayList fatKgBMIEntityList = BodyLevelUtils.getFatKgList(bodyItem.getHtAge(), bodyItem.getHtSex(), bodyItem.getHtWeightKg());
            LogUtil.e("###fatKgBMIEntityList=" + fatKgBMIEntityList);
            slideLineBarView.setBMIData(fatKgBMIEntityList, bodyItem.getHtBodyfatKg(), 1);
            tv_bestWays.setText(BodyLevelUtils.getFatKgAdvice(getContext(), bodyItem.getHtSex(), bodyItem.getHtAge(), bodyItem.getHtBodyfatKg(), bodyItem.getHtWeightKg(), slideLineBarView, tv_measure_describe));
        }
    }

    /**
     * Converts a kilogram weight to the user's display unit with MyUtil.getWeightValue and formats
     * it with the kg or jin string resource.
     */
    private String initUnitAndWeight(double weightKg) {
        String weightString = "";

        float weight = MyUtil.getWeightValue(settingManager, weightKg);

        // 0 = kg, anything else = jin
        if (settingManager.getWeightUnit() == 0) {
            // String.format without a Locale uses the device default, so any decimal separator
            // follows the device, unlike the Locale.UK label in initComp.
            weightString = String.format(getString(R.string.weight_kg), weight);
        } else {
            weightString = String.format(getString(R.string.weight_jin), weight);
        }

        return weightString;
    }

    /**
     * Chooses the status color by substring match against four localized words. An index
     * containing any of them, such as one that includes the standard or normal text, gets the
     * regular detail color, and any other non-null index is shown in red.
     */
    private void setBmiColor(String bodyIndex) {
        // A null index returns early and keeps the color set by the layout.
        if (bodyIndex == null) {
            return;
        }
        if (bodyIndex.contains(getString(R.string.standard))
                || bodyIndex.contains(getString(R.string.superior))
                || bodyIndex.contains(getString(R.string.health))
                || bodyIndex.contains(getString(R.string.normal))) {
            tv_measure_status.setTextColor(getResources().getColor(R.color.details_text_color));
        } else {
            tv_measure_status.setTextColor(getResources().getColor(R.color.text_red_details));
        }
    }


    @Override
    public void onDestroyView() {
        // Views are released as soon as the view hierarchy is destroyed.
        ButterKnife.unbind(this);
        // Unbinding comes before super. After it the bound fields are null, so nothing may touch
        // them until onCreateView binds them again and initComp runs once more.
        super.onDestroyView();
    }

}
