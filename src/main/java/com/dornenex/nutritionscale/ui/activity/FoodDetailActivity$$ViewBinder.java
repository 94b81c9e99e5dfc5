/*
 * Connects each view field of FoodDetailActivity to the view with the matching id in its inflated
 * layout, and removes those connections again. bind looks each id up in the source, casts it to
 * the field's declared type and stores it on the target. Six of the views also get a click
 * listener that forwards to the target's single onClick method, which tells them apart by view id.
 * unbind clears every field that bind set, so it should only run after bind and once the screen's
 * views are no longer needed.
 */
package com.dornenex.nutritionscale.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.view.KeyboardView;

/**
 * T is bounded by FoodDetailActivity so that subclasses can reuse this binder. The fields are
 * assigned directly, so they must stay non-private and stay in this package.
 */
public class FoodDetailActivity$$ViewBinder<T extends FoodDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. After each lookup it holds that step's view until the
    // next lookup replaces it.
    View view;
    // findRequiredView fails on a missing id instead of returning null, and the quoted text names
    // the field in that error. Every id listed here must therefore exist in the layout the
    // activity inflates.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = (TextView) finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = (ImageView) finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.iv_right_icon, "field 'iv_right_icon'");
    target.iv_right_icon = (ImageView) finder.castView(view, R.id.iv_right_icon, "field 'iv_right_icon'");
    view = finder.findRequiredView(source, R.id.tvFoodPic, "field 'tvFoodPic'");
    target.tvFoodPic = (ImageView) finder.castView(view, R.id.tvFoodPic, "field 'tvFoodPic'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tv_right'");
    target.tv_right = (TextView) finder.castView(view, R.id.tv_right, "field 'tv_right'");
    view = finder.findRequiredView(source, R.id.tvEnergySum, "field 'tvEnergySum'");
    target.tvEnergySum = (TextView) finder.castView(view, R.id.tvEnergySum, "field 'tvEnergySum'");
    // The id rlEnergy goes to the field llEnergy and is cast to LinearLayout. If the layout
    // declares a different view type for that id, the cast fails when the screen binds. The same
    // applies to rlProtein, rlFat and rlCarbo.
    view = finder.findRequiredView(source, R.id.rlEnergy, "field 'llEnergy'");
    target.llEnergy = (LinearLayout) finder.castView(view, R.id.rlEnergy, "field 'llEnergy'");
    view = finder.findRequiredView(source, R.id.tvProteinSum, "field 'tvProteinSum'");
    target.tvProteinSum = (TextView) finder.castView(view, R.id.tvProteinSum, "field 'tvProteinSum'");
    view = finder.findRequiredView(source, R.id.rlProtein, "field 'llProtein'");
    target.llProtein = (LinearLayout) finder.castView(view, R.id.rlProtein, "field 'llProtein'");
    view = finder.findRequiredView(source, R.id.tvFatSum, "field 'tvFatSum'");
    target.tvFatSum = (TextView) finder.castView(view, R.id.tvFatSum, "field 'tvFatSum'");
    view = finder.findRequiredView(source, R.id.rlFat, "field 'llFat'");
    target.llFat = (LinearLayout) finder.castView(view, R.id.rlFat, "field 'llFat'");
    view = finder.findRequiredView(source, R.id.tvCarboSum, "field 'tvCarboSum'");
    target.tvCarboSum = (TextView) finder.castView(view, R.id.tvCarboSum, "field 'tvCarboSum'");
    view = finder.findRequiredView(source, R.id.rlCarbo, "field 'llCarbo'");
    target.llCarbo = (LinearLayout) finder.castView(view, R.id.rlCarbo, "field 'llCarbo'");
    view = finder.findRequiredView(source, R.id.tvFoodSum, "field 'tvFoodSum'");
    target.tvFoodSum = (TextView) finder.castView(view, R.id.tvFoodSum, "field 'tvFoodSum'");
    view = finder.findRequiredView(source, R.id.tvNum, "field 'tvNum'");
    target.tvNum = (TextView) finder.castView(view, R.id.tvNum, "field 'tvNum'");
    // The description also mentions the click method because this view gets a listener below, not
    // just a field assignment.
    view = finder.findRequiredView(source, R.id.rlMoreElementItem, "field 'rlMoreElementItem' and method 'onClick'");
    target.rlMoreElementItem = (RelativeLayout) finder.castView(view, R.id.rlMoreElementItem, "field 'rlMoreElementItem'");
    // The debouncing listener ignores a repeat click that arrives before the main thread has
    // re-enabled clicks. This keeps a double tap from opening two screens or sending two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // target is final in the method signature so that this anonymous listener can capture it.
        // Each of the six listeners calls the same onClick.
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tvMaterials, "field 'tvMaterials'");
    target.tvMaterials = (TextView) finder.castView(view, R.id.tvMaterials, "field 'tvMaterials'");
    view = finder.findRequiredView(source, R.id.rlMaterialsItem, "field 'rlMaterialsItem' and method 'onClick'");
    target.rlMaterialsItem = (RelativeLayout) finder.castView(view, R.id.rlMaterialsItem, "field 'rlMaterialsItem'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.top_layout, "field 'topLayout'");
    target.topLayout = (RelativeLayout) finder.castView(view, R.id.top_layout, "field 'topLayout'");
    view = finder.findRequiredView(source, R.id.iv_title_bar_line, "field 'ivTitleBarLine'");
    target.ivTitleBarLine = (ImageView) finder.castView(view, R.id.iv_title_bar_line, "field 'ivTitleBarLine'");
    view = finder.findRequiredView(source, R.id.tv_health_light_type_name, "field 'tvHealthLightTypeName'");
    target.tvHealthLightTypeName = (TextView) finder.castView(view, R.id.tv_health_light_type_name, "field 'tvHealthLightTypeName'");
    view = finder.findRequiredView(source, R.id.tv_health_light_type, "field 'tvHealthLightType'");
    target.tvHealthLightType = (TextView) finder.castView(view, R.id.tv_health_light_type, "field 'tvHealthLightType'");
    view = finder.findRequiredView(source, R.id.layout_back, "field 'layoutBack' and method 'onClick'");
    target.layoutBack = (LinearLayout) finder.castView(view, R.id.layout_back, "field 'layoutBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_right, "field 'layoutRight' and method 'onClick'");
    target.layoutRight = (LinearLayout) finder.castView(view, R.id.layout_right, "field 'layoutRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tvAddFoodPlan, "field 'tvAddFoodPlan' and method 'onClick'");
    target.tvAddFoodPlan = (TextView) finder.castView(view, R.id.tvAddFoodPlan, "field 'tvAddFoodPlan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_back_title, "field 'tvBackTitle'");
    target.tvBackTitle = (TextView) finder.castView(view, R.id.tv_back_title, "field 'tvBackTitle'");
    // KeyboardView is the app's own view, and it is cast here like the platform widgets. The
    // activity later registers itself as this view's food click listener.
    view = finder.findRequiredView(source, R.id.keyboard_view, "field 'keyboardView'");
    target.keyboardView = (KeyboardView) finder.castView(view, R.id.keyboard_view, "field 'keyboardView'");
    // The bottom container is both a field and a click target. The activity toggles its visibility
    // to show and hide the keyboard panel.
    view = finder.findRequiredView(source, R.id.layout_bottom, "field 'layout_bottom' and method 'onClick'");
    target.layout_bottom = (LinearLayout) finder.castView(view, R.id.layout_bottom, "field 'layout_bottom'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Nulling the fields drops the activity's references to its views after destroy, so they are not
   * kept alive through the activity. The listeners set in bind stay attached to the views
   * themselves.
   */
  @Override
  public void unbind(T target) {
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
