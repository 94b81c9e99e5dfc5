/*
 * Connects each @Bind field of MeasureDataDetailsActivity to its view in the inflated layout, and
 * sends clicks on two views to the activity's onClick. bind finds each view by resource id through
 * the ButterKnife Finder, casts it to the field's type and assigns it. unbind later sets the same
 * fields back to null. Every lookup is required, so a layout missing any of these ids fails inside
 * bind, and the quoted text names the field or method that needed it.
 */
package com.dornenex.nutritionscale.ui.activity;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dornenex.nutritionscale.R;

/**
 * The type parameter lets one binder serve MeasureDataDetailsActivity or a subclass. Fields are
 * assigned directly, which works because the activity declares them without an access modifier.
 */
public class MeasureDataDetailsActivity$$ViewBinder<T extends MeasureDataDetailsActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Views are looked up in the order written, and each assignment fills one activity field. A
     * missing id stops binding at that point, so later fields stay unset.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView takes the id and a description that is used in its error when the view
        // is absent. castView receives the same id and description, so a cast failure reports the
        // same field.
        target.oRVBody = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.oRVBody, "field 'oRVBody'"),
                R.id.oRVBody, "field 'oRVBody'");
        target.tv_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"),
                R.id.tv_title, "field 'tv_title'");
        target.iv_back = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'"),
                R.id.iv_back, "field 'iv_back'");
        // This view becomes both a field and a click target, so it is fetched once into the local
        // variable. The description mentions both uses.
        View view = (View) finder.findRequiredView(source, R.id.iv_right_icon, "field 'iv_right_icon' and method 'onClick'");
        target.iv_right_icon = (ImageView) finder.castView(view, R.id.iv_right_icon, "field 'iv_right_icon'");
        // DebouncingOnClickListener passes only the first of rapidly repeated taps to doClick, so
        // one burst of taps does not open the history screen several times.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.civUserPhoto = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.civ_user_photo, "field 'civUserPhoto'"),
               R.id.civ_user_photo, "field 'civUserPhoto'");
        target.tvWeightDifferenceTip = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_weight_difference_tip, "field 'tvWeightDifferenceTip'"),
                R.id.tv_weight_difference_tip, "field 'tvWeightDifferenceTip'");
        target.ivWeightDifferenceTypeImg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_weight_difference_type_img, "field 'ivWeightDifferenceTypeImg'"),
                R.id.iv_weight_difference_type_img, "field 'ivWeightDifferenceTypeImg'");
        target.ivWeightDifferenceValue = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.iv_weight_difference_value, "field 'ivWeightDifferenceValue'"),
                R.id.iv_weight_difference_value, "field 'ivWeightDifferenceValue'");
        target.tvTargetWeight = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_target_weight, "field 'tvTargetWeight'"),
                R.id.tv_target_weight, "field 'tvTargetWeight'");
        target.tvWeightChangeTip = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_weight_change_tip, "field 'tvWeightChangeTip'"),
                R.id.tv_weight_change_tip, "field 'tvWeightChangeTip'");
        target.rlayToolbar = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.top_layout, "field 'rlayToolbar'"),
                R.id.top_layout, "field 'rlayToolbar'");
        target.ivTitleBarLine = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_title_bar_line, "field 'ivTitleBarLine'"),
                R.id.iv_title_bar_line, "field 'ivTitleBarLine'");
        target.tvWeightUnit = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_weight_unit, "field 'tvWeightUnit'"),
                R.id.tv_weight_unit, "field 'tvWeightUnit'");
        // view_bar is declared as a plain View, so its lookup needs no cast.
        target.view_bar = (View) finder.findRequiredView(source, R.id.view_bar, "field 'view_bar'");
        // layout_back has no field. It is looked up only to attach the click listener, and the
        // local variable is reused for it.
        view = (View) finder.findRequiredView(source, R.id.layout_back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    
    }

    /**
     * Sets to null exactly the fourteen fields that bind assigned. The click listeners stay
     * attached to the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.oRVBody = null;
        target.tv_title = null;
        target.iv_back = null;
        target.iv_right_icon = null;
        target.civUserPhoto = null;
        target.tvWeightDifferenceTip = null;
        target.ivWeightDifferenceTypeImg = null;
        target.ivWeightDifferenceValue = null;
        target.tvTargetWeight = null;
        target.tvWeightChangeTip = null;
        target.rlayToolbar = null;
        target.ivTitleBarLine = null;
        target.tvWeightUnit=null;
        target.view_bar=null;
    }
}
