/*
 * Fills TargetWeightSetActivity's view fields from the inflated layout, and clears them again, as
 * a ButterKnife ViewBinder. bind looks up each layout id, casts the view to the field's declared
 * type and assigns it. unbind sets the same twelve fields to null. Keep the two method lists
 * matching each other and the @Bind declarations in the activity.
 */
package com.dornenex.nutritionscale.business.home.lossweight;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dornenex.nutritionscale.R;
import com.zkk.view.rulerview.RulerView;

public class TargetWeightSetActivity$$ViewBinder<T extends TargetWeightSetActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required. findRequiredView fails with an exception naming the quoted field
   * when the id is missing from source, and castView fails when the view is not the expected
   * class. The layout must therefore hold all twelve ids with these widget types. The single view
   * local is reused for each lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_back, "field 'layout_back'");
    target.layout_back = (LinearLayout) finder.castView(view, R.id.layout_back, "field 'layout_back'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.layout_right, "field 'layoutRight'");
    target.layoutRight = (LinearLayout) finder.castView(view, R.id.layout_right, "field 'layoutRight'");
    view = finder.findRequiredView(source, R.id.tvWeightKg, "field 'tvWeightKg'");
    target.tvWeightKg = (TextView) finder.castView(view, R.id.tvWeightKg, "field 'tvWeightKg'");
    view = finder.findRequiredView(source, R.id.tvWeightUnit, "field 'tvWeightUnit'");
    target.tvWeightUnit = (TextView) finder.castView(view, R.id.tvWeightUnit, "field 'tvWeightUnit'");
    view = finder.findRequiredView(source, R.id.ruler_weight, "field 'ruler_weight'");
    target.ruler_weight = (RulerView) finder.castView(view, R.id.ruler_weight, "field 'ruler_weight'");
    view = finder.findRequiredView(source, R.id.tvTargetWeightUnit, "field 'tvTargetWeightUnit'");
    target.tvTargetWeightUnit = (TextView) finder.castView(view, R.id.tvTargetWeightUnit, "field 'tvTargetWeightUnit'");
    view = finder.findRequiredView(source, R.id.tvStartLoseWeight, "field 'tvStartLoseWeight'");
    target.tvStartLoseWeight = (TextView) finder.castView(view, R.id.tvStartLoseWeight, "field 'tvStartLoseWeight'");
    view = finder.findRequiredView(source, R.id.tvTargetWeightKg, "field 'tvTargetWeightKg'");
    target.tvTargetWeightKg = (TextView) finder.castView(view, R.id.tvTargetWeightKg, "field 'tvTargetWeightKg'");
    view = finder.findRequiredView(source, R.id.tvLoseW, "field 'tvLoseW'");
    target.tvLoseW = (TextView) finder.castView(view, R.id.tvLoseW, "field 'tvLoseW'");
    view = finder.findRequiredView(source, R.id.tvTargetWValue, "field 'tvTargetWValue'");
    target.tvTargetWValue = (TextView) finder.castView(view, R.id.tvTargetWValue, "field 'tvTargetWValue'");
    view = finder.findRequiredView(source, R.id.tvWUnit, "field 'tvWUnit'");
    target.tvWUnit = (TextView) finder.castView(view, R.id.tvWUnit, "field 'tvWUnit'");
  }

  /**
   * Reached from the activity's onDestroy through ButterKnife.unbind. Nulling the fields drops the
   * references to the destroyed views.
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
