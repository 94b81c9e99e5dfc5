/*
 * Shows a paged list of a user's fans with pull-to-refresh and load-more, starting with an
 * automatic refresh. onRefresh and onLoadMore call loadFans, which sends the request through
 * CommunityApi with fansHandler as the reply target. FansHandler unwraps the response and passes
 * its list to showFansList. pageIndex is shared across these steps and decides whether a reply
 * replaces the list or extends it.
 */
package com.dornenex.nutritionscale.business.community;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.adapter.CommunityMeUserFansAdapter;
import com.dornenex.nutritionscale.business.community.communityfragment.base.CommunityBaseActivity;
import com.dornenex.nutritionscale.entity.GetUserFansResponseSuccess;
import com.dornenex.nutritionscale.view.WrapContentLinearLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.lang.ref.WeakReference;
import java.util.List;

import unnamed.ApiUrls;
import unnamed.CommunityApi;
import unnamed.LogUtil;
import unnamed.NetworkUtils;
import unnamed.TitleBar;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Paged list of a user's fans. Setup runs through the base hooks initView, initData and
 * initListener; initView forwards to setupViews and initListener to the empty onViewReady.
 */
@SuppressWarnings("ALL")
public class CommunityMeUserFansActivity extends CommunityBaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @Bind(R.id.rc_me_fans)
    public RecyclerView rcMeFans;
    @Bind(R.id.refresh_fans)
    public SmartRefreshLayout refreshMenFollow;

    @Bind(R.id.tvNetWork_error)
    public TextView tvNetWorkError;

    public CommunityMeUserFansAdapter adapter;
    /**
     * Created in setupViews before autoRefresh, so refresh requests carry it as their reply
     * target.
     */
    public FansHandler fansHandler;
    public long userId;//当前页面用户id
    public String userAccount = "";
    public String loginAccount = "";

    //粉丝上拉加载更多=====================================================
    public int pageIndex = 1;//当前分页的页数
    public int pageSize = 10;//每页显示的个数

    /**
     * The only msg.what value FansHandler acts on; every message still reaches the base handler
     * afterwards.
     */
    private static final int MSG_USER_FANS = 57;//粉丝列表

    //Handle message
    public static class FansHandler extends Handler {
        /**
         * Held weakly, so a pending reply does not keep a closed screen in memory.
         */
        public WeakReference<CommunityMeUserFansActivity> activityRef;

        public FansHandler(CommunityMeUserFansActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            CommunityMeUserFansActivity activity = activityRef.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            switch (msg.what) {
                case MSG_USER_FANS:
                    if (activity.refreshMenFollow == null)
                        return;
                    // msg.obj must be the whole GetUserFansResponseSuccess with a non-null
                    // getObj(). Unlike the follow screen, the list is unwrapped here rather than
                    // by the sender.
                    List<GetUserFansResponseSuccess.ObjBean.ListBean> mListData = ((GetUserFansResponseSuccess) msg.obj).getObj().getList();
                    activity.showFansList(mListData);
                    break;
            }
            super.handleMessage(msg);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_community_me_fans;
    }

    public final void onViewReady() {
    }

    @Override
    public void initView() {
        setupViews();
    }

    @Override
    public void initListener() {
        onViewReady();
    }

    private void setupViews() {
        fansHandler = new FansHandler(this);
        adapter = new CommunityMeUserFansAdapter(settingManager);
        rcMeFans.setAdapter(adapter);

        // WrapContentLinearLayoutManager is held and configured through its LinearLayoutManager
        // type.
        LinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rcMeFans.setLayoutManager(layoutManager);

        refreshMenFollow.setRefreshHeader(new ClassicsHeader(this));
        refreshMenFollow.setRefreshFooter(new ClassicsFooter(this).setDrawableSize(20f));
        refreshMenFollow.setOnRefreshListener(this);
        refreshMenFollow.setOnLoadMoreListener(this);
        // Starts the first onRefresh, which loads page 1 through the fansHandler created above.
        refreshMenFollow.autoRefresh();

        DividerItemDecoration decor = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        Drawable verticalDrawable = ContextCompat.getDrawable(this, R.drawable.custom_divider);
        decor.setDrawable(verticalDrawable);
        rcMeFans.addItemDecoration(decor);
    }

    public final void initData() {
        // The activity must be started with extras holding 'userId'; that user is the one whose
        // fans are requested.
        userId = getIntent().getExtras().getLong("userId"); //拿到当前 用户id
        userAccount = getIntent().getExtras().getString("userAccount"); //当前 用户账号
        loginAccount = settingManager.getLoginAccount();  //登录 用户账号
        LogUtil.log("***userId-->" + userId + "***->userAccount-->" + userAccount + "***loginAccount-->" + loginAccount);

        final TitleBar bar = new TitleBar(this);
        bar.setLeftIcon(R.mipmap.back_writ);
        bar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommunityMeUserFansActivity.this.finish();
            }
        });

        // The title is the own-fans title if the stringified id equals the stored logged-in id,
        // and the other-user title otherwise.
        if ((userId + "").equals(settingManager.getUserId())) {
            bar.setTitle(getString(R.string.my_fans));
        } else {
            bar.setTitle(getString(R.string.ta_de_fans));
        }
        // The listener is attached to the adapter made in setupViews, so that must already have
        // run. A click passes the row's user id and name to DynamicActivity.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(CommunityMeUserFansActivity.this, DynamicActivity.class);
                intent.putExtra("uid", CommunityMeUserFansActivity.this.adapter.getData().get(position).getUserInfoId());
                intent.putExtra("userName", CommunityMeUserFansActivity.this.adapter.getData().get(position).getUserName());
                startActivity(intent);
            }
        });
    }

    /**
     * 请求粉丝数据
     * @param pageIndex 请求的页数
     */
    public final void loadFans(int pageIndex) {
        // pageIndex here is the parameter, which shadows the field; callers pass the field's new
        // value. The logged-in id comes from getUserId, whereas the follow screen sends
        // getUserInfoId.
        CommunityApi.getUserFans(ApiUrls.BASE_URL + "api/community/people", userId + "", settingManager.getUserId(), pageIndex + "", pageSize + "", "3", fansHandler);

    }

    /**
     * Any non-null list passes the size test, including an empty one. An empty first page
     * therefore clears the list through setNewData, and an empty later page appends nothing; only
     * a null list reaches the empty notice.
     */
    public final void showFansList(List<GetUserFansResponseSuccess.ObjBean.ListBean> list) {
        if (list != null && list.size() >= 0) {
            if (pageIndex == 1) {
                adapter.setNewData(list);
                refreshMenFollow.finishRefresh();
                refreshMenFollow.setNoMoreData(false);
                tvNetWorkError.setVisibility(View.GONE);
            } else {
                adapter.addData(list);
                refreshMenFollow.finishLoadMore();
            }
        } else {
            // The notice is set only while it is hidden, but the spinners below are closed either
            // way.
            if (tvNetWorkError.getVisibility() == View.GONE) {
                adapter.getData().clear();
                adapter.setNewData(null);
                rcMeFans.removeAllViews();
                adapter.notifyDataSetChanged();
                tvNetWorkError.setVisibility(View.VISIBLE);
                tvNetWorkError.setText("还没有粉丝");
            }
            refreshMenFollow.finishRefresh();
            refreshMenFollow.finishLoadMore();
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            // ++pageIndex advances the field before the call, so 1 becomes 2 and page 2 is
            // requested.
            loadFans(++pageIndex);
        } else {
            refreshMenFollow.finishLoadMore();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        LogUtil.log("*****下拉刷新*****");
        tvNetWorkError.setVisibility(View.GONE);
        // The assignment resets the field to 1 and passes 1, so the reply replaces the list.
        loadFans(pageIndex = 1);
    }
}
