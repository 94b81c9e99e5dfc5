/*
 * Wires the activity's views and taps through ButterKnife. bind looks up each required view by
 * resource id in source, casts it to the type of the matching field and stores it, then routes
 * both tap areas to the activity's onClick. unbind nulls the stored view fields again, so the
 * activity no longer holds those views.
 */
package com.dornenex.nutritionscale.ui.version2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;
import com.dornenex.nutritionscale.R;

public class MaterialMakeUpActivity$$ViewBinder<T extends com.dornenex.nutritionscale.ui.version2.MaterialMakeUpActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The same local is reused for every lookup; findRequiredView fails with the given description
    // if the id is missing from the layout, so a renamed id is caught at bind time.
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tv_right'");
    target.tv_right = finder.castView(view, R.id.tv_right, "field 'tv_right'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.iv_right_icon, "field 'iv_right_icon'");
    target.iv_right_icon = finder.castView(view, R.id.iv_right_icon, "field 'iv_right_icon'");
    view = finder.findRequiredView(source, R.id.ivFoodPic, "field 'ivFoodPic'");
    target.ivFoodPic = finder.castView(view, R.id.ivFoodPic, "field 'ivFoodPic'");
    view = finder.findRequiredView(source, R.id.tvFoodName, "field 'tvFoodName'");
    target.tvFoodName = finder.castView(view, R.id.tvFoodName, "field 'tvFoodName'");
    view = finder.findRequiredView(source, R.id.tvTips, "field 'tvTips'");
    target.tvTips = finder.castView(view, R.id.tvTips, "field 'tvTips'");
    view = finder.findRequiredView(source, R.id.oRVFoodMakeup, "field 'oRVFoodMakeup'");
    target.oRVFoodMakeup = finder.castView(view, R.id.oRVFoodMakeup, "field 'oRVFoodMakeup'");
    view = finder.findRequiredView(source, R.id.oRVFoodMakeupMethod, "field 'oRVFoodMakeupMethod'");
    target.oRVFoodMakeupMethod = finder.castView(view, R.id.oRVFoodMakeupMethod, "field 'oRVFoodMakeupMethod'");
    // The two tap areas get listeners but no field, which is why the description names a method.
    // Both call target.onClick, and that method tells them apart by view id.
    view = finder.findRequiredView(source, R.id.layout_back, "method 'onClick'");
    // ButterKnife's debouncing listener ignores a click that arrives while the previous one is
    // still pending, so a quick double tap reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_right, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the nine view fields are cleared; the click listeners stay set on the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.tv_title = null;
    target.tv_right = null;
    target.iv_back = null;
    target.iv_right_icon = null;
    target.ivFoodPic = null;
    target.tvFoodName = null;
    target.tvTips = null;
    target.oRVFoodMakeup = null;
    target.oRVFoodMakeupMethod = null;
  }
}
