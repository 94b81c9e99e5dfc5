/*
 * Binds the views of a HomeFragment's layout to that fragment's fields and routes their clicks
 * back to it. bind runs once the layout exists: for each resource id it finds the view under
 * source, casts it to the field's type and stores it on the target. For some ids it also attaches
 * a DebouncingOnClickListener that forwards to target.onClick. unbind later clears every field
 * that bind set, so the two methods share the target's fields as their only state and must run in
 * that order.
 */
package com.dornenex.nutritionscale.business.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dornenex.nutritionscale.R;

/**
 * Generic over T extends HomeFragment, so the same binder also serves subclasses of HomeFragment
 * that keep these fields and the onClick method.
 */
public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Expects source to be the inflated root of the fragment's layout, or whatever the finder can
   * search. Lookups run top to bottom, so a missing id or a wrong view type throws partway
   * through. Fields assigned before that point stay set, and those after it stay as they were. The
   * target is final because every anonymous listener below captures it and holds a reference to it
   * for as long as the listener stays attached.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each id that needs both a field and a click listener, so the same found view gets
    // the listener without a second lookup.
    View view;
    // findRequiredView fails when the id is absent under source, and castView fails when the view
    // is not of the field's type. Each gets the quoted description so the error names the field;
    // the id and description are repeated so both calls report the same field.
    target.tvStepNum = finder.castView((View) finder.findRequiredView(source, R.id.tvStepNum, "field 'tvStepNum'"), R.id.tvStepNum, "field 'tvStepNum'");
    // The description mentions both the field and onClick because this single lookup serves two
    // bindings: the field assignment below and the click listener.
    view = (View) finder.findRequiredView(source, R.id.iv_home_userIcon, "field 'iv_home_userIcon' and method 'onClick'");
    // castView is applied to the already found view rather than doing a second lookup, so the
    // field and the listener always refer to the same instance.
    target.iv_home_userIcon = finder.castView(view, R.id.iv_home_userIcon, "field 'iv_home_userIcon'");
    // Each clickable view gets its own listener object, but ButterKnife's debouncing state is
    // shared across all of them. After one click, further clicks on any bound view are ignored
    // until the main thread re-enables them, so two taps in the same frame produce one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this method calls the same target.onClick with the clicked view.
        // HomeFragment therefore has to tell the sources apart by the view's id, and a new
        // clickable id needs a matching case there.
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rlCenter, "field 'rlCenter' and method 'onClick'");
    target.rlCenter = finder.castView(view, R.id.rlCenter, "field 'rlCenter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Plain field bindings like this one only find and cast; no listener is set, so taps on these
    // views reach onClick only if HomeFragment wires them itself.
    target.tvWeightTitle = finder.castView((View) finder.findRequiredView(source, R.id.tvWeightTitle, "field 'tvWeightTitle'"), R.id.tvWeightTitle, "field 'tvWeightTitle'");
    target.tvBodyGrade = finder.castView((View) finder.findRequiredView(source, R.id.tvBodyGrade, "field 'tvBodyGrade'"), R.id.tvBodyGrade, "field 'tvBodyGrade'");
    target.tvBMIGrade = finder.castView((View) finder.findRequiredView(source, R.id.tvBMIGrade, "field 'tvBMIGrade'"), R.id.tvBMIGrade, "field 'tvBMIGrade'");
    view = (View) finder.findRequiredView(source, R.id.tvWeightUnit, "field 'tvWeightUnit' and method 'onClick'");
    target.tvWeightUnit = finder.castView(view, R.id.tvWeightUnit, "field 'tvWeightUnit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvFatState = finder.castView((View) finder.findRequiredView(source, R.id.tvFatState, "field 'tvFatState'"), R.id.tvFatState, "field 'tvFatState'");
    target.tvBMIState = finder.castView((View) finder.findRequiredView(source, R.id.tvBMIState, "field 'tvBMIState'"), R.id.tvBMIState, "field 'tvBMIState'");
    target.tvKValue = finder.castView((View) finder.findRequiredView(source, R.id.tvKValue, "field 'tvKValue'"), R.id.tvKValue, "field 'tvKValue'");
    // Field name and resource id differ here: ivWeightDifferenceValue is bound to
    // R.id.tvWeightCompare. Renaming either side means editing this line, and the description
    // string names the field, not the id.
    target.ivWeightDifferenceValue = finder.castView((View) finder.findRequiredView(source, R.id.tvWeightCompare, "field 'ivWeightDifferenceValue'"), R.id.tvWeightCompare, "field 'ivWeightDifferenceValue'");
    target.tvWeightCompareDay = finder.castView((View) finder.findRequiredView(source, R.id.tvWeightCompareDay, "field 'tvWeightCompareDay'"), R.id.tvWeightCompareDay, "field 'tvWeightCompareDay'");
    target.tvWeightComparePoint = finder.castView((View) finder.findRequiredView(source, R.id.tvWeightComparePoint, "field 'tvWeightComparePoint'"), R.id.tvWeightComparePoint, "field 'tvWeightComparePoint'");
    target.tvAimWeight = finder.castView((View) finder.findRequiredView(source, R.id.tvAimWeight, "field 'tvAimWeight'"), R.id.tvAimWeight, "field 'tvAimWeight'");
    view = (View) finder.findRequiredView(source, R.id.ll_body_data, "field 'll_body_data' and method 'onClick'");
    target.ll_body_data = finder.castView(view, R.id.ll_body_data, "field 'll_body_data'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvMealAdvice = finder.castView((View) finder.findRequiredView(source, R.id.tvMealAdvice, "field 'tvMealAdvice'"), R.id.tvMealAdvice, "field 'tvMealAdvice'");
    target.tvNotData = finder.castView((View) finder.findRequiredView(source, R.id.tvNotData, "field 'tvNotData'"), R.id.tvNotData, "field 'tvNotData'");
    // The pbLoad, pbLoad01 and pbLoad02 fields are bound like any other view. Their numbered
    // suffixes pair by name with tvNotData, tvNotData01 and tvNotData02, but the binding itself
    // links no pair together.
    target.pbLoad = finder.castView((View) finder.findRequiredView(source, R.id.pbLoad, "field 'pbLoad'"), R.id.pbLoad, "field 'pbLoad'");
    target.tvNotData01 = finder.castView((View) finder.findRequiredView(source, R.id.tvNotData01, "field 'tvNotData01'"), R.id.tvNotData01, "field 'tvNotData01'");
    target.tvNotDataCurve = finder.castView((View) finder.findRequiredView(source, R.id.tvNotDataCurve, "field 'tvNotDataCurve'"), R.id.tvNotDataCurve, "field 'tvNotDataCurve'");
    target.pbLoad01 = finder.castView((View) finder.findRequiredView(source, R.id.pbLoad01, "field 'pbLoad01'"), R.id.pbLoad01, "field 'pbLoad01'");
    target.tvNotData02 = finder.castView((View) finder.findRequiredView(source, R.id.tvNotData02, "field 'tvNotData02'"), R.id.tvNotData02, "field 'tvNotData02'");
    target.pbLoad02 = finder.castView((View) finder.findRequiredView(source, R.id.pbLoad02, "field 'pbLoad02'"), R.id.pbLoad02, "field 'pbLoad02'");
    target.lineChartView = finder.castView((View) finder.findRequiredView(source, R.id.lineChartView, "field 'lineChartView'"), R.id.lineChartView, "field 'lineChartView'");
    target.lyStepModule = finder.castView((View) finder.findRequiredView(source, R.id.lyStepModule, "field 'lyStepModule'"), R.id.lyStepModule, "field 'lyStepModule'");
    // The id carries a trailing 1 (hotColumnDiagramView1) while the field does not. A layout
    // change that drops the suffix makes findRequiredView fail at this point.
    target.hotColumnDiagramView = finder.castView((View) finder.findRequiredView(source, R.id.hotColumnDiagramView1, "field 'hotColumnDiagramView'"), R.id.hotColumnDiagramView1, "field 'hotColumnDiagramView'");
    view = (View) finder.findRequiredView(source, R.id.rlLoseMode, "field 'rlLoseMode' and method 'onClick'");
    target.rlLoseMode = finder.castView(view, R.id.rlLoseMode, "field 'rlLoseMode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rlFoodPlan, "field 'rlFoodPlan' and method 'onClick'");
    target.rlFoodPlan = finder.castView(view, R.id.rlFoodPlan, "field 'rlFoodPlan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rlManageKcal, "field 'rlManageKcal' and method 'onClick'");
    target.rlManageKcal = finder.castView(view, R.id.rlManageKcal, "field 'rlManageKcal'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // nsv_home2 is looked up like the rest, so it must sit under source; a view outside this
    // hierarchy would make the whole bind fail here.
    target.nsv_home2 = finder.castView((View) finder.findRequiredView(source, R.id.nsv_home2, "field 'nsv_home2'"), R.id.nsv_home2, "field 'nsv_home2'");
    view = (View) finder.findRequiredView(source, R.id.ivQuestion, "field 'ivQuestion' and method 'onClick'");
    target.ivQuestion = finder.castView(view, R.id.ivQuestion, "field 'ivQuestion'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_out_weight, "field 'll_out_weight' and method 'onClick'");
    target.ll_out_weight = finder.castView(view, R.id.ll_out_weight, "field 'll_out_weight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tvAiScan, "field 'tvAiScan' and method 'onClick'");
    target.tvAiScan = finder.castView(view, R.id.tvAiScan, "field 'tvAiScan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.lyHealthLife = finder.castView((View) finder.findRequiredView(source, R.id.lyHealthLife, "field 'lyHealthLife'"), R.id.lyHealthLife, "field 'lyHealthLife'");
    target.tv_configText = finder.castView((View) finder.findRequiredView(source, R.id.tv_configText, "field 'tv_configText'"), R.id.tv_configText, "field 'tv_configText'");
    view = (View) finder.findRequiredView(source, R.id.tv_configTextSup, "field 'tv_configTextSup' and method 'onClick'");
    target.tv_configTextSup = finder.castView(view, R.id.tv_configTextSup, "field 'tv_configTextSup'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.oRVFood = finder.castView((View) finder.findRequiredView(source, R.id.oRVFood, "field 'oRVFood'"), R.id.oRVFood, "field 'oRVFood'");
    target.oRVSport = finder.castView((View) finder.findRequiredView(source, R.id.oRVSport, "field 'oRVSport'"), R.id.oRVSport, "field 'oRVSport'");
    target.orvHealthNews = finder.castView((View) finder.findRequiredView(source, R.id.orvHealthNews, "field 'orvHealthNews'"), R.id.orvHealthNews, "field 'orvHealthNews'");
    // Layout ids in snake case are mapped to camelCase fields in a few places, such as
    // view_weight_group_layout to viewWeightGroupLayout. The id, not the field name, decides which
    // view is found.
    target.viewWeightGroupLayout = finder.castView((View) finder.findRequiredView(source, R.id.view_weight_group_layout, "field 'viewWeightGroupLayout'"), R.id.view_weight_group_layout, "field 'viewWeightGroupLayout'");
    target.weight_detail_layout_item_bottom = finder.castView((View) finder.findRequiredView(source, R.id.weight_detail_layout_item_bottom, "field 'weight_detail_layout_item_bottom'"), R.id.weight_detail_layout_item_bottom, "field 'weight_detail_layout_item_bottom'");
    target.weight_detail_layout = finder.castView((View) finder.findRequiredView(source, R.id.weight_detail_layout, "field 'weight_detail_layout'"), R.id.weight_detail_layout, "field 'weight_detail_layout'");
    target.weight_detail_layout_header = finder.castView((View) finder.findRequiredView(source, R.id.weight_detail_layout_header, "field 'weight_detail_layout_header'"), R.id.weight_detail_layout_header, "field 'weight_detail_layout_header'");
    target.weight_detail_layout_content = finder.castView((View) finder.findRequiredView(source, R.id.weight_detail_layout_content, "field 'weight_detail_layout_content'"), R.id.weight_detail_layout_content, "field 'weight_detail_layout_content'");
    target.ivWeightDate = finder.castView((View) finder.findRequiredView(source, R.id.ivWeightDate, "field 'ivWeightDate'"), R.id.ivWeightDate, "field 'ivWeightDate'");
    target.id_physicalscore_ = finder.castView((View) finder.findRequiredView(source, R.id.id_physicalscore_, "field 'id_physicalscore_'"), R.id.id_physicalscore_, "field 'id_physicalscore_'");
    view = (View) finder.findRequiredView(source, R.id.home_ic_tips_close, "field 'home_ic_tips_close' and method 'onClick'");
    target.home_ic_tips_close = finder.castView(view, R.id.home_ic_tips_close, "field 'home_ic_tips_close'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.weight_detail_header, "field 'weight_detail_header' and method 'onClick'");
    target.weight_detail_header = finder.castView(view, R.id.weight_detail_header, "field 'weight_detail_header'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // No castView is used, so the field receives the View exactly as found and no type check
    // against the field happens for this id.
    target.ll_layout = (View) finder.findRequiredView(source, R.id.ll_layout, "field 'll_layout'");
    // The weight_detail_expend_cover id is stored in weightDetailExpendCover, another id-to-field
    // rename that must be kept in step with the layout.
    target.weightDetailExpendCover = finder.castView((View) finder.findRequiredView(source, R.id.weight_detail_expend_cover, "field 'weightDetailExpendCover'"), R.id.weight_detail_expend_cover, "field 'weightDetailExpendCover'");
    target.ll_home_id_weight_loss_recipe = finder.castView((View) finder.findRequiredView(source, R.id.ll_home_id_weight_loss_recipe, "field 'll_home_id_weight_loss_recipe'"), R.id.ll_home_id_weight_loss_recipe, "field 'll_home_id_weight_loss_recipe'");
    // From here on the views are only clickable: they get a listener but no field, so the fragment
    // can reach them only through the view passed to onClick. unbind leaves them untouched because
    // nothing here stores them.
    view = finder.findRequiredView(source, R.id.ivFoodPlanEnter, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ivLoseWeightEnter, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rlDietAdvice, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rlConsumptionAdvice, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rlSportAdvice, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rlWeightAdvice, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ivWeightEdit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.lySearchBar, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rlHealthNews, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // iv_SlimActivity and the ids after it follow the same pattern: required lookup, then a
    // listener forwarding to onClick. Each of these ids must still exist in the layout even though
    // no field refers to it, or bind throws at this lookup.
    view = finder.findRequiredView(source, R.id.iv_SlimActivity, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // weight_detail_expend is listened to here, while weight_detail_expend_cover was stored as a
    // field above. The two ids are separate views and each needs its own binding.
    view = finder.findRequiredView(source, R.id.weight_detail_expend, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.weight_detail_expend_share, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.home_id_weight_loss_recipe, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This is the last lookup, so if it throws, every earlier field and listener has already been
    // set on the target.
    view = finder.findRequiredView(source, R.id.mGotoReLiangAppStoreLL, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears the target's references to the bound views, typically when the fragment's view goes
   * away, so the fragment no longer keeps the old hierarchy reachable through these fields.
   * Listeners set by bind are not removed here; they remain on the views and still reference the
   * target. After this call any fragment code reading these fields sees null until bind runs
   * again.
   */
  @Override
  public void unbind(T target) {
    // The fields are cleared in the same order bind assigned them, one line per stored field. A
    // field added to bind needs a matching line here, or it keeps pointing at the old view.
    target.tvStepNum = null;
    target.iv_home_userIcon = null;
    target.rlCenter = null;
    target.tvWeightTitle = null;
    target.tvBodyGrade = null;
    target.tvBMIGrade = null;
    target.tvWeightUnit = null;
    target.tvFatState = null;
    target.tvBMIState = null;
    target.tvKValue = null;
    target.ivWeightDifferenceValue = null;
    target.tvWeightCompareDay = null;
    target.tvWeightComparePoint = null;
    target.tvAimWeight = null;
    target.ll_body_data = null;
    target.tvMealAdvice = null;
    target.tvNotData = null;
    target.pbLoad = null;
    target.tvNotData01 = null;
    target.tvNotDataCurve = null;
    target.pbLoad01 = null;
    target.tvNotData02 = null;
    target.pbLoad02 = null;
    target.lineChartView = null;
    target.lyStepModule = null;
    target.hotColumnDiagramView = null;
    target.rlLoseMode = null;
    target.rlFoodPlan = null;
    target.rlManageKcal = null;
    target.nsv_home2 = null;
    target.ivQuestion = null;
    target.ll_out_weight = null;
    target.tvAiScan = null;
    target.lyHealthLife = null;
    target.tv_configText = null;
    target.tv_configTextSup = null;
    target.oRVFood = null;
    target.oRVSport = null;
    target.orvHealthNews = null;
    target.viewWeightGroupLayout = null;
    target.weight_detail_layout_item_bottom = null;
    target.weight_detail_layout = null;
    target.weight_detail_layout_header = null;
    target.weight_detail_layout_content = null;
    target.ivWeightDate = null;
    target.id_physicalscore_ = null;
    target.home_ic_tips_close = null;
    target.weight_detail_header = null;
    target.ll_layout = null;
    target.weightDetailExpendCover = null;
    // The last field bind assigned. Clickable-only ids such as ivFoodPlanEnter have no field and
    // so have no line in this method.
    target.ll_home_id_weight_loss_recipe = null;
  }
}
