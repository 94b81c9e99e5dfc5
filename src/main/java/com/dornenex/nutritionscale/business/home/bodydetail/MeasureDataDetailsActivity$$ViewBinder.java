/*
 * Connects MeasureDataDetailsActivity's layout to its fields. bind looks up each view by id from
 * source through the Finder, casts it into the matching public field of target, and attaches
 * debounced click listeners that forward to target.onClick. unbind sets those fields back to null.
 * Every lookup is required, so bind only succeeds once all listed ids exist in the inflated
 * layout.
 */
package com.dornenex.nutritionscale.business.home.bodydetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dornenex.nutritionscale.R;

/**
 * Typed on T so bind and unbind can write the activity's public fields directly; none of those
 * fields may be private.
 */
public class MeasureDataDetailsActivity$$ViewBinder<T extends MeasureDataDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent from source, so a
    // layout change that drops one of these ids stops binding at that view.
    view = finder.findRequiredView(source, R.id.oRVBody, "field 'oRVBody'");
    target.oRVBody = finder.castView(view, R.id.oRVBody, "field 'oRVBody'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    // The description names both the field and the method because this one view gets a field and a
    // click listener.
    view = finder.findRequiredView(source, R.id.iv_right_icon, "field 'iv_right_icon' and method 'onClick'");
    target.iv_right_icon = finder.castView(view, R.id.iv_right_icon, "field 'iv_right_icon'");
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks before calling doClick, so
    // a double tap opens the history screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.civ_user_photo, "field 'civUserPhoto'");
    target.civUserPhoto = finder.castView(view, R.id.civ_user_photo, "field 'civUserPhoto'");
    view = finder.findRequiredView(source, R.id.tv_weight_difference_tip, "field 'tvWeightDifferenceTip'");
    target.tvWeightDifferenceTip = finder.castView(view, R.id.tv_weight_difference_tip, "field 'tvWeightDifferenceTip'");
    view = finder.findRequiredView(source, R.id.iv_weight_difference_type_img, "field 'ivWeightDifferenceTypeImg'");
    target.ivWeightDifferenceTypeImg = finder.castView(view, R.id.iv_weight_difference_type_img, "field 'ivWeightDifferenceTypeImg'");
    view = finder.findRequiredView(source, R.id.iv_weight_difference_value, "field 'ivWeightDifferenceValue'");
    target.ivWeightDifferenceValue = finder.castView(view, R.id.iv_weight_difference_value, "field 'ivWeightDifferenceValue'");
    view = finder.findRequiredView(source, R.id.tv_target_weight, "field 'tvTargetWeight'");
    target.tvTargetWeight = finder.castView(view, R.id.tv_target_weight, "field 'tvTargetWeight'");
    view = finder.findRequiredView(source, R.id.tv_weight_change_tip, "field 'tvWeightChangeTip'");
    target.tvWeightChangeTip = finder.castView(view, R.id.tv_weight_change_tip, "field 'tvWeightChangeTip'");
    view = finder.findRequiredView(source, R.id.top_layout, "field 'rlayToolbar'");
    target.rlayToolbar = finder.castView(view, R.id.top_layout, "field 'rlayToolbar'");
    view = finder.findRequiredView(source, R.id.iv_title_bar_line, "field 'ivTitleBarLine'");
    target.ivTitleBarLine = finder.castView(view, R.id.iv_title_bar_line, "field 'ivTitleBarLine'");
    view = finder.findRequiredView(source, R.id.tv_weight_unit, "field 'tvWeightUnit'");
    target.tvWeightUnit = finder.castView(view, R.id.tv_weight_unit, "field 'tvWeightUnit'");
    // view_bar is declared as a plain View, so the found view is assigned without castView.
    view = finder.findRequiredView(source, R.id.view_bar, "field 'view_bar'");
    target.view_bar = view;
    // layout_back has no field; it is looked up only to attach the listener, so unbind has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.layout_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the listeners set in bind stay on the views themselves.
    target.oRVBody = null;
    target.tv_title = null;
    target.iv_back = null;
    target.iv_right_icon = null;
    target.civUserPhoto = null;
    target.tvWeightDifferenceTip = null;
    target.ivWeightDifferenceTypeImg = null;
    target.ivWeightDifferenceValue = null;
    target.tvTargetWeight = null;
    target.tvWeightChangeTip = null;
    target.rlayToolbar = null;
    target.ivTitleBarLine = null;
    target.tvWeightUnit = null;
    target.view_bar = null;
  }
}
