/*
 * Binds the history-curve fragment's views to its public fields after its layout is inflated, and
 * clears those fields on teardown. bind finds each view by resource id through the ButterKnife
 * finder, casts it to the field's type and stores it on the target. The right-hand icon also gets
 * a click listener that forwards taps to the fragment's onClick. unbind nulls the same ten fields,
 * so after it runs the fragment can only reach views through its null-checked paths.
 */
package com.dornenex.nutritionscale.business.home.curve;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dornenex.nutritionscale.R;

public class HistoryCurveFragment$$ViewBinder<T extends com.dornenex.nutritionscale.business.home.curve.HistoryCurveFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails for any id missing from the inflated layout; the quoted text only
        // names the field in that failure message.
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
        // The field names do not follow the ids: the layout_back id goes into the iv_back field,
        // and the iv_back id further down goes into iv_back1.
        view = finder.findRequiredView(source, R.id.layout_back, "field 'iv_back'");
        target.iv_back = finder.castView(view, R.id.layout_back, "field 'iv_back'");
        view = finder.findRequiredView(source, R.id.iv_right_icon, "field 'iv_right_icon' and method 'onClick'");
        target.iv_right_icon = finder.castView(view, R.id.iv_right_icon, "field 'iv_right_icon'");
        // DebouncingOnClickListener drops rapid repeat taps, so doClick passes only the first
        // tap's view on to the fragment's onClick.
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
        view = finder.findRequiredView(source, R.id.radio_heartRate, "field 'radio_heartRate'");
        target.radio_heartRate = finder.castView(view, R.id.radio_heartRate, "field 'radio_heartRate'");
        // line_heartRate is declared as a plain View, so no cast is needed.
        view = finder.findRequiredView(source, R.id.line_heartRate, "field 'line_heartRate'");
        target.line_heartRate = view;
    }

    @Override
    public void unbind(T target) {
        // Unbinding nulls the same ten fields that bind set.
        target.tv_title = null;
        target.iv_back = null;
        target.iv_right_icon = null;
        target.iv_back1 = null;
        target.hotColumnDiagramView = null;
        target.mRadioGroup = null;
        target.mRadioGroup0 = null;
        target.lineChartView = null;
        target.radio_heartRate = null;
        target.line_heartRate = null;
    }
}
