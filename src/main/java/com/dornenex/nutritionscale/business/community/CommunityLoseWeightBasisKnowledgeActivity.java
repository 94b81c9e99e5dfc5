/*
 * Shows the content items of one weight-loss knowledge entry in a vertical list. initTitleBar
 * creates the handler and the layout manager and sets the title from the intent's title extra.
 * loadAdapterAndData then reads the uid extra, attaches an adapter over contentList and fetches
 * the detail. KnowledgeHandler appends the reply's content to the list and then shows or hides the
 * message text.
 */
package com.dornenex.nutritionscale.business.community;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.adapter.LoseWeightBasisKnowledgeAdapter;
import com.dornenex.nutritionscale.business.community.communityfragment.base.CommunityBaseActivity;
import com.dornenex.nutritionscale.entity.KnowledgeDetailList;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.ApiUrls;
import unnamed.CommunityApi;
import unnamed.TitleBar;

public class CommunityLoseWeightBasisKnowledgeActivity extends CommunityBaseActivity {
   @Bind(R.id.recycler)
    RecyclerView recycler;
    @Bind(R.id.tvNetWork_error)
    TextView tvNetWorkError;
    /**
     * Holds the last detail reply received; the handler sets it.
     */
    KnowledgeDetailList detail;
     private int uid;
     private List<KnowledgeDetailList.ContentBean> contentList;
    private LoseWeightBasisKnowledgeAdapter adapter;
    /**
     * Static and shared by every instance. fetchDetail passes it along, so it must be created in
     * initTitleBar before the first fetch.
     */
    private static KnowledgeHandler handler;
    @Override
    public int getLayoutId() {
        return R.layout.loseweightbasisnnowledge_activity;
    }
    @Override
    public void initView() {
          initTitleBar();
    }

    @Override
    public void initData() {
            loadAdapterAndData();
    }

    @Override
    public void initListener() {
            bindListeners();
    }

    private void bindListeners() {
    }
    private void loadAdapterAndData(){
        // Reads the uid from the starting intent's extras. If the key is absent, Bundle.getInt
        // gives 0.
        uid = getIntent().getExtras().getInt("uid");
        contentList = new ArrayList<>();
        // The adapter gets contentList, which starts empty and is filled later by the handler.
        adapter = new LoseWeightBasisKnowledgeAdapter(contentList,this);
        recycler.setAdapter(adapter);
        fetchDetail();
    }
    private static class KnowledgeHandler extends Handler{
        private WeakReference<CommunityLoseWeightBasisKnowledgeActivity> activityRef;

        public KnowledgeHandler(CommunityLoseWeightBasisKnowledgeActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            CommunityLoseWeightBasisKnowledgeActivity activity = activityRef.get();
            // Replies are dropped once the screen is gone or finishing.
            if (activity == null || activity.isFinishing()) return;
            switch (msg.what) {
                case 33:
                    // A null message view means the views were unbound. This return also skips
                    // super.handleMessage.
                    if (null == activity.tvNetWorkError) return;
                    activity.detail = (KnowledgeDetailList) msg.obj;
                    List<KnowledgeDetailList.ContentBean> content = activity.detail.getContent();
                    // Items are appended without clearing first, so a second reply adds its
                    // content after the first reply's content.
                    for (int i = 0; i < content.size(); i++) {
                        activity.contentList.add(content.get(i));
                    }
                    activity.adapter.notifyDataSetChanged();

                    // 显示当前查询成功的状态
                    if (activity.contentList.size() > 0) {
                        activity.tvNetWorkError.setVisibility(View.GONE);
                    } else if (activity.tvNetWorkError.getVisibility() == View.GONE) {
                        activity.tvNetWorkError.setVisibility(View.VISIBLE);
                        activity.tvNetWorkError.setText("没有减肥知识详情");
                    }
                    break;
            }
            super.handleMessage(msg);
    }
}

    private void initTitleBar() {
        handler = new KnowledgeHandler(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(linearLayoutManager);
        TitleBar titleBar = new TitleBar(this);
        titleBar.setBackIcon(R.mipmap.back_writ);
        titleBar.setTitle(getIntent().getStringExtra("title"));
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    private void fetchDetail(){
        // Sends the uid as a string along with the saved token. The result goes to handler instead
        // of being returned.
        CommunityApi.getKnowledgeDetailList(ApiUrls.KNOWLEDGE_DETAIL_LIST,uid +"",preferences.getToken(),handler);
    }
}
