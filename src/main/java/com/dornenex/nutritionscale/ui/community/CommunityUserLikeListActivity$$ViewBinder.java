/*
 * Binds the like-list activity's recycler view, refresh layout and error text to their layout
 * views by id, failing with the quoted field name if a view is missing. unbind nulls the same
 * three fields.
 */
package com.dornenex.nutritionscale.ui.community;

import android.view.View;

import butterknife.ButterKnife;

import com.dornenex.nutritionscale.R;

public class CommunityUserLikeListActivity$$ViewBinder<T extends CommunityUserLikeListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rcv_user_like, "field 'rcvUserLike'");
    target.rcvUserLike = finder.castView(view, R.id.rcv_user_like, "field 'rcvUserLike'");
    view = finder.findRequiredView(source, R.id.refresh_like, "field 'refreshLike'");
    target.refreshLike = finder.castView(view, R.id.refresh_like, "field 'refreshLike'");
    view = finder.findRequiredView(source, R.id.tvNetWork_error, "field 'tvNetWorkError'");
    target.tvNetWorkError = finder.castView(view, R.id.tvNetWork_error, "field 'tvNetWorkError'");
  }

  @Override
  public void unbind(T target) {
    // PreviewHandler's null check on refreshLike depends on this nulling, so late replies after
    // unbind are ignored.
    target.rcvUserLike = null;
    target.refreshLike = null;
    target.tvNetWorkError = null;
  }
}
