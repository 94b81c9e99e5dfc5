/*
 * Binds each view of the unit-switch screen into the activity's fields by looking it up by
 * resource id in the given source and casting it to the field's widget type, and nulls those
 * fields again on unbind. The back image view also gets a click listener that forwards to the
 * activity's onClick, so bind has to run before any clicks can reach it.
 */
package com.dornenex.nutritionscale.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dornenex.nutritionscale.R;

public class UnitSwitchActivity$$ViewBinder<T extends com.dornenex.nutritionscale.ui.activity.UnitSwitchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // The quoted field description names the field in the failure message when the view is missing
    // or has the wrong type.
    target.rgUnit = (RadioGroup) finder.castView((View) finder.findRequiredView(source, R.id.rgUnit, "field 'rgUnit'"), R.id.rgUnit, "field 'rgUnit'");
    target.rb_kg = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.rb_kg, "field 'rb_kg'"), R.id.rb_kg, "field 'rb_kg'");
    target.rb_jin = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.rb_jin, "field 'rb_jin'"), R.id.rb_jin, "field 'rb_jin'");
    target.rb_lb = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.rb_lb, "field 'rb_lb'"), R.id.rb_lb, "field 'rb_lb'");
    // One lookup serves both the field and the click binding, so the view is found once and
    // reused.
    View view = (View) finder.findRequiredView(source, R.id.title_left_imageview, "field 'titleLeftImageview' and method 'onClick'");
    target.titleLeftImageview = (ImageView) finder.castView(view, R.id.title_left_imageview, "field 'titleLeftImageview'");
    // DebouncingOnClickListener drops a click that arrives while a previous one is still being
    // handled, so a fast double tap on back reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleMiddleTextview = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title_middle_textview, "field 'titleMiddleTextview'"), R.id.title_middle_textview, "field 'titleMiddleTextview'");
  }

  /**
   * Only the fields are cleared here, and the click listener set in bind stays on the view.
   */
  @Override public void unbind(T target) {
    target.rgUnit = null;
    target.rb_kg = null;
    target.rb_jin = null;
    target.rb_lb = null;
    target.titleLeftImageview = null;
    target.titleMiddleTextview = null;
  }
}
