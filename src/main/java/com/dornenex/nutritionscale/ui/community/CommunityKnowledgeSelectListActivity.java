/*
 * Shows a vertical list of selected knowledge collections that is fetched once when the screen
 * starts. The request is sent with the saved token and the handler built in findViews. Its reply,
 * message code 34, carries the entry list, which is appended to mData and shown through an
 * adapter. The handler holds the activity weakly and drops replies once the activity is gone or
 * finishing.
 */
package com.dornenex.nutritionscale.ui.community;

import android.os.Handler;
import android.os.Message;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.adapter.KnowledgeSelectListAdapter;
import com.dornenex.nutritionscale.constants.CommonData;
import com.dornenex.nutritionscale.entity.KnowledgeCollection;
import com.dornenex.nutritionscale.nettask.CommunityApi;
import com.dornenex.nutritionscale.ui.community.communityfragment.base.CommunityBaseActivity;
import com.dornenex.nutritionscale.utils.TitleBuilder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class CommunityKnowledgeSelectListActivity extends CommunityBaseActivity {


    /**
     * Static, and replaced by each new instance; it must exist before init sends the request that
     * uses it.
     */
    private static PreviewHandler handler;
    /**
     * Entries received so far; each reply appends to it.
     */
    private List<KnowledgeCollection.ContentBean> mData;
    @Bind(R.id.recycler)
    RecyclerView recycler;

    private KnowledgeSelectListAdapter mAdapter;



    @Override
    protected void findViews() {
        initView();
    }

    private void initView() {
        handler = new PreviewHandler(this);
        new TitleBuilder(this).setLeftImageRes(R.mipmap.back_writ).setLeftTextOrImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }).setMiddleTitleText("精选集合");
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


    }

    private void initData() {
        mData = new ArrayList<>();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // No adapter is set here; one is set when the reply arrives.
        recycler.setLayoutManager(mLayoutManager);

        knowledgeCollection();


    }
        //知识百科精选集合接口
    private void knowledgeCollection() {
        // The result is not returned but arrives later on the handler.
        CommunityApi.knowledgeCollection(CommonData.COMMUNITY_KNOWLEDGE_SELECT_LIST, settingManager.getToken(), handler);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.knowledgeselectlist_activity;
    }


    private static class PreviewHandler extends Handler {
        private WeakReference<CommunityKnowledgeSelectListActivity> ref;

        PreviewHandler(CommunityKnowledgeSelectListActivity activity) {
            ref = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            CommunityKnowledgeSelectListActivity activity = ref.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }

            switch (msg.what) {
                case 34:
                    // Views are null after unbind, so a late reply is ignored.
                    if (activity.recycler==null){

                        return;
                    }

                    // The reply object is cast to the entry list itself; an empty list adds
                    // nothing but still leads to an adapter over an empty mData.
                    List<KnowledgeCollection.ContentBean> data = (List<KnowledgeCollection.ContentBean>) (msg.obj);

                    for (int i = 0; i < data.size(); i++) {
                        activity.mData.add(data.get(i));

                    }

                    // A new adapter over the same mData is built and set on every reply with this
                    // code, replacing any earlier one.
                    activity.mAdapter = new KnowledgeSelectListAdapter(activity.mData, activity.getApplication());
                    activity.recycler.setAdapter(activity.mAdapter);
                    activity.mAdapter.notifyDataSetChanged();

                    break;
            }
            super.handleMessage(msg);
        }
    }

}
