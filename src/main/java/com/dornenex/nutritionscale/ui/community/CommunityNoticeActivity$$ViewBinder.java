/*
 * Binds the three views CommunityNoticeActivity uses through ButterKnife. bind finds each required
 * view by resource id and casts it into the matching target field, and unbind nulls those same
 * fields again.
 */
package com.dornenex.nutritionscale.ui.community;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dornenex.nutritionscale.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class CommunityNoticeActivity$$ViewBinder<T extends CommunityNoticeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // A missing id fails with the quoted field name, so the layout must hold recy_Notice,
        // refreshFoodData and tvNetWork_error.
        target.recyNotice = (SwipeMenuRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recy_Notice, "field 'recyNotice'"), R.id.recy_Notice, "field 'recyNotice'");
        target.refresh = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refreshFoodData, "field 'refresh'"), R.id.refreshFoodData, "field 'refresh'");
        target.tvNetWorkError = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvNetWork_error, "field 'tvNetWorkError'"), R.id.tvNetWork_error, "field 'tvNetWorkError'");
    }

    @Override
    public void unbind(T target) {
        // After this, the activity's handler finds tvNetWorkError null and ignores results that
        // arrive late.
        target.recyNotice = null;
        target.refresh = null;
        target.tvNetWorkError = null;
    }
}
