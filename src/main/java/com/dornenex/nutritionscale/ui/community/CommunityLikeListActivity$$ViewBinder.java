/*
 * Finds the like list activity's three required views by resource id, casts each to the type of
 * its field, and stores it on the target. unbind sets the same three fields back to null, so the
 * activity stops holding the views.
 */
package com.dornenex.nutritionscale.ui.community;

import android.view.View;

import butterknife.ButterKnife;

import com.dornenex.nutritionscale.R;

public class CommunityLikeListActivity$$ViewBinder<T extends CommunityLikeListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is not in the inflated
    // layout, so these ids must match the layout used by the target.
    view = finder.findRequiredView(source, R.id.recycler_Like, "field 'recyclerLike'");
    target.recyclerLike = finder.castView(view, R.id.recycler_Like, "field 'recyclerLike'");
    view = finder.findRequiredView(source, R.id.refreshFoodData, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refreshFoodData, "field 'refresh'");
    view = finder.findRequiredView(source, R.id.tvNetWork_error, "field 'tvNetWorkError'");
    target.tvNetWorkError = finder.castView(view, R.id.tvNetWork_error, "field 'tvNetWorkError'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerLike = null;
    target.refresh = null;
    target.tvNetWorkError = null;
  }
}
