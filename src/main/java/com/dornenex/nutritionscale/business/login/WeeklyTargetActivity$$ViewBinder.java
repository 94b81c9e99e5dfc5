/*
 * Wires the weekly-target screen's layout to its activity: bind looks up each view by resource id,
 * stores it in the matching field of the target and attaches click listeners, and unbind clears
 * those fields again. bind has to run after the layout exists and before the activity reads any of
 * these fields. Every listener forwards to the target's single onClick, which tells the views
 * apart by id.
 */
package com.dornenex.nutritionscale.business.login;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dornenex.nutritionscale.R;

/**
 * The type parameter lets one binder serve WeeklyTargetActivity or a subclass; the fields are
 * assigned directly, so they cannot be private in the activity.
 */
public class WeeklyTargetActivity$$ViewBinder<T extends com.dornenex.nutritionscale.business.login.WeeklyTargetActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is not found in source, putting the quoted description in
    // the message, so a layout lacking any of these views fails here rather than through a later
    // null field.
    view = finder.findRequiredView(source, R.id.level1, "field 'level1'");
    target.level1 = view;
    view = finder.findRequiredView(source, R.id.level2, "field 'level2'");
    target.level2 = view;
    view = finder.findRequiredView(source, R.id.level3, "field 'level3'");
    target.level3 = view;
    view = finder.findRequiredView(source, R.id.level4, "field 'level4'");
    target.level4 = view;
    view = finder.findRequiredView(source, R.id.level5, "field 'level5'");
    target.level5 = view;
    view = finder.findRequiredView(source, R.id.level6, "field 'level6'");
    target.level6 = view;
    view = finder.findRequiredView(source, R.id.tv_week_target_1, "field 'tv_week_target_1' and method 'onClick'");
    // castView converts the found View to the field's TextView type, while the uncast view
    // variable is reused to attach the listener below.
    target.tv_week_target_1 = finder.castView(view, R.id.tv_week_target_1, "field 'tv_week_target_1'");
    // The debouncing listener drops a click that arrives before the previous click's reset has
    // run, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_week_target_2, "field 'tv_week_target_2' and method 'onClick'");
    target.tv_week_target_2 = finder.castView(view, R.id.tv_week_target_2, "field 'tv_week_target_2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_week_target_3, "field 'tv_week_target_3' and method 'onClick'");
    target.tv_week_target_3 = finder.castView(view, R.id.tv_week_target_3, "field 'tv_week_target_3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_week_target_4, "field 'tv_week_target_4' and method 'onClick'");
    target.tv_week_target_4 = finder.castView(view, R.id.tv_week_target_4, "field 'tv_week_target_4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tv_date'");
    target.tv_date = finder.castView(view, R.id.tv_date, "field 'tv_date'");
    view = finder.findRequiredView(source, R.id.tv_kcal, "field 'tv_kcal'");
    target.tv_kcal = finder.castView(view, R.id.tv_kcal, "field 'tv_kcal'");
    view = finder.findRequiredView(source, R.id.tv_allLossWeight, "field 'tv_allLossWeight'");
    target.tv_allLossWeight = finder.castView(view, R.id.tv_allLossWeight, "field 'tv_allLossWeight'");
    // The back and confirm views get only a listener and no field, so unbind has nothing to clear
    // for them.
    view = finder.findRequiredView(source, R.id.title_left_imageview, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Nulls every field that bind set so the target stops referencing the views; the listeners stay
   * attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.level1 = null;
    target.level2 = null;
    target.level3 = null;
    target.level4 = null;
    target.level5 = null;
    target.level6 = null;
    target.tv_week_target_1 = null;
    target.tv_week_target_2 = null;
    target.tv_week_target_3 = null;
    target.tv_week_target_4 = null;
    target.tv_date = null;
    target.tv_kcal = null;
    target.tv_allLossWeight = null;
  }
}
