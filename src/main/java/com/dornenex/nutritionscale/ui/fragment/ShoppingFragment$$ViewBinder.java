/*
 * Connects ShoppingFragment's x5WebView field to the view with id shopping_WebView when bind runs,
 * failing if that view is missing, and clears the field again in unbind.
 */
package com.dornenex.nutritionscale.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.X5webView.X5WebView;

public class ShoppingFragment$$ViewBinder<T extends ShoppingFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.x5WebView = finder.castView((View) finder.findRequiredView(source, R.id.shopping_WebView, "field 'x5WebView'"), R.id.shopping_WebView, "field 'x5WebView'");
  }

  @Override public void unbind(T target) {
    target.x5WebView = null;
  }
}
