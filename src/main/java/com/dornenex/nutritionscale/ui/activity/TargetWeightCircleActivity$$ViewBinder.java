/*
 * Looks up each view the TargetWeightCircleActivity screen needs from the given source by resource
 * id, casts it to the field's declared type and stores it in the matching field of the target, and
 * unbind later clears the same fields. The activity's ButterKnife.bind call in findViews drives
 * bind, and ButterKnife.unbind in onDestroy drives unbind, so bind must run before any of these
 * fields are used.
 */
package com.dornenex.nutritionscale.ui.activity;

import android.view.View;

import com.dornenex.nutritionscale.R;

public class TargetWeightCircleActivity$$ViewBinder<T extends com.dornenex.nutritionscale.ui.activity.TargetWeightCircleActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the id is absent from the
    // inflated layout, so every id here must exist in activity_healthy_lose_weight; the quoted
    // text only feeds that error message.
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
   * Resets every field bound above to null so the destroyed activity holds no view references; a
   * field added to bind must also be added here.
   */
  @Override public void unbind(T target) {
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
