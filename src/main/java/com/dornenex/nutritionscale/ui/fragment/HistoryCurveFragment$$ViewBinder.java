/*
 * Connects the fragment's title, back controls, history icon, radio groups, calorie diagram and
 * line chart to their views in the inflated layout, and clears the same fields on unbind. Each
 * lookup is required, so a layout that lacks one of these ids fails inside bind instead of leaving
 * a null field. The fragment must call bind before it touches any of these views.
 */
package com.dornenex.nutritionscale.ui.fragment;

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

public class HistoryCurveFragment$$ViewBinder<T extends HistoryCurveFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
        // The LinearLayout with id layout_back goes into iv_back, and the ImageView with id
        // iv_back goes into iv_back1 below. The names cross over, so change ids and fields
        // together.
        view = finder.findRequiredView(source, R.id.layout_back, "field 'iv_back'");
        target.iv_back = finder.castView(view, R.id.layout_back, "field 'iv_back'");
        view = finder.findRequiredView(source, R.id.iv_right_icon, "field 'iv_right_icon' and method 'onClick'");
        target.iv_right_icon = finder.castView(view, R.id.iv_right_icon, "field 'iv_right_icon'");
        // Only the history icon gets a click handler. The debouncing listener ignores a click that
        // comes right after another one, then passes the click on to the fragment's onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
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
        // After this, every bound field reads null until bind runs again.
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
