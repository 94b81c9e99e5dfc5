/*
 * Binds the activity's annotated view fields to views found in the given source and clears them
 * again on unbind. bind looks up each id as a required view, casts it to the field's type and
 * stores it on the target. Three of the views also get a debouncing click listener that forwards
 * to the target's single onClick, so one switch in the activity handles them.
 */
package com.dornenex.nutritionscale.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dornenex.nutritionscale.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent, and the quoted description names the field in
    // that error.
    view = finder.findRequiredView(source, R.id.radioGroup1, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.radioGroup1, "field 'radioGroup'");
    view = finder.findRequiredView(source, R.id.radio_history, "field 'radio_history'");
    target.radio_history = finder.castView(view, R.id.radio_history, "field 'radio_history'");
    view = finder.findRequiredView(source, R.id.radio_play, "field 'radio_play'");
    target.radio_play = finder.castView(view, R.id.radio_play, "field 'radio_play'");
    view = finder.findRequiredView(source, R.id.radio_home, "field 'radio_home'");
    target.radio_home = finder.castView(view, R.id.radio_home, "field 'radio_home'");
    view = finder.findRequiredView(source, R.id.radio_mine, "field 'radio_mine'");
    target.radio_mine = finder.castView(view, R.id.radio_mine, "field 'radio_mine'");
    view = finder.findRequiredView(source, R.id.iv_add, "field 'iv_add'");
    target.iv_add = finder.castView(view, R.id.iv_add, "field 'iv_add'");
    view = finder.findRequiredView(source, R.id.lay_mask_first_lose, "field 'lay_mask_first_lose' and method 'onClick'");
    // Stored without castView because the field is declared as a plain View.
    target.lay_mask_first_lose = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // delivered, so one tap cannot run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_i_know, "field 'tv_i_know' and method 'onClick'");
    target.tv_i_know = finder.castView(view, R.id.tv_i_know, "field 'tv_i_know'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_Chart, "field 'ivChart' and method 'onClick'");
    target.ivChart = finder.castView(view, R.id.iv_Chart, "field 'ivChart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ivMaskTopPart, "field 'ivMaskTopPart'");
    target.ivMaskTopPart = finder.castView(view, R.id.ivMaskTopPart, "field 'ivMaskTopPart'");
  }

  /**
   * Nulls the same ten fields that bind set, so the target no longer holds views after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.radioGroup = null;
    target.radio_history = null;
    target.radio_play = null;
    target.radio_home = null;
    target.radio_mine = null;
    target.iv_add = null;
    target.lay_mask_first_lose = null;
    target.tv_i_know = null;
    target.ivChart = null;
    target.ivMaskTopPart = null;
  }
}
