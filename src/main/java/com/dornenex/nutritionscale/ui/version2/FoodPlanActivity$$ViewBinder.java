/*
 * Wires the views of the food plan screen into a FoodPlanActivity for ButterKnife. bind looks up
 * each required view by id in source and casts it into the matching field of the target. For
 * clickable ids it also attaches a DebouncingOnClickListener that forwards to target.onClick.
 * unbind sets every field that bind assigned back to null. Five ids are looked up only to receive
 * clicks and are never stored in a field.
 */
package com.dornenex.nutritionscale.ui.version2;

import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.view.WaveView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The type parameter lets the same binder fill a subclass of FoodPlanActivity, since it only
 * touches fields and the onClick method that such a subclass inherits.
 */
public class FoodPlanActivity$$ViewBinder<T extends FoodPlanActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup goes through findRequiredView, so a layout that lacks any of these ids fails here
   * instead of leaving a null field. The description string is the text ButterKnife uses to name
   * the field or method in that failure. The calls run in declaration order and reuse the single
   * local view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    // iv_right_icon is both stored and given a click listener, which is why its lookup description
    // names the field and the method together.
    view = finder.findRequiredView(source, R.id.iv_right_icon, "field 'iv_right_icon' and method 'onClick'");
    target.iv_right_icon = finder.castView(view, R.id.iv_right_icon, "field 'iv_right_icon'");
    // The debouncing listener suppresses a rapid repeat click, so a double tap reaches onClick
    // once; the view passed on is the clicked view, which onClick switches on by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ivFoodHint is likewise stored and clickable: onClick opens FoodPhaseActivity for it, and
    // loadMainData also swaps its image.
    view = finder.findRequiredView(source, R.id.ivFoodHint, "field 'ivFoodHint' and method 'onClick'");
    target.ivFoodHint = finder.castView(view, R.id.ivFoodHint, "field 'ivFoodHint'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvEatFood, "field 'tvEatFood'");
    target.tvEatFood = finder.castView(view, R.id.tvEatFood, "field 'tvEatFood'");
    view = finder.findRequiredView(source, R.id.tvBudget, "field 'tvBudget'");
    target.tvBudget = finder.castView(view, R.id.tvBudget, "field 'tvBudget'");
    view = finder.findRequiredView(source, R.id.tvIngestion, "field 'tvIngestion'");
    target.tvIngestion = finder.castView(view, R.id.tvIngestion, "field 'tvIngestion'");
    view = finder.findRequiredView(source, R.id.tvBSport, "field 'tvBSport'");
    target.tvBSport = finder.castView(view, R.id.tvBSport, "field 'tvBSport'");
    view = finder.findRequiredView(source, R.id.tv_day, "field 'tv_day'");
    target.tv_day = finder.castView(view, R.id.tv_day, "field 'tv_day'");
    view = finder.findRequiredView(source, R.id.tvCanEat, "field 'tvCanEat'");
    target.tvCanEat = finder.castView(view, R.id.tvCanEat, "field 'tvCanEat'");
    // The field name differs from the layout id here: radioGroup1 in the layout is stored as
    // mRadioGroup.
    view = finder.findRequiredView(source, R.id.radioGroup1, "field 'mRadioGroup'");
    target.mRadioGroup = finder.castView(view, R.id.radioGroup1, "field 'mRadioGroup'");
    view = finder.findRequiredView(source, R.id.radio_breakfast, "field 'radio_breakfast'");
    target.radio_breakfast = finder.castView(view, R.id.radio_breakfast, "field 'radio_breakfast'");
    view = finder.findRequiredView(source, R.id.radio_lunch, "field 'radio_lunch'");
    target.radio_lunch = finder.castView(view, R.id.radio_lunch, "field 'radio_lunch'");
    view = finder.findRequiredView(source, R.id.radio_meal, "field 'radio_meal'");
    target.radio_meal = finder.castView(view, R.id.radio_meal, "field 'radio_meal'");
    view = finder.findRequiredView(source, R.id.radio_dinner, "field 'radio_dinner'");
    target.radio_dinner = finder.castView(view, R.id.radio_dinner, "field 'radio_dinner'");
    view = finder.findRequiredView(source, R.id.rlFoodBg, "field 'rlFoodBg'");
    target.rlFoodBg = finder.castView(view, R.id.rlFoodBg, "field 'rlFoodBg'");
    // oRVFoodPlan receives the per-meal food and sport list, and recycler receives the nutrient
    // rows; the activity sets the adapters on both.
    view = finder.findRequiredView(source, R.id.oRVFoodPlan, "field 'oRVFoodPlan'");
    target.oRVFoodPlan = finder.castView(view, R.id.oRVFoodPlan, "field 'oRVFoodPlan'");
    view = finder.findRequiredView(source, R.id.top_layout, "field 'top_layout'");
    target.top_layout = finder.castView(view, R.id.top_layout, "field 'top_layout'");
    view = finder.findRequiredView(source, R.id.ivFoodPlan, "field 'ivFoodPlan'");
    target.ivFoodPlan = finder.castView(view, R.id.ivFoodPlan, "field 'ivFoodPlan'");
    view = finder.findRequiredView(source, R.id.rlBoard, "field 'rlBoard'");
    target.rlBoard = finder.castView(view, R.id.rlBoard, "field 'rlBoard'");
    view = finder.findRequiredView(source, R.id.waveView, "field 'waveView'");
    target.waveView = finder.castView(view, R.id.waveView, "field 'waveView'");
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
    view = finder.findRequiredView(source, R.id.refreshNuElementData, "field 'refreshNuElementData'");
    target.refreshNuElementData = finder.castView(view, R.id.refreshNuElementData, "field 'refreshNuElementData'");
    // From here on the ids are bound for clicks only. layout_back, layout_top_date,
    // btnAddFoodPlan, btnChangeOne and rlCenter get listeners but no field, so unbind has nothing
    // to clear for them.
    view = finder.findRequiredView(source, R.id.layout_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_top_date, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnAddFoodPlan, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnChangeOne, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlCenter, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears every field that bind assigned, so the activity holds no view references after
   * teardown; the click listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.tv_title = null;
    target.iv_back = null;
    target.iv_right_icon = null;
    target.ivFoodHint = null;
    target.tvEatFood = null;
    target.tvBudget = null;
    target.tvIngestion = null;
    target.tvBSport = null;
    target.tv_day = null;
    target.tvCanEat = null;
    target.mRadioGroup = null;
    target.radio_breakfast = null;
    target.radio_lunch = null;
    target.radio_meal = null;
    target.radio_dinner = null;
    target.rlFoodBg = null;
    target.oRVFoodPlan = null;
    target.top_layout = null;
    target.ivFoodPlan = null;
    target.rlBoard = null;
    target.waveView = null;
    target.recycler = null;
    target.refreshNuElementData = null;
  }
}
