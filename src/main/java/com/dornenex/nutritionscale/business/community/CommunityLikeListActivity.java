/*
 * Shows a paged list of like notices with pull-to-refresh, load-more, swipe-to-delete, and a tap
 * that opens the liker's dynamic page. Every request goes through CommunityApi with the static
 * LikeHandler, and the replies come back to handleMessage. There the list is filled, the adapter
 * is told, the refresh or load-more spinner is stopped, and the message text is shown or hidden.
 * The fields page, totalPages and isRefresh are shared between the listeners and the handler: the
 * listeners set them before a request, and the handler reads them to pick which spinner to stop
 * and whether to clear the list.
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
import com.dornenex.nutritionscale.adapter.CommunityLikeAdapter;
import com.dornenex.nutritionscale.business.community.communityfragment.base.CommunityBaseActivity;
import com.dornenex.nutritionscale.constants.Constant;
import com.dornenex.nutritionscale.entity.MessageCenterPraiseResponseSuccess;
import com.dornenex.nutritionscale.view.WrapContentLinearLayoutManager;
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
import unnamed.NamedText;
import org.greenrobot.eventbus.EventBus;
import unnamed.LogUtils;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import unnamed.SelectableItem;
import unnamed.SwipeMenuSetup;
import unnamed.ToastUtils;
import unnamed.TitleBar;

public class CommunityLikeListActivity extends CommunityBaseActivity implements OnRefreshListener,
        OnLoadMoreListener {
    @Bind(R.id.recycler_Like)
    SwipeRecyclerView recyclerLike;
    /**
     * Static, so every instance shares it and initTitleBar replaces it. It holds the screen only
     * through a weak reference, so a pending reply does not keep a closed screen reachable.
     */
    private static LikeHandler handler;
    @Bind(R.id.refreshFoodData)
    SmartRefreshLayout refresh; // 列表刷新控件
    @Bind(R.id.tvNetWork_error)
    TextView tvNetWorkError;
    /**
     * Backing list handed to the adapter. The handler clears it on a first-page reply and appends
     * each page's records to it.
     */
    private List<MessageCenterPraiseResponseSuccess.ObjBean.ListBean> likeList = new ArrayList<>();
    /**
     * page is the last page asked for and starts at 1. totalPages comes from the latest list reply
     * and is the upper bound that onLoadMore checks.
     */
    private int page = 1, totalPages;
    private BaseQuickAdapter adapter;
    private ClassicsHeader header;
    /**
     * True for a first-page fetch from onRefresh or onResume and false for load-more. The list
     * reply uses it to choose between finishRefresh and finishLoadMore.
     */
    private boolean isRefresh = true; // 列表的刷新控件状态

    @Override
    public int getLayoutId() {
        return R.layout.communitylist_like_activity;
    }

    @Override
    public void initView() {
        initTitleBar();
    }


    @Override
    public void initData() {
        setupRecycler();
    }

    @Override
    public void initListener() {
        setRefreshListeners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initTitleBar() {
        // The handler is created here, so requests sent after this point by fetchLikes or
        // sendLikeRequest deliver their results to this screen.
        handler = new LikeHandler(this);
        TitleBar titleBar = new TitleBar(this);
        titleBar.setTitle("点赞");
        titleBar.setBackIcon(R.mipmap.back_writ);
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    // 发送请求并处理单个或多个ID
    private void sendLikeRequest(List<? extends SelectableItem> allEntries, List<Integer> selectedPositions) {
        // Sends the whole data list together with the chosen positions and leaves likeList
        // untouched here. The result goes to handler.
        CommunityApi.deleteMessages(ApiUrls.DELETE_MESSAGE, preferences.getUserId(), "2", allEntries, selectedPositions, handler);
    }

    private void setupRecycler() {
        recyclerLike.setLayoutManager(new WrapContentLinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false));
        recyclerLike.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        refresh.setRefreshHeader(new ClassicsHeader(this));
        ClassicsFooter footer = new ClassicsFooter(this);
        footer.setDrawableSize(20);
        refresh.setRefreshFooter(footer);
        // This cast holds because the header set a few lines above is a ClassicsHeader. Its
        // last-update label then uses the given pattern.
        header = (ClassicsHeader) refresh.getRefreshHeader();
        header.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));

        adapter = new CommunityLikeAdapter(likeList);

        // A swipe delete sends a one-element position list; for example, deleting row 4 sends [4]
        // along with the adapter's full data.
        SwipeMenuSetup.setupSwipeMenu(recyclerLike, new SwipeMenuSetup.SwipeItemDeleteListener() {
            @Override
            public void onItemDelete(int position) {
                List<Integer> deleteIndex = new ArrayList<>();
                deleteIndex.add(position);
                sendLikeRequest(adapter.getData(), deleteIndex);
            }
        });

        recyclerLike.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(CommunityLikeListActivity.this, DynamicActivity.class);
                // Both extras are read from the adapter's data at the tapped position, and the uid
                // is widened to long before it is put in the intent.
                intent.putExtra("uid", (long) ((CommunityLikeAdapter) CommunityLikeListActivity.this.adapter).getData().get(position).getUid());
                intent.putExtra("userName",((CommunityLikeAdapter) CommunityLikeListActivity.this.adapter).getData().get(position).getUserName());
                startActivity(intent);

            }
        });
    }

    private void setRefreshListeners() {
        refresh.setOnLoadMoreListener(this);
        refresh.setOnRefreshListener(this);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Clears the shown rows at once and asks for page 1 with 10 rows. The reply then refills
        // the list.
        isRefresh = true;
        likeList.clear();
        adapter.notifyDataSetChanged();
        page = 1;
        fetchLikes(1, 10);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        isRefresh = false;
        // page is increased before the check. With total 25, totalPages is 3. After page 3, the
        // next pull steps page back to 3 and only closes the footer, with no request.
        page++;
        if (page <= totalPages) {
            fetchLikes(page, 10);
        } else {
            page--;
            refresh.finishLoadMore();
        }
    }

    private void fetchLikes(int page, int pageSize) {
        // The user id, page and page size go out as strings, and the result is delivered to
        // handler instead of being returned.
        CommunityApi.getMessagePraises(ApiUrls.MESSAGE_PRAISES, preferences.getUserId() + "", page + "", pageSize
                + "", "2", handler);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to this screen posts the refresh events, fetches the first page again and
        // updates badge 2.
        EventBus.getDefault().post(new NamedText("2"));
        EventBus.getDefault().post("1");
        // likeList is not cleared here. The reply clears it because page is back at 1.
        isRefresh = true;
        page = 1;
        fetchLikes(page, 10);
        BadgeUtils.updateBadge(2, this.context);
    }

    private static class LikeHandler extends Handler {
        private WeakReference<CommunityLikeListActivity> activityRef;

        public LikeHandler(CommunityLikeListActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            CommunityLikeListActivity activity = activityRef.get();
            // Replies that arrive after the screen is gone or finishing are dropped.
            if (activity == null || activity.isFinishing()) return;
            switch (msg.what) {
                // For what 0, the spinner to stop is chosen by page, not by isRefresh. The message
                // text appears only on page 1 and only if it was hidden, so rows already loaded
                // stay on screen when a later page gets this reply.
                case 0:
                    if (null == activity.tvNetWorkError) break;
                    if (activity.page == 1) {
                        activity.refresh.finishRefresh();
                    } else {
                        activity.refresh.finishLoadMore();
                    }
                    if (activity.tvNetWorkError.getVisibility() == View.GONE && activity.page == 1) {
                        activity.tvNetWorkError.setVisibility(View.VISIBLE);
                        activity.tvNetWorkError.setText("暂无最新通知");
                    }
                    break;
                // Same steps as case 0, but the message text reports a network or server failure.
                case Constant.RESPONSE_ERROR:
                    if (null == activity.tvNetWorkError) break;
                    if (activity.page == 1) {
                        activity.refresh.finishRefresh();
                    } else {
                        activity.refresh.finishLoadMore();
                    }
                    if (activity.tvNetWorkError.getVisibility() == View.GONE && activity.page == 1) {
                        activity.tvNetWorkError.setVisibility(View.VISIBLE);
                        activity.tvNetWorkError.setText("网络异常或连接服务器失败");
                    }
                    break;
                case 40:
                    // A null refresh means the views were unbound, so the reply is ignored.
                    if (null == activity.refresh) break;
                    MessageCenterPraiseResponseSuccess messageCenterPraiseResponseSuccess = (MessageCenterPraiseResponseSuccess) msg.obj;
                    if (null == messageCenterPraiseResponseSuccess) break;

                    LogUtils.debug("***messageCenterPraiseResponseSuccess-->" + messageCenterPraiseResponseSuccess);



                    int total = messageCenterPraiseResponseSuccess.getObj().getTotal();
                    // 总页数：每页10条，有余数时多一页
                    int yushu = total % 10;
                    int shang = total / 10;
                    // Example: total 20 gives remainder 0 and 2 pages. Total 0 gives 0 pages, so
                    // any load-more steps page straight back without a request.
                    int totalPages = (yushu == 0) ? shang : (shang + 1);
                    // Stored even when msg is not 200, so onLoadMore's bound always follows the
                    // latest reply.
                    activity.totalPages = totalPages;

                    // Only a reply with msg 200 changes the list. Other replies only stop the
                    // spinner.
                    if (messageCenterPraiseResponseSuccess.getMsg() == 200) {

                        List<MessageCenterPraiseResponseSuccess.ObjBean.ListBean> records =
                                messageCenterPraiseResponseSuccess.getObj().getList();
                        // 第一页时先清空旧数据
                        if (activity.page <= 1) {
                            activity.likeList.clear();
                        }
                        // A first page replaces the rows; later pages append after the existing
                        // ones.
                        activity.likeList.addAll(records);
                        activity.adapter.notifyDataSetChanged();
                        // On a refresh the message text is first hidden, then shown again with the
                        // no-likes text only when no rows came back.
                        if (activity.isRefresh) {
                            activity.refresh.finishRefresh();
                            activity.tvNetWorkError.setVisibility(View.GONE);
                            if (activity.likeList.isEmpty() && activity.tvNetWorkError.getVisibility() == View.GONE) {
                                activity.tvNetWorkError.setVisibility(View.VISIBLE);
                                activity.tvNetWorkError.setText("还没有点赞");
                            }
                        } else {
                            activity.refresh.finishLoadMore();
                        }
                    } else if (activity.isRefresh) {
                        activity.refresh.finishRefresh();
                    } else {
                        activity.refresh.finishLoadMore();
                    }
                    break;
                case 96:
                    // For what 96 the adapter redraws from its current data, and the list itself
                    // is unchanged.
                    activity.adapter.notifyDataSetChanged();
                    break;
                case 97:
                    // For what 97 the string stored under tips in the message bundle is shown as a
                    // toast.
                    Bundle bundle = msg.getData();
                    String tips = bundle.getString("tips");
                    ToastUtils.showToast(activity.context, tips);
                    break;
            }
        }
    }
}
