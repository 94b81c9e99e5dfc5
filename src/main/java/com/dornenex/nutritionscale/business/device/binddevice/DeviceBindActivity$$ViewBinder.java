/*
 * Generated view binder that copies the activity's title-bar back image and middle text views out
 * of the inflated layout into its public fields, and clears those fields again on unbind.
 */
package com.dornenex.nutritionscale.business.device.binddevice;

import android.view.View;

import butterknife.ButterKnife;

import com.dornenex.nutritionscale.R;

public class DeviceBindActivity$$ViewBinder<T extends DeviceBindActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_left_imageview, "field 'titleLeftImageview'");
    target.titleLeftImageview = finder.castView(view, R.id.title_left_imageview, "field 'titleLeftImageview'");
    view = finder.findRequiredView(source, R.id.title_middle_textview, "field 'titleMiddleTextview'");
    target.titleMiddleTextview = finder.castView(view, R.id.title_middle_textview, "field 'titleMiddleTextview'");
  }

  @Override
  public void unbind(T target) {
    // Nulling both fields drops the activity's references to the views, so nothing here holds them
    // after unbinding.
    target.titleLeftImageview = null;
    target.titleMiddleTextview = null;
  }
}
