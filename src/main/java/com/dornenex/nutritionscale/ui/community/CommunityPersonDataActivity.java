/*
 * Shows one community user's profile header and a paged three-column grid of that user's card
 * list, with pull-to-refresh, load-more and a follow button. The base activity hooks findViews,
 * init and setListeners build the views, read uid and account from the launching intent, and
 * attach the refresh listeners. onResume then requests the profile and page 1 through
 * CommunityApi. Each request passes the PreviewHandler, which receives the replies by msg.what and
 * writes into the activity: personData from the profile reply, and totalPage and mData from each
 * page reply. pageNo is shared by the request side and the handler, which reads it to decide
 * whether a page replaces mData or is appended to it.
 */
package com.dornenex.nutritionscale.ui.community;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.adapter.CommunityPersonDataAdapter;
import com.dornenex.nutritionscale.constants.CommonData;
import com.dornenex.nutritionscale.entity.CommunityAttention;
import com.dornenex.nutritionscale.entity.CommunityPersonData;
import com.dornenex.nutritionscale.entity.CommunityPersonalDataCardList;
import com.dornenex.nutritionscale.nettask.CommunityApi;
import com.dornenex.nutritionscale.ui.community.communityfragment.base.CommunityBaseActivity;
import com.dornenex.nutritionscale.utils.LogUtil;
import com.dornenex.nutritionscale.utils.NetworkUtil;
import com.dornenex.nutritionscale.utils.TitleBuilder;
import com.dornenex.nutritionscale.utils.ToastUtil;
import com.dornenex.nutritionscale.view.GridSpacingItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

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
    @Bind(R.id.tvNetWork_error)
    TextView tvNetWorkError;
    @Bind(R.id.ll_PersonDataLikeCount)
    LinearLayout llPersonDataLikeCount;
    @Bind(R.id.ll_PersonDataFocusOnCount)
    LinearLayout llPersonDataFocusOnCount;
    @Bind(R.id.ll_PersonDataFansCount)
    LinearLayout llPersonDataFansCount;
    @Bind(R.id.tvPersonDataFansCount)
    TextView tvPersonDataFansCount;
    @Bind(R.id.rc_PersonData)
    RecyclerView rcPersonData;
    @Bind(R.id.tv_PersoFocusOn)
    TextView tvPersoFocusOn;

    /**
     * Built over mData itself, so the handler edits mData and then only has to call
     * notifyDataSetChanged.
     */
    private CommunityPersonDataAdapter mAdapter;
    /**
     * Per-instance field, set in initView to a handler for this activity. Requests carry
     * the handler passed at call time, so replies reach the activity that sent them.
     */
    private PreviewHandler handler;
    /**
     * Stays null until the 54 reply arrives. The fans and follow-count clicks return early while
     * it is null.
     */
    private CommunityPersonData personData;
    /**
     * Kept only so its time format can be set after it is installed as the refresh header.
     */
    private ClassicsHeader mClassicsHeader;
    private final int pageSize = 12;
    /**
     * This is the page most recently requested, and the handler reads it when a reply arrives. For
     * that reason it must be set before each request is sent.
     */
    private int pageNo = 1;
    /**
     * Read from the "account" extra. It identifies whose cards are listed and whose account the
     * follow request targets.
     */
    private String account;
    /**
     * The "" default is overwritten in initData by the "uid" extra, which is null if the intent
     * did not carry it. It is sent with the profile request.
     */
    private String uid = "";
    /**
     * Stays 0 until the first page reply. While it is 0, onLoadMore's check 1 < 0 fails, so
     * load-more ends with no more data and sends no request.
     */
    private int totalPage;

    /**
     * 加载更多:分页 data
     */
    private ArrayList<CommunityPersonalDataCardList.ObjBean.ResultsBean> mData = new ArrayList<>();


    @Override
    protected void findViews() {
        initView();
    }

    /**
     * The handler must be created here, before onResume sends any request, because each request
     * reads this field.
     */
    private void initView() {
        // Handler's no-argument constructor binds to the current thread's looper. initView runs on
        // the activity's thread, so handleMessage also runs there and can touch the views.
        handler = new PreviewHandler(this);
        refreshPd.setRefreshHeader(new ClassicsHeader(this));
        refreshPd.setRefreshFooter(new ClassicsFooter(this).setDrawableSize(20));
        // Reads back the header just installed so its time format can be changed.
        mClassicsHeader = (ClassicsHeader) refreshPd.getRefreshHeader();
        mClassicsHeader.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));
        GridLayoutManager manager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        rcPersonData.setLayoutManager(manager);
        // The three spans passed here match the manager's three columns. The decoration is given a
        // spacing of 5 and false for its last argument.
        rcPersonData.addItemDecoration(new GridSpacingItemDecoration(3, 5, false));
        // The title bar's left image closes this screen.
        new TitleBuilder(this).setLeftImageRes(R.mipmap.back_writ)
                .setLeftTextOrImageListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }).setMiddleTitleText("个人资料");
    }

    @Override
    protected void init() {
        initData();
    }

    private void initData() {
        // The adapter is attached while mData is still empty, so later replies only change the
        // list and notify.
        mAdapter = new CommunityPersonDataAdapter(mData,this);
        rcPersonData.setAdapter(mAdapter);
        // onResume and onRefresh send these extras with their requests, so they must be read here.
        uid = getIntent().getStringExtra("uid");
        account = getIntent().getStringExtra("account");
    }

    @Override
    protected void setListeners() {
        initEvent();
    }

    /**
     * 布局资源 id
     */
    @Override
    protected int getLayoutId() {
        return R.layout.community_person_data_activity;
    }

    private void initEvent() {

        // The activity is the listener for both gestures, so onLoadMore and onRefresh below are
        // the only entry points for them.
        refreshPd.setOnLoadMoreListener(this);
        refreshPd.setOnRefreshListener(this);
    }

    @Override
    protected void onDestroy() {
        // Nulls the bound fields before the base class is torn down. Handler cases check
        // tvNetWorkError, tvPersoFocusOn or refreshPd for null and return, so a late reply does
        // nothing.
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen and reloads from page 1, so the reply replaces the
        // list.
        getCommunityUserInfo();
        pageNo = 1;
        getHitCardList(pageNo, pageSize);

    }


    /**
     * 获取个人信息
     */
    private void getCommunityUserInfo() {
        // Asks for the profile of uid using the signed-in phone number and token. The reply comes
        // back to handler as what 54.
        CommunityApi.getCommunityUserInfo(CommonData.COMMUNITY_PERSONAL_DATA, uid, settingManager.getPhoneNumber(), settingManager.getToken(), handler);
    }

    /**
     * 获取该用户打卡记录列表
     *
     * @param pageNo
     */
    private void getHitCardList(int pageNo, int pageSize) {
        // Page values are sent as strings, so page 2 of 12 goes out as "2" and "12". The reply
        // comes back as what 55.
        CommunityApi.getHitCardList(CommonData.COMMUNITY_PERSONAL_DATA_CLOCK_IN_LIST, account, pageNo+"", pageSize+"",
                settingManager.getToken(), handler);
    }


    /*
     * 上拉加载
     * */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if (NetworkUtil.isConnectNet(getApplication())) {
            // pageNo is advanced only when the next page is within totalPage.
            if (pageNo < totalPage) {
                pageNo++;
                getHitCardList(pageNo, pageSize);
            } else {
                // Example: totalPage 3 and pageNo 3 send no request, and the footer is shown as
                // having no more data.
                refreshLayout.finishLoadMore(500);
                refreshLayout.setNoMoreData(true);
            }
        } else {
            // When offline, the load ends after 500 ms as failed, and the footer is not marked as
            // having no more data.
            refreshLayout.finishLoadMore(500, false, false);
        }
    }

     /*
     * 下拉刷新
     * */

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        if (NetworkUtil.isConnectNet(getApplication())) {
            // An earlier empty page or offline reply may have shown the error view and hidden the
            // grid, so both are reset before reloading.
            tvNetWorkError.setVisibility(View.GONE);
            rcPersonData.setVisibility(View.VISIBLE);
            // pageNo is reset before the request so that the page 1 reply replaces mData and
            // re-enables load-more.
            pageNo = 1;
            getHitCardList(pageNo, 12);
            getCommunityUserInfo();
        } else {
            // With no network, the header closes after 1000 ms as a failed refresh and nothing is
            // requested.
            refreshLayout.finishRefresh(1000, false);
        }
    }

    @OnClick({R.id.ll_PersonDataLikeCount, R.id.ll_PersonDataFocusOnCount, R.id.ll_PersonDataFansCount,
            R.id.tv_PersoFocusOn})
    public void onViewClicked(View view) {
        // One handler serves all four bound clicks and selects the action by the clicked view's
        // id.
        switch (view.getId()) {
            case R.id.ll_PersonDataFansCount:
                if (settingManager == null || personData == null) {
                    return;
                }
                // Opens the list only when the shown profile is the signed-in user's own, by
                // comparing the stored uid with userId as strings.
                if (settingManager.getUid().equals(String.valueOf(personData.getObj().getUserId()))) {
                    Intent intent = new Intent(this, CommunityMeUserFansActivity.class);
                    intent.putExtra("userId", String.valueOf(personData.getObj().getUserId()));
                    intent.putExtra("userAccount", personData.getObj().getAccount());
                    startActivity(intent);
                }

                break;

            case R.id.ll_PersonDataFocusOnCount:
                if (settingManager == null || personData == null) {
                    return;
                }

                if (settingManager.getUid().equals(String.valueOf(personData.getObj().getUserId()))) {
                    if (personData != null && personData.getObj() != null) {
                        Intent intent = new Intent(this, CommunityMeFollowActivity.class);
                        intent.putExtra("userId", String.valueOf(personData.getObj().getUserId()));
                        intent.putExtra("userAccount", personData.getObj().getAccount());
                        startActivity(intent);
                    }
                }
                break;

            // A click on the like count is accepted but does nothing.
            case R.id.ll_PersonDataLikeCount:
                break;

            case R.id.tv_PersoFocusOn:
                if (settingManager == null) {
                    return;
                }
                // The follow reply comes back as what 22 and updates this same button.
                follow();

                break;
        }
    }

    private void follow() {
        // Sends the signed-in phone, the viewed account, the signed-in uid and the token.
        CommunityApi.follow(CommonData.COMMUNITY_ATTENTION, settingManager.getPhoneNumber(), account,
                settingManager.getUid(),
                settingManager.getToken(), handler);
    }


    /**
     * Static, holding the activity only weakly, so queued replies do not keep a closed activity
     * alive.
     */
    private static class PreviewHandler extends Handler {
        private WeakReference<CommunityPersonDataActivity> ref;

        PreviewHandler(CommunityPersonDataActivity activity) {
            ref = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            CommunityPersonDataActivity activity = ref.get();
            // Replies that arrive after the activity is gone or finishing are dropped.
            if (activity == null || activity.isFinishing()) {
                return;
            }

            switch (msg.what) {
                case -1:
                    if (activity.tvNetWorkError == null) {
                        return;
                    }
                    // The error view is shown only if the network is still down when the reply is
                    // handled.
                    if (!NetworkUtil.isConnectNet(activity.getApplication())) {
                        activity.tvNetWorkError.setVisibility(View.VISIBLE);
                        activity.rcPersonData.setVisibility(View.GONE);
                    }
                    break;
                case 54:
                    if (activity.tvPersoFocusOn ==null){
                        return;
                    }
                    // Stored for the click handlers, which use its userId and account.
                    activity.personData = (CommunityPersonData) msg.obj;
                    Glide.with(activity.getBaseContext()).load(activity.personData.getObj().getUserImageUrl())
                            .into(activity.ivPersonData);
                    // 判断是否是当前用户的数据
                    if (activity.settingManager.getUid().equals(String.valueOf(activity.personData.getObj().getUserId()))) {
                        if (activity.tvPersoFocusOn.getVisibility() == View.VISIBLE) {
                            activity.tvPersoFocusOn.setVisibility(View.GONE);
                        }
                    } else {
                        if (activity.tvPersoFocusOn.getVisibility() == View.GONE) {
                            activity.tvPersoFocusOn.setVisibility(View.VISIBLE);
                        }
                        // A FollowState other than 0, 1 or 2 leaves the button's text and colours
                        // as they were.
                        switch (activity.personData.getObj().getFollowState()) { //FollowState: 0:未关注 1已关注 2互相关注
                            case 0:
                                activity.tvPersoFocusOn.setText("+关注");
                                activity.tvPersoFocusOn.setBackground(activity.getResources().getDrawable(R.drawable.details_tvtime_bg_color));
                                activity.tvPersoFocusOn.setTextColor(activity.getResources().getColor(R.color.module_hot_immediatelyToParticipateIn));
                                break;
                            case 1:
                                activity.tvPersoFocusOn.setBackground(activity.getResources().getDrawable(R.drawable.guanzhu_bg));
                                activity.tvPersoFocusOn.setTextColor(activity.getResources().getColor(R.color.white));
                                activity.tvPersoFocusOn.setText("已关注");
                                break;
                            case 2:
                                activity.tvPersoFocusOn.setBackground(activity.getResources().getDrawable(R.drawable.guanzhu_bg));
                                activity.tvPersoFocusOn.setTextColor(activity.getResources().getColor(R.color.white));
                                activity.tvPersoFocusOn.setText("相互关注");
                                break;
                        }
                    }

                    // The counts are turned into text by appending them to an empty string.
                    activity.tvPersonDataName.setText(activity.personData.getObj().getUserName());
                    activity.tvPersonDataLikeCount.setText(activity.personData.getObj().getPraiseCount() + "");
                    activity.tvPersonDataFocusOnCount.setText(activity.personData.getObj().getFollowCount() + "");
                    activity.tvPersonDataFansCount.setText(activity.personData.getObj().getFansCount() + "");
                    break;
                case 55:
                    if (activity.refreshPd ==null){
                        return;
                    }
                    CommunityPersonalDataCardList.ObjBean objBeen = (CommunityPersonalDataCardList.ObjBean) msg.obj;
                    // totalPage is refreshed from every page reply before pageNo is compared with
                    // it below.
                    activity.totalPage = objBeen.getTotalPage();
                    List<CommunityPersonalDataCardList.ObjBean.ResultsBean> resultsBeen = objBeen.getResults();
                    LogUtil.e("****pageNo-->" + activity.pageNo + "****totalPage-->" + activity.totalPage + "\n***" +
                            "resultsBeen-->" + resultsBeen);
                    // Page 1 replaces the list and re-enables load more. A middle page appends.
                    // The last page appends and marks the footer as having no more data. A page
                    // with pageNo above totalPage changes nothing. An empty page shows the error
                    // view, ends the refresh and leaves the list untouched.
                    if (!resultsBeen.isEmpty()) {
                        if (activity.pageNo == 1) {
                            activity.mData.clear();
                            activity.mData.addAll(resultsBeen);
                            activity.mAdapter.notifyDataSetChanged();
                            activity.refreshPd.finishRefresh(1000);
                            activity.refreshPd.setNoMoreData(false);
                        } else if (activity.pageNo < activity.totalPage) {
                            activity.mData.addAll(resultsBeen);
                            activity.mAdapter.notifyDataSetChanged();
                            activity.refreshPd.finishLoadMore();
                        } else if (activity.pageNo == activity.totalPage) {
                            activity.mData.addAll(resultsBeen);
                            activity.mAdapter.notifyDataSetChanged();
                            activity.refreshPd.finishLoadMoreWithNoMoreData();
                        }
                        LogUtil.e("***mData-->" + activity.mData);
                    } else {
                        activity.tvNetWorkError.setVisibility(View.VISIBLE);
                        activity.refreshPd.finishRefresh();
                    }
                    break;
                case 22:
                    if (activity.tvPersoFocusOn ==null){
                        return;
                    }
                    CommunityAttention communityAttention = (CommunityAttention) msg.obj;
                    // Only msg 200 updates the button. followState 1 is shown as followed, any
                    // other non-zero value as mutual follow, and 0 as unfollowed.
                    if (communityAttention.getMsg() == 200) {
                        if (communityAttention.getObj().getFollowState() == 1) {  //0:未关注 1已关注
                            // Only this button is updated. The follow and fan counts stay as they
                            // were until the next profile reply.
                            activity.tvPersoFocusOn.setBackground(activity.getResources().getDrawable(R.drawable.guanzhu_bg));
                            activity.tvPersoFocusOn.setTextColor(activity.getResources().getColor(R.color.white));
                            activity.tvPersoFocusOn.setText("已关注");
                            ToastUtil.show(activity.getBaseContext(), "关注成功");

                        } else if (communityAttention.getObj().getFollowState() != 0) {
                            activity.tvPersoFocusOn.setBackground(activity.getResources().getDrawable(R.drawable.guanzhu_bg));
                            activity.tvPersoFocusOn.setTextColor(activity.getResources().getColor(R.color.white));
                            activity.tvPersoFocusOn.setText("相互关注");
                            ToastUtil.show(activity.getBaseContext(), "关注成功");
                        } else {
                            activity.tvPersoFocusOn.setText("+关注");
                            activity.tvPersoFocusOn.setBackground(activity.getResources().getDrawable(R.drawable.details_tvtime_bg_color));
                            activity.tvPersoFocusOn.setTextColor(activity.getResources().getColor(R.color.module_hot_immediatelyToParticipateIn));
                            ToastUtil.show(activity.getBaseContext(), "关注取消");

                        }
                    }
                    break;
            }

        }

    }

}
