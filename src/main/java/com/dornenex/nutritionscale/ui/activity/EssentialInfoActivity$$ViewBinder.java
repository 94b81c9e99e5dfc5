/*
 * Connects EssentialInfoActivity's views to its fields and click handler. bind looks up each id in
 * the source and stores the five level bars, the date picker, the date text and the two gender
 * texts. It also routes clicks on the two gender texts, the title arrow and the confirm text to
 * target.onClick. Each listener is a DebouncingOnClickListener, which ignores a second click until
 * its debounce resets.
 */
package com.dornenex.nutritionscale.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dornenex.nutritionscale.R;

import top.defaults.view.DateTimePickerView;

public class EssentialInfoActivity$$ViewBinder<T extends EssentialInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.level1, "field 'level1'");
    // The level bars are stored as plain Views without a cast, because their fields are typed
    // View.
    target.level1 = view;
    view = finder.findRequiredView(source, R.id.level2, "field 'level2'");
    target.level2 = view;
    view = finder.findRequiredView(source, R.id.level3, "field 'level3'");
    target.level3 = view;
    view = finder.findRequiredView(source, R.id.level4, "field 'level4'");
    target.level4 = view;
    view = finder.findRequiredView(source, R.id.level5, "field 'level5'");
    target.level5 = view;
    view = finder.findRequiredView(source, R.id.datePickerView, "field 'datePickerView'");
    target.datePickerView = finder.castView(view, R.id.datePickerView, "field 'datePickerView'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tv_date'");
    target.tv_date = finder.castView(view, R.id.tv_date, "field 'tv_date'");
    view = finder.findRequiredView(source, R.id.tv_boy, "field 'tv_boy' and method 'onClick'");
    target.tv_boy = finder.castView(view, R.id.tv_boy, "field 'tv_boy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_girl, "field 'tv_girl' and method 'onClick'");
    target.tv_girl = finder.castView(view, R.id.tv_girl, "field 'tv_girl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The title arrow and the confirm text get only a listener; no field holds them.
    view = finder.findRequiredView(source, R.id.title_left_imageview, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Only the nine fields are cleared; the click listeners set in bind stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.level1 = null;
    target.level2 = null;
    target.level3 = null;
    target.level4 = null;
    target.level5 = null;
    target.datePickerView = null;
    target.tv_date = null;
    target.tv_boy = null;
    target.tv_girl = null;
  }
}
