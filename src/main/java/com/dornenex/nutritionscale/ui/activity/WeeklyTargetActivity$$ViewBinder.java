/*
 * Connects WeeklyTargetActivity to its layout through ButterKnife: bind looks up each view by
 * resource id inside source, stores the level bars and text views in the activity's
 * package-visible fields, and attaches click listeners that all forward to the single
 * target.onClick. unbind clears the same stored fields so the activity no longer holds the views.
 * bind must run before any of these fields is read, and the field names here must match those
 * declared on the activity.
 */
package com.dornenex.nutritionscale.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dornenex.nutritionscale.R;

public class WeeklyTargetActivity$$ViewBinder<T extends WeeklyTargetActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout lacking any of these ids fails the whole bind;
   * the quoted text names the field or method and is what ButterKnife puts in that failure
   * message.
   */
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
    // The four weekly target buttons are both stored and clickable; castView turns the plain View
    // into the TextView field type, and DebouncingOnClickListener drops repeat clicks that arrive
    // before the first one has been handled, so one tap runs onClick once.
    view = finder.findRequiredView(source, R.id.tv_week_target_1, "field 'tv_week_target_1' and method 'onClick'");
    target.tv_week_target_1 = finder.castView(view, R.id.tv_week_target_1, "field 'tv_week_target_1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_week_target_2, "field 'tv_week_target_2' and method 'onClick'");
    target.tv_week_target_2 = finder.castView(view, R.id.tv_week_target_2, "field 'tv_week_target_2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_week_target_3, "field 'tv_week_target_3' and method 'onClick'");
    target.tv_week_target_3 = finder.castView(view, R.id.tv_week_target_3, "field 'tv_week_target_3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_week_target_4, "field 'tv_week_target_4' and method 'onClick'");
    target.tv_week_target_4 = finder.castView(view, R.id.tv_week_target_4, "field 'tv_week_target_4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tv_date'");
    target.tv_date = finder.castView(view, R.id.tv_date, "field 'tv_date'");
    view = finder.findRequiredView(source, R.id.tv_kcal, "field 'tv_kcal'");
    target.tv_kcal = finder.castView(view, R.id.tv_kcal, "field 'tv_kcal'");
    view = finder.findRequiredView(source, R.id.tv_allLossWeight, "field 'tv_allLossWeight'");
    target.tv_allLossWeight = finder.castView(view, R.id.tv_allLossWeight, "field 'tv_allLossWeight'");
    // The back icon and confirm button only get listeners and are not kept as fields, so unbind
    // has nothing of theirs to clear.
    view = finder.findRequiredView(source, R.id.title_left_imageview, "method 'onClick'");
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
   * Only fields are reset; the listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.level1 = null;
    target.level2 = null;
    target.level3 = null;
    target.level4 = null;
    target.level5 = null;
    target.tv_week_target_1 = null;
    target.tv_week_target_2 = null;
    target.tv_week_target_3 = null;
    target.tv_week_target_4 = null;
    target.tv_date = null;
    target.tv_kcal = null;
    target.tv_allLossWeight = null;
  }
}
