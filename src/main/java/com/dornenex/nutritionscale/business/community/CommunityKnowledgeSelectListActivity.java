/*
 * Lists KnowledgeCollection.ContentBean entries in a vertical list. initView creates the static
 * handler and the title bar. setupRecycler sets the layout manager and requests the entries for
 * the current user. KnowledgeSelectHandler then copies the reply into contents and attaches an
 * adapter over that list. The handler must exist before loadKnowledge passes it on, so initView
 * has to run before setupRecycler.
 */
package com.dornenex.nutritionscale.business.community;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.adapter.KnowledgeSelectListAdapter;
import com.dornenex.nutritionscale.business.community.communityfragment.base.CommunityBaseActivity;
import com.dornenex.nutritionscale.entity.KnowledgeCollection;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.ApiUrls;
import unnamed.CommunityApi;
import unnamed.TitleBar;

public class CommunityKnowledgeSelectListActivity extends CommunityBaseActivity {

    @Bind(R.id.recycler)
    public RecyclerView recycler;
    /**
     * Every entry received so far; the adapter is built over this list.
     */
    public List<KnowledgeCollection.ContentBean> contents;
    public KnowledgeSelectListAdapter adapter;
    /**
     * Static and replaced by each new instance; it holds the activity only weakly.
     */
    public static KnowledgeSelectHandler handler;

    @Override
    public int getLayoutId() {
        return R.layout.knowledgeselectlist_activity;
    }

    @Override
    public void initViews() {
        initView();
    }

    @Override
    public void initData() {
        setupRecycler();
    }

    @Override
    public void initListener() {
        bindListeners();
    }

    public void initView() {
        handler = new KnowledgeSelectHandler(this);
        TitleBar titleBar = new TitleBar(this);
        titleBar.setLeftIcon(R.mipmap.back_writ);
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommunityKnowledgeSelectListActivity.this.finish();
            }
        });
        titleBar.setTitle("精选集合");
    }

    public final void bindListeners() {
    }

    public final void setupRecycler() {
        this.contents = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(manager);
        // A single request with no page arguments, so one reply fills the list.
        loadKnowledge();
    }

    public final void loadKnowledge() {
        // userPrefs comes from the base activity; the reply arrives as a message on handler.
        CommunityApi.getKnowledgeCollections(ApiUrls.KNOWLEDGE_COLLECTION, userPrefs.getUserId(), handler);
    }

    public static class KnowledgeSelectHandler extends Handler {
        public WeakReference<CommunityKnowledgeSelectListActivity> activityRef;

        public KnowledgeSelectHandler(CommunityKnowledgeSelectListActivity community) {
            activityRef = new WeakReference<>(community);
        }

        @Override
        public void handleMessage(Message msg) {
            CommunityKnowledgeSelectListActivity activity = activityRef.get();
            // A reply for an activity that is gone or finishing is dropped.
            if (activity != null && !activity.isFinishing()) {
                switch (msg.what) {
                    // For this message code, msg.obj carries the whole list of entries.
                    case 0x22:
                        // recycler is null once the views are unbound, so the reply is dropped.
                        if (activity.recycler == null) return;
                        List<KnowledgeCollection.ContentBean> beans = (List<KnowledgeCollection.ContentBean>) msg.obj;
                        // Entries are appended to contents, so a second reply would add to the
                        // first rather than replace it.
                        for (int i = 0; i < beans.size(); i++) {
                            activity.contents.add(beans.get(i));
                        }
                        // A new adapter is built and attached on each reply, so the list shows the
                        // full contents after every reply.
                        activity.adapter = new KnowledgeSelectListAdapter(activity.contents, activity.getApplication());
                        activity.recycler.setAdapter(activity.adapter);
                        activity.adapter.notifyDataSetChanged();
                        break;
                    default:
                        break;
                }
                // Base handling runs only for a live activity.
                super.handleMessage(msg);
            }
        }
    }
}
