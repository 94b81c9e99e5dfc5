/*
 * Binds the three views CommunityNewestFollowActivity uses through ButterKnife. bind looks up each
 * view by resource id and casts it into the matching field on the target, and unbind sets those
 * same fields back to null.
 */
package com.dornenex.nutritionscale.ui.community;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dornenex.nutritionscale.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class CommunityNewestFollowActivity$$ViewBinder<T extends CommunityNewestFollowActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails with the quoted field name when the id is missing, so the layout
        // must hold recycler, refreshFoodData and tvNetWork_error.
        target.recycler = (SwipeMenuRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler, "field 'recycler'"), R.id.recycler, "field 'recycler'");
        target.refresh = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refreshFoodData, "field 'refresh'"), R.id.refreshFoodData, "field 'refresh'");
        target.tvNetWorkError = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvNetWork_error, "field 'tvNetWorkError'"), R.id.tvNetWork_error, "field 'tvNetWorkError'");
    }

    @Override
    public void unbind(T target) {
        // Once this runs, the activity's handler sees tvNetWorkError as null and drops late
        // network results.
        target.recycler = null;
        target.refresh = null;
        target.tvNetWorkError = null;
    }
}
