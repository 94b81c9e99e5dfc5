/*
 * ButterKnife view binder for VideoRecorderActivity: bind finds the required view R.id.jcameraview
 * in the source, casts it to JCameraView and stores it in target.jcameraview, and unbind sets that
 * field back to null.
 */
package com.dornenex.nutritionscale.business.community;

import android.view.View;

import butterknife.ButterKnife;

import com.cjt2325.cameralibrary.JCameraView;
import com.dornenex.nutritionscale.R;

public class VideoRecorderActivity$$ViewBinder<T extends VideoRecorderActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.jcameraview = (JCameraView) finder.castView((View) finder.findRequiredView(source, R.id.jcameraview, "field 'jcameraview'"), R.id.jcameraview, "field 'jcameraview'");
    }

    @Override
    public void unbind(T target) {
        target.jcameraview = null;
    }
}
