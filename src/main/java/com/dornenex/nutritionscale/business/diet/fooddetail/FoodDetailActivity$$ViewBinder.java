/*
 * Binds the food detail page's views to its fields after the layout is inflated, and clears those
 * fields again on unbind. bind looks up each view by resource id in the given source, casts it to
 * the field's declared type and stores it on the target. Six of the views also get a click
 * listener that forwards to the target's single onClick method, which then branches on the view
 * id. unbind nulls the same 28 fields, so the page must not touch them after it runs.
 */
package com.dornenex.nutritionscale.business.diet.fooddetail;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dornenex.nutritionscale.R;

/**
 * Generic over T so the same binder serves FoodDetailActivity or any subclass; the fields it
 * writes must stay non-private on the target for these direct assignments to compile.
 */
public class FoodDetailActivity$$ViewBinder<T extends FoodDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup: after each findRequiredView it holds the raw view,
    // which is cast into a field and, for clickable views, also given a listener.
    View view;
    // findRequiredView throws, quoting the description, when the id is missing from the inflated
    // layout, so every id here must exist in it; castView uses the same text when the view's class
    // does not match the field type.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.iv_right_icon, "field 'iv_right_icon'");
    target.iv_right_icon = finder.castView(view, R.id.iv_right_icon, "field 'iv_right_icon'");
    view = finder.findRequiredView(source, R.id.tvFoodPic, "field 'tvFoodPic'");
    target.tvFoodPic = finder.castView(view, R.id.tvFoodPic, "field 'tvFoodPic'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tv_right'");
    target.tv_right = finder.castView(view, R.id.tv_right, "field 'tv_right'");
    view = finder.findRequiredView(source, R.id.tvEnergySum, "field 'tvEnergySum'");
    target.tvEnergySum = finder.castView(view, R.id.tvEnergySum, "field 'tvEnergySum'");
    // The layout id and the field name differ here (rlEnergy goes into llEnergy), and the same
    // holds for the protein, fat and carbohydrate rows; the description strings name the field, so
    // error messages point at the Java side.
    view = finder.findRequiredView(source, R.id.rlEnergy, "field 'llEnergy'");
    target.llEnergy = finder.castView(view, R.id.rlEnergy, "field 'llEnergy'");
    view = finder.findRequiredView(source, R.id.tvProteinSum, "field 'tvProteinSum'");
    target.tvProteinSum = finder.castView(view, R.id.tvProteinSum, "field 'tvProteinSum'");
    view = finder.findRequiredView(source, R.id.rlProtein, "field 'llProtein'");
    target.llProtein = finder.castView(view, R.id.rlProtein, "field 'llProtein'");
    view = finder.findRequiredView(source, R.id.tvFatSum, "field 'tvFatSum'");
    target.tvFatSum = finder.castView(view, R.id.tvFatSum, "field 'tvFatSum'");
    view = finder.findRequiredView(source, R.id.rlFat, "field 'llFat'");
    target.llFat = finder.castView(view, R.id.rlFat, "field 'llFat'");
    view = finder.findRequiredView(source, R.id.tvCarboSum, "field 'tvCarboSum'");
    target.tvCarboSum = finder.castView(view, R.id.tvCarboSum, "field 'tvCarboSum'");
    view = finder.findRequiredView(source, R.id.rlCarbo, "field 'llCarbo'");
    target.llCarbo = finder.castView(view, R.id.rlCarbo, "field 'llCarbo'");
    view = finder.findRequiredView(source, R.id.tvFoodSum, "field 'tvFoodSum'");
    target.tvFoodSum = finder.castView(view, R.id.tvFoodSum, "field 'tvFoodSum'");
    view = finder.findRequiredView(source, R.id.tvNum, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.tvNum, "field 'tvNum'");
    // The description also names the method because this view is a click source; the listener is
    // attached to the raw view, which is the same object as the cast field.
    view = finder.findRequiredView(source, R.id.rlMoreElementItem, "field 'rlMoreElementItem' and method 'onClick'");
    target.rlMoreElementItem = finder.castView(view, R.id.rlMoreElementItem, "field 'rlMoreElementItem'");
    // DebouncingOnClickListener collapses rapid repeated taps into one doClick call. All six
    // clickable views share target.onClick, so a new click target needs both a listener here and a
    // case in onClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tvMaterials, "field 'tvMaterials'");
    target.tvMaterials = finder.castView(view, R.id.tvMaterials, "field 'tvMaterials'");
    view = finder.findRequiredView(source, R.id.rlMaterialsItem, "field 'rlMaterialsItem' and method 'onClick'");
    target.rlMaterialsItem = finder.castView(view, R.id.rlMaterialsItem, "field 'rlMaterialsItem'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.top_layout, "field 'topLayout'");
    target.topLayout = finder.castView(view, R.id.top_layout, "field 'topLayout'");
    view = finder.findRequiredView(source, R.id.iv_title_bar_line, "field 'ivTitleBarLine'");
    target.ivTitleBarLine = finder.castView(view, R.id.iv_title_bar_line, "field 'ivTitleBarLine'");
    view = finder.findRequiredView(source, R.id.tv_health_light_type_name, "field 'tvHealthLightTypeName'");
    target.tvHealthLightTypeName = finder.castView(view, R.id.tv_health_light_type_name, "field 'tvHealthLightTypeName'");
    view = finder.findRequiredView(source, R.id.tv_health_light_type, "field 'tvHealthLightType'");
    target.tvHealthLightType = finder.castView(view, R.id.tv_health_light_type, "field 'tvHealthLightType'");
    view = finder.findRequiredView(source, R.id.layout_back, "field 'layoutBack' and method 'onClick'");
    target.layoutBack = finder.castView(view, R.id.layout_back, "field 'layoutBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_right, "field 'layoutRight' and method 'onClick'");
    target.layoutRight = finder.castView(view, R.id.layout_right, "field 'layoutRight'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tvAddFoodPlan, "field 'tvAddFoodPlan' and method 'onClick'");
    target.tvAddFoodPlan = finder.castView(view, R.id.tvAddFoodPlan, "field 'tvAddFoodPlan'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_back_title, "field 'tvBackTitle'");
    target.tvBackTitle = finder.castView(view, R.id.tv_back_title, "field 'tvBackTitle'");
    view = finder.findRequiredView(source, R.id.keyboard_view, "field 'keyboardView'");
    target.keyboardView = finder.castView(view, R.id.keyboard_view, "field 'keyboardView'");
    view = finder.findRequiredView(source, R.id.layout_bottom, "field 'layout_bottom' and method 'onClick'");
    target.layout_bottom = finder.castView(view, R.id.layout_bottom, "field 'layout_bottom'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listeners set in bind stay on the views.
    // This list mirrors bind one to one, so a field added there must also be nulled here.
    target.tv_title = null;
    target.iv_back = null;
    target.iv_right_icon = null;
    target.tvFoodPic = null;
    target.tv_right = null;
    target.tvEnergySum = null;
    target.llEnergy = null;
    target.tvProteinSum = null;
    target.llProtein = null;
    target.tvFatSum = null;
    target.llFat = null;
    target.tvCarboSum = null;
    target.llCarbo = null;
    target.tvFoodSum = null;
    target.tvNum = null;
    target.rlMoreElementItem = null;
    target.tvMaterials = null;
    target.rlMaterialsItem = null;
    target.topLayout = null;
    target.ivTitleBarLine = null;
    target.tvHealthLightTypeName = null;
    target.tvHealthLightType = null;
    target.layoutBack = null;
    target.layoutRight = null;
    target.tvAddFoodPlan = null;
    target.tvBackTitle = null;
    target.keyboardView = null;
    target.layout_bottom = null;
  }
}
