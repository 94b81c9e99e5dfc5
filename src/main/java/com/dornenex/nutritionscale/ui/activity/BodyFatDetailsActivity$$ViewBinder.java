/*
 * Binds the seven views of the ui.activity BodyFatDetailsActivity into its fields, casting each
 * one to its widget type. layout_back is both stored and given a debounced click listener that
 * forwards to target.onClick. The TabLayout and ViewPager casts use the support-library classes
 * imported here, so they succeed only when the layout declares those classes. unbind nulls all
 * seven fields.
 */
package com.dornenex.nutritionscale.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dornenex.nutritionscale.R;

public class BodyFatDetailsActivity$$ViewBinder<T extends BodyFatDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.<TextView>castView(view, R.id.tv_title, "field 'tv_title'");
    // One lookup serves both the field and the listener, which is why the failure description
    // names both.
    view = finder.findRequiredView(source, R.id.layout_back, "field 'layout_back' and method 'onClick'");
    target.layout_back = finder.<LinearLayout>castView(view, R.id.layout_back, "field 'layout_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_right_icon, "field 'iv_right_icon'");
    target.iv_right_icon = finder.<ImageView>castView(view, R.id.iv_right_icon, "field 'iv_right_icon'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = finder.<ImageView>castView(view, R.id.iv_back, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.top_layout, "field 'topLayout'");
    target.topLayout = finder.<RelativeLayout>castView(view, R.id.top_layout, "field 'topLayout'");
    view = finder.findRequiredView(source, R.id.vp_body_fat_list, "field 'vp_body_fat_list'");
    target.vp_body_fat_list = finder.<ViewPager>castView(view, R.id.vp_body_fat_list, "field 'vp_body_fat_list'");
    view = finder.findRequiredView(source, R.id.tl_body_fat_tabs, "field 'tl_body_fat_tabs'");
    // The tab strip's field must be set before the activity calls setupWithViewPager on it.
    target.tl_body_fat_tabs = finder.<TabLayout>castView(view, R.id.tl_body_fat_tabs, "field 'tl_body_fat_tabs'");
  }

  /**
   * Releases the view references the activity holds; the listener stays on layout_back.
   */
  @Override public void unbind(T target) {
    target.tv_title = null;
    target.layout_back = null;
    target.iv_right_icon = null;
    target.iv_back = null;
    target.topLayout = null;
    target.vp_body_fat_list = null;
    target.tl_body_fat_tabs = null;
  }
}
