/*
 * Connects the like list screen to its layout. bind looks up the list, the refresh layout and the
 * message text by id in the source, casts each one to its field's type and stores it on the
 * target. unbind sets those same three fields back to null.
 */
package com.dornenex.nutritionscale.business.community;

import android.view.View;

import butterknife.ButterKnife;

import com.dornenex.nutritionscale.R;

public class CommunityLikeListActivity$$ViewBinder<T extends com.dornenex.nutritionscale.business.community.CommunityLikeListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_Like, "field 'recyclerLike'");
    target.recyclerLike = finder.castView(view, R.id.recycler_Like, "field 'recyclerLike'");
    view = finder.findRequiredView(source, R.id.refreshFoodData, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refreshFoodData, "field 'refresh'");
    view = finder.findRequiredView(source, R.id.tvNetWork_error, "field 'tvNetWorkError'");
    target.tvNetWorkError = finder.castView(view, R.id.tvNetWork_error, "field 'tvNetWorkError'");
  }

  @Override
  public void unbind(T target) {
    // The screen's handler checks these fields for null before it touches them, so a reply that
    // arrives after unbind skips its view updates.
    target.recyclerLike = null;
    target.refresh = null;
    target.tvNetWorkError = null;
  }
}
