/*
 * Connects a ShopHomeActivity to its layout. bind looks up four required views, stores them in the
 * activity's fields, and sends clicks on the back view to the activity's onClick. unbind clears
 * the same four fields.
 */
package com.dornenex.nutritionscale.ui.shop.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dornenex.nutritionscale.R;

public class ShopHomeActivity$$ViewBinder<T extends ShopHomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is missing, and its error message quotes the description
    // string. castView then converts the view to the field's type.
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.gridView, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.banner, "field 'banner'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    // The back view is looked up only so a listener can be attached. It is not kept in a field, so
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.layout_back, "method 'onClick'");
    // DebouncingOnClickListener drops clicks that come in right after another one. This stops a
    // quick double tap from calling onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared. The click listener stays attached to the back view.
   */
  @Override public void unbind(T target) {
    target.refreshLayout = null;
    target.gridView = null;
    target.banner = null;
    target.tv_title = null;
  }
}
