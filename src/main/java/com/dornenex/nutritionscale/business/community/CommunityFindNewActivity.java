/*
 * Shows the latest check-in posts in a two-column grid with pull-to-refresh and load-more paging.
 * Setup runs through the base activity's initViews, initData and initListener hooks. initView
 * creates the static handler and the refresh header and footer. setupRecycler builds the adapter
 * over punchList and requests page 1. bindRefreshListeners attaches this activity as the refresh
 * and load-more listener. CommunityApi answers through FindNewHandler, which appends each page to
 * punchList, records totalPage and closes the refresh or load-more spinner. Because initView
 * creates the handler, it must run before setupRecycler passes that handler to loadPunches.
 */
package com.dornenex.nutritionscale.business.community;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.adapter.FindNewActivityAdapter;
import com.dornenex.nutritionscale.adapter.ToppunchAdapter;
import com.dornenex.nutritionscale.business.community.communityfragment.base.CommunityBaseActivity;
import com.dornenex.nutritionscale.constants.Constant;
import com.dornenex.nutritionscale.entity.TheLatestPunch;
import com.dornenex.nutritionscale.entity.TopPunch;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.ApiUrls;
import unnamed.CommunityApi;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import unnamed.LogUtils;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import unnamed.DateUtils;
import unnamed.TitleBar;
import unnamed.UserPrefs;

public class CommunityFindNewActivity extends CommunityBaseActivity implements FindNewActivityAdapter.OnItemClickListener, OnRefreshListener, OnLoadMoreListener {

    @Bind(R.id.recycler_zuixidaka)
    public RecyclerView recyclerZuixidaka;
    @Bind(R.id.refreshFoodData)
    public SmartRefreshLayout refresh;
    /**
     * Kept so the time format can be set on the header instance that initView installs.
     */
    public ClassicsHeader header;
    /**
     * Static, so each new activity instance replaces it; the handler holds the activity only
     * through a WeakReference, so a pending reply does not keep a closed activity alive through
     * it.
     */
    public static FindNewHandler handler;
    /**
     * This is a 1-based page index. onRefresh resets it to 1 and onLoadMore advances it; a failed
     * load-more gives it back.
     */
    public int pageNo = 1;
    /**
     * Rows requested per page; it is sent to the server as a decimal string.
     */
    public int pageSize = 10;
    public UserPrefs helper;
    /**
     * Rows of the last reply received by the handler; they are copied into punchList.
     */
    public List<TheLatestPunch.ContentBean.ResultsBean> results;
    /**
     * All rows shown so far. The adapter holds this same list, so it must be cleared and refilled
     * in place rather than replaced.
     */
    public List<TheLatestPunch.ContentBean.ResultsBean> punchList;
    public ToppunchAdapter adapter;
    /**
     * Page count from the last reply; onLoadMore stops asking once pageNo passes it. It is 0 until
     * the first reply arrives, so a load-more before then only closes the footer.
     */
    public int totalPage;

    @Override
    public int getLayoutId() {
        return R.layout.findnewactivity;
    }

    @Override
    public void initViews() {
        initView();
    }

    @Override
    public void initData() {
        //加载最新打卡
        setupRecycler();
    }

    @Override
    public void initListener() {
        bindRefreshListeners();
    }

    public void initView() {
        handler = new FindNewHandler(this);
         // 头部样式
        refresh.setRefreshHeader(new ClassicsHeader(this ));
         // 底部样式
        ClassicsFooter classicsFooter = new ClassicsFooter(this);
        classicsFooter.setDrawableSize(20);
        refresh.setRefreshFooter(classicsFooter);
         // 更新于
        header = (ClassicsHeader) refresh.getRefreshHeader();
        // Locale.CHINA keeps the month-day hour:minute text the same whatever the device locale
        // is.
        header.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));
        TitleBar titleBar = new TitleBar(this);
        titleBar.setLeftIcon(R.mipmap.back_writ);
        titleBar.setTitle("最新");
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommunityFindNewActivity.this.finish();
            }
        });
    }

    public final void setupRecycler() {
        // helper supplies the user id for every page request, so it must be set before loadPunches
        // runs.
        this.helper = UserPrefs.getInstance(this);
        this.punchList = new ArrayList<>();
        // The adapter and the activity share punchList, so later adds and clears appear after
        // notifyDataSetChanged.
        this.adapter = new ToppunchAdapter(punchList, getApplication());
        recyclerZuixidaka.setAdapter(adapter);
        // Two columns, vertical scrolling, not reversed.
        GridLayoutManager layoutManager = new GridLayoutManager(this,
                2, GridLayoutManager.VERTICAL, false);
        recyclerZuixidaka.setLayoutManager(layoutManager);
        // Requests page 1, since pageNo still has its initial value here.
        loadPunches(pageNo, pageSize);
    }

    public final void bindRefreshListeners() {
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);
    }

    public final void loadPunches(int page, int pageSize) {
        // Page and size are sent as strings; the reply arrives later as a message to handler, not
        // as a return value.
        CommunityApi.getLatestPunch(ApiUrls.LATEST_PUNCH, "" + page, "" + pageSize, helper.getUserId(), handler);
    }

    @Override
    public void onItemClick(View view, TopPunch.ContentBean.ResultsBean results) {
        // Opens the label page for the tapped item; CommunityHotLabelsActivity reads this "uid"
        // extra with getInt.
        Intent intent = new Intent(CommunityFindNewActivity.this, CommunityHotLabelsActivity.class);
        intent.putExtra("uid", results.getUid());
        startActivity(intent);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // pageNo advances before the check. With totalPage 3 and pageNo 3, pageNo becomes 4, fails
        // the check, and only the footer is closed.
        pageNo++;
        if (pageNo <= totalPage) {
            loadPunches(pageNo, pageSize);
        } else {
            refresh.finishLoadMore();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // The shown rows are cleared first because the handler only appends; without this, page 1
        // would be added after the old rows.
        punchList.clear();
        adapter.notifyDataSetChanged();
        pageNo = 1;
        loadPunches(pageNo, pageSize);
    }

    public static class FindNewHandler extends Handler {
        public WeakReference<CommunityFindNewActivity> activityRef;

        public FindNewHandler(CommunityFindNewActivity community) {
            activityRef = new WeakReference<>(community);
        }

        @Override
        public void handleMessage(Message msg) {
            // The activity may already be gone or finishing when the reply comes; in both cases
            // the message is dropped.
            CommunityFindNewActivity activity = activityRef.get();
            if (activity != null && !activity.isFinishing()) {
                switch (msg.what) {
                    case 0x12:
                        // refresh is null once the views are unbound, so the reply is ignored.
                        if (activity.refresh == null) return;
                        // Both spinners are closed because the same message answers either a
                        // refresh or a load-more.
                        activity.refresh.finishLoadMore();
                        activity.refresh.finishRefresh();
                        TheLatestPunch.ContentBean entity = (TheLatestPunch.ContentBean) msg.obj;
                        // totalPage is overwritten on every reply, so it follows the server's
                        // latest count.
                        activity.totalPage = entity.getTotalPage();
                        activity.results = entity.getResults();
                        // An empty or missing page adds nothing and leaves the grid untouched.
                        if (activity.results != null && activity.results.size() > 0) {
                            for (int i = 0; i < activity.results.size(); i++) {
                                // Rows are appended, not replaced, so pages accumulate; onRefresh
                                // clears the list first when starting over.
                                activity.punchList.add(activity.results.get(i));
                                //安卓时间戳转化标准时间
                                LogUtils.log("***timeStamp**" + activity.results.get(i).getCreateTime()
                                        + "**日期**" + DateUtils.formatTimestamp(activity.results.get(i).getCreateTime(), DateUtils.DATE_TIME));
                            }
                            // One notification covers the whole page after all of its rows are
                            // added.
                            activity.adapter.notifyDataSetChanged();
                        }
                        break;
                    // A bad status (0) or a failed request ends a running refresh or load-more too,
                    // and a failed load-more (past page 1) gives its page back.
                    case 0:
                    case Constant.RESPONSE_ERROR:
                        if (activity.refresh == null) return;
                        activity.refresh.finishLoadMore();
                        activity.refresh.finishRefresh();
                        // pageNo never drops below 1, so a failed first load or refresh leaves it
                        // at 1.
                        if (activity.pageNo > 1) {
                            activity.pageNo--;
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
