/*
 * Fragment version of the shop screen: a banner and a height-adapting grid of goods, with the back
 * button hidden. initView sets up the refresh header and footer, the adapter and the item-click
 * handler. initData asks the presenter for banners and goods, and the answers come back through
 * showBanners, showGoods, getBannerFail and onError. The isStartDetail flag is shared by the item
 * click, onActivityResult and onResume. When it is set, the next resume skips reloading once, so
 * coming back from ShoppingActivity does not refetch. Becoming visible again pauses or resumes
 * Glide and goes through onResume.
 */
package com.dornenex.nutritionscale.ui.shop.ui;

import android.content.Intent;
import android.os.Build;
import androidx.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.adapter.ShopHomeAdapter;
import com.dornenex.nutritionscale.adapter.baseadapter.BaseViewHolder;
import com.dornenex.nutritionscale.adapter.baseadapter.OnItemClickListener;
import com.dornenex.nutritionscale.mvp.base.BaseMvpFragment;
import com.dornenex.nutritionscale.ui.activity.ShoppingActivity;
import com.dornenex.nutritionscale.entity.home.GoodsBean;
import com.dornenex.nutritionscale.entity.home.ShopBannerBean;
import com.dornenex.nutritionscale.ui.shop.presenter.ShopHomeFragmentPresenter;
import com.dornenex.nutritionscale.ui.shop.view.IShopHomeFragmentView;
import com.dornenex.nutritionscale.utils.BannerUtils;
import unnamed.ActivityNavigator;
import com.dornenex.nutritionscale.utils.LogUtil;
import com.dornenex.nutritionscale.view.GridViewAdaptiveHeight;
import com.ms.banner.Banner;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class ShopHomeFragment extends BaseMvpFragment<IShopHomeFragmentView, ShopHomeFragmentPresenter<IShopHomeFragmentView>> implements IShopHomeFragmentView, OnRefreshListener, OnRefreshLoadMoreListener {
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.gridView)
    GridViewAdaptiveHeight gridView;
    @Bind(R.id.banner)
    Banner banner;
    @Bind(R.id.layout_back)
    LinearLayout layout_back;
    @Bind(R.id.tv_title)
    TextView tv_title;
    /**
     * The adapter is created around this empty list. Later data reaches the adapter through
     * setData in showGoods.
     */
    private List<GoodsBean.ObjBean> dataList = new ArrayList<>();
    private ShopHomeAdapter shopHomeAdapter;
    /**
     * When true, the next onResume skips initData and clears the flag. It is set by an item click
     * and by a result with request code 1001.
     */
    private boolean isStartDetail = false;

    /**
     * 使用懒加载的单例模式
     */
    public static ShopHomeFragment getInstance() {

        if (homeFragment == null) {
            // Double-checked: the outer test avoids locking once the instance exists. The inner
            // test stops two threads that both passed it from each creating an instance.
            synchronized (ShopHomeFragment.class) {
                if (homeFragment == null) {
                    homeFragment = new ShopHomeFragment();
                }
            }
        }
        return homeFragment;
    }

    @Override
    protected ShopHomeFragmentPresenter creatPresenter() {
        // Uses mContext, which comes from the base fragment.
        return new ShopHomeFragmentPresenter(mContext);
    }

    private static ShopHomeFragment homeFragment;//Fragment对象

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shophome;
    }


    @OnClick({R.id.layout_back})
    public void onClick(View v) {
        // The layout_back case does nothing. The button is hidden in initView anyway.
        switch (v.getId()) {
            case R.id.layout_back:
                break;
        }

    }

    @Override
    protected void initView() {

        // No bind call is made here, so the @Bind fields must already be bound when this runs.
        gridView.setFocusable(false);
        ClassicsHeader refreshHeader = new ClassicsHeader(mContext);
        ClassicsFooter classicsFooter = new ClassicsFooter(mContext).setDrawableSize(20);
        refreshLayout.setRefreshHeader(refreshHeader);
        refreshLayout.setRefreshFooter(classicsFooter);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        // This screen has no back navigation, so the back button shared with the activity layout
        // is hidden.
        layout_back.setVisibility(View.GONE);
        tv_title.setText(getString(R.string.lefu_shopping));

        shopHomeAdapter = new ShopHomeAdapter(mContext, dataList);
        gridView.setAdapter(shopHomeAdapter);
        // View.setNestedScrollingEnabled exists only from API 21. The check keeps older devices
        // from calling it.
        if (Build.VERSION.SDK_INT >= 21) {
            gridView.setNestedScrollingEnabled(false);

        }
        shopHomeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseViewHolder viewHolder, ViewGroup parent, View itemView, int position) {
                // The position indexes the adapter's current list, not dataList.
                List<GoodsBean.ObjBean> data = shopHomeAdapter.getData();
                // If the position is out of range or the bean is null, the exception is printed
                // and nothing is started.
                try {
                    GoodsBean.ObjBean objBean = data.get(position);
                    // Set before navigating, so the resume that follows the return from
                    // ShoppingActivity does not reload.
                    isStartDetail = true;
                    LogUtil.d("devx_ bean = " + objBean.toString());
                    Intent intent = new Intent();
                    // The extra is the shopping base URL, a slash, and the goods id. For example,
                    // base "B" and id 42 give "B/42".
                    intent.putExtra("shop", settingManager.getShoppingUrl() + "/" + objBean.getSgpId());
                    // Request code 1001 matches the check in onActivityResult.
                    ActivityNavigator.startFragmentActivityForResult(ShopHomeFragment.this, ShoppingActivity.class, intent, 1001);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Starts both loads. Each result arrives through its own view callback.
        mPresenter.getBanner();
        mPresenter.getGoods();
    }

    @Override
    public void showBanners(ShopBannerBean shopBannerBean) {
        if (shopBannerBean != null) {
            List<ShopBannerBean.ObjBean> obj = shopBannerBean.getObj();
            // A null response or a null list leaves the current banner unchanged.
            if (obj != null) {
                BannerUtils.setBanner(mContext, banner, obj);
            }
        }
    }

    @Override
    public void showGoods(GoodsBean goodsBean) {
        // Both finish calls are made, so the spinner stops whichever gesture started it.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
        List<GoodsBean.ObjBean> data = goodsBean.getObj();
        // A null or empty list keeps the items already shown.
        if (data != null && data.size() > 0) {
            shopHomeAdapter.setData(data);
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // Nothing is paged, so load-more is closed immediately.
        refreshlayout.finishLoadMore();
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        initData();
    }

    @Override
    public void getBannerFail() {
        if (refreshLayout != null) {
            // false ends the refresh as a failure rather than a success.
            refreshLayout.finishRefresh(false);
            refreshLayout.finishLoadMore();
        }

    }

    @Override
    public void onError() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh(false);
            refreshLayout.finishLoadMore();
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        // Trace: after a click sets the flag, the return resume sees true, clears it and skips the
        // reload. The resume after that sees false and reloads. Setting the flag again in
        // onActivityResult has no extra effect, whichever of the two runs first.
        if (!isStartDetail) {
            initData();
        } else {
            isStartDetail = false;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the fragment again resumes Glide loading and calls onResume by hand. That
        // reloads the data unless isStartDetail is set. Hiding the fragment pauses Glide.
        if (!hidden) {
            Glide.with(mContext).resumeRequests();
            onResume();
        } else {
            Glide.with(mContext).pauseRequests();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code counts; only the request code from the item click is checked.
        if (requestCode == 1001) {
            isStartDetail = true;
        }

    }
}
