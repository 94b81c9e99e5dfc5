/*
 * Copies three views of a FoodPlanMealFragment into its fields by resource id. bind looks up each
 * required view in source and casts it to the field type. unbind clears the same fields, and after
 * that the fragment's null checks on pbLoad stop any view updates.
 */
package com.dornenex.nutritionscale.business.diet.foodplan;

import android.view.View;

import butterknife.ButterKnife;

import com.dornenex.nutritionscale.R;

public class FoodPlanMealFragment$$ViewBinder<T extends FoodPlanMealFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.oRVFood, "field 'oRVFood'");
    target.oRVFood = finder.castView(view, R.id.oRVFood, "field 'oRVFood'");
    view = finder.findRequiredView(source, R.id.pbLoad, "field 'pbLoad'");
    target.pbLoad = finder.castView(view, R.id.pbLoad, "field 'pbLoad'");
    view = finder.findRequiredView(source, R.id.tvFoodAdvice, "field 'tvAdvice'");
    target.tvAdvice = finder.castView(view, R.id.tvFoodAdvice, "field 'tvAdvice'");
  }

  @Override public void unbind(T target) {
    target.oRVFood = null;
    target.pbLoad = null;
    target.tvAdvice = null;
  }
}
