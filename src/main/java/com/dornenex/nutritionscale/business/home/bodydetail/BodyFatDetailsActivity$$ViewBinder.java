/*
 * Binds the views of BodyFatDetailsActivity's layout to its fields and sends taps on the back
 * layout to its onClick handler. For each id, bind looks up the view in source through the finder,
 * then casts it to the field's type. The activity calls bind through ButterKnife.bind in
 * initViews, and unbind later nulls the same seven fields.
 */
package com.dornenex.nutritionscale.business.home.bodydetail;

import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dornenex.nutritionscale.R;

public class BodyFatDetailsActivity$$ViewBinder<T extends BodyFatDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing view makes findRequiredView throw. The quoted description goes into that error
    // message, as it does for a failed cast.
    view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = (TextView) finder.castView(view, R.id.tv_title, "field 'tv_title'");
    // The description names both the field and the method because this one view serves both.
    view = (View) finder.findRequiredView(source, R.id.layout_back, "field 'layout_back' and method 'onClick'");
    target.layout_back = (LinearLayout) finder.castView(view, R.id.layout_back, "field 'layout_back'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view, whose id onClick then matches.
        target.onClick(p0);
      }
    });
    // The views bound from here on are fields only, with no handlers attached.
    view = (View) finder.findRequiredView(source, R.id.iv_right_icon, "field 'iv_right_icon'");
    target.iv_right_icon = (ImageView) finder.castView(view, R.id.iv_right_icon, "field 'iv_right_icon'");
    view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = (ImageView) finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view = (View) finder.findRequiredView(source, R.id.top_layout, "field 'topLayout'");
    target.topLayout = (RelativeLayout) finder.castView(view, R.id.top_layout, "field 'topLayout'");
    // The pager and tabs are only bound here; the activity gives them an adapter and links them
    // later, in initView.
    view = (View) finder.findRequiredView(source, R.id.vp_body_fat_list, "field 'vp_body_fat_list'");
    target.vp_body_fat_list = (ViewPager) finder.castView(view, R.id.vp_body_fat_list, "field 'vp_body_fat_list'");
    view = (View) finder.findRequiredView(source, R.id.tl_body_fat_tabs, "field 'tl_body_fat_tabs'");
    target.tl_body_fat_tabs = (TabLayout) finder.castView(view, R.id.tl_body_fat_tabs, "field 'tl_body_fat_tabs'");
  }

  /**
   * Clears the field references only. The click listener set in bind stays on the view.
   */
  @Override
  public void unbind(T target) {
    target.tv_title = null;
    target.layout_back = null;
    target.iv_right_icon = null;
    target.iv_back = null;
    target.topLayout = null;
    target.vp_body_fat_list = null;
    target.tl_body_fat_tabs = null;
  }
}
