/*
 * Binds UnitSwitchActivity's annotated fields to views in its layout by id and routes clicks on
 * the back layout to target.onClick. unbind nulls the same eight fields.
 */
package com.dornenex.nutritionscale.ui.version2;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dornenex.nutritionscale.R;

public class UnitSwitchActivity$$ViewBinder<T extends UnitSwitchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the layout, and the quoted field name
    // appears in that error.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_right_icon, "field 'ivRightIcon'");
    target.ivRightIcon = finder.castView(view, R.id.iv_right_icon, "field 'ivRightIcon'");
    view = finder.findRequiredView(source, R.id.layout_right, "field 'layoutRight'");
    target.layoutRight = finder.castView(view, R.id.layout_right, "field 'layoutRight'");
    view = finder.findRequiredView(source, R.id.rgUnit, "field 'rgUnit'");
    target.rgUnit = finder.castView(view, R.id.rgUnit, "field 'rgUnit'");
    view = finder.findRequiredView(source, R.id.rb_kg, "field 'rb_kg'");
    target.rb_kg = finder.castView(view, R.id.rb_kg, "field 'rb_kg'");
    view = finder.findRequiredView(source, R.id.rb_jin, "field 'rb_jin'");
    target.rb_jin = finder.castView(view, R.id.rb_jin, "field 'rb_jin'");
    view = finder.findRequiredView(source, R.id.rb_lb, "field 'rb_lb'");
    target.rb_lb = finder.castView(view, R.id.rb_lb, "field 'rb_lb'");
    view = finder.findRequiredView(source, R.id.layout_back, "method 'onClick'");
    // The debouncing listener ignores rapid repeat taps, so a double tap does not run onClick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listener set in bind stays on the back view.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.ivRightIcon = null;
    target.layoutRight = null;
    target.rgUnit = null;
    target.rb_kg = null;
    target.rb_jin = null;
    target.rb_lb = null;
  }
}
