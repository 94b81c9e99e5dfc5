/*
 * Binds the knowledge list's single RecyclerView into the activity's field by id and sets it back
 * to null on unbind, which the reply handler checks before using it.
 */
package com.dornenex.nutritionscale.ui.community;

import butterknife.ButterKnife;

import com.dornenex.nutritionscale.R;

public class CommunityKnowledgeSelectListActivity$$ViewBinder<T extends CommunityKnowledgeSelectListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.recycler = finder.castView(finder.findRequiredView(source, R.id.recycler, "field 'recycler'"), R.id.recycler, "field 'recycler'");
  }

  @Override public void unbind(T target) {
    target.recycler = null;
  }
}
