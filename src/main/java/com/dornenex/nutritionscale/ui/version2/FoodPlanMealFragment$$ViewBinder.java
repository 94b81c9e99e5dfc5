/*
 * Connects FoodPlanMealFragment's three view fields to its inflated layout. bind finds each id as
 * a required view and casts it to the field's declared type, and unbind sets the same three fields
 * back to null.
 */
package com.dornenex.nutritionscale.ui.version2;

import android.view.View;

import butterknife.ButterKnife;

import com.dornenex.nutritionscale.R;

public class FoodPlanMealFragment$$ViewBinder<T extends com.dornenex.nutritionscale.ui.version2.FoodPlanMealFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field in the error raised when the id is absent.
    view = finder.findRequiredView(source, R.id.oRVFood, "field 'oRVFood'");
    target.oRVFood = finder.castView(view, R.id.oRVFood, "field 'oRVFood'");
    view = finder.findRequiredView(source, R.id.pbLoad, "field 'pbLoad'");
    target.pbLoad = finder.castView(view, R.id.pbLoad, "field 'pbLoad'");
    view = finder.findRequiredView(source, R.id.tvFoodAdvice, "field 'tvAdvice'");
    target.tvAdvice = finder.castView(view, R.id.tvFoodAdvice, "field 'tvAdvice'");
  }

  @Override
  public void unbind(T target) {
    target.oRVFood = null;
    target.pbLoad = null;
    target.tvAdvice = null;
  }
}
