/*
 * Binds the fragment's list views from a layout source and clears them again on unbind. The
 * recycler and error text are looked up as required views, while the refresh layout is optional,
 * so that field can stay null and the fragment checks it before use.
 */
package com.dornenex.nutritionscale.ui.community.communityfragment.base;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dornenex.nutritionscale.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BasePostListFragment$$ViewBinder<T extends BasePostListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
    view = finder.findOptionalView(source, R.id.refreshLayout_attr, null);
    target.refreshLayout = finder.castView(view, R.id.refreshLayout_attr, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.tvNetWork_error, "field 'tvNetWorkError'");
    target.tvNetWorkError = finder.castView(view, R.id.tvNetWork_error, "field 'tvNetWorkError'");
  }

  /**
   * Nulls every bound field, so the fragment keeps no view references once unbound.
   */
  @Override
  public void unbind(T target) {
    target.recycler = null;
    target.refreshLayout = null;
    target.tvNetWorkError = null;
  }
}
