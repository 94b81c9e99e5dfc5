/*
 * Shows a paged list of the accounts a user follows, with pull-to-refresh and load-more. A refresh
 * or load-more sends a request through CommunityApi with the current page number and size. The
 * reply comes back as a Message to PreviewHandler, which clears the loading flags, settles the
 * refresh layout and passes the list to loadUserFocusList. That method replaces the adapter's data
 * for page 1, appends later pages, or shows an empty-state text. pageNo, isFirst and
 * isBannerLoading are shared between the request methods and the handler, and the failure paths
 * roll pageNo back so a failed page is asked for again.
 */
package com.dornenex.nutritionscale.ui.community;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.adapter.CommunityMeFollowAdapter;
import com.dornenex.nutritionscale.base.BaseActivity;
import com.dornenex.nutritionscale.constants.CommonData;
import com.dornenex.nutritionscale.entity.GetUserFollowResponseSuccess;
import com.dornenex.nutritionscale.nettask.CommunityApi;
import com.dornenex.nutritionscale.utils.LogUtil;
import com.dornenex.nutritionscale.utils.NetworkUtil;
import com.dornenex.nutritionscale.utils.TitleBuilder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class CommunityMeFollowActivity extends BaseActivity implements OnRefreshListener,
        OnLoadMoreListener {
    @Bind(R.id.title_middle_textview)
    TextView titleMiddleTextview;
    @Bind(R.id.rc_Followee)
    RecyclerView rcFollowee;
    @Bind(R.id.refresh_men_followee)
    SmartRefreshLayout refreshMenFollow;
    @Bind(R.id.tvNetWork_error)
    TextView tvNetWorkError;
    private CommunityMeFollowAdapter mAdapter;
    private long userId;
    private String userAccount = "", loginAccount = "";
    private int attentionPosition = -1;
    private ClassicsHeader mClassicsHeader;
    private int pageSize = 10;
    /**
     * One-based page counter: onRefresh resets it to 1, onLoadMore raises it before sending, and a
     * failed or excepted reply lowers it again while it is above 1.
     */
    private int pageNo = 1;
    /**
     * True until a refresh returns a non-empty list; while it is true, an empty reply is shown as
     * the empty state instead of only ending the load-more.
     */
    private boolean isFirst = true;
    /**
     * Set while a load-more request is in flight so that another load-more is ended at once
     * instead of sending a second request; every handled reply clears it.
     */
    private boolean isBannerLoading;    //banner
    private boolean isClockInLoading;
    /**
     * Each instance has its own handler, created in init() and bound to this activity, and a
     * request keeps the handler it was given when it was sent.
     */
    private PreviewHandler handler;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_community_me_followee;
    }

    @Override
    protected void findViews() {
        ButterKnife.bind(this);
    }

    @Override
    protected void init() {
        // Created before autoRefresh below so the request started by the first refresh has a
        // handler to reply to.
        handler = new PreviewHandler(CommunityMeFollowActivity.this);
        // Headers--关注
        refreshMenFollow.setRefreshHeader(new ClassicsHeader(CommunityMeFollowActivity.this));
        refreshMenFollow.setRefreshFooter(new ClassicsFooter(this).setDrawableSize(20));
        refreshMenFollow.setOnRefreshListener(this);
        refreshMenFollow.setOnLoadMoreListener(this);
        // autoRefresh runs the refresh animation and calls onRefresh, which loads page 1 without
        // the user pulling.
        refreshMenFollow.autoRefresh();
        // The header set above is read back as ClassicsHeader to give its last-updated label a
        // month-day hour:minute format in the China locale.
        mClassicsHeader = (ClassicsHeader) refreshMenFollow.getRefreshHeader();
        mClassicsHeader.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));
        // Content
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rcFollowee.setLayoutManager(manager);
        //添加Android自带的分割线
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        //设置分割样式
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.custom_divider);
        itemDecoration.setDrawable(drawable);
        rcFollowee.addItemDecoration(itemDecoration);

        // The starting intent must carry extras; a missing userId reads as 0 and a missing
        // userAccount as null.
        userId = getIntent().getExtras().getLong("userId");
        userAccount = getIntent().getExtras().getString("userAccount");
        loginAccount = settingManager.getPhoneNumber();

        TitleBuilder titleBuilder = new TitleBuilder(this).setLeftImageRes(R.mipmap.back_writ).
                setLeftTextOrImageListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        // The long userId is turned into a string to compare with the main uid from settings; a
        // match shows the own-list title, anything else the other-user title.
        if ((userId + "").equals(settingManager.getMainUid())) {
            titleBuilder.setMiddleTitleText(getString(R.string.my_focus_on));    //我的关注
        } else {
            titleBuilder.setMiddleTitleText(getString(R.string.ta_de_focus_on));    //TA的关注
        }
    }

    @Override
    protected void setListeners() {
        refreshMenFollow.setOnRefreshListener(this);
        refreshMenFollow.setOnLoadMoreListener(this);

        // loadUserFocusList reads mAdapter, so it must already exist when the first reply is
        // handled.
        mAdapter = new CommunityMeFollowAdapter();
        rcFollowee.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(CommunityMeFollowActivity.this, DynamicActivity.class);
                // The tapped row's data is read from the adapter by position, and its user id and
                // name go to DynamicActivity as the extras uid and userName.
                intent.putExtra("uid", mAdapter.getData().get(position).getUserInfoId());
                intent.putExtra("userName", mAdapter.getData().get(position).getUserName());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    private void follow(String account, String tagetAccount) {
        //关注
        CommunityApi.follow(CommonData.COMMUNITY_ATTENTION, account, tagetAccount, settingManager.getUid(), settingManager.getToken(), handler);
    }

    /**
     * Applies one page of followed users. A null or empty list on the first load clears the
     * adapter and the RecyclerView, shows the no-follows text and turns auto load-more off, but
     * only if that text is hidden, so a repeated empty reply changes nothing. Once data has been
     * seen, an empty page just ends the load-more. A non-empty list sets isFirst false; page 1
     * replaces the data, lets the footer load again and hides the text, while later pages are
     * appended and only end the load-more.
     */
    private void loadUserFocusList(List<GetUserFollowResponseSuccess.ObjBean.ListBean> mListData) {
        {
            if (mListData == null || mListData.size() <= 0){
                if (isFirst) {
                    if (tvNetWorkError.getVisibility() == View.GONE) {
                        mAdapter.getData().clear();
                        mAdapter.setNewData(null);
                        rcFollowee.removeAllViews();
                        mAdapter.notifyDataSetChanged();  //需要调用才能清楚RecyclerView
                        tvNetWorkError.setVisibility(View.VISIBLE);
                        tvNetWorkError.setText("还没有关注的人");
                        refreshMenFollow.setEnableAutoLoadMore(false);
                    }
                }else {
                    refreshMenFollow.finishLoadMore();
                }
            }else {
                isFirst = false;
                if (pageNo == 1) {
                    mAdapter.setNewData(mListData);
                    refreshMenFollow.finishRefresh();
                    // Clearing the no-more-data state lets the footer load further pages again
                    // after a refresh.
                    refreshMenFollow.setNoMoreData(false);
                    tvNetWorkError.setVisibility(View.GONE);
                } else {
                    mAdapter.addData(mListData);
                    refreshMenFollow.finishLoadMore();
                }
            }

        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // While a load-more reply is pending, this call is ended at once; without it, two pulls
        // would raise pageNo twice, e.g. from 2 to 4, before either reply came back, and page 3
        // would be skipped.
        if (isBannerLoading) {
            refreshMenFollow.finishLoadMore();
            return;
        }
        // Offline, nothing is sent and pageNo stays unchanged, so the next load-more asks for the
        // same page.
        if (NetworkUtil.isConnectNet(CommunityMeFollowActivity.this)) {
            isBannerLoading = true;
            isClockInLoading = true;
            pageNo++;
            CommunityApi.getUserFollow(CommonData.GET_COMMUNITY_PERSONAL_DATA, userId + "", settingManager.getUid(), pageNo + "", pageSize + "", "2", handler);
        } else {
            refreshMenFollow.finishLoadMore();
            isBannerLoading = false;
            isClockInLoading = false;
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        LogUtil.e("*****下拉刷新*****");
        // Resetting isFirst lets an empty page 1 show the empty state again even after earlier
        // loads had data; the text is hidden first because loadUserFocusList only fills it in
        // while it is hidden.
        isFirst = true;
        tvNetWorkError.setVisibility(View.GONE);
        pageNo = 1;
        CommunityApi.getUserFollow(CommonData.GET_COMMUNITY_PERSONAL_DATA, userId + "", settingManager.getUid(), pageNo + "", pageSize + "", "2", handler);
    }

    //PreviewHandler继承Handler
    private static class PreviewHandler extends Handler {
        //持有弱引用CommunityMeFollowActivity,GC回收时会被回收掉.
        private WeakReference<CommunityMeFollowActivity> ref;

        PreviewHandler(CommunityMeFollowActivity activity) {
            ref = new WeakReference<CommunityMeFollowActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Replies that arrive after the activity has been collected, or while it is finishing,
            // are dropped without touching any view.
            final CommunityMeFollowActivity activity = ref.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }

            // The handler reads 56 as the returned list, 101 as a failed query and -1 as a request
            // exception.
            switch (msg.what) {
                // msg.obj is cast straight to the row list. Both loading flags are cleared before
                // the view check so the next load-more is accepted even if that check returns
                // early.
                case 56:  //查询我关注的人
                    activity.isBannerLoading = false;
                    activity.isClockInLoading = false;
                    // A null refreshMenFollow means the views have been unbound; the flags are
                    // already cleared, but nothing on screen is touched.
                    if (activity.refreshMenFollow == null)
                        return;
                    activity.refreshMenFollow.finishRefresh();
                    activity.dismissLoading();
                    List<GetUserFollowResponseSuccess.ObjBean.ListBean>
                            mListData = (List<GetUserFollowResponseSuccess.ObjBean.ListBean>) msg.obj;
                    LogUtil.e("*****mListData-->" + mListData);
                    activity.loadUserFocusList(mListData);
                    break;
                case 101:  //查询我关注的人 失败
                    activity.isBannerLoading = false;
                    activity.isClockInLoading = false;
                    // Undoes the increment made by onLoadMore, e.g. a failed request for page 3
                    // leaves pageNo at 2 so the next load-more asks for page 3 again; page 1 is
                    // not lowered.
                    if (activity.pageNo > 1)
                        activity.pageNo--;
                    if (activity.refreshMenFollow == null)
                        return;
                    activity.refreshMenFollow.finishRefresh();
                    activity.refreshMenFollow.finishLoadMore();
                    activity.dismissLoading();
                    // The message is set only while the text is hidden, so an already visible
                    // message is left as it is.
                    if (activity.tvNetWorkError.getVisibility() == View.GONE) {
                        activity.tvNetWorkError.setVisibility(View.VISIBLE);
                        activity.tvNetWorkError.setText("还没有关注的人");
                    }
                    break;
                // Handled like 101 apart from the text, which reports an access error or no
                // followed users.
                case -1: //请求异常
                    activity.isBannerLoading = false;
                    activity.isClockInLoading = false;
                    if (activity.pageNo > 1)
                        activity.pageNo--;
                    if (activity.refreshMenFollow == null)
                        return;
                    activity.refreshMenFollow.finishRefresh();
                    activity.refreshMenFollow.finishLoadMore();
                    activity.dismissLoading();
                    if (activity.tvNetWorkError.getVisibility() == View.GONE) {
                        activity.tvNetWorkError.setVisibility(View.VISIBLE);
                    activity.tvNetWorkError.setText("访问异常或暂无关注的人");
                    }
                    break;
            }
        }
    }

}
