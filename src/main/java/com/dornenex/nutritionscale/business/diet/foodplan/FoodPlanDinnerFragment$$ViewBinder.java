/*
 * Fills the three public view fields of a FoodPlanDinnerFragment from an inflated layout and
 * clears them again. bind looks up each id as a required view and casts it into its field, and
 * unbind sets the same fields to null.
 */
package com.dornenex.nutritionscale.business.diet.foodplan;

import android.view.View;

import butterknife.ButterKnife;

import com.dornenex.nutritionscale.R;

public class FoodPlanDinnerFragment$$ViewBinder<T extends FoodPlanDinnerFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.oRVFood, "field 'oRVFood'");
        target.oRVFood = finder.castView(view, R.id.oRVFood, "field 'oRVFood'");
        view = finder.findRequiredView(source, R.id.pbLoad, "field 'pbLoad'");
        target.pbLoad = finder.castView(view, R.id.pbLoad, "field 'pbLoad'");
        // The layout id is tvFoodAdvice but the field is tvAdvice; the text argument names the
        // field.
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
