/*
 * Binds the shop home fragment's five view fields from a layout source and clears them again. bind
 * looks up each view by id and casts it into the matching target field. It also routes clicks on
 * the back layout to the fragment's onClick. unbind nulls the same five fields, so the fragment
 * keeps no view references after unbinding.
 */
package com.dornenex.nutritionscale.business.shop;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dornenex.nutritionscale.R;

public class ShopHomeFragment$$ViewBinder<T extends ShopHomeFragment> implements ButterKnife.ViewBinder<T> {
    public ShopHomeFragment$$ViewBinder() {
    }

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.refreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
        target.gridView = finder.castView((View) finder.findRequiredView(source, R.id.gridView, "field 'gridView'"), R.id.gridView, "field 'gridView'");
        target.banner = finder.castView((View) finder.findRequiredView(source, R.id.banner, "field 'banner'"), R.id.banner, "field 'banner'");
        // The back layout is looked up once, and that one view is used for both the field and the
        // click listener.
        View view = (View) finder.findRequiredView(source, R.id.layout_back, "field 'layout_back' and method 'onClick'");
        target.layout_back = finder.castView(view, R.id.layout_back, "field 'layout_back'");
        // The debouncing listener drops a click that comes right after another, so onClick is not
        // run twice by a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.tv_title = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
    }

    @Override
    public void unbind(T target) {
        target.refreshLayout = null;
        target.gridView = null;
        target.banner = null;
        target.layout_back = null;
        target.tv_title = null;
    }
}
