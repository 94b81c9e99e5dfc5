/*
 * Binds the views of WeightCurveActivity's layout into its public fields. It routes clicks on five
 * of those views to the activity's single onClick method, and clears the fields again on unbind.
 * bind finds each view by resource id through the finder and casts it to the field's declared
 * type. unbind nulls the same fields so the activity stops referring to its views. It is the
 * ViewBinder that ButterKnife.bind(this) in the activity's initView and ButterKnife.unbind(this)
 * in onDestroy work through.
 */
package com.dornenex.nutritionscale.business.home.curve.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.business.home.curve.view.LineChartInViewPager;

public class WeightCurveActivity$$ViewBinder<T extends WeightCurveActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mRadioGroup0 = (RadioGroup) finder.castView(
                (View) finder.findRequiredView(source, R.id.radioGroup0, "field 'mRadioGroup0'"),
                R.id.radioGroup0, "field 'mRadioGroup0'");
        target.radioGropTime = (RadioGroup) finder.castView(
                (View) finder.findRequiredView(source, R.id.radioGropTime, "field 'radioGropTime'"),
                R.id.radioGropTime, "field 'radioGropTime'");
        // The view is kept in a local so the same instance both fills llDateTime and gets the
        // click listener. Its description names both the field and the method because both depend
        // on this one view.
        View view = (View) finder.findRequiredView(source, R.id.ll_datetime,
                "field 'llDateTime' and method 'onClick'");
        target.llDateTime = (LinearLayout) finder.castView(view, R.id.ll_datetime, "field 'llDateTime'");
        // ButterKnife's debouncing listener suppresses rapid repeated taps before calling doClick,
        // so a double tap does not open the range dialog twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every click listener in this binder forwards to the same target.onClick, which
                // switches on the view id. A new clickable view therefore needs both a listener
                // here and a case there.
                target.onClick(p0);
            }
        });
        target.tvDateTime = (TextView) finder
                .castView((View) finder.findRequiredView(source, R.id.tv_date_time, "field 'tvDateTime'"),
                        R.id.tv_date_time, "field 'tvDateTime'");
        target.lineChart = (LineChartInViewPager) finder
                .castView((View) finder.findRequiredView(source, R.id.line_chart, "field 'lineChart'"),
                        R.id.line_chart, "field 'lineChart'");
        target.tvTime = (TextView) finder
                .castView((View) finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'"),
                        R.id.tv_time, "field 'tvTime'");
        target.tv_weight_unit = (TextView) finder
                .castView((View) finder.findRequiredView(source, R.id.tv_weight_unit, "field 'tv_weight_unit'"),
                        R.id.tv_weight_unit, "field 'tv_weight_unit'");
        // These five indicator views are bound as plain View with no cast, since the activity only
        // changes their visibility.
        target.line_weight = (View) finder.findRequiredView(source, R.id.line_weight, "field 'line_weight'");
        target.line_fat = (View) finder.findRequiredView(source, R.id.line_fat, "field 'line_fat'");
        target.line_muscle = (View) finder.findRequiredView(source, R.id.line_muscle, "field 'line_muscle'");
        target.line_water = (View) finder.findRequiredView(source, R.id.line_water, "field 'line_water'");
        target.line_bmi = (View) finder.findRequiredView(source, R.id.line_bmi, "field 'line_bmi'");
        View ll_time = (View) finder.findRequiredView(source, R.id.ll_time, "field 'll_time' and method 'onClick'");
        target.ll_time = (LinearLayout) finder.castView(ll_time, R.id.ll_time, "field 'll_time'");
        ll_time.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.tvDataRecord = (TextView) finder
                .castView((View) finder.findRequiredView(source, R.id.tvDataRecord, "field 'tvDataRecord'"),
                        R.id.tvDataRecord, "field 'tvDataRecord'");
        target.tvDataRecordNum = (TextView) finder
                .castView((View) finder.findRequiredView(source, R.id.tvDataRecordNum, "field 'tvDataRecordNum'"),
                        R.id.tvDataRecordNum, "field 'tvDataRecordNum'");

        target.tvWeightChange = (TextView) finder
                .castView((View) finder.findRequiredView(source, R.id.tvWeightChange, "field 'tvWeightChange'"),
                        R.id.tvWeightChange, "field 'tvWeightChange'");
        target.tvWeightChangeNum = (TextView) finder
                .castView((View) finder.findRequiredView(source, R.id.tvWeightChangeNum, "field 'tvWeightChangeNum'"),
                        R.id.tvWeightChangeNum, "field 'tvWeightChangeNum'");

        target.tvFatChange = (TextView) finder
                .castView((View) finder.findRequiredView(source, R.id.tvFatChange, "field 'tvFatChange'"),
                        R.id.tvFatChange, "field 'tvFatChange'");
        target.tvFatChangeNum = (TextView) finder
                .castView((View) finder.findRequiredView(source, R.id.tvFatChangeNum, "field 'tvFatChangeNum'"),
                        R.id.tvFatChangeNum, "field 'tvFatChangeNum'");

        target.tvDataChange = (TextView) finder
                .castView((View) finder.findRequiredView(source, R.id.tvDataChange, "field 'tvDataChange'"),
                        R.id.tvDataChange, "field 'tvDataChange'");
        target.tvDataChangeNum = (TextView) finder
                .castView((View) finder.findRequiredView(source, R.id.tvDataChangeNum, "field 'tvDataChangeNum'"),
                        R.id.tvDataChangeNum, "field 'tvDataChangeNum'");
        // chartTapView is both a field and a click source, so the listener is attached through the
        // field after it is assigned.
        target.chartTapView = (View) finder
                .findRequiredView(source, R.id.chartTapView, "field 'chartTapView' and method 'onClick'");
        target.chartTapView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // iv_right_icon and iv_back have no field in the activity; they are looked up only to
        // attach the listener, so unbind has nothing to clear for them.
        View iv_right_icon = (View) finder
                .findRequiredView(source, R.id.iv_right_icon, "method 'onClick'");
        iv_right_icon.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        View iv_back = (View) finder
                .findRequiredView(source, R.id.iv_back, "method 'onClick'");
        iv_back.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mRadioGroup0 = null;
        target.radioGropTime = null;
        target.llDateTime = null;
        target.tvDateTime = null;
        target.lineChart = null;
        target.tvTime = null;
        target.tv_weight_unit = null;
        target.line_weight = null;
        target.line_fat = null;
        target.line_muscle = null;
        target.line_water = null;
        target.line_bmi = null;
        target.ll_time = null;
        target.tvDataRecord = null;
        target.tvDataRecordNum = null;
        target.tvWeightChange = null;
        target.tvWeightChangeNum = null;
        target.tvFatChange = null;
        target.tvFatChangeNum = null;
        target.tvDataChange = null;
        target.tvDataChangeNum = null;
        target.chartTapView = null;
    }
}
