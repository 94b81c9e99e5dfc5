/*
 * Binds the three views of CommunityAttentionFragment into its fields by id and clears them again
 * on unbind. ButterKnife.bind calls bind after the layout is inflated. unbind runs from
 * ButterKnife.unbind in onDestroyView, and it leaves the fields null, which the fragment's message
 * handler checks before touching the views. The quoted field names only label the error raised
 * when a required view is missing.
 */
package com.dornenex.nutritionscale.ui.community.communityfragment;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dornenex.nutritionscale.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommunityAttentionFragment$$ViewBinder<T extends com.dornenex.nutritionscale.ui.community.communityfragment.CommunityAttentionFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
    // The layout id refreshLayout_attr feeds the field named refreshLayout, so the id and the
    // field name differ.
    view = finder.findRequiredView(source, R.id.refreshLayout_attr, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout_attr, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.tvNetWork_error, "field 'tvNetWorkError'");
    target.tvNetWorkError = finder.castView(view, R.id.tvNetWork_error, "field 'tvNetWorkError'");
  }

  @Override
  public void unbind(T target) {
    target.recycler = null;
    target.refreshLayout = null;
    target.tvNetWorkError = null;
  }
}
