/*
 * Assigns the four SwitchView fields of a MessageSetActivity from its layout by resource id, each
 * through findRequiredView and castView. Their last argument names the field in the error raised
 * for a missing or mismatched view. unbind sets the same four fields back to null.
 */
package com.dornenex.nutritionscale.business.diet.foodplan;

import android.view.View;

import butterknife.ButterKnife;

import com.dornenex.nutritionscale.R;

public class MessageSetActivity$$ViewBinder<T extends MessageSetActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.svBreakfast, "field 'svBreakfast'");
    target.svBreakfast = finder.castView(view, R.id.svBreakfast, "field 'svBreakfast'");
    view = finder.findRequiredView(source, R.id.svLunch, "field 'svLunch'");
    target.svLunch = finder.castView(view, R.id.svLunch, "field 'svLunch'");
    view = finder.findRequiredView(source, R.id.svDinner, "field 'svDinner'");
    target.svDinner = finder.castView(view, R.id.svDinner, "field 'svDinner'");
    view = finder.findRequiredView(source, R.id.svMeal, "field 'svMeal'");
    target.svMeal = finder.castView(view, R.id.svMeal, "field 'svMeal'");
  }

  @Override public void unbind(T target) {
    target.svBreakfast = null;
    target.svLunch = null;
    target.svDinner = null;
    target.svMeal = null;
  }
}
