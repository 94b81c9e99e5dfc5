/*
 * Attaches a HistoryCurveFragment to its inflated layout. bind looks up each required view by
 * resource id in the given source, casts it into the matching fragment field, and gives the right
 * icon a debounced click listener that forwards to the fragment's onClick. unbind nulls the same
 * eight fields.
 */
package com.dornenex.nutritionscale.ui.version2;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dornenex.nutritionscale.R;

/**
 * T is bounded by HistoryCurveFragment so the binder can assign the fragment's package-visible
 * view fields directly.
 */
public class HistoryCurveFragment$$ViewBinder<T extends HistoryCurveFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent, so every view
    // listed here must exist in the layout passed as source.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    // The field named iv_back is filled from the layout_back container, while iv_back1 below takes
    // the iv_back image view.
    view = finder.findRequiredView(source, R.id.layout_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.layout_back, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.iv_right_icon, "field 'iv_right_icon' and method 'onClick'");
    target.iv_right_icon = finder.castView(view, R.id.iv_right_icon, "field 'iv_right_icon'");
    // DebouncingOnClickListener drops rapid repeat taps, so onClick runs once per burst of taps
    // rather than once per touch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back1'");
    target.iv_back1 = finder.castView(view, R.id.iv_back, "field 'iv_back1'");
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
    // Mirrors bind field for field; a field added to bind needs a matching null here.
    target.tv_title = null;
    target.iv_back = null;
    target.iv_right_icon = null;
    target.iv_back1 = null;
    target.hotColumnDiagramView = null;
    target.mRadioGroup = null;
    target.mRadioGroup0 = null;
    target.lineChartView = null;
  }
}
