/*
 * Wires BightActivity's annotated fields to views found in the source by id, and unhooks them
 * again. bind looks up each required view, casts it to the field's type and stores it. The two
 * click targets get a debounced listener that forwards to the target's onClick, which tells them
 * apart by view id. unbind only clears the fields and removes no listeners.
 */
package com.dornenex.nutritionscale.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.view.diagram.HotColumnDiagramView;

import lecho.lib.hellocharts.view.LineChartView;

public class BightActivity$$ViewBinder<T extends BightActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each listener below is attached to the view found
    // just before it.
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    // The field iv_back holds the R.id.layout_back container, while iv_back1 further down holds
    // R.id.iv_back; clicks on this container reach onClick, which finishes the activity for this
    // id.
    view = finder.findRequiredView(source, R.id.layout_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = finder.castView(view, R.id.layout_back, "field 'iv_back'");
    // The debouncing listener drops a click that follows an earlier one too closely, so a quick
    // double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_right_icon, "field 'iv_right_icon'");
    target.iv_right_icon = finder.castView(view, R.id.iv_right_icon, "field 'iv_right_icon'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back1'");
    target.iv_back1 = finder.castView(view, R.id.iv_back, "field 'iv_back1'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onClick'");
    target.tv_right = finder.castView(view, R.id.tv_right, "field 'tv_right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    // The activity calls ButterKnife.unbind from onDestroy, so none of these fields may be read
    // after that point.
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
