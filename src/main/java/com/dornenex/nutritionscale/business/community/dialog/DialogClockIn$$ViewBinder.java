/*
 * Binds the three clickable views of the clock-in bottom dialog to the dialog's fields and sends
 * each of their clicks to the dialog's single onViewClicked handler. unbind only nulls those
 * fields and leaves the click listeners on the views.
 */
package com.dornenex.nutritionscale.business.community.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dornenex.nutritionscale.R;

public class DialogClockIn$$ViewBinder<T extends DialogClockIn> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing, so the dialog
    // layout must contain all three ids or binding stops at the first absent one.
    view = (View) finder.findRequiredView(source, R.id.ll_shooting, "field 'llShooting' and method 'onViewClicked'");
    target.llShooting = (LinearLayout) finder.castView(view, R.id.ll_shooting, "field 'llShooting'");
    // The debouncing listener ignores rapid repeat clicks, so a double tap calls onViewClicked
    // once rather than reporting the choice twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_select_from_your_phone_album, "field 'tvSelectFromYourPhoneAlbum' and method 'onViewClicked'");
    target.tvSelectFromYourPhoneAlbum = (TextView) finder.castView(view, R.id.tv_select_from_your_phone_album, "field 'tvSelectFromYourPhoneAlbum'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = (TextView) finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.llShooting = null;
    target.tvSelectFromYourPhoneAlbum = null;
    target.tvCancel = null;
  }
}
