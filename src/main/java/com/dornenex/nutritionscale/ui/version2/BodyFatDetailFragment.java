/*
 * Shows a detail page for one body-composition metric passed in as a BodyItem. newInstance stores
 * the item in the arguments bundle. onCreateView inflates the layout and binds the widget fields,
 * then initComp reads the item back and fills the common header and status text. It then picks the
 * metric-specific icon, description, scale bar and advice by comparing the item's name with
 * localized string resources. setBmiColor colours the status text, and onDestroyView releases the
 * widgets, which are valid only between binding and unbinding.
 */
package com.dornenex.nutritionscale.ui.version2;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.entity.BodyItem;
import com.dornenex.nutritionscale.utils.BodyLevelUtils;
import com.dornenex.nutritionscale.view.diagram.SlideLineBarView;

import java.util.Locale;

import org.xutils.common.util.LogUtil;

public class BodyFatDetailFragment extends Fragment {
    /**
     * Package-private rather than private because the companion binder assigns these fields
     * directly. They are null before onCreateView binds them and after onDestroyView.
     */
    @Bind(R.id.ivBodyIcon) ImageView ivBodyIcon;
    @Bind(R.id.tvBodyName) TextView tvBodyName;
    @Bind(R.id.tv_describe) TextView tv_describe;
    // 声明slideLineBar的依赖注入
    @Bind(R.id.slideLineBarView) SlideLineBarView slideLineBarView;

    // 液晶显示的结果
    @Bind(R.id.tv_measure_status) TextView tv_measure_status;
    @Bind(R.id.tv_measure_describe) TextView tv_measure_describe;
    @Bind(R.id.tv_bestWays) TextView tv_bestWays;
    @Bind(R.id.tv_bmi) TextView tv_bmi;
    @Bind(R.id.view_line) View view_line;
    @Bind(R.id.view_line_1) View view_line_1;
    @Bind(R.id.ll_layout) LinearLayout ll_layout;
    @Bind(R.id.ll_layout1) LinearLayout ll_layout1;

    /**
     * Read back from the arguments in initComp each time the view is created; nothing else writes
     * it.
     */
    private BodyItem bodyItem;

    /**
     * Passing the item through arguments rather than a constructor lets it survive the fragment
     * being recreated, because the framework restores the arguments bundle. The key used here must
     * match the one read in initComp.
     */
    public static BodyFatDetailFragment newInstance(BodyItem bodyItem) {

        BodyFatDetailFragment fragment = new BodyFatDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable("BODY_FAT_DETAIL", bodyItem);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View body_fat_detail_fragment = inflater.inflate(R.layout.fragment_body_fat_detail,
                container, false);
        ButterKnife.bind(this, body_fat_detail_fragment);
        // Must follow bind, since initComp writes into the bound widgets right away.
        initComp();
        return body_fat_detail_fragment;
    }

    private void initComp() {
        // Assumes the fragment was built through newInstance. Without arguments getArguments
        // returns null, and without the key bodyItem is null; either case throws by the getName
        // call below.
        bodyItem = getArguments().getParcelable("BODY_FAT_DETAIL");
        LogUtil.e("**bodyItem**"+bodyItem);
        String bodyName = bodyItem.getName();
        tvBodyName.setText(bodyName);

        // By default the secondary text shows the raw value in parentheses. The obesity and
        // subcutaneous-fat branches below overwrite it.
        tv_bmi.setText("(" + bodyItem.getValue() + ")");
        slideLineBarView.setShowTipText(true);
        // The status line prefers the level text and falls back to the raw value when no level is
        // known. In that fallback setBmiColor receives null and leaves the colour set by the
        // layout unchanged.
        if (bodyItem.getBodyIndex() != null) {
            tv_measure_status.setText(bodyItem.getBodyIndex());// 显示是否正常
        } else {
            tv_measure_status.setText(bodyItem.getValue());
        }
        setBmiColor(bodyItem.getBodyIndex());//BmiColor设置

        // 先获取 体重 Weight
        if(bodyName.equals(getString(R.string.weight))){ //体重 Weight
            // Each metric branch is a separate if, not an else-if, so the name is compared against
            // every string. A name that matches none of them gets only the common setup above.
            tv_describe.setText(R.string.weight_describe);
            ivBodyIcon.setImageResource(R.mipmap.weight_new);

            LogUtil.e("****体重值***"+bodyItem.getHtWeightKg());
            slideLineBarView.setBMIData(
                    BodyLevelUtils.getWeightList(bodyItem.getHtSex(), bodyItem.getHtHeightCm()),
                    bodyItem.getHtWeightKg(), 1);

            // The advice helpers receive the scale bar and the measure-description view along with
            // the readings. Whatever string they return becomes the best-ways text.
            String weightAdvice = BodyLevelUtils.getWeightAdvice(getContext(), bodyItem.getHtSex(),
                    bodyItem.getHtHeightCm(), bodyItem.getHtWeightKg(),
                    slideLineBarView, tv_measure_describe);
            tv_bestWays.setText(weightAdvice);
            // Weight hides only the second layout and its divider; the bar and the first layout
            // stay visible.
            ll_layout1.setVisibility(View.GONE); //影响布局样式
            view_line_1.setVisibility(View.GONE);
        }

        if (bodyName.equals(getString(R.string.upper_bmi))) {
            tv_describe.setText(R.string.bmi_describe);
            ivBodyIcon.setImageResource(R.mipmap.icon_left_top_bmi);
            // 设置 SlideLineBar
            slideLineBarView.setBMIData(BodyLevelUtils.getBMIList(), bodyItem.getHtBMI(), 0);
            String bmiAdvice = BodyLevelUtils.getBmiAdvice(getContext(), bodyItem.getHtBMI(),
                    slideLineBarView, tv_measure_describe);
            tv_bestWays.setText(bmiAdvice);
        }

        // BMR is matched under either of two name resources, so both names lead to the same page.
        if (bodyName.equals(getString(R.string.bmr)) || bodyName.equals(getString(R.string.upper_bmr))) { // BMR
            tv_describe.setText(R.string.bmr_describe);
            ivBodyIcon.setImageResource(R.mipmap.icon_bmr);
            slideLineBarView.setBMIData(
                    BodyLevelUtils.getBMRList(bodyItem.getHtSex(), bodyItem.getHtAge(),
                            bodyItem.getHtWeightKg(), bodyItem.getHtBMR()), bodyItem.getHtBMR(), 3);

            String bmrAdvice = BodyLevelUtils.getBMRAdvice(getContext(), bodyItem.getHtSex(),
                    bodyItem.getHtAge(), bodyItem.getHtWeightKg(), bodyItem.getHtBMR(),
                    slideLineBarView, tv_measure_describe);
            tv_bestWays.setText(bmrAdvice);
        }

        if (bodyName.equals(getString(R.string.water))) { // Water
            tv_describe.setText(R.string.water_describe);
            ivBodyIcon.setImageResource(R.mipmap.icon_water);
            slideLineBarView.setBMIData(BodyLevelUtils.getWaterList(), bodyItem.getHtWaterPercentage(), 2);
            String getWaterAdvice = BodyLevelUtils.getWaterAdvice(getContext(), bodyItem.getHtSex(),
                    bodyItem.getHtWaterPercentage(),
                    slideLineBarView, tv_measure_describe);
            tv_bestWays.setText(getWaterAdvice);
        }
        if (bodyName.equals(getString(R.string.fat))) { // Fat
            tv_describe.setText(R.string.fat_describe);
            ivBodyIcon.setImageResource(R.mipmap.icon_fat);
            slideLineBarView.setBMIData(BodyLevelUtils.getFatList(), bodyItem.getHtBodyfatPercentage(), 2);

            String getFatAdvice = BodyLevelUtils.getFatAdvice(getContext(), bodyItem.getHtSex(),
                    bodyItem.getHtAge(), bodyItem.getHtBodyfatPercentage(),
                    slideLineBarView, tv_measure_describe);
            tv_bestWays.setText(getFatAdvice);
        }
        if (bodyName.equals(getString(R.string.muscle))) { //Muscle
            tv_describe.setText(R.string.muscle_describe);
            ivBodyIcon.setImageResource(R.mipmap.icon_muscle);
            slideLineBarView.setBMIData(BodyLevelUtils.getMuscleList(), bodyItem.getHtMuscleKg(),
                    1);

            String getMuscleAdvice = BodyLevelUtils.getMuscleAdvice(getContext(), bodyItem.getHtSex(),
                    bodyItem.getHtHeightCm(), bodyItem.getHtMuscleKg(), slideLineBarView,
                    tv_measure_describe);
            tv_bestWays.setText(getMuscleAdvice);
        }
        if (bodyName.equals(getString(R.string.visceral_fat))) {  //VFAL
            tv_describe.setText(R.string.visceralFat_describe);
            ivBodyIcon.setImageResource(R.mipmap.icon_vslf);
            slideLineBarView.setBMIData(BodyLevelUtils.getVFALList(), bodyItem.getHtVFAL(), 0);

            String getVFALAdvice = BodyLevelUtils.getVFALAdvice(getContext(), bodyItem.getHtVFAL(),
                    slideLineBarView, tv_measure_describe);
            tv_bestWays.setText(getVFALAdvice);
        }
        if (bodyName.equals(getString(R.string.bone))) { //Bone
            tv_describe.setText(R.string.boneAge_describe);
            ivBodyIcon.setImageResource(R.mipmap.icon_bone);
            // The bone scale list is built from body weight, unlike the fixed lists used for
            // water, fat and protein.
            slideLineBarView.setBMIData(BodyLevelUtils.getBoneList(bodyItem.getHtWeightKg()),
                    bodyItem.getHtBoneKg(), 1);

            String getBoneAdvice = BodyLevelUtils.getBoneAdvice(getContext(), bodyItem.getHtSex(),
                    bodyItem.getHtWeightKg(), bodyItem.getHtBoneKg(), slideLineBarView,
                    tv_measure_describe);
            tv_bestWays.setText(getBoneAdvice);
        }
        if (bodyName.equals(getString(R.string.protein))) { //Protein
            tv_describe.setText(R.string.protein_describe);
            ivBodyIcon.setImageResource(R.mipmap.icon_protein);
            slideLineBarView.setBMIData(BodyLevelUtils.getProteinList(),
                    bodyItem.getHtProteinPercentage(), 2);

            String getProteinAdvice = BodyLevelUtils.getProteinAdvice(getContext(),
                    bodyItem.getHtProteinPercentage(), slideLineBarView, tv_measure_describe);
            tv_bestWays.setText(getProteinAdvice);
        }

        //SHNoFat   去脂肪体重
        if (bodyName.equals(getString(R.string.noFatWeight))) {
            tv_describe.setText(R.string.noFatWeight_describe);
            ivBodyIcon.setImageResource(R.mipmap.icon_no_fatbody_weight);
            // Metrics without a scale hide the bar, both dividers and both layouts. They set no
            // advice text, so tv_bestWays keeps whatever the layout gave it.
            slideLineBarView.setVisibility(View.GONE);
            view_line.setVisibility(View.GONE);
            view_line_1.setVisibility(View.GONE);
            ll_layout.setVisibility(View.GONE); // 影响布局样式
            ll_layout1.setVisibility(View.GONE);
        }

        if (bodyName.equals(getString(R.string.obeLevel))) {
            tv_describe.setText(R.string.obesity_describe);
            ivBodyIcon.setImageResource(R.mipmap.icon_obs);
            // Replaces the default raw-value text with the BMI rounded to one decimal. Locale.UK
            // fixes the decimal point, so a device locale that uses commas doesn't change the
            // output; for example, a BMI of 23.46 shows as (BMI:23.5).
            tv_bmi.setText("(BMI:" + String.format(Locale.UK, "%.1f", Double.valueOf(bodyItem.getHtBMI())) + ")");
            slideLineBarView.setBMIData(BodyLevelUtils.getObsLevelList(), bodyItem.getHtBMI(), 0);
            String getObsAdvice = BodyLevelUtils.getObsAdvice(getContext(), bodyItem.getHtBMI(),
                    slideLineBarView, tv_measure_describe);
            tv_bestWays.setText(getObsAdvice);
        }
        if (bodyName.equals(getString(R.string.subFat))) { //皮下脂肪
            tv_describe.setText(R.string.subFat_describe);
            ivBodyIcon.setImageResource(R.mipmap.icon_sub_fat);
            // Shown as a percentage without parentheses, replacing the default text.
            tv_bmi.setText(bodyItem.getValue()+"%");
            LogUtil.e("***皮下脂肪***"+bodyItem.getValue());
            slideLineBarView.setBMIData(BodyLevelUtils.getSubFatList(bodyItem.getHtSex()),bodyItem.getHtBMI(),2);

            String subFatAdvice = BodyLevelUtils.getSubFatAdvice(getContext(), bodyItem.getHtSex(),
                    bodyItem.getHtBMI(), slideLineBarView, tv_measure_describe);
            tv_bestWays.setText(subFatAdvice);
            ll_layout1.setVisibility(View.GONE); //影响布局样式
            view_line_1.setVisibility(View.GONE);
        }

        if (bodyName.equals(getString(R.string.bodyAge))) { //Age
            tv_describe.setText(R.string.bodyAge_describe);
            ivBodyIcon.setImageResource(R.mipmap.icon__bodyage);
            // Like the lean-weight branch, the age, score, type and ideal-weight branches hide the
            // scale and both detail layouts. They differ only in description and icon.
            slideLineBarView.setVisibility(View.GONE);
            view_line.setVisibility(View.GONE);
            view_line_1.setVisibility(View.GONE);
            ll_layout.setVisibility(View.GONE); // 影响布局样式
            ll_layout1.setVisibility(View.GONE);
        }

        if (bodyName.equals(getString(R.string.bodyGrade))) { //Score
            tv_describe.setText(R.string.bodyGrade_describe);
            ivBodyIcon.setImageResource(R.mipmap.icon_body_score);
            slideLineBarView.setVisibility(View.GONE);
            view_line.setVisibility(View.GONE);
            view_line_1.setVisibility(View.GONE);
            ll_layout.setVisibility(View.GONE); // 影响布局样式
            ll_layout1.setVisibility(View.GONE);
        }

        if (bodyName.equals(getString(R.string.bodyType))) { //Type
            tv_describe.setText(R.string.bodyType_describe);
            ivBodyIcon.setImageResource(R.mipmap.icon__bodytype);
            slideLineBarView.setVisibility(View.GONE);
            view_line.setVisibility(View.GONE);
            view_line_1.setVisibility(View.GONE);
            ll_layout.setVisibility(View.GONE); // 影响布局样式
            ll_layout1.setVisibility(View.GONE);
        }
        if (bodyName.equals(getString(R.string.idealWeight))) { //理想體重配置
            tv_describe.setText(R.string.standardWeight_describe);
            ivBodyIcon.setImageResource(R.mipmap.icon_standard_weight);
            slideLineBarView.setVisibility(View.GONE);
            view_line.setVisibility(View.GONE);
            view_line_1.setVisibility(View.GONE);
            ll_layout.setVisibility(View.GONE); // 影响布局样式
            ll_layout1.setVisibility(View.GONE);
        }

    }

    /**
     * Colours the status text by checking whether the level text contains any of four localized
     * words for a healthy reading. Using contains rather than equals lets longer level text still
     * match. Non-null text holding none of them is shown in red, and null leaves the colour as it
     * is.
     */
    private void setBmiColor(String valueindex) {
        if (valueindex != null) {
            LogUtil.e("**setBmiColor**"+valueindex);
            if (valueindex.contains(getString(R.string.standard)) ||
                    valueindex.contains(getString(R.string.superior)) ||
                    valueindex.contains(getString(R.string.health)) ||
                    valueindex.contains(getString(R.string.normal))) {
                tv_measure_status.setTextColor(
                        getResources().getColor(R.color.details_text_color));// 正常色
            } else {
                tv_measure_status.setTextColor(
                        getResources().getColor(R.color.text_red_details));// 异常时显示红色
            }
        }
    }

    /**
     * Releases the view references bound in onCreateView as soon as the view is destroyed.
     */
    @Override public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null, so nothing may touch them once the view is gone,
        // until onCreateView binds a new layout.
        ButterKnife.unbind(this);
    }
}
