/*
 * Binds the title text and the back button area of the community screen to the activity's fields
 * by id. bind looks up each required view through the finder and casts it. unbind nulls both
 * fields again.
 */
package com.dornenex.nutritionscale.business.community;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dornenex.nutritionscale.R;

public class CommunityCommunityActivity$$ViewBinder<T extends CommunityCommunityActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.tv_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
        target.layout_back = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_back, "field 'layout_back'"), R.id.layout_back, "field 'layout_back'");
    }

    /**
     * Clears only the two fields that bind set, so the activity must not use them after this call.
     */
    @Override
    public void unbind(T target) {
        target.tv_title = null;
        target.layout_back = null;
    }
}
