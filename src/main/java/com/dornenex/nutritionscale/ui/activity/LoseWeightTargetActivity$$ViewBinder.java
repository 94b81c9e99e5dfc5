/*
 * Binds the nine widget fields of the lose-weight target screen to views found by resource id, and
 * clears them again. bind fetches each view through the Finder as a required view, so a layout
 * that lacks one of these ids fails at bind time instead of leaving a null field. unbind nulls the
 * same fields so the activity stops referencing its views. No click listeners are attached here.
 */
package com.dornenex.nutritionscale.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dornenex.nutritionscale.R;

public class LoseWeightTargetActivity$$ViewBinder<T extends com.dornenex.nutritionscale.ui.activity.LoseWeightTargetActivity>
implements ButterKnife.ViewBinder<T>
{

    public LoseWeightTargetActivity$$ViewBinder()
    {
    }

    /**
     * source is the object searched for the views; each quoted field name is only used to describe
     * the field in the Finder's error if the lookup or the cast fails.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source)
    {
        target.layout_back = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.layout_back, "field 'layout_back'"), R.id.layout_back, "field 'layout_back'");
        target.tvTitle = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.layoutRight = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.layout_right, "field 'layoutRight'"), R.id.layout_right, "field 'layoutRight'");
        target.tvWeightKg = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tvWeightKg, "field 'tvWeightKg'"), R.id.tvWeightKg, "field 'tvWeightKg'");
        target.tvWeightUnit = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tvWeightUnit, "field 'tvWeightUnit'"), R.id.tvWeightUnit, "field 'tvWeightUnit'");
        target.tvStartLoseWeight = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tvStartLoseWeight, "field 'tvStartLoseWeight'"), R.id.tvStartLoseWeight, "field 'tvStartLoseWeight'");
        target.tvTargetWeightKg = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tvTargetWeightKg, "field 'tvTargetWeightKg'"), R.id.tvTargetWeightKg, "field 'tvTargetWeightKg'");
        target.tvTargetWeightUnit = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tvTargetWeightUnit, "field 'tvTargetWeightUnit'"), R.id.tvTargetWeightUnit, "field 'tvTargetWeightUnit'");
        target.tvLoseWeightCircle = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tvLoseWeightCircle, "field 'tvLoseWeightCircle'"), R.id.tvLoseWeightCircle, "field 'tvLoseWeightCircle'");
    }

    /**
     * Clears exactly the fields set in bind; nothing else on the target is touched.
     */
    @Override
    public void unbind(T target)
    {
        target.layout_back = null;
        target.tvTitle = null;
        target.layoutRight = null;
        target.tvWeightKg = null;
        target.tvWeightUnit = null;
        target.tvStartLoseWeight = null;
        target.tvTargetWeightKg = null;
        target.tvTargetWeightUnit = null;
        target.tvLoseWeightCircle = null;
    }
}
