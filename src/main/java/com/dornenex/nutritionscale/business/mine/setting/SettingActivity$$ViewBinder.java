/*
 * Connects the settings screen's views to a SettingActivity. bind looks up each required view by
 * id in the source and stores six of them in the activity's fields. It sends clicks on seven
 * views, by a debouncing listener each, to the activity's single OnClick method. unbind clears
 * those same six fields, and leaves the listeners on the views.
 */
package com.dornenex.nutritionscale.business.mine.setting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dornenex.nutritionscale.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when the id is absent from source, and the description string names
   * the field or method that needed it; castView then converts the found View to the type of the
   * field it is assigned to.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvUnitSwitch, "field 'tvUnitSwitch'");
    target.tvUnitSwitch = finder.castView(view, R.id.tvUnitSwitch, "field 'tvUnitSwitch'");
    view = finder.findRequiredView(source, R.id.llUnit, "field 'llUnit' and method 'OnClick'");
    target.llUnit = finder.castView(view, R.id.llUnit, "field 'llUnit'");
    // The debouncing listener ignores a repeat click that arrives before the previous one has been
    // handled, so a quick double tap reaches OnClick once; OnClick receives the view and switches
    // on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvLogOut, "field 'tvLogOut' and method 'OnClick'");
    target.tvLogOut = finder.castView(view, R.id.tvLogOut, "field 'tvLogOut'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_version, "field 'tv_version'");
    target.tv_version = finder.castView(view, R.id.tv_version, "field 'tv_version'");
    view = finder.findRequiredView(source, R.id.tv_alipay_bind_status, "field 'tv_alipay_bind_status'");
    target.tv_alipay_bind_status = finder.castView(view, R.id.tv_alipay_bind_status, "field 'tv_alipay_bind_status'");
    view = finder.findRequiredView(source, R.id.recommendation, "field 'recommendation' and method 'OnClick'");
    target.recommendation = finder.castView(view, R.id.recommendation, "field 'recommendation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // This view and the three after it are click targets only; the activity has no field for them,
    // so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.update_user_info, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_about, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_aliPay, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.delete_account, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  /**
   * Only the fields are nulled, and they must match the assignments in bind: a field added there
   * needs clearing here too.
   */
  @Override public void unbind(T target) {
    target.tvUnitSwitch = null;
    target.llUnit = null;
    target.tvLogOut = null;
    target.tv_version = null;
    target.tv_alipay_bind_status = null;
    target.recommendation = null;
  }
}
