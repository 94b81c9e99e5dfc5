/*
 * ButterKnife binder for the recipe screen: bind looks up each required view by resource id, casts
 * it onto the matching public field of the activity and wires two click areas to its onClick,
 * while unbind clears the view fields again. bind must run before the activity touches those
 * fields.
 */
package com.dornenex.nutritionscale.business.diet.fooddetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dornenex.nutritionscale.R;

public class MaterialMakeUpActivity$$ViewBinder<T extends com.dornenex.nutritionscale.business.diet.fooddetail.MaterialMakeUpActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = (TextView) finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tv_right'");
    target.tv_right = (TextView) finder.castView(view, R.id.tv_right, "field 'tv_right'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = (ImageView) finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.iv_right_icon, "field 'iv_right_icon'");
    target.iv_right_icon = (ImageView) finder.castView(view, R.id.iv_right_icon, "field 'iv_right_icon'");
    view = finder.findRequiredView(source, R.id.ivFoodPic, "field 'ivFoodPic'");
    target.ivFoodPic = (ImageView) finder.castView(view, R.id.ivFoodPic, "field 'ivFoodPic'");
    view = finder.findRequiredView(source, R.id.tvFoodName, "field 'tvFoodName'");
    target.tvFoodName = (TextView) finder.castView(view, R.id.tvFoodName, "field 'tvFoodName'");
    view = finder.findRequiredView(source, R.id.tvTips, "field 'tvTips'");
    target.tvTips = (TextView) finder.castView(view, R.id.tvTips, "field 'tvTips'");
    view = finder.findRequiredView(source, R.id.oRVFoodMakeup, "field 'oRVFoodMakeup'");
    target.oRVFoodMakeup = (RecyclerView) finder.castView(view, R.id.oRVFoodMakeup, "field 'oRVFoodMakeup'");
    // The resource id tv_main_ingredient differs in style from the field name tvMainIngredient;
    // the quoted text only labels the error message.
    view = finder.findRequiredView(source, R.id.tv_main_ingredient, "field 'tvMainIngredient'");
    target.tvMainIngredient = (TextView) finder.castView(view, R.id.tv_main_ingredient, "field 'tvMainIngredient'");
    view = finder.findRequiredView(source, R.id.oRVFoodMakeupMethod, "field 'oRVFoodMakeupMethod'");
    target.oRVFoodMakeupMethod = (RecyclerView) finder.castView(view, R.id.oRVFoodMakeupMethod, "field 'oRVFoodMakeupMethod'");
    // Both the back and the share areas forward to the same onClick, which tells them apart by
    // view id; the debouncing listener drops a click that follows another too quickly.
    view = finder.findRequiredView(source, R.id.layout_back, "method 'onClick'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_right, "method 'onClick'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tv_title = null;
    target.tv_right = null;
    target.iv_back = null;
    target.iv_right_icon = null;
    target.ivFoodPic = null;
    target.tvFoodName = null;
    target.tvTips = null;
    target.oRVFoodMakeup = null;
    target.tvMainIngredient = null;
    target.oRVFoodMakeupMethod = null;
  }
}
