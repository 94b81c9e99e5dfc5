/*
 * Shows the detail page for one body measurement: its name, value, icon, description, a slider of
 * ranges with the user's reading marked, and an evaluation text. The measurement arrives as a
 * parcelable BodyItem in the arguments set by newInstance. onCreateView inflates the layout, binds
 * the views and fills them in initComp, which chooses the content by comparing the item's name
 * with localized string resources. onViewCreated runs after that; for one item id it adds a
 * recommendation panel and loads the panel's data from the network. onDestroyView unbinds the
 * views and disposes that request.
 */
package com.dornenex.nutritionscale.business.home.bodydetail;

import a.b.frameworks.Disposable;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.base.BaseFragment;
import com.dornenex.nutritionscale.business.recipe2.vo.Recipe2MemberVo;
import com.dornenex.nutritionscale.entity.BodyItem;
import com.dornenex.nutritionscale.entity.dbmodule.Device;
import com.dornenex.nutritionscale.view.diagram.SlideLineBarView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.ApiClient;
import unnamed.DataObserver;
import unnamed.DeviceDao;
import unnamed.HealthIndexHelper;
import unnamed.LogUtils;
import unnamed.RecommendIncludeView;
import unnamed.UnitFormatter;
import unnamed.UserPrefs;

public class BodyFatDetailFragment extends BaseFragment {

    @Bind(R.id.ivBodyIcon)
    public ImageView ivBodyIcon;
    @Bind(R.id.tvBodyName)
    public TextView tvBodyName;
    @Bind(R.id.tv_describe)
    public TextView tv_describe;
    @Bind(R.id.slideLineBarView)
    public SlideLineBarView slideLineBarView;
    @Bind(R.id.tv_measure_status)
    public TextView tv_measure_status;
    @Bind(R.id.tv_measure_describe)
    public TextView tv_measure_describe;
    @Bind(R.id.tv_bestWays)
    public TextView tv_bestWays;
    @Bind(R.id.tv_bmi)
    public TextView tv_bmi;
    @Bind(R.id.view_line)
    public View view_line;
    @Bind(R.id.view_line_1)
    public View view_line_1;
    @Bind(R.id.ll_layout)
    public LinearLayout ll_layout;
    @Bind(R.id.ll_layout1)
    public LinearLayout ll_layout1;
    /**
     * Created only in onViewCreated for the item whose id is 1 and null otherwise, which is why
     * the network callbacks check it before use.
     */
    public RecommendIncludeView bodyIncludeView;
    /**
     * Set from the arguments in initComp; onViewCreated relies on it already being set, since the
     * framework calls onCreateView before onViewCreated.
     */
    public BodyItem bodyItem;
    /**
     * Holds only the recommendation request started by initBodyWidgetDAta, so that onDestroyView
     * can cancel it.
     */
    public Disposable disposable;

    /**
     * Use this factory rather than the constructor: initComp reads the item back from the
     * arguments under the same key, and without arguments getArguments() returns null and initComp
     * fails.
     */
    public static BodyFatDetailFragment newInstance(BodyItem item) {
        BodyFatDetailFragment fragment = new BodyFatDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("BODY_FAT_DETAIL", item);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_body_fat_detail, container, false);
        // Binding must come before initComp, which writes to the bound views at once; in the other
        // order every view field would still be null.
        ButterKnife.bind(this, rootView);
        initComp();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls every view field, so no later callback may touch them; the pending
        // recommendation request is disposed next so its result is no longer delivered to this
        // fragment.
        ButterKnife.unbind(this);
        try {
            // The null check covers a view destroyed with no request started, which is the case
            // for any item whose id is not 1. Exceptions from dispose are printed and swallowed so
            // that teardown still completes.
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    private void checkUserVipService() {
        final UserPrefs prefs = UserPrefs.getInstance();
        if (prefs.isFirstMember21Enabled()) {
            ApiClient.getInstance().getMemberInfo(4, UserPrefs.getInstance().getUid()).subscribe(new DataObserver<Recipe2MemberVo>() {
                @Override
                public void onSuccess(Recipe2MemberVo vo, int bizStatus) {
                    try {
                        prefs.setFirstMember21(vo.getByNum() <= 0);
                        if (bodyIncludeView != null) {
                            bodyIncludeView.setServiceVisible(vo.getByNum() <= 0);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

            });
        }
    }

    private void initBodyWidgetDAta() {
        // Requests recommendations for the main user id held by the settings manager, not for the
        // measured item; the result is bound only if the panel exists.
        String userId = settingManager.getMainUserId();
        disposable = ApiClient.getInstance().getRecommendInclude(userId)
                .subscribe(new DataObserver<RecommendIncludeVo>() {
                    @Override
                    public void onSuccess(RecommendIncludeVo vo, int bizStatus) {
                        if (bodyIncludeView != null) {
                            bodyIncludeView.bindData(vo);
                        }
                    }
                });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The panel is built only for the item whose id is 1, inside the include container of the
        // layout inflated in onCreateView.
        if (bodyItem != null) {
            if (bodyItem.getId() == 1) {
                bodyIncludeView = new RecommendIncludeView((ViewGroup) view.findViewById(R.id.fragment_container_id_include));
                List<Device> deviceList = DeviceDao.getInstance(view.getContext()).getDeviceList2();
                // The scale entry is shown only when no device is stored, with a null list treated
                // like an empty one; the service entry follows the preference flag as saved at
                // this moment.
                bodyIncludeView.setScaleVisible((deviceList == null || deviceList.isEmpty()));
                bodyIncludeView.setServiceVisible(UserPrefs.from(view.getContext()).isFirstMember21());
                // Called after the panel is created, so the result has a view to bind into.
                initBodyWidgetDAta();
            }
        }
    }

    private void initComp() {
        // Requires the arguments from newInstance. A missing bundle, a missing item or an item
        // with a null name throws here or a few lines below, before any view is filled.
        bodyItem = (BodyItem) getArguments().getParcelable("BODY_FAT_DETAIL");
        LogUtils.debug("**bodyItem**" + bodyItem);
        String bodyName = bodyItem.getName();
        tvBodyName.setText(bodyName);
        // The default header shows the name with the item's raw value in parentheses; for example,
        // name BMI and value 22.5 give BMI(22.5). Some branches below overwrite it.
        tv_bmi.setText(bodyName + "(" + bodyItem.getValue() + ")");
        slideLineBarView.setShowTipText(true);
        // The status line prefers the index text and falls back to the raw value when no index is
        // given.
        if (bodyItem.getBodyIndex() != null) {
            tv_measure_status.setText(bodyItem.getBodyIndex());
        } else {
            tv_measure_status.setText(bodyItem.getValue());
        }
        // The colour comes from the index text alone; with a null index setBmiColor returns early
        // and the status keeps the layout's colour.
        setBmiColor(bodyItem.getBodyIndex());

        // Each block below is a separate if rather than else-if, so every comparison runs. A block
        // applies when the name equals its localized string, which ties the choice to the current
        // resource language. A name matching none of them keeps only the header, status and colour
        // set above. A typical block sets the description, the icon, and the slider ranges with
        // the reading to mark. It then sets the evaluation text, which the helper computes while
        // also receiving the slider and the describe view.
        if (bodyName.equals(getString(R.string.weight))) {
            tv_describe.setText(R.string.weight_describe);
            ivBodyIcon.setImageResource(R.mipmap.weight_new);
            slideLineBarView.setData(HealthIndexHelper.getIdealWeightRanges(bodyItem.getHtSex(), bodyItem.getHtHeightCm()), bodyItem.getHtWeightKg(), 1);
            tv_bestWays.setText(HealthIndexHelper.evaluateWeight(getContext(), bodyItem.getHtSex(), bodyItem.getHtHeightCm(), bodyItem.getHtWeightKg(), slideLineBarView, tv_measure_describe));
            // For weight, the second layout row and its divider are hidden while the slider stays
            // visible.
            ll_layout1.setVisibility(View.GONE);
            view_line_1.setVisibility(View.GONE);
        }
        if (bodyName.equals(getString(R.string.heart_name))) {
            tv_describe.setText(R.string.heart_introduction);
            ivBodyIcon.setImageResource(R.mipmap.home_ic_heart);
            slideLineBarView.setData(HealthIndexHelper.getWeightRanges(getContext()), bodyItem.getHeartRate(), 4);
            tv_bestWays.setText(HealthIndexHelper.evaluateHeartLevel(getContext(), bodyItem.getHeartRate(), slideLineBarView, tv_measure_describe));
        }
        if (bodyName.equals(getString(R.string.upper_bmi))) {
            tv_describe.setText(R.string.bmi_describe);
            ivBodyIcon.setImageResource(R.mipmap.bmi_new);
            slideLineBarView.setData(HealthIndexHelper.getBmiRanges(), bodyItem.getHtBMI(), 0);
            tv_bestWays.setText(HealthIndexHelper.evaluateBmi(getContext(), bodyItem.getHtBMI(), slideLineBarView, tv_measure_describe));
        }
        if (bodyName.equals(getString(R.string.bmr))) {
            tv_describe.setText(R.string.bmr_describe);
            ivBodyIcon.setImageResource(R.mipmap.bmr_new);
            slideLineBarView.setData(HealthIndexHelper.getBoneMassRanges(bodyItem.getHtSex(), bodyItem.getHtAge(), bodyItem.getHtWeightKg(), bodyItem.getHtBMR()), bodyItem.getHtBMR(), 3);
            tv_bestWays.setText(HealthIndexHelper.evaluateBmr(getContext(), bodyItem.getHtSex(), bodyItem.getHtAge(), bodyItem.getHtWeightKg(), bodyItem.getHtBMR(), slideLineBarView, tv_measure_describe));
        }
        if (bodyName.equals(getString(R.string.water))) {
            tv_describe.setText(R.string.water_describe);
            ivBodyIcon.setImageResource(R.mipmap.water_new);
            slideLineBarView.setData(HealthIndexHelper.getWaterRanges(bodyItem.getHtSex()), bodyItem.getHtWaterPercentage(), 2);
            tv_bestWays.setText(HealthIndexHelper.evaluateWater(getContext(), bodyItem.getHtSex(), bodyItem.getHtWaterPercentage(), slideLineBarView, tv_measure_describe));
        }
        if (bodyName.equals(getString(R.string.fat))) {
            tv_describe.setText(R.string.fat_describe);
            ivBodyIcon.setImageResource(R.mipmap.fat_new);
            slideLineBarView.setData(HealthIndexHelper.getFatPercentRanges(bodyItem.getHtAge(), bodyItem.getHtSex()), bodyItem.getHtBodyfatPercentage(), 2);
            tv_bestWays.setText(HealthIndexHelper.evaluateBodyFat(getContext(), bodyItem.getHtSex(), bodyItem.getHtAge(), bodyItem.getHtBodyfatPercentage(), slideLineBarView, tv_measure_describe));
        }
        if (bodyName.equals(getString(R.string.muscle))) {
            tv_describe.setText(R.string.muscle_describe);
            ivBodyIcon.setImageResource(R.mipmap.muscle_new);
            tv_bmi.setText(bodyName + "(" + bodyItem.getValue() + ")");
            slideLineBarView.setData(HealthIndexHelper.getMuscleMassRanges(bodyItem.getHtSex(), bodyItem.getHtHeightCm()), bodyItem.getHtMuscleKg(), 1);
            tv_bestWays.setText(HealthIndexHelper.evaluateMuscle(getContext(), bodyItem.getHtSex(), bodyItem.getHtHeightCm(), bodyItem.getHtMuscleKg(), slideLineBarView, tv_measure_describe));
        }
        if (bodyName.equals(getString(R.string.visceral_fat))) {
            tv_describe.setText(R.string.visceralFat_describe);
            ivBodyIcon.setImageResource(R.mipmap.vfal_new);
            slideLineBarView.setData(HealthIndexHelper.getVisceralFatRanges(), bodyItem.getHtVFAL(), 0);
            tv_bestWays.setText(HealthIndexHelper.evaluateVisceralFat(getContext(), bodyItem.getHtVFAL(), slideLineBarView, tv_measure_describe));
        }
        if (bodyName.equals(getString(R.string.bone))) {
            tv_describe.setText(R.string.boneAge_describe);
            ivBodyIcon.setImageResource(R.mipmap.bone_new);
            slideLineBarView.setData(HealthIndexHelper.getBoneMineralRanges(bodyItem.getHtSex(), bodyItem.getHtWeightKg()), bodyItem.getHtBoneKg(), 1);
            tv_bestWays.setText(HealthIndexHelper.evaluateBoneAge(getContext(), bodyItem.getHtSex(), bodyItem.getHtWeightKg(), bodyItem.getHtBoneKg(), slideLineBarView, tv_measure_describe));
        }
        if (bodyName.equals(getString(R.string.protein))) {
            tv_describe.setText(R.string.protein_describe);
            ivBodyIcon.setImageResource(R.mipmap.protein_new);
            slideLineBarView.setData(HealthIndexHelper.getSubFatRanges(), bodyItem.getHtProteinPercentage(), 2);
            tv_bestWays.setText(HealthIndexHelper.evaluateProtein(getContext(), bodyItem.getHtProteinPercentage(), slideLineBarView, tv_measure_describe));
        }
        if (bodyName.equals(getString(R.string.noFatWeight))) {
            tv_describe.setText(R.string.noFatWeight_describe);
            // initUnitAndWeight converts the ideal weight to the chosen unit and formats it;
            // Locale.US with %s inserts that string unchanged in place of the raw value.
            tv_bmi.setText(bodyName + "(" + String.format(Locale.US, "%s", initUnitAndWeight(bodyItem.getHtIdealWeightKg())) + ")");
            ivBodyIcon.setImageResource(R.mipmap.nofat_weight_new);
            // Items without a range (this one, body age, grade, type and ideal weight) hide the
            // slider, both dividers and both layout rows, leaving only the description and header.
            slideLineBarView.setVisibility(View.GONE);
            view_line.setVisibility(View.GONE);
            view_line_1.setVisibility(View.GONE);
            ll_layout.setVisibility(View.GONE);
            ll_layout1.setVisibility(View.GONE);
        }
        if (bodyName.equals(getString(R.string.obeLevel))) {
            tv_describe.setText(R.string.obesity_describe);
            ivBodyIcon.setImageResource(R.mipmap.obs_new);
            // The header shows the BMI to one decimal place, so 23.46 becomes 23.5; Locale.UK
            // keeps a dot as the decimal separator whatever the device locale.
            tv_bmi.setText(bodyName + "(" + String.format(Locale.UK, "%.1f", bodyItem.getHtBMI()) + ")");
            slideLineBarView.setData(HealthIndexHelper.getObesityRanges(), bodyItem.getHtBMI(), 0);
            tv_bestWays.setText(HealthIndexHelper.evaluateObesityLevel(getContext(), bodyItem.getHtBMI(), slideLineBarView, tv_measure_describe));
        }
        if (bodyName.equals(getString(R.string.subFat))) {
            tv_describe.setText(R.string.subFat_describe);
            ivBodyIcon.setImageResource(R.mipmap.sub_fat_new);
            tv_bmi.setText(bodyName + "(" + bodyItem.getValue() + ")");
            slideLineBarView.setData(HealthIndexHelper.getBodyFatRatioRanges(bodyItem.getHtSex()), bodyItem.getHtBMI(), 2);
            tv_bestWays.setText(HealthIndexHelper.evaluateSubFat(getContext(), bodyItem.getHtSex(), bodyItem.getHtBMI(), slideLineBarView, tv_measure_describe));
            // As with weight, the second row and its divider are hidden here.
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
        //FatKg
        if (bodyName.equals(getString(R.string.body_data_item_fatkg))) {
            tv_describe.setText(R.string.body_fatkg_desc);
            ivBodyIcon.setImageResource(R.mipmap.stsj_ic_zfl);
            // These ranges depend on age, sex and total weight, and the evaluation below receives
            // the same weight together with the fat mass.
            ArrayList fatKgBMIEntityList = HealthIndexHelper.getFatKgRanges(bodyItem.getHtAge(), bodyItem.getHtSex(), bodyItem.getHtWeightKg());
            LogUtils.debug("###fatKgBMIEntityList=" + fatKgBMIEntityList);
            slideLineBarView.setData(fatKgBMIEntityList, bodyItem.getHtBodyfatKg(), 1);
            tv_bestWays.setText(HealthIndexHelper.evaluateBodyFatKg(getContext(), bodyItem.getHtSex(), bodyItem.getHtAge(), bodyItem.getHtBodyfatKg(), bodyItem.getHtWeightKg(), slideLineBarView, tv_measure_describe));
        }
    }

    private String initUnitAndWeight(double weight) {
        // The weight is converted according to the settings first; the unit setting then only
        // chooses the format string, so both branches print the same converted number.
        float newWeight = UnitFormatter.convertWeight(settingManager, weight);
        //0:kg, otherwise 斤
        if (settingManager.getWeightUnit() == 0) {
            return String.format(getString(R.string.weight_kg), newWeight);
        } else {
            return String.format(getString(R.string.weight_jin), newWeight);
        }
    }

    /**
     * bfm is the index text shown in the status line; null leaves the colour unchanged.
     */
    private void setBmiColor(String bfm) {
        if (bfm == null)
            return;
        // This is a substring match: any index text containing one of the four localized strings
        // gets the normal detail colour, and every other non-null text gets the red one.
        if (bfm.contains(getString(R.string.standard)) || bfm.contains(getString(R.string.superior)) || bfm.contains(getString(R.string.health)) || bfm.contains(getString(R.string.normal))) {
            tv_measure_status.setTextColor(getResources().getColor(R.color.details_text_color));
        } else {
            tv_measure_status.setTextColor(getResources().getColor(R.color.text_red_details));
        }
    }
}
