/*
 * Wires the settings screen's widgets into the activity's fields by looking up each id in the
 * source view, casting it and storing it, and gives two of them click listeners that forward to
 * the activity's onViewClicked. bind must run before the activity touches any of these fields, and
 * unbind sets every one of them back to null, so any use after unbind meets null.
 */
package com.dornenex.nutritionscale.ui.community;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import ch.ielse.view.SwitchView;

import com.dornenex.nutritionscale.R;

public class CommunitySettingActivity$$ViewBinder<T extends com.dornenex.nutritionscale.ui.community.CommunitySettingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is a required one, so a layout missing any of these ids fails here at bind time
   * instead of later when the field is used.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.sv_kaiguan, "field 'svKaiguan'");
    target.svKaiguan = (SwitchView) finder.castView(view, R.id.sv_kaiguan, "field 'svKaiguan'");
    // One view serves both a field and a click method, which is why the description text names
    // both for the error message.
    view = (View) finder.findRequiredView(source, R.id.tvMessage, "field 'tvMessage' and method 'onViewClicked'");
    target.tvMessage = (TextView) finder.castView(view, R.id.tvMessage, "field 'tvMessage'");
    // The debouncing listener swallows a repeat click that arrives before the previous one has
    // been handled, so a double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.svCompared, "field 'svCompared'");
    target.svCompared = (SwitchView) finder.castView(view, R.id.svCompared, "field 'svCompared'");
    view = (View) finder.findRequiredView(source, R.id.ll_WeighingData, "field 'llWeighingData' and method 'onViewClicked'");
    target.llWeighingData = (LinearLayout) finder.castView(view, R.id.ll_WeighingData, "field 'llWeighingData'");
    // Both listeners call the same activity method, which tells the two apart by the clicked
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rb1, "field 'rb1'");
    target.rb1 = (RadioButton) finder.castView(view, R.id.rb1, "field 'rb1'");
    view = (View) finder.findRequiredView(source, R.id.rb2, "field 'rb2'");
    target.rb2 = (RadioButton) finder.castView(view, R.id.rb2, "field 'rb2'");
    view = (View) finder.findRequiredView(source, R.id.rg, "field 'rg'");
    target.rg = (RadioGroup) finder.castView(view, R.id.rg, "field 'rg'");
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.svKaiguan = null;
    target.tvMessage = null;
    target.svCompared = null;
    target.llWeighingData = null;
    target.rb1 = null;
    target.rb2 = null;
    target.rg = null;
  }
}
