package com.dornenex.nutritionscale.business.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dornenex.nutritionscale.R;

public class NoSecretLoginActivity$$ViewBinder<T extends NoSecretLoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_count, "field 'et_count'");
    target.et_count = finder.castView(view, R.id.et_count, "field 'et_count'");
    view = finder.findRequiredView(source, R.id.tv_UserProtocol, "field 'tv_UserProtocol'");
    target.tv_UserProtocol = finder.castView(view, R.id.tv_UserProtocol, "field 'tv_UserProtocol'");
    view = finder.findRequiredView(source, R.id.tv_Calorie_management_diet, "field 'tv_Calorie_management_diet'");
    target.tv_Calorie_management_diet = finder.castView(view, R.id.tv_Calorie_management_diet, "field 'tv_Calorie_management_diet'");
    view = finder.findRequiredView(source, R.id.checkbox, "field 'checkbox'");
    target.checkbox = finder.castView(view, R.id.checkbox, "field 'checkbox'");
    view = finder.findRequiredView(source, R.id.ll_Protocol, "field 'll_Protocol'");
    target.ll_Protocol = finder.castView(view, R.id.ll_Protocol, "field 'll_Protocol'");
    // Both click targets share one onClick, which tells them apart by view id. The debouncing
    // listener drops rapid repeat taps.
    view = finder.findRequiredView(source, R.id.tv_password_landing, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_getAuthenticationCode, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only the field references are cleared here. The click listeners set in bind stay on their
   * views.
   */
  @Override
  public void unbind(T target) {
    target.et_count = null;
    target.tv_UserProtocol = null;
    target.tv_Calorie_management_diet = null;
    target.checkbox = null;
    target.ll_Protocol = null;
  }
}
