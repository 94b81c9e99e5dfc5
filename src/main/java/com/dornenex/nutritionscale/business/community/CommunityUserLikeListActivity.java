/*
 * Shows a paged list of the users who liked the item named by the "id" and "type" intent extras.
 * Each page request goes through ApiManger.hitCardPraiseMessage with the current pageIndex and
 * pageSize. Results come back as messages to LikeHandler, which either stores the total and hands
 * the rows to showList, or closes the refresh layout and steps the page back on failure.
 * Pull-to-refresh restarts at page 1 and load-more advances the page, so pageIndex, totalCount and
 * the adapter data are shared between the listeners and the handler.
 */
package com.dornenex.nutritionscale.business.community;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.adapter.CommunityUserLikeListAdapter;
import com.dornenex.nutritionscale.business.community.communityfragment.base.CommunityBaseActivity;
import com.dornenex.nutritionscale.constants.Constant;
import com.dornenex.nutritionscale.entity.CommunityAttention;
import com.dornenex.nutritionscale.entity.GetCommunityClockInPraiseListResponseSuccess;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import com.dornenex.nutritionscale.nettask.ApiManger;
import unnamed.NetworkUtils;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import unnamed.TitleBar;
import unnamed.ToastUtils;

/**
 * 点赞列表类
 */
public class CommunityUserLikeListActivity extends CommunityBaseActivity implements OnLoadMoreListener, OnRefreshListener {
    @Bind(R.id.rcv_user_like)
    RecyclerView rcvUserLike;
    @Bind(R.id.refresh_like)
    SmartRefreshLayout refreshLike;
    @Bind(R.id.tvNetWork_error)
    TextView tvNetWorkError;
    /**
     * Holds the rows. showList replaces or appends to its data, and whether that data is empty
     * decides if the list or the error text is shown.
     */
    CommunityUserLikeListAdapter adapter;

    private LikeHandler handler;

    /**
     * One-based page number sent with each request. Refresh sets it to 1, load-more raises it, and
     * an out-of-range or failed load-more lowers it again.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Holds the "total" value from the latest page result, which onLoadMore compares the next page
     * number against. It stays 0 until a result arrives, so any load-more before then steps back
     * without a request.
     */
    private int totalCount = 0;
    private String targetId;
    private String targetType;
    private ClassicsHeader classicsHeader;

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
        // The handler must exist before any request is sent, since every hitCardPraiseMessage call
        // is given it to post results to.
        handler = new LikeHandler(this);
        TitleBar titleBar = new TitleBar(this);
        titleBar.setTitle("点赞列表");
        titleBar.setLeftImage(R.mipmap.back_writ);
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rcvUserLike.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rcvUserLike.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        adapter = new CommunityUserLikeListAdapter(R.layout.community_me_followee_rc_item, userPrefs);
        rcvUserLike.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View v, int position) {
                Intent i = new Intent(CommunityUserLikeListActivity.this, DynamicActivity.class);
                // Each tap reads the row at the tapped position from the adapter data and passes
                // its user id, phone number and user name to DynamicActivity. The + "" turns the
                // last two into strings, so a null reference becomes the text "null".
                i.putExtra("uid", ((GetCommunityClockInPraiseListResponseSuccess.ObjBean.ListBean) adapter.getData().get(position)).getUserInfoId());
                i.putExtra("account", ((GetCommunityClockInPraiseListResponseSuccess.ObjBean.ListBean) adapter.getData().get(position)).getPhoneNum() + "");
                i.putExtra("userName", ((GetCommunityClockInPraiseListResponseSuccess.ObjBean.ListBean) adapter.getData().get(position)).getUserName() + "");
                startActivity(i);
            }
        });
        initRefreshLayout();
    }

    private void loadData() {
        targetId = getIntent().getStringExtra("id");
        targetType = getIntent().getStringExtra("type");
        // Without both extras no request is sent, so the list stays empty and the refresh layout
        // is left as it is.
        if (!TextUtils.isEmpty(targetId) && !TextUtils.isEmpty(targetType)){
            ApiManger.hitCardPraiseMessage(targetId,targetType,pageIndex,pageSize, handler);
        }
    }
    /**
     * 设置刷新监听
     */
    private void setRefreshListeners() {
        refreshLike.setOnLoadMoreListener(this);
        refreshLike.setOnRefreshListener(this);
    }

    private void initRefreshLayout() {
        refreshLike.setRefreshHeader(new ClassicsHeader(this));
        ClassicsFooter classicsFooter = new ClassicsFooter(this);
        classicsFooter.setDrawableSize(20);
        refreshLike.setRefreshFooter(classicsFooter);
        // The header set above is read back and cast so its last-updated time shows as month-day
        // hour:minute after the Chinese prefix.
        classicsHeader = (ClassicsHeader) refreshLike.getRefreshHeader();
        classicsHeader.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));
    }

    private void showList(ArrayList<GetCommunityClockInPraiseListResponseSuccess.ObjBean.ListBean> followeeList) {
        // An empty later page leaves the adapter untouched; an empty page 1 clears it. Either way
        // the refresh layout is closed. Visibility below is still recomputed, so an empty adapter
        // shows the error text instead of the list.
        if (!followeeList.isEmpty()) {
            if (pageIndex == 1) {
                adapter.setNewData(followeeList);
                refreshLike.finishRefresh();
                refreshLike.finishLoadMore();
            } else {
                adapter.addData(followeeList);
                refreshLike.finishRefresh();
                refreshLike.finishLoadMore();
            }
        } else {
            if (pageIndex == 1) {
                adapter.setNewData(followeeList);
            }
            refreshLike.finishRefresh();
            refreshLike.finishLoadMore();
        }
        rcvUserLike.setVisibility(adapter.getData().isEmpty() ? View.GONE : View.VISIBLE);
        tvNetWorkError.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_community_user_like_list;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout layout) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            // pageIndex is advanced before the comparison, so the request asks for the next page.
            // The else branch takes it back. The limit is the "total" value stored from the last
            // page result.
            if (++pageIndex <= totalCount) {
                ApiManger.hitCardPraiseMessage(targetId,targetType,pageIndex,pageSize, handler);
                // Load-more is closed as soon as the request is sent, not when its result arrives;
                // showList closes it again when the page comes back.
                layout.finishLoadMore();
            } else {
                // With totalCount 3 and pageIndex 3, the increment gives 4, which exceeds 3, so
                // the index drops back to 3 and load-more ends with no request.
                pageIndex--;
                layout.finishLoadMore(0);
            }
        } else {
            // Offline, load-more ends at once as unsuccessful without being marked as having no
            // more data, and pageIndex is not changed.
            layout.finishLoadMore(0, false, false);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout layout) {
        // Refresh always restarts from page 1, so showList replaces the adapter data rather than
        // appending to it.
        pageIndex = 1;
        ApiManger.hitCardPraiseMessage(targetId,targetType,pageIndex,pageSize, handler);
    }

    /**
     * Static with a weak reference so a pending message does not keep the activity alive. Messages
     * that arrive after the activity is gone or finishing are dropped.
     */
    private static class LikeHandler extends Handler {
        private WeakReference<CommunityUserLikeListActivity> activityRef;

        LikeHandler(CommunityUserLikeListActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            CommunityUserLikeListActivity activity = activityRef.get();
            if (activity == null || activity.isFinishing()) {
                return; //Activity已经结束，不做处理
            }
            switch (msg.what) {
                //关注、取关
                case 22: {
                    // This message carries a follow result. When its msg field is 200, the tips
                    // text is shown as a toast whatever the follow state is.
                    CommunityAttention data = (CommunityAttention) msg.obj;
                    if (data.getMsg() == 200) {
                        if (data.getObj().getFollowState() == 1) {
                            ToastUtils.show(activity.getBaseContext(), data.getTips());
                        } else {
                            ToastUtils.show(activity.getBaseContext(), data.getTips());
                        }
                    }
                    break;
                }

                case 35: {
                    // A null refreshLike means the views were already unbound, so the result is
                    // ignored.
                    if (activity.refreshLike == null) {
                        return;
                    }
                    ArrayList<GetCommunityClockInPraiseListResponseSuccess.ObjBean.ListBean> list = (ArrayList<GetCommunityClockInPraiseListResponseSuccess.ObjBean.ListBean>) msg.obj;
                    // The page list comes in obj and the total in the data bundle under "total".
                    // The total is stored before showList so the next onLoadMore sees it.
                    activity.totalCount = msg.getData().getInt("total");
                    activity.showList(list);
                    break;
                }
                //请求失败
                case Constant.RESPONSE_ERROR:
                case 0: {
                    if (activity.refreshLike == null) {
                        return;
                    }
                    // A failed page beyond the first is taken back so the next load-more asks for
                    // the same page again; page 1 stays at 1.
                    if (activity.pageIndex > 1) {
                        activity.pageIndex--;
                    }
                    activity.refreshLike.finishRefresh();
                    activity.refreshLike.finishLoadMore();
                    // Same visibility rule as showList: rows loaded earlier stay visible, and only
                    // an empty adapter shows the error text.
                    activity.rcvUserLike.setVisibility(activity.adapter.getData().isEmpty() ? View.GONE : View.VISIBLE);
                    activity.tvNetWorkError.setVisibility(activity.adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
                    break;
                }
            }
        }
    }
}
