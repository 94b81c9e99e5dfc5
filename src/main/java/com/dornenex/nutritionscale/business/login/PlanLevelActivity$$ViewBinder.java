/*
 * Fills PlanLevelActivity's public view fields from views found by id in source, and sends clicks
 * from the back arrow, the four option rows and the confirm button to the activity's single
 * onClick. Each lookup uses findRequiredView, which fails with the quoted field or method name
 * when the id is absent, and castView converts the found view to the field's type. bind must run
 * before the activity touches any of these fields. unbind later nulls the same 23 fields that bind
 * set.
 */
package com.dornenex.nutritionscale.business.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dornenex.nutritionscale.R;

/**
 * T is bounded by PlanLevelActivity so a subclass can reuse this binder. It writes the fields
 * directly, so they have to stay non-private on the activity.
 */
public class PlanLevelActivity$$ViewBinder<T extends PlanLevelActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The description strings are only used in the failure message, so the fields and methods they
   * name should stay in step with the activity.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view is looked up once and then used for both the field and the listener, so the click
    // handler sits on the same instance the activity holds.
    view = finder.findRequiredView(source, R.id.title_left_imageview, "field 'title_left_imageview' and method 'onClick'");
    target.title_left_imageview = finder.castView(view, R.id.title_left_imageview, "field 'title_left_imageview'");
    // The debouncing listener drops a click that arrives before an earlier debounced click has
    // finished, so a quick double tap on a row reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_level_low, "field 'll_level_low' and method 'onClick'");
    target.ll_level_low = finder.castView(view, R.id.ll_level_low, "field 'll_level_low'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_level_less, "field 'll_level_less' and method 'onClick'");
    target.ll_level_less = finder.castView(view, R.id.ll_level_less, "field 'll_level_less'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_level_commonly, "field 'll_level_commonly' and method 'onClick'");
    target.ll_level_commonly = finder.castView(view, R.id.ll_level_commonly, "field 'll_level_commonly'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_level_great, "field 'll_level_great' and method 'onClick'");
    target.ll_level_great = finder.castView(view, R.id.ll_level_great, "field 'll_level_great'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // level1 to level6 are declared as plain View, so they are assigned without castView.
    target.level1 = finder.findRequiredView(source, R.id.level1, "field 'level1'");
    target.level2 = finder.findRequiredView(source, R.id.level2, "field 'level2'");
    target.level3 = finder.findRequiredView(source, R.id.level3, "field 'level3'");
    target.level4 = finder.findRequiredView(source, R.id.level4, "field 'level4'");
    target.level5 = finder.findRequiredView(source, R.id.level5, "field 'level5'");
    target.level6 = finder.findRequiredView(source, R.id.level6, "field 'level6'");
    // castView takes its target type from the field it is assigned to, so here it yields a
    // TextView. If the layout puts a different widget under this id, the bind fails at this point
    // instead of later.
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
    // The confirm button has no field and only gets a listener, so its description names just the
    // method.
    view = finder.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only the fields are cleared and the listeners stay on the views. Once this has run, any call
   * to updateLevelSelection or initViews on the target would hit null fields.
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
    target.level6 = null;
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
