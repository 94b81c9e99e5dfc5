/*
 * Connects CommonIssueDetailsActivity's annotated fields and its back-click method to the views of
 * a given source. bind looks up each id, casts the view to the field's type and stores it in the
 * target. unbind clears the same seven fields so the activity stops holding those views.
 */
package com.dornenex.nutritionscale.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dornenex.nutritionscale.R;

public class CommonIssueDetailsActivity$$ViewBinder<T extends CommonIssueDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from source; the quoted text names the field
    // in that error message.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_back_title, "field 'tv_back_title'");
    target.tv_back_title = finder.castView(view, R.id.tv_back_title, "field 'tv_back_title'");
    // layout_back is looked up once and serves both as the ly_back field and as the click target
    // that calls onViewClicked.
    view = finder.findRequiredView(source, R.id.layout_back, "field 'ly_back' and method 'onViewClicked'");
    target.ly_back = finder.castView(view, R.id.layout_back, "field 'ly_back'");
    // The debouncing listener drops further clicks until a posted reset has run on the main
    // thread, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_right_icon, "field 'iv_right_icon'");
    target.iv_right_icon = finder.castView(view, R.id.iv_right_icon, "field 'iv_right_icon'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back1'");
    target.iv_back1 = finder.castView(view, R.id.iv_back, "field 'iv_back1'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tv_right'");
    target.tv_right = finder.castView(view, R.id.tv_right, "field 'tv_right'");
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
  }

  @Override public void unbind(T target) {
    target.tv_title = null;
    target.tv_back_title = null;
    target.ly_back = null;
    target.iv_right_icon = null;
    target.iv_back1 = null;
    target.tv_right = null;
    target.webView = null;
  }
}
