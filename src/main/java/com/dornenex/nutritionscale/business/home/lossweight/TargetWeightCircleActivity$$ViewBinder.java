/*
 * Binds the period-selection screen's views to the public fields of TargetWeightCircleActivity,
 * including the ruler used to pick a number of days. Each view is looked up by id in the source
 * and cast to its field's type. Unlike the plan screen's binder, it attaches no click listeners,
 * because the activity sets those itself in initEvents. unbind nulls all eight fields that bind
 * assigned.
 */
package com.dornenex.nutritionscale.business.home.lossweight;

import android.view.View;

import butterknife.ButterKnife;

import com.dornenex.nutritionscale.R;

/**
 * 设定体重减肥
 *
 */

public class TargetWeightCircleActivity$$ViewBinder<T extends TargetWeightCircleActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The error description names the field as layout_back while the id is layout_back. Other
        // entries map snake-case ids such as tv_title to camel-case fields.
        view = finder.findRequiredView(source, R.id.layout_back, "field 'layout_back'");
        target.layout_back = finder.castView(view, R.id.layout_back, "field 'layout_back'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.layout_right, "field 'layoutRight'");
        target.layoutRight = finder.castView(view, R.id.layout_right, "field 'layoutRight'");
        view = finder.findRequiredView(source, R.id.ruler_day, "field 'ruler_day'");
        target.ruler_day = finder.castView(view, R.id.ruler_day, "field 'ruler_day'");
        view = finder.findRequiredView(source, R.id.tvStartLoseWeight, "field 'tvStartLoseWeight'");
        target.tvStartLoseWeight = finder.castView(view, R.id.tvStartLoseWeight, "field 'tvStartLoseWeight'");
        view = finder.findRequiredView(source, R.id.tvAdviceLoseWeightDay, "field 'tvAdviceLoseWeightDay'");
        target.tvAdviceLoseWeightDay = finder.castView(view, R.id.tvAdviceLoseWeightDay, "field 'tvAdviceLoseWeightDay'");
        view = finder.findRequiredView(source, R.id.tvLoseContent, "field 'tvLoseContent'");
        target.tvLoseContent = finder.castView(view, R.id.tvLoseContent, "field 'tvLoseContent'");
        view = finder.findRequiredView(source, R.id.tvLoseDay, "field 'tvLoseDay'");
        target.tvLoseDay = finder.castView(view, R.id.tvLoseDay, "field 'tvLoseDay'");
    }

    /**
     * This clears the same eight fields that bind assigned.
     */
    @Override
    public void unbind(T target) {
        target.layout_back = null;
        target.tvTitle = null;
        target.layoutRight = null;
        target.ruler_day = null;
        target.tvStartLoseWeight = null;
        target.tvAdviceLoseWeightDay = null;
        target.tvLoseContent = null;
        target.tvLoseDay = null;
    }
}
