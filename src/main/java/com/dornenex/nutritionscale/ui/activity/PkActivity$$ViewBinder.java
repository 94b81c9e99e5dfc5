/*
 * Binds PkActivity's five view fields to the views found by id in the given source, and clears
 * them again on unbind.
 */
package com.dornenex.nutritionscale.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dornenex.nutritionscale.R;

public class PkActivity$$ViewBinder<T extends PkActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description when the id is absent, so every
        // one of the five ids must exist in the layout; castView then casts each view to the
        // field's declared type.
        view = finder.findRequiredView(source, R.id.wvPk, "field 'wvPk'");
        target.wvPk = finder.castView(view, R.id.wvPk, "field 'wvPk'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
        view = finder.findRequiredView(source, R.id.iv_right_icon, "field 'iv_right_icon'");
        target.iv_right_icon = finder.castView(view, R.id.iv_right_icon, "field 'iv_right_icon'");
        view = finder.findRequiredView(source, R.id.layout_back, "field 'layout_back'");
        target.layout_back = finder.castView(view, R.id.layout_back, "field 'layout_back'");
        view = finder.findRequiredView(source, R.id.svContent, "field 'svContent'");
        target.svContent = finder.castView(view, R.id.svContent, "field 'svContent'");
    }

    @Override
    public void unbind(T target) {
        // Nulls every bound field, so the activity no longer references its views after unbinding.
        target.wvPk = null;
        target.tv_title = null;
        target.iv_right_icon = null;
        target.layout_back = null;
        target.svContent = null;
    }
}
