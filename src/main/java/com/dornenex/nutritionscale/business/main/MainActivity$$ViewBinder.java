/*
 * Wires MainActivity's annotated view fields and its click handler to the inflated layout. bind
 * looks up each view by id on the given source, casts it to the field's declared type and stores
 * it on the target. The chart icon, the first-lose-plan mask and its confirm text also get a
 * debounced listener that forwards every click to target.onClick. unbind nulls the same twelve
 * fields and leaves the listeners on the views.
 */
package com.dornenex.nutritionscale.business.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dornenex.nutritionscale.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One view variable is reused for every lookup. findRequiredView throws with the quoted
    // description when an id is absent from the source, so a layout that lacks any of these ids
    // fails here rather than leaving a null field behind.
    View view;
    view = finder.findRequiredView(source, R.id.radioGroup1, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.radioGroup1, "field 'radioGroup'");
    view = finder.findRequiredView(source, R.id.radio_nutritionist, "field 'radio_nutritionist'");
    target.radio_nutritionist = finder.castView(view, R.id.radio_nutritionist, "field 'radio_nutritionist'");
    view = finder.findRequiredView(source, R.id.radio_play, "field 'radio_play'");
    target.radio_play = finder.castView(view, R.id.radio_play, "field 'radio_play'");
    view = finder.findRequiredView(source, R.id.radio_home, "field 'radio_home'");
    target.radio_home = finder.castView(view, R.id.radio_home, "field 'radio_home'");
    view = finder.findRequiredView(source, R.id.radio_mine, "field 'radio_mine'");
    target.radio_mine = finder.castView(view, R.id.radio_mine, "field 'radio_mine'");
    view = finder.findRequiredView(source, R.id.iv_add, "field 'iv_add'");
    target.iv_add = finder.castView(view, R.id.iv_add, "field 'iv_add'");
    view = finder.findRequiredView(source, R.id.lay_mask_first_lose, "field 'lay_mask_first_lose' and method 'onClick'");
    // The mask field is declared as a plain View, so the found view is stored without a cast.
    target.lay_mask_first_lose = view;
    // ButterKnife's debouncing listener drops a further click that arrives before the main thread
    // has finished with the first one, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_i_know, "field 'tv_i_know' and method 'onClick'");
    target.tv_i_know = finder.castView(view, R.id.tv_i_know, "field 'tv_i_know'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_Chart, "field 'ivChart' and method 'onClick'");
    target.ivChart = finder.castView(view, R.id.iv_Chart, "field 'ivChart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ivMaskTopPart, "field 'ivMaskTopPart'");
    target.ivMaskTopPart = finder.castView(view, R.id.ivMaskTopPart, "field 'ivMaskTopPart'");
    view = finder.findRequiredView(source, R.id.main_tab_id_shop_new_icon, "field 'main_tab_id_shop_new_icon'");
    target.main_tab_id_shop_new_icon = finder.castView(view, R.id.main_tab_id_shop_new_icon, "field 'main_tab_id_shop_new_icon'");
    view = finder.findRequiredView(source, R.id.layoutFooter, "field 'layoutFooter'");
    target.layoutFooter = finder.castView(view, R.id.layoutFooter, "field 'layoutFooter'");
  }

  @Override
  public void unbind(T target) {
    // Dropping these references lets the activity release its views; the click listeners set in
    // bind stay attached to the views themselves.
    target.radioGroup = null;
    target.radio_nutritionist = null;
    target.radio_play = null;
    target.radio_home = null;
    target.radio_mine = null;
    target.iv_add = null;
    target.lay_mask_first_lose = null;
    target.tv_i_know = null;
    target.ivChart = null;
    target.ivMaskTopPart = null;
    target.main_tab_id_shop_new_icon = null;
    target.layoutFooter = null;
  }
}
