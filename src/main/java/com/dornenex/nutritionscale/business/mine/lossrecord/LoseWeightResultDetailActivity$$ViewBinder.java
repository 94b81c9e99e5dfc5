/*
 * Connects each annotated field of LoseWeightResultDetailActivity to the view with the matching
 * resource id inside the source passed to bind, and clears those same fields in unbind. Every
 * lookup goes through the ButterKnife finder, which fails with an exception naming the field when
 * the view is missing. Each found view is then cast to the field's declared type, except three
 * fields that keep the plain View. unbind nulls the same twenty-three fields, so bind must have
 * run before the activity reads any of them.
 */
package com.dornenex.nutritionscale.business.mine.lossrecord;

import android.view.View;

import butterknife.ButterKnife;

import com.dornenex.nutritionscale.R;

/**
 * The type parameter lets one binder fill any subclass of the activity, since it only touches
 * fields declared on LoseWeightResultDetailActivity.
 */
public class LoseWeightResultDetailActivity$$ViewBinder<T extends LoseWeightResultDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each pair first finds the view and then casts it,
        // and the description string passed to both calls is what gets reported if either step
        // fails.
        View view;
        view = finder.findRequiredView(source, R.id.rcv, "field 'rcv'");
        target.rcv = finder.castView(view, R.id.rcv, "field 'rcv'");
        view = finder.findRequiredView(source, R.id.radioGroup0, "field 'mRadioGroup0'");
        target.mRadioGroup0 = finder.castView(view, R.id.radioGroup0, "field 'mRadioGroup0'");
        view = finder.findRequiredView(source, R.id.lineChartView, "field 'lineChartView'");
        target.lineChartView = finder.castView(view, R.id.lineChartView, "field 'lineChartView'");
        view = finder.findRequiredView(source, R.id.ivSuccessAndFailure, "field 'ivSuccessAndFailure'");
        target.ivSuccessAndFailure = finder.castView(view, R.id.ivSuccessAndFailure, "field 'ivSuccessAndFailure'");
        view = finder.findRequiredView(source, R.id.userHeadIcon, "field 'userHeadIcon'");
        target.userHeadIcon = finder.castView(view, R.id.userHeadIcon, "field 'userHeadIcon'");
        view = finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName'");
        target.tvUserName = finder.castView(view, R.id.tvUserName, "field 'tvUserName'");
        view = finder.findRequiredView(source, R.id.tvDayCount, "field 'tvDayCount'");
        target.tvDayCount = finder.castView(view, R.id.tvDayCount, "field 'tvDayCount'");
        // The layout id here is wvContext while the field is tvContext, so the view carrying id
        // wvContext must be a TextView or the cast fails.
        view = finder.findRequiredView(source, R.id.wvContext, "field 'tvContext'");
        target.tvContext = finder.castView(view, R.id.wvContext, "field 'tvContext'");
        view = finder.findRequiredView(source, R.id.tvWeightCount, "field 'tvWeightCount'");
        target.tvWeightCount = finder.castView(view, R.id.tvWeightCount, "field 'tvWeightCount'");
        view = finder.findRequiredView(source, R.id.tvFool, "field 'tvFool'");
        target.tvFool = finder.castView(view, R.id.tvFool, "field 'tvFool'");
        view = finder.findRequiredView(source, R.id.radio_weight, "field 'radioWeight'");
        target.radioWeight = finder.castView(view, R.id.radio_weight, "field 'radioWeight'");
        view = finder.findRequiredView(source, R.id.radio_fat, "field 'radioFat'");
        target.radioFat = finder.castView(view, R.id.radio_fat, "field 'radioFat'");
        view = finder.findRequiredView(source, R.id.radio_water, "field 'radioWater'");
        target.radioWater = finder.castView(view, R.id.radio_water, "field 'radioWater'");
        view = finder.findRequiredView(source, R.id.radio_muscle, "field 'radioMuscle'");
        target.radioMuscle = finder.castView(view, R.id.radio_muscle, "field 'radioMuscle'");
        view = finder.findRequiredView(source, R.id.radio_bmi, "field 'radioBmi'");
        target.radioBmi = finder.castView(view, R.id.radio_bmi, "field 'radioBmi'");
        view = finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
        // No cast is made because the field is a plain View, so any view type with this id is
        // accepted; vBg and view_bar below work the same way.
        target.viewLine = view;
        view = finder.findRequiredView(source, R.id.title_left_imageview, "field 'titleLeftImageview'");
        target.titleLeftImageview = finder.castView(view, R.id.title_left_imageview, "field 'titleLeftImageview'");
        view = finder.findRequiredView(source, R.id.title_middle_textview, "field 'titleMiddleTextview'");
        target.titleMiddleTextview = finder.castView(view, R.id.title_middle_textview, "field 'titleMiddleTextview'");
        view = finder.findRequiredView(source, R.id.title_right_imageview, "field 'titleRightImageview'");
        target.titleRightImageview = finder.castView(view, R.id.title_right_imageview, "field 'titleRightImageview'");
        view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
        target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
        view = finder.findRequiredView(source, R.id.v_bg, "field 'vBg'");
        target.vBg = view;
        view = finder.findRequiredView(source, R.id.tv_weight_unit, "field 'tvWeightUnit'");
        target.tvWeightUnit = finder.castView(view, R.id.tv_weight_unit, "field 'tvWeightUnit'");
        view = finder.findRequiredView(source, R.id.view_bar, "field 'view_bar'");
        target.view_bar = view;
    }

    /**
     * Clears the fields in the same order they were bound. After this the activity sees null for
     * every one of them, so all view work must have stopped first.
     */
    @Override
    public void unbind(T target) {
        target.rcv = null;
        target.mRadioGroup0 = null;
        target.lineChartView = null;
        target.ivSuccessAndFailure = null;
        target.userHeadIcon = null;
        target.tvUserName = null;
        target.tvDayCount = null;
        target.tvContext = null;
        target.tvWeightCount = null;
        target.tvFool = null;
        target.radioWeight = null;
        target.radioFat = null;
        target.radioWater = null;
        target.radioMuscle = null;
        target.radioBmi = null;
        target.viewLine = null;
        target.titleLeftImageview = null;
        target.titleMiddleTextview = null;
        target.titleRightImageview = null;
        target.titleBar = null;
        target.vBg = null;
        target.tvWeightUnit = null;
        target.view_bar = null;
    }
}
