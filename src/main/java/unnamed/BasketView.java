package unnamed;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * The basket screen as its presenter sees it: the dishes with their ingredients, the merged
 * shopping list, a ticked ingredient and a removed dish.
 */
public interface BasketView extends MvpView {

    void showBaskets(List<MultiItemEntity> baskets);

    void showMergeItems(List<MultiItemEntity> mergeVos);

    void updateStatusByIngredient(String ingredientId, int status, int position);

    /** A position below 0 means every dish is gone. */
    void removeItem(int position);
}
