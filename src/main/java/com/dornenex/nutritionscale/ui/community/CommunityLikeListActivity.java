/*
 * Shows a paged list of like notifications with pull-to-refresh and load-more, fetched through
 * CommunityApi.MessageCenterPraise. Each request passes the static PreviewHandler, and replies
 * come back as Messages on it. onResume and onRefresh reset pageNo to 1 and set isRefreshing,
 * while onLoadMore advances pageNo and clears isRefreshing. The handler reads those shared fields
 * to decide whether to replace or append mData and which spinner to stop. Each successful reply
 * recomputes totalPage, which caps load-more. Swipe deletion and item-child clicks act on the
 * adapter's rows by position.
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
import com.dornenex.nutritionscale.adapter.CommunityLikeAdapter;
import com.dornenex.nutritionscale.constants.CommonData;
import com.dornenex.nutritionscale.entity.MessageCenterPraiseResponseSuccess;
import com.dornenex.nutritionscale.inteface.IMessage;
import com.dornenex.nutritionscale.nettask.CommunityApi;
import com.dornenex.nutritionscale.ui.community.Event.LikeEvent;
import com.dornenex.nutritionscale.ui.community.communityfragment.base.CommunityBaseActivity;
import com.dornenex.nutritionscale.utils.LogUtil;
import com.dornenex.nutritionscale.utils.RecyclerViewUtils;
import com.dornenex.nutritionscale.utils.SPUtil;
import com.dornenex.nutritionscale.utils.SystemUtil;
import com.dornenex.nutritionscale.utils.TitleBuilder;
import com.dornenex.nutritionscale.utils.ToastUtil;
import com.dornenex.nutritionscale.view.WrapContentLinearLayoutManager;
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
 * 点赞列表
 */
public class CommunityLikeListActivity extends CommunityBaseActivity implements OnRefreshListener, OnLoadMoreListener {
    /**
     * The handler checks these views for null before touching them, because the binder's unbind
     * sets all three to null.
     */
    @Bind(R.id.recycler_Like)
    SwipeMenuRecyclerView recyclerLike;
    @Bind(R.id.refreshFoodData)
    SmartRefreshLayout refresh;
    @Bind(R.id.tvNetWork_error)
    TextView tvNetWorkError;
    /**
     * Static, so one handler is shared by every instance of this activity; each initView replaces
     * it with a handler pointing at the newest instance.
     */
    private static PreviewHandler handler;

    private ClassicsHeader mClassicsHeader;
    private BaseQuickAdapter mAdapter;
    /**
     * The handler computes totalPage by dividing by a literal 10, so page counts agree with this
     * size only while both stay 10.
     */
    private final int pageSize = 10;             //每页加载个数
    /**
     * This is the same list object given to the adapter, so clearing or adding here changes what
     * the adapter shows once it is notified.
     */
    private List<MessageCenterPraiseResponseSuccess.ObjBean.ListBean> mData = new ArrayList<>(); //总数据
    /**
     * Stays 0 until the first successful reply, so a load-more before then moves pageNo to 2,
     * finds 2 > 0, and stops without a request.
     */
    private int totalPage;
    private int pageNo = 1;
    /**
     * While true, the next list reply replaces mData and stops the refresh spinner; while false,
     * it appends and stops the load-more spinner.
     */
    private boolean isRefreshing = true;

    @Override
    protected int getLayoutId() {
        return R.layout.communitylist_like_activity;
    }

    @Override
    protected void findViews() {
        initView();
    }

    private void initView() {
        // Every network call in this class passes this handler, so it must exist before the first
        // request in onResume.
        handler = new PreviewHandler(this);
        new TitleBuilder(this).setMiddleTitleText("点赞").setLeftImageRes(R.mipmap.back_writ).setLeftTextOrImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void init() {
        initData();
    }

    @Override
    protected void setListeners() {
        initEvent();
    }

    private void initEvent() {
        refresh.setOnLoadMoreListener(this);
        refresh.setOnRefreshListener(this);

    }

    private void initData() {
        recyclerLike.setLayoutManager(new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerLike.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        refresh.setRefreshHeader(new ClassicsHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this).setDrawableSize(20));
        // The header is read back and cast so that its last-updated label can get the pattern
        // below.
        mClassicsHeader = (ClassicsHeader) refresh.getRefreshHeader();
        mClassicsHeader.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));
        mAdapter = new CommunityLikeAdapter(mData);
        recyclerLike.setAdapter(mAdapter);
        // A swipe-menu click wraps the one row position in a list and passes it, together with the
        // adapter's full data list, to the delete request.
        RecyclerViewUtils.iniLeftSlideDel(recyclerLike, new RecyclerViewUtils.OnSwipeMenuItemClickCallback() {
            @Override
            public void onSwipeMenuItemClick(int position) {
                List<Integer> ids = new ArrayList<>();
                ids.add(position);
                communityMessageCenterDel(mAdapter.getData(), ids);
            }
        });
        // Tapping a child view in a row opens DynamicActivity for that row's user, with the uid
        // sent as a long extra and the name as "userName".
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(CommunityLikeListActivity.this, DynamicActivity.class);
                intent.putExtra("uid", (long) ((CommunityLikeAdapter) mAdapter).getData().get(position).getUid());
                intent.putExtra("userName", ((CommunityLikeAdapter) mAdapter).getData().get(position).getUserName());
                startActivity(intent);
            }
        });
    }

    /**
     * 消息中心删除
     */
    private void communityMessageCenterDel(List<? extends IMessage> oldDataList, List<Integer> messgaeId) {
        // The same literal "2" is the type argument of the list request in newestPraise.
        CommunityApi.messageCenterDel(CommonData.COMMUNITY_MESSAGE_CENTER_DEL, settingManager.getMainUid(), "2", oldDataList, messgaeId, handler);
    }


    @Override
    protected void onResume() {
        super.onResume();
        SPUtil.remove(CommunityLikeListActivity.this, "code2");
        LikeEvent likeEvent = new LikeEvent("2");
        // Sticky posts stay held by EventBus, so subscribers that register after this still
        // receive the latest LikeEvent and string.
        EventBus.getDefault().postSticky(likeEvent);
        EventBus.getDefault().postSticky("1");
        // Reloads from page 1, and the reply replaces the list.
        isRefreshing = true;
        pageNo = 1;
        newestPraise(pageNo, pageSize);
        SystemUtil.clearImporttantNotice(2, mContext);
    }

    /**
     * 最新点赞 网络请求
     */
    private void newestPraise(int pageno, int pagesize) {
        // The uid, page number and page size are all sent as strings.
        CommunityApi.MessageCenterPraise(CommonData.COMMUNITY_MESSAGE_CENTER, settingManager.getMainUid() + "", pageno + "", pagesize + "", "2", handler);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        isRefreshing = false;
        pageNo = pageNo + 1;
        if (pageNo <= totalPage) {
            newestPraise(pageNo, pageSize);
        } else {
            pageNo = pageNo - 1;
            refresh.finishLoadMore();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        isRefreshing = true;
        // The rows are emptied here and the adapter is notified at once.
        mData.clear();
        mAdapter.notifyDataSetChanged();
        // Resetting to page 1 here also makes the handler's -1 and 0 branches stop the refresh
        // spinner rather than the load-more one.
        pageNo = 1;
        newestPraise(pageNo, pageSize);
    }

    @Override
    protected void onDestroy() {
        // Posted before super.onDestroy, so the sticky string is in place before the base teardown
        // runs.
        EventBus.getDefault().postSticky("0002");
        super.onDestroy();
    }

    /**
     * Holds the activity only weakly, so a reply that arrives later does not keep a closed
     * activity alive. A message is dropped when the activity is gone or finishing.
     */
    private static class PreviewHandler extends Handler {
        private WeakReference<CommunityLikeListActivity> ref;

        PreviewHandler(CommunityLikeListActivity activity) {
            ref = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            CommunityLikeListActivity activity = ref.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            switch (msg.what) {
                // Network failure: pageNo picks the spinner to stop. The error text is shown only
                // on page 1, and only when it is hidden, so text already on screen is not
                // overwritten.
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
                // Same handling as -1, but the text shown says there are no new notices.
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
                case 40:
                    if (activity.refresh == null) {
                        return;
                    }
                    MessageCenterPraiseResponseSuccess messageCenterPraiseResponseSuccess = (MessageCenterPraiseResponseSuccess) msg.obj;
                    if (messageCenterPraiseResponseSuccess == null) {
                        return;
                    }
                    LogUtil.e("***messageCenterPraiseResponseSuccess-->" + messageCenterPraiseResponseSuccess);
                    int total = messageCenterPraiseResponseSuccess.getObj().getTotal();
                    // Example: a total of 23 gives 23 / 10 + 1 = 3 pages, a total of 20 gives 2,
                    // and a total of 0 gives 0.
                    activity.totalPage = total % 10 == 0 ? total / 10 : total / 10 + 1;
                    // Rows are merged only when msg is 200. Any other code just stops the spinner
                    // that matches isRefreshing, and mData is left as it was.
                    if (messageCenterPraiseResponseSuccess.getMsg() == 200) {
                        List<MessageCenterPraiseResponseSuccess.ObjBean.ListBean> newListItems = messageCenterPraiseResponseSuccess.getObj().getList();
                        // A refresh reply replaces the list; a load-more reply appends to it.
                        if (activity.isRefreshing) {
                            activity.mData.clear();
                        }
                        activity.mData.addAll(newListItems);
                        activity.mAdapter.notifyDataSetChanged();
                        if (activity.isRefreshing) {
                            activity.refresh.finishRefresh();
                            // The error text is hidden first, so it reappears as "还没有点赞" only when
                            // the refreshed list is empty.
                            activity.tvNetWorkError.setVisibility(View.GONE);
                            if (activity.mData.isEmpty() && activity.tvNetWorkError.getVisibility() == View.GONE) {
                                activity.tvNetWorkError.setVisibility(View.VISIBLE);
                                activity.tvNetWorkError.setText("还没有点赞");
                            }
                        } else {
                            activity.refresh.finishLoadMore();
                        }
                    } else if (activity.isRefreshing) {
                        activity.refresh.finishRefresh();
                    } else {
                        activity.refresh.finishLoadMore();
                    }

                    break;
                // Shows the "tips" string from the message bundle as a toast.
                case 97:
                    String tips = msg.getData().getString("tips");
                    ToastUtil.show(activity.mContext, tips);
                    break;
                // Redraws the list from the adapter's current data; this branch does not change
                // mData itself.
                case 96:
                    activity.mAdapter.notifyDataSetChanged();
                    break;

            }
        }
    }
}
