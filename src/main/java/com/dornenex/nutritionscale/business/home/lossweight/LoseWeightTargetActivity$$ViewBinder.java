/*
 * ButterKnife binder for LoseWeightTargetActivity: bind finds nine views by resource ID, casts
 * each to LinearLayout or TextView and assigns it to the activity's public field, and unbind
 * resets the same nine fields to null. Between these calls the activity can use the fields
 * directly; it does so without null checks.
 */
package com.dornenex.nutritionscale.business.home.lossweight;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dornenex.nutritionscale.R;

public class LoseWeightTargetActivity$$ViewBinder<T extends LoseWeightTargetActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing ID makes findRequiredView fail with a message naming the quoted field. No field is
    // ever left null after a completed bind.
    view = finder.findRequiredView(source, R.id.layout_back, "field 'layout_back'");
    target.layout_back = (LinearLayout) finder.castView(view, R.id.layout_back, "field 'layout_back'");
    // The quoted text names the Java field tvTitle, while the lookup uses the tv_title ID. The
    // text only affects the error message.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.layout_right, "field 'layoutRight'");
    target.layoutRight = (LinearLayout) finder.castView(view, R.id.layout_right, "field 'layoutRight'");
    view = finder.findRequiredView(source, R.id.tvWeightKg, "field 'tvWeightKg'");
    target.tvWeightKg = (TextView) finder.castView(view, R.id.tvWeightKg, "field 'tvWeightKg'");
    view = finder.findRequiredView(source, R.id.tvWeightUnit, "field 'tvWeightUnit'");
    target.tvWeightUnit = (TextView) finder.castView(view, R.id.tvWeightUnit, "field 'tvWeightUnit'");
    view = finder.findRequiredView(source, R.id.tvStartLoseWeight, "field 'tvStartLoseWeight'");
    target.tvStartLoseWeight = (TextView) finder.castView(view, R.id.tvStartLoseWeight, "field 'tvStartLoseWeight'");
    view = finder.findRequiredView(source, R.id.tvTargetWeightKg, "field 'tvTargetWeightKg'");
    target.tvTargetWeightKg = (TextView) finder.castView(view, R.id.tvTargetWeightKg, "field 'tvTargetWeightKg'");
    view = finder.findRequiredView(source, R.id.tvTargetWeightUnit, "field 'tvTargetWeightUnit'");
    target.tvTargetWeightUnit = (TextView) finder.castView(view, R.id.tvTargetWeightUnit, "field 'tvTargetWeightUnit'");
    view = finder.findRequiredView(source, R.id.tvLoseWeightCircle, "field 'tvLoseWeightCircle'");
    target.tvLoseWeightCircle = (TextView) finder.castView(view, R.id.tvLoseWeightCircle, "field 'tvLoseWeightCircle'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every bound field releases the views. The activity must not touch them after unbind.
    target.layout_back = null;
    target.tvTitle = null;
    target.layoutRight = null;
    target.tvWeightKg = null;
    target.tvWeightUnit = null;
    target.tvStartLoseWeight = null;
    target.tvTargetWeightKg = null;
    target.tvTargetWeightUnit = null;
    target.tvLoseWeightCircle = null;
  }
}
