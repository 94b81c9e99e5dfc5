/*
 * Connects AICameraActivity's jcameraview field to the layout view with that id: bind looks it up
 * as a required view and casts it to AiCameraView, and unbind sets the field back to null.
 */
package com.dornenex.nutritionscale.business.ai.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.cjt2325.cameralibrary.AiCameraView;
import com.dornenex.nutritionscale.R;

public class AICameraActivity$$ViewBinder<T extends AICameraActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // ButterKnife fails the bind if the id is absent from the layout; the field description
        // string names the field in that error.
        target.jcameraview = (AiCameraView) finder.castView((View) finder.findRequiredView(source, R.id.jcameraview, "field 'jcameraview'"), R.id.jcameraview, "field 'jcameraview'");
    }

    @Override
    public void unbind(T target) {
        target.jcameraview = null;
    }
}
