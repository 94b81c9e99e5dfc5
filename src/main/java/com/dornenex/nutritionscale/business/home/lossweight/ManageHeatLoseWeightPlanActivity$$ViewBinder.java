/*
 * Binds the weight-loss plan screen's views to the public fields of
 * ManageHeatLoseWeightPlanActivity and routes its two buttons to that activity's onViewClicked.
 * bind looks up every view by id in the given source and casts it to the field's type. It also
 * gives tvConfirm and ivBack a debouncing click listener that passes the clicked view on, so the
 * activity can tell the two buttons apart by id. unbind nulls the same fields that bind set.
 */
package com.dornenex.nutritionscale.business.home.lossweight;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dornenex.nutritionscale.R;

/**
 * 人体身体热量管理减肥方案
 *
 */
public class ManageHeatLoseWeightPlanActivity$$ViewBinder<T extends ManageHeatLoseWeightPlanActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is missing from the layout, and the description
        // string names the field in that error. A layout without any of these views therefore
        // cannot bind at all.
        view = finder.findRequiredView(source, R.id.wvLoseTip, "field 'wvLoseTip'");
        target.wvLoseTip = finder.castView(view, R.id.wvLoseTip, "field 'wvLoseTip'");
        view = finder.findRequiredView(source, R.id.wvContext, "field 'wvContext'");
        target.wvContext = finder.castView(view, R.id.wvContext, "field 'wvContext'");
        view = finder.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm' and method 'onViewClicked'");
        target.tvConfirm = finder.castView(view, R.id.tvConfirm, "field 'tvConfirm'");
        // DebouncingOnClickListener drops rapid repeat taps, so a double tap on confirm cannot
        // open the next screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
        target.scrollview = finder.castView(view, R.id.scrollview, "field 'scrollview'");
        view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.rlBg, "field 'rlBg'");
        target.rlBg = finder.castView(view, R.id.rlBg, "field 'rlBg'");
        view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
        target.rlTitle = finder.castView(view, R.id.rl_title, "field 'rlTitle'");
        view = finder.findRequiredView(source, R.id.wvAttention, "field 'wvAttention'");
        target.wvAttention = finder.castView(view, R.id.wvAttention, "field 'wvAttention'");
        view = finder.findRequiredView(source, R.id.wvTitle, "field 'wvTitle'");
        target.wvTitle = finder.castView(view, R.id.wvTitle, "field 'wvTitle'");
        view = finder.findRequiredView(source, R.id.wvLoseHit, "field 'wvLoseHit'");
        target.wvLoseHit = finder.castView(view, R.id.wvLoseHit, "field 'wvLoseHit'");
        // The status-bar spacer is stored as a plain View, so no cast is needed.
        view = finder.findRequiredView(source, R.id.view, "field 'view'");
        target.view = view;
    }

    /**
     * Every field assigned in bind is cleared here, which lets the activity's null checks on the
     * WebViews notice a late callback after unbinding.
     */
    @Override
    public void unbind(T target) {
        target.wvLoseTip = null;
        target.wvContext = null;
        target.tvConfirm = null;
        target.scrollview = null;
        target.ivBack = null;
        target.tvTitle = null;
        target.rlBg = null;
        target.rlTitle = null;
        target.wvAttention = null;
        target.wvTitle = null;
        target.wvLoseHit = null;
        target.view = null;
    }
}
