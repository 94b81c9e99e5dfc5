/*
 * Shows a paged list of a user's fans with pull-to-refresh and load-more. findViews builds the
 * adapter, the list and the refresh layout and starts a refresh; init reads the intent, sets the
 * title and hooks row clicks. Each refresh or load-more calls getUserFans with the current pageNo,
 * and PreviewHandler takes the reply, unwraps the list from the response object and hands it to
 * getUserFansList, which replaces, appends or shows an empty-state text. The adapter built in
 * findViews must exist before init attaches its click listener.
 */
package com.dornenex.nutritionscale.ui.community;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.adapter.CommunityMeUserFansAdapter;
import com.dornenex.nutritionscale.constants.CommonData;
import com.dornenex.nutritionscale.entity.GetUserFansResponseSuccess;
import com.dornenex.nutritionscale.nettask.CommunityApi;
import com.dornenex.nutritionscale.ui.community.communityfragment.base.CommunityBaseActivity;
import com.dornenex.nutritionscale.utils.LogUtil;
import com.dornenex.nutritionscale.utils.NetworkUtil;
import com.dornenex.nutritionscale.utils.TitleBuilder;
import com.dornenex.nutritionscale.view.WrapContentLinearLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.ref.WeakReference;
import java.util.List;

public class CommunityMeUserFansActivity extends CommunityBaseActivity implements
        OnRefreshListener,
        OnLoadMoreListener {

    @Bind(R.id.rc_me_fans)
    RecyclerView rcMeFans;
    @Bind(R.id.refresh_fans)
    SmartRefreshLayout refreshMenFollow;
    private CommunityMeUserFansAdapter mAdapter;
    @Bind(R.id.tvNetWork_error)
    TextView tvNetWorkError;
    private long userId;
    private String userAccount = "", loginAccount = "";
    private int pageNo = 1;
    private int pageSize = 10;

    /**
     * Each instance holds its own handler. initView() creates it bound to this activity.
     */
    private PreviewHandler handler;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_community_me_fans;
    }

    @Override
    protected void findViews() {
        initView();
    }

    private void initView() {
        // Created before autoRefresh further down so the first page request has a handler to reply
        // to.
        handler = new PreviewHandler(CommunityMeUserFansActivity.this);
        mAdapter = new CommunityMeUserFansAdapter(settingManager);
        rcMeFans.setAdapter(mAdapter);
        LinearLayoutManager manager = new WrapContentLinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rcMeFans.setLayoutManager(manager);
        // Headers--关注
        refreshMenFollow.setRefreshHeader(new ClassicsHeader(CommunityMeUserFansActivity.this));
        refreshMenFollow.setRefreshFooter(new ClassicsFooter(this).setDrawableSize(20));
        refreshMenFollow.setOnRefreshListener(this);
        refreshMenFollow.setOnLoadMoreListener(this);
        // Starts the first refresh, which calls onRefresh and requests page 1.
        refreshMenFollow.autoRefresh();
        //添加Android自带的分割线
        DividerItemDecoration itemDecoration = new DividerItemDecoration(CommunityMeUserFansActivity.this, DividerItemDecoration.VERTICAL);
        //设置分割样式
        Drawable drawable = ContextCompat.getDrawable(CommunityMeUserFansActivity.this, R.drawable.custom_divider);
        itemDecoration.setDrawable(drawable);
        rcMeFans.addItemDecoration(itemDecoration);
    }

    @Override
    protected void init() {
        initData();
    }

    private void initData() {
        // The starting intent must carry extras; a missing userId reads as 0.
        userId = getIntent().getExtras().getLong("userId");
        userAccount = getIntent().getExtras().getString("userAccount");
        loginAccount = settingManager.getPhoneNumber();
        LogUtil.e("***userId-->" + userId + "***->userAccount-->" + userAccount + "***loginAccount-->" + loginAccount);
        TitleBuilder titleBuilder = new TitleBuilder(this).setLeftImageRes(R.mipmap.back_writ).
                setLeftTextOrImageListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        // The long userId, as a string, is compared with the main uid from settings to choose
        // between the own-fans title and the other-user title.
        if ((userId + "").equals(settingManager.getMainUid())) {
            titleBuilder.setMiddleTitleText(getString(R.string.my_fans));    //我的粉丝
        } else {
            titleBuilder.setMiddleTitleText(getString(R.string.ta_de_fans));    //TA的粉丝
        }

        // mAdapter comes from initView, so findViews must have run before this line or it fails on
        // a null adapter.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(CommunityMeUserFansActivity.this, DynamicActivity.class);
                // The tapped row's user id and name are passed to DynamicActivity as uid and
                // userName.
                intent.putExtra("uid", mAdapter.getData().get(position).getUserInfoId());
                intent.putExtra("userName", mAdapter.getData().get(position).getUserName());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void setListeners() {
        initEvent();
    }

    /**
     * Requests one page for the userId being viewed, together with the main uid from settings; the
     * reply goes to handler, which handles it as message 57.
     */
    private void getUserFans(int pageNo) {
        //查询我的粉丝列表
        CommunityApi.getUserFans(CommonData.GET_COMMUNITY_PERSONAL_DATA, userId + "", settingManager.getMainUid(), pageNo + "", pageSize + "", "3", handler);
    }

    /**
     * Applies one page of fans. A null list clears the adapter and the RecyclerView and shows the
     * no-fans text, but only if that text is hidden, and then ends both the refresh and the
     * load-more. Otherwise page 1 replaces the data, lets the footer load again and hides the
     * text, while later pages are appended and only the load-more is ended.
     */
    private void getUserFansList(List<GetUserFansResponseSuccess.ObjBean.ListBean> listBean) {
        if (listBean == null || listBean.size() < 0){
            if (tvNetWorkError.getVisibility() == View.GONE) {
                mAdapter.getData().clear();
                mAdapter.setNewData(null);
                rcMeFans.removeAllViews();
                mAdapter.notifyDataSetChanged();  //需要调用才能清楚RecyclerView
                tvNetWorkError.setVisibility(View.VISIBLE);
                tvNetWorkError.setText("还没有粉丝");
            }
            refreshMenFollow.finishRefresh();
            refreshMenFollow.finishLoadMore();
        }else {
            if (pageNo == 1) {
                mAdapter.setNewData(listBean);
                refreshMenFollow.finishRefresh();
                refreshMenFollow.setNoMoreData(false);
                tvNetWorkError.setVisibility(View.GONE);
            } else {
                mAdapter.addData(listBean);
                refreshMenFollow.finishLoadMore();
            }
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        LogUtil.e("*****下拉刷新*****");
        // The empty-state text is hidden first because getUserFansList only fills it in while it
        // is hidden.
        tvNetWorkError.setVisibility(View.GONE);
        // pageNo goes back to 1 so that getUserFansList replaces the list with the reply instead
        // of appending it.
        pageNo = 1;
        getUserFans(pageNo);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Offline, pageNo is left unchanged and the footer is stopped, so the next attempt asks
        // for the same page.
        if (NetworkUtil.isConnectNet(CommunityMeUserFansActivity.this)) {
            // getUserFansList reads this same field to choose appending, e.g. going from 1 to 2
            // makes the reply be added after the rows already shown.
            pageNo++;
            getUserFans(pageNo);
        } else {
            refreshMenFollow.finishLoadMore();
        }
    }

    private void initEvent() {

    }

    //PreviewHandler继承Handler
    private static class PreviewHandler extends Handler {
        //持有弱引用CommunityMeUserFansActivity,GC回收时会被回收掉.
        private WeakReference<CommunityMeUserFansActivity> ref;

        PreviewHandler(CommunityMeUserFansActivity activity) {
            ref = new WeakReference<CommunityMeUserFansActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Replies that arrive after the activity has been collected, or while it is finishing,
            // are dropped.
            final CommunityMeUserFansActivity activity = ref.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            switch (msg.what) {
                // Unlike the follow screen, msg.obj is the whole response object, and the list is
                // taken from getObj().getList(); other message codes are not handled here.
                case 57:   // 查询我的粉丝列表
                    // A null refreshMenFollow means the views were unbound, so the reply is
                    // dropped before any view is touched.
                    if (activity.refreshMenFollow == null)
                        return;
                    GetUserFansResponseSuccess responseSuccess = (GetUserFansResponseSuccess) msg.obj;
                    List<GetUserFansResponseSuccess.ObjBean.ListBean> listBean = responseSuccess.getObj().getList();
                    activity.getUserFansList(listBean);
                    break;
            }
            super.handleMessage(msg);
        }
    }
}
