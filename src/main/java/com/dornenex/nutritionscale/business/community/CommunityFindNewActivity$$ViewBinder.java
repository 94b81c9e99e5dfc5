/*
 * Connects CommunityFindNewActivity to its layout views: bind looks up the grid list and the
 * refresh layout by id and stores them in the activity's public fields, and unbind clears those
 * fields again. Each description string names the field, so ButterKnife's error points at it if an
 * id is missing from the layout.
 */
package com.dornenex.nutritionscale.business.community;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.dornenex.nutritionscale.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommunityFindNewActivity$$ViewBinder<T extends CommunityFindNewActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.recycler_zuixidaka, "field 'recyclerZuixidaka'");
        target.recyclerZuixidaka = (RecyclerView) finder.castView(view, R.id.recycler_zuixidaka, "field 'recyclerZuixidaka'");
        // The refresh field is bound from the refreshFoodData id, so the layout must give the
        // refresh layout that id.
        view = (View) finder.findRequiredView(source, R.id.refreshFoodData, "field 'refresh'");
        target.refresh = ((SmartRefreshLayout) finder.castView(view, R.id.refreshFoodData, "field 'refresh'"));
    }

    @Override
    public void unbind(T target) {
        target.recyclerZuixidaka = null;
        target.refresh = null;
    }
}
