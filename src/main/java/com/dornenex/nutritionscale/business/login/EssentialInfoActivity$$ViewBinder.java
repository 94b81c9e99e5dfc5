/*
 * Binds EssentialInfoActivity's views for ButterKnife: bind finds each id in source, stores the
 * level views, date picker, date label and the two gender labels in the activity's fields, and
 * routes clicks on the gender labels, back and confirm to the activity's single onClick, which
 * switches on the view id. unbind nulls the same fields.
 */
package com.dornenex.nutritionscale.business.login;

import android.view.View;

import butterknife.ButterKnife;

import com.dornenex.nutritionscale.R;

/***
 *
 *              用于适配EssentialInfoActivity 的{@link butterknife.ButterKnife}
 *
 */
public class EssentialInfoActivity$$ViewBinder<T extends com.dornenex.nutritionscale.business.login.EssentialInfoActivity>
    implements ButterKnife.ViewBinder<T> {

  /**
   * Every lookup is required, so an id missing from source throws at that point and the fields
   * after it stay unbound.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.level1, "field 'level1'");
    target.level1 = view;

    view = finder.findRequiredView(source, R.id.level2, "field 'level2'");
    target.level2 = view;

    view = finder.findRequiredView(source, R.id.level3, "field 'level3'");
    target.level3 = view;

    view = finder.findRequiredView(source, R.id.level4, "field 'level4'");
    target.level4 = view;

    view = finder.findRequiredView(source, R.id.level5, "field 'level5'");
    target.level5 = view;

    view = finder.findRequiredView(source, R.id.level6, "field 'level6'");
    target.level6 = view;

    view = finder.findRequiredView(source, R.id.datePickerView, "field 'datePickerView'");
    target.datePickerView = finder.castView(view, R.id.datePickerView, "field 'datePickerView'");

    view = finder.findRequiredView(source, R.id.tv_date, "field 'tv_date'");
    target.tv_date = finder.castView(view, R.id.tv_date, "field 'tv_date'");

    // The gender labels are both stored and clickable, so one found view serves the field and the
    // listener, and the description string covers both for the error message.
    view = finder.findRequiredView(source, R.id.tv_boy, "field 'tv_boy' and method 'onClick'");
    target.tv_boy = finder.castView(view, R.id.tv_boy, "field 'tv_boy'");
    ((android.view.View)view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View p0
      ) {
        target.onClick(p0);
      }
    });

    view = finder.findRequiredView(source, R.id.tv_girl, "field 'tv_girl' and method 'onClick'");
    target.tv_girl = finder.castView(view, R.id.tv_girl, "field 'tv_girl'");
    ((android.view.View)view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View p0
      ) {
        target.onClick(p0);
      }
    });

    view = finder.findRequiredView(source, R.id.title_left_imageview, "method 'onClick'");
    ((android.view.View)view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View p0
      ) {
        target.onClick(p0);
      }
    });

    // Clicks pass through DebouncingOnClickListener, so a quick second tap on confirm is dropped
    // rather than calling onClick again.
    view = finder.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    ((android.view.View)view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears only the fields; the click listeners stay attached to the views.
   */
  @Override
  public void unbind(T target) {

    target.level1 = null;
    target.level2 = null;
    target.level3 = null;
    target.level4 = null;
    target.level5 = null;
    target.level6 = null;
    target.datePickerView = null;
    target.tv_date = null;
    target.tv_boy = null;
    target.tv_girl = null;
  }
}
