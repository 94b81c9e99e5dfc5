/*
 * Shows a paged list of knowledge entries with pull-to-refresh and load-more. Whenever the page
 * becomes visible, and on each refresh, it clears the list, resets to page 1 and requests data
 * through CommunityApi. The request passes the static PreviewHandler, which later gets message 32
 * and fills or extends the adapter, then ends the refresh or load animation. Load-more advances
 * pageNo until it passes totalPage, which the handler derives from the total the reply carries.
 * Tapping an item opens a detail screen, and a KnowledgeBean posted on EventBus updates the counts
 * on one row.
 */
package com.dornenex.nutritionscale.ui.community.communityfragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.adapter.SelectAdapter;
import com.dornenex.nutritionscale.constants.CommonData;
import com.dornenex.nutritionscale.entity.KnowledgeBean;
import com.dornenex.nutritionscale.entity.KnowledgeCollection;
import com.dornenex.nutritionscale.inteface.IKnowledge;
import com.dornenex.nutritionscale.nettask.CommunityApi;
import com.dornenex.nutritionscale.ui.community.CommunityLoseWeightBasisKnowledgeDetailActivity;
import com.dornenex.nutritionscale.ui.community.communityfragment.base.BaseCommunityFragment;
import com.dornenex.nutritionscale.utils.NetworkUtil;
import com.dornenex.nutritionscale.view.WrapContentLinearLayoutManager;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommunityKnowLedgeCommunityFragment extends BaseCommunityFragment
        implements OnRefreshListener, OnLoadMoreListener {
    /**
     * One handler is shared by every instance, and each onCreateView replaces it. It holds its
     * fragment only weakly, so a pending message cannot keep a destroyed fragment alive.
     */
    private static PreviewHandler handler;
    @Bind(R.id.recycler1)
    RecyclerView recycler1;
    @Bind(R.id.k_Refresh)
    SmartRefreshLayout kRefresh;
    /**
     * 分页加载
     **/
    private int pageNo = 1;
    /**
     * pageNo is the 1-based page requested last, and pageSize (10 entries) is also the divisor
     * used to compute totalPage.
     */
    private int pageSize = 10;
    /**
     * Set only by the handler; it stays 0 until the first reply, so a load-more before then stops
     * at once, because pageNo 2 is not <= 0.
     */
    private int totalPage;
    private SelectAdapter adapter1;
    private ClassicsHeader mClassicsHeader;

    private List<KnowledgeCollection.ContentBean> mData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        mContext = getContext();
        // Recreated with each view so that replies are delivered to this instance.
        handler = new PreviewHandler(this);
        initView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Every time the page becomes visible, the list is emptied and reloaded from page 1, and
        // the handler then scrolls back to the top.
        if (isVisible) {
            if (adapter1 != null && adapter1.getData() != null) {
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

    private void getBanner() {
        // The reply goes to the same handler, whose switch acts only on code 32.
        CommunityApi.carousel(CommonData.COMMUNITY_BANNER, settingManager.getToken(), handler);
    }

    private void knowledgeDetail(int pageNo, int pageSize) {
        // Page number and size are sent as decimal strings; for example, page 3 of size 10 becomes
        // "3" and "10".
        CommunityApi.getNewKnowledgeShowList(CommonData.GET_COMMUNITY_NEW_KNOWLEDGE_SHOW_LIST,
                pageNo + "", pageSize + "", settingManager.getMainUid(), handler);
    }

    private void initView() {
        //注册
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mData = new ArrayList<>();
        kRefresh.setRefreshHeader(new ClassicsHeader(getActivity()));
        kRefresh.setRefreshFooter(new ClassicsFooter(getActivity()).setDrawableSize(20));
        // The header is read back and cast so its time label can be formatted; the cast holds
        // because a ClassicsHeader was set just above.
        mClassicsHeader = (ClassicsHeader) kRefresh.getRefreshHeader();
        // The quoted prefix is literal text; the pattern then adds the month, day, hour and minute
        // of the last update.
        mClassicsHeader.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));
        kRefresh.setOnRefreshListener(this);
        kRefresh.setOnLoadMoreListener(this);

        WrapContentLinearLayoutManager manager = new WrapContentLinearLayoutManager(getContext());
        recycler1.setLayoutManager(manager);
        adapter1 = new SelectAdapter();
        recycler1.setAdapter(adapter1);

        recycler1.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Scroll callbacks can still arrive while the activity is finishing or destroyed,
                // and Glide.with throws for a destroyed activity, so the callback returns early.
                if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
                    return;
                }
                if (getContext() != null) {
                    // Image loading is paused while the list moves and resumed once it settles,
                    // which avoids loading images for rows that are only scrolled past.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        Glide.with(getContext()).resumeRequests();
                    } else {
                        Glide.with(getContext()).pauseRequests();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });


        adapter1.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (adapter1.getData().isEmpty()
                        || adapter1.getData() == null
                        || adapter1 == null) {
                    return;
                }
                Intent intent = new Intent(getActivity(),
                        CommunityLoseWeightBasisKnowledgeDetailActivity.class);
                // Every extra is read from the tapped row through IKnowledge, so each adapter item
                // must implement it or the cast throws. kid, type, title and content are sent as
                // String extras, while account and uid keep their own types.
                intent.putExtra("account", ((IKnowledge) adapter1.getData().get(position)).getUserAccount());
                intent.putExtra("kid", "" + ((IKnowledge) adapter1.getData().get(position)).getKnowledgeId());
                intent.putExtra("type", "" + ((IKnowledge) adapter1.getData().get(position)).getType());
                intent.putExtra("title",
                        "" + ((IKnowledge) adapter1.getData().get(position)).getKnowledgeTitle());
                intent.putExtra("content", "" + ((IKnowledge) adapter1.getData().get(position)).getPrompt());
                intent.putExtra("uid", ((IKnowledge) adapter1.getData().get(position)).getUserId());
                // The row index is sent so that a KnowledgeBean carrying it can later be matched
                // to this row in onUpdateUserknowledgeList.
                intent.putExtra("position", position);
                startActivity(intent);
            }
        });

    }

    /**
     * Copies the read, comment and like counts from the event into the row at its position.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateUserknowledgeList(KnowledgeBean knowledgeBean) {
        if (knowledgeBean != null) {
            // Negative positions, positions past the end and an empty list are skipped.
            if (knowledgeBean.getPosition() >= 0 && !adapter1.getData().isEmpty()
                    && knowledgeBean.getPosition() < adapter1.getData().size()) {
                ((IKnowledge) adapter1.getData().get(knowledgeBean.getPosition()))
                        .setReadingQuantity(knowledgeBean.getCheckCount());
                ((IKnowledge) adapter1.getData().get(knowledgeBean.getPosition()))
                        .setCommentCount(knowledgeBean.getCount());
                ((IKnowledge) adapter1.getData().get(knowledgeBean.getPosition()))
                        .setPraiseCount(knowledgeBean.getLikeCount());
                // Only that row is redrawn, so the scroll position and the other rows are left
                // alone.
                adapter1.notifyItemChanged(knowledgeBean.getPosition());
            }

        }
    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        boolean isConnected = NetworkUtil.isConnectNet(getActivity());
        if (isConnected) {
            // pageNo rises before the check and stays raised. Example: a total of 25 gives
            // totalPage 3; after page 3, the next pull sets pageNo to 4, which is greater than 3,
            // so the footer simply closes and no request is sent.
            pageNo += 1;
            if (pageNo <= totalPage) {
                knowledgeDetail(pageNo, pageSize);
            } else {
                refreshLayout.finishLoadMore(0);
            }
        } else {
            // When offline, the footer closes at once, marked as failed, without setting the
            // no-more-data state, so the user can try again.
            refreshLayout.finishLoadMore(0, false, false);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        boolean isConnected = NetworkUtil.isConnectNet(getActivity());
        if (isConnected) {
            // A refresh empties the list and reloads page 1 just as becoming visible does; when
            // offline, the header closes at once, marked as failed.
            if (adapter1 != null && adapter1.getData() != null) {
                adapter1.getData().clear();
                adapter1.setNewData(null);
                recycler1.removeAllViews();
            }
            mData.clear();
            pageNo = 1;
            knowledgeDetail(pageNo, pageSize);
        } else {
            refreshLayout.finishRefresh(0, false);
        }
    }

    public int getLayoutId() {
        return R.layout.fragment_know_ledge;
    }


    private static class PreviewHandler extends Handler {
        private WeakReference<CommunityKnowLedgeCommunityFragment> ref;

        PreviewHandler(CommunityKnowLedgeCommunityFragment fragment) {
            ref = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            CommunityKnowLedgeCommunityFragment fragment = ref.get();
            // Replies are dropped when the fragment is gone or hidden, or when its activity is
            // missing or finishing.
            if (fragment == null || fragment.isHidden() || fragment.getActivity() == null
                    || fragment.getActivity().isFinishing()) {
                return;
            }
            switch (msg.what) {
                case 32:
                    // recycler1 is null once ButterKnife has unbound the views, and returning here
                    // keeps the handler away from those views.
                    if (fragment.recycler1 == null) {
                        return;
                    }
                    List data = (List) msg.obj;
                    // getInt returns 0 when the bundle has no "total" key, which makes totalPage
                    // 0.
                    int total = msg.getData().getInt("total");
                    // Ceiling division: a total of 25 with pageSize 10 gives 2 + 1 = 3 pages, a
                    // total of 30 gives exactly 3, and a total of 0 gives 0.
                    fragment.totalPage = total % fragment.pageSize == 0 ?
                            total / fragment.pageSize :
                            total / fragment.pageSize + 1;

                    // An empty page adds nothing and only closes the animation that matches the
                    // current page: the header for page 1, the footer for any later page.
                    if (data == null || data.isEmpty()) {
                        if (fragment.pageNo == 1) {
                            fragment.kRefresh.finishRefresh(0);
                        } else {
                            fragment.kRefresh.finishLoadMore(0);
                        }
                        return;
                    }

                    // Page 1 replaces the data, scrolls to the top and clears the no-more-data
                    // flag, so load-more works again after an earlier end.
                    if (fragment.pageNo == 1) {
                        fragment.adapter1.setNewData(data);
                        fragment.recycler1.scrollToPosition(0);
                        fragment.kRefresh.finishRefresh(0);
                        fragment.kRefresh.setNoMoreData(false);
                    } else {
                        // Later pages are appended. The page equal to totalPage also sets no more
                        // data, and a page past totalPage is neither added nor closed. Example:
                        // with totalPage 3, page 2 appends and closes the footer, and page 3
                        // appends and turns off loading more.
                        if (fragment.pageNo < fragment.totalPage) {
                            fragment.adapter1.addData(data);
                            fragment.kRefresh.finishLoadMore(0);
                        } else if (fragment.pageNo == fragment.totalPage) {
                            fragment.adapter1.addData(data);
                            fragment.kRefresh.finishLoadMoreWithNoMoreData();
                        }
                    }
                    break;
                // Any other message code is ignored.
                default:
                    break;
            }
        }
    }
}
