/*
 * Paged list of the user's collected knowledge items. onCreateView binds the views, creates a
 * CollectionHandler and runs initView, which registers for EventBus, sets up the refresh header
 * and footer and the swipe-to-delete menu, creates the adapter and requests page 1. Each
 * CommunityApi call is given the static handler, which dispatches the reply by message code: 53
 * fills the list and 87 redraws every row. onRefresh and onLoadMore move pageNo within
 * 1..totalPage. onEvent patches the counts of a single row in place. onDestroyView undoes the
 * EventBus registration and the view binding.
 */
package com.dornenex.nutritionscale.business.community.communityfragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.adapter.SelectAdapter;
import com.dornenex.nutritionscale.business.community.CommunityLoseWeightBasisKnowledgeDetailActivity;
import com.dornenex.nutritionscale.business.community.communityfragment.base.BaseCommunityFragment;
import com.dornenex.nutritionscale.entity.GetKnowledgeCollectionResponseSuccess;
import com.dornenex.nutritionscale.entity.KnowledgeBean;
import com.dornenex.nutritionscale.view.WrapContentLinearLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ApiUrls;
import unnamed.CommunityApi;
import org.greenrobot.eventbus.EventBus;
import com.dornenex.nutritionscale.inteface.IKnowledge;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import unnamed.SwipeMenuSetup;
import org.greenrobot.eventbus.Subscribe;

/**
 * 知识社区=》收藏
 */

public class CommunityCollectionKnowledgeCommunityFragment extends BaseCommunityFragment implements OnRefreshListener, OnLoadMoreListener {

    @Bind(R.id.rc_colletion_knowledge)
    public SwipeRecyclerView rcColletionKnowledge;
    @Bind(R.id.refreshFoodData)
    public SmartRefreshLayout refresh;
    //网络 失败信息
    @Bind(R.id.tvNetWork_error)
    public TextView tvNetWorkError;
    /**
     * Static, so the value is shared by all instances. Every onCreateView replaces it, and each
     * request passes whatever value it holds at that moment.
     */
    public static CollectionHandler handler;
    /**
     * Pages start at 1 and each page holds up to pageSize items. totalPage is recomputed from
     * every reply and stays 0 until the first one arrives.
     */
    public int pageNo = 1;
    public int pageSize = 10;
    public int totalPage;
    /**
     * Created in initView; it is null before that.
     */
    public SelectAdapter knowledgeCollectionListAdapter;
    public ClassicsHeader mClassicsHeader;
    /**
     * Holds only the most recent page received, not the whole list.
     */
    public List<? extends IKnowledge> collectionList;

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
    }

    @Override
    public void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here pairs with the registration in initView. ButterKnife.unbind then sets
        // the view fields to null, and getCollectionOfKnowledge checks for that.
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The result of super is ignored, and the fragment inflates its own layout.
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.community_collection_knowledge_fragment, container, false);
        ButterKnife.bind(this, view);
        // A new handler that weakly references this instance is created each time the view is
        // built.
        handler = new CollectionHandler(this);
        initData();
        // the adapter is created in initView, so it has to run before initEvent
        initView();
        initEvent();
        return view;
    }


    private void initData() {

    }


    private void initEvent() {
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);
        // Every value except account, uid and position is turned into a String by concatenating
        // with "". For example, a null title becomes the text "null" rather than null.
        knowledgeCollectionListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), CommunityLoseWeightBasisKnowledgeDetailActivity.class);
                intent.putExtra("account", knowledgeCollectionListAdapter.getData().get(position).getUserAccount());
                intent.putExtra("kid", "" + knowledgeCollectionListAdapter.getData().get(position).getKnowledgeId());
                intent.putExtra("type", "" + knowledgeCollectionListAdapter.getData().get(position).getType());
                intent.putExtra("title", "" + knowledgeCollectionListAdapter.getData().get(position).getKnowledgeTitle());
                intent.putExtra("content", "" + knowledgeCollectionListAdapter.getData().get(position).getPrompt());
                intent.putExtra("uid", knowledgeCollectionListAdapter.getData().get(position).getUserId());
                intent.putExtra("position", position);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initView() {
        // initView runs on every onCreateView, and EventBus throws when the same subscriber
        // registers twice, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        WrapContentLinearLayoutManager wcllm = new WrapContentLinearLayoutManager(getContext());
        rcColletionKnowledge.setLayoutManager(wcllm);

        /*设置下拉刷新、上拉加载样式*/
        ClassicsHeader classicsHeader = new ClassicsHeader(getActivity());
        refresh.setRefreshHeader(classicsHeader);
        refresh.setRefreshFooter(new ClassicsFooter(getActivity()).setDrawableSize(20));

        // The header is read back from the layout to set its timestamp pattern, month-day
        // hour:minute in the China locale.
        mClassicsHeader = (ClassicsHeader) refresh.getRefreshHeader();
        mClassicsHeader.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));
        // The swipe-delete callback fires later, after the adapter at 414 exists. It wraps the
        // single swiped position in a list and sends it along with the adapter's full data list.
        SwipeMenuSetup.setupSwipeMenu(rcColletionKnowledge, new SwipeMenuSetup.SwipeItemDeleteListener() {
            @Override
            public void onItemDelete(int position) {
                List<Integer> positions = new ArrayList<>();
                positions.add(position);
                cancelCollection(knowledgeCollectionListAdapter.getData(), positions);
            }
        });


        knowledgeCollectionListAdapter = new SelectAdapter();
        rcColletionKnowledge.setAdapter(knowledgeCollectionListAdapter);

        //我的收藏
        myCollection(pageNo, pageSize);


    }


    /**
     * 我的收藏
     *
     * @param pageNo
     * @param pageSize
     */
    private void myCollection(int pageNo, int pageSize) {
        // The numbers and the uid go out as strings, and the reply is posted to the static
        // handler.
        CommunityApi.getKnowledgeCollection(ApiUrls.KNOWLEDGE_COLLECTION, "" + pageNo, "" + pageSize, settingManager.getUid(), "2", handler);
    }


    /**
     * 获取收藏的知识
     */
    private void getCollectionOfKnowledge(Message msg) {
        // After the view is unbound, refresh is null and the reply is dropped.
        if (refresh == null) return;
        // Both spinners are stopped, whichever gesture started the request.
        refresh.finishLoadMore();
        refresh.finishRefresh();
        GetKnowledgeCollectionResponseSuccess.ObjBean objBean = (GetKnowledgeCollectionResponseSuccess.ObjBean) msg.obj;
        // A null body leaves the list unchanged, but the spinners are already stopped.
        if (objBean == null) return;
        int mTotal = objBean.getTotal();
        int mod = mTotal % pageSize;
        int div = mTotal / pageSize;
        // Rounds up. A total of 25 with pageSize 10 gives mod 5 and div 2, so 3 pages. A total of
        // 20 gives 2 pages and a total of 0 gives 0.
        totalPage = mod != 0 ? div + 1 : div;
        collectionList = objBean.getCollectList();
        // The first page replaces the whole list; later pages are appended to it.
        if (pageNo == 1) {
            // Empties the adapter data and removes the recycler's child views before the fresh
            // page is added.
            knowledgeCollectionListAdapter.getData().clear();
            knowledgeCollectionListAdapter.setNewData(null);
            rcColletionKnowledge.removeAllViews();
        }
        knowledgeCollectionListAdapter.addData(collectionList);
        // The hint depends only on the size of this page.
        int size = collectionList.size();
        if (size > 0) {
            tvNetWorkError.setVisibility(View.GONE);
        } else {
            // On an empty page the hint is shown.
            tvNetWorkError.setVisibility(View.VISIBLE);
            tvNetWorkError.setText("没有更多数据");
        }
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        //刷新数据
        pageNo = 1;
        myCollection(pageNo, pageSize);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // pageNo advances before the check and goes back when no request is sent; onRefresh
        // resets it.
        if (++pageNo <= totalPage) {
            myCollection(pageNo, pageSize);
        } else {
            pageNo--;
            refresh.finishLoadMore();
        }
    }

    /**
     * Runs on the main thread. The event's position indexes the adapter's data directly. A
     * negative position or an empty list is skipped, and an index past the end throws, which the
     * catch prints.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(KnowledgeBean kb) {
        try {
            if (kb == null || kb.getPosition() < 0) return;
            if (!knowledgeCollectionListAdapter.getData().isEmpty()) {
                knowledgeCollectionListAdapter.getData().get(kb.getPosition()).setReadingQuantity(kb.getCheckCount());
                knowledgeCollectionListAdapter.getData().get(kb.getPosition()).setCommentCount(kb.getCount());
                knowledgeCollectionListAdapter.getData().get(kb.getPosition()).setPraiseCount(kb.getLikeCount());
                // Only the changed row is redrawn.
                knowledgeCollectionListAdapter.notifyItemChanged(kb.getPosition());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 删除收藏的知识
     */
    private void cancelCollection(List<? extends IKnowledge> knowledgeCollectionList, List<Integer> positionList) {
        // The whole list and the chosen positions go to CommunityApi, and its reply comes back
        // through the handler.
        CommunityApi.cancelKnowledgeCollections(ApiUrls.CANCEL_KNOWLEDGE_COLLECTION, knowledgeCollectionList, positionList, handler);
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Keeps the fragment only through a WeakReference, so queued messages do not keep a destroyed
     * fragment reachable.
     */
    public static class CollectionHandler extends Handler {
        public WeakReference<CommunityCollectionKnowledgeCommunityFragment> fragmentRef;

        public CollectionHandler(CommunityCollectionKnowledgeCommunityFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            CommunityCollectionKnowledgeCommunityFragment fragment = fragmentRef.get();
            // Messages are dropped when the fragment has been collected, is hidden, has no
            // activity, or its activity is finishing.
            if (fragment == null || fragment.isHidden() || fragment.getActivity() == null || fragment.getActivity().isFinishing()) return;
            switch (msg.what) {
                // Code 53 carries a GetKnowledgeCollectionResponseSuccess.ObjBean in msg.obj.
                case 53:
                    fragment.getCollectionOfKnowledge(msg);
                    break;
                case 87:
                    // Code 87 only redraws every row and does not reload any data.
                    fragment.knowledgeCollectionListAdapter.notifyDataSetChanged();
                    break;
            }
            super.handleMessage(msg);
        }
    }
}
