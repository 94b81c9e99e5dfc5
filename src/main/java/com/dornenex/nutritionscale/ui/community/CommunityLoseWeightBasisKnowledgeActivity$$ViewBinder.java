/*
 * Finds the knowledge activity's RecyclerView and error TextView by resource id, casts them and
 * assigns them to the target. unbind sets both fields back to null.
 */
package com.dornenex.nutritionscale.ui.community;

import android.view.View;

import butterknife.ButterKnife;

import com.dornenex.nutritionscale.R;

public class CommunityLoseWeightBasisKnowledgeActivity$$ViewBinder<T extends CommunityLoseWeightBasisKnowledgeActivity> implements ButterKnife.ViewBinder<T> {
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
