/*
 * Shows a paged list of follow messages with pull-to-refresh, load-more and swipe-to-delete.
 * setupViews builds the refresh header and footer, the list with its adapter over followList, the
 * swipe menu, the title bar and the item click. onResume resets to page 1 and requests it, and
 * onRefresh and onLoadMore request further pages, all through CommunityApi with the static
 * followHandler as callback. FollowHandler.handleMessage applies each reply on the main thread by
 * reading and changing the activity's pageIndex, maxPage, followList and views. onLoadMore depends
 * on the maxPage that the handler derives from the first reply.
 */
package com.dornenex.nutritionscale.business.community;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.adapter.CommunityNewestFollowAdapter;
import com.dornenex.nutritionscale.business.community.communityfragment.base.CommunityBaseActivity;
import com.dornenex.nutritionscale.constants.Constant;
import com.dornenex.nutritionscale.entity.MessageCenterFansResponseSuccess;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.ApiUrls;
import unnamed.BadgeUtils;
import unnamed.CommunityApi;
import org.greenrobot.eventbus.EventBus;
import unnamed.LogUtils;
import unnamed.MessageItem;
import unnamed.NamedText;
import unnamed.NetworkUtils;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import unnamed.SwipeMenuSetup;
import unnamed.TitleBar;
import unnamed.ToastUtils;

/**
 * 最新关注界面
 */

public class CommunityNewestFollowActivity extends CommunityBaseActivity implements OnRefreshListener, OnLoadMoreListener {

    /**
     * Filled by CommunityNewestFollowActivity$$ViewBinder.bind and set back to null by its unbind;
     * the handler tests tvNetWorkError for null so that replies arriving after unbind are dropped.
     */
    @Bind(R.id.recycler)
    SwipeRecyclerView recycler;
    @Bind(R.id.refreshFoodData)
    SmartRefreshLayout refresh;
    @Bind(R.id.tvNetWork_error)
    TextView tvNetWorkError;

    ClassicsHeader refreshHeader;

    //关注的群体列表数据
    private List<MessageCenterFansResponseSuccess.ObjBean.ListBean> followList;
    /**
     * The 1-based page most recently requested; the handler reads it to choose between finishing
     * the refresh header and the load-more footer, and steps it back when a later page fails.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Derived from the reply's total in the handler; it stays 0 until the first reply, so
     * onLoadMore sends no request before then.
     */
    private int maxPage;
    private BaseQuickAdapter adapter;
    /**
     * Static, so the newest activity instance replaces it in setupViews; it holds the activity
     * only weakly and is passed as the callback of every request made here.
     */
    static FollowHandler followHandler;



    @Override
    public void initView() {
        setupViews();
    }

    @Override
    public void initData() {
        loadData();
    }

    @Override
    public void initListener() {
        setRefreshListeners();
    }

    /**
     * Receives CommunityApi replies by msg.what and applies them to the activity it refers to.
     */
    public static class FollowHandler extends Handler {
        private WeakReference<CommunityNewestFollowActivity> activityRef;

        public FollowHandler(CommunityNewestFollowActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            CommunityNewestFollowActivity activity = activityRef.get();
            // A collected or finishing activity gets no updates, so a late reply touches no views.
            if (activity != null && !activity.isFinishing()) {
                switch (msg.what) {
                    case Constant.RESPONSE_ERROR:
                        if (activity.tvNetWorkError == null) return;
                        // pageIndex 1 means the request came from onResume or onRefresh, so the
                        // header spinner is ended; otherwise the load-more footer is.
                        if (activity.pageIndex == 1)
                            activity.refresh.finishRefresh();
                        else
                            activity.refresh.finishLoadMore();
                        // The error text is only set for a first-page failure while it is hidden,
                        // so a failed later page keeps the list already shown.
                        if (activity.tvNetWorkError.getVisibility() == View.GONE && activity.pageIndex == 1) {
                            activity.tvNetWorkError.setVisibility(View.VISIBLE);
                            activity.tvNetWorkError.setText("网络异常或连接服务器失败");
                        }
                        // Undoes the increment made in onLoadMore, so the next load-more asks for
                        // the same page again.
                        if (activity.pageIndex > 1)
                            activity.pageIndex--;
                        break;
                    // what 0 is handled like RESPONSE_ERROR, including the page rollback, but
                    // shows a different text.
                    case 0:
                        if (activity.tvNetWorkError == null) return;
                        if (activity.pageIndex == 1)
                            activity.refresh.finishRefresh();
                        else
                            activity.refresh.finishLoadMore();

                        if (activity.tvNetWorkError.getVisibility() == View.GONE && activity.pageIndex == 1) {
                            activity.tvNetWorkError.setVisibility(View.VISIBLE);
                            activity.tvNetWorkError.setText("暂无最新通知");
                        }
                        if (activity.pageIndex > 1)
                            activity.pageIndex--;
                        break;
                    // Shows the string stored under "tips" in the message bundle as a toast.
                    case 97:
                        Bundle data = msg.getData();
                        String tipMsg = data.getString("tips");
                        ToastUtils.show(activity.context, tipMsg);
                        break;
                    case 41:
                        if (activity.tvNetWorkError == null) return;
                        // what 41 carries the parsed reply in msg.obj; a null reply ends handling
                        // without finishing the spinner.
                        MessageCenterFansResponseSuccess messageCenterFansResponseSuccess = (MessageCenterFansResponseSuccess) msg.obj;
                        if (messageCenterFansResponseSuccess == null) return;
                        int num = messageCenterFansResponseSuccess.getObj().getTotal();
                        // Ceiling division of total by pageSize: total 25 gives 25 / 10 + 1 = 3
                        // pages, total 20 gives 2, total 0 gives 0.
                        activity.maxPage = num % activity.pageSize == 0 ? num / activity.pageSize : num / activity.pageSize + 1;
                        if (messageCenterFansResponseSuccess.getMsg() == 200) {
                            List<MessageCenterFansResponseSuccess.ObjBean.ListBean> data1 = messageCenterFansResponseSuccess.getObj().getList();
                            // Page 1 replaces the list instead of appending, so the reload done on
                            // every onResume does not duplicate entries.
                            if (activity.pageIndex == 1) {
                                activity.followList.clear();
                                activity.followList.addAll(data1);
                            } else
                                activity.followList.addAll(data1);
                            LogUtils.debug("CommunityNewestFollow:" + data1.size());
                            activity.adapter.notifyDataSetChanged();

                            // A successful but empty first page shows "还没有关注" in place of the
                            // list; both spinners are ended on either branch.
                            if (activity.followList.size() > 0) {
                                activity.refresh.finishLoadMore();
                                activity.refresh.finishRefresh();
                                activity.tvNetWorkError.setVisibility(View.GONE);
                            } else {
                                if (activity.tvNetWorkError.getVisibility() == View.GONE) {
                                    activity.tvNetWorkError.setVisibility(View.VISIBLE);
                                    activity.tvNetWorkError.setText("还没有关注");
                                }
                                activity.refresh.finishLoadMore();
                                activity.refresh.finishRefresh();
                            }
                        } else {
                            // A reply whose msg is not 200 changes no data but rolls back
                            // pageIndex like a failure.
                            activity.refresh.finishLoadMore();
                            activity.refresh.finishRefresh();
                            if (activity.pageIndex > 1)
                                activity.pageIndex--;
                        }
                        break;
                    case 96:
                        // what 96 only redraws the list from the adapter's current data, with no
                        // change to paging.
                        activity.adapter.notifyDataSetChanged();
                        break;
                    default:
                        break;
                }
            }
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.communitylist_new_follow;
    }

    /**
     * 当Activity被唤醒时
     */
    @Override
    public void onResume() {
        super.onResume();
        // Posts two sticky EventBus events, a NamedText and a plain String, which also reach
        // subscribers that register later.
        EventBus.getDefault().postSticky(new NamedText("2"));
        EventBus.getDefault().postSticky("1");
        // Reloads the first page on every resume. loadData is empty, so this is also the first
        // load of the screen.
        pageIndex = 1;
        requestPage(pageIndex, pageSize);
        BadgeUtils.clearBadge(3, context);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void setupViews() {
        // Created before any request, since requestPage passes followHandler as the callback.
        followHandler = new FollowHandler(this);
        refresh.setRefreshHeader(new ClassicsHeader(this));
        ClassicsFooter footer = new ClassicsFooter(this);
        footer.setDrawableSize(20);
        refresh.setRefreshFooter(footer);
        // Read back as a ClassicsHeader to set its time format; the cast holds because a
        // ClassicsHeader was set just above.
        refreshHeader = (ClassicsHeader) refresh.getRefreshHeader();
        refreshHeader.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        recycler.setLayoutManager(manager);
        recycler.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // This one list is handed to the adapter and then changed in place by the handler and
        // onRefresh, so it must not be reassigned or the adapter would show a stale list.
        followList = new ArrayList<>();
        adapter = new CommunityNewestFollowAdapter(followList);
        // A swipe delete sends the adapter's whole data plus the single swiped position to
        // deleteMessages; its reply comes back to followHandler.
        SwipeMenuSetup.setupSwipeMenu(recycler, new SwipeMenuSetup.SwipeItemDeleteListener() {
            @Override
            public void onItemDelete(int position) {
                List<Integer> positions = new ArrayList<>();
                positions.add(position);
                requestFollow(adapter.getData(), positions);
            }
        });
        recycler.setAdapter(adapter);

        TitleBar tb = new TitleBar(this);
        tb.setTitle("粉丝");
        tb.setLeftIcon(R.mipmap.back_writ);
        // The title bar's back icon closes the screen.
        tb.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A click reads uid and userName of the clicked row from the adapter data; an
                // out-of-range position or a failed cast is caught and printed, and the click is
                // then ignored.
                try {
                    //跳到用户界面
                    Intent intent = new Intent(CommunityNewestFollowActivity.this, DynamicActivity.class);
                    intent.putExtra("uid", ((CommunityNewestFollowAdapter) CommunityNewestFollowActivity.this.adapter).getData().get(position).getUid());
                    intent.putExtra("userName", ((CommunityNewestFollowAdapter) CommunityNewestFollowActivity.this.adapter).getData().get(position).getUserName());
                    CommunityNewestFollowActivity.this.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 设置刷新和加载更多监听
     */
    private void setRefreshListeners() {
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The list is emptied before the request, so it stays empty until the what 41 reply
        // refills page 1.
        followList.clear();
        adapter.notifyDataSetChanged();
        pageIndex = 1;
        requestPage(1, pageSize);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Without a network connection no page is requested and pageIndex is not touched.
        if (NetworkUtils.isConnected(CommunityNewestFollowActivity.this)) {
            // Incremented before the bound check. The page requested is the new pageIndex, e.g.
            // with maxPage 3 pages 2 and 3 are requested, and a fourth attempt sends no request
            // and steps pageIndex back.
            pageIndex++;
            if (pageIndex <= maxPage) {
                requestPage(pageIndex, pageSize);
            } else {
                pageIndex--;
                refresh.finishLoadMore();
            }
        } else {
            // Ends the footer at once as a failed load without marking that no more data exists.
            refreshLayout.finishLoadMore(0, false, false);
        }
    }

    /**
     * 请求关注列表
     *
     * @param page 加载第几页的数据
     * @param num  每页加载的数据条目数
     */
    private void requestPage(int page, int num) {
        // Sends page and page size as strings together with type "3"; the reply arrives at
        // followHandler.
        CommunityApi.getMessageFans(ApiUrls.MESSAGE_LIST, payPreferences.getUserId(), page + "", num + "", "3", followHandler);
    }

    /**
     * @param positions 将被删除的item 下表
     */
    private void requestFollow(List<? extends MessageItem> follows, List<Integer> positions) {
        CommunityApi.deleteMessages(ApiUrls.MESSAGE_DELETE, payPreferences.getUserId(), "3", follows, positions, followHandler);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void loadData() {

    }

}
