/*
 * Binds the community web page screen's web view, title, back icon and right icon into its fields.
 * Clicks on the back layout go through a debouncing listener to the screen's onClick, together
 * with the clicked view. unbind clears the four fields but leaves that listener in place.
 */
package com.dornenex.nutritionscale.business.community;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.business.shop.webview.MyWebView;

public class CommunityWebViewActivity$$ViewBinder<T extends CommunityWebViewActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The field ll receives the view with id shopping_WebView. The description strings name
        // the field in the error raised when a view is missing or has the wrong type.
        target.ll = (MyWebView) finder.castView(
                (android.view.View) finder.findRequiredView(
                        source, R.id.shopping_WebView, "field 'll'"), R.id.shopping_WebView,
                "field 'll'");
        target.tv_title = (TextView) finder.castView(
                (android.view.View) finder.findRequiredView(
                        source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field " +
                        "'tv_title'");
        target.iv_back = (ImageView) finder.castView(
                (android.view.View) finder.findRequiredView(
                        source, R.id.iv_back, "field 'iv_back'"), R.id.iv_back, "field " +
                        "'iv_back'");
        target.iv_right_icon = (ImageView) finder.castView(
                (android.view.View) finder.findRequiredView(
                        source, R.id.iv_right_icon, "field 'iv_right_icon'"), R.id.iv_right_icon,
                "field 'iv_right_icon'");
        android.view.View view;
        // layout_back is looked up only for its click, since no field holds it, so its description
        // names just the method.
        view = (android.view.View) finder.findRequiredView(
                source, R.id.layout_back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View clickedView) {
                // Passing the clicked view on lets onClick switch on its id.
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.ll = null;
        target.tv_title = null;
        target.iv_back = null;
        target.iv_right_icon = null;
    }
}
