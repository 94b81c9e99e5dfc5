/*
 * Finds the jcameraview view in the recorder layout and stores it in the activity's field, failing
 * with the quoted field name if the view is absent. unbind clears that field.
 */
package com.dornenex.nutritionscale.ui.community;

import android.view.View;

import butterknife.ButterKnife;

import com.dornenex.nutritionscale.R;

public class VideoRecorderActivity$$ViewBinder<T extends VideoRecorderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.jcameraview, "field 'jcameraview'");
    target.jcameraview = finder.castView(view, R.id.jcameraview, "field 'jcameraview'");
  }

  @Override
  public void unbind(T target) {
    target.jcameraview = null;
  }
}
