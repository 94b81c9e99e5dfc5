/*
 * Fills and clears RegisterActivity's four @Bind view fields for ButterKnife. bind looks up each
 * view by id and casts it into its field, and unbind nulls the same four fields.
 */
package com.dornenex.nutritionscale.business.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dornenex.nutritionscale.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * findRequiredView fails if source has no view with the id, and castView checks the view's
     * type. The quoted field name is only used in those failure messages.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.titleLeftImageview = (ImageView) finder.castView(
                (View) finder.findRequiredView(source,
                        R.id.title_left_imageview,
                        "field 'titleLeftImageview'"),
                R.id.title_left_imageview, "field 'titleLeftImageview'");
        target.titleMiddleTextview = (TextView) finder.castView(
                (View) finder.findRequiredView(source,
                        R.id.title_middle_textview,
                        "field 'titleMiddleTextview'"),
                R.id.title_middle_textview, "field 'titleMiddleTextview'");


        target.rl_SurePass = (RelativeLayout) finder.castView(
                (View) finder.findRequiredView(source,
                        R.id.rl_SurePass,
                        "field 'rl_SurePass'"),
                R.id.rl_SurePass, "field 'rl_SurePass'");
        target.rl_Pass = (RelativeLayout) finder.castView(
                (View) finder.findRequiredView(source,
                        R.id.rl_Pass,
                        "field 'rl_Pass'"),
                R.id.rl_Pass, "field 'rl_Pass'");
    }

    /**
     * Nulls exactly the fields that bind set, so the activity holds no view references afterwards.
     * bind must run again before these fields are used.
     */
    @Override
    public void unbind(T target) {
        target.titleLeftImageview = null;
        target.titleMiddleTextview = null;
        target.rl_SurePass = null;
        target.rl_Pass = null;
    }
}
