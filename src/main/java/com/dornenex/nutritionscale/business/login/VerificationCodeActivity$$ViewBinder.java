/*
 * Connects VerificationCodeActivity to its layout by resource id. Each required view is looked up
 * in the source, cast to its field type and stored on the target. The back image, resend text and
 * confirm view get debounced click listeners that all call target.onClick. unbind clears the five
 * view fields.
 */
package com.dornenex.nutritionscale.business.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dornenex.nutritionscale.R;

public class VerificationCodeActivity$$ViewBinder<T extends VerificationCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.et_count = finder.castView(finder.findRequiredView(source, R.id.et_count, "field 'et_count'"), R.id.et_count, "field 'et_count'");
    View view;
    view = finder.findRequiredView(source, R.id.tv_Regain, "field 'tv_Regain' and method 'onClick'");
    target.tv_Regain = finder.castView(view, R.id.tv_Regain, "field 'tv_Regain'");
    // DebouncingOnClickListener drops a click that arrives too soon after one it has already
    // passed on, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_Calorie_management_diet = finder.castView(finder.findRequiredView(source, R.id.tv_Calorie_management_diet, "field 'tv_Calorie_management_diet'"), R.id.tv_Calorie_management_diet, "field 'tv_Calorie_management_diet'");
    view = finder.findRequiredView(source, R.id.title_left_imageview, "field 'title_left_imageview' and method 'onClick'");
    target.title_left_imageview = finder.castView(view, R.id.title_left_imageview, "field 'title_left_imageview'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.v_bg = finder.findRequiredView(source, R.id.v_bg, "field 'v_bg'");
    // tv_confirm has no field, so it is looked up only to attach the listener. findRequiredView
    // still fails the bind if the layout lacks it.
    view = finder.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.et_count = null;
    target.tv_Regain = null;
    target.tv_Calorie_management_diet = null;
    target.title_left_imageview = null;
    target.v_bg = null;
  }
}
