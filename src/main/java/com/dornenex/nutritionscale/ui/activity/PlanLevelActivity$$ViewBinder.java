/*
 * Connects PlanLevelActivity's fields to views in its inflated hierarchy and sends clicks on six
 * of those views to the one onClick(View) method. bind looks up each id through the ButterKnife
 * Finder, casts the view to the field's declared type and stores it on the target. unbind later
 * sets those same fields back to null. bind must run before the activity reads any of these
 * fields, and it does all field assignments and listener setup in a single pass over the source.
 */
package com.dornenex.nutritionscale.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dornenex.nutritionscale.R;

/**
 * The type is generic over T, so this binder also serves subclasses of PlanLevelActivity. The
 * fields it writes must stay non-private, because these direct assignments will not compile
 * otherwise.
 */
public class PlanLevelActivity$$ViewBinder<T extends PlanLevelActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is whatever root the Finder searches. findRequiredView fails when an id is absent, and
   * the description string passed with it names the field or method in that error. A renamed id or
   * field therefore fails here at bind time rather than later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This view is both a field and a click source, so one lookup feeds both castView and
    // setOnClickListener.
    view = finder.findRequiredView(source, R.id.title_left_imageview, "field 'title_left_imageview' and method 'onClick'");
    target.title_left_imageview = finder.castView(view, R.id.title_left_imageview, "field 'title_left_imageview'");
    // DebouncingOnClickListener drops a click that arrives while an earlier click from any such
    // listener is still waiting for its re-enable post to run. Two very quick taps on different
    // rows therefore reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each of the four level rows goes to the same onClick, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.ll_level_low, "field 'll_level_low' and method 'onClick'");
    target.ll_level_low = finder.castView(view, R.id.ll_level_low, "field 'll_level_low'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_level_less, "field 'll_level_less' and method 'onClick'");
    target.ll_level_less = finder.castView(view, R.id.ll_level_less, "field 'll_level_less'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_level_commonly, "field 'll_level_commonly' and method 'onClick'");
    target.ll_level_commonly = finder.castView(view, R.id.ll_level_commonly, "field 'll_level_commonly'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_level_great, "field 'll_level_great' and method 'onClick'");
    target.ll_level_great = finder.castView(view, R.id.ll_level_great, "field 'll_level_great'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // level1 to level5 are plain View fields, so no castView step is needed; the activity only
    // sets their background colour.
    target.level1 = finder.findRequiredView(source, R.id.level1, "field 'level1'");
    target.level2 = finder.findRequiredView(source, R.id.level2, "field 'level2'");
    target.level3 = finder.findRequiredView(source, R.id.level3, "field 'level3'");
    target.level4 = finder.findRequiredView(source, R.id.level4, "field 'level4'");
    target.level5 = finder.findRequiredView(source, R.id.level5, "field 'level5'");
    // For the text views, castView turns a wrong widget type in the layout into a bind-time error
    // that names the field.
    target.tv_level_low = finder.castView(finder.findRequiredView(source, R.id.tv_level_low, "field 'tv_level_low'"), R.id.tv_level_low, "field 'tv_level_low'");
    target.tv_level_low_describe = finder.castView(finder.findRequiredView(source, R.id.tv_level_low_describe, "field 'tv_level_low_describe'"), R.id.tv_level_low_describe, "field 'tv_level_low_describe'");
    target.tv_level_low_example = finder.castView(finder.findRequiredView(source, R.id.tv_level_low_example, "field 'tv_level_low_example'"), R.id.tv_level_low_example, "field 'tv_level_low_example'");
    target.tv_level_less = finder.castView(finder.findRequiredView(source, R.id.tv_level_less, "field 'tv_level_less'"), R.id.tv_level_less, "field 'tv_level_less'");
    target.tv_level_less_describe = finder.castView(finder.findRequiredView(source, R.id.tv_level_less_describe, "field 'tv_level_less_describe'"), R.id.tv_level_less_describe, "field 'tv_level_less_describe'");
    target.tv_level_less_example = finder.castView(finder.findRequiredView(source, R.id.tv_level_less_example, "field 'tv_level_less_example'"), R.id.tv_level_less_example, "field 'tv_level_less_example'");
    target.tv_level_commonly = finder.castView(finder.findRequiredView(source, R.id.tv_level_commonly, "field 'tv_level_commonly'"), R.id.tv_level_commonly, "field 'tv_level_commonly'");
    target.tv_level_commonly_describe = finder.castView(finder.findRequiredView(source, R.id.tv_level_commonly_describe, "field 'tv_level_commonly_describe'"), R.id.tv_level_commonly_describe, "field 'tv_level_commonly_describe'");
    target.tv_level_commonly_example = finder.castView(finder.findRequiredView(source, R.id.tv_level_commonly_example, "field 'tv_level_commonly_example'"), R.id.tv_level_commonly_example, "field 'tv_level_commonly_example'");
    target.tv_level_great = finder.castView(finder.findRequiredView(source, R.id.tv_level_great, "field 'tv_level_great'"), R.id.tv_level_great, "field 'tv_level_great'");
    target.tv_level_great_describe = finder.castView(finder.findRequiredView(source, R.id.tv_level_great_describe, "field 'tv_level_great_describe'"), R.id.tv_level_great_describe, "field 'tv_level_great_describe'");
    target.tv_level_great_example = finder.castView(finder.findRequiredView(source, R.id.tv_level_great_example, "field 'tv_level_great_example'"), R.id.tv_level_great_example, "field 'tv_level_great_example'");
    // tv_confirm has no field; only its click listener is set, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls every field that bind assigned, so the target no longer holds its views. The click
   * listeners set in bind stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.title_left_imageview = null;
    target.ll_level_low = null;
    target.ll_level_less = null;
    target.ll_level_commonly = null;
    target.ll_level_great = null;
    target.level1 = null;
    target.level2 = null;
    target.level3 = null;
    target.level4 = null;
    target.level5 = null;
    target.tv_level_low = null;
    target.tv_level_low_describe = null;
    target.tv_level_low_example = null;
    target.tv_level_less = null;
    target.tv_level_less_describe = null;
    target.tv_level_less_example = null;
    target.tv_level_commonly = null;
    target.tv_level_commonly_describe = null;
    target.tv_level_commonly_example = null;
    target.tv_level_great = null;
    target.tv_level_great_describe = null;
    target.tv_level_great_example = null;
  }
}
