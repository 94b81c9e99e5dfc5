/*
 * Finds the title TextView and back LinearLayout of CommunityCommunityActivity in the given
 * source, casts them and assigns them to the activity's fields. unbind sets both fields back to
 * null, so the activity holds no view references after unbinding.
 */
package com.dornenex.nutritionscale.ui.community;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dornenex.nutritionscale.R;

public class CommunityCommunityActivity$$ViewBinder<T extends CommunityCommunityActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = (TextView) finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.layout_back, "field 'layout_back'");
    target.layout_back = (LinearLayout) finder.castView(view, R.id.layout_back, "field 'layout_back'");
  }

  @Override
  public void unbind(T target) {
    target.tv_title = null;
    target.layout_back = null;
  }
}
