/*
 * Follow list of the community. It reuses BasePostListFragment and replaces only checkFollowInfo.
 * That method turns position and actionType into strings and sends them with the user's uid to
 * CommunityApi.getFocusOnList, and the reply goes to the base fragment's handler.
 */
package com.dornenex.nutritionscale.business.community.communityfragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dornenex.nutritionscale.business.community.communityfragment.base.BasePostListFragment;

import unnamed.ApiUrls;
import unnamed.CommunityApi;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Attention to
 *
 */
public class CommunityAttentionCommunityFragment extends BasePostListFragment implements OnRefreshListener, OnLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener {
    @Override
    public void checkFollowInfo(int position, int actionType) {
        CommunityApi.getFocusOnList(ApiUrls.FOCUS_ON_LIST, "" + position, "" + actionType, settingManager.getUid(), getHandler());

    }

   
}
