/*
 * Connects a ShopHomeFragment to its layout. bind looks up five required views and stores them in
 * the fragment's fields. The back view is both stored and given a click listener that calls
 * onClick. unbind clears all five fields.
 */
package com.dornenex.nutritionscale.ui.shop.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dornenex.nutritionscale.R;

public class ShopHomeFragment$$ViewBinder<T extends ShopHomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error quoting this description if the id is not in the
    // layout.
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.gridView, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.banner, "field 'banner'");
    // The description names both the field and the method, because this one view is used for both.
    // A missing-view error therefore mentions both.
    view = finder.findRequiredView(source, R.id.layout_back, "field 'layout_back' and method 'onClick'");
    target.layout_back = finder.castView(view, R.id.layout_back, "field 'layout_back'");
    // Debouncing drops a click that comes right after another one, so a quick double tap calls
    // onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The view variable is reused here, after the back view's listener has already been attached.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
  }

  /**
   * The click listener stays on the back view; only the field references are cleared.
   */
  @Override public void unbind(T target) {
    target.refreshLayout = null;
    target.gridView = null;
    target.banner = null;
    target.layout_back = null;
    target.tv_title = null;
  }
}
