/*
 * Finds the three views that CommunityCommentsListActivity binds with @Bind in the given source,
 * casts each one to its field type and assigns it to the activity. unbind sets the same three
 * fields back to null. findRequiredView gets a per-field description string, which ButterKnife
 * uses in its error message when an id is not found.
 */
package com.dornenex.nutritionscale.ui.community;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dornenex.nutritionscale.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class CommunityCommentsListActivity$$ViewBinder<T extends CommunityCommentsListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = (SwipeMenuRecyclerView) finder.castView(view, R.id.recycler, "field 'recycler'");
    view = finder.findRequiredView(source, R.id.refreshFoodData, "field 'refresh'");
    target.refresh = (SmartRefreshLayout) finder.castView(view, R.id.refreshFoodData, "field 'refresh'");
    view = finder.findRequiredView(source, R.id.tvNetWork_error, "field 'tvNetWorkError'");
    target.tvNetWorkError = (TextView) finder.castView(view, R.id.tvNetWork_error, "field 'tvNetWorkError'");
  }

  /**
   * Clears exactly the fields that bind assigned, so the activity keeps no view references after
   * unbinding.
   */
  @Override
  public void unbind(T target) {
    target.recycler = null;
    target.refresh = null;
    target.tvNetWorkError = null;
  }
}
