/*
 * Binds the twelve views used by TargetWeightSetActivity: for each resource id it finds the view
 * in the source, casts it to the field's type and stores it on the target, and unbind sets the
 * same fields back to null. bind runs from the activity's ButterKnife.bind in findViews, before
 * any listener touches the views, and unbind runs from ButterKnife.unbind in onDestroy.
 */
package com.dornenex.nutritionscale.ui.activity;

import android.view.View;

import com.dornenex.nutritionscale.R;

public class TargetWeightSetActivity$$ViewBinder<T extends com.dornenex.nutritionscale.ui.activity.TargetWeightSetActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: an id missing from activity_circly_lose_weight stops binding with
    // an error that quotes the field description given here, so the layout and this field list
    // must change together.
    view = finder.findRequiredView(source, R.id.layout_back, "field 'layout_back'");
    target.layout_back = finder.castView(view, R.id.layout_back, "field 'layout_back'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.layout_right, "field 'layoutRight'");
    target.layoutRight = finder.castView(view, R.id.layout_right, "field 'layoutRight'");
    view = finder.findRequiredView(source, R.id.tvWeightKg, "field 'tvWeightKg'");
    target.tvWeightKg = finder.castView(view, R.id.tvWeightKg, "field 'tvWeightKg'");
    view = finder.findRequiredView(source, R.id.tvWeightUnit, "field 'tvWeightUnit'");
    target.tvWeightUnit = finder.castView(view, R.id.tvWeightUnit, "field 'tvWeightUnit'");
    // The cast follows the field's declared type, so ruler_weight must be a RulerView in the
    // layout or the cast fails.
    view = finder.findRequiredView(source, R.id.ruler_weight, "field 'ruler_weight'");
    target.ruler_weight = finder.castView(view, R.id.ruler_weight, "field 'ruler_weight'");
    view = finder.findRequiredView(source, R.id.tvTargetWeightUnit, "field 'tvTargetWeightUnit'");
    target.tvTargetWeightUnit = finder.castView(view, R.id.tvTargetWeightUnit, "field 'tvTargetWeightUnit'");
    view = finder.findRequiredView(source, R.id.tvStartLoseWeight, "field 'tvStartLoseWeight'");
    target.tvStartLoseWeight = finder.castView(view, R.id.tvStartLoseWeight, "field 'tvStartLoseWeight'");
    view = finder.findRequiredView(source, R.id.tvTargetWeightKg, "field 'tvTargetWeightKg'");
    target.tvTargetWeightKg = finder.castView(view, R.id.tvTargetWeightKg, "field 'tvTargetWeightKg'");
    view = finder.findRequiredView(source, R.id.tvLoseW, "field 'tvLoseW'");
    target.tvLoseW = finder.castView(view, R.id.tvLoseW, "field 'tvLoseW'");
    view = finder.findRequiredView(source, R.id.tvTargetWValue, "field 'tvTargetWValue'");
    target.tvTargetWValue = finder.castView(view, R.id.tvTargetWValue, "field 'tvTargetWValue'");
    view = finder.findRequiredView(source, R.id.tvWUnit, "field 'tvWUnit'");
    target.tvWUnit = finder.castView(view, R.id.tvWUnit, "field 'tvWUnit'");
  }

  /**
   * Drops every reference taken in bind so the views can be released with the destroyed activity;
   * keep this list equal to the one in bind.
   */
  @Override public void unbind(T target) {
    target.layout_back = null;
    target.tvTitle = null;
    target.layoutRight = null;
    target.tvWeightKg = null;
    target.tvWeightUnit = null;
    target.ruler_weight = null;
    target.tvTargetWeightUnit = null;
    target.tvStartLoseWeight = null;
    target.tvTargetWeightKg = null;
    target.tvLoseW = null;
    target.tvTargetWValue = null;
    target.tvWUnit = null;
  }
}
