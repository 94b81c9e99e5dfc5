/*
 * Connects MeasureDataDetailsActivity's annotated view fields and its click method to the inflated
 * layout. bind looks up each id in source, casts the view into the matching field on target, and
 * routes clicks on iv_right_icon and layout_back to target.onClick. unbind reverses only the field
 * assignments, and layout_back gets a click listener but no field.
 */
package com.dornenex.nutritionscale.ui.version2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;
import com.dornenex.nutritionscale.R;

public class MeasureDataDetailsActivity$$ViewBinder<T extends MeasureDataDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error quoting the description string when the id is missing
    // from the layout, so every id bound here must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.oRVBody, "field 'oRVBody'");
    target.oRVBody = finder.castView(view, R.id.oRVBody, "field 'oRVBody'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.iv_right_icon, "field 'iv_right_icon' and method 'onClick'");
    target.iv_right_icon = finder.castView(view, R.id.iv_right_icon, "field 'iv_right_icon'");
    // DebouncingOnClickListener collapses taps that arrive in quick succession, so a rapid double
    // tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the four fields are set to null; the click listeners attached in bind stay on their
   * views.
   */
  @Override public void unbind(T target) {
    target.oRVBody = null;
    target.tv_title = null;
    target.iv_back = null;
    target.iv_right_icon = null;
  }
}
