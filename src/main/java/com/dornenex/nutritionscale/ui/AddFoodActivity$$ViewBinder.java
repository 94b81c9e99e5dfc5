/*
 * Connects AddFoodActivity's fifteen view fields to the views in its layout and releases them
 * again. bind looks up each id through the finder, casts the view to the field's type and stores
 * it. unbind sets the same fields back to null. The quoted field name passed with each lookup only
 * labels that view in the finder's error messages.
 */
package com.dornenex.nutritionscale.ui;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.view.IconCenterSearchEditText;
import com.dornenex.nutritionscale.view.KeyboardView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The type bound lets one binder serve AddFoodActivity and any subclass, because it only touches
 * fields declared in AddFoodActivity.
 */
public class AddFoodActivity$$ViewBinder<T extends AddFoodActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = ((TextView) finder.castView(view, R.id.tv_title, "field 'tv_title'"));
        view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
        target.iv_back = ((ImageView) finder.castView(view, R.id.iv_back, "field 'iv_back'"));
        view = (View) finder.findRequiredView(source, R.id.layout_back, "field 'layout_back'");
        target.layout_back = ((LinearLayout) finder.castView(view, R.id.layout_back, "field 'layout_back'"));
        view = (View) finder.findRequiredView(source, R.id.iv_right_icon, "field 'iv_right_icon'");
        target.iv_right_icon = ((ImageView) finder.castView(view, R.id.iv_right_icon, "field 'iv_right_icon'"));
        view = (View) finder.findRequiredView(source, R.id.edt_search, "field 'edtSearch'");
        target.edtSearch = ((IconCenterSearchEditText) finder.castView(view, R.id.edt_search, "field 'edtSearch'"));
        // The layout id tvNoData is stored in the field tv_hint, so the field name and the id
        // differ here.
        view = (View) finder.findRequiredView(source, R.id.tvNoData, "field 'tv_hint'");
        target.tv_hint = ((TextView) finder.castView(view, R.id.tvNoData, "field 'tv_hint'"));
        view = (View) finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
        target.recycler = ((RecyclerView) finder.castView(view, R.id.recycler, "field 'recycler'"));
        // Likewise, the id refreshFoodData fills the field refresh, which has the
        // SmartRefreshLayout type.
        view = (View) finder.findRequiredView(source, R.id.refreshFoodData, "field 'refresh'");
        target.refresh = ((SmartRefreshLayout) finder.castView(view, R.id.refreshFoodData, "field 'refresh'"));
        view = (View) finder.findRequiredView(source, R.id.layout_right, "field 'layout_right'");
        target.layout_right = ((LinearLayout) finder.castView(view, R.id.layout_right, "field 'layout_right'"));
        view = (View) finder.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel'");
        target.tv_cancel = ((TextView) finder.castView(view, R.id.tv_cancel, "field 'tv_cancel'"));
        view = (View) finder.findRequiredView(source, R.id.keyboard_view, "field 'keyboardView'");
        target.keyboardView = ((KeyboardView) finder.castView(view, R.id.keyboard_view, "field 'keyboardView'"));
        view = (View) finder.findRequiredView(source, R.id.layout_bottom, "field 'layout_bottom'");
        target.layout_bottom = ((LinearLayout) finder.castView(view, R.id.layout_bottom, "field 'layout_bottom'"));
        view = (View) finder.findRequiredView(source, R.id.rl, "field 'rl'");
        target.rl = ((RelativeLayout) finder.castView(view, R.id.rl, "field 'rl'"));
        view = (View) finder.findRequiredView(source, R.id.tv_cart_num, "field 'tv_cart_num'");
        target.tv_cart_num = ((TextView) finder.castView(view, R.id.tv_cart_num, "field 'tv_cart_num'"));
        view = (View) finder.findRequiredView(source, R.id.rl_right_1, "field 'rl_right_1'");
        target.rl_right_1 = ((RelativeLayout) finder.castView(view, R.id.rl_right_1, "field 'rl_right_1'"));
    }

    @Override
    public void unbind(T target) {
        target.tv_title = null;
        target.iv_back = null;
        target.layout_back = null;
        target.iv_right_icon = null;
        target.edtSearch = null;
        target.tv_hint = null;
        target.recycler = null;
        target.refresh = null;
        target.layout_right = null;
        target.tv_cancel = null;
        target.keyboardView = null;
        target.layout_bottom = null;
        target.rl = null;
        target.tv_cart_num = null;
        target.rl_right_1 = null;
    }
}
