/*
 * Shows a paged list of notices with pull-to-refresh, load-more and swipe-to-delete. setupViews
 * creates the static noticeHandler, title bar and refresh header and footer, and loadData then
 * builds the list, adapter and swipe menu and requests page 1. Later pages come from onLoadMore
 * and onRefresh, and NoticeHandler.handleMessage applies each reply on the main thread by changing
 * the activity's pageIndex, maxPage, noticeList and views. Replies are always appended, so the
 * list only starts fresh through onRefresh, which clears it first.
 */
package com.dornenex.nutritionscale.business.community;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.adapter.CommunityNoticeAdapter;
import com.dornenex.nutritionscale.business.community.communityfragment.base.CommunityBaseActivity;
import com.dornenex.nutritionscale.constants.Constant;
import com.dornenex.nutritionscale.entity.MessageCenterNoticeResponseSuccess;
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
import unnamed.MessageItem;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import unnamed.SwipeMenuSetup;
import unnamed.TitleBar;
import unnamed.ToastUtils;

/*
 * 通知界面
 * */
public class CommunityNoticeActivity extends CommunityBaseActivity implements OnLoadMoreListener, OnRefreshListener {
    /**
     * Filled by CommunityNoticeActivity$$ViewBinder.bind and set back to null by its unbind; the
     * handler tests tvNetWorkError for null to drop replies that arrive after unbind.
     */
    @Bind(R.id.recy_Notice)
    SwipeRecyclerView recyNotice;
    @Bind(R.id.refreshFoodData)
    SmartRefreshLayout refresh;
    @Bind(R.id.tvNetWork_error)
    TextView tvNetWorkError;

    /**
     * Created in loadData and shared with noticeAdapter; the handler appends to it and onRefresh
     * clears it in place.
     */
    private List<MessageCenterNoticeResponseSuccess.ObjBean.ListBean> noticeList;
    private CommunityNoticeAdapter noticeAdapter;
    private int pageSize = 10;
    private int pageIndex = 1;
    /**
     * Ceiling of total over pageSize from the latest reply; it stays 0 until the first reply
     * arrives.
     */
    private int maxPage;
    private ClassicsHeader refreshHeader;

    /**
     * Static, replaced by each new instance in setupViews, and passed as the callback to every
     * request made here.
     */
    static NoticeHandler noticeHandler;



    @Override
    public int getLayoutId() {
        return R.layout.community_notice_activity;
    }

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

    private void setupViews() {
        // loadData's first request passes noticeHandler, so it has to be assigned before that
        // call.
        noticeHandler = new NoticeHandler(this);

        TitleBar tb = new TitleBar(this);
        tb.setTitle("通知");
        tb.setLeftIcon(R.mipmap.back_writ);
        tb.setRightText("");
        tb.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tb.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        refresh.setRefreshHeader(new ClassicsHeader(this));
        ClassicsFooter footer = new ClassicsFooter(this);
        footer.setDrawableSize(20);
        refresh.setRefreshFooter(footer);
        refreshHeader = (ClassicsHeader) refresh.getRefreshHeader();
        // Gives the refresh header a timestamp pattern in the China locale.
        refreshHeader.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));
    }

    /**
     * @param noticeIds 需要删除的通知
     * @param positions 被删除项目的角标
     */
    private void requestNotice(List<? extends MessageItem> noticeIds, List<Integer> positions) {
        // Sends the adapter's whole data and the positions to delete with type "0"; the reply goes
        // to noticeHandler.
        CommunityApi.deleteMessages(ApiUrls.MESSAGE_DELETE, payPreferences.getUserId(), "0", noticeIds, positions, noticeHandler);
    }

    /**
     * Receives CommunityApi replies by msg.what and applies them to the activity it refers to.
     */
    public static class NoticeHandler extends Handler {
        WeakReference<CommunityNoticeActivity> activityRef;

        public NoticeHandler(CommunityNoticeActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            CommunityNoticeActivity activity = activityRef.get();
            if (activity != null && !activity.isFinishing()) {
                switch (msg.what) {
                    case Constant.RESPONSE_ERROR:
                        if (activity.tvNetWorkError == null) return;
                        // pageIndex 1 means a first-page request, so the header is ended;
                        // otherwise the footer is.
                        if (activity.pageIndex == 1)
                            activity.refresh.finishRefresh();
                        else
                            activity.refresh.finishLoadMore();
                        // The error text appears only when page 1 fails while it is hidden; a
                        // failed later page keeps the shown list and rolls back pageIndex.
                        if (activity.tvNetWorkError.getVisibility() == View.GONE && activity.pageIndex == 1) {
                            activity.tvNetWorkError.setVisibility(View.VISIBLE);
                            activity.tvNetWorkError.setText("网络异常或连接服务器失败");
                        }
                        if (activity.pageIndex > 1)
                            activity.pageIndex--;
                        break;
                    // Ends the spinner and shows "暂无最新通知" for page 1 like an error, but leaves
                    // pageIndex unchanged.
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
                        break;
                    case 97:
                        Bundle data = msg.getData();
                        String tipMsg = data.getString("tips");
                        // Shows the string stored under "tips" in the message bundle as a toast.
                        ToastUtils.show(activity.context, tipMsg);
                        break;
                    case 41:
                        if (activity.tvNetWorkError == null) return;
                        // what 41 carries the parsed reply in msg.obj; a null reply ends handling
                        // with no spinner finished.
                        MessageCenterNoticeResponseSuccess messageCenterFansResponseSuccess = (MessageCenterNoticeResponseSuccess) msg.obj;
                        if (messageCenterFansResponseSuccess == null) return;
                        int num = messageCenterFansResponseSuccess.getObj().getTotal();
                        // Example: total 25 with page size 10 gives 25 / 10 + 1 = 3; total 30
                        // gives exactly 3; total 0 gives 0.
                        activity.maxPage = num % activity.pageSize == 0 ? num / activity.pageSize : num / activity.pageSize + 1;

                        List<MessageCenterNoticeResponseSuccess.ObjBean.ListBean> ll = messageCenterFansResponseSuccess.getObj().getList();
                        // The page is always appended, page 1 included; a null or empty page
                        // changes nothing here, not even the spinners.
                        if (ll != null && ll.size() > 0) {
                            activity.noticeList.addAll(ll);
                            activity.noticeAdapter.notifyDataSetChanged();
                            if (activity.noticeList.size() > 0) {
                                activity.refresh.finishRefresh();
                                activity.refresh.finishLoadMore();
                                activity.tvNetWorkError.setVisibility(View.GONE);
                            } else {
                                if (activity.tvNetWorkError.getVisibility() == View.GONE) {
                                    activity.tvNetWorkError.setVisibility(View.VISIBLE);
                                    activity.tvNetWorkError.setText("暂无最新通知");
                                }
                                activity.refresh.finishRefresh();
                                activity.refresh.finishLoadMore();
                            }
                        }
                        break;
                    case 96:
                        activity.noticeAdapter.notifyDataSetChanged();
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Builds the list, adapter, vertical layout manager and swipe menu before the first request,
     * so the reply always finds noticeList and noticeAdapter present.
     */
    private void loadData() {
        noticeList = new ArrayList<>();
        noticeAdapter = new CommunityNoticeAdapter(noticeList);
        recyNotice.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        SwipeMenuSetup.setupSwipeMenu(recyNotice, new SwipeMenuSetup.SwipeItemDeleteListener() {
            @Override
            public void onItemDelete(int position) {
                List<Integer> positions = new ArrayList<>();
                positions.add(position);
                requestNotice(noticeAdapter.getData(), positions);
            }
        });

        recyNotice.setAdapter(noticeAdapter);
        // pageIndex is still 1 here, so this requests the first page.
        requestPage(pageIndex, pageSize);
    }

    /**
     * 设置刷新和加载更多监听
     */
    private void setRefreshListeners() {
        refresh.setOnLoadMoreListener(this);
        refresh.setOnRefreshListener(this);
    }

    private void requestPage(int page, int num) {
        CommunityApi.getMessageNotices(ApiUrls.MESSAGE_LIST, payPreferences.getUserId(), page + "", num + "", "0", noticeHandler);
    }


    @Override
    public void onResume() {
        super.onResume();
        BadgeUtils.clearBadge(0, context);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Emptying the list before requesting page 1 is what keeps the appending handler from
        // duplicating rows.
        noticeList.clear();
        noticeAdapter.notifyDataSetChanged();
        pageIndex = 1;
        requestPage(1, pageSize);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Past maxPage, pageIndex is not stepped back; with maxPage 2, page 2 is requested, then 3
        // and 4 send nothing, until onRefresh resets it to 1.
        pageIndex++;
        if (pageIndex <= maxPage) {
            requestPage(pageIndex, pageSize);
        } else {
            refreshLayout.finishLoadMore();
        }
    }
}
