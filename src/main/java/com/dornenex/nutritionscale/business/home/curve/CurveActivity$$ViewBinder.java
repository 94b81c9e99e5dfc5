/*
 * Looks up the views a CurveActivity needs in the given source, stores them in its public fields,
 * and clears those fields again on unbind. The back layout and the right icon each get a
 * DebouncingOnClickListener that forwards to the activity's onClick, so both clicks are handled in
 * one switch there. Every lookup uses findRequiredView, so a layout lacking any of these ids fails
 * during bind instead of leaving a null field behind.
 */
package com.dornenex.nutritionscale.business.home.curve;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dornenex.nutritionscale.R;

/**
 * 曲线页ButterKnife绑定
 */
public class CurveActivity$$ViewBinder<T extends CurveActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.tv_title = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
        // The field named iv_back receives the layout_back container, and the same view object is
        // then reused to attach the click listener.
        View view = (View) finder.findRequiredView(source, R.id.layout_back, "field 'iv_back' and method 'onClick'");
        target.iv_back = finder.castView(view, R.id.layout_back, "field 'iv_back'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.iv_right_icon, "field 'iv_right_icon' and method 'onClick'");
        target.iv_right_icon = finder.castView(view, R.id.iv_right_icon, "field 'iv_right_icon'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // iv_back1 is the view whose id is iv_back; the two back fields do not match their ids by
        // name, so keep them in step with the @Bind annotations in CurveActivity.
        target.iv_back1 = finder.castView((View) finder.findRequiredView(source, R.id.iv_back, "field 'iv_back1'"), R.id.iv_back, "field 'iv_back1'");
        target.tv_right = finder.castView((View) finder.findRequiredView(source, R.id.tv_right, "field 'tv_right'"), R.id.tv_right, "field 'tv_right'");
        target.hotColumnDiagramView = finder.castView((View) finder.findRequiredView(source, R.id.hotColumnDiagramView, "field 'hotColumnDiagramView'"), R.id.hotColumnDiagramView, "field 'hotColumnDiagramView'");
        target.mRadioGroup = finder.castView((View) finder.findRequiredView(source, R.id.radioGroup1, "field 'mRadioGroup'"), R.id.radioGroup1, "field 'mRadioGroup'");
        target.mRadioGroup0 = finder.castView((View) finder.findRequiredView(source, R.id.radioGroup0, "field 'mRadioGroup0'"), R.id.radioGroup0, "field 'mRadioGroup0'");
        target.lineChartView = finder.castView((View) finder.findRequiredView(source, R.id.lineChartView, "field 'lineChartView'"), R.id.lineChartView, "field 'lineChartView'");
    }

    @Override
    public void unbind(T target) {
        // Only the fields are nulled here; the click listeners attached in bind remain on the
        // views.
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
