/*
 * Binds the activity's web view field to the shopping_WebView view when bound and nulls that field
 * on unbind. It is the only view this binder handles.
 */
package com.dornenex.nutritionscale.business.shop;

import butterknife.ButterKnife;

import com.dornenex.nutritionscale.R;

public class Shopping2Activity$$ViewBinder<T extends Shopping2Activity> implements ButterKnife.ViewBinder<T> {
    public Shopping2Activity$$ViewBinder() {
    }

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.x5WebView = finder.castView(finder.findRequiredView(source, R.id.shopping_WebView, "field 'x5WebView'"), R.id.shopping_WebView, "field 'x5WebView'");
    }

    @Override
    public void unbind(T target) {
        target.x5WebView = null;
    }
}
