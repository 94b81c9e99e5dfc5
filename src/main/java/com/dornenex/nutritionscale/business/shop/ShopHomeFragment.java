/*
 * Shows a shop home screen: a banner and a two-column grid of goods inside a pull-to-refresh
 * layout, both filled by the presenter. initData asks the presenter for banners and goods, and the
 * presenter answers through showBanners, showGoods, getBannerFail and onError, which also end the
 * refresh and load-more animations. Tapping an item opens its detail for a result and sets
 * isStartDetail, which makes the next onResume skip one reload. Otherwise every resume, and every
 * unhide, reloads both lists. getInstance hands out one shared instance.
 */
package com.dornenex.nutritionscale.business.shop;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.adapter.ShopHomeAdapter;
import com.dornenex.nutritionscale.business.shop.vo.PayedFinshBean;
import com.dornenex.nutritionscale.entity.home.GoodsBean;
import com.dornenex.nutritionscale.entity.home.ShopBannerBean;
import com.dornenex.nutritionscale.business.shop.presenter.ShopHomeFragmentPresenter;
import com.dornenex.nutritionscale.constants.Constant;
import com.dornenex.nutritionscale.mvp.b2.BaseMvpFragment;
import com.ms.banner.Banner;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.internal.InternalClassics;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import unnamed.BannerHelper;
import unnamed.LogUtils;
import com.dornenex.nutritionscale.ui.shop.view.IShopHomeFragmentView;
import unnamed.ShopRouter;
import com.bumptech.glide.Glide;

/**
 * 商城首页
 */

@Deprecated
public class ShopHomeFragment extends BaseMvpFragment<IShopHomeFragmentView, ShopHomeFragmentPresenter<IShopHomeFragmentView>> implements IShopHomeFragmentView, OnRefreshListener, OnLoadMoreListener {
    @Bind(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @Bind(R.id.gridView)
    public RecyclerView gridView;
    @Bind(R.id.banner)
    public Banner banner;

    @Bind(R.id.layout_back)
    public LinearLayout layout_back;

    @Bind(R.id.tv_title)
    public TextView tv_title;

    public ShopHomeAdapter shopHomeAdapter;
    public List<GoodsBean.ObjBean> dataList = new ArrayList<>();

    /**
     * Set when a detail screen is opened or returns, and cleared by the next onResume, which then
     * skips its reload.
     */
    public boolean isStartDetail = false;

    /**
     * Shared instance, created lazily by getInstance.
     */
    public static ShopHomeFragment homeFragment;

    /**
     * The first call creates the instance under a class lock, and every later call returns that
     * same object.
     */
    public static ShopHomeFragment getInstance() {
        if (homeFragment == null) {
            synchronized (ShopHomeFragment.class) {
                if (homeFragment == null) {
                    homeFragment = new ShopHomeFragment();
                }
            }
        }
        return homeFragment;
    }

    @Override
    public ShopHomeFragmentPresenter creatPresenter() {
        return new ShopHomeFragmentPresenter<>(mContext);
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_shophome;
    }

    @Override
    public void initView() {
        gridView.setFocusable(false);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        InternalClassics<ClassicsFooter> footer = new ClassicsFooter(mContext);
        // Shrinks the footer's icon to 20 so it matches the compact classic footer.
        footer.setDrawableSize(20.0F);
        refreshLayout.setRefreshFooter((ClassicsFooter) footer);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        // The back area is hidden on this screen, and the title is set to the shopping string.
        layout_back.setVisibility(View.GONE);
        tv_title.setText(getString(R.string.lefu_shopping));

        shopHomeAdapter = new ShopHomeAdapter(mContext, dataList);
        // Two columns, so goods appear in pairs per row.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(mContext, 2);
        gridView.setLayoutManager(linearLayoutManager);
        gridView.setAdapter(shopHomeAdapter);
        // The nested-scrolling setter is only called from API 21 up. With it off, the grid moves
        // with its scrolling parent instead of scrolling on its own.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            gridView.setNestedScrollingEnabled(false);
        }
        shopHomeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the adapter's current list, which after showGoods is the presenter's list
                // rather than the dataList field.
                List<GoodsBean.ObjBean> dataList = shopHomeAdapter.getData();
                // A bad position or a failing call is only printed, so a tap never crashes the
                // screen.
                try {
                    GoodsBean.ObjBean bean = dataList.get(position);
                    // Set before opening the detail so that returning here does not reload the
                    // lists.
                    isStartDetail = true;
                    LogUtils.i("dev_ bean = " + bean.toString());
                    ShopRouter.openShopForResult(getActivity(), bean.getSgpId(), Constant.REQUEST_CODE_APP_TO_SHOP_DETAIL);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    public void initData() {
        // Both requests run on every load, refresh or resume; each answers through its own show or
        // fail callback.
        mPresenter.loadBanners();
        mPresenter.loadGoods();
    }


    @Override
    public void getBannerFail() {
        if (refreshLayout != null) {
            // Passing false marks the pull-to-refresh as failed instead of successful.
            refreshLayout.finishRefresh(false);
            refreshLayout.finishLoadMore();
        }
    }


    @OnClick({R.id.layout_back})
    public void onClick(View view) {
        int id = view.getId();
    }

    @Override
    public void showGoods(GoodsBean goodsBean) {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
        List<GoodsBean.ObjBean> obj = goodsBean.getObj();
        // A null or empty goods list leaves the items already shown in place.
        if (obj != null && obj.size() > 0) {
            shopHomeAdapter.setNewData(obj);
        }
    }

    @Override
    public void showBanners(ShopBannerBean banners) {
        // A null response or null list leaves the banner as it was.
        if (banners != null) {
            List<ShopBannerBean.ObjBean> list = banners.getObj();
            if (list != null) {
                BannerHelper.showShopBanners(mContext, banner, list);
            }
        }
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        initData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // There is no paging, so load-more ends at once without requesting anything.
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onError() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh(false);
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Constant.REQUEST_CODE_APP_TO_SHOP_DETAIL) {
            // onActivityResult runs before onResume on return. Setting the flag here means that
            // resume clears it instead of reloading.
            isStartDetail = true;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Hiding and showing a fragment does not trigger lifecycle resume, so image loading is
            // resumed and onResume is called by hand to apply the reload rule.
            Glide.with(mContext).resumeRequests();
            onResume();
        } else {
            Glide.with(mContext).pauseRequests();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Example: with isStartDetail false, a resume reloads both lists; with it true, it only
        // resets the flag, so the next resume reloads.
        if (!isStartDetail) {
            initData();
        } else {
            isStartDetail = false;
        }
    }

    public void onPayedOrderSuccess(PayedFinshBean bean) {

    }

    public void onPayedOrderFail(String errorMsg) {

    }

}
