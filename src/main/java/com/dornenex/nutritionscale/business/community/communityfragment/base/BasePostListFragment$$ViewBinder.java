/*
 * Binds the fragment's view fields after inflation and clears them again on unbind. The recycler
 * and error text view are required lookups, while the refresh layout is looked up as optional, so
 * it can be null, and the fragment checks it before use.
 */
package com.dornenex.nutritionscale.business.community.communityfragment.base;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.dornenex.nutritionscale.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BasePostListFragment$$ViewBinder<T extends BasePostListFragment> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
        target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
        // Optional lookup: a layout without this id leaves refreshLayout null instead of failing
        // the bind.
        view = finder.findOptionalView(source, R.id.refreshLayout_attr, null);
        target.refreshLayout = finder.castView(view, R.id.refreshLayout_attr, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.tvNetWork_error, "field 'tvNetWorkError'");
        target.tvNetWorkError = finder.castView(view, R.id.tvNetWork_error, "field 'tvNetWorkError'");
    }

    @Override
    public void unbind(T target) {
        target.recycler = null;
        target.refreshLayout = null;
        target.tvNetWorkError = null;
    }
}
