/*
 * Binds PolicyActivity's two title-bar fields by id and fails at bind time if either id is missing
 * or has the wrong type; unbind clears both fields.
 */
package com.dornenex.nutritionscale.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dornenex.nutritionscale.R;

public class PolicyActivity$$ViewBinder<T extends PolicyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.titleLeftImageview = finder.castView(finder.findRequiredView(source, R.id.title_left_imageview, "field 'titleLeftImageview'"), R.id.title_left_imageview, "field 'titleLeftImageview'");
    target.titleMiddleTextview = finder.castView(finder.findRequiredView(source, R.id.title_middle_textview, "field 'titleMiddleTextview'"), R.id.title_middle_textview, "field 'titleMiddleTextview'");
  }

  /**
   * Only the activity's references are dropped; the views themselves are left untouched.
   */
  @Override public void unbind(T target) {
    target.titleLeftImageview = null;
    target.titleMiddleTextview = null;
  }
}
