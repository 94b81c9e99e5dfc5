/*
 * Wires the three option views of DialogClockIn's layout into its fields and sends clicks on any
 * of them to the one onViewClicked handler, which tells them apart by the clicked view's id. bind
 * can only run once the layout exists, because every lookup is required and fails with the given
 * description when the id is missing. unbind clears the same three fields so the dialog holds no
 * views after its view is gone.
 */
package com.dornenex.nutritionscale.ui.community.dialog;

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
    // The description string is used only in the error raised when the view is absent, and it
    // names both the field and the click method bound here.
    view = finder.findRequiredView(source, R.id.ll_shooting, "field 'llShooting' and method 'onViewClicked'");
    target.llShooting = finder.castView(view, R.id.ll_shooting, "field 'llShooting'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a fast double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_select_from_your_phone_album, "field 'tvSelectFromYourPhoneAlbum' and method 'onViewClicked'");
    target.tvSelectFromYourPhoneAlbum = finder.castView(view, R.id.tv_select_from_your_phone_album, "field 'tvSelectFromYourPhoneAlbum'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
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
