/*
 * Connects the weight-loss knowledge screen to its layout. bind finds the list and the message
 * text by id, casts them and stores them on the target. unbind nulls both fields, which the
 * screen's handler checks before it updates the views.
 */
package com.dornenex.nutritionscale.business.community;

import android.view.View;

import butterknife.ButterKnife;

import com.dornenex.nutritionscale.R;

public class CommunityLoseWeightBasisKnowledgeActivity$$ViewBinder<T extends com.dornenex.nutritionscale.business.community.CommunityLoseWeightBasisKnowledgeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
    view = finder.findRequiredView(source, R.id.tvNetWork_error, "field 'tvNetWorkError'");
    target.tvNetWorkError = finder.castView(view, R.id.tvNetWork_error, "field 'tvNetWorkError'");
  }

  @Override
  public void unbind(T target) {
    target.recycler = null;
    target.tvNetWorkError = null;
  }
}
