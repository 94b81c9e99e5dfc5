/*
 * Binds FoodPlanDinnerFragment's recycler view, progress bar and advice label from its view by id,
 * casting each to its field type. unbind sets all three back to null.
 */
package com.dornenex.nutritionscale.ui.version2;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;
import com.dornenex.nutritionscale.R;

public class FoodPlanDinnerFragment$$ViewBinder<T extends FoodPlanDinnerFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is required, so a layout without one of these ids fails at bind time with
        // the quoted field name in the message.
        view = finder.findRequiredView(source, R.id.oRVFood, "field 'oRVFood'");
        target.oRVFood = finder.castView(view, R.id.oRVFood, "field 'oRVFood'");
        view = finder.findRequiredView(source, R.id.pbLoad, "field 'pbLoad'");
        target.pbLoad = finder.castView(view, R.id.pbLoad, "field 'pbLoad'");
        view = finder.findRequiredView(source, R.id.tvFoodAdvice, "field 'tvAdvice'");
        target.tvAdvice = finder.castView(view, R.id.tvFoodAdvice, "field 'tvAdvice'");
    }

    @Override
    public void unbind(T target) {
        // Once cleared, the fragment must not touch these views until it is bound again.
        target.oRVFood = null;
        target.pbLoad = null;
        target.tvAdvice = null;
    }
}
