/*
 * Looks up the recycler, refresh layout and error text view of a CommunityNewestFollowActivity in
 * the given source by resource id and stores each in its matching field; unbind sets the same
 * three fields back to null.
 */
package com.dornenex.nutritionscale.business.community;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dornenex.nutritionscale.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class CommunityNewestFollowActivity$$ViewBinder<T extends CommunityNewestFollowActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when an id is absent from the
    // source, so bind completes only when all three views exist.
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
    view = finder.findRequiredView(source, R.id.refreshFoodData, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refreshFoodData, "field 'refresh'");
    view = finder.findRequiredView(source, R.id.tvNetWork_error, "field 'tvNetWorkError'");
    target.tvNetWorkError = finder.castView(view, R.id.tvNetWork_error, "field 'tvNetWorkError'");
  }

  @Override
  public void unbind(T target) {
    target.recycler = null;
    target.refresh = null;
    target.tvNetWorkError = null;
  }
}
