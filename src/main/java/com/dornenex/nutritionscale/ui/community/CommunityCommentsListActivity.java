/*
 * Shows the current user's comment messages as a paged list with pull-to-refresh and load-more.
 * Each row can be deleted by swiping, and tapping a row's child view opens DynamicActivity for
 * that commenter. Every request goes through CommunityApi with the static PreviewHandler, and the
 * replies come back in its handleMessage. That method recomputes totalPage, replaces or appends
 * mData, and stops the refresh header or footer. pageNo is shared by the request methods and the
 * handler, so whether a reply replaces or appends depends on pageNo at the moment the reply is
 * handled.
 */
package com.dornenex.nutritionscale.ui.community;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.adapter.CommentsListAdapter;
import com.dornenex.nutritionscale.constants.CommonData;
import com.dornenex.nutritionscale.entity.MessageCenterCommetResponseSuccess;
import com.dornenex.nutritionscale.inteface.IMessage;
import com.dornenex.nutritionscale.nettask.CommunityApi;
import com.dornenex.nutritionscale.ui.community.Event.CommentsEvent;
import com.dornenex.nutritionscale.ui.community.communityfragment.base.CommunityBaseActivity;
import com.dornenex.nutritionscale.utils.RecyclerViewUtils;
import com.dornenex.nutritionscale.utils.SPUtil;
import com.dornenex.nutritionscale.utils.SettingManager;
import com.dornenex.nutritionscale.utils.SystemUtil;
import com.dornenex.nutritionscale.utils.TitleBuilder;
import com.dornenex.nutritionscale.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * 评论列表
 */

public class CommunityCommentsListActivity extends CommunityBaseActivity implements OnRefreshListener, OnLoadMoreListener {
    /**
     * These fields are package-private rather than private so that the ViewBinder in the same
     * package can assign them and clear them.
     */
    @Bind(R.id.recycler)
    SwipeMenuRecyclerView recycler;
    @Bind(R.id.refreshFoodData)
    SmartRefreshLayout refresh;
    @Bind(R.id.tvNetWork_error)
    TextView tvNetWorkError;

    /**
     * Backing list passed to the adapter at construction. The handler clears and refills it in
     * place, then calls notifyDataSetChanged.
     */
    private ArrayList<MessageCenterCommetResponseSuccess.ObjBean.ListBean> mData;
    private BaseQuickAdapter mAdapter;
    private ClassicsHeader mClassicsHeader;
    /**
     * Static, and replaced by each initView call. The weak reference inside it lets handleMessage
     * drop replies once the activity is collected or finishing.
     */
    private static CommunityCommentsListActivity.PreviewHandler handler;

    /**
     * One-based page to request. The handler treats page 1 as a replace of the shown list.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * Page count from the last reply. It stays 0 until a reply arrives, so a load-more before then
     * only closes the footer.
     */
    private int totalPage;
    private boolean isRefreshing = true;

    private SettingManager settingManager;


    @Override
    protected int getLayoutId() {
        return R.layout.communitylist_activity;
    }

    @Override
    protected void findViews() {
        initView();
    }

    @Override
    protected void init() {
        initData();
    }

    @Override
    protected void setListeners() {
        initEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so paging restarts from page 1 and its reply
        // replaces the list.
        SPUtil.remove(CommunityCommentsListActivity.this, "code1");
        // Sticky posts stay on the bus, so subscribers that register later still receive these
        // values.
        EventBus.getDefault().postSticky(new CommentsEvent("2"));
        EventBus.getDefault().postSticky("1");
        pageNo = 1;
        newestComment(pageNo, pageSize);
        SystemUtil.clearImporttantNotice(1, mContext);
    }

    /**
     * pageNo and pageSize are sent as strings. The result arrives later through handler, so
     * nothing in the list changes when this method returns.
     */
    private void newestComment(int pageNo, int pageSize) {
        CommunityApi.messageCenterComments(CommonData.COMMUNITY_MESSAGE_CENTER, settingManager.getMainUid(), "" + pageNo, "" + pageSize, "1", handler);
    }


    private void initEvent() {
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);
    }

    /**
     * mClassicsHeader is read back from refresh after setRefreshHeader, so setTimeFormat applies
     * to the header that was just installed.
     */
    private void initData() {
        settingManager = SettingManager.getInstance(this);
        mData = new ArrayList<>();
        mAdapter = new CommentsListAdapter(R.layout.comments_list_rc_item, mData);
        recycler.setAdapter(mAdapter);
        refresh.setRefreshHeader(new ClassicsHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this).setDrawableSize(20));
        mClassicsHeader = (ClassicsHeader) refresh.getRefreshHeader();
        mClassicsHeader.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));
        // A swipe-menu click sends a one-element position list, together with the adapter's whole
        // data list, to the delete request.
        RecyclerViewUtils.iniLeftSlideDel(recycler, new RecyclerViewUtils.OnSwipeMenuItemClickCallback() {
            @Override
            public void onSwipeMenuItemClick(int adapterPosition) {
                List<Integer> list = new ArrayList<>();
                list.add(adapterPosition);
                communityMessageCenterDel(mAdapter.getData(), list);
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(CommunityCommentsListActivity.this, DynamicActivity.class);
                // The uid is cast to long so the extra is stored as a long. Both extras come from
                // the item at the tapped position in the adapter's data.
                intent.putExtra("uid", (long) ((MessageCenterCommetResponseSuccess.ObjBean.ListBean) ((CommentsListAdapter) mAdapter).getData().get(position)).getUid());
                intent.putExtra("userName", ((MessageCenterCommetResponseSuccess.ObjBean.ListBean) ((CommentsListAdapter) mAdapter).getData().get(position)).getUserName());
                startActivity(intent);
            }
        });
    }


    private void initView() {
        // Every CommunityApi call in this class passes handler, so it has to exist before the
        // first request is sent.
        handler = new PreviewHandler(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(layoutManager);
        recycler.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        TitleBuilder titleBuilder = new TitleBuilder(this);
        titleBuilder.setMiddleTitleText("评论")
                .setLeftImageRes(R.mipmap.back_writ)
                .setLeftTextOrImageListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    /**
     * @param mArrays   数据源
     * @param mPosition 点击的位置
     */
    private void communityMessageCenterDel(List<? extends IMessage> mArrays, List<Integer> mPosition) {
        // The delete reply comes back through the same handler. Its what-96 case only calls
        // notifyDataSetChanged and never changes mData itself.
        CommunityApi.messageCenterDel(CommonData.COMMUNITY_MESSAGE_CENTER_DEL, settingManager.getMainUid(), "1", mArrays, mPosition, handler);
    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // pageNo is raised only when a further page exists, so it never passes totalPage;
        // onRefresh sets it back to 1. With 25 items and pageSize 10, totalPage is 3, and a fourth
        // load-more leaves pageNo at 3 and only closes the footer.
        if (pageNo < totalPage) {
            pageNo++;
            newestComment(pageNo, pageSize);
        } else {
            refresh.finishLoadMore();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Clearing empties the screen while the request runs. The page-1 reply also clears mData
        // before adding rows.
        mData.clear();
        mAdapter.notifyDataSetChanged();
        pageNo = 1;
        newestComment(pageNo, pageSize);
    }

    @Override
    protected void onDestroy() {
        // Posted sticky before super.onDestroy, so the value stays on the bus for subscribers
        // after this screen is gone.
        EventBus.getDefault().postSticky("0002");
        super.onDestroy();
    }

    private static class PreviewHandler extends Handler {
        private WeakReference<CommunityCommentsListActivity> ref;

        PreviewHandler(CommunityCommentsListActivity activity) {
            ref = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            CommunityCommentsListActivity activity = ref.get();
            // A reply that arrives after the activity is collected or is finishing returns here,
            // so no view is touched.
            if (activity == null || activity.isFinishing()) {
                return;
            }
            switch (msg.what) {
                case 39:
                    MessageCenterCommetResponseSuccess responseSuccess = (MessageCenterCommetResponseSuccess) msg.obj;
                    if (responseSuccess == null) {
                        return;
                    }
                    // totalPage is total divided by pageSize, rounded up. With 25 items and
                    // pageSize 10: 25 % 10 is 5, so 25 / 10 + 1 gives 3. With 20 items the result
                    // is exactly 2, and with 0 items it is 0. This runs even when msg is not 200.
                    int totalres = responseSuccess.getObj().getTotal();

                    activity.totalPage = (totalres % activity.pageSize == 0) ? (totalres / activity.pageSize) : (totalres / activity.pageSize + 1);
                    // Only a msg of 200 changes the list. Any other value just stops both
                    // indicators.
                    if (responseSuccess.getMsg() == 200) {
                        List<MessageCenterCommetResponseSuccess.ObjBean.ListBean> list = responseSuccess.getObj().getList();
                        // Page 1 replaces the shown items, and later pages are appended to them.
                        if (activity.pageNo == 1) {
                            activity.mData.clear();
                        }
                        activity.mData.addAll(list);
                        activity.mAdapter.notifyDataSetChanged();
                        // Both indicators are stopped in either branch, because the request may
                        // have come from a pull-to-refresh or a load-more. The empty-state text is
                        // set only when the view is hidden; if it is already visible, its current
                        // text is kept.
                        if (activity.mData.size() > 0) {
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
                // what 0: on page 1 only the header is stopped and the empty-state text is shown
                // if hidden. On a later page only the footer is stopped and the loaded rows stay.
                case 0:
                    if (activity.tvNetWorkError != null) {
                        if (activity.pageNo == 1) {
                            activity.refresh.finishRefresh();
                        } else {
                            activity.refresh.finishLoadMore();
                        }
                        if (activity.tvNetWorkError.getVisibility() == View.GONE && activity.pageNo == 1) {
                            activity.tvNetWorkError.setVisibility(View.VISIBLE);
                            activity.tvNetWorkError.setText("暂无最新通知");
                        }
                    }
                    break;
                // what 97 carries a string under "tips" in the message's data bundle and shows it
                // as a toast.
                case 97:
                    String tips = msg.getData().getString("tips");
                    ToastUtil.show(activity.mContext, tips);
                    break;
                // what 96 only redraws the list from the adapter's current data.
                case 96:
                    activity.mAdapter.notifyDataSetChanged();
                    break;
                // what -1 follows the same page-1 versus later-page handling as what 0, with a
                // different message in the empty-state view.
                case -1:
                    if (activity.tvNetWorkError != null) {
                        if (activity.pageNo == 1) {
                            activity.refresh.finishRefresh();
                        } else {
                            activity.refresh.finishLoadMore();
                        }
                        if (activity.tvNetWorkError.getVisibility() == View.GONE && activity.pageNo == 1) {
                            activity.tvNetWorkError.setVisibility(View.VISIBLE);
                            activity.tvNetWorkError.setText("网络异常或连接服务器失败");
                        }
                    }
                    break;
            }
        }
    }
}
