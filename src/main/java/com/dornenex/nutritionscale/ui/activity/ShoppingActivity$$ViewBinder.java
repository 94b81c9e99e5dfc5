/*
 * Butter Knife binder for ShoppingActivity. bind looks up the required view with id
 * shopping_WebView in the source, casts it and stores it in the activity's x5WebView field. unbind
 * sets that field back to null.
 */
package com.dornenex.nutritionscale.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.business.shop.webview.MyWebView;

public class ShoppingActivity$$ViewBinder<T extends ShoppingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.shopping_WebView, "field 'x5WebView'");
    target.x5WebView = finder.castView(view, R.id.shopping_WebView, "field 'x5WebView'");
  }

  @Override public void unbind(T target) {
    target.x5WebView = null;
  }
}
