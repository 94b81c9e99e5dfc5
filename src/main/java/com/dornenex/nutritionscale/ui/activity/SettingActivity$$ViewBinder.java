/*
 * Wires SettingActivity's layout views into its fields and sends clicks on six of them to its
 * single onViewClicked method. bind must run against an inflated layout before the activity
 * touches any of these fields, and unbind clears the ten field references again.
 */
package com.dornenex.nutritionscale.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dornenex.nutritionscale.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_left_imageview, "field 'titleLeftImageView' and method 'onViewClicked'");
    // castView checks the found view against the field's declared type, and reuses the same id and
    // text in its error.
    target.titleLeftImageView = finder.castView(view, R.id.title_left_imageview, "field 'titleLeftImageView'");
    // All six click listeners forward the tapped view itself, so onViewClicked tells them apart by
    // view id. The debouncing base class keeps a burst of quick taps from running the handler
    // several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The title text, the unit label and the two bind-status labels only get a field; they receive
    // no click listener.
    view = finder.findRequiredView(source, R.id.title_middle_textview, "field 'titleMiddleTextView'");
    target.titleMiddleTextView = finder.castView(view, R.id.title_middle_textview, "field 'titleMiddleTextView'");
    view = finder.findRequiredView(source, R.id.tvUnitSwitch, "field 'tvUnitSwitch'");
    target.tvUnitSwitch = finder.castView(view, R.id.tvUnitSwitch, "field 'tvUnitSwitch'");
    view = finder.findRequiredView(source, R.id.llUnit, "field 'llUnit' and method 'onViewClicked'");
    target.llUnit = finder.castView(view, R.id.llUnit, "field 'llUnit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.llPrivacy, "field 'llPrivacy' and method 'onViewClicked'");
    target.llPrivacy = finder.castView(view, R.id.llPrivacy, "field 'llPrivacy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tvLogOut, "field 'tvLogOut' and method 'onViewClicked'");
    target.tvLogOut = finder.castView(view, R.id.tvLogOut, "field 'tvLogOut'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_wechat, "field 'llWechat' and method 'onViewClicked'");
    target.llWechat = finder.castView(view, R.id.ll_wechat, "field 'llWechat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_qq, "field 'llQq' and method 'onViewClicked'");
    target.llQq = finder.castView(view, R.id.ll_qq, "field 'llQq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_wechat_bind_status, "field 'tvWechatBindStatus'");
    target.tvWechatBindStatus = finder.castView(view, R.id.tv_wechat_bind_status, "field 'tvWechatBindStatus'");
    view = finder.findRequiredView(source, R.id.tv_qq_bind_status, "field 'tvQqBindStatus'");
    target.tvQqBindStatus = finder.castView(view, R.id.tv_qq_bind_status, "field 'tvQqBindStatus'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared. The listeners stay attached to the views and still reach the
    // target through the anonymous classes that captured it.
    target.titleLeftImageView = null;
    target.titleMiddleTextView = null;
    target.tvUnitSwitch = null;
    target.llUnit = null;
    target.llPrivacy = null;
    target.tvLogOut = null;
    target.llWechat = null;
    target.llQq = null;
    target.tvWechatBindStatus = null;
    target.tvQqBindStatus = null;
  }
}
