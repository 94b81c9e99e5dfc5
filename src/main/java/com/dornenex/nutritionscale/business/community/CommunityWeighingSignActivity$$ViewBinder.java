/*
 * Binds the sign-in screen's list, refresh layout, error text and tip layout fields to their
 * layout views. bind finds each id in source as a required view, reporting the quoted field name
 * if one is absent, and casts it to the field type; unbind sets the same four fields back to null.
 */
package com.dornenex.nutritionscale.business.community;

import android.view.View;

import butterknife.ButterKnife;

import com.dornenex.nutritionscale.R;

public class CommunityWeighingSignActivity$$ViewBinder<T extends CommunityWeighingSignActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_wsa, "field 'recyclerWsa'");
    target.recyclerWsa = finder.castView(view, R.id.recycler_wsa, "field 'recyclerWsa'");
    view = finder.findRequiredView(source, R.id.refresh_ws, "field 'refreshWs'");
    target.refreshWs = finder.castView(view, R.id.refresh_ws, "field 'refreshWs'");
    view = finder.findRequiredView(source, R.id.tvNetWork_error, "field 'tvNetWorkError'");
    target.tvNetWorkError = finder.castView(view, R.id.tvNetWork_error, "field 'tvNetWorkError'");
    view = finder.findRequiredView(source, R.id.ll_not_weighing_tip, "field 'llNotWeighingTip'");
    target.llNotWeighingTip = finder.castView(view, R.id.ll_not_weighing_tip, "field 'llNotWeighingTip'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerWsa = null;
    target.refreshWs = null;
    target.tvNetWorkError = null;
    target.llNotWeighingTip = null;
  }
}
