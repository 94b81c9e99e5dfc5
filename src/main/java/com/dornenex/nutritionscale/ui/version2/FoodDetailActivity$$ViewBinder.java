/*
 * Generated ButterKnife binder that fills FoodDetailActivity's view fields and wires its click
 * handling, run by ButterKnife.bind(this) in findViews and undone by ButterKnife.unbind(this) in
 * onDestroy. bind looks up each id in the inflated layout, casts it to the field's declared type
 * and stores it on the target. For clickable ids it installs a listener that forwards to the
 * single target.onClick, which then switches on the view id. unbind clears only the fields;
 * listeners stay on the views.
 */
package com.dornenex.nutritionscale.ui.version2;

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
 * 意 图：食物详情页面的绑定
 * 项目名：营养秤
 */

public class FoodDetailActivity$$ViewBinder<T extends FoodDetailActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Finds and casts each required view in turn, reusing one local for every lookup. For click
     * ids it attaches a listener to that same view before moving on. The view is marked final so
     * the anonymous listeners can call back into it after bind returns.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string is only used in the error ButterKnife raises when the id isn't in
        // the layout. Every lookup here is required, so a layout missing any of these ids fails at
        // bind time rather than later with a null field.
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
        view = finder.findRequiredView(source, R.id.rlEnergy, "field 'rlEnergy'");
        target.rlEnergy = finder.castView(view, R.id.rlEnergy, "field 'rlEnergy'");
        view = finder.findRequiredView(source, R.id.tvProteinSum, "field 'tvProteinSum'");
        target.tvProteinSum = finder.castView(view, R.id.tvProteinSum, "field 'tvProteinSum'");
        view = finder.findRequiredView(source, R.id.rlProtein, "field 'rlProtein'");
        target.rlProtein = finder.castView(view, R.id.rlProtein, "field 'rlProtein'");
        view = finder.findRequiredView(source, R.id.tvFatSum, "field 'tvFatSum'");
        target.tvFatSum = finder.castView(view, R.id.tvFatSum, "field 'tvFatSum'");
        view = finder.findRequiredView(source, R.id.rlFat, "field 'rlFat'");
        target.rlFat = finder.castView(view, R.id.rlFat, "field 'rlFat'");
        view = finder.findRequiredView(source, R.id.tvCarboSum, "field 'tvCarboSum'");
        target.tvCarboSum = finder.castView(view, R.id.tvCarboSum, "field 'tvCarboSum'");
        view = finder.findRequiredView(source, R.id.rlCarbo, "field 'rlCarbo'");
        target.rlCarbo = finder.castView(view, R.id.rlCarbo, "field 'rlCarbo'");
        view = finder.findRequiredView(source, R.id.tvFoodSum, "field 'tvFoodSum'");
        target.tvFoodSum = finder.castView(view, R.id.tvFoodSum, "field 'tvFoodSum'");
        view = finder.findRequiredView(source, R.id.tvNum, "field 'tvNum'");
        target.tvNum = finder.castView(view, R.id.tvNum, "field 'tvNum'");
        // rlMoreElementItem is both a field and a click source. The description names both so a
        // missing id reports each use.
        view = finder.findRequiredView(source, R.id.rlMoreElementItem, "field 'rlMoreElementItem' and method 'onClick'");
        target.rlMoreElementItem = finder.castView(view, R.id.rlMoreElementItem, "field 'rlMoreElementItem'");
        // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
        // still being processed. This keeps a fast double tap from starting the target screen
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvMaterials, "field 'tvMaterials'");
        target.tvMaterials = finder.castView(view, R.id.tvMaterials, "field 'tvMaterials'");
        view = finder.findRequiredView(source, R.id.rlMaterialsItem, "field 'rlMaterialsItem' and method 'onClick'");
        target.rlMaterialsItem = finder.castView(view, R.id.rlMaterialsItem, "field 'rlMaterialsItem'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.keyboard_view, "field 'keyboardView'");
        target.keyboardView = finder.castView(view, R.id.keyboard_view, "field 'keyboardView'");
        view = finder.findRequiredView(source, R.id.layout_bottom, "field 'layout_bottom' and method 'onClick'");
        target.layout_bottom = finder.castView(view, R.id.layout_bottom, "field 'layout_bottom'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // layout_back, layout_right and tvAddFoodPlan have no matching field, only a click
        // listener. They are therefore absent from unbind, and the activity can only tell them
        // apart by id inside onClick.
        view = finder.findRequiredView(source, R.id.layout_back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.layout_right, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvAddFoodPlan, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Nulls every field that bind assigned, so nothing the activity holds points into the
     * torn-down layout after onDestroy. The activity's later null checks on views such as tv_title
     * rely on this. Click listeners set in bind are not removed here.
     */
    @Override
    public void unbind(T target) {
        target.tv_title = null;
        target.iv_back = null;
        target.iv_right_icon = null;
        target.tvFoodPic = null;
        target.tv_right = null;
        target.tvEnergySum = null;
        target.rlEnergy = null;
        target.tvProteinSum = null;
        target.rlProtein = null;
        target.tvFatSum = null;
        target.rlFat = null;
        target.tvCarboSum = null;
        target.rlCarbo = null;
        target.tvFoodSum = null;
        target.tvNum = null;
        target.rlMoreElementItem = null;
        target.tvMaterials = null;
        target.rlMaterialsItem = null;
        target.keyboardView = null;
        target.layout_bottom = null;
    }
}
