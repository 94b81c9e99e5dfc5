/*
 * Shows a paged list of weighing sign-in records with pull-to-refresh and load-more. requestData
 * sends a page number, page size and the main user id to CommunityApi along with the static
 * messageHandler. SignMessageHandler takes the response as what 8: it stops both refresh
 * indicators, stores the page count and three flags, hands the page to the adapter, and toggles
 * the empty-list text and the not-weighed tip. The flags are later passed as extras to
 * CommunitySettingActivity from the title bar's right image. Static accessors at the end let the
 * static handler read and write the activity's fields.
 */
package com.dornenex.nutritionscale.business.community;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.adapter.WeighingSignAdapter;
import com.dornenex.nutritionscale.business.community.communityfragment.base.CommunityBaseActivity;
import com.dornenex.nutritionscale.entity.GetWeightSignInResponseSuccess;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import unnamed.ApiUrls;
import unnamed.CommunityApi;
import unnamed.LogUtils;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import unnamed.TitleBar;
import unnamed.UserPrefs;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public class CommunityWeighingSignActivity extends CommunityBaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @Bind(R.id.recycler_wsa)
    public RecyclerView recyclerWsa;
    @Bind(R.id.refresh_ws)
    public SmartRefreshLayout refreshWs;

    @Bind(R.id.tvNetWork_error)
    public TextView tvNetWorkError;

    @Bind(R.id.ll_not_weighing_tip)
    public LinearLayout llNotWeighingTip;
    /**
     * 1-based page to request next; onRefresh resets it to 1, and onLoadMore moves it forward only
     * while it stays within pageCount.
     */
    public int pageIndex = 1;
    /**
     * Total pages, recomputed from the total count on every response; it is 0 until the first
     * response, so a load-more before then steps back without a request.
     */
    public int pageCount;
    public int pageSize = 10;
    public ClassicsHeader header;
    /**
     * Set on the first pause and never cleared here, so every resume after that triggers an
     * automatic refresh.
     */
    public boolean paused = false;
    public List<GetWeightSignInResponseSuccess.ObjBean.ListBean> signList;
    public WeighingSignAdapter adapter;
    public boolean signButton;
    public int dataButton;
    public boolean compareButton;//数据对比
    /**
     * Static, so each new instance replaces the handler set by the last one; requestData passes
     * whichever handler is current.
     */
    public static SignMessageHandler messageHandler;

    @Override
    public void initView() {
        setupTitleBar();
    }


    @Override
    public void initData() {

        setupAdapter();
    }

    @Override
    public void initListener() {
        setListeners();
    }

    @Override
    public int getLayoutId() {
        return R.layout.checkweighing;
    }





    private void setupTitleBar() {
        // Created here so it exists before setupAdapter calls requestData, which hands it to the
        // API.
        messageHandler = new SignMessageHandler(this);
        refreshWs.setRefreshHeader(new ClassicsHeader(this));
        ClassicsFooter mClassicsFooter = new ClassicsFooter(CommunityWeighingSignActivity.this);
        mClassicsFooter.setDrawableSize(20);
        refreshWs.setRefreshFooter(mClassicsFooter);
        // Reads back the ClassicsHeader set just above, to give its update time a Chinese-locale
        // month-day hour-minute format.
        header = (ClassicsHeader) refreshWs.getRefreshHeader();
        header.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));

        TitleBar titleBar = new TitleBar(this);
        titleBar.setTitle("称重签到");
        titleBar.setLeftImage(R.mipmap.back_writ);
        titleBar.setRightImage(R.mipmap.icon_set3);

        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleBar.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sign, data and compare flags come from the latest response, or keep their
                // defaults (false, 0, false) if none has arrived yet.
                Intent intent = new Intent(getApplication(), CommunitySettingActivity.class);
                intent.putExtra("uid",settingManager.getMainUserId());
                intent.putExtra("signButton",signButton);
                intent.putExtra("dataButton",dataButton);
                intent.putExtra("compareButton", compareButton);
                startActivity(intent);
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerWsa.setLayoutManager(layoutManager);
        recyclerWsa.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

    }

    public final void setupAdapter() {
        adapter = new WeighingSignAdapter(settingManager);
        // RecyclerView only allows changing stable ids before observers are registered, so this
        // must come before setAdapter.
        adapter.setHasStableIds(true);
        recyclerWsa.setAdapter(adapter);
        // The first page is requested as soon as the adapter is attached; results arrive through
        // messageHandler.
        requestData(pageIndex, pageSize);
    }

    public final void setListeners() {
        refreshWs.setOnRefreshListener(this);
        refreshWs.setOnLoadMoreListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (paused) {
            // autoRefresh shows the header animation and then calls onRefresh, which reloads from
            // page 1.
            refreshWs.autoRefresh();
        }
    }

    public final void requestData(int pageIndex, int pageSize) {
        // All three numbers are sent as strings; for example, page 2 of size 10 sends "2" and
        // "10".
        CommunityApi.getWeightSignIn(ApiUrls.WEIGHT_SIGN_IN, "" + pageIndex, "" + pageSize, "" + settingManager.getMainUserId(), messageHandler);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Clears the current rows and the adapter data before page 1 is requested, so page 1 is
        // not shown after the old rows.
        recyclerWsa.removeAllViews();
        adapter.setNewData(null);
        pageIndex = 1;
        requestData(pageIndex, pageSize);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Example: with pageCount 3 and pageIndex 3, the index becomes 4, fails the check, is set
        // back to 3, and the footer just stops loading without a request.
        pageIndex++;
        if (pageIndex <= pageCount) {
            requestData(pageIndex, pageSize);
        } else {
            pageIndex--;
            refreshWs.finishLoadMore();
        }
    }


    public static class SignMessageHandler extends Handler {

        public WeakReference<CommunityWeighingSignActivity> activityRef;

        public SignMessageHandler(CommunityWeighingSignActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            CommunityWeighingSignActivity activity = activityRef.get();
            if (activity != null) {
                if (activity.isFinishing()) {
                    return;
                }
                int result = msg.what;
                switch (result) {
                    case 8:
                        //秤重签到
                        SmartRefreshLayout smartRefreshLayout = activity.refreshWs;
                        // The refresh layout is null after unbind; in that case the message is
                        // dropped without calling super.handleMessage.
                        if (smartRefreshLayout == null) {
                            return;
                        }
                        // Both the load-more and refresh indicators are stopped, since the same
                        // message answers either kind of request.
                        smartRefreshLayout.finishLoadMore();
                        activity.refreshWs.finishRefresh();
                        GetWeightSignInResponseSuccess.ObjBean objBean = (GetWeightSignInResponseSuccess.ObjBean) msg.obj;
                        LogUtils.debug("GetWeightSignInResponseSuccess objBean = " + objBean.toString());
                        int countTotla = objBean.getTotal();

                        setSignButton(activity, objBean.isSignButton());
                        setCompareButton(activity, objBean.isCompareButton());
                        setDataButton(activity, objBean.getDataButton());


                        // Ceiling division of total records by page size: a total of 25 with size
                        // 10 gives 2 with remainder 5, so 3 pages; a total of 20 gives exactly 2;
                        // a total of 0 gives 0.
                        setPageCount(activity, countTotla % getPageSize(activity) == 0 ? countTotla / getPageSize(activity) : (countTotla / getPageSize(activity)) + 1);


                        // The page list is stored and passed to addData; onRefresh has already
                        // cleared the adapter for page 1, while load-more pages are added without
                        // clearing.
                        setSignList(activity, objBean.getList());
                        //设置数据
                        getAdapter(activity).addData(getSignList(activity));
                        //显示网络错误，或者没有数据
                        if (getSignList(activity).size() > 0) {
                            // A non-empty page hides the error text, and an empty one shows it if
                            // it is hidden, so a refresh that returns nothing makes the text
                            // appear.
                            activity.tvNetWorkError.setVisibility(View.GONE);
                        } else {
                            if (activity.tvNetWorkError.getVisibility() == View.GONE) {
                                activity.tvNetWorkError.setVisibility(View.VISIBLE);
                            }
                        }

                        // isSign 1 hides the not-weighed tip; any other value shows it.
                        if (objBean.getIsSign()==1)
                        {
                            activity.llNotWeighingTip.setVisibility(View.GONE);
                        }else {
                            activity.llNotWeighingTip.setVisibility(View.VISIBLE);
                        }

                        break;
                    default:
                        break;
                }
                super.handleMessage(msg);
            }
        }
    }



    /**
     * Static accessors that let the static handler reach instance fields; each setter returns the
     * value it assigned.
     */
    public static UserPrefs getUserInfo(CommunityWeighingSignActivity communityWeighingSignActivity) {

        return communityWeighingSignActivity.settingManager;
    }


    public static boolean isSignButton(CommunityWeighingSignActivity communityWeighingSignActivity) {
        return communityWeighingSignActivity.signButton;
    }

    public static boolean setSignButton(CommunityWeighingSignActivity communityWeighingSignActivity, boolean signButton) {
        return communityWeighingSignActivity.signButton = signButton;

    }

    public static int getDataButton(CommunityWeighingSignActivity communityWeighingSignActivity) {
        return communityWeighingSignActivity.dataButton;
    }

    public static int setDataButton(CommunityWeighingSignActivity communityWeighingSignActivity, int dataButton) {
        return communityWeighingSignActivity.dataButton = dataButton;

    }

    public static boolean isCompareButton(CommunityWeighingSignActivity communityWeighingSignActivity) {
        return communityWeighingSignActivity.compareButton;
    }

    public static boolean setCompareButton(CommunityWeighingSignActivity communityWeighingSignActivity, boolean compareButton) {
        return communityWeighingSignActivity.compareButton = compareButton;

    }


    public static int setPageCount(CommunityWeighingSignActivity communityWeighingSignActivity, int pageCount) {

        return communityWeighingSignActivity.pageCount = pageCount;
    }

    public static int getPageSize(CommunityWeighingSignActivity communityWeighingSignActivity) {
        return communityWeighingSignActivity.pageSize;
    }


    public static List setSignList(CommunityWeighingSignActivity communityWeighingSignActivity, List signList) {
        return communityWeighingSignActivity.signList = signList;


    }

    public static List getSignList(CommunityWeighingSignActivity communityWeighingSignActivity) {
        return communityWeighingSignActivity.signList;
    }


    public static WeighingSignAdapter getAdapter(CommunityWeighingSignActivity communityWeighingSignActivity) {
        return communityWeighingSignActivity.adapter;
    }


}
