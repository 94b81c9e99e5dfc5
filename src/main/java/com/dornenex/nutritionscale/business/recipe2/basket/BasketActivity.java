/*
 * Shows a basket as a list of title rows with ingredient rows beneath them, plus a merged list,
 * and switches between the two containers on one screen. Loading goes through the presenter:
 * initData posts a delayed load, pull-to-refresh loads at once, and the BasketView callbacks
 * showBaskets, showMergeItems, removeItem and updateStatusByIngredient push results into the two
 * adapters. Long-pressing a title row adds it to a selection held by BasketAdapter, which swaps
 * the row's right icon to a delete button. The toolbar cancel text clears that selection. Tapping
 * an ingredient row in either list toggles its status through the presenter, and both lists
 * receive the result.
 */
package com.dornenex.nutritionscale.business.recipe2.basket;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.business.diet.fooddetail.MaterialMakeUpActivity;
import com.dornenex.nutritionscale.business.recipe2.basket.vo.BasketAbsVo;
import com.dornenex.nutritionscale.business.recipe2.basket.vo.BasketItemMergeVo;
import com.dornenex.nutritionscale.business.recipe2.basket.vo.BasketTitleVo;
import com.dornenex.nutritionscale.mvp.b2.BaseMvpActivity;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import ezy.ui.layout.LoadingLayout;

import java.util.List;

import unnamed.BasketPresenter;
import unnamed.BasketView;
import unnamed.ConfirmDialog;
import unnamed.EventTracker;
import unnamed.StringUtils;

public class BasketActivity extends BaseMvpActivity<BasketView, BasketPresenter> implements BasketView, OnRefreshLoadMoreListener {

    /**
     * Holds the title and ingredient rows of basket mode and also owns the long-press selection.
     */
    public BasketAdapter basketAdapter;
    public LoadingLayout loadingLayout;
    public SmartRefreshLayout refreshLayout;

    public TextView menuText;

    /**
     * Container shown in basket mode. loadingLayout wraps it, and switchContentMode shows exactly
     * one of it and mergeLayout.
     */
    public LinearLayout emptyLayout;
    public LinearLayout mergeLayout;

    public BasketMergeAdapter mergeAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.layout_basket_main;
    }

    @Override
    public void initView() {
        setTitle(R.string.basket_string_title);

        // Both lists must exist before switchContentMode runs. Only the true branch is safe here,
        // because the false branch calls exitSelectionMode, which needs menuText, and menuText is
        // set later in initCancelMenu.
        initBasketContent();
        initMergeContent();
        switchContentMode(true);

        initCancelMenu();
    }

    /**
     * Turns the toolbar menu text into a cancel button. It stays hidden until a title row is
     * long-pressed, and tapping it clears the selection.
     */
    public final void initCancelMenu() {
        menuText = findViewById(R.id.app_toolbar_menu);
        menuText.setTextColor(Color.parseColor("#02D798"));
        menuText.setText("取消");
        menuText.setVisibility(View.INVISIBLE);
        menuText.setOnClickListener(v -> exitSelectionMode());
    }

    public final void initBasketContent() {
        RecyclerView recyclerView = findViewById(R.id.basket_id_content);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        basketAdapter = new BasketAdapter();
        recyclerView.setAdapter(basketAdapter);
        basketAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            int itemType = adapter.getItemViewType(position);
            // Only title rows (type 0) that are not yet selected start a selection. Returning true
            // marks the long press as handled, and false leaves it unhandled.
            if (!basketAdapter.isSelected(position) && itemType == 0) {
                menuText.setVisibility(View.VISIBLE);
                basketAdapter.addSelection(position);
                return true;
            }
            return false;
        });
        basketAdapter.setOnItemClickListener((adapter, view, position) -> {
            int itemType = adapter.getItemViewType(position);
            // A selected title row does nothing on tap. An unselected one opens the detail screen
            // only when its practice is 0, which is also the only case where convertTitleItem
            // shows the arrow.
            if (itemType == BasketAdapter.ITEM_TYPE_TITLE) {
                if (adapter.getItem(position) instanceof BasketAbsVo) {
                    if (!basketAdapter.isSelected(position)) {
                        BasketAbsVo entity = (BasketAbsVo) adapter.getItem(position);
                        if (entity != null && entity.getTitleVo() != null && entity.getTitleVo().getPractice() == 0) {
                            EventTracker.onEvent("ST144");
                            BasketTitleVo vo = entity.getTitleVo();
                            Intent intent = new Intent(view.getContext(), MaterialMakeUpActivity.class);
                            intent.putExtra("FOOD_DETAIL", vo.getFoodCode());
                            intent.putExtra("FOOD_NAME", StringUtils.nullToEmpty(vo.getFoodName()));
                            startActivity(intent);
                        }
                    }
                }
            } else if (itemType == BasketAdapter.ITEM_TYPE_CONTENT) {
                // Ingredient rows flip their status instead of navigating.
                EventTracker.onEvent("ST145");
                toggleItemStatus(position, (BasketItemMergeVo) adapter.getItem(position));
            }
        });
        basketAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The right icon acts as a delete button only while its row is selected. For an
            // unselected row it is the arrow, and a tap on it is ignored here.
            if (view.getId() == R.id.basket_item_id_right) { // 移除
                if (basketAdapter.isSelected(position)) {
                    if (adapter.getItem(position) instanceof BasketAbsVo) {
                        BasketAbsVo data = (BasketAbsVo) adapter.getItem(position);
                        if (data == null) {
                            return;
                        }
                        BasketTitleVo titleVo = data.getTitleVo();
                        if (titleVo != null) {
                            presenter.fetchBasket(titleVo.getFoodIngredientId(), position);
                        }
                    }
                }
            }
        });

        refreshLayout = findViewById(R.id.basket_id_smart);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        // Only pull-down refresh is used. Load more is off, so onLoadMore does nothing.
        refreshLayout.setEnableLoadMore(false);

        TextView mergeBtn = findViewById(R.id.basket_id_merge);
        mergeBtn.setOnClickListener(v -> presenter.loadMergeBasket());

        TextView clearBtn = findViewById(R.id.basket_id_clear);
        clearBtn.setOnClickListener(this::showClearDialog);

        emptyLayout = findViewById(R.id.basket_id_def_layout);
        loadingLayout = LoadingLayout.wrap(emptyLayout);
        loadingLayout.setEmpty(R.layout.layout_basket_empty);
        loadingLayout.setEmptyImage(R.mipmap.basket_drawable_empty);
        loadingLayout.setEmptyText("菜篮子空空如也，快去添加食物吧！");
        // Tapping the empty view reruns initData, which gives the empty state a retry. The null
        // checks skip this if the layout or presenter is gone.
        loadingLayout.setOnEmptyInflateListener(view -> view.setOnClickListener(v -> {
            if (loadingLayout == null) {
                return;
            }
            if (presenter == null) {
                return;
            }
            initData();
        }));
    }

    public final void initMergeContent() {
        TextView mergeResetBtn = findViewById(R.id.basket_id_merge_reset);
        mergeResetBtn.setOnClickListener(v -> {
            // Reset returns to basket mode without reloading.
            switchContentMode(true);
            EventTracker.onEvent("ST146");
        });
        TextView clearBtn = findViewById(R.id.basket_id_clear_2);
        clearBtn.setOnClickListener(this::showClearDialog);
        mergeLayout = findViewById(R.id.basket_id_merge_layout);
        RecyclerView recyclerView = findViewById(R.id.basket_id_merge_content);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mergeAdapter = new BasketMergeAdapter();
        recyclerView.setAdapter(mergeAdapter);
        mergeAdapter.setOnItemClickListener((adapter, view, position) -> {
            int itemType = adapter.getItemViewType(position);
            if (itemType == BasketMergeAdapter.ITEM_TYPE_CONTENT) {
                EventTracker.onEvent("ST145");
                toggleItemStatus(position, (BasketItemMergeVo) adapter.getItem(position));
            }
        });
    }

    @Override
    public BasketPresenter createPresenter() {
        return new BasketPresenter();
    }

    public final void toggleItemStatus(int position, BasketItemMergeVo vo) {
        if (vo == null) {
            return;
        }
        // Flips between 0 and -1. Status 0 becomes -1, which the adapters draw with a
        // strikethrough, and any other value, such as -1, becomes 0.
        int status = vo.getStatus() == 0 ? -1 : 0;
        presenter.saveBasketItem(vo.getFoodIngredientId(), vo.getIgredientId(), status, position);
    }

    @Override
    public void updateStatusByIngredient(String ingredientId, int status, int position) {
        // Both lists are updated, so whichever mode is shown next draws the same status. Each
        // adapter changes only its first row with a matching ingredient id.
        mergeAdapter.updateStatusByIngredient(ingredientId, status, position);
        basketAdapter.updateStatusByIngredient(ingredientId, status, position);
    }

    @Override
    public void initData() {
        // Created on the first load; onDestroy clears its queue.
        if (handler == null) {
            handler = new Handler();
        }
        loadingLayout.showLoading();
        // Dropping earlier posts makes repeated calls issue one loadBaskets, 1000 ms after the
        // last call.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(() -> {
            // Skips the load if no presenter is attached when the delayed post runs.
            if (presenter != null) {
                presenter.loadBaskets();
            }
        }, 1000);
    }

    public Handler handler;

    @Override
    public void showMergeItems(List<MultiItemEntity> mergeVos) {
        // Switching first also clears any title selection and hides the cancel text, since merge
        // mode has no delete state.
        switchContentMode(false);
        mergeAdapter.setNewData(mergeVos);
    }

    /**
     * 退出选择模式
     **/
    public final void exitSelectionMode() {
        basketAdapter.clearSelection();
        // 菜单按钮
        menuText.setVisibility(View.INVISIBLE);
    }

    /**
     * 切换View模式
     */
    public final void switchContentMode(boolean isBasketMode) {
        if (isBasketMode) {
            emptyLayout.setVisibility(View.VISIBLE);
            mergeLayout.setVisibility(View.GONE);
        } else {
            // Leaving basket mode drops the selection, so no stale delete icon remains on return.
            exitSelectionMode();
            emptyLayout.setVisibility(View.GONE);
            mergeLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showBaskets(List<MultiItemEntity> baskets) {
        // Null and empty lists both show the empty view, and the adapter still receives the list
        // below.
        if (baskets == null || baskets.isEmpty()) {
            loadingLayout.showEmpty();
        } else {
            loadingLayout.showContent();
        }
        // 菜单按钮
        menuText.setVisibility(View.INVISIBLE);
        // setNewData also empties the adapter's selection, which matches the hidden cancel text.
        basketAdapter.setNewData(baskets);
        basketAdapter.expandAll();
        // Ends any pull-refresh animation as successful.
        refreshLayout.finishRefresh(true);
    }

    public final void showClearDialog(View view) {
        EventTracker.onEvent("ST147"); // event code
        // Only a confirm clears the basket, through fetchBasketDefault. The dialog is dismissed on
        // either choice.
        ConfirmDialog delFavDialog = new ConfirmDialog(this, R.style.dialog, "确认删除全部？", (dialog, confirm) -> {
            if (confirm) {
                if (presenter != null) {
                    presenter.fetchBasketDefault();
                }
            }
            dialog.dismiss();
        });
        delFavDialog.setTitle("清空菜篮子");
        delFavDialog.setConfirmText("确认");
        delFavDialog.setCancelText("取消");
        delFavDialog.show();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Loads at once, without the 1000 ms delay or the loading view of initData.
        presenter.loadBaskets();
    }

    @Override
    public void removeItem(int position) {
        // A position of -1 or below clears the whole list. Otherwise only that row is removed, and
        // the adapter shifts later selected positions down by one.
        if (position > -1) {
            basketAdapter.remove(position);
        } else {
            basketAdapter.setNewData(null);
        }

        // When nothing is left, the merged list is cleared too and the screen returns to the empty
        // basket view. switchContentMode(true) does not clear the selection, so exitSelectionMode
        // is called separately.
        if (basketAdapter.getItemCount() <= 0) {
            mergeAdapter.setNewData(null);
            switchContentMode(true);
            exitSelectionMode();
            loadingLayout.showEmpty();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing pending posts stops a delayed loadBaskets from running after the screen is
        // destroyed.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }
}
