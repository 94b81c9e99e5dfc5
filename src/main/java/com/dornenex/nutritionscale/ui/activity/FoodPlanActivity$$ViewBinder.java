/*
 * Connects FoodPlanActivity's view fields and click handlers to its layout through Butter Knife.
 * bind looks up each view by id from the given source, casts it to the field's declared type and
 * assigns it. Clickable views also get a debouncing listener that calls the activity's single
 * onClick(View), which has to tell views apart by id. unbind later drops the field references, so
 * bind must run after the layout exists and before any field is used.
 */
package com.dornenex.nutritionscale.ui.activity;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.view.CanContrlScrollSpeedNestedScrollView;
import com.dornenex.nutritionscale.view.ColorArcProgressBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Typed on T extends FoodPlanActivity so subclasses bind too; every bound field must be accessible
 * from this package because it is assigned directly.
 */
public class FoodPlanActivity$$ViewBinder<T extends FoodPlanActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup in turn.
    View view;
    view = finder.findRequiredView(source, R.id.ll_today_diet_exercise_plan, "field 'llTodayDietExercisePlan'");
    // castView checks the found view against the field's type, e.g. a TextView field bound to an
    // ImageView id fails here, again naming the field.
    target.llTodayDietExercisePlan = finder.castView(view, R.id.ll_today_diet_exercise_plan, "field 'llTodayDietExercisePlan'");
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
    // The radio group and each of its four buttons are bound separately, so the activity can both
    // listen to the group and address a single meal button.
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
    view = finder.findRequiredView(source, R.id.oRVFoodPlan, "field 'oRVFoodPlan'");
    target.oRVFoodPlan = finder.castView(view, R.id.oRVFoodPlan, "field 'oRVFoodPlan'");
    view = finder.findRequiredView(source, R.id.fragment_container, "field 'fragmentContainer'");
    target.fragmentContainer = finder.castView(view, R.id.fragment_container, "field 'fragmentContainer'");
    view = finder.findRequiredView(source, R.id.ivFoodPlan, "field 'ivFoodPlan'");
    target.ivFoodPlan = finder.castView(view, R.id.ivFoodPlan, "field 'ivFoodPlan'");
    view = finder.findRequiredView(source, R.id.llBoard, "field 'llBoard'");
    target.llBoard = finder.castView(view, R.id.llBoard, "field 'llBoard'");
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
    // The lookup ids must refer to views of the matching library or custom classes in the layout,
    // such as SmartRefreshLayout here and the custom scroll view below.
    view = finder.findRequiredView(source, R.id.refreshNuElementData, "field 'refreshNuElementData'");
    target.refreshNuElementData = finder.castView(view, R.id.refreshNuElementData, "field 'refreshNuElementData'");
    view = finder.findRequiredView(source, R.id.nested_Scroll, "field 'nestedScroll'");
    target.nestedScroll = finder.castView(view, R.id.nested_Scroll, "field 'nestedScroll'");
    view = finder.findRequiredView(source, R.id.tv_food_sport_num, "field 'tvFoodSportNum'");
    target.tvFoodSportNum = finder.castView(view, R.id.tv_food_sport_num, "field 'tvFoodSportNum'");
    // The description mentions both the field and onClick because this view is stored and also
    // given a click listener.
    view = finder.findRequiredView(source, R.id.ll_track_your_diet_and_exercise, "field 'llTrackYourDietAndExercise' and method 'onClick'");
    target.llTrackYourDietAndExercise = finder.castView(view, R.id.ll_track_your_diet_and_exercise, "field 'llTrackYourDietAndExercise'");
    // DebouncingOnClickListener ignores a second click arriving before the first has finished
    // being dispatched on the main thread, so rapid double taps run onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // The guide overlay's confirm view is bound the same way as a field plus click handler.
    view = finder.findRequiredView(source, R.id.tv_i_know, "field 'tv_i_know' and method 'onClick'");
    target.tv_i_know = finder.castView(view, R.id.tv_i_know, "field 'tv_i_know'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_guide_food_plan, "field 'layoutGuideFoodPlan'");
    target.layoutGuideFoodPlan = finder.castView(view, R.id.layout_guide_food_plan, "field 'layoutGuideFoodPlan'");
    view = finder.findRequiredView(source, R.id.title_left_imageview, "field 'titleLeftImageview'");
    target.titleLeftImageview = finder.castView(view, R.id.title_left_imageview, "field 'titleLeftImageview'");
    view = finder.findRequiredView(source, R.id.title_middle_textview, "field 'titleMiddleTextview'");
    target.titleMiddleTextview = finder.castView(view, R.id.title_middle_textview, "field 'titleMiddleTextview'");
    view = finder.findRequiredView(source, R.id.title_right_imageview, "field 'titleRightImageview'");
    target.titleRightImageview = finder.castView(view, R.id.title_right_imageview, "field 'titleRightImageview'");
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    // vBg and view_bar are plain View fields, so the found view is assigned without a cast.
    view = finder.findRequiredView(source, R.id.v_bg, "field 'vBg'");
    target.vBg = view;
    view = finder.findRequiredView(source, R.id.view_bar, "field 'view_bar'");
    target.view_bar = view;
    view = finder.findRequiredView(source, R.id.colorArcProgressBar, "field 'colorArcProgressBar'");
    target.colorArcProgressBar = finder.castView(view, R.id.colorArcProgressBar, "field 'colorArcProgressBar'");
    // Views from here on only get a click handler; no field keeps them, so unbind has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.layout_top_date, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // The add, change, centre, sport and food views all forward to the same onClick, distinguished
    // only by their ids.
    view = finder.findRequiredView(source, R.id.btnAddFoodPlan, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.btnChangeOne, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rlCenter, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rlSport, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rlFood, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay attached to their
   * views.
   */
  @Override
  public void unbind(T target) {
    // Fields are nulled in the same order they were bound, so a field added to bind needs a
    // matching line here.
    target.llTodayDietExercisePlan = null;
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
    target.fragmentContainer = null;
    target.ivFoodPlan = null;
    target.llBoard = null;
    target.recycler = null;
    target.refreshNuElementData = null;
    target.nestedScroll = null;
    target.tvFoodSportNum = null;
    target.llTrackYourDietAndExercise = null;
    target.tv_i_know = null;
    target.layoutGuideFoodPlan = null;
    target.titleLeftImageview = null;
    target.titleMiddleTextview = null;
    target.titleRightImageview = null;
    target.titleBar = null;
    target.vBg = null;
    target.view_bar = null;
    target.colorArcProgressBar = null;
  }
}
