/*
 * Shows the weight-loss knowledge entries for the uid passed in the launching intent, with the
 * page title taken from the intent's "title" extra. initView creates the static PreviewHandler and
 * the layout manager. initData builds mData and the adapter, then sends
 * CommunityApi.knowledgeDetailList with the stored token. The request passes the handler, so
 * initView must have run before initData sends it. The reply arrives as message 33, which appends
 * the content, notifies the adapter and switches the empty-state text.
 */
package com.dornenex.nutritionscale.ui.community;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.adapter.LoseWeightBasisKnowledgeAdapter;
import com.dornenex.nutritionscale.constants.CommonData;
import com.dornenex.nutritionscale.entity.KnowledgeDetailList;
import com.dornenex.nutritionscale.nettask.CommunityApi;
import com.dornenex.nutritionscale.ui.community.communityfragment.base.CommunityBaseActivity;
import com.dornenex.nutritionscale.utils.TitleBuilder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class CommunityLoseWeightBasisKnowledgeActivity extends CommunityBaseActivity {
    /**
     * The handler returns early when tvNetWorkError is null, as it is after the binder's unbind.
     */
    @Bind(R.id.recycler)
    RecyclerView recycler;
    @Bind(R.id.tvNetWork_error)
    TextView tvNetWorkError;
    //--------------------------------------网络请求--------------------------------------------
    private static PreviewHandler handler;
    /**
     * Created in initData and shared with the adapter; the handler appends to this list.
     */
    private List<KnowledgeDetailList.ContentBean> mData;
    private LoseWeightBasisKnowledgeAdapter mAdapter;
    private KnowledgeDetailList mKnowledgeDetailList;
    /**
     * Read by getInt from the intent extras; Bundle.getInt returns 0 when the key is absent.
     */
    private int uid;

    @Override
    protected int getLayoutId() {
        return R.layout.loseweightbasisnnowledge_activity;
    }

    @Override
    protected void findViews() {
        initView();
    }

    private void initView() {
        handler = new PreviewHandler(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(layoutManager);
        Intent intent = getIntent();
        // When the intent has no "title" extra this is null.
        String title = intent.getStringExtra("title");
        new TitleBuilder(this).setLeftImageRes(R.mipmap.back_writ).setMiddleTitleText(title).setLeftTextOrImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void init() {
        initData();
    }

    /**
     * Only message 33 is acted on. A missing or finishing activity makes the handler drop the
     * message.
     */
    private static class PreviewHandler extends Handler {
        private WeakReference<CommunityLoseWeightBasisKnowledgeActivity> ref;

        PreviewHandler(CommunityLoseWeightBasisKnowledgeActivity activity) {
            ref = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            CommunityLoseWeightBasisKnowledgeActivity activity = ref.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            if (msg.what == 33) {
                if (activity.tvNetWorkError == null) {
                    return;
                }
                // Content is appended to whatever mData already holds, so a second reply adds its
                // entries after the first.
                activity.mKnowledgeDetailList = (KnowledgeDetailList) msg.obj;
                List<KnowledgeDetailList.ContentBean> content = activity.mKnowledgeDetailList.getContent();
                for (int i = 0; i < content.size(); i++) {
                    activity.mData.add(content.get(i));
                }
                activity.mAdapter.notifyDataSetChanged();
                // A non-empty list hides the text. An empty list shows "没有减肥知识详情", but only if the
                // text was hidden.
                if (activity.mData.size()>0){
                    activity.tvNetWorkError.setVisibility(View.GONE);
                }else if (activity.tvNetWorkError.getVisibility() == View.GONE){
                    activity.tvNetWorkError.setVisibility(View.VISIBLE);
                    activity.tvNetWorkError.setText("没有减肥知识详情");
                }
            }
            // super.handleMessage runs for every message that gets past the activity check, after
            // the 33 branch.
            super.handleMessage(msg);
        }
    }

    @Override
    protected void setListeners() {
        initEvent();
    }

    private void initData() {
        uid = getIntent().getExtras().getInt("uid");
        mData = new ArrayList<>();
        mAdapter = new LoseWeightBasisKnowledgeAdapter(mData, this);
        recycler.setAdapter(mAdapter);
        knowledgeDetailList();
    }

    /**
     * 减肥知识 列表
     */
    private void knowledgeDetailList() {
        // The uid is sent as a string together with the saved token; the reply is routed to the
        // static handler.
        CommunityApi.knowledgeDetailList(CommonData.COMMUNITY_KNOWLEDGE_SELECT_DETAILS_LIST, uid + "", settingManager.getToken(), handler);
    }

    private void initEvent() {

    }
}
