/*
 * Fills the three view fields of FoodPlanDinnerFragment from an inflated layout and clears them
 * again. bind looks up each id with findRequiredView, which fails when the id is absent, and casts
 * the view to the field's type; tvAdvice is bound from R.id.tvFoodAdvice.
 */
package com.dornenex.nutritionscale.ui.fragment;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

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
        view = finder.findRequiredView(source, R.id.tvFoodAdvice, "field 'tvAdvice'");
        target.tvAdvice = finder.castView(view, R.id.tvFoodAdvice, "field 'tvAdvice'");
    }

    /**
     * After this runs, the fragment's null checks on pbLoad report the views as gone.
     */
    @Override
    public void unbind(T target) {
        target.oRVFood = null;
        target.pbLoad = null;
        target.tvAdvice = null;
    }
}
