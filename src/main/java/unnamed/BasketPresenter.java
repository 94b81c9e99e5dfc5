/*
 * Loads, adds and removes basket items through BasketService and shows the results on a
 * BasketView. Each action calls one repository method with a DataObserver, and only its onSuccess
 * callback touches the view. Removing or adding an item reports back by list position or
 * ingredient, so the view can update a single row. The two load methods hand their results to
 * showBaskets or showMergeBasket, which turn them into MultiItemEntity lists. Every view call is
 * guarded because view can be null when a result arrives.
 */
package unnamed;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dornenex.nutritionscale.business.recipe2.basket.vo.BasketAbsVo;
import com.dornenex.nutritionscale.business.recipe2.basket.vo.BasketMergeVo;
import com.dornenex.nutritionscale.business.recipe2.basket.vo.BasketVo;

import java.util.ArrayList;
import java.util.List;

public class BasketPresenter extends MvpPresenter<BasketView> {

    /**
     * Set to a BasketApi in the constructor; it is public and non-final, so it can be reassigned
     * before requests are made.
     */
    public BasketService repository;

    public BasketPresenter() {
        new ArrayList<>();
        repository = new BasketApi();
    }

    public void fetchBasketDefault() {
        // Sends the id "-1" with position -1 through fetchBasket unchanged.
        fetchBasket(String.valueOf(-1), -1);
    }

    /**
     * Sends basketId to repository.deleteItem; on success the view removes the row at position.
     */
    public void fetchBasket(String basketId, int position) {
        repository.deleteItem(basketId, new DataObserver<Object>() {
            @Override
            public void onSuccess(Object t, int code) {
                if (view != null) {
                    view.removeItem(position);
                }
            }
        });
    }

    public void saveBasketItem(String ingredCode, String name, int count, int position) {
        // The view is updated only after the add succeeds, using the same name, count and position
        // that were sent.
        repository.addItem(ingredCode, name, count, new DataObserver<Object>() {
            @Override
            public void onSuccess(Object t, int code) {
                if (view != null) {
                    view.updateStatusByIngredient(name, count, position);
                }
            }
        });
    }

    public void loadBaskets() {
        repository.getBasket(new DataObserver<List<BasketVo>>() {
            @Override
            public void onSuccess(List<BasketVo> newBaskets, int code) {
                showBaskets(newBaskets);
            }
        });
    }

    public void loadMergeBasket() {
        repository.getMergedBasket(new DataObserver<BasketMergeVo>() {
            @Override
            public void onSuccess(BasketMergeVo data, int code) {
                showMergeBasket(data);
            }
        });
    }

    public final void showBaskets(List<BasketVo> basketsMdl) {
        // Each BasketVo becomes one expandable group, with the vo as its title and its ingredient
        // list as its sub-items, so two baskets give two top-level entries.
        List<MultiItemEntity> basketVos = ListUtil.map(ListUtil.nonNull(basketsMdl), basketVo -> {
            BasketAbsVo absVo = new BasketAbsVo();
            absVo.setTitleVo(basketVo);
            absVo.setSubItems(ListUtil.nonNull(basketVo.getIngredientList()));
            return absVo;
        });
        if (view != null) {
            view.showBaskets(basketVos);
        }
    }

    public final void showMergeBasket(BasketMergeVo data) {
        List<MultiItemEntity> datas = new ArrayList<>();
        // The merged header goes first, then its ingredients; for example, 3 ingredients give a
        // 4-entry list. Null data still sends an empty list to the view.
        if (data != null) {
            datas.add(data);
            datas.addAll(ListUtil.nonNull(data.getIngredientList()));
        }
        if (view != null) {
            view.showMergeItems(datas);
        }
    }

}
