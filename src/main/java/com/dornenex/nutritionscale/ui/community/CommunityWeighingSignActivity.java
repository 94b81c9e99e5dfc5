/*
 * Shows the user's weighing sign-in records as a paged list with pull-to-refresh and load-more.
 * Each page is requested through CommunityApi with the page number, page size and main uid.
 * PreviewHandler reads the reply as message what 8: it ends the refresh animations, computes
 * totalPage, appends the rows and sets the empty-state and tip views. Load-more advances pageNo
 * within totalPage, refresh clears the adapter and restarts at page 1, and resuming after a pause
 * triggers a refresh. Three flags from the reply are forwarded to CommunitySettingActivity from
 * the header's right icon.
 */
package com.dornenex.nutritionscale.ui.community;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.adapter.WeighingSignAdapter;
import com.dornenex.nutritionscale.constants.CommonData;
import com.dornenex.nutritionscale.entity.GetWeightSignInResponseSuccess;
import com.dornenex.nutritionscale.nettask.CommunityApi;
import com.dornenex.nutritionscale.ui.community.communityfragment.base.CommunityBaseActivity;
import com.dornenex.nutritionscale.utils.LogUtil;
import com.dornenex.nutritionscale.utils.TitleBuilder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/*
 * 称重签到
 */
public class CommunityWeighingSignActivity extends CommunityBaseActivity implements OnRefreshListener, OnLoadMoreListener {
    @Bind(R.id.recycler_wsa)
    RecyclerView recyclerWsa;
    @Bind(R.id.refresh_ws)
    SmartRefreshLayout refreshWs;
    @Bind(R.id.tvNetWork_error)
    TextView tvNetWorkError;
    @Bind(R.id.ll_not_weighing_tip)
    LinearLayout llNotWeighingTip;
    private int pageNo = 1;
    private int pageSize = 10;
    private ClassicsHeader mClassicsHeader;
    /**
     * Static and shared by all instances. initView replaces it on each creation, and each request
     * passes whichever handler is current when it is made.
     */
    private static PreviewHandler handler;
    private WeighingSignAdapter mWeighingSignAdapter;
    /**
     * Holds only the rows of the latest reply; earlier pages live in the adapter.
     */
    private List<GetWeightSignInResponseSuccess.ObjBean.ListBean> mWeighingsigninContentBeanResultsBean;
    /**
     * Derived from the reply's total in the handler. It stays 0 until the first reply, so a
     * load-more before then only closes the footer.
     */
    private int totalPage;//总页数
    /**
     * Copied from the latest reply and sent as extras when the settings icon is tapped. Before any
     * reply they keep their defaults, false and 0.
     */
    private boolean signButton, compareButton;
    private int dataButtton;
    /**
     * Becomes true at the first pause and stays true, so every later resume reloads the list from
     * page 1 through autoRefresh and onRefresh.
     */
    private boolean isRefresh = false;

    @Override
    protected int getLayoutId() {
        return R.layout.checkweighing;
    }

    @Override
    protected void findViews() {
        initView();
    }

    private void initView() {
        handler = new PreviewHandler(this);
        refreshWs.setRefreshHeader(new ClassicsHeader(this));
        refreshWs.setRefreshFooter(new ClassicsFooter(this).setDrawableSize(20));
        mClassicsHeader = (ClassicsHeader) refreshWs.getRefreshHeader();
        // Sets the format of the last-updated time that the pull-to-refresh header shows.
        mClassicsHeader.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));
        new TitleBuilder(this)
                .setMiddleTitleText("称重签到")
                .setLeftImageRes(R.mipmap.back_writ)
                .setRightImageRes(R.mipmap.icon_set3)
                .setLeftTextOrImageListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .setRightTextOrImageListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getApplication(), CommunitySettingActivity.class);
                        // The settings screen receives the main uid along with the three flags as
                        // they were last received.
                        intent.putExtra("uid", settingManager.getMainUid());
                        intent.putExtra("signButton", signButton);
                        intent.putExtra("dataButton", dataButtton);
                        intent.putExtra("compareButton", compareButton);
                        startActivity(intent);
                    }
                });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerWsa.setLayoutManager(linearLayoutManager);
        recyclerWsa.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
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
        refreshWs.setOnRefreshListener(this);
        refreshWs.setOnLoadMoreListener(this);
    }

    private void initData() {
        mWeighingSignAdapter = new WeighingSignAdapter(settingManager);
        // setHasStableIds must come before setAdapter, because RecyclerView refuses the change
        // once an adapter has observers.
        mWeighingSignAdapter.setHasStableIds(true);
        recyclerWsa.setAdapter(mWeighingSignAdapter);
        // The first page is requested as soon as the adapter is attached; rows appear only when
        // the handler receives the reply.
        showSignWeights(pageNo, pageSize);
    }

    private void showSignWeights(int page, int pagesize) {
        // The page number, page size and uid are sent as strings. The handler is passed along so
        // that the reply can reach PreviewHandler as message what 8.
        CommunityApi.getWeightSignIn(CommonData.GET_WEIGHT_SIGN_IN_LIST, page + "", pagesize + "", settingManager.getMainUid() + "", handler);
    }

    @Override
    protected void onPause() {
        super.onPause();
        isRefresh = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isRefresh) {
            refreshWs.autoRefresh();
        }
    }

    /**
     * pageNo is advanced before the check and stepped back when no page is requested. Example:
     * total 23 with pageSize 10 gives 3 pages; the fourth load-more only closes the footer.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        pageNo++;
        if (pageNo > totalPage) {
            pageNo--;
            refreshWs.finishLoadMore();
        } else
            showSignWeights(pageNo, pageSize);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Emptying the adapter before asking for page 1 stops the handler's addData from appending
        // the new first page after old rows.
        recyclerWsa.removeAllViews();
        mWeighingSignAdapter.setNewData(null);
        pageNo = 1;
        showSignWeights(pageNo, pageSize);
    }


    private static class PreviewHandler extends Handler {
        private WeakReference<CommunityWeighingSignActivity> ref;

        PreviewHandler(CommunityWeighingSignActivity activity) {
            ref = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final CommunityWeighingSignActivity activity = ref.get();
            // A reply for a collected or finishing screen is ignored.
            if (activity == null || activity.isFinishing()) {
                return;
            }


            switch (msg.what) {
                case 8:
                    // Once the views have been unbound, the reply is dropped instead of touching
                    // null fields.
                    if (activity.refreshWs == null)
                        return;
                    // Both animations are ended here because the same reply type serves
                    // pull-to-refresh and load-more.
                    activity.refreshWs.finishLoadMore();
                    activity.refreshWs.finishRefresh();
                    GetWeightSignInResponseSuccess.ObjBean objBean = (GetWeightSignInResponseSuccess.ObjBean) msg.obj;
                    LogUtil.d("GetWeightSignInResponseSuccess objBean = " + objBean.toString());
                    int mRecordsPageTotal = objBean.getTotal();
                    activity.signButton = objBean.isSignButton();
                    activity.compareButton = objBean.isCompareButton();
                    activity.dataButtton = objBean.getDataButton();
                    // This is a ceiling division. Total 23 with pageSize 10 gives 23 % 10 = 3,
                    // which is not 0, so 23 / 10 + 1 = 3 pages. Total 20 gives exactly 2 pages,
                    // and total 0 gives 0.
                    activity.totalPage = (mRecordsPageTotal % activity.pageSize == 0) ? (mRecordsPageTotal / activity.pageSize) : (mRecordsPageTotal / activity.pageSize + 1);
                    activity.mWeighingsigninContentBeanResultsBean = objBean.getList();
                    // Rows are appended, so pages build up until onRefresh clears the adapter.
                    activity.mWeighingSignAdapter.addData(activity.mWeighingsigninContentBeanResultsBean);
                    // Looks only at this reply's rows: an empty reply shows tvNetWorkError and any
                    // rows hide it, whatever the adapter already holds.
                    if (activity.mWeighingsigninContentBeanResultsBean.size() > 0) {
                        activity.tvNetWorkError.setVisibility(View.GONE);
                    } else {
                        if (activity.tvNetWorkError.getVisibility() == View.GONE) {
                            activity.tvNetWorkError.setVisibility(View.VISIBLE);
                        }
                    }
                    // The tip is hidden only when isSign is exactly 1; any other value shows it.
                    if (objBean.getIsSign() == 1) {
                        activity.llNotWeighingTip.setVisibility(View.GONE);
                    } else {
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
