/*
 * Connects the activity's twelve view fields to views in its inflated layout and routes clicks
 * from four of them to one onViewClicked method. bind looks up each id in source, casts the view
 * to the field's type and stores it on target. unbind clears the same twelve fields, and the
 * activity's onDestroy calls it through ButterKnife.unbind.
 */
package com.dornenex.nutritionscale.ui.community;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dornenex.nutritionscale.R;

/**
 * T is bounded by CommunityPersonDataActivity, so the binder can write the fields directly on the
 * activity or on any subclass of it.
 */
public class CommunityPersonDataActivity$$ViewBinder<T extends CommunityPersonDataActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // The same local is reused for every lookup, because each view is needed only until its field
    // is set and any listener is attached.
    View view;
    // findRequiredView fails with the quoted description if the id is not found in source, so a
    // layout that lacks any of these ids stops binding at that view.
    view = finder.findRequiredView(source, R.id.ivPersonData, "field 'ivPersonData'");
    // castView checks the view against the field's declared type and reports the same description
    // if it does not match.
    target.ivPersonData = finder.castView(view, R.id.ivPersonData, "field 'ivPersonData'");
    view = finder.findRequiredView(source, R.id.tvPersonDataName, "field 'tvPersonDataName'");
    target.tvPersonDataName = finder.castView(view, R.id.tvPersonDataName, "field 'tvPersonDataName'");
    view = finder.findRequiredView(source, R.id.tvPersonDataLikeCount, "field 'tvPersonDataLikeCount'");
    target.tvPersonDataLikeCount = finder.castView(view, R.id.tvPersonDataLikeCount, "field 'tvPersonDataLikeCount'");
    view = finder.findRequiredView(source, R.id.tvPersonDataFocusOnCount, "field 'tvPersonDataFocusOnCount'");
    target.tvPersonDataFocusOnCount = finder.castView(view, R.id.tvPersonDataFocusOnCount, "field 'tvPersonDataFocusOnCount'");
    view = finder.findRequiredView(source, R.id.refresh_pd, "field 'refreshPd'");
    target.refreshPd = finder.castView(view, R.id.refresh_pd, "field 'refreshPd'");
    view = finder.findRequiredView(source, R.id.tvNetWork_error, "field 'tvNetWorkError'");
    target.tvNetWorkError = finder.castView(view, R.id.tvNetWork_error, "field 'tvNetWorkError'");
    // The description names both the field and the method because this view also receives a click
    // listener below.
    view = finder.findRequiredView(source, R.id.ll_PersonDataLikeCount, "field 'llPersonDataLikeCount' and method 'onViewClicked'");
    target.llPersonDataLikeCount = finder.castView(view, R.id.ll_PersonDataLikeCount, "field 'llPersonDataLikeCount'");
    // The listener captures the final target. DebouncingOnClickListener lets doClick run only for
    // a click that does not follow too closely on another debounced click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        // All four listeners call the same method, which tells the views apart by their id.
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_PersonDataFocusOnCount, "field 'llPersonDataFocusOnCount' and method 'onViewClicked'");
    target.llPersonDataFocusOnCount = finder.castView(view, R.id.ll_PersonDataFocusOnCount, "field 'llPersonDataFocusOnCount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_PersonDataFansCount, "field 'llPersonDataFansCount' and method 'onViewClicked'");
    target.llPersonDataFansCount = finder.castView(view, R.id.ll_PersonDataFansCount, "field 'llPersonDataFansCount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvPersonDataFansCount, "field 'tvPersonDataFansCount'");
    target.tvPersonDataFansCount = finder.castView(view, R.id.tvPersonDataFansCount, "field 'tvPersonDataFansCount'");
    view = finder.findRequiredView(source, R.id.rc_PersonData, "field 'rcPersonData'");
    target.rcPersonData = finder.castView(view, R.id.rc_PersonData, "field 'rcPersonData'");
    view = finder.findRequiredView(source, R.id.tv_PersoFocusOn, "field 'tvPersoFocusOn' and method 'onViewClicked'");
    target.tvPersoFocusOn = finder.castView(view, R.id.tv_PersoFocusOn, "field 'tvPersoFocusOn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears exactly the fields set in bind, so after onDestroy the activity no longer holds these
   * views.
   */
  @Override
  public void unbind(T target) {
    target.ivPersonData = null;
    target.tvPersonDataName = null;
    target.tvPersonDataLikeCount = null;
    target.tvPersonDataFocusOnCount = null;
    target.refreshPd = null;
    target.tvNetWorkError = null;
    target.llPersonDataLikeCount = null;
    target.llPersonDataFocusOnCount = null;
    target.llPersonDataFansCount = null;
    target.tvPersonDataFansCount = null;
    target.rcPersonData = null;
    target.tvPersoFocusOn = null;
  }
}
