/*
 * Binds the twelve fields of the plan-introduction screen and wires two click listeners. Each view
 * is fetched as required by id and cast to the field type. For tvConfirm and ivBack, the same View
 * is both stored and given a DebouncingOnClickListener that calls target.onViewClicked, so both
 * buttons share one handler that switches on the view id. unbind nulls the fields but leaves the
 * listeners on the views.
 */
package com.dornenex.nutritionscale.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caldalor.gradationscroll.GradationScrollView;
import com.dornenex.nutritionscale.R;

public class ManageHeatLoseWeightPlanActivity$$ViewBinder<T extends com.dornenex.nutritionscale.ui.activity.ManageHeatLoseWeightPlanActivity>
implements ButterKnife.ViewBinder<T>
{

    public ManageHeatLoseWeightPlanActivity$$ViewBinder()
    {
    }

    /**
     * target is final so the anonymous listeners can capture it.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source)
    {
        target.wvLoseTip = (WebView)finder.castView((View)finder.findRequiredView(source, R.id.wvLoseTip, "field 'wvLoseTip'"), R.id.wvLoseTip, "field 'wvLoseTip'");
        target.wvContext = (WebView)finder.castView((View)finder.findRequiredView(source, R.id.wvContext, "field 'wvContext'"), R.id.wvContext, "field 'wvContext'");
        // The local view is reused for ivBack below; each listener is set on the view fetched just
        // before it.
        View view = (View)finder.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm' and method 'onViewClicked'");
        target.tvConfirm = (TextView)finder.castView(view, R.id.tvConfirm, "field 'tvConfirm'");
        // The debouncing listener ignores further clicks until it re-enables itself on the next
        // main-thread pass, so a rapid double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener()
        {

            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });
        target.scrollview = (GradationScrollView)finder.castView((View)finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'"), R.id.scrollview, "field 'scrollview'");
        view = (View)finder.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = (ImageView)finder.castView(view, R.id.ivBack, "field 'ivBack'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {

            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });
        target.tvTitle = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'");
        target.rlBg = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.rlBg, "field 'rlBg'"), R.id.rlBg, "field 'rlBg'");
        target.rlTitle = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'"), R.id.rl_title, "field 'rlTitle'");
        target.wvAttention = (WebView)finder.castView((View)finder.findRequiredView(source, R.id.wvAttention, "field 'wvAttention'"), R.id.wvAttention, "field 'wvAttention'");
        target.wvTitle = (WebView)finder.castView((View)finder.findRequiredView(source, R.id.wvTitle, "field 'wvTitle'"), R.id.wvTitle, "field 'wvTitle'");
        target.wvLoseHit = (WebView)finder.castView((View)finder.findRequiredView(source, R.id.wvLoseHit, "field 'wvLoseHit'"), R.id.wvLoseHit, "field 'wvLoseHit'");
        // Plain View field, so no cast is needed.
        target.view = (View)finder.findRequiredView(source, R.id.view, "field 'view'");
    }

    /**
     * Listeners set in bind are not removed here; only the field references are cleared.
     */
    @Override
    public void unbind(T target)
    {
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
