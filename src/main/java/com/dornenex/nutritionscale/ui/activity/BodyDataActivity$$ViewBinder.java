/*
 * Connects BodyDataActivity's views for ButterKnife. bind looks up the five level bars and the
 * three RulerView widgets by id and stores them in the target's fields. It also gives the title's
 * left image and the confirm button debounced click listeners that both call target.onClick, which
 * tells them apart by view id. findRequiredView fails, quoting the given description, when an id
 * is absent from the inflated layout. unbind clears the eight fields but leaves the listeners on
 * the views.
 */
package com.dornenex.nutritionscale.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dornenex.nutritionscale.R;
import com.zkk.view.rulerview.RulerView;

public class BodyDataActivity$$ViewBinder<T extends BodyDataActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
    view = finder.findRequiredView(source, R.id.ruler_height, "field 'rulerHeight'");
    // castView checks that the found view really is a RulerView and reports the named field if it
    // is not.
    target.rulerHeight = finder.<RulerView>castView(view, R.id.ruler_height, "field 'rulerHeight'");
    view = finder.findRequiredView(source, R.id.ruler_weight, "field 'rulerWeight'");
    target.rulerWeight = finder.<RulerView>castView(view, R.id.ruler_weight, "field 'rulerWeight'");
    view = finder.findRequiredView(source, R.id.ruler_target_weight, "field 'ruler_target_weight'");
    target.ruler_target_weight = finder.<RulerView>castView(view, R.id.ruler_target_weight, "field 'ruler_target_weight'");
    view = finder.findRequiredView(source, R.id.title_left_imageview, "method 'onClick'");
    // DebouncingOnClickListener ignores a further click that arrives before the previous one has
    // been handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only fields are nulled here; the two click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.level1 = null;
    target.level2 = null;
    target.level3 = null;
    target.level4 = null;
    target.level5 = null;
    target.rulerHeight = null;
    target.rulerWeight = null;
    target.ruler_target_weight = null;
  }
}
