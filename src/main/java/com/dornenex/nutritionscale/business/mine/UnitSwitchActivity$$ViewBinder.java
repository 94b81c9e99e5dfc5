/*
 * Connects UnitSwitchActivity's title bar and unit radio views to the layout by id, casting each
 * to its field type. It also routes clicks on the left title image to target.onClick. unbind nulls
 * all six fields but leaves the click listener on the view.
 */
package com.dornenex.nutritionscale.business.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dornenex.nutritionscale.R;

public class UnitSwitchActivity$$ViewBinder<T extends UnitSwitchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rgUnit, "field 'rgUnit'");
    target.rgUnit = finder.castView(view, R.id.rgUnit, "field 'rgUnit'");
    view = finder.findRequiredView(source, R.id.rb_kg, "field 'rb_kg'");
    target.rb_kg = finder.castView(view, R.id.rb_kg, "field 'rb_kg'");
    view = finder.findRequiredView(source, R.id.rb_jin, "field 'rb_jin'");
    target.rb_jin = finder.castView(view, R.id.rb_jin, "field 'rb_jin'");
    view = finder.findRequiredView(source, R.id.rb_lb, "field 'rb_lb'");
    target.rb_lb = finder.castView(view, R.id.rb_lb, "field 'rb_lb'");
    // One lookup serves both the field and the click handler, which is why the description string
    // names both.
    view = finder.findRequiredView(source, R.id.title_left_imageview, "field 'titleLeftImageview' and method 'onClick'");
    target.titleLeftImageview = finder.castView(view, R.id.title_left_imageview, "field 'titleLeftImageview'");
    // DebouncingOnClickListener collapses rapid repeated clicks, so a double tap does not call
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.title_middle_textview, "field 'titleMiddleTextview'");
    target.titleMiddleTextview = finder.castView(view, R.id.title_middle_textview, "field 'titleMiddleTextview'");
  }

  /**
   * Nulling the fields drops the activity's references to its views once it is destroyed.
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
