/*
 * Connects VerificationCodeActivity to its layout. bind looks up each view by id and stores it in
 * the matching target field. For the back image, the regain text and the confirm button it also
 * attaches a debouncing click listener that forwards to target.onClick. unbind clears the stored
 * fields again.
 */
package com.dornenex.nutritionscale.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dornenex.nutritionscale.R;

public class VerificationCodeActivity$$ViewBinder<T extends VerificationCodeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws with the quoted description when the id is absent from the
        // inflated views, so every listed view must exist in the layout.
        view = finder.findRequiredView(source, R.id.et_count, "field 'et_count'");
        target.et_count = finder.castView(view, R.id.et_count, "field 'et_count'");
        view = finder.findRequiredView(source, R.id.tv_Regain, "field 'tv_Regain' and method 'onClick'");
        target.tv_Regain = finder.castView(view, R.id.tv_Regain, "field 'tv_Regain'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_Calorie_management_diet, "field 'tv_Calorie_management_diet'");
        target.tv_Calorie_management_diet = finder.castView(view, R.id.tv_Calorie_management_diet, "field 'tv_Calorie_management_diet'");
        view = finder.findRequiredView(source, R.id.title_left_imageview, "field 'title_left_imageview' and method 'onClick'");
        target.title_left_imageview = finder.castView(view, R.id.title_left_imageview, "field 'title_left_imageview'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.v_bg, "field 'v_bg'");
        target.v_bg = view;
        // tv_confirm only gets a click listener and is never stored in a field, which is why
        // unbind has no line for it.
        view = finder.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared here; the listeners set in bind stay attached to
        // their views.
        target.et_count = null;
        target.tv_Regain = null;
        target.tv_Calorie_management_diet = null;
        target.title_left_imageview = null;
        target.v_bg = null;
    }
}
