/*
 * Binds the collection fragment's three view fields to views found by id in the given source, and
 * clears them again on unbind.
 */
package com.dornenex.nutritionscale.ui.community.communityfragment;

import android.view.View;

import butterknife.ButterKnife;

import com.dornenex.nutritionscale.R;

public class CommunityCollectionKnowledgeCommunityFragment$$ViewBinder<T extends com.dornenex.nutritionscale.ui.community.communityfragment.CommunityCollectionKnowledgeCommunityFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is looked up as required and cast to its field's type; the quoted text names the
    // field in ButterKnife's failure message.
    view = finder.findRequiredView(source, R.id.rc_colletion_knowledge, "field 'rcColletionKnowledge'");
    target.rcColletionKnowledge = finder.castView(view, R.id.rc_colletion_knowledge, "field 'rcColletionKnowledge'");
    view = finder.findRequiredView(source, R.id.refreshFoodData, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refreshFoodData, "field 'refresh'");
    view = finder.findRequiredView(source, R.id.tvNetWork_error, "field 'tvNetWorkError'");
    target.tvNetWorkError = finder.castView(view, R.id.tvNetWork_error, "field 'tvNetWorkError'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the fragment's view references once its view is torn down.
    target.rcColletionKnowledge = null;
    target.refresh = null;
    target.tvNetWorkError = null;
  }
}
