/*
 * Binds four views of SearchDeviceNewActivity for ButterKnife: bind looks each view up by id in
 * the source, casts it to its field's type and assigns it to the target, and unbind clears the
 * same four fields.
 */
package com.dornenex.nutritionscale.business.device.binddevice;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dornenex.nutritionscale.R;

public class SearchDeviceNewActivity$$ViewBinder<T extends com.dornenex.nutritionscale.business.device.binddevice.SearchDeviceNewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_left_imageview, "field 'titleLeftImageview'");
    target.titleLeftImageview = (ImageView) finder.castView(view, R.id.title_left_imageview, "field 'titleLeftImageview'");
    view = finder.findRequiredView(source, R.id.title_middle_textview, "field 'titleMiddleTextview'");
    target.titleMiddleTextview = (TextView) finder.castView(view, R.id.title_middle_textview, "field 'titleMiddleTextview'");
    view = finder.findRequiredView(source, R.id.title_right_textview, "field 'titleRightTextview'");
    target.titleRightTextview = (TextView) finder.castView(view, R.id.title_right_textview, "field 'titleRightTextview'");
    view = finder.findRequiredView(source, R.id.tv_Shopping, "field 'tv_Shopping'");
    target.tv_Shopping = (TextView) finder.castView(view, R.id.tv_Shopping, "field 'tv_Shopping'");
  }

  @Override
  public void unbind(T target) {
    target.titleLeftImageview = null;
    target.titleMiddleTextview = null;
    target.titleRightTextview = null;
    target.tv_Shopping = null;
  }
}
