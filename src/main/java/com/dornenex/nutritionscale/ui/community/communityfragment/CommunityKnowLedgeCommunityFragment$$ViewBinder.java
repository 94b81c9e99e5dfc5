/*
 * Connects CommunityKnowLedgeCommunityFragment to its layout. bind finds the list and the refresh
 * layout by id, fails with the quoted field description if either is absent, and casts them into
 * target. unbind nulls both fields, so neither may be used afterwards.
 */
package com.dornenex.nutritionscale.ui.community.communityfragment;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.dornenex.nutritionscale.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommunityKnowLedgeCommunityFragment$$ViewBinder<T extends CommunityKnowLedgeCommunityFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recycler1, "field 'recycler1'");
        target.recycler1 = finder.castView(view, R.id.recycler1, "field 'recycler1'");
        view = finder.findRequiredView(source, R.id.k_Refresh, "field 'kRefresh'");
        target.kRefresh = finder.castView(view, R.id.k_Refresh, "field 'kRefresh'");
    }

    @Override
    public void unbind(T target) {
        target.recycler1 = null;
        target.kRefresh = null;
    }
}
