/*
 * Binds the knowledge fragment's list and refresh layout into recycler1 and kRefresh, failing if
 * either id is missing from the view. unbind clears both fields.
 */
package com.dornenex.nutritionscale.business.community.communityfragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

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
