/*
 * Shows the newest check-in posts in a two-column grid that pages through server results with
 * pull-to-refresh and load-more. Setup builds the reply handler and the refresh header and footer;
 * the data step then builds the list and adapter and asks for page 1. Each request goes through
 * CommunityApi with the saved token and posts its reply to the handler. The handler appends each
 * page's rows to the one list the adapter shows, stores the total page count that load-more checks
 * against, and stops any running spinner. A refresh empties the list and starts again from page 1.
 */
package com.dornenex.nutritionscale.ui.community;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.adapter.FindNewActivityAdapter;
import com.dornenex.nutritionscale.adapter.ToppunchAdapter;
import com.dornenex.nutritionscale.constants.CommonData;
import com.dornenex.nutritionscale.entity.TheLatestPunch;
import com.dornenex.nutritionscale.entity.TopPunch;
import com.dornenex.nutritionscale.nettask.CommunityApi;
import com.dornenex.nutritionscale.ui.community.communityfragment.base.CommunityBaseActivity;
import com.dornenex.nutritionscale.utils.LogUtil;
import com.dornenex.nutritionscale.utils.SettingManager;
import com.dornenex.nutritionscale.utils.TimeDateUtil;
import com.dornenex.nutritionscale.utils.TitleBuilder;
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

/**
 * 最新
 */
public class CommunityFindNewActivity extends CommunityBaseActivity implements FindNewActivityAdapter.OnClickListener, OnRefreshListener, OnLoadMoreListener {

    /**
     * Static, and replaced by each new instance in initView; it holds the activity only weakly, so
     * a reply that arrives after the screen is gone is dropped.
     */
    private static PreviewHandler handler;
    @Bind(R.id.recycler_zuixidaka)
    RecyclerView recyclerZuixidaka;
    private ToppunchAdapter mToppunchAdapter;
    private ClassicsHeader mClassicsHeader;
    /**
     * The single list the adapter was built over; rows are only added here or cleared on refresh,
     * so the adapter must be notified after each change.
     */
    private List<TheLatestPunch.ContentBean.ResultsBean> mListTheLatestPunch;
    private List<TheLatestPunch.ContentBean.ResultsBean> openListResults;
    @Bind(R.id.refreshFoodData)
    SmartRefreshLayout refresh;

    private SettingManager settingManager;
    /**
     * Page last asked for, starting at 1; load-more raises it before checking it, and a failed
     * reply past page 1 lowers it again.
     */
    private int pageNo=1;
    private int pageSize=10;
    /**
     * Stays 0 until the first successful reply sets it, so a load-more before then sends no
     * request and only stops the footer.
     */
    private int totalPage;


    @Override
    protected void findViews() {
        initView();
    }

    private void initView() {
        // Created here because the first request, sent from init, passes this handler as its reply
        // target, so findViews has to run before init.
        handler=new PreviewHandler(this);
        refresh.setRefreshHeader(new ClassicsHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this).setDrawableSize(20));

        mClassicsHeader = (ClassicsHeader) refresh.getRefreshHeader();
        mClassicsHeader.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));
        new TitleBuilder(this).setLeftImageRes(R.mipmap.back_writ).setMiddleTitleText("最新").setLeftTextOrImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);
    }

    private void initData() {
        settingManager =SettingManager.getInstance(this);
        mListTheLatestPunch = new ArrayList<>();
        mToppunchAdapter = new ToppunchAdapter(mListTheLatestPunch,getApplication());
        recyclerZuixidaka.setAdapter(mToppunchAdapter);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2, LinearLayoutManager.VERTICAL, false);  //第二个参数是列的数目 ，第三个是orientation

        recyclerZuixidaka.setLayoutManager(gridLayoutManager);

        newestHitCard(pageNo,pageSize);
    }

    /**
     * 最新的打卡记录
     */
    private void newestHitCard(int pageNo, int pageSize) {
        // Page number and size are sent as strings; the result is not returned but arrives later
        // on the handler.
        CommunityApi.newestHitCard(CommonData.FIND_NEW_PUNCH, pageNo + "",pageSize+"", settingManager.getToken(), handler);
    }

    /*条目点击事件*/
    @Override
    public void onClick(View view, TopPunch.ContentBean.ResultsBean bean) {
        // Opens the hot-label screen for the tapped item, which reads the id back from its extras
        // under the same "uid" key.
        Intent i=new Intent(this,CommunityHotLabelsActivity.class);
        i.putExtra("uid",bean.getUid());
        startActivity(i);
    }
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Example: with totalPage 3 and pageNo 3, pageNo becomes 4, the check fails and only the
        // footer is stopped; pageNo stays past the last page until a refresh sets it back to 1.
        pageNo++;
        if (pageNo<=totalPage)
        {
            newestHitCard(pageNo,pageSize);
        }else {
            refresh.finishLoadMore();
        }

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The old rows are cleared and the adapter told at once, so the grid is empty before page
        // 1 arrives.
        mListTheLatestPunch.clear();
        mToppunchAdapter.notifyDataSetChanged();
        pageNo=1;
        newestHitCard(pageNo,pageSize);

    }


    @Override
    protected int getLayoutId() {

        return R.layout.findnewactivity;
    }


    private static class PreviewHandler extends Handler
    {

        private WeakReference<CommunityFindNewActivity> ref;
        PreviewHandler(CommunityFindNewActivity activity)
        {

            ref = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg)
        {

            // A null reference means the activity has been collected; a finishing one takes no
            // more updates.
            CommunityFindNewActivity activity = ref.get();
            if (activity == null || activity.isFinishing())
            {
                return;
            }

            switch (msg.what)
            {
                case 18: //最新的打卡记录

                    // Views are null after unbind, so a reply arriving then is ignored.
                    if (activity.refresh == null)
                        return;

                    activity.refresh.finishLoadMore();
                    activity.refresh.finishRefresh();

                    TheLatestPunch.ContentBean openlistRe = (TheLatestPunch.ContentBean) (msg.obj);
                      // Overwritten by every successful reply, so load-more compares against the
                      // latest count the server sent.
                      activity.totalPage=openlistRe.getTotalPage();
                    activity.openListResults = openlistRe.getResults();
                    if (activity.openListResults != null) {
                        // An empty page adds nothing and skips the adapter notify; both spinners
                        // have already been stopped above.
                        if (!(activity.openListResults.size() > 0)) {
                            return;
                        }
                        for (int k = 0; k < activity.openListResults.size(); k++) {

                            activity. mListTheLatestPunch.add(activity.openListResults.get(k));

                            LogUtil.e("***timeStamp**" + activity.openListResults.get(k).getCreateTime() + "**日期**" + TimeDateUtil.convertTimeToFormat(activity.openListResults.get(k).getCreateTime()));
                        }
                        // One notify after the loop redraws the grid with the new rows appended
                        // after the earlier ones.
                        activity.mToppunchAdapter.notifyDataSetChanged();
                    }

                    break;
                // A bad status (0) or a failed request (-1) ends a running refresh or load-more
                // too, and a failed load-more (past page 1) gives its page back.
                case 0:
                case -1:
                    if (activity.refresh == null)
                        return;
                    activity.refresh.finishLoadMore();
                    activity.refresh.finishRefresh();
                    // Example: a failed load-more for page 3 sets pageNo back to 2, so the next
                    // load-more asks for page 3 again; a failure on page 1 leaves pageNo at 1.
                    if (activity.pageNo > 1) {
                        activity.pageNo--;
                    }
                    break;
            }
        }
    }



}
