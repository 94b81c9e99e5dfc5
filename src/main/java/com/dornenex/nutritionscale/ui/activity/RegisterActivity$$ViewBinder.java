/*
 * Binds RegisterActivity's title image, title text and the two password rows from its layout into
 * the activity's @Bind fields, and clears them again. bind looks up each id in source with
 * findRequiredView and casts it to the field's type; unbind sets the same four fields back to
 * null.
 */
package com.dornenex.nutritionscale.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dornenex.nutritionscale.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field in the error raised when this id is missing from source.
    view = finder.findRequiredView(source, R.id.title_left_imageview, "field 'titleLeftImageview'");
    target.titleLeftImageview = finder.castView(view, R.id.title_left_imageview, "field 'titleLeftImageview'");
    view = finder.findRequiredView(source, R.id.title_middle_textview, "field 'titleMiddleTextview'");
    target.titleMiddleTextview = finder.castView(view, R.id.title_middle_textview, "field 'titleMiddleTextview'");
    view = finder.findRequiredView(source, R.id.rl_SurePass, "field 'rl_SurePass'");
    target.rl_SurePass = finder.castView(view, R.id.rl_SurePass, "field 'rl_SurePass'");
    view = finder.findRequiredView(source, R.id.rl_Pass, "field 'rl_Pass'");
    target.rl_Pass = finder.castView(view, R.id.rl_Pass, "field 'rl_Pass'");
  }

  @Override
  public void unbind(T target) {
    // After unbind these fields are null, so RegisterActivity must not use them until bind runs
    // again.
    target.titleLeftImageview = null;
    target.titleMiddleTextview = null;
    target.rl_SurePass = null;
    target.rl_Pass = null;
  }
}
