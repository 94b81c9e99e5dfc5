/*
 * Shows a paged list of comment messages for the main user, with pull-to-refresh, load-more,
 * swipe-to-delete, and opening DynamicActivity from an item. initView creates the static
 * CommentsHandler and the vertical list layout. initData builds the shared comments list, the
 * adapter over it, and the refresh header and footer. initListener attaches the refresh callbacks.
 * Each request goes through CommunityApi together with the handler. handleMessage then fills the
 * shared list, sets pageIndex and pageCount, and switches the message view between hidden and the
 * error or empty text. onResume restarts paging from page 1 every time the screen comes back.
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

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.adapter.CommentsListAdapter;
import com.dornenex.nutritionscale.business.community.communityfragment.base.CommunityBaseActivity;
import com.dornenex.nutritionscale.constants.Constant;
import com.dornenex.nutritionscale.entity.MessageCenterCommetResponseSuccess;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.internal.InternalClassics;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.ApiUrls;
import unnamed.BadgeUtils;
import unnamed.CommentItem;
import unnamed.CommunityApi;
import unnamed.NamedText;
import unnamed.SwipeMenuSetup;
import unnamed.TitleBar;
import unnamed.ToastUtils;
import unnamed.UserPrefs;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import org.greenrobot.eventbus.EventBus;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 评论列表
 */
public class CommunityCommentsListActivity extends CommunityBaseActivity implements OnRefreshListener, OnLoadMoreListener {

    /**
     * Filled by the generated view binder and nulled again on unbind.
     */
    @Bind(R.id.recycler)
    public SwipeRecyclerView recycler;
    @Bind(R.id.refreshFoodData)
    public SmartRefreshLayout refresh;
    /**
     * Serves as both the error view and the empty-state view. The handler makes it visible only
     * when it is currently GONE.
     */
    @Bind(R.id.tvNetWork_error)
    public TextView tvNetWorkError;

    /**
     * Created in initList and handed to the adapter, so it is only cleared and refilled after
     * that, never replaced.
     */
    public ArrayList<MessageCenterCommetResponseSuccess.ObjBean.ListBean> comments;
    public BaseQuickAdapter adapter;
    public UserPrefs userPrefs;

    public ClassicsHeader header;
    /**
     * Static, and replaced each time initTitleBar runs. Requests and the swipe delete pass this
     * instance to CommunityApi.
     */
    public static CommentsHandler handler;

    /**
     * Pages are numbered from 1. pageCount stays 0 until the first successful reply, so a
     * load-more before that is stepped straight back to page 1.
     */
    public int pageIndex = 1;
    public int pageCount;
    public int pageSize = 10;

    /**
     * 处理评论接口返回的消息
     */
    public static class CommentsHandler extends Handler {
        /**
         * Holds the activity weakly, so a message still waiting in the queue does not keep a
         * closed activity in memory.
         */
        public WeakReference<CommunityCommentsListActivity> activityRef;

        public CommentsHandler(CommunityCommentsListActivity activity) {
            activityRef = new WeakReference<CommunityCommentsListActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages that arrive after the activity has been collected, or while it is
            // finishing, are dropped.
            CommunityCommentsListActivity activity = activityRef.get();
            if (activity != null) {
                if (!activity.isFinishing()) {
                    switch (msg.what) {
                        // Stops the animation that matches the current page: refresh on page 1,
                        // load-more otherwise. The error text is shown only on page 1, so a failed
                        // later page keeps the rows already shown. The null check skips all of
                        // this once the views are unbound.
                        case Constant.RESPONSE_ERROR:
                            if (activity.tvNetWorkError != null) {
                                if (activity.pageIndex == 1) {
                                    activity.refresh.finishRefresh();
                                } else {
                                    activity.refresh.finishLoadMore();
                                }
                                if (activity.tvNetWorkError.getVisibility() == View.GONE && activity.pageIndex == 1) {
                                    activity.tvNetWorkError.setVisibility(View.VISIBLE);
                                    activity.tvNetWorkError.setText("网络异常或连接服务器失败");
                                }
                            }
                            break;
                        // Handled like the error case, but it shows a no-new-notifications text.
                        case 0:
                            if (activity.tvNetWorkError != null) {
                                if (activity.pageIndex == 1) {
                                    activity.refresh.finishRefresh();
                                } else {
                                    activity.refresh.finishLoadMore();
                                }
                                if (activity.tvNetWorkError.getVisibility() == View.GONE && activity.pageIndex == 1) {
                                    activity.tvNetWorkError.setVisibility(View.VISIBLE);
                                    activity.tvNetWorkError.setText("暂无最新通知");
                                }
                            }
                            break;
                        // Comment page reply. pageCount is the ceiling of total over pageSize: a
                        // total of 23 with pageSize 10 gives 23/10+1 = 3, and a total of 20 gives
                        // 2. pageCount is set even when msg is not 200, and in that case only the
                        // animations are stopped.
                        case 39:
                            MessageCenterCommetResponseSuccess commIndexRefressResponseSuccess = (MessageCenterCommetResponseSuccess) msg.obj;
                            if (commIndexRefressResponseSuccess == null) return;
                            int totalCount = commIndexRefressResponseSuccess.getObj().getTotal();
                            activity.pageCount = (totalCount % activity.pageSize == 0 ? totalCount / activity.pageSize : totalCount / activity.pageSize + 1);
                            if (commIndexRefressResponseSuccess.getMsg() == 200) {
                                List<MessageCenterCommetResponseSuccess.ObjBean.ListBean> list = commIndexRefressResponseSuccess.getObj().getList();
                                // The adapter was built on this same list, so it is cleared and
                                // refilled in place, never reassigned. The first page replaces the
                                // contents and later pages are appended to it.
                                if (activity.pageIndex == 1) {
                                    activity.comments.clear();
                                }
                                activity.comments.addAll(list);
                                activity.adapter.notifyDataSetChanged();
                                // A non-empty list hides the message view. An empty one shows the
                                // no-comments text only if the view was GONE, so an earlier error
                                // text already on screen is left unchanged.
                                if (activity.comments.size() > 0) {
                                    activity.refresh.finishLoadMore();
                                    activity.refresh.finishRefresh();
                                    activity.tvNetWorkError.setVisibility(View.GONE);
                                } else {
                                    if (activity.tvNetWorkError.getVisibility() == View.GONE) {
                                        activity.tvNetWorkError.setVisibility(View.VISIBLE);
                                        activity.tvNetWorkError.setText("还没有评论消息");
                                    }
                                    activity.refresh.finishLoadMore();
                                    activity.refresh.finishRefresh();
                                }
                            } else {
                                activity.refresh.finishLoadMore();
                                activity.refresh.finishRefresh();
                            }
                            break;
                        // Only redraws the list from the adapter's current data.
                        case 96:
                            activity.adapter.notifyDataSetChanged();
                            break;
                        // Shows the "tips" string from the message's data bundle as a toast.
                        case 97:
                            Bundle b = msg.getData();
                            String tip = b.getString("tips");
                            ToastUtils.show(activity.context, tip);
                            break;
                    }
                }
            }
        }
    }

    /**
     * 初始化列表布局与通用的标题栏
     */
    private void initTitleBar() {
        // Must exist before any request, because requestComments and sendCommentIds pass this
        // handler on.
        handler = new CommentsHandler(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(CommunityCommentsListActivity.this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(layoutManager);
        recycler.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // Builds the title bar with the title "评论" and a back icon. Pressing back closes the
        // activity.
        TitleBar titleBar = new TitleBar(this);
        titleBar.setTitle("评论");
        titleBar.setLeftIcon(R.mipmap.back_writ);
        titleBar.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @Override
    public void initView() {
        initTitleBar();
    }


    @Override
    public void initData() {
        initList();
    }

    @Override
    public void initListener() {
        setRefreshListeners();
    }

    /**
     * Sends a delete for the selected positions, together with the full list of messages, the main
     * user id and "1". The static handler is handed over with the request.
     */
    public final void sendCommentIds(List<? extends CommentItem> msgList, List<Integer> selectedIds) {
        CommunityApi.deleteMessages(ApiUrls.DELETE_MESSAGES, userPrefs.getMainUserId(),
                "1", msgList, selectedIds, handler);
    }

    public final void initList() {
        userPrefs = UserPrefs.getInstance(CommunityCommentsListActivity.this);
        comments = new ArrayList<MessageCenterCommetResponseSuccess.ObjBean.ListBean>();
        adapter = new CommentsListAdapter(R.layout.comments_list_rc_item, comments);
        // Each swipe delete sends one position in a one-element list, so swiping row 2 sends [2]
        // along with the adapter's full data.
        SwipeMenuSetup.setupSwipeMenu(recycler, new SwipeMenuSetup.SwipeItemDeleteListener() {
            @Override
            public void onItemDelete(int selectedIndex) {
                List<Integer> selectedIds = new ArrayList<>();
                selectedIds.add(selectedIndex);
                sendCommentIds(adapter.getData(), selectedIds);
            }
        });
        recycler.setAdapter(adapter);
        // The header is installed first and then read back, so the time format below applies to
        // this new header.
        refresh.setRefreshHeader(new ClassicsHeader(this));
        InternalClassics<ClassicsFooter> footer = new ClassicsFooter(this);
        footer.setDrawableSize(20.0F);
        refresh.setRefreshFooter((RefreshFooter) footer);
        header = (ClassicsHeader) refresh.getRefreshHeader();
        header.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));
        // The tapped row's uid is passed as a long and its userName as a string, both taken from
        // the adapter data at that position.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(CommunityCommentsListActivity.this, DynamicActivity.class);
                intent.putExtra("uid", (long) ((MessageCenterCommetResponseSuccess.ObjBean.ListBean) ((CommentsListAdapter) CommunityCommentsListActivity.this.adapter).getData().get(position)).getUid());
                intent.putExtra("userName", ((MessageCenterCommetResponseSuccess.ObjBean.ListBean) ((CommentsListAdapter) CommunityCommentsListActivity.this.adapter).getData().get(position)).getUserName());
                startActivity(intent);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.communitylist_activity;
    }

    /**
     * This activity handles both callbacks itself, through onRefresh and onLoadMore.
     */
    public final void setRefreshListeners() {
        refresh.setOnRefreshListener( this);
        refresh.setOnLoadMoreListener(this);
    }

    /**
     * Page and size are sent as strings, along with the main user id and "1".
     */
    public final void requestComments(int page, int size) {
        CommunityApi.getMessageCenterComments(ApiUrls.MESSAGE_CENTER_COMMENTS, userPrefs.getMainUserId(), "" + page,
                "" + size, "1", handler);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // pageIndex moves on before the check, and once it passes pageCount no request is sent
        // and it is stepped back.
        pageIndex ++;
        if (pageIndex <= pageCount) {
            requestComments(pageIndex, pageSize);
        } else {
            pageIndex --;
            refresh.finishLoadMore();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        comments.clear();
        adapter.notifyDataSetChanged();
        pageIndex = 1;
        requestComments(1, pageSize);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every return to the screen: both events are posted, paging restarts from
        // page 1 and the badge is updated.
        EventBus.getDefault().postSticky(new NamedText("2"));
        EventBus.getDefault().postSticky("1");
        pageIndex = 1;
        // Because page 1 is requested here, the reply replaces whatever rows were shown before.
        requestComments(pageIndex, pageSize);
        BadgeUtils.updateBadge(1, context);
    }

}
