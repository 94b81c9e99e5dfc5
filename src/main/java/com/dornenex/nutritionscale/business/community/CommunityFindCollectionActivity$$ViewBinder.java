/*
 * Binds the segment tab bar and the ViewPager of the collection screen to the activity's fields by
 * id. unbind nulls both fields again.
 */
package com.dornenex.nutritionscale.business.community;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.dornenex.nutritionscale.R;

public class CommunityFindCollectionActivity$$ViewBinder<T extends CommunityFindCollectionActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // No explicit cast here; the generic castView takes the type of the stC field.
        target.stC = finder.castView((View) finder.findRequiredView(source, R.id.st_c, "field 'stC'"), R.id.st_c, "field 'stC'");
        target.vpC = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.vp_c, "field 'vpC'"), R.id.vp_c, "field 'vpC'");
    }

    @Override
    public void unbind(T target) {
        target.stC = null;
        target.vpC = null;
    }
}
