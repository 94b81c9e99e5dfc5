/*
 * Builds on BasePostListFragment and adds only the request sent when a user's follow status
 * changes.
 */
package com.dornenex.nutritionscale.ui.community.communityfragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dornenex.nutritionscale.constants.CommonData;
import com.dornenex.nutritionscale.nettask.CommunityApi;
import com.dornenex.nutritionscale.ui.community.communityfragment.base.BasePostListFragment;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class CommunityAttentionCommunityFragment extends BasePostListFragment implements OnRefreshListener,
        OnLoadMoreListener,
        BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Sends userId and followStatus as strings to the focus-on endpoint, with the main user id
     * from settingManager; the reply goes to the handler returned by getHandler.
     */
    @Override
    protected void checkFollowInfo(int userId, int followStatus) {
        //请求网络
        CommunityApi.checkFollowInfo(CommonData.GET_COMMUNITY_FOCUS_ON, userId + "", followStatus + "", settingManager.getMainUid(), getHandler());
    }

}
