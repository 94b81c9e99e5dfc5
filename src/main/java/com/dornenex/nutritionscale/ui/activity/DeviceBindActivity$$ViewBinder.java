/*
 * Connects the two title-bar views of DeviceBindActivity to its fields: bind looks each one up by
 * id in the source, casts it to the field's type and stores it on the target.
 */
package com.dornenex.nutritionscale.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dornenex.nutritionscale.R;

public class DeviceBindActivity$$ViewBinder<T extends DeviceBindActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_left_imageview, "field 'titleLeftImageview'");
    target.titleLeftImageview = finder.castView(view, R.id.title_left_imageview, "field 'titleLeftImageview'");
    view = finder.findRequiredView(source, R.id.title_middle_textview, "field 'titleMiddleTextview'");
    target.titleMiddleTextview = finder.castView(view, R.id.title_middle_textview, "field 'titleMiddleTextview'");
  }

  /**
   * Clears both references so the activity no longer holds its title views after unbinding.
   */
  @Override public void unbind(T target) {
    target.titleLeftImageview = null;
    target.titleMiddleTextview = null;
  }
}
