/*
 * Shows a paged list of notices for the main user, with pull-to-refresh, load-more and
 * swipe-to-delete. Setup is split across three hooks. findViews builds the title bar and the
 * refresh header and footer. init creates mData and the adapter and requests page 1. setListeners
 * adds the layout manager, the refresh listeners and swipe delete. Requests go through
 * CommunityApi with the static PreviewHandler, whose message codes decide how the list, the
 * refresh indicators and tvNetWorkError change. The list loads once at setup, and afterwards only
 * through refresh and load-more.
 */
package com.dornenex.nutritionscale.ui.community;

import android.os.Handler;
import android.os.Message;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.adapter.CommunityNoticeAdapter;
import com.dornenex.nutritionscale.constants.CommonData;
import com.dornenex.nutritionscale.entity.MessageCenterNoticeResponseSuccess;
import com.dornenex.nutritionscale.inteface.IMessage;
import com.dornenex.nutritionscale.nettask.CommunityApi;
import com.dornenex.nutritionscale.ui.community.communityfragment.base.CommunityBaseActivity;
import com.dornenex.nutritionscale.utils.RecyclerViewUtils;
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

public class CommunityNoticeActivity extends CommunityBaseActivity implements OnLoadMoreListener, OnRefreshListener {
    /**
     * Static, so each new instance replaces the handler later requests use. It holds the activity
     * only weakly.
     */
    private static PreviewHandler handler;
    @Bind(R.id.recy_Notice)
    SwipeMenuRecyclerView recyNotice;
    @Bind(R.id.refreshFoodData)
    SmartRefreshLayout refresh;
    @Bind(R.id.tvNetWork_error)
    TextView tvNetWorkError;

    private CommunityNoticeAdapter mAdapter;
    private List<MessageCenterNoticeResponseSuccess.ObjBean.ListBean> mData;
    private ClassicsHeader mClassicsHeader;
    private int pageSize = 10;
    private int pageNo = 1;
    /**
     * Filled from the server total in case 41. It stays 0 until the first reply.
     */
    private int totalPage;

    @Override
    protected int getLayoutId() {
        return R.layout.community_notice_activity;
    }

    /**
     * Posts the sticky "0002" event and clears notice 0 on every resume. Unlike the fan list, this
     * does not reload the list.
     */
    @Override
    protected void onResume() {
        super.onResume();
        EventBus.getDefault().postSticky("0002");
        SystemUtil.clearImporttantNotice(0,mContext);
    }

    private void initEvent() {
        // The layout manager is attached here, after initData has already set the adapter and sent
        // the first request.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyNotice.setLayoutManager(manager);
        refresh.setOnLoadMoreListener(this);
        refresh.setOnRefreshListener(this);
        // Sends the full adapter list plus the swiped position as a one-element list, with the
        // same "0" literal that newestMessage passes. Replies reach handleMessage.
        RecyclerViewUtils.iniLeftSlideDel(recyNotice, new RecyclerViewUtils.OnSwipeMenuItemClickCallback() {
            @Override
            public void onSwipeMenuItemClick(int position) {
                List<Integer> ids = new ArrayList<>();
                ids.add(position);
                communityMessageCenterDel(mAdapter.getData(), ids);
            }
        });
    }


    private void initView() {
        handler = new PreviewHandler(this);
        // The right text is empty and its listener does nothing, so only the left back control
        // acts.
        new TitleBuilder(this)
                .setMiddleTitleText("通知")
                .setLeftImageRes(R.mipmap.back_writ)
                .setRightText("")
                .setLeftTextOrImageListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .setRightTextOrImageListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });

        refresh.setRefreshHeader(new ClassicsHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this).setDrawableSize(20));
        mClassicsHeader = (ClassicsHeader) refresh.getRefreshHeader();
        mClassicsHeader.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));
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

    /**
     * mData and the adapter exist before the first request is sent, so a reply always finds the
     * list ready.
     */
    private void initData() {
        mData = new ArrayList<>();
        mAdapter = new CommunityNoticeAdapter(mData);
        recyNotice.setAdapter(mAdapter);
        newestMessage(pageNo, pageSize);
    }

    private void newestMessage(int page, int size) {
        // Page and size travel as strings, and the result is posted back to handler.
        CommunityApi.messageCenterNotice(CommonData.COMMUNITY_MESSAGE_CENTER, settingManager.getMainUid(), page + "", size + "", "0", handler);
    }

    @Override
    protected void onDestroy() {
        // Posts the sticky "0002" event before base teardown, as onResume also does.
        EventBus.getDefault().postSticky("0002");
        super.onDestroy();
    }

    private void communityMessageCenterDel(List<? extends IMessage> list, List<Integer> list1) {
        CommunityApi.messageCenterDel(CommonData.COMMUNITY_MESSAGE_CENTER_DEL, settingManager.getMainUid(), "0", list, list1, handler);
    }

    private static class PreviewHandler extends Handler {
        private WeakReference<CommunityNoticeActivity> ref;

        PreviewHandler(CommunityNoticeActivity activity) {
            ref = new WeakReference<>(activity);
        }

        /**
         * Runs on the thread whose Looper was current when the handler was built, and drops
         * results once the activity is gone or finishing.
         */
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            CommunityNoticeActivity activity = ref.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            switch (msg.what) {
                // Finishes the indicator matching pageNo and shows the no-notice text on page 1
                // when it is hidden. pageNo is left unchanged here.
                case 0:
                    if (activity.tvNetWorkError == null) {
                        return;
                    }

                    if (activity.pageNo == 1) {

                        activity.refresh.finishRefresh();
                    } else {

                        activity.refresh.finishLoadMore();
                    }

                    if (activity.tvNetWorkError.getVisibility() == View.GONE) {
                        if (activity.pageNo == 1) {
                            activity.tvNetWorkError.setVisibility(View.VISIBLE);
                            activity.tvNetWorkError.setText("暂无最新通知");
                        }
                    }
                    break;
                case 41://获取最新通知成功

                    if (activity.tvNetWorkError == null) {
                        return;
                    }

                    MessageCenterNoticeResponseSuccess messageCenterNoticeResponseSuccess = (MessageCenterNoticeResponseSuccess) msg.obj;

                    if (messageCenterNoticeResponseSuccess == null) {
                        return;
                    }

                    int total = messageCenterNoticeResponseSuccess.getObj().getTotal();
                    // Ceiling division. A total of 25 with pageSize 10 gives 3 pages, a total of
                    // 30 gives 3, and a total of 0 gives 0.
                    int totlePage = total % activity.pageSize == 0 ? total / activity.pageSize : (total / activity.pageSize) + 1;//计算总页数
                    activity.totalPage = totlePage;

                    List<MessageCenterNoticeResponseSuccess.ObjBean.ListBean> messageNoticeLists = messageCenterNoticeResponseSuccess.getObj().getList();
                    // A non-empty page is always appended at the end. It is onRefresh that clears
                    // mData before page 1 is requested again. A null or empty list changes nothing
                    // except totalPage.
                    if (messageNoticeLists != null && messageNoticeLists.size() > 0) {
                        activity.mData.addAll(messageNoticeLists);
                        activity.mAdapter.notifyDataSetChanged();
                        if (activity.mData.size() > 0) {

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

                case -1:
                    if (activity.tvNetWorkError == null) {
                        return;
                    }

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
                    // Stepped back after the check above, so a failed load-more shows no error text.
                    if (activity.pageNo > 1) {
                        activity.pageNo = activity.pageNo - 1;
                    }

                    break;
                case 97:

                    // Shows the tips string taken from the message Bundle.
                    String tips = msg.getData().getString("tips");
                    ToastUtil.show(activity.mContext, tips);
                    break;

                case 96:

                    // Only redraws the adapter over the current mData.
                    activity.mAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Advances first, then checks against totalPage. With totalPage 2 and pageNo 2, pageNo
        // becomes 3, no request is sent and the footer is closed.
        pageNo = pageNo + 1;
        if (pageNo <= totalPage) {
            newestMessage(pageNo, pageSize);
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Empties the list at once, then requests page 1. Case 41 appends that page to the
        // now-empty mData.
        mData.clear();
        mAdapter.notifyDataSetChanged();
        pageNo = 1;
        newestMessage(pageNo, pageSize);
    }
}
