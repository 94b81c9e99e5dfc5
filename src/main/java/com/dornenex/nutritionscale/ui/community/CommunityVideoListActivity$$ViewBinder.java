/*
 * Looks up the recycler_video view in the given source and stores it in the activity's
 * recyclerVideo field; unbind clears that reference again.
 */
package com.dornenex.nutritionscale.ui.community;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.dornenex.nutritionscale.R;

public class CommunityVideoListActivity$$ViewBinder<T extends CommunityVideoListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at bind time when the id is absent, and the description names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.recycler_video, "field 'recyclerVideo'");
    target.recyclerVideo = finder.castView(view, R.id.recycler_video, "field 'recyclerVideo'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerVideo = null;
  }
}
