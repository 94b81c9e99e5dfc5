/*
 * Copies the three views the fragment needs from the inflated layout into its fields, and sets
 * them back to null on unbind. findRequiredView makes a missing id fail when bind runs, naming the
 * field in the error.
 */
package com.dornenex.nutritionscale.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.dornenex.nutritionscale.R;

public class FoodPlanLunchFragment$$ViewBinder<T extends FoodPlanLunchFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    
    target.oRVFood = finder.castView((View) finder.findRequiredView(source, R.id.oRVFood, "field 'oRVFood'"), R.id.oRVFood, "field 'oRVFood'");
    
    target.pbLoad = finder.castView((View) finder.findRequiredView(source, R.id.pbLoad, "field 'pbLoad'"), R.id.pbLoad, "field 'pbLoad'");
    
    target.tvAdvice = finder.castView((View) finder.findRequiredView(source, R.id.tvFoodAdvice, "field 'tvAdvice'"), R.id.tvFoodAdvice, "field 'tvAdvice'");
  }

  /**
   * The fragment's checks for a null pbLoad rely on this clearing.
   */
  @Override public void unbind(T target) {
    
    target.oRVFood = null;
    
    target.pbLoad = null;
    
    target.tvAdvice = null;
  }
}
