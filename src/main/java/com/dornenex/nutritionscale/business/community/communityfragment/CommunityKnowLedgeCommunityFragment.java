/*
 * Shows a paged knowledge list with pull-to-refresh and load-more. Requests go through
 * CommunityApi with the static KnowledgeHandler, whose handleMessage fills the adapter and closes
 * the refresh or load-more indicator. pageNo, pageSize and totalPage are shared by the request
 * side and the handler, which uses them to decide whether a reply replaces the list or is appended
 * to it. Becoming visible and pull-to-refresh both clear the list and request page 1 again. A
 * KnowledgeBean event updates the counts of one row in place.
 */
package com.dornenex.nutritionscale.business.community.communityfragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.adapter.SelectAdapter;
import com.dornenex.nutritionscale.business.community.CommunityLoseWeightBasisKnowledgeDetailActivity;
import com.dornenex.nutritionscale.business.community.communityfragment.base.BaseCommunityFragment;
import com.dornenex.nutritionscale.entity.KnowledgeBean;
import com.dornenex.nutritionscale.entity.KnowledgeCollection;
import com.dornenex.nutritionscale.view.WrapContentLinearLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ApiUrls;
import unnamed.CommunityApi;
import com.dornenex.nutritionscale.inteface.IKnowledge;
import unnamed.NetworkUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import org.greenrobot.eventbus.EventBus;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import org.greenrobot.eventbus.Subscribe;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class CommunityKnowLedgeCommunityFragment extends BaseCommunityFragment implements OnRefreshListener, OnLoadMoreListener {
    @Bind(R.id.recycler1)
    public RecyclerView recycler1;
    @Bind(R.id.k_Refresh)
    public SmartRefreshLayout kRefresh;
    public ClassicsHeader mClassicsHeader;
    /**
     * 1-based number of the last requested page; the handler compares it with totalPage to choose
     * between replacing and appending.
     */
    public int pageNo = 1;
    public int pageSize = 10;
    /**
     * Set by the handler from each reply's total; it stays 0 until the first reply arrives.
     */
    public int totalPage;
    /**
     * Static, so each onCreateView replaces it, and later replies reach the most recently created
     * instance.
     */
    public static KnowledgeHandler handler;
    public List<KnowledgeCollection.ContentBean> mData;

    public SelectAdapter adapter1;

    private void getBanner() {
        // The reply is sent to handler, whose handleMessage acts only on what 32, so any other
        // message kind is dropped.
        CommunityApi.getCarouselBanners(ApiUrls.KNOWLEDGE_BANNER, settingManager.getToken(), handler);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, rootView);
        mContext = getContext();

        // Created before initView and before any request, because every request passes this
        // handler.
        handler = new KnowledgeHandler(this);

        initView();

        return rootView;
    }

    private void initView() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mData = new ArrayList<>();
        kRefresh.setRefreshHeader(new ClassicsHeader(getActivity()));
        kRefresh.setRefreshFooter(new ClassicsFooter(getActivity()).setDrawableSize(20));
        mClassicsHeader = ((ClassicsHeader) kRefresh.getRefreshHeader());
        // Locale.CHINA fixes the locale of the header's update-time format regardless of the
        // device setting.
        mClassicsHeader.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));
        // This fragment handles both gestures itself, in onRefresh and onLoadMore below.
        kRefresh.setOnRefreshListener(this);
        kRefresh.setOnLoadMoreListener(this);
        WrapContentLinearLayoutManager layoutManager1 = new WrapContentLinearLayoutManager(getContext());
        recycler1.setLayoutManager(layoutManager1);
        adapter1 = new SelectAdapter();
        recycler1.setAdapter(adapter1);
        recycler1.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The scroll callback can fire while the activity is closing, and Glide.with on a
                // destroyed activity throws, so it returns first.
                if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed() || getContext() == null) {
                    return;
                }

                // Image loading is paused while the list scrolls
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Glide.with(getContext()).resumeRequests();
                } else {
                    Glide.with(getContext()).pauseRequests();
                }

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        adapter1.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (!adapter1.getData().isEmpty() && adapter1.getData() != null && adapter1 != null) {
                    // The tapped row's fields and its position go to the detail screen as extras;
                    // onEvent below updates rows by the same position.
                    Intent intent = new Intent(getActivity(), CommunityLoseWeightBasisKnowledgeDetailActivity.class);
                    intent.putExtra("account", adapter1.getData().get(position).getUserAccount());
                    // Concatenating with an empty string turns each value into a String, and a
                    // null value becomes "null".
                    intent.putExtra("kid", "" + adapter1.getData().get(position).getKnowledgeId());
                    intent.putExtra("type", "" + adapter1.getData().get(position).getType());
                    intent.putExtra("title", "" + adapter1.getData().get(position).getKnowledgeTitle());
                    intent.putExtra("content", "" + adapter1.getData().get(position).getPrompt());
                    intent.putExtra("uid", adapter1.getData().get(position).getUserId());
                    intent.putExtra("position", position);
                    startActivity(intent);
                }


            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Each time the fragment becomes visible, the adapter and mData are cleared and the banner
        // and page 1 are requested, so every visit reloads from scratch.
        if (isVisible) {
            if (null != adapter1 && null != adapter1.getData()) {
                adapter1.getData().clear();
                adapter1.setNewData(null);
                recycler1.removeAllViews();
            }
            mData.clear();
            pageNo = 1;
            getBanner();
            knowledgeDetail(pageNo, pageSize);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(KnowledgeBean bean) {
        if (null != bean) {
            // The position is checked against 0 and the adapter size, so a position that is stale
            // after a reload is ignored instead of throwing.
            if (bean.getPosition() >= 0) {
                if (bean.getPosition() < adapter1.getData().size()) {
                    adapter1.getData().get(bean.getPosition()).setReadingQuantity(bean.getCheckCount());
                    adapter1.getData().get(bean.getPosition()).setCommentCount(bean.getCount());
                    adapter1.getData().get(bean.getPosition()).setPraiseCount(bean.getLikeCount());
                    // Redraws only that row, not the whole list.
                    adapter1.notifyItemChanged(bean.getPosition());
                }
            }
        }
    }

    /**
     * pageNo is raised before the check. E.g. with totalPage 3 and pageNo 3 it becomes 4, no
     * request is sent and it goes back to 3. Offline, load more just finishes.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if (NetworkUtils.isConnected(getActivity())) {
            pageNo++;
            if (pageNo <= totalPage) {
                knowledgeDetail(pageNo, pageSize);
            } else {
                pageNo--;
                refreshLayout.finishLoadMore(0);
            }
        } else {
            // Closes the footer as failed without setting no-more-data, so the user can pull again
            // once online.
            refreshLayout.finishLoadMore(0, false, false);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Offline, the current list stays and the header closes as failed.
        if (NetworkUtils.isConnected(getActivity())) {
            if (null != adapter1 && null != adapter1.getData()) {
                adapter1.getData().clear();
                adapter1.setNewData(null);
                recycler1.removeAllViews();
            }
            mData.clear();
            // Reset before the request so the handler sees page 1 and replaces the list instead of
            // appending.
            pageNo = 1;
            knowledgeDetail(pageNo, pageSize);
        } else {
            refreshLayout.finishRefresh(false);
        }
    }

    private void knowledgeDetail(int pageNo, int pageSize) {
        // Page number and size are sent as strings, and the reply is delivered to handler.
        CommunityApi.getNewKnowledgeList(ApiUrls.KNOWLEDGE_LIST, "" + pageNo, "" + pageSize, settingManager.getUid(), handler);
    }

    public int getLayoutId() {
        return R.layout.fragment_know_ledge;
    }

    @Override
    public void onDestroy() {
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Checked first because initView registers only when the fragment is not already
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    /**
     * Static, with a weak reference, so queued messages do not keep a destroyed fragment alive.
     */
    public static class KnowledgeHandler extends Handler {
        public WeakReference<CommunityKnowLedgeCommunityFragment> fragmentRef;


        public KnowledgeHandler(CommunityKnowLedgeCommunityFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);

        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            CommunityKnowLedgeCommunityFragment fragment = fragmentRef.get();
            // A reply is dropped if the fragment has been collected or is hidden, or if its
            // activity is gone or finishing.
            if (fragment == null || fragment.isHidden() || fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
                return;
            }
            // Only what 32 is handled: obj carries a List<IKnowledge> and the data bundle holds
            // the count under "total".
            if (msg.what == 32) {
                if (fragment.recycler1 == null) {
                    return;
                }
                List<IKnowledge> mList = (List<IKnowledge>) msg.obj;
                Bundle data = msg.getData();
                int total = data.getInt("total");
                // Ceiling division: a total of 25 with pageSize 10 gives 2 with remainder 5, so 3
                // pages, while a total of 20 gives exactly 2.
                fragment.totalPage = (total % fragment.pageSize == 0) ? total / fragment.pageSize : total / fragment.pageSize + 1;
                // A null or empty list only updates totalPage and finishes the indicators.
                if (null != mList && !mList.isEmpty()) {
                    // Page 1 replaces the list and clears the no-more-data flag, so a refresh
                    // after reaching the end can load more again.
                    if (fragment.pageNo == 1) {
                        //第一页
                        fragment.adapter1.setNewData(mList);
                        fragment.recycler1.scrollToPosition(0);
                        fragment.kRefresh.finishRefresh(0);
                        fragment.kRefresh.setNoMoreData(false);
                    } else {
                        // Later pages are appended. With a total of 25, page 2 appends and closes
                        // loading, and page 3 appends and switches the footer to no-more-data.
                        if (fragment.pageNo < fragment.totalPage) {
                            fragment.adapter1.addData(mList);
                            fragment.kRefresh.finishLoadMore(0);
                        } else if (fragment.pageNo == fragment.totalPage) {
                            fragment.adapter1.addData(mList);
                            fragment.kRefresh.finishLoadMoreWithNoMoreData();
                        }
                    }
                } else {
                    // An empty or null list closes both indicators and leaves the list unchanged.
                    fragment.kRefresh.finishRefresh(0);
                    fragment.kRefresh.finishLoadMore(0);
                }
            }
        }
    }
}
