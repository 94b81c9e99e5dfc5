/*
 * Binds the four meal-reminder switches of MessageSetActivity by id, each as a required view whose
 * absence or wrong type fails at bind time. No click handlers are installed here, and unbind
 * clears the same four fields.
 */
package com.dornenex.nutritionscale.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import ch.ielse.view.SwitchView;

import com.dornenex.nutritionscale.R;

public class MessageSetActivity$$ViewBinder<T extends com.dornenex.nutritionscale.ui.activity.MessageSetActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView checks each found view against the SwitchView field type.
    view = finder.findRequiredView(source, R.id.svBreakfast, "field 'svBreakfast'");
    target.svBreakfast = finder.castView(view, R.id.svBreakfast, "field 'svBreakfast'");
    view = finder.findRequiredView(source, R.id.svLunch, "field 'svLunch'");
    target.svLunch = finder.castView(view, R.id.svLunch, "field 'svLunch'");
    view = finder.findRequiredView(source, R.id.svDinner, "field 'svDinner'");
    target.svDinner = finder.castView(view, R.id.svDinner, "field 'svDinner'");
    view = finder.findRequiredView(source, R.id.svMeal, "field 'svMeal'");
    target.svMeal = finder.castView(view, R.id.svMeal, "field 'svMeal'");
  }

  @Override
  public void unbind(T target) {
    target.svBreakfast = null;
    target.svLunch = null;
    target.svDinner = null;
    target.svMeal = null;
  }
}
