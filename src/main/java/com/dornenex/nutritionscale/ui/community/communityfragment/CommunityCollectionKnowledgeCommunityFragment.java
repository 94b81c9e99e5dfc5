/*
 * Shows the current user's collected knowledge items in a paged list with pull-to-refresh,
 * load-more and swipe-to-cancel rows. onCreateView binds views, creates the static PreviewHandler,
 * requests page one and wires the listeners. Network replies come back as Messages to that
 * handler, which sends what 53 to getCollectionOfKnowledge to fill or extend the list and uses
 * what 87 to redraw it. pageNo and totalPage are shared by onRefresh, onLoadMore and the reply
 * path, and decide whether a page replaces or extends the data. KnowledgeBean posts on EventBus
 * update the counts of one row in place.
 */
package com.dornenex.nutritionscale.ui.community.communityfragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.adapter.SelectAdapter;
import com.dornenex.nutritionscale.constants.CommonData;
import com.dornenex.nutritionscale.entity.GetKnowledgeCollectionResponseSuccess;
import com.dornenex.nutritionscale.entity.KnowledgeBean;
import com.dornenex.nutritionscale.inteface.IKnowledge;
import com.dornenex.nutritionscale.nettask.CommunityApi;
import com.dornenex.nutritionscale.ui.community.CommunityLoseWeightBasisKnowledgeDetailActivity;
import com.dornenex.nutritionscale.ui.community.communityfragment.base.BaseCommunityFragment;
import com.dornenex.nutritionscale.utils.RecyclerViewUtils;
import com.dornenex.nutritionscale.view.WrapContentLinearLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommunityCollectionKnowledgeCommunityFragment extends BaseCommunityFragment implements OnRefreshListener,
        OnLoadMoreListener {
    /**
     * Static, so each onCreateView replaces it; a reply posted to an older instance still reaches
     * the fragment that created it through that instance's weak reference.
     */
    private static PreviewHandler handler;
    @Bind(R.id.rc_colletion_knowledge)
    SwipeMenuRecyclerView rcColletionKnowledge;
    @Bind(R.id.refreshFoodData)
    SmartRefreshLayout refresh;
    @Bind(R.id.tvNetWork_error)
    TextView tvNetWorkError;

    private SelectAdapter knowledgeCollectionListAdapter;
    /**
     * Holds only the last page received, not the whole list shown.
     */
    private List<? extends IKnowledge> collectionList;
    private ClassicsHeader mClassicsHeader;
    /**
     * Page 1 replaces the adapter data and higher pages append; totalPage stays 0 until the first
     * reply arrives, so load-more before that only stops the footer.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    private int totalPage;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.community_collection_knowledge_fragment, container, false);
        ButterKnife.bind(this, view);
        // The handler has to exist before initData, because myCollection passes it as the reply
        // target.
        handler = new PreviewHandler(this);
        initData();
        // initEvent attaches its click listener to the adapter that initData creates, so initData
        // must run first.
        initEvent();
        initView();
        return view;
    }

    private void initData() {
        knowledgeCollectionListAdapter = new SelectAdapter();
        rcColletionKnowledge.setAdapter(knowledgeCollectionListAdapter);

        //获取收藏知识请求网络
        myCollection(pageNo, pageSize);
    }


    private void initEvent() {
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);
        knowledgeCollectionListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                //跳转知识详情activity
                Intent intent = new Intent(getActivity(), CommunityLoseWeightBasisKnowledgeDetailActivity.class);
                // Each extra is read from the tapped row; kid, type, title and content are turned
                // into strings by concatenation, while account and uid keep their own types.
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

    private void initView() {
        // The guard stops a second registration of the same instance, which EventBus would reject
        // with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(getContext());
        rcColletionKnowledge.setLayoutManager(linearLayoutManager);
        refresh.setRefreshHeader(new ClassicsHeader(getActivity()));
        refresh.setRefreshFooter(new ClassicsFooter(getActivity()).setDrawableSize(20));
        //更新时间的格式
        mClassicsHeader = (ClassicsHeader) refresh.getRefreshHeader();
        mClassicsHeader.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));

        RecyclerViewUtils.iniLeftSlideDel(rcColletionKnowledge, new RecyclerViewUtils.OnSwipeMenuItemClickCallback() {
            @Override
            public void onSwipeMenuItemClick(int pos) {
                // The swiped row index becomes the only entry of the index list and is sent
                // together with the whole adapter list.
                List<Integer> collectionIdList = new ArrayList<>();
                collectionIdList.add(pos);
                cancelCollection(knowledgeCollectionListAdapter.getData(), collectionIdList);
            }
        });
    }

    private void myCollection(int pageNo, int pageSize) {
        // Page number and size are sent as strings, together with the main user id and a fixed "2"
        // argument; the reply goes to handler.
        CommunityApi.getKnowledgeCollection(CommonData.COMMUNITY_KNOWLEDGE_COLLECTION, pageNo + "", pageSize + "",
                settingManager.getMainUid(), "2", handler);
    }

    /**
     * Passes the adapter's list and the chosen indexes straight to the API, with this fragment's
     * handler as reply target.
     */
    private void cancelCollection(List<? extends IKnowledge> list, List<Integer> collectionIdList) {
        CommunityApi.cancelKnowledgeCollection(CommonData.COMMUNITY_KNOWLEDGE_COLLECTION_CANCEL,
                list, collectionIdList, handler);

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in initView, so the bus stops delivering to a fragment whose
        // view is gone.
        EventBus.getDefault().unregister(this);
        // After unbind the bound fields are null; getCollectionOfKnowledge checks refresh for null
        // because a reply can still arrive after this.
        ButterKnife.unbind(this);
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();

    }

    /**
     * Runs on the main thread for each posted KnowledgeBean; its position picks the row, and three
     * counts replace that row's reading, comment and praise numbers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateUserknowledgeList(KnowledgeBean bean) {
        try {
            if (bean != null) {
                // Only a non-negative position and a non-empty list are checked; an index past the
                // end throws and is logged by the catch below. Example: position 3 with 2 rows
                // raises IndexOutOfBoundsException and no row changes.
                if (bean.getPosition() >= 0 && !knowledgeCollectionListAdapter.getData().isEmpty()) {
                    knowledgeCollectionListAdapter.getData().get(bean.getPosition()).setReadingQuantity(bean.getCheckCount());    //阅读数
                    knowledgeCollectionListAdapter.getData().get(bean.getPosition()).setCommentCount(bean.getCount());//评论数
                    knowledgeCollectionListAdapter.getData().get(bean.getPosition()).setPraiseCount(bean.getLikeCount());//点赞数
                    // Redraws just that row instead of the whole list.
                    knowledgeCollectionListAdapter.notifyItemChanged(bean.getPosition());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    private void getCollectionOfKnowledge(android.os.Message msg) {
        // refresh is null once the view has been unbound, so a late reply is dropped here.
        if (refresh == null) {
            return;
        }
        // Both indicators are stopped before the data is checked, so a null reply still ends the
        // refresh or load-more animation.
        refresh.finishLoadMore();
        refresh.finishRefresh();
        //设置集合数据
        GetKnowledgeCollectionResponseSuccess.ObjBean objBean = (GetKnowledgeCollectionResponseSuccess.ObjBean) msg.obj;
        if (objBean == null) {
            return;
        }
        int total = objBean.getTotal();
        // Ceiling division: total 25 with pageSize 10 leaves 25 % 10 = 5, giving 25 / 10 + 1 = 3
        // pages; total 20 gives exactly 2 and total 0 gives 0.
        totalPage = ((total % pageSize == 0) ? total / pageSize : (total / pageSize + 1));
        collectionList = objBean.getCollectList();
        // On the first page old rows are removed before the new ones are added; later pages are
        // appended.
        if (pageNo == 1) {
            knowledgeCollectionListAdapter.getData().clear();
            knowledgeCollectionListAdapter.setNewData(null);
            rcColletionKnowledge.removeAllViews();
        }
        knowledgeCollectionListAdapter.addData(collectionList);
        // The notice reflects only the page just received, so an empty later page shows it while
        // rows from earlier pages stay in the adapter.
        if (collectionList.size() > 0) {
            tvNetWorkError.setVisibility(View.GONE);
        } else {
            // On an empty page the notice is shown.
            tvNetWorkError.setVisibility(View.VISIBLE);
            tvNetWorkError.setText("没有更多数据");
        }
    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // pageNo is raised before the check. A request goes out only while the new number is at most
        // totalPage; otherwise the footer just stops.
        if (++pageNo <= totalPage) {
            //请求网络
            myCollection(pageNo, pageSize);
        } else {
            // pageNo stays raised here, so each further pull moves it further past totalPage until
            // onRefresh sets it back to 1. Example: totalPage 2 and pageNo 2 give 3, then 4, with
            // no request sent.
            refresh.finishLoadMore();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // pageNo is read again when the reply arrives, so resetting it here makes the next reply
        // replace the list rather than append to it.
        pageNo = 1;
        //请求网络
        myCollection(pageNo, pageSize);
    }


    /**
     * Static nested class holding only a weak reference, so a pending message does not keep the
     * fragment alive.
     */
    private static class PreviewHandler extends Handler {
        private WeakReference<CommunityCollectionKnowledgeCommunityFragment> ref;

        PreviewHandler(CommunityCollectionKnowledgeCommunityFragment fragment) {
            ref = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(android.os.Message msg) {
            CommunityCollectionKnowledgeCommunityFragment fragment = ref.get();
            // A reply is dropped while the fragment is gone, hidden, detached or its activity is
            // finishing; a page reply lost while hidden also leaves its refresh indicators
            // running.
            if (fragment == null || fragment.isHidden() || fragment.getActivity() == null ||
                    fragment.getActivity().isFinishing()) {
                return;
            }

            switch (msg.what) {
                // The message carries the collection page in msg.obj.
                case 53:
                    fragment.getCollectionOfKnowledge(msg);
                    break;

                // Redraws every row from the adapter's current data.
                case 87:
                    fragment.knowledgeCollectionListAdapter.notifyDataSetChanged();
                    break;

            }
            super.handleMessage(msg);
        }
    }
}
