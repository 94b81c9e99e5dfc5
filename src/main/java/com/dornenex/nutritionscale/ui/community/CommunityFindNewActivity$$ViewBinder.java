/*
 * Binds the two views the newest-posts screen needs, the results grid and the pull-to-refresh
 * layout, into the activity's fields by id, and sets both back to null on unbind, which the reply
 * handler checks before using them.
 */
package com.dornenex.nutritionscale.ui.community;

import butterknife.ButterKnife;

import com.dornenex.nutritionscale.R;

public class CommunityFindNewActivity$$ViewBinder<T extends CommunityFindNewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.recyclerZuixidaka = finder.castView(finder.findRequiredView(source, R.id.recycler_zuixidaka, "field 'recyclerZuixidaka'"), R.id.recycler_zuixidaka, "field 'recyclerZuixidaka'");
    target.refresh = finder.castView(finder.findRequiredView(source, R.id.refreshFoodData, "field 'refresh'"), R.id.refreshFoodData, "field 'refresh'");
  }

  @Override public void unbind(T target) {
    target.recyclerZuixidaka = null;
    target.refresh = null;
  }
}
