/*
 * Connects AddFoodActivity's view fields to its inflated layout for ButterKnife. bind looks up
 * each view by resource ID in the source, casts it to the field's declared type and stores it on
 * the target. unbind sets the same fields back to null. The two methods must stay in step, so a
 * field added to one belongs in the other. AddFoodActivity calls ButterKnife.bind in findViews and
 * ButterKnife.unbind in onDestroy.
 */
package com.dornenex.nutritionscale.ui.activity;

import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.view.KeyboardView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Generic in T, so the same binder serves AddFoodActivity and any subclass of it. The fields it
 * writes have no access modifier in the activity, which is why this class sits in the same
 * package.
 */
public class AddFoodActivity$$ViewBinder<T extends AddFoodActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: a layout lacking one of these IDs makes findRequiredView fail, and
   * the quoted field description names the missing view in that error. castView fails the same way
   * when the view found is not of the declared class.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = (ImageView) finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.layout_back, "field 'layout_back'");
    target.layout_back = (LinearLayout) finder.castView(view, R.id.layout_back, "field 'layout_back'");
    view = finder.findRequiredView(source, R.id.iv_right_icon, "field 'iv_right_icon'");
    target.iv_right_icon = (ImageView) finder.castView(view, R.id.iv_right_icon, "field 'iv_right_icon'");
    view = finder.findRequiredView(source, R.id.edt_search, "field 'edtSearch'");
    target.edtSearch = (EditText) finder.castView(view, R.id.edt_search, "field 'edtSearch'");
    view = finder.findRequiredView(source, R.id.tvNetWork_error, "field 'tvNetWork_error'");
    target.tvNetWork_error = (TextView) finder.castView(view, R.id.tvNetWork_error, "field 'tvNetWork_error'");
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = (RecyclerView) finder.castView(view, R.id.recycler, "field 'recycler'");
    // Here the field name differs from the ID: refreshFoodData is stored in refresh, and
    // keyboard_view, edt_search and top_layout likewise map to camel-case fields.
    view = finder.findRequiredView(source, R.id.refreshFoodData, "field 'refresh'");
    target.refresh = (SmartRefreshLayout) finder.castView(view, R.id.refreshFoodData, "field 'refresh'");
    view = finder.findRequiredView(source, R.id.keyboard_view, "field 'keyboardView'");
    target.keyboardView = (KeyboardView) finder.castView(view, R.id.keyboard_view, "field 'keyboardView'");
    view = finder.findRequiredView(source, R.id.layout_bottom, "field 'layout_bottom'");
    target.layout_bottom = (LinearLayout) finder.castView(view, R.id.layout_bottom, "field 'layout_bottom'");
    view = finder.findRequiredView(source, R.id.rl, "field 'rl'");
    target.rl = (RelativeLayout) finder.castView(view, R.id.rl, "field 'rl'");
    view = finder.findRequiredView(source, R.id.tv_cart_num, "field 'tv_cart_num'");
    target.tv_cart_num = (TextView) finder.castView(view, R.id.tv_cart_num, "field 'tv_cart_num'");
    view = finder.findRequiredView(source, R.id.rl_right_1, "field 'rl_right_1'");
    target.rl_right_1 = (RelativeLayout) finder.castView(view, R.id.rl_right_1, "field 'rl_right_1'");
    view = finder.findRequiredView(source, R.id.top_layout, "field 'topLayout'");
    target.topLayout = (Toolbar) finder.castView(view, R.id.top_layout, "field 'topLayout'");
    view = finder.findRequiredView(source, R.id.tvAiScan, "field 'tvAiScan'");
    target.tvAiScan = (TextView) finder.castView(view, R.id.tvAiScan, "field 'tvAiScan'");
    view = finder.findRequiredView(source, R.id.tvClear, "field 'tvClear'");
    target.tvClear = (TextView) finder.castView(view, R.id.tvClear, "field 'tvClear'");
    view = finder.findRequiredView(source, R.id.lyTypeBar, "field 'lyTypeBar'");
    target.lyTypeBar = (LinearLayout) finder.castView(view, R.id.lyTypeBar, "field 'lyTypeBar'");
    view = finder.findRequiredView(source, R.id.rdoTypeBar, "field 'rdoTypeBar'");
    target.rdoTypeBar = (RadioGroup) finder.castView(view, R.id.rdoTypeBar, "field 'rdoTypeBar'");
    view = finder.findRequiredView(source, R.id.rdoTasted, "field 'rdoTasted'");
    target.rdoTasted = (RadioButton) finder.castView(view, R.id.rdoTasted, "field 'rdoTasted'");
    view = finder.findRequiredView(source, R.id.rdoFavorite, "field 'rdoFavorite'");
    target.rdoFavorite = (RadioButton) finder.castView(view, R.id.rdoFavorite, "field 'rdoFavorite'");
  }

  /**
   * Drops every view reference so the activity stops pointing at its views once destroyed. Code
   * that touches these fields afterwards sees null, which is what the activity's many null checks
   * guard against.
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
