/*
 * Shows a paged list of fan messages for the main user, with pull-to-refresh, load-more,
 * swipe-to-delete and a tap that opens DynamicActivity for that user. Each network request goes
 * through CommunityApi with the static PreviewHandler, and results arrive as Messages whose what
 * code picks the branch in handleMessage. The state they share is pageNo, totalPage and mData.
 * onResume and onRefresh reset pageNo to 1, and onLoadMore advances it. The handler replaces or
 * appends mData depending on pageNo, and it steps pageNo back when a later page fails. Empty and
 * error states are shown in tvNetWorkError.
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
import com.dornenex.nutritionscale.adapter.CommunityNewestFollowAdapter;
import com.dornenex.nutritionscale.constants.CommonData;
import com.dornenex.nutritionscale.entity.MessageCenterFansResponseSuccess;
import com.dornenex.nutritionscale.inteface.IMessage;
import com.dornenex.nutritionscale.nettask.CommunityApi;
import com.dornenex.nutritionscale.ui.community.Event.FansEvent;
import com.dornenex.nutritionscale.ui.community.communityfragment.base.CommunityBaseActivity;
import com.dornenex.nutritionscale.utils.LogUtil;
import com.dornenex.nutritionscale.utils.NetworkUtil;
import com.dornenex.nutritionscale.utils.RecyclerViewUtils;
import com.dornenex.nutritionscale.utils.SPUtil;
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

public class CommunityNewestFollowActivity extends CommunityBaseActivity implements OnRefreshListener, OnLoadMoreListener {
    /**
     * Static, so each new instance replaces the handler that later requests receive. The handler
     * reaches the activity only through a weak reference.
     */
    private static PreviewHandler handler;
    @Bind(R.id.recycler)
    SwipeMenuRecyclerView recycler;
    @Bind(R.id.refreshFoodData)
    SmartRefreshLayout refresh;
    @Bind(R.id.tvNetWork_error)
    TextView tvNetWorkError;

    private BaseQuickAdapter mAdapter;
    /**
     * mAdapter is built on this list, and every update mutates it in place and then notifies the
     * adapter.
     */
    private List<MessageCenterFansResponseSuccess.ObjBean.ListBean> mData;
    private ClassicsHeader mClassicsHeader;
    /**
     * One-based page last requested. The handler reads it to choose between replacing and
     * appending, and between finishing refresh or load-more.
     */
    private int pageNo = 1;
    /**
     * Set only from the server total in case 41. It is 0 before the first reply, so onLoadMore
     * sends nothing until then.
     */
    private int totalPage;
    /**
     * Sent with each request and also used to derive totalPage, so the two must agree.
     */
    private int pageSize = 10;


    @Override
    protected int getLayoutId() {
        return R.layout.communitylist_new_follow;
    }

    @Override
    protected void findViews() {

        initView();
    }

    /**
     * Runs from findViews and dereferences refresh and recycler, so binding must already have
     * filled them. It also creates mData and the adapter, which initData leaves alone.
     */
    private void initView() {
        handler = new PreviewHandler(this);
        refresh.setRefreshHeader(new ClassicsHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this).setDrawableSize(20));
        // Reads the header back from the layout so its last-updated label can take the
        // Chinese-locale time pattern.
        mClassicsHeader = (ClassicsHeader) refresh.getRefreshHeader();
        mClassicsHeader.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(manager);
        recycler.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mData = new ArrayList<>();
        mAdapter = new CommunityNewestFollowAdapter(mData);
        recycler.setAdapter(mAdapter);

        new TitleBuilder(this)
                .setMiddleTitleText("粉丝")
                .setLeftImageRes(R.mipmap.back_writ)
                .setLeftTextOrImageListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });

        // A swipe sends the adapter's whole list plus a one-element index list holding the swiped
        // position. The handler is passed along, so any reply lands in handleMessage.
        RecyclerViewUtils.iniLeftSlideDel(recycler, new RecyclerViewUtils.OnSwipeMenuItemClickCallback() {
            @Override
            public void onSwipeMenuItemClick(int position) {
                List<Integer> ids = new ArrayList<>();
                ids.add(position);
                communityMessageCenterDel(mAdapter.getData(), ids);
            }
        });


        //消息item的点击事件
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // If the position no longer matches the data, get throws. The exception is only
                // printed and nothing opens.
                try {
                    Intent intent = new Intent(CommunityNewestFollowActivity.this, DynamicActivity.class);
                    intent.putExtra("uid", ((CommunityNewestFollowAdapter) mAdapter).getData().get(position).getUid());//用户ID
                    intent.putExtra("userName", ((CommunityNewestFollowAdapter) mAdapter).getData().get(position).getUserName());//用户名
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    private void communityMessageCenterDel(List<? extends IMessage> list, List<Integer> list1) {
        // Passes the same "3" literal that newestFollow sends.
        CommunityApi.messageCenterDel(CommonData.COMMUNITY_MESSAGE_CENTER_DEL, settingManager.getMainUid(), "3", list, list1, handler);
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
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        // Reloads from page 1 on every resume rather than only once at creation. Sticky
        // posts stay available to subscribers that register later.
        super.onResume();
        SPUtil.remove(this, "code3");
        EventBus.getDefault().postSticky(new FansEvent("2"));
        EventBus.getDefault().postSticky("1");

        // Resetting to page 1 makes case 41 clear mData and refill it, so the repeated resume
        // loads replace the list instead of appending duplicates.
        pageNo = 1;
        newestFollow(pageNo, pageSize);
        SystemUtil.clearImporttantNotice(3, mContext);
    }

    private void newestFollow(int page, int size) {
        // Page and size are sent as decimal strings, and the reply comes back through handler.
        CommunityApi.MessageCenterFans(CommonData.COMMUNITY_MESSAGE_CENTER, settingManager.getMainUid(), page + "", size + "", "3", handler);

    }

    /**
     * Handles every request result on the thread whose Looper was current when it was created.
     * Because it holds the activity weakly, a finished activity can be collected, and results for
     * it are dropped.
     */
    private static class PreviewHandler extends Handler {
        private WeakReference<CommunityNewestFollowActivity> ref;

        PreviewHandler(CommunityNewestFollowActivity activity) {
            ref = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            CommunityNewestFollowActivity activity = ref.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }

            switch (msg.what) {
                case 0:
                    // A null bound view means unbind has already run, so the message is ignored.
                    if (activity.tvNetWorkError == null) {
                        return;
                    }

                    // Closes whichever indicator the request opened: refresh for page 1, load-more
                    // for later pages.
                    if (activity.pageNo == 1) {

                        activity.refresh.finishRefresh();
                    } else {

                        activity.refresh.finishLoadMore();
                    }

                    // The empty text appears only for a first-page result, and only if it is not
                    // already showing.
                    if (activity.tvNetWorkError.getVisibility() == View.GONE) {
                        if (activity.pageNo == 1) {
                            activity.tvNetWorkError.setVisibility(View.VISIBLE);
                            activity.tvNetWorkError.setText("暂无最新通知");
                        }
                    }
                    // Undoes the advance made by onLoadMore so the next load-more asks for the
                    // same page again. For example, a failure on page 3 leaves pageNo at 2, and
                    // the next swipe requests 3 once more.
                    if (activity.pageNo > 1) {
                        activity.pageNo = activity.pageNo - 1;
                    }

                    break;
                case 41://获取粉丝消息成功
                    if (activity.tvNetWorkError == null) {
                        return;
                    }

                    MessageCenterFansResponseSuccess messageCenterFansResponseSuccess = (MessageCenterFansResponseSuccess) msg.obj;
                    if (messageCenterFansResponseSuccess == null) {
                        return;
                    }

                    int total = messageCenterFansResponseSuccess.getObj().getTotal();
                    // Ceiling division. A total of 25 with pageSize 10 gives 25 % 10 = 5, so 2 + 1
                    // = 3 pages. A total of 20 gives exactly 2, and a total of 0 gives 0.
                    int totlePage = total % activity.pageSize == 0 ? total / activity.pageSize : (total / activity.pageSize) + 1;//计算总页数
                    activity.totalPage = totlePage;

                    // totalPage is updated before this check, so it takes the server total even
                    // when msg is not 200.
                    if (messageCenterFansResponseSuccess.getMsg() == 200) {
                        List<MessageCenterFansResponseSuccess.ObjBean.ListBean> messageLists = messageCenterFansResponseSuccess.getObj().getList();
                        // Page 1 replaces the list, because onResume requests page 1 again without
                        // clearing mData first.
                        if (activity.pageNo == 1) {
                            activity.mData.clear();
                            activity.mData.addAll(messageLists);
                        } else {
                            activity.mData.addAll(messageLists);
                        }
                        LogUtil.e("CommunityNewestFollow:" + messageLists.size());

                        activity.mAdapter.notifyDataSetChanged();
                        // Both indicators are finished in either branch because the same reply
                        // answers a refresh or a load-more. The empty text is set only when it is
                        // not already visible.
                        if (activity.mData.size() > 0) {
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
                        activity.refresh.finishLoadMore();
                        activity.refresh.finishRefresh();
                        // A non-200 reply leaves mData unchanged and rolls pageNo back, the same
                        // as a failure.
                        if (activity.pageNo > 1) {
                            activity.pageNo = activity.pageNo - 1;
                        }
                    }
                    break;

                case -1:
                    if (activity.tvNetWorkError == null) {
                        return;
                    }

                    // Same handling as case 0, but the page-1 text reports a network or server
                    // failure.
                    if (activity.pageNo == 1) {
                        activity.refresh.finishRefresh();
                    } else {
                        activity.refresh.finishLoadMore();
                    }


                    if (activity.tvNetWorkError.getVisibility() == View.GONE) {
                        if (activity.pageNo == 1) {
                            activity.tvNetWorkError.setVisibility(View.VISIBLE);
                            activity.tvNetWorkError.setText("网络异常或连接服务器失败");
                        }
                    }
                    if (activity.pageNo > 1) {
                        activity.pageNo = activity.pageNo - 1;
                    }

                    break;
                case 97:

                    // Shows the tips string carried in the message's Bundle.
                    String tips = msg.getData().getString("tips");
                    ToastUtil.show(activity.mContext, tips);
                    break;

                case 96:
                    // Only redraws the adapter over mData as it stands.
                    activity.mAdapter.notifyDataSetChanged();

                    break;
            }

        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Without a connection no request is made and pageNo stays put. finishLoadMore(0, false,
        // false) closes the footer at once, marked as failed but not as out of data.
        if (NetworkUtil.isConnectNet(this)) {
            pageNo = pageNo + 1;

            // Past the last page the request is skipped and pageNo is stepped back.
            if (pageNo <= totalPage) {
                newestFollow(pageNo, pageSize);
            } else {
                // For example, with totalPage 3 and pageNo 3, the step to 4 fails the check and is
                // undone here.
                pageNo = pageNo - 1;
                refresh.finishLoadMore();
            }
        } else {
            refreshLayout.finishLoadMore(0, false, false);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Clearing and notifying before the request empties the list at once. pageNo 1 then makes
        // case 41 replace mData.
        mData.clear();
        mAdapter.notifyDataSetChanged();
        pageNo = 1;
        newestFollow(pageNo, pageSize);
    }

    @Override
    protected void onDestroy() {
        // Posts the sticky "0002" event before base teardown, the same event
        // CommunityNoticeActivity posts on resume and destroy.
        EventBus.getDefault().postSticky("0002");
        super.onDestroy();
    }

    /**
     * Empty, because mData and the adapter are created in initView and the first load happens in
     * onResume.
     */
    private void initData() {

    }
}
