/*
 * Connects ViewMoreElementActivity to its layout. bind looks up each required view by id and casts
 * it into the activity's matching field. It then attaches click listeners to the back and right
 * header areas, and both listeners forward to the activity's onClick. unbind clears the view
 * fields afterwards.
 */
package com.dornenex.nutritionscale.ui.version2;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dornenex.nutritionscale.R;

public class ViewMoreElementActivity$$ViewBinder<T extends com.dornenex.nutritionscale.ui.version2.ViewMoreElementActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local view is reused for every lookup; findRequiredView throws if an id is absent from
    // source, and the description string names the field or method in that error.
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tv_right'");
    target.tv_right = finder.castView(view, R.id.tv_right, "field 'tv_right'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.iv_right_icon, "field 'iv_right_icon'");
    target.iv_right_icon = finder.castView(view, R.id.iv_right_icon, "field 'iv_right_icon'");
    view = finder.findRequiredView(source, R.id.oRVNutElement, "field 'oRVNutElement'");
    target.oRVNutElement = finder.castView(view, R.id.oRVNutElement, "field 'oRVNutElement'");
    view = finder.findRequiredView(source, R.id.layout_back, "method 'onClick'");
    // DebouncingOnClickListener drops repeat taps that arrive before the current one is handled;
    // both areas pass the clicked view to the same onClick, which tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_right, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the view fields are cleared; the click listeners stay attached to their views.
    target.tv_title = null;
    target.tv_right = null;
    target.iv_back = null;
    target.iv_right_icon = null;
    target.oRVNutElement = null;
  }
}
