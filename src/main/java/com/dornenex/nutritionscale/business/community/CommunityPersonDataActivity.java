/*
 * Shows one community user's profile (avatar, name, like, follow and fan counts and a follow
 * button) above a three-column grid of that user's cards, with pull-to-refresh and load-more.
 * Requests go out through CommunityApi carrying PersonDataHandler, and replies come back as
 * Messages whose what code picks how the handler updates the activity's fields and views. onResume
 * and onRefresh both reload the profile and card page 1, while onLoadMore asks for the next page
 * of 12 as long as pageNo is below totalPage. The shared state is pageNo, totalPage, the results
 * list behind the adapter, and personData, which the click handler uses to decide whether the
 * viewed profile is the signed-in user's own.
 */
package com.dornenex.nutritionscale.business.community;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.adapter.CommunityPersonDataAdapter;
import com.dornenex.nutritionscale.business.community.communityfragment.base.CommunityBaseActivity;
import com.dornenex.nutritionscale.constants.Constant;
import com.dornenex.nutritionscale.entity.CommunityAttention;
import com.dornenex.nutritionscale.entity.CommunityPersonData;
import com.dornenex.nutritionscale.entity.CommunityPersonalDataCardList;
import com.dornenex.nutritionscale.view.GridSpacingItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.ApiUrls;
import unnamed.CommunityApi;
import com.bumptech.glide.Glide;
import unnamed.LogUtils;
import unnamed.NetworkUtils;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import unnamed.TitleBar;
import unnamed.ToastUtils;

/**
 * Implements SmartRefreshLayout's refresh and load-more callbacks itself, and setListeners
 * registers this instance for both.
 */
public class CommunityPersonDataActivity extends CommunityBaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @Bind(R.id.ivPersonData)
    ImageView ivPersonData;
    @Bind(R.id.tvPersonDataName)
    TextView tvPersonDataName;
    @Bind(R.id.tvPersonDataLikeCount)
    TextView tvPersonDataLikeCount;
    @Bind(R.id.tvPersonDataFocusOnCount)
    TextView tvPersonDataFocusOnCount;
    @Bind(R.id.refresh_pd)
    SmartRefreshLayout refreshPd;
    @Bind(R.id.ll_PersonDataLikeCount)
    LinearLayout llPersonDataLikeCount;
    @Bind(R.id.ll_PersonDataFocusOnCount)
    LinearLayout llPersonDataFocusOnCount;
    @Bind(R.id.tvPersonDataFansCount)
    TextView tvPersonDataFansCount;
    @Bind(R.id.rc_PersonData)
    RecyclerView rcPersonData;
    @Bind(R.id.tv_PersoFocusOn)
    TextView tvPersoFocusOn;
    @Bind(R.id.tvNetWork_error)
    TextView tvNetWorkError;
    /**
     * One-based number of the card page last requested. It is reset to 1 before each full reload,
     * and the handler reads it to choose between replacing the list and appending to it.
     */
    int pageNo = 1;
    private CommunityPersonDataAdapter adapter;
    /**
     * User id of the viewed profile, read from the "uid" intent extra in initAdapter and sent with
     * the profile and follow requests.
     */
    private String uid = "";
    /**
     * Account of the viewed profile, read from the "account" extra and sent with the card and
     * follow requests.
     */
    private String account;
    private ClassicsHeader header;
    /**
     * Page count reported by the most recent card reply.
     */
    private int totalPage;
    /**
     * Backing list handed to the adapter. The handler clears it or extends it and then calls
     * notifyDataSetChanged.
     */
    private ArrayList<CommunityPersonalDataCardList.ObjBean.ResultsBean> results = new ArrayList<>();//存放card数据源
    /**
     * Created in setupViews for this instance. Every API call in this class is handed this
     * handler for its reply.
     */
    private PersonDataHandler handler;
    /**
     * Latest profile reply. It stays null until the first reply arrives, and while it is null the
     * follow-count and fan-count clicks do nothing.
     */
    private CommunityPersonData personData;
    @Bind(R.id.ll_PersonDataFansCount)
    LinearLayout llPersonDataFansCount;


    @Override
    public int getLayoutId() {
        return R.layout.community_person_data_activity;
    }

    @Override
    public void initView() {
        setupViews();
    }

    @Override
    public void initData() {
        initAdapter();
    }

    @Override
    public void initListener() {
        setListeners();
    }


    /**
     * Creates the reply handler before anything else, then sets up the refresh header and footer,
     * the grid and the title bar.
     */
    private void setupViews() {
        handler = new PersonDataHandler(this);
        refreshPd.setRefreshHeader(new ClassicsHeader(this));
        ClassicsFooter classicsFooter = new ClassicsFooter(this);
        classicsFooter.setDrawableSize(20.0F);
        refreshPd.setRefreshFooter(classicsFooter);
        // The header read back here is the ClassicsHeader set just above, so the cast holds. Its
        // time label then shows month-day hour:minute after a fixed prefix, in the China locale.
        header = (ClassicsHeader) refreshPd.getRefreshHeader();
        header.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));

        // Uses three spans, orientation 1 (RecyclerView.VERTICAL) and no reversal, so cards fill
        // rows of three from left to right.
        final GridLayoutManager manager = new GridLayoutManager(this, 3, 1, false);
        rcPersonData.setLayoutManager(manager);
        rcPersonData.addItemDecoration(new GridSpacingItemDecoration(3, 5, false));

        TitleBar titleBar = new TitleBar(this);
        titleBar.setLeftIcon(R.mipmap.back_writ);
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.setTitle("个人资料");
    }

    private void requestFollow() {
        // Sends the signed-in user's uid and phone number together with the viewed uid and
        // account. The reply comes back through handler.
        CommunityApi.followUser(ApiUrls.FOLLOW_USER, settingManager.getUid(), settingManager.getPhoneNumber(), uid, account, handler);
    }

    private void requestPersonData() {
        CommunityApi.getPersonData(ApiUrls.PERSON_DATA, uid, settingManager.getPhoneNumber(), settingManager.getToken(), handler);
    }

    /**
     * Page number and size are sent as strings built by concatenation; page 2 with size 12 goes
     * out as "2" and "12".
     */
    private void requestPersonalCards(int pageNum, int pageSize) {
        CommunityApi.getPersonalDataCards(ApiUrls.PERSONAL_DATA_CARDS, account, pageNum + "", pageSize + "", settingManager.getToken(), handler);
    }

    private void initAdapter() {
        adapter = new CommunityPersonDataAdapter(results, this);
        rcPersonData.setAdapter(adapter);
        // getStringExtra returns null for an absent extra, so uid and account hold null when the
        // launching intent lacks them.
        uid = getIntent().getStringExtra("uid");
        account = getIntent().getStringExtra("account");
    }

    private void setListeners() {
        refreshPd.setOnLoadMoreListener(this);//刷新加载监听事件
        refreshPd.setOnRefreshListener(this);
    }

    @Override
    public void onDestroy() {
        // ButterKnife.unbind runs the binder's unbind and nulls the bound views before the base
        // teardown. Replies that arrive later find refreshPd or tvPersoFocusOn null and return.
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // With no connection, the footer ends after 500 ms as failed, without the no-more-data
        // state, so load-more can be tried again.
        if (NetworkUtils.isNetworkAvailable(getApplication())) {
            // pageNo is advanced only while it is below totalPage. Until the first card reply
            // arrives, totalPage is 0, so every load-more takes the else branch.
            if (pageNo < totalPage) {
                pageNo++;
                //请求
                requestPersonalCards(pageNo, 12);
            } else {
                // Worked case with totalPage 3: calls at pageNo 1 and 2 request pages 2 and 3. The
                // next call, at pageNo 3, lands here and puts the footer into its no-more-data
                // state.
                refreshLayout.finishLoadMore(500);
                refreshLayout.setNoMoreData(true);
            }
        } else {
            refreshLayout.finishLoadMore(500, false, false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // With a connection, the error text is hidden and the grid shown again. pageNo is reset
        // before page 1 and the profile are requested again, so the card reply replaces the list.
        if (NetworkUtils.isNetworkAvailable(getApplication())) {
            tvNetWorkError.setVisibility(View.GONE);
            rcPersonData.setVisibility(View.VISIBLE);
            pageNo = 1;
            requestPersonalCards(1, 12);
            requestPersonData();
        } else {
            refreshLayout.finishRefresh(false);//传入false表示刷新失败
        }
    }

    @OnClick({R.id.ll_PersonDataLikeCount, R.id.ll_PersonDataFocusOnCount, R.id.ll_PersonDataFansCount, R.id.tv_PersoFocusOn})
    public void onViewClicked(View view) {
        // Each case applies its own guards. A view id with no case falls through and does nothing.
        switch (view.getId()) {
            case R.id.tv_PersoFocusOn:
                // requestFollow reads uid and phone number from settingManager, so it is skipped
                // when settingManager is null.
                if (settingManager == null) {
                    return;
                }
                requestFollow();
                break;
            case R.id.ll_PersonDataFocusOnCount:
                // Opens the follow list only when the profile's userId, turned into a string,
                // equals the signed-in uid. Example: uid "42" and userId 42 give "42" equals "42",
                // so the list opens. On another user's profile the click does nothing.
                if (settingManager != null && personData != null && settingManager.getUid().equals(String.valueOf(personData.getObj().getUserId()))) {
                    if (personData != null) {
                        if (personData.getObj() != null) {
                            Intent followIntent = new Intent(this, CommunityMeFollowActivity.class);
                            followIntent.putExtra("userId", personData.getObj().getUserId());
                            followIntent.putExtra("userAccount", personData.getObj().getAccount());
                            startActivity(followIntent);
                        }
                    }
                }
                break;
            case R.id.ll_PersonDataFansCount:
                // Applies the same own-profile rule as the follow count and opens the fans list
                // with the same two extras.
                if (settingManager != null && personData != null && settingManager.getUid().equals(String.valueOf(personData.getObj().getUserId()))) {
                        Intent communityMeUserFansIntent = new Intent(this, CommunityMeUserFansActivity.class);
                        communityMeUserFansIntent.putExtra("userId", personData.getObj().getUserId());
                        communityMeUserFansIntent.putExtra("userAccount", personData.getObj().getAccount());
                        startActivity(communityMeUserFansIntent);
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the foreground, including the first start. It reloads from
        // page 1, so the reply replaces the list.
        requestPersonData();
        pageNo = 1;
        requestPersonalCards(1, 12);
    }

    /**
     * A static nested class holding a WeakReference, so replies still queued do not keep a
     * destroyed activity reachable. It reads and writes the activity's fields directly.
     */
    private static class PersonDataHandler extends Handler {
        WeakReference<CommunityPersonDataActivity> activityRef;

        public PersonDataHandler(CommunityPersonDataActivity context) {
            this.activityRef = new WeakReference<>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            CommunityPersonDataActivity activity = activityRef.get();
            // Replies are dropped when the activity has been collected or is finishing.
            if (activity != null && !activity.isFinishing()) {
                switch (msg.what) {
                    case Constant.RESPONSE_ERROR://无网络时显示错误提示
                        // Ends whichever gesture is running, refresh or load-more, as failed.
                        if (activity.refreshPd != null) {
                            activity.refreshPd.finishRefresh(false);
                            activity.refreshPd.finishLoadMore(500, false, false);
                        }
                        // The error text replaces the grid only when the network is really down.
                        // Any other error keeps the current list visible.
                        if (activity.tvNetWorkError != null && !NetworkUtils.isNetworkAvailable(activity.getApplication())) {
                            activity.tvNetWorkError.setVisibility(View.VISIBLE);
                            activity.rcPersonData.setVisibility(View.GONE);
                        }
                        break;
                    case 55://个人卡片的数据
                        // A null refreshPd means onDestroy has already unbound the views.
                        if (activity.refreshPd == null) {
                            return;
                        }
                        CommunityPersonalDataCardList.ObjBean objBean = (CommunityPersonalDataCardList.ObjBean) msg.obj;
                        // totalPage is updated from every page, so later load-more calls compare
                        // against the newest count.
                        activity.totalPage = objBean.getTotalPage();
                        List<CommunityPersonalDataCardList.ObjBean.ResultsBean> resultsBeen = objBean.getResults();
                        LogUtils.log("****pageNo-->" + activity.pageNo + "****totalPage-->" + activity.totalPage + "\n***resultsBeen-->" + resultsBeen);
                        // An empty page shows the error text, ends the refresh and leaves the list
                        // already loaded unchanged.
                        if (!resultsBeen.isEmpty()) {
                            // The branch is chosen by pageNo, which was set before the request
                            // went out. With totalPage 3: page 1 replaces the list and clears
                            // no-more-data, page 2 appends and ends load-more normally, and page 3
                            // appends and ends with no more data. A pageNo above totalPage matches
                            // no branch, so that reply is not added.
                            if (activity.pageNo == 1) {
                                //下拉刷新或第一次加载
                                activity.results.clear();
                                activity.results.addAll(resultsBeen);
                                activity.adapter.notifyDataSetChanged();
                                // Ends the header animation after 1000 ms. setNoMoreData(false)
                                // turns load-more back on after an earlier last page.
                                activity.refreshPd.finishRefresh(1000);
                                activity.refreshPd.setNoMoreData(false);
                                // 设置之前是否加载到全部数据的状态
                            } else if (activity.pageNo < activity.totalPage) {
                                //加载
                                activity.results.addAll(resultsBeen);
                                activity.adapter.notifyDataSetChanged();
                                activity.refreshPd.finishLoadMore();
                            } else if (activity.pageNo == activity.totalPage) {
                                //加载
                                activity.results.addAll(resultsBeen);
                                activity.adapter.notifyDataSetChanged();
                                activity.refreshPd.finishLoadMoreWithNoMoreData();
                            }
                            LogUtils.log("***mData-->" + activity.results);
                        } else {
                            activity.tvNetWorkError.setVisibility(View.VISIBLE);
                            activity.refreshPd.finishRefresh();
                        }
                        break;
                    case 54://个人资料
                        if (activity.tvPersoFocusOn == null) {
                            return;
                        }
                        // Stored so the click handler can later compare its userId with the
                        // signed-in uid.
                        activity.personData = (CommunityPersonData) msg.obj;
                        Glide.with(activity.getBaseContext()).load(activity.personData.getObj().getUserImageUrl()).into(activity.ivPersonData);
                        // On one's own profile the follow button is hidden. Otherwise it is shown
                        // and styled from followState 0, 1 or 2, and any other state leaves its
                        // text and style unchanged.
                        if (activity.settingManager.getUid().equals(String.valueOf(activity.personData.getObj().getUserId()))) {
                            if (activity.tvPersoFocusOn.getVisibility() == View.VISIBLE) {
                                activity.tvPersoFocusOn.setVisibility(View.GONE);
                            }
                        } else {
                            if (activity.tvPersoFocusOn.getVisibility() == View.GONE) {
                                activity.tvPersoFocusOn.setVisibility(View.VISIBLE);
                            }
                            switch (activity.personData.getObj().getFollowState()) {
                                case 0://未关注
                                    activity.tvPersoFocusOn.setText("+关注");
                                    activity.tvPersoFocusOn.setBackground(activity.getResources().getDrawable(R.drawable.details_tvtime_bg_color));
                                    activity.tvPersoFocusOn.setTextColor(activity.getResources().getColor(R.color.module_hot_immediatelyToParticipateIn));
                                    break;
                                case 1://已关注
                                    activity.tvPersoFocusOn.setBackground(activity.getResources().getDrawable(R.drawable.guanzhu_bg));
                                    activity.tvPersoFocusOn.setTextColor(activity.getResources().getColor(R.color.white));
                                    activity.tvPersoFocusOn.setText("已关注");
                                    break;
                                case 2://相互关注
                                    activity.tvPersoFocusOn.setBackground(activity.getResources().getDrawable(R.drawable.guanzhu_bg));
                                    activity.tvPersoFocusOn.setTextColor(activity.getResources().getColor(R.color.white));
                                    activity.tvPersoFocusOn.setText("相互关注");
                                    break;
                            }
                        }
                        // String concatenation turns each count into text, so setText receives a
                        // CharSequence rather than a numeric value it could treat as a resource
                        // id.
                        activity.tvPersonDataName.setText(activity.personData.getObj().getUserName());
                        activity.tvPersonDataLikeCount.setText("" + activity.personData.getObj().getPraiseCount());
                        activity.tvPersonDataFocusOnCount.setText("" + activity.personData.getObj().getFollowCount());
                        activity.tvPersonDataFansCount.setText("" + activity.personData.getObj().getFansCount());
                        break;
                    case 22://刷新个人资料里的是否关注状态
                        if (activity.tvPersoFocusOn == null) {
                            return;
                        }
                        // These styles match the ones in the profile case, so the button looks the
                        // same whether its state came from a profile load or from a follow reply.
                        CommunityAttention communityAttention = (CommunityAttention) msg.obj;
                        // Only code 200 changes the button. followState 1 shows "followed", any
                        // other non-zero state mutual follow, and 0 not followed.
                        if (communityAttention.getMsg() == 200) {
                            if (communityAttention.getObj().getFollowState() == 1) {//关注
                                activity.tvPersoFocusOn.setBackground(activity.getResources().getDrawable(R.drawable.guanzhu_bg));
                                activity.tvPersoFocusOn.setTextColor(activity.getResources().getColor(R.color.white));
                                activity.tvPersoFocusOn.setText("已关注");
                                ToastUtils.showToast(activity.getBaseContext(), "关注成功");
                            } else if (communityAttention.getObj().getFollowState() != 0) {
                                activity.tvPersoFocusOn.setBackground(activity.getResources().getDrawable(R.drawable.guanzhu_bg));
                                activity.tvPersoFocusOn.setTextColor(activity.getResources().getColor(R.color.white));
                                activity.tvPersoFocusOn.setText("相互关注");
                                ToastUtils.showToast(activity.getBaseContext(), "关注成功");
                            } else {//取消关注
                                activity.tvPersoFocusOn.setText("+关注");
                                activity.tvPersoFocusOn.setBackground(activity.getResources().getDrawable(R.drawable.details_tvtime_bg_color));
                                activity.tvPersoFocusOn.setTextColor(activity.getResources().getColor(R.color.module_hot_immediatelyToParticipateIn));
                                ToastUtils.showToast(activity.getBaseContext(), "关注取消");
                            }
                        }
                        break;
                }
            }
        }
    }
}
