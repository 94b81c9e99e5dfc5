/*
 * Shows a paged list of the people a given user follows, with pull-to-refresh for page 1 and
 * load-more for later pages. initData creates the FollowHandler and starts an automatic refresh.
 * onRefresh and onLoadMore send requests through CommunityApi with followHandler as the reply
 * target, and FollowHandler turns each reply message into list updates or an empty or error
 * notice. pageIndex, loadingMore and noDataYet are shared between the request methods and the
 * handler. They decide whether a page replaces or extends the list, whether a failed page is
 * undone, and which notice is shown.
 */
package com.dornenex.nutritionscale.business.community;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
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
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.adapter.CommunityMeFollowAdapter;
import com.dornenex.nutritionscale.base.BaseActivity;
import com.dornenex.nutritionscale.entity.GetUserFollowResponseSuccess;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import unnamed.ApiUrls;
import unnamed.CommunityApi;
import unnamed.LogUtil;
import unnamed.NetworkUtils;
import unnamed.TitleBar;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

@SuppressWarnings("ConstantConditions")
public class CommunityMeFollowActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    /**
     * Filled by ButterKnife.bind through the generated ViewBinder, and null before binding and
     * after unbind; the handler checks refreshMenFollow for null for that reason.
     */
    @Bind(R.id.rc_Followee)
    public RecyclerView rcFollowee;
    @Bind(R.id.refresh_men_followee)
    public SmartRefreshLayout refreshMenFollow;

    @Bind(R.id.tvNetWork_error)
    public TextView tvNetWorkError;
    @Bind(R.id.title_middle_textview)
    public TextView titleMiddleTextview;

    //关注
    public CommunityMeFollowAdapter adapter;
    public String userAccount = "";
    public String loginAccount = "";
    public long userId;//当前页面用户id
    //关注上拉加载更多=====================================================
    public int pageSize = 10;//每页显示的个数
    /**
     * One-based page last requested: onRefresh resets it to 1 and onLoadMore increments it before
     * sending.
     */
    public int pageIndex = 1;//当前分页的页数
    /**
     * The ClassicsHeader set in initData, kept so its update-time format can be set.
     */
    public ClassicsHeader header;
    /**
     * Made in initData for this screen, so its requests come back to this instance.
     */
    public FollowHandler followHandler;
    /**
     * msg.what values that FollowHandler dispatches on: a page of results, a failure, and an empty
     * result.
     */
    private static final int MSG_TOTAL_ERROR = -1;
    private static final int MSG_FOLLOW_RANK = 0X38;//关注列表
    private static final int MSG_FOLLOW_NO_DATA = 0X65;//没有数据

    //本轮刷新后是否还没有拿到任何数据
    public boolean noDataYet = true;

    /**
     * Applies request results to the activity on the handler's thread. It holds the activity only
     * through a WeakReference, so a queued reply does not keep a closed screen in memory.
     */
    public static class FollowHandler extends Handler {
        public WeakReference<CommunityMeFollowActivity> activityRef;

        public FollowHandler(CommunityMeFollowActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            CommunityMeFollowActivity activity = activityRef.get();
            // Replies that arrive after the screen is gone or finishing are dropped without
            // touching any view.
            if (activity == null || activity.isFinishing()) {
                return;
            }
            switch (msg.what) {
                // msg.obj must be the page's list of follow entries, since the cast is unchecked.
                // Both flags are cleared before the null check, so the next load-more is not
                // blocked even when the views are unbound.
                case MSG_FOLLOW_RANK:
                    activity.loadingMore = false;
                    activity.refreshing = false;
                    if (activity.refreshMenFollow == null)
                        return;
                    activity.refreshMenFollow.finishRefresh();
                    activity.dismissLoadingDialog();
                    List<GetUserFollowResponseSuccess.ObjBean.ListBean> mListData = (List<GetUserFollowResponseSuccess.ObjBean.ListBean>) msg.obj;
                    LogUtil.log("*****mListData-->" + mListData);
                    activity.showFollowList(mListData);
                    break;
                case MSG_TOTAL_ERROR:
                    // A failed load-more rolls pageIndex back, so the next pull asks for the same
                    // page again. For example, onLoadMore moved 2 to 3 and the error returns it to
                    // 2. A failed refresh leaves it at 1.
                    if (activity.loadingMore && activity.pageIndex > 1)
                        activity.pageIndex--;
                    activity.loadingMore = false;
                    activity.refreshing = false;

                    if (activity.refreshMenFollow == null)
                        return;
                    activity.refreshMenFollow.finishRefresh();
                    activity.refreshMenFollow.finishLoadMore();
                    activity.dismissLoadingDialog();
                    // The notice is set only while it is hidden, so repeated failures do not
                    // rewrite text already showing; onRefresh hides it again.
                    if (activity.tvNetWorkError.getVisibility() == View.GONE) {
                        activity.tvNetWorkError.setVisibility(View.VISIBLE);
                        activity.tvNetWorkError.setText("访问异常或暂无关注的人");
                    }
                    break;
                case MSG_FOLLOW_NO_DATA:
                    // Same rollback and spinner handling as the failure case; only the notice text
                    // differs.
                    if (activity.loadingMore && activity.pageIndex > 1)
                        activity.pageIndex--;
                    activity.loadingMore = false;
                    activity.refreshing = false;

                    if (activity.refreshMenFollow == null)
                        return;
                    activity.refreshMenFollow.finishRefresh();
                    activity.refreshMenFollow.finishLoadMore();
                    activity.dismissLoadingDialog();
                    if (activity.tvNetWorkError.getVisibility() == View.GONE) {
                        activity.tvNetWorkError.setVisibility(View.VISIBLE);
                        activity.tvNetWorkError.setText("还没有关注的人");
                    }
                    break;
            }
        }
    }

    /**
     * loadingMore is true from onLoadMore's request until the handler's reply, and it blocks a
     * second load-more in between.
     */
    public boolean loadingMore;
    public boolean refreshing;

    @Override
    public int getLayoutId2() {
        return R.layout.activity_community_me_followee;
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);

    }

    @Override
    public void initEvents() {
        refreshMenFollow.setOnRefreshListener(this);
        refreshMenFollow.setOnLoadMoreListener(this);

        adapter = new CommunityMeFollowAdapter();
        rcFollowee.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(CommunityMeFollowActivity.this, DynamicActivity.class);
                // position indexes the adapter's current data, so the clicked row's user id and
                // name go to DynamicActivity as the extras 'uid' and 'userName'.
                intent.putExtra("uid", CommunityMeFollowActivity.this.adapter.getData().get(position).getUserInfoId());
                intent.putExtra("userName", CommunityMeFollowActivity.this.adapter.getData().get(position).getUserName());
                startActivity(intent);
            }
        });
    }

    @Override
    public void initData() {
        // Created before autoRefresh, so the refresh request it triggers already has a reply
        // target.
        followHandler = new FollowHandler(this);
        refreshMenFollow.setRefreshHeader(new ClassicsHeader(this));
        refreshMenFollow.setRefreshFooter(new ClassicsFooter(this).setDrawableSize(20f));
        refreshMenFollow.setOnRefreshListener(this);
        refreshMenFollow.setOnLoadMoreListener(this);
        refreshMenFollow.autoRefresh();
        // The cast holds because a ClassicsHeader was set as the header a few lines above.
        header = (ClassicsHeader) refreshMenFollow.getRefreshHeader();
        header.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rcFollowee.setLayoutManager(layoutManager);
        DividerItemDecoration decor = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        Drawable verticalDrawable = ContextCompat.getDrawable(this, R.drawable.custom_divider);
        decor.setDrawable(verticalDrawable);
        rcFollowee.addItemDecoration(decor);

        // The activity must be started with extras holding 'userId', the user whose follows are
        // listed; this can differ from the logged-in user.
        userId = getIntent().getExtras().getLong("userId"); //拿到当前 用户id
        userAccount = getIntent().getExtras().getString("userAccount"); //当前 用户账号
        loginAccount = settingManager.getLoginAccount();  //登录 用户账号

        final TitleBar bar = new TitleBar(this);
        bar.setLeftIcon(R.mipmap.back_writ);
        bar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommunityMeFollowActivity.this.finish();
            }
        });

        // userId is turned into a string to compare with the stored id. Equal means the logged-in
        // user's own list, and anything else means another user's list.
        if ((userId + "").equals(settingManager.getUserId())) {
            bar.setTitle(getString(R.string.my_focus_on));
        } else {
            bar.setTitle(getString(R.string.ta_de_focus_on));
        }
    }

    /**
     * Applies one page of results. A non-empty page clears noDataYet; on page 1 it replaces the
     * list, resets the no-more-data state and hides the notice, and on later pages it is appended.
     * An empty page shows the empty notice only if nothing has arrived since the last refresh;
     * otherwise it just closes the load-more footer.
     */
    public final void showFollowList(List<GetUserFollowResponseSuccess.ObjBean.ListBean> list) {
        if (list != null && list.size() > 0) {
            noDataYet = false;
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
            if (noDataYet) {
                // Clears the adapter and the recycler's child views before showing the notice, and
                // turns off automatic load-more for the empty list.
                if (tvNetWorkError.getVisibility() == View.GONE) {
                    adapter.getData().clear();
                    adapter.setNewData(null);
                    rcFollowee.removeAllViews();
                    adapter.notifyDataSetChanged();
                    tvNetWorkError.setVisibility(View.VISIBLE);
                    tvNetWorkError.setText("还没有关注的人");
                    refreshMenFollow.setEnableAutoLoadMore(false);
                }
            } else {
                refreshMenFollow.finishLoadMore();
            }
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Ignored while a previous load-more still waits for its reply; the footer is closed so it
        // does not keep spinning.
        if (!loadingMore) {
            if (NetworkUtils.isNetworkAvailable(this)) {
                loadingMore = true;
                // Incremented before the request, so 1 becomes 2 and page 2 is asked for; the
                // handler undoes this on a failure or an empty reply.
                pageIndex++;
                CommunityApi.getUserFollows(ApiUrls.BASE_URL + "api/community/people", userId + "", settingManager.getUserInfoId(), pageIndex + "", pageSize + "", "2", followHandler);
            } else {
                // Without a network, the page number is left unchanged and nothing is sent.
                refreshMenFollow.finishLoadMore();
                loadingMore = false;
            }
        } else {
            refreshMenFollow.finishLoadMore();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        LogUtil.log("*****下拉刷新*****");
        // Resetting noDataYet and hiding the notice lets showFollowList decide the empty state
        // afresh for page 1.
        noDataYet = true;
        tvNetWorkError.setVisibility(View.GONE);
        pageIndex = 1;
        CommunityApi.getUserFollows(ApiUrls.BASE_URL + "api/community/people", userId + "", settingManager.getUserInfoId(), pageIndex + "", pageSize + "", "2", followHandler);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }
}
