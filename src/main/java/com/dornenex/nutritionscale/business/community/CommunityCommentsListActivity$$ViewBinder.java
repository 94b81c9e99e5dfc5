/*
 * Binds three views of the comments list screen to the activity's fields by id, and clears them
 * again on unbind. bind looks up each required view in the source through the finder and casts it
 * to the field's type. unbind nulls the same three fields, so the activity must not touch them
 * after unbinding.
 */
package com.dornenex.nutritionscale.business.community;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dornenex.nutritionscale.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommunityCommentsListActivity$$ViewBinder<T extends CommunityCommentsListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // No explicit cast is written here, because the generic return type of castView takes the
        // type of the recycler field.
        target.recycler =  finder.castView((View) finder.findRequiredView(source, R.id.recycler, "field 'recycler'"), R.id.recycler, "field 'recycler'");
        target.refresh = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refreshFoodData, "field 'refresh'"), R.id.refreshFoodData, "field 'refresh'");
        target.tvNetWorkError = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvNetWork_error, "field 'tvNetWorkError'"), R.id.tvNetWork_error, "field 'tvNetWorkError'");
    }

    @Override
    public void unbind(T target) {
        // Nulls exactly the fields that bind filled, so the bound views are not kept alive through
        // the activity.
        target.recycler = null;
        target.refresh = null;
        target.tvNetWorkError = null;
    }
}
