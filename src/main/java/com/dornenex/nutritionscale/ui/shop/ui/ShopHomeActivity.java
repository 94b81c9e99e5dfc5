/*
 * Shows a shop screen with a banner and a two-column grid of goods, all loaded through
 * ShopHomeFragmentPresenter. initView binds the views, puts a refresh header and footer on the
 * refresh layout with this class as both listeners, and then calls init to build the grid adapter
 * and its click handler. initData asks the presenter for banners and goods. The results come back
 * through the view-interface methods showBanners, showGoods, getBannerFail and onError. The last
 * three also stop any refresh or load-more animation that is running. A pull-to-refresh runs
 * initData again. Load-more finishes at once because nothing is paged.
 */
package com.dornenex.nutritionscale.ui.shop.ui;

import android.content.Intent;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dornenex.nutritionscale.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dornenex.nutritionscale.adapter.ShopHomeAdapter;
import com.dornenex.nutritionscale.mvp.b2.BaseMvpActivity;
import com.dornenex.nutritionscale.ui.activity.ShoppingActivity;
import com.dornenex.nutritionscale.entity.home.GoodsBean;
import com.dornenex.nutritionscale.entity.home.ShopBannerBean;
import com.dornenex.nutritionscale.business.shop.presenter.ShopHomeFragmentPresenter;
import com.dornenex.nutritionscale.ui.shop.view.IShopHomeFragmentView;
import unnamed.BannerHelper;
import unnamed.UserPrefs;
import com.ms.banner.Banner;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class ShopHomeActivity extends BaseMvpActivity<IShopHomeFragmentView, ShopHomeFragmentPresenter<IShopHomeFragmentView>> implements IShopHomeFragmentView, OnRefreshListener, OnRefreshLoadMoreListener {

    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.gridView)
    RecyclerView gridView;
    @Bind(R.id.banner)
    Banner banner;
    @Bind(R.id.tv_title)
    TextView tv_title;
    /**
     * The adapter is built around this empty list.
     */
    private List<GoodsBean.ObjBean> dataList = new ArrayList<>();
    private ShopHomeAdapter shopHomeAdapter;

    /**
     * 使用懒加载的单例模式
     */
    public static ShopHomeActivity getInstance() {

        if (homeFragment == null) {
            // The first null check skips the lock once the instance exists. The second check,
            // inside the lock, stops two threads that both passed the first check from each
            // creating an instance.
            synchronized (ShopHomeActivity.class) {
                if (homeFragment == null) {
                    homeFragment = new ShopHomeActivity();
                }
            }
        }
        return homeFragment;
    }

    @Override
    public ShopHomeFragmentPresenter createPresenter() {
        // Uses the context field inherited from the base activity.
        return new ShopHomeFragmentPresenter(context);
    }

    private static ShopHomeActivity homeFragment;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shophome;
    }

    @Override
    public void initView() {
        // Binding has to come first. Until it runs, refreshLayout, gridView, banner and tv_title
        // are null, and the lines below use them.
        ButterKnife.bind(this);
        gridView.setFocusable(false);
        ClassicsHeader refreshHeader = new ClassicsHeader(context);
        ClassicsFooter classicsFooter = new ClassicsFooter(context).setDrawableSize(20);
        refreshLayout.setRefreshHeader(refreshHeader);
        refreshLayout.setRefreshFooter(classicsFooter);
        // This class listens for both gestures, so onLoadMore and onRefresh below handle them.
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        tv_title.setText(getString(R.string.lefu_shopping));
        // init comes after the bind because it configures gridView.
        init();
    }

    protected void setListeners() {

    }

    protected void init() {

        // The adapter starts out wrapping the empty dataList. Later results reach the adapter
        // through showGoods calling setNewData, not through dataList.
        shopHomeAdapter = new ShopHomeAdapter(context, dataList);
        // Two columns: positions 0 and 1 fill the first row, positions 2 and 3 the second row, and
        // so on.
        gridView.setLayoutManager(new GridLayoutManager(context, 2));
        gridView.setAdapter(shopHomeAdapter);
        shopHomeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View itemView, int position) {
                // The click position indexes the adapter's current list, which showGoods may have
                // replaced.
                List<GoodsBean.ObjBean> data = shopHomeAdapter.getData();
                // If the position is out of range or the bean is null, the exception is printed
                // and the click does nothing.
                try {
                    GoodsBean.ObjBean objBean = data.get(position);
                    Intent intent = new Intent(ShopHomeActivity.this, ShoppingActivity.class);
                    // The extra is the shopping base URL, a slash, and the goods id. For example,
                    // a base of "B" and an id of 42 give "B/42".
                    intent.putExtra("shop", UserPrefs.getInstance(context).getShoppingUrl() + "/" + objBean.getSgpId());
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void initData() {
        // This starts two separate requests. Each one reports back through its own view callback.
        presenter.loadBanners();
        presenter.loadGoods();
    }

    @Override
    public void showBanners(ShopBannerBean shopBannerBean) {
        // A null response or a null list leaves whatever banner is already showing.
        if (shopBannerBean != null) {
            List<ShopBannerBean.ObjBean> obj = shopBannerBean.getObj();
            if (obj != null) {

                BannerHelper.showShopBanners(context, banner, obj);
            }
        }

    }

    @Override
    public void showGoods(GoodsBean goodsBean) {
        // Both finish calls are made, so whichever gesture triggered the load stops its spinner.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
        List<GoodsBean.ObjBean> data = goodsBean.getObj();
        // A null or empty list keeps the previous items, so an empty response does not clear the
        // grid.
        if (data != null && data.size() > 0) {
            shopHomeAdapter.setNewData(data);
        }
        // This re-attaches the same adapter on every call, even when the data was left unchanged.
        gridView.setAdapter(shopHomeAdapter);
    }

    @OnClick({R.id.layout_back})
    public void onClick(View v) {
        // Only layout_back is handled; any other id falls through and does nothing.
        switch (v.getId()) {
            case R.id.layout_back:
                finish();
                break;
        }

    }



    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // There are no more pages to fetch, so the footer is closed straight away instead of
        // spinning.
        refreshlayout.finishLoadMore();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // A pull-to-refresh reloads both the banners and the goods.
        initData();
    }

    @Override
    public void getBannerFail() {
        if (refreshLayout != null) {
            // Passing false ends the refresh as a failure, so the header shows the failed state
            // instead of success.
            refreshLayout.finishRefresh(false);
            refreshLayout.finishLoadMore();
        }

    }

    @Override
    public void onError() {
        // Handled the same way as a banner failure.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh(false);
            refreshLayout.finishLoadMore();
        }

    }


}
