/*
 * Looks up the list, progress bar and advice text of a FoodPlanBreakfastFragment in the given
 * source view and stores them in its fields; the tvFoodAdvice view goes into the tvAdvice field. A
 * missing view or wrong type makes bind fail, and unbind sets all three fields back to null.
 */
package com.dornenex.nutritionscale.business.diet.foodplan;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.dornenex.nutritionscale.R;

public class FoodPlanBreakfastFragment$$ViewBinder<T extends FoodPlanBreakfastFragment> implements ButterKnife.ViewBinder<T> {
  public FoodPlanBreakfastFragment$$ViewBinder() {
  }

  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View)finder.findRequiredView(source, R.id.oRVFood, "field \'oRVFood\'");
    target.oRVFood = (RecyclerView)finder.castView(view, R.id.oRVFood, "field \'oRVFood\'");
    view = (View)finder.findRequiredView(source, R.id.pbLoad, "field \'pbLoad\'");
    target.pbLoad = (ProgressBar)finder.castView(view, R.id.pbLoad, "field \'pbLoad\'");
    view = (View)finder.findRequiredView(source, R.id.tvFoodAdvice, "field \'tvAdvice\'");
    target.tvAdvice = (TextView)finder.castView(view, R.id.tvFoodAdvice, "field \'tvAdvice\'");
  }

  public void unbind(T target) {
    target.oRVFood = null;
    target.pbLoad = null;
    target.tvAdvice = null;
  }
}
