/*
 * Connects the title bar views and the shopping link of SearchDeviceNewActivity to its layout.
 * bind looks up each view by id and casts it into the matching field, and unbind clears the same
 * four fields.
 */
package com.dornenex.nutritionscale.ui.activity;

import butterknife.ButterKnife;

import com.dornenex.nutritionscale.R;

public class SearchDeviceNewActivity$$ViewBinder<T extends com.dornenex.nutritionscale.ui.activity.SearchDeviceNewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The quoted field description names the field in the error raised when the view is absent
    // from source or has the wrong type.
    target.titleLeftImageview = (android.widget.ImageView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.title_left_imageview, "field 'titleLeftImageview'"), R.id.title_left_imageview, "field 'titleLeftImageview'");
    target.titleMiddleTextview = (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.title_middle_textview, "field 'titleMiddleTextview'"), R.id.title_middle_textview, "field 'titleMiddleTextview'");
    target.titleRightTextview = (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.title_right_textview, "field 'titleRightTextview'"), R.id.title_right_textview, "field 'titleRightTextview'");
    target.tv_Shopping = (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.tv_Shopping, "field 'tv_Shopping'"), R.id.tv_Shopping, "field 'tv_Shopping'");
  }

  /**
   * Nulling the fields drops the activity's view references; they stay null until bind runs again.
   */
  @Override
  public void unbind(T target) {
    target.titleLeftImageview = null;
    target.titleMiddleTextview = null;
    target.titleRightTextview = null;
    target.tv_Shopping = null;
  }
}
