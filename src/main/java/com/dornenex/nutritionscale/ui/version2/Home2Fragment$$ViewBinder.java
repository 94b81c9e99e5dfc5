/*
 * Connects the views of the fragment's inflated layout to fields and click handling on a
 * Home2Fragment. bind runs first: it looks up each view by resource id, stores the view in the
 * matching target field, and for clickable views installs a listener that forwards the click to
 * the target's single onClick method. unbind later clears the same fields, so the view objects are
 * no longer held after the layout goes away.
 */
package com.dornenex.nutritionscale.ui.version2;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dornenex.nutritionscale.R;

/**
 * The generic bound lets this binder also serve subclasses of Home2Fragment. The fields are
 * assigned directly, so they must be visible from this package.
 */
public class Home2Fragment$$ViewBinder<T extends Home2Fragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root the Finder searches, usually the inflated fragment view. Lookups happen in
   * declaration order, and the first required id that is absent aborts the whole bind with an
   * error naming the quoted field or method, leaving earlier fields already set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each setOnClickListener call must follow its own
    // findRequiredView before the next lookup overwrites the reference.
    View view;
    // The description string appears only in error messages; here it names both the field and the
    // method because this view is stored and also made clickable.
    view = finder.findRequiredView(source, R.id.rlHomeBg, "field 'rlHomeBg' and method 'onClick'");
    target.rlHomeBg = finder.castView(view, R.id.rlHomeBg, "field 'rlHomeBg'");
    // A debouncing listener drops a click that arrives while an earlier debounced click is still
    // being handled. The guard is shared by every such listener, so fast taps on two different
    // views can also collapse into one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards to the same onClick, so the target must tell the views apart by
        // the id of the view it receives.
        target.onClick(p0);
      }
    });
    // The user icon follows the same pattern as the background: it is stored in a field and is
    // also clickable.
    view = finder.findRequiredView(source, R.id.iv_home_userIcon, "field 'iv_home_userIcon' and method 'onClick'");
    target.iv_home_userIcon = finder.castView(view, R.id.iv_home_userIcon, "field 'iv_home_userIcon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here to the chart views, each view is only stored, with no listener; castView converts
    // it to the declared field type and fails if the layout holds a different kind of view.
    view = finder.findRequiredView(source, R.id.rlCenter, "field 'rlCenter'");
    target.rlCenter = finder.castView(view, R.id.rlCenter, "field 'rlCenter'");
    view = finder.findRequiredView(source, R.id.tvWeightTitle, "field 'tvWeightTitle'");
    target.tvWeightTitle = finder.castView(view, R.id.tvWeightTitle, "field 'tvWeightTitle'");
    view = finder.findRequiredView(source, R.id.tvWeightDot, "field 'tvWeightDot'");
    target.tvWeightDot = finder.castView(view, R.id.tvWeightDot, "field 'tvWeightDot'");
    view = finder.findRequiredView(source, R.id.tvBodyGrade, "field 'tvBodyGrade'");
    target.tvBodyGrade = finder.castView(view, R.id.tvBodyGrade, "field 'tvBodyGrade'");
    view = finder.findRequiredView(source, R.id.tvBMIGrade, "field 'tvBMIGrade'");
    target.tvBMIGrade = finder.castView(view, R.id.tvBMIGrade, "field 'tvBMIGrade'");
    view = finder.findRequiredView(source, R.id.tvWeightUnit, "field 'tvWeightUnit'");
    target.tvWeightUnit = finder.castView(view, R.id.tvWeightUnit, "field 'tvWeightUnit'");
    view = finder.findRequiredView(source, R.id.tvFatState, "field 'tvFatState'");
    target.tvFatState = finder.castView(view, R.id.tvFatState, "field 'tvFatState'");
    view = finder.findRequiredView(source, R.id.tvBMIState, "field 'tvBMIState'");
    target.tvBMIState = finder.castView(view, R.id.tvBMIState, "field 'tvBMIState'");
    view = finder.findRequiredView(source, R.id.ivDownOrUp, "field 'ivDownOrUp'");
    target.ivDownOrUp = finder.castView(view, R.id.ivDownOrUp, "field 'ivDownOrUp'");
    view = finder.findRequiredView(source, R.id.tvCompareLastWeight, "field 'tvCompareLastWeight'");
    target.tvCompareLastWeight = finder.castView(view, R.id.tvCompareLastWeight, "field 'tvCompareLastWeight'");
    view = finder.findRequiredView(source, R.id.tvKValue, "field 'tvKValue'");
    target.tvKValue = finder.castView(view, R.id.tvKValue, "field 'tvKValue'");
    view = finder.findRequiredView(source, R.id.tvBodyScoreValue, "field 'tvBodyScoreValue'");
    target.tvBodyScoreValue = finder.castView(view, R.id.tvBodyScoreValue, "field 'tvBodyScoreValue'");
    view = finder.findRequiredView(source, R.id.tvAimWeight, "field 'tvAimWeight'");
    target.tvAimWeight = finder.castView(view, R.id.tvAimWeight, "field 'tvAimWeight'");
    view = finder.findRequiredView(source, R.id.fTvContent, "field 'fTvContent'");
    target.fTvContent = finder.castView(view, R.id.fTvContent, "field 'fTvContent'");
    // The declared type of gifPeopleRoad decides what castView must produce, so changing that
    // widget in the layout requires matching the field type.
    view = finder.findRequiredView(source, R.id.gifPeopleRoad, "field 'gifPeopleRoad'");
    target.gifPeopleRoad = finder.castView(view, R.id.gifPeopleRoad, "field 'gifPeopleRoad'");
    view = finder.findRequiredView(source, R.id.pbBodyIndex, "field 'pbBodyIndex'");
    target.pbBodyIndex = finder.castView(view, R.id.pbBodyIndex, "field 'pbBodyIndex'");
    view = finder.findRequiredView(source, R.id.tvMealAdvice, "field 'tvMealAdvice'");
    target.tvMealAdvice = finder.castView(view, R.id.tvMealAdvice, "field 'tvMealAdvice'");
    view = finder.findRequiredView(source, R.id.tvNotData, "field 'tvNotData'");
    target.tvNotData = finder.castView(view, R.id.tvNotData, "field 'tvNotData'");
    // Each of the two lists has its own empty-data text and loading indicator, bound next to it so
    // the fragment can switch between them.
    view = finder.findRequiredView(source, R.id.oRVFood, "field 'oRVFood'");
    target.oRVFood = finder.castView(view, R.id.oRVFood, "field 'oRVFood'");
    view = finder.findRequiredView(source, R.id.pbLoad, "field 'pbLoad'");
    target.pbLoad = finder.castView(view, R.id.pbLoad, "field 'pbLoad'");
    view = finder.findRequiredView(source, R.id.tvNotData01, "field 'tvNotData01'");
    target.tvNotData01 = finder.castView(view, R.id.tvNotData01, "field 'tvNotData01'");
    view = finder.findRequiredView(source, R.id.oRVSport, "field 'oRVSport'");
    target.oRVSport = finder.castView(view, R.id.oRVSport, "field 'oRVSport'");
    view = finder.findRequiredView(source, R.id.pbLoad01, "field 'pbLoad01'");
    target.pbLoad01 = finder.castView(view, R.id.pbLoad01, "field 'pbLoad01'");
    view = finder.findRequiredView(source, R.id.lineChartView, "field 'lineChartView'");
    target.lineChartView = finder.castView(view, R.id.lineChartView, "field 'lineChartView'");
    // The id and the field name differ here, since the id carries a trailing 1; the error text
    // uses the field name, so a failure message will not show the id as written.
    view = finder.findRequiredView(source, R.id.hotColumnDiagramView1, "field 'hotColumnDiagramView'");
    target.hotColumnDiagramView = finder.castView(view, R.id.hotColumnDiagramView1, "field 'hotColumnDiagramView'");
    // From here to the end of bind, each view only gets a click listener and keeps no field, so
    // the fragment reaches it only through the view passed to onClick.
    view = finder.findRequiredView(source, R.id.rl_food_plan, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ivQuestion, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlSearch, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlDietAdvice, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ivFlag, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlConsumptionAdvice, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlSportAdvice, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlWeightAdvice, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This is the last lookup; a layout missing any listed id fails before the remaining listeners
    // are attached.
    view = finder.findRequiredView(source, R.id.rlFlag, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the stored fields are cleared. Click listeners stay on the views and still point at the
   * target until the views themselves are discarded.
   */
  @Override public void unbind(T target) {
    // After this runs, any code in the fragment that reads these fields gets null, so it must not
    // touch them once unbinding has happened.
    target.rlHomeBg = null;
    target.iv_home_userIcon = null;
    target.rlCenter = null;
    target.tvWeightTitle = null;
    target.tvWeightDot = null;
    target.tvBodyGrade = null;
    target.tvBMIGrade = null;
    target.tvWeightUnit = null;
    target.tvFatState = null;
    target.tvBMIState = null;
    target.ivDownOrUp = null;
    target.tvCompareLastWeight = null;
    target.tvKValue = null;
    target.tvBodyScoreValue = null;
    target.tvAimWeight = null;
    target.fTvContent = null;
    target.gifPeopleRoad = null;
    target.pbBodyIndex = null;
    target.tvMealAdvice = null;
    target.tvNotData = null;
    target.oRVFood = null;
    target.pbLoad = null;
    target.tvNotData01 = null;
    target.oRVSport = null;
    target.pbLoad01 = null;
    target.lineChartView = null;
    // The click-only views have no fields, which is why nothing after hotColumnDiagramView needs
    // clearing.
    target.hotColumnDiagramView = null;
  }
}
