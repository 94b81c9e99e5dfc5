/*
 * ButterKnife binder that wires a PkActivity to its layout: bind looks up five views by resource
 * ID, casts each to its widget type and stores it in the matching public field, and unbind sets
 * the same five fields back to null, so the fields hold views only between the two calls.
 */
package com.dornenex.nutritionscale.business.home.history;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dornenex.nutritionscale.R;

public class PkActivity$$ViewBinder<T extends PkActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception naming the quoted field if the ID is absent from
    // the source, so a layout missing any of these views breaks binding instead of leaving a null
    // field.
    view = finder.findRequiredView(source, R.id.wvPk, "field 'wvPk'");
    target.wvPk = (WebView) finder.castView(view, R.id.wvPk, "field 'wvPk'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = (TextView) finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.iv_right_icon, "field 'iv_right_icon'");
    target.iv_right_icon = (ImageView) finder.castView(view, R.id.iv_right_icon, "field 'iv_right_icon'");
    view = finder.findRequiredView(source, R.id.layout_back, "field 'layout_back'");
    target.layout_back = (LinearLayout) finder.castView(view, R.id.layout_back, "field 'layout_back'");
    view = finder.findRequiredView(source, R.id.svContent, "field 'svContent'");
    target.svContent = (ScrollView) finder.castView(view, R.id.svContent, "field 'svContent'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the activity's references to its views; after this, PkActivity's
    // null checks skip any work on them.
    target.wvPk = null;
    target.tv_title = null;
    target.iv_right_icon = null;
    target.layout_back = null;
    target.svContent = null;
  }
}
