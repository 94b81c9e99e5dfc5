/*
 * Connects the discovery fragment's fields to views in its inflated layout and routes five
 * clickable views to the fragment's single onViewClicked handler. bind looks up each view by
 * resource id, casts it into the matching field, and attaches a debouncing click listener where
 * one is needed. unbind later clears the same fields. The fragment's setup code reads these
 * fields, so bind has to run before that code, and nothing should read them after unbind.
 */
package com.dornenex.nutritionscale.ui.community.communityfragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dornenex.nutritionscale.R;

/**
 * Typed on the fragment subclass so that each field assignment and each onViewClicked call
 * compiles directly against the target.
 */
public class CommunityFindFragment$$ViewBinder<T extends CommunityFindFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, and each block reads it right after assigning it,
        // so within a block the order of lookup, cast and listener matters.
        View view;
        // findRequiredView fails when the id is absent from the source layout, and the quoted text
        // names the field and method in that error, so a renamed layout id surfaces here during
        // binding.
        view = (View) finder.findRequiredView(source, R.id.layout_daka, "field 'layoutDaka' and method 'onViewClicked'");
        target.layoutDaka = finder.castView(view, R.id.layout_daka, "field 'layoutDaka'");
        // The debouncing listener drops a repeat click that arrives before the pending one has
        // run, so a quick double tap opens one screen or dialog only.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.layout_weight_sign, "field 'layoutWeightSign' and method 'onViewClicked'");
        target.layoutWeightSign = finder.castView(view, R.id.layout_weight_sign, "field 'layoutWeightSign'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_new, "field 'llNew' and method 'onViewClicked'");
        target.llNew = finder.castView(view, R.id.ll_new, "field 'llNew'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // From here on, the views are bound as fields only and get no click listener.
        view = (View) finder.findRequiredView(source, R.id.banner, "field 'banner'");
        target.banner = finder.castView(view, R.id.banner, "field 'banner'");
        view = (View) finder.findRequiredView(source, R.id.recyview, "field 'recyview'");
        target.recyview = finder.castView(view, R.id.recyview, "field 'recyview'");
        view = (View) finder.findRequiredView(source, R.id.recyview_listOfMaleGod, "field 'recyviewListOfMaleGod'");
        target.recyviewListOfMaleGod = finder.castView(view, R.id.recyview_listOfMaleGod, "field 'recyviewListOfMaleGod'");
        view = (View) finder.findRequiredView(source, R.id.rb_default, "field 'rbDefault'");
        target.rbDefault = finder.castView(view, R.id.rb_default, "field 'rbDefault'");
        view = (View) finder.findRequiredView(source, R.id.rb_goddess, "field 'rbGoddess'");
        target.rbGoddess = finder.castView(view, R.id.rb_goddess, "field 'rbGoddess'");
        view = (View) finder.findRequiredView(source, R.id.rb_power, "field 'rbPower'");
        target.rbPower = finder.castView(view, R.id.rb_power, "field 'rbPower'");
        view = (View) finder.findRequiredView(source, R.id.rb_new, "field 'rbNew'");
        target.rbNew = finder.castView(view, R.id.rb_new, "field 'rbNew'");
        view = (View) finder.findRequiredView(source, R.id.rb_intelligent, "field 'rbIntelligent'");
        target.rbIntelligent = finder.castView(view, R.id.rb_intelligent, "field 'rbIntelligent'");
        view = (View) finder.findRequiredView(source, R.id.rg, "field 'rg'");
        target.rg = finder.castView(view, R.id.rg, "field 'rg'");
        view = (View) finder.findRequiredView(source, R.id.tv_bang, "field 'tvBang'");
        target.tvBang = finder.castView(view, R.id.tv_bang, "field 'tvBang'");
        // The banner image both fills a field and, like the first three layouts, forwards clicks
        // to onViewClicked, which tells the views apart by their id.
        view = (View) finder.findRequiredView(source, R.id.ivFindBanmer, "field 'ivFindBanmer' and method 'onViewClicked'");
        target.ivFindBanmer = finder.castView(view, R.id.ivFindBanmer, "field 'ivFindBanmer'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.RefreshLayout_find, "field 'RefreshLayoutFind'");
        target.RefreshLayoutFind = finder.castView(view, R.id.RefreshLayout_find, "field 'RefreshLayoutFind'");
        view = (View) finder.findRequiredView(source, R.id.tvNetWork_error, "field 'tvNetWorkError'");
        target.tvNetWorkError = finder.castView(view, R.id.tvNetWork_error, "field 'tvNetWorkError'");
        // The collection entry is wired for clicks only and has no field, which is why unbind has
        // nothing to clear for it.
        view = (View) finder.findRequiredView(source, R.id.ll_Collection, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clears all sixteen fields that bind sets, so the fragment keeps no view references once
        // unbound; the click listeners stay attached to the views themselves.
        target.layoutDaka = null;
        target.layoutWeightSign = null;
        target.llNew = null;
        target.banner = null;
        target.recyview = null;
        target.recyviewListOfMaleGod = null;
        target.rbDefault = null;
        target.rbGoddess = null;
        target.rbPower = null;
        target.rbNew = null;
        target.rbIntelligent = null;
        target.rg = null;
        target.tvBang = null;
        target.ivFindBanmer = null;
        target.RefreshLayoutFind = null;
        target.tvNetWorkError = null;
    }
}
