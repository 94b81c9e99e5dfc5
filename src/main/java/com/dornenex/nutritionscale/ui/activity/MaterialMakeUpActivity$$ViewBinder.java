/*
 * Binds ten view fields of MaterialMakeUpActivity from the inflated layout and routes clicks on
 * the back and right title-bar containers to its single onClick method. bind must run after the
 * layout exists, since every lookup is a required one; unbind later clears only the field
 * references.
 */
package com.dornenex.nutritionscale.ui.activity;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dornenex.nutritionscale.R;

public class MaterialMakeUpActivity$$ViewBinder<T extends com.dornenex.nutritionscale.ui.activity.MaterialMakeUpActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup fails with an exception naming the field if the id is absent from the
    // layout, and castView then checks the view against the declared field type, so a layout
    // change shows up at bind time rather than as a later null.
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
    // The layout id tv_main_ingredient is written into the camel-case field tvMainIngredient; the
    // description string names the field, not the id.
    view = finder.findRequiredView(source, R.id.tv_main_ingredient, "field 'tvMainIngredient'");
    target.tvMainIngredient = finder.castView(view, R.id.tv_main_ingredient, "field 'tvMainIngredient'");
    view = finder.findRequiredView(source, R.id.oRVFoodMakeupMethod, "field 'oRVFoodMakeupMethod'");
    target.oRVFoodMakeupMethod = finder.castView(view, R.id.oRVFoodMakeupMethod, "field 'oRVFoodMakeupMethod'");
    // Both title-bar containers share one handler, which tells them apart by view id; the
    // debouncing listener drops repeated clicks that arrive before it re-enables itself.
    view = finder.findRequiredView(source, R.id.layout_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clickedView
      ) {
        target.onClick(clickedView
        );
      }
    });
    view = finder.findRequiredView(source, R.id.layout_right, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clickedView
      ) {
        target.onClick(clickedView
        );
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the view fields are nulled; the click listeners installed in bind stay attached to
    // their views.
    target.tv_title = null;
    target.tv_right = null;
    target.iv_back = null;
    target.iv_right_icon = null;
    target.ivFoodPic = null;
    target.tvFoodName = null;
    target.tvTips = null;
    target.oRVFoodMakeup = null;
    target.tvMainIngredient = null;
    target.oRVFoodMakeupMethod = null;
  }
}
