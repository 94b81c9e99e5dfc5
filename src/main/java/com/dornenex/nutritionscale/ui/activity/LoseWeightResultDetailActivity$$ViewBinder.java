/*
 * Binds the detail screen's views into the activity's fields and clears them again. bind looks up
 * each view by its resource id in the given source, casts it to the field's declared type and
 * stores it on the target. unbind sets the same fields back to null so the views can be released
 * once the screen is gone. bind must run before any code in the activity reads these fields, and
 * after unbind the fields stay null until bind is called again.
 */
package com.dornenex.nutritionscale.ui.activity;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dornenex.nutritionscale.R;

import lecho.lib.hellocharts.view.LineChartView;

public class LoseWeightResultDetailActivity$$ViewBinder<T extends LoseWeightResultDetailActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup goes through findRequiredView, so a missing id stops binding with an error that
     * names the field in the quoted description. castView likewise fails when the found view is
     * not of the field's declared type. The single local view variable is reused, so each id is
     * looked up exactly once.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.rcv, "field 'rcv'");
        target.rcv = (RecyclerView) finder.castView(view, R.id.rcv, "field 'rcv'");
        view = (View) finder.findRequiredView(source, R.id.radioGroup0, "field 'mRadioGroup0'");
        target.mRadioGroup0 = (RadioGroup) finder.castView(view, R.id.radioGroup0, "field 'mRadioGroup0'");
        view = (View) finder.findRequiredView(source, R.id.lineChartView, "field 'lineChartView'");
        target.lineChartView = (LineChartView) finder.castView(view, R.id.lineChartView, "field 'lineChartView'");
        view = (View) finder.findRequiredView(source, R.id.ivSuccessAndFailure, "field 'ivSuccessAndFailure'");
        target.ivSuccessAndFailure = (ImageView) finder.castView(view, R.id.ivSuccessAndFailure, "field 'ivSuccessAndFailure'");
        view = (View) finder.findRequiredView(source, R.id.userHeadIcon, "field 'userHeadIcon'");
        target.userHeadIcon = (ImageView) finder.castView(view, R.id.userHeadIcon, "field 'userHeadIcon'");
        view = (View) finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName'");
        target.tvUserName = (TextView) finder.castView(view, R.id.tvUserName, "field 'tvUserName'");
        view = (View) finder.findRequiredView(source, R.id.tvDayCount, "field 'tvDayCount'");
        target.tvDayCount = (TextView) finder.castView(view, R.id.tvDayCount, "field 'tvDayCount'");
        // The tvContext field is bound to the wvContext id, so the description names the field
        // while the id differs. Renaming either side must keep this pairing in the binder and in
        // the activity's @Bind annotation.
        view = (View) finder.findRequiredView(source, R.id.wvContext, "field 'tvContext'");
        target.tvContext = (TextView) finder.castView(view, R.id.wvContext, "field 'tvContext'");
        view = (View) finder.findRequiredView(source, R.id.tvWeightCount, "field 'tvWeightCount'");
        target.tvWeightCount = (TextView) finder.castView(view, R.id.tvWeightCount, "field 'tvWeightCount'");
        view = (View) finder.findRequiredView(source, R.id.tvFool, "field 'tvFool'");
        target.tvFool = (TextView) finder.castView(view, R.id.tvFool, "field 'tvFool'");
        view = (View) finder.findRequiredView(source, R.id.radio_weight, "field 'radioWeight'");
        target.radioWeight = (RadioButton) finder.castView(view, R.id.radio_weight, "field 'radioWeight'");
        view = (View) finder.findRequiredView(source, R.id.radio_fat, "field 'radioFat'");
        target.radioFat = (RadioButton) finder.castView(view, R.id.radio_fat, "field 'radioFat'");
        view = (View) finder.findRequiredView(source, R.id.radio_water, "field 'radioWater'");
        target.radioWater = (RadioButton) finder.castView(view, R.id.radio_water, "field 'radioWater'");
        view = (View) finder.findRequiredView(source, R.id.radio_muscle, "field 'radioMuscle'");
        target.radioMuscle = (RadioButton) finder.castView(view, R.id.radio_muscle, "field 'radioMuscle'");
        view = (View) finder.findRequiredView(source, R.id.radio_bmi, "field 'radioBmi'");
        target.radioBmi = (RadioButton) finder.castView(view, R.id.radio_bmi, "field 'radioBmi'");
        view = (View) finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
        // viewLine, vBg and view_bar are declared as plain View, so the found view is assigned
        // directly and no cast check is made for them.
        target.viewLine = (View) view;
        view = (View) finder.findRequiredView(source, R.id.title_left_imageview, "field 'titleLeftImageview'");
        target.titleLeftImageview = (ImageView) finder.castView(view, R.id.title_left_imageview, "field 'titleLeftImageview'");
        view = (View) finder.findRequiredView(source, R.id.title_middle_textview, "field 'titleMiddleTextview'");
        target.titleMiddleTextview = (TextView) finder.castView(view, R.id.title_middle_textview, "field 'titleMiddleTextview'");
        view = (View) finder.findRequiredView(source, R.id.title_right_imageview, "field 'titleRightImageview'");
        target.titleRightImageview = (ImageView) finder.castView(view, R.id.title_right_imageview, "field 'titleRightImageview'");
        view = (View) finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
        target.titleBar = (RelativeLayout) finder.castView(view, R.id.title_bar, "field 'titleBar'");
        view = (View) finder.findRequiredView(source, R.id.v_bg, "field 'vBg'");
        target.vBg = (View) view;
        view = (View) finder.findRequiredView(source, R.id.tv_weight_unit, "field 'tvWeightUnit'");
        target.tvWeightUnit = (TextView) finder.castView(view, R.id.tv_weight_unit, "field 'tvWeightUnit'");
        view = (View) finder.findRequiredView(source, R.id.view_bar, "field 'view_bar'");
        target.view_bar = (View) view;
    }

    /**
     * Nulls every field that bind set, in the same order. A field added to bind needs a matching
     * line here, or it keeps its view after unbinding.
     */
    @Override
    public void unbind(final T target) {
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
