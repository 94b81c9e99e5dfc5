/*
 * Binds the views of a BightActivity layout to the activity's fields and sends clicks from two of
 * those views to its onClick method; unbind clears the same fields. bind looks up each view by
 * resource id with findRequiredView, which fails if the layout lacks that id. It then casts the
 * view to the field's type and stores it.
 */
package com.dornenex.nutritionscale.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dornenex.nutritionscale.R;

public class BightActivity$$ViewBinder<T extends com.dornenex.nutritionscale.ui.activity.BightActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    // The view with id layout_back goes into the field iv_back, and the view with id iv_back goes
    // into iv_back1 further down, so field names do not match ids here.
    view = finder.findRequiredView(source, R.id.layout_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = finder.castView(view, R.id.layout_back, "field 'iv_back'");
    // DebouncingOnClickListener calls doClick once per tap and drops repeat taps that arrive too
    // quickly, so a fast double tap on back or the history icon reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_right_icon, "field 'iv_right_icon' and method 'onClick'");
    target.iv_right_icon = finder.castView(view, R.id.iv_right_icon, "field 'iv_right_icon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back1'");
    target.iv_back1 = finder.castView(view, R.id.iv_back, "field 'iv_back1'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tv_right'");
    target.tv_right = finder.castView(view, R.id.tv_right, "field 'tv_right'");
    view = finder.findRequiredView(source, R.id.hotColumnDiagramView, "field 'hotColumnDiagramView'");
    target.hotColumnDiagramView = finder.castView(view, R.id.hotColumnDiagramView, "field 'hotColumnDiagramView'");
    view = finder.findRequiredView(source, R.id.radioGroup1, "field 'mRadioGroup'");
    target.mRadioGroup = finder.castView(view, R.id.radioGroup1, "field 'mRadioGroup'");
    view = finder.findRequiredView(source, R.id.radioGroup0, "field 'mRadioGroup0'");
    target.mRadioGroup0 = finder.castView(view, R.id.radioGroup0, "field 'mRadioGroup0'");
    view = finder.findRequiredView(source, R.id.lineChartView, "field 'lineChartView'");
    target.lineChartView = finder.castView(view, R.id.lineChartView, "field 'lineChartView'");
  }

  @Override
  public void unbind(T target) {
    target.tv_title = null;
    target.iv_back = null;
    target.iv_right_icon = null;
    target.iv_back1 = null;
    target.tv_right = null;
    target.hotColumnDiagramView = null;
    target.mRadioGroup = null;
    target.mRadioGroup0 = null;
    target.lineChartView = null;
  }
}
