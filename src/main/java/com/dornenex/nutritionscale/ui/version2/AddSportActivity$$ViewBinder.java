/*
 * Copies views from the source into the activity's fields by id, and wires two click targets to
 * the activity's onClick. For each field, `findRequiredView` locates the view and `castView`
 * converts it to the field's type. The back layout and `rl_right_1` get debounced listeners that
 * forward the clicked view to `target.onClick`. `unbind` nulls the 13 stored fields, so `bind`
 * must run before the activity reads them.
 */
package com.dornenex.nutritionscale.ui.version2;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dornenex.nutritionscale.R;

public class AddSportActivity$$ViewBinder<T extends com.dornenex.nutritionscale.ui.version2.AddSportActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The same local is reused for every lookup. Each quoted description names the field or method
    // that needed the id and is used in the failure message if the id is missing.
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_back_title, "field 'tvBackTitle'");
    target.tvBackTitle = finder.castView(view, R.id.tv_back_title, "field 'tvBackTitle'");
    // This view is stored in a field and also receives the click listener, so its description
    // mentions both.
    view = finder.findRequiredView(source, R.id.layout_back, "field 'layoutBack' and method 'onClick'");
    target.layoutBack = finder.castView(view, R.id.layout_back, "field 'layoutBack'");
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.layout_right, "field 'layoutRight'");
    target.layoutRight = finder.castView(view, R.id.layout_right, "field 'layoutRight'");
    view = finder.findRequiredView(source, R.id.rlay_toolbar, "field 'rlayToolbar'");
    target.rlayToolbar = finder.castView(view, R.id.rlay_toolbar, "field 'rlayToolbar'");
    view = finder.findRequiredView(source, R.id.top_layout, "field 'topLayout'");
    target.topLayout = finder.castView(view, R.id.top_layout, "field 'topLayout'");
    view = finder.findRequiredView(source, R.id.edt_search, "field 'edtSearch'");
    target.edtSearch = finder.castView(view, R.id.edt_search, "field 'edtSearch'");
    view = finder.findRequiredView(source, R.id.tv_hint_none, "field 'tvHintNone'");
    target.tvHintNone = finder.castView(view, R.id.tv_hint_none, "field 'tvHintNone'");
    view = finder.findRequiredView(source, R.id.tv_cart_num, "field 'tv_cart_num'");
    target.tv_cart_num = finder.castView(view, R.id.tv_cart_num, "field 'tv_cart_num'");
    view = finder.findRequiredView(source, R.id.rcySport, "field 'rcySport'");
    target.rcySport = finder.castView(view, R.id.rcySport, "field 'rcySport'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    // No field holds `rl_right_1`; it is looked up only so the listener can be attached.
    view = finder.findRequiredView(source, R.id.rl_right_1, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared. The click listeners stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.tvBackTitle = null;
    target.layoutBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.layoutRight = null;
    target.rlayToolbar = null;
    target.topLayout = null;
    target.edtSearch = null;
    target.tvHintNone = null;
    target.tv_cart_num = null;
    target.rcySport = null;
    target.swipeRefreshLayout = null;
  }
}
