/*
 * Shows the paged list of users who liked a community check-in card. initData sends the first page
 * request with the card id, type and handler, and PreviewHandler handles the reply messages: a
 * list reply stores the page total and goes to loadUserLikeListAndIcon, while an error reply rolls
 * back the page and stops the indicators. Pull-to-refresh restarts from page 1, and load-more
 * advances pageNo while it stays within totalPage. Tapping a row opens DynamicActivity for that
 * user.
 */
package com.dornenex.nutritionscale.ui.community;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.adapter.CommunityUserLikeListAdapter;
import com.dornenex.nutritionscale.entity.CommunityAttention;
import com.dornenex.nutritionscale.entity.GetCommunityClockInPraiseListResponseSuccess;
import com.dornenex.nutritionscale.nettask.ApiManger;
import com.dornenex.nutritionscale.ui.community.communityfragment.base.CommunityBaseActivity;
import com.dornenex.nutritionscale.utils.NetworkUtil;
import com.dornenex.nutritionscale.utils.TitleBuilder;
import com.dornenex.nutritionscale.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * 社区打卡点赞用户列表
 */
public class CommunityUserLikeListActivity extends CommunityBaseActivity implements OnLoadMoreListener, OnRefreshListener {

    @Bind(R.id.rcv_user_like)
    RecyclerView rcvUserLike;
    @Bind(R.id.refresh_like)
    SmartRefreshLayout refreshLike;
    @Bind(R.id.tvNetWork_error)
    TextView tvNetWorkError;
    private ClassicsHeader mClassicsHeader;
    private CommunityUserLikeListAdapter mAdapter;
    /**
     * 1-based page last requested; 1 means the reply replaces the list, anything above 1 means it
     * is appended.
     */
    private int pageNo = 1;
    /**
     * Number of items asked for in each request.
     */
    private int pageSize = 10;
    /**
     * Last page number, taken from each list reply's "total" value; it is 0 until the first reply
     * arrives, so load-more sends nothing before then.
     */
    private int totalPage = 0;
    /**
     * Each instance has its own handler, created in initView. It holds the
     * activity only through a WeakReference.
     */
    private PreviewHandler handler;
    private String id;//当前卡片的ID 
    private String type;//类型

    @Override
    protected int getLayoutId() {
        return R.layout.activity_community_user_like_list;
    }

    @Override
    protected void findViews() {
        initView();
    }

    private void initView() {
        // The handler must exist before initData passes it to the first request.
        handler = new PreviewHandler(this);
        new TitleBuilder(this).setMiddleTitleText("点赞列表").setLeftImageRes(R.mipmap.back_writ)
                .setLeftTextOrImageListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        rcvUserLike.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rcvUserLike.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // The adapter reuses the followee row layout and gets settingManager, which is inherited
        // from the base activity.
        mAdapter = new CommunityUserLikeListAdapter(R.layout.community_me_followee_rc_item, settingManager);
        rcvUserLike.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data, which holds every page loaded so
                // far.
                Intent intent = new Intent(CommunityUserLikeListActivity.this, DynamicActivity.class);
                intent.putExtra("uid", mAdapter.getData().get(position).getUserInfoId() );//用户ID;
                // Concatenating with "" turns the value into a string, so a null field arrives as
                // the text "null".
                intent.putExtra("account", mAdapter.getData().get(position).getPhoneNum() + "");//用户手机号
                intent.putExtra("userName", mAdapter.getData().get(position).getUserName() + "");//用户昵称
                startActivity(intent);
            }
        });
        initRefeshLayout();
    }

    private void initRefeshLayout() {
        refreshLike.setRefreshHeader(new ClassicsHeader(this));
        refreshLike.setRefreshFooter(new ClassicsFooter(this).setDrawableSize(20));
        mClassicsHeader = (ClassicsHeader) refreshLike.getRefreshHeader();
        // The header shows the last refresh time as month-day hour:minute, formatted with the
        // Chinese locale.
        mClassicsHeader.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));
    }

    @Override
    protected void init() {
        initData();
    }

    //初始化数据
    private void initData() {
        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        // Both extras are required; without them no request is sent and the list stays empty.
        if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(type)) {
            ApiManger.hitCardPraiseMessage(id, type, pageNo, pageSize, handler);
        }
    }

    @Override
    protected void setListeners() {
        initEvent();
    }

    private void initEvent() {
        refreshLike.setOnLoadMoreListener(this);
        refreshLike.setOnRefreshListener(this);
    }

    //加载点赞列表
    private void loadUserLikeListAndIcon(ArrayList<GetCommunityClockInPraiseListResponseSuccess.ObjBean.ListBean> obj) {
        // An empty later page leaves the current data as it is; an empty page 1 clears it. Page 1
        // replaces the list, later pages append to it.
        if (!obj.isEmpty()) {
            if (pageNo == 1) {
                mAdapter.setNewData(obj);
                // Both finish calls are made so that whichever indicator started the request,
                // refresh or load-more, stops.
                refreshLike.finishRefresh();
                refreshLike.finishLoadMore();
            } else {
                mAdapter.addData(obj);
                refreshLike.finishRefresh();
                refreshLike.finishLoadMore();
            }
        } else {
            if (pageNo == 1) {
                mAdapter.setNewData(obj);
            }
            refreshLike.finishRefresh();
            refreshLike.finishLoadMore();
        }
        // The list and the error text are mutually exclusive and follow the adapter's whole data,
        // not this page: an empty page 3 keeps the earlier rows visible.
        rcvUserLike.setVisibility(mAdapter.getData().isEmpty() ? View.GONE : View.VISIBLE);
        tvNetWorkError.setVisibility(!mAdapter.getData().isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if (NetworkUtil.isConnectNet(this)) {
            // pageNo is advanced before the check. With totalPage 3, pageNo 2 becomes 3 and page 3
            // is requested; pageNo 3 becomes 4, which is above 3, so nothing is sent.
            pageNo++;
            if (pageNo <= totalPage) {
                ApiManger.hitCardPraiseMessage(id, type, pageNo, pageSize, handler);
                // The footer is closed right after sending, without waiting for the reply;
                // loadUserLikeListAndIcon calls finishLoadMore again when the reply arrives.
                refreshLayout.finishLoadMore(); //成功加载;
            } else {
                // A delay of 0 closes the footer at once when there is no further page.
                refreshLayout.finishLoadMore(0);
            }
        } else {
            // When offline, the footer closes immediately, marked as failed and not as having no
            // more data.
            refreshLayout.finishLoadMore(0, false, false);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting to 1 makes the reply replace the list instead of appending to it.
        pageNo = 1;
        ApiManger.hitCardPraiseMessage(id, type, pageNo, pageSize, handler);
    }

    /**
     * A static nested class, so it holds no implicit reference to the activity.
     */
    private static class PreviewHandler extends Handler {
        private WeakReference<CommunityUserLikeListActivity> ref;

        PreviewHandler(CommunityUserLikeListActivity f) {
            ref = new WeakReference<>(f);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final CommunityUserLikeListActivity activity = ref.get();
            // Messages that arrive after the activity has been collected or is finishing are
            // dropped.
            if (activity == null || activity.isFinishing()) return;
            switch (msg.what) {
                case 35: // 点赞列表
                    // refreshLike is null after the view binder's unbind, so a late reply is
                    // ignored.
                    if (null == activity.refreshLike) {
                        return;
                    }
                    ArrayList<GetCommunityClockInPraiseListResponseSuccess.ObjBean.ListBean> obj = (ArrayList<GetCommunityClockInPraiseListResponseSuccess.ObjBean.ListBean>) msg.obj;
                    // The "total" value from the message data becomes the last page number that
                    // onLoadMore checks against.
                    activity.totalPage = msg.getData().getInt("total");
                    activity.loadUserLikeListAndIcon(obj);
                    break;
                case 22:
                    //关注动态
                    CommunityAttention entity = (CommunityAttention) msg.obj;
                    // The tip is shown only when msg is 200, and the same tip is shown for either
                    // follow state.
                    if (entity.getMsg() == 200) {
                        if (entity.getObj().getFollowState() == 1) {//关注
                            ToastUtil.show(activity.getBaseContext(), entity.getTips());
                        } else {
                            ToastUtil.show(activity.getBaseContext(), entity.getTips());
                        }
                    }
                    break;
                case 0: //其他错误
                    if (null == activity.refreshLike) {
                        return;
                    }
                    // Rolling back the failed page lets the next load-more ask for it again: if
                    // page 3 fails, pageNo drops to 2 and the next load-more requests 3. Page 1 is
                    // never taken below 1.
                    if (activity.pageNo > 1) {
                        activity.pageNo--;
                    }
                    activity.refreshLike.finishRefresh();
                    activity.refreshLike.finishLoadMore();
                    // The list/error visibility rule is the same as in loadUserLikeListAndIcon,
                    // based on whatever data is already loaded.
                    activity.rcvUserLike.setVisibility(activity.mAdapter.getData().isEmpty() ? View.GONE : View.VISIBLE);
                    activity.tvNetWorkError.setVisibility(!activity.mAdapter.getData().isEmpty() ? View.GONE : View.VISIBLE);
                    break;
            }
        }
    }
}
