/*
 * Binds the activity's views by resource id into its public fields and sends clicks on two of them
 * to its onViewClicked. bind finds each required view in source, casts it to the field's type and,
 * for tvMessage and llWeighingData, attaches a click listener. unbind clears the same seven
 * fields, so it undoes what bind set.
 */
package com.dornenex.nutritionscale.business.community;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dornenex.nutritionscale.R;

public class CommunitySettingActivity$$ViewBinder<T extends CommunitySettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string only labels the error raised when this required view is missing from
    // the layout.
    view = finder.findRequiredView(source, R.id.sv_kaiguan, "field 'svKaiguan'");
    target.svKaiguan = finder.castView(view, R.id.sv_kaiguan, "field 'svKaiguan'");
    view = finder.findRequiredView(source, R.id.tvMessage, "field 'tvMessage' and method 'onViewClicked'");
    target.tvMessage = finder.castView(view, R.id.tvMessage, "field 'tvMessage'");
    // The debouncing listener ignores a quick repeat tap, so a double tap does not reach
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.svCompared, "field 'svCompared'");
    target.svCompared = finder.castView(view, R.id.svCompared, "field 'svCompared'");
    view = finder.findRequiredView(source, R.id.ll_WeighingData, "field 'llWeighingData' and method 'onViewClicked'");
    target.llWeighingData = finder.castView(view, R.id.ll_WeighingData, "field 'llWeighingData'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rb1, "field 'rb1'");
    target.rb1 = finder.castView(view, R.id.rb1, "field 'rb1'");
    view = finder.findRequiredView(source, R.id.rb2, "field 'rb2'");
    target.rb2 = finder.castView(view, R.id.rb2, "field 'rb2'");
    view = finder.findRequiredView(source, R.id.rg, "field 'rg'");
    target.rg = finder.castView(view, R.id.rg, "field 'rg'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the activity's references to the views after unbinding.
    target.svKaiguan = null;
    target.tvMessage = null;
    target.svCompared = null;
    target.llWeighingData = null;
    target.rb1 = null;
    target.rb2 = null;
    target.rg = null;
  }
}
