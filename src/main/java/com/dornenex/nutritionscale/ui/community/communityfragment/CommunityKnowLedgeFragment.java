/*
 * Shows the weight-loss guide section of the community screen: a banner carousel, a horizontal row
 * of categories and a paged vertical list of articles, all inside a pull-to-refresh layout. Each
 * onResume and each pull-to-refresh clears both lists, resets pageNo to 1 and sends three
 * CommunityApi requests. The results arrive as messages to PreviewHandler, which fills the banner,
 * appends the categories to mData, and either replaces or appends article pages in adapter1.
 * Loading more raises pageNo and requests the next page until totalPage is passed. The handler
 * drops messages once the fragment or its bound views are gone.
 */
package com.dornenex.nutritionscale.ui.community.communityfragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.adapter.KnowSelectAdapter;
import com.dornenex.nutritionscale.adapter.SelectAdapter;
import com.dornenex.nutritionscale.constants.CommonData;
import com.dornenex.nutritionscale.entity.CarouselBanner;
import com.dornenex.nutritionscale.entity.KnowledgeCollection;
import com.dornenex.nutritionscale.entity.knowledgeDetail;
import com.dornenex.nutritionscale.imageloder.GlideImageLoader;
import com.dornenex.nutritionscale.nettask.CommunityApi;
import com.dornenex.nutritionscale.ui.community.CommunityKnowledgeSelectListActivity;
import com.dornenex.nutritionscale.ui.community.CommunityLoseWeightBasisKnowledgeDetailActivity;
import com.dornenex.nutritionscale.ui.community.communityfragment.base.BaseFragment;
import com.dornenex.nutritionscale.view.SpacesItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 社区-减重指南模块
 * */
public class CommunityKnowLedgeFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    @Bind(R.id.banner)
    Banner banner;
    @Bind(R.id.ll)
    LinearLayout ll;
    @Bind(R.id.ivBack)
    ImageView ivBack;
    @Bind(R.id.recycler2)
    RecyclerView recycler2;
    @Bind(R.id.recycler1)
    RecyclerView recycler1;
    @Bind(R.id.k_Refresh)
    SmartRefreshLayout kRefresh;//刷新

    /**
     * Holds the last category list received; its items are copied into mData, which
     * KnowSelectAdapter shows in recycler2.
     */
    private List<KnowledgeCollection.ContentBean> mKnowledgeCollectionList;
    private KnowSelectAdapter adapter;
    private List<KnowledgeCollection.ContentBean> mData;
    private SelectAdapter adapter1;
    private ClassicsHeader mClassicsHeader;

    /**
     * Set from every article response and 0 until the first one arrives. A load-more before then
     * moves pageNo from 1 to 2, and 2 <= 0 fails, so the footer simply closes.
     */
    private int totalPage;
    /**
     * Page last requested for the article list, starting at 1; the handler compares it with
     * totalPage to choose between replacing and appending.
     */
    private int pageNo = 1;
    private int pageSize = 10;//每页显示

    /**
     * The handler is static and holds the fragment only weakly, so pending API replies don't keep
     * a destroyed fragment alive.
     */
    private PreviewHandler handler = new PreviewHandler(this);

    /**
     * 获取界面
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View mView = inflater.inflate(getLayoutId(), container, false);
        // Binding must come before initView, because initView uses the bound fields.
        ButterKnife.bind(this, mView);

        initView();
        return mView;
    }

    /**
     * 展示View
     */
    private void initView() {

        kRefresh.setRefreshHeader(new ClassicsHeader(getActivity()));
        kRefresh.setRefreshFooter(new ClassicsFooter(getActivity()).setDrawableSize(20));
        // The cast depends on the ClassicsHeader installed two lines above.
        mClassicsHeader = (ClassicsHeader) kRefresh.getRefreshHeader();
        mClassicsHeader.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));
        kRefresh.setOnRefreshListener(this);
        kRefresh.setOnLoadMoreListener(this);

        // recycler2 scrolls horizontally and shows mData through KnowSelectAdapter; recycler1 is
        // the vertical article list shown through adapter1.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        recycler2.setNestedScrollingEnabled(false);
        recycler2.setLayoutManager(layoutManager);
        // Created once and handed to KnowSelectAdapter, so onResume, onRefresh and the handler
        // change this same list and then only need notifyDataSetChanged.
        mData = new ArrayList<>();

        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getActivity());
        layoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        recycler1.addItemDecoration(new SpacesItemDecoration(5));
        recycler1.setLayoutManager(layoutManager1);
        recycler1.setNestedScrollingEnabled(false);

        adapter = new KnowSelectAdapter(mData, getActivity());
        recycler2.setAdapter(adapter);

        adapter1 = new SelectAdapter();
        recycler1.setAdapter(adapter1);

        adapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes adapter1's current data, so when a refresh has just emptied the
                // list, a click opens nothing.
                if (adapter1 != null && adapter1.getData() != null && !adapter1.getData().isEmpty()) {
                    Intent intent = new Intent(getActivity(), CommunityLoseWeightBasisKnowledgeDetailActivity.class);
                    intent.putExtra("account", adapter1.getData().get(position).getCreateAccount());
                    // The "" + concatenation turns each value into a String, and a null value
                    // becomes "null"; the account extra is passed exactly as returned.
                    intent.putExtra("kid", "" + adapter1.getData().get(position).getUid());
                    intent.putExtra("type", "" + adapter1.getData().get(position).getType());
                    intent.putExtra("title", "" + adapter1.getData().get(position).getTitle());
                    intent.putExtra("content", "" + adapter1.getData().get(position).getPrompt());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Everything is reloaded on every resume, for example when returning from the detail
        // activity. Both lists are emptied first so that the handler's appends start from nothing.
        if (adapter1 != null && adapter1.getData() != null) {
            adapter1.getData().clear();
            adapter1.notifyDataSetChanged();
        }
        mData.clear();
        adapter.notifyDataSetChanged();
        // pageNo must be reset before the request so the handler treats the reply as the first
        // page and calls setNewData.
        pageNo = 1;
        getBanner();//获取轮播
        knowledgeCollection();//获取类型参数
        knowledgeDetail(pageNo, pageSize);//获取列表
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * 获取这个列表（减重指南）
     */
    private void knowledgeDetail(int pageNo, int pageSize) {
        // Page number and size are sent as strings; the result is not returned but delivered later
        // to handler.
        CommunityApi.getSingleton().knowledgeDetail(CommonData.COMMUNITY_NEW_KNOWLEDGE_SHOW_LIST,
                "" + pageNo, "" + pageSize, settingManager.getToken(), handler);
    }

    /**
     * 获取这个项目的类型参数（减重指南）
     */
    private void knowledgeCollection() {
        CommunityApi.getSingleton().knowledgeCollection(CommonData.COMMUNITY_KNOWLEDGE_SELECT_LIST, settingManager.getToken(),
                handler);
    }

    /**
     * 获取这个轮播图（减重指南）
     */
    private void getBanner() {
        CommunityApi.getSingleton().carousel(CommonData.COMMUNITY_BANNER, settingManager.getToken(), handler);
    }

    /**
     * 界面布局
     */
    public int getLayoutId() {
        return R.layout.fragment_know_ledge;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, kRefresh is null, and the handler checks this to drop replies that
        // arrive late.
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.rlSelect)
    public void onViewClicked() {
        Intent intent = new Intent(getActivity(), CommunityKnowledgeSelectListActivity.class);
        startActivity(intent);
    }

    /**
     * 监听加载更多
     * */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // pageNo advances even when no request follows. With totalPage 3 and pageNo 3, pageNo
        // becomes 4, nothing is sent and the footer closes; the next resume or refresh resets it
        // to 1.
        pageNo++;
        if (pageNo <= totalPage) {
            knowledgeDetail(pageNo, pageSize);
        } else {
            kRefresh.finishLoadMore();
        }
    }

    /**
     * 监听刷新
     * */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Same reset as onResume: clear both lists, go back to page 1 and request all three data
        // sets again.
        if (adapter1 != null && adapter1.getData() != null) {
            adapter1.getData().clear();
            adapter1.notifyDataSetChanged();
        }
        mData.clear();
        adapter.notifyDataSetChanged();
        pageNo = 1;
        getBanner();
        knowledgeCollection();
        knowledgeDetail(pageNo, pageSize);
    }

    private static class PreviewHandler extends Handler {
        private WeakReference<CommunityKnowLedgeFragment> ref;

        PreviewHandler(CommunityKnowLedgeFragment fragment) {
            ref = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            CommunityKnowLedgeFragment fragment = ref.get();
            // Replies are also dropped while the fragment is hidden, so its lists stay as they
            // were until the next resume or refresh.
            if (fragment == null || fragment.kRefresh == null || fragment.isHidden() || fragment.getActivity() == null ||
                    fragment.getActivity().isFinishing()) {
                return;
            }
            switch (msg.what) {
                case 25://获取轮播图成功
                    List<CarouselBanner.ContentBean> mCarouselBannerList = (List<CarouselBanner.ContentBean>) msg.obj;
                    List<String> mImageList = new ArrayList<>();
                    // An empty or null list returns early, so the banner keeps the images it
                    // already shows.
                    if (mCarouselBannerList == null || mCarouselBannerList.isEmpty()) {
                        return;
                    }
                    for (int i = 0; i < mCarouselBannerList.size(); i++) {
                        CarouselBanner.ContentBean mCarouselBannerContentBean = mCarouselBannerList.get(i);
                        mImageList.add(mCarouselBannerContentBean.getImageUrl());
                    }
                    // The banner is given only the image URLs and loads them through
                    // GlideImageLoader.
                    fragment.banner.setImages(mImageList).setImageLoader(new GlideImageLoader()).start();
                    break;
                case 34://获取类型参数成功
                    fragment.mKnowledgeCollectionList = (List<KnowledgeCollection.ContentBean>) msg.obj;
                    // Categories are appended, not replaced; resume and refresh clear mData
                    // beforehand, so a new round does not duplicate the previous one.
                    for (int i = 0; i < fragment.mKnowledgeCollectionList.size(); i++) {
                        fragment.mData.add(fragment.mKnowledgeCollectionList.get(i));
                    }
                    fragment.adapter.notifyDataSetChanged();
                    break;
                case 32://获取减重指南的列表成功
                    knowledgeDetail.ContentBean mknowledgeDetailContent = (knowledgeDetail.ContentBean) msg.obj;
                    // totalPage is updated from every page reply, so onLoadMore always compares
                    // against the latest count.
                    fragment.totalPage = mknowledgeDetailContent.getTotalPage();
                    List<knowledgeDetail.ContentBean.ResultsBean> results = mknowledgeDetailContent.getResults();
                    // An empty or null result list leaves the adapter as it is and only closes the
                    // refresh header and footer.
                    if (results == null || results.isEmpty()) {
                        fragment.kRefresh.finishRefresh();
                        fragment.kRefresh.finishLoadMore();
                        return;
                    }
                    // The first-page case is checked before the others. With totalPage 1 the reply
                    // replaces the data and turns load-more back on. The next load-more then moves
                    // pageNo to 2, which is past totalPage, and closes the footer without sending
                    // a request.
                    if (fragment.pageNo == 1) {
                        fragment.adapter1.setNewData(results);
                        fragment.recycler1.scrollToPosition(0);
                        fragment.recycler2.scrollToPosition(0);
                        fragment.kRefresh.finishRefresh();
                        fragment.kRefresh.setNoMoreData(false);
                    } else if (fragment.pageNo < fragment.totalPage) {
                        fragment.adapter1.addData(results);
                        fragment.kRefresh.finishLoadMore();
                    } else if (fragment.pageNo == fragment.totalPage) {
                        fragment.adapter1.addData(results);
                        fragment.kRefresh.finishLoadMoreWithNoMoreData();
                    }
                    break;
            }
        }
    }
}
