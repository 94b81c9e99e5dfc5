/*
 * ButterKnife view binder for CommunityCollectionKnowledgeCommunityFragment. bind looks up three
 * required views by id: the swipe list rc_colletion_knowledge, the refresh layout refreshFoodData
 * stored as refresh, and the text view tvNetWork_error. It casts each to its field type and
 * assigns it to the target. A required lookup raises an exception when the id is missing from the
 * layout. unbind sets all three fields to null, and the fragment's handler relies on that null
 * refresh to ignore late replies.
 */
package com.dornenex.nutritionscale.business.community.communityfragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dornenex.nutritionscale.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class CommunityCollectionKnowledgeCommunityFragment$$ViewBinder<T extends CommunityCollectionKnowledgeCommunityFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.rcColletionKnowledge = (SwipeRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rc_colletion_knowledge, "field 'rcColletionKnowledge'"), R.id.rc_colletion_knowledge, "field 'rcColletionKnowledge'");
        target.refresh = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refreshFoodData, "field 'refresh'"), R.id.refreshFoodData, "field 'refresh'");
        target.tvNetWorkError = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvNetWork_error, "field 'tvNetWorkError'"), R.id.tvNetWork_error, "field 'tvNetWorkError'");
    }

    @Override
    public void unbind(T target) {
        target.rcColletionKnowledge = null;
        target.refresh = null;
        target.tvNetWorkError = null;
    }
}
