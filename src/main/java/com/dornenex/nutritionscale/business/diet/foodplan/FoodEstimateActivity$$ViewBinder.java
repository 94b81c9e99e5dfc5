package com.dornenex.nutritionscale.business.diet.foodplan;

import android.view.View;

import butterknife.ButterKnife;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.business.shop.webview.MyWebView;

public class FoodEstimateActivity$$ViewBinder<T extends FoodEstimateActivity> implements ButterKnife.ViewBinder<T> {
  public FoodEstimateActivity$$ViewBinder() {
  }

  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Only the WebView is bound here; the title bar views are found in initTitleBar, so unbind
    // clears just this field.
    view = (View)finder.findRequiredView(source, R.id.WebView, "field \'x5WebView\'");
    target.x5WebView = (MyWebView)finder.castView(view, R.id.WebView, "field \'x5WebView\'");
  }

  public void unbind(T target) {
    target.x5WebView = null;
  }
}
