/*
 * Binds and releases MyFragment's header and title-bar views for ButterKnife. bind looks up each
 * view by id in source through finder, casts it to the field's type and stores it on target;
 * unbind sets the same twelve fields back to null. MyFragment calls ButterKnife.bind in
 * onCreateView and ButterKnife.unbind in onDestroyView, so these fields hold views only between
 * those two calls.
 */
package com.dornenex.nutritionscale.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dornenex.nutritionscale.R;

/**
 * The type parameter lets one binder fill any subclass of MyFragment, since it only touches fields
 * that MyFragment declares.
 */
public class MyFragment$$ViewBinder<T extends MyFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws if the id is not found in source, and castView throws if the found
    // view is not of the field's type. The quoted text names the field in that error. Each of the
    // following lines repeats this for one field.
    target.tvDynamicValue = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvDynamicValue, "field 'tvDynamicValue'"), R.id.tvDynamicValue, "field 'tvDynamicValue'");
    target.tvAttentionValue = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvAttentionValue, "field 'tvAttentionValue'"), R.id.tvAttentionValue, "field 'tvAttentionValue'");
    target.tvFansValue = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvFansValue, "field 'tvFansValue'"), R.id.tvFansValue, "field 'tvFansValue'");
    target.llPlayUserInfo = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llPlayUserInfo, "field 'llPlayUserInfo'"), R.id.llPlayUserInfo, "field 'llPlayUserInfo'");
    target.tvLoseWeightCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvLoseWeightCount, "field 'tvLoseWeightCount'"), R.id.tvLoseWeightCount, "field 'tvLoseWeightCount'");
    target.tvFamilyCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvFamilyCount, "field 'tvFamilyCount'"), R.id.tvFamilyCount, "field 'tvFamilyCount'");
    target.titleLeftImageview = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.title_left_imageview, "field 'titleLeftImageview'"), R.id.title_left_imageview, "field 'titleLeftImageview'");
    target.titleMiddleTextview = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title_middle_textview, "field 'titleMiddleTextview'"), R.id.title_middle_textview, "field 'titleMiddleTextview'");
    target.titleRightImageview = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.title_right_imageview, "field 'titleRightImageview'"), R.id.title_right_imageview, "field 'titleRightImageview'");
    target.titleLeftTextview = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title_left_textview, "field 'titleLeftTextview'"), R.id.title_left_textview, "field 'titleLeftTextview'");
    target.titleRightTextview = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title_right_textview, "field 'titleRightTextview'"), R.id.title_right_textview, "field 'titleRightTextview'");
    target.tv_aboutDev = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_aboutDev, "field 'tv_aboutDev'"), R.id.tv_aboutDev, "field 'tv_aboutDev'");
  }

  /**
   * Clears every field set by bind, so the fragment keeps no reference to the destroyed view tree.
   * Code that runs after this, such as MyFragment's handler, must null-check these fields.
   */
  @Override
  public void unbind(T target) {
    target.tvDynamicValue = null;
    target.tvAttentionValue = null;
    target.tvFansValue = null;
    target.llPlayUserInfo = null;
    target.tvLoseWeightCount = null;
    target.tvFamilyCount = null;
    target.titleLeftImageview = null;
    target.titleMiddleTextview = null;
    target.titleRightImageview = null;
    target.titleLeftTextview = null;
    target.titleRightTextview = null;
    target.tv_aboutDev = null;
  }
}
