/*
 * Connects AddFoodActivity's view fields to the views in its layout, and later clears them. bind
 * looks up each id in source through the Finder, casts the view to the field's type and assigns
 * it. unbind sets the same nineteen fields back to null. Because of that, the activity's later
 * code checks these fields for null before using them.
 */
package com.dornenex.nutritionscale.business.diet;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.view.KeyboardView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * T lets this binder serve AddFoodActivity or a subclass of it. The fields are assigned directly
 * from this class, so they must stay accessible to it.
 */
public class AddFoodActivity$$ViewBinder<T extends com.dornenex.nutritionscale.business.diet.AddFoodActivity> implements ButterKnife.ViewBinder<T>{

  /**
   * findRequiredView fails with the given description when the id is missing from source, and
   * castView checks the widget type. Each field must therefore match both an id and a widget class
   * in the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.iv_back = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'"), R.id.iv_back, "field 'iv_back'");
    target.layout_back = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_back, "field 'layout_back'"), R.id.layout_back, "field 'layout_back'");
    target.iv_right_icon = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_right_icon, "field 'iv_right_icon'"), R.id.iv_right_icon, "field 'iv_right_icon'");
    // The field name and the layout id differ here: edtSearch is bound to R.id.edt_search.
    // Renaming either side must keep the pairing.
    target.edtSearch = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edt_search, "field 'edtSearch'"), R.id.edt_search, "field 'edtSearch'");
    target.tvNetWork_error = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvNetWork_error, "field 'tvNetWork_error'"), R.id.tvNetWork_error, "field 'tvNetWork_error'");
    target.recycler = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler, "field 'recycler'"), R.id.recycler, "field 'recycler'");
    // The field refresh is bound to R.id.refreshFoodData, not to an id of its own name.
    target.refresh = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refreshFoodData, "field 'refresh'"), R.id.refreshFoodData, "field 'refresh'");
    target.keyboardView = (KeyboardView) finder.castView((View) finder.findRequiredView(source, R.id.keyboard_view, "field 'keyboardView'"), R.id.keyboard_view, "field 'keyboardView'");
    target.layout_bottom = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_bottom, "field 'layout_bottom'"), R.id.layout_bottom, "field 'layout_bottom'");
    target.rl = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl, "field 'rl'"), R.id.rl, "field 'rl'");
    target.tv_cart_num = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_cart_num, "field 'tv_cart_num'"), R.id.tv_cart_num, "field 'tv_cart_num'");
    target.rl_right_1 = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_right_1, "field 'rl_right_1'"), R.id.rl_right_1, "field 'rl_right_1'");
    target.topLayout = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.top_layout, "field 'topLayout'"), R.id.top_layout, "field 'topLayout'");
    target.tvAiScan = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvAiScan, "field 'tvAiScan'"), R.id.tvAiScan, "field 'tvAiScan'");
    target.tvClear = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvClear, "field 'tvClear'"), R.id.tvClear, "field 'tvClear'");
    target.lyTypeBar = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.lyTypeBar, "field 'lyTypeBar'"), R.id.lyTypeBar, "field 'lyTypeBar'");
    target.rdoTypeBar = (RadioGroup) finder.castView((View) finder.findRequiredView(source, R.id.rdoTypeBar, "field 'rdoTypeBar'"), R.id.rdoTypeBar, "field 'rdoTypeBar'");
    target.rdoTasted = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.rdoTasted, "field 'rdoTasted'"), R.id.rdoTasted, "field 'rdoTasted'");
    target.rdoFavorite = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.rdoFavorite, "field 'rdoFavorite'"), R.id.rdoFavorite, "field 'rdoFavorite'");
  }

  /**
   * Runs through ButterKnife.unbind in the activity's onDestroy. Afterwards every field listed
   * here is null, so handler messages and network callbacks that arrive late must check the views
   * first.
   */
  @Override public void unbind(T target) {
    target.iv_back = null;
    target.layout_back = null;
    target.iv_right_icon = null;
    target.edtSearch = null;
    target.tvNetWork_error = null;
    target.recycler = null;
    target.refresh = null;
    target.keyboardView = null;
    target.layout_bottom = null;
    target.rl = null;
    target.tv_cart_num = null;
    target.rl_right_1 = null;
    target.topLayout = null;
    target.tvAiScan = null;
    target.tvClear = null;
    target.lyTypeBar = null;
    target.rdoTypeBar = null;
    target.rdoTasted = null;
    target.rdoFavorite = null;
  }
}
