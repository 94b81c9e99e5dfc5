/*
 * Binds the four annotated fields of UpdateUserInfoActivity to views found by id in the given
 * source. bind must run before the activity touches those fields, and unbind releases them
 * afterwards.
 */
package com.dornenex.nutritionscale.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dornenex.nutritionscale.R;

public class UpdateUserInfoActivity$$ViewBinder<T extends UpdateUserInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is found and then cast to the field's type. The quoted field name only labels the
    // error ButterKnife raises when the id is missing.
    view = finder.findRequiredView(source, R.id.iv_sex, "field 'ivSex'");
    target.ivSex = finder.castView(view, R.id.iv_sex, "field 'ivSex'");
    view = finder.findRequiredView(source, R.id.title_left_imageview, "field 'titleLeftImageview'");
    target.titleLeftImageview = finder.castView(view, R.id.title_left_imageview, "field 'titleLeftImageview'");
    view = finder.findRequiredView(source, R.id.title_middle_textview, "field 'titleMiddleTextview'");
    target.titleMiddleTextview = finder.castView(view, R.id.title_middle_textview, "field 'titleMiddleTextview'");
    view = finder.findRequiredView(source, R.id.title_right_textview, "field 'titleRightTextview'");
    target.titleRightTextview = finder.castView(view, R.id.title_right_textview, "field 'titleRightTextview'");
  }

  @Override
  public void unbind(T target) {
    // Clearing all four fields drops the activity's references to its views.
    target.ivSex = null;
    target.titleLeftImageview = null;
    target.titleMiddleTextview = null;
    target.titleRightTextview = null;
  }
}
