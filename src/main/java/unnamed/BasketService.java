package unnamed;

import com.dornenex.nutritionscale.business.recipe2.basket.vo.BasketMergeVo;
import com.dornenex.nutritionscale.business.recipe2.basket.vo.BasketVo;

import java.util.List;

/**
 * The user's ingredient basket on the backend.
 */
public interface BasketService {

    /** The dishes in the basket, each with its ingredients. */
    void getBasket(DataObserver<List<BasketVo>> callback);

    /** The ingredients of all dishes added up into one shopping list. */
    void getMergedBasket(DataObserver<BasketMergeVo> callback);

    /** Sets the status of an ingredient of a dish (-1 bought, 0 not yet). */
    void addItem(String itemId, String userId, int qty, DataObserver<Object> callback);

    /** Takes a dish out of the basket ("-1": every dish). */
    void deleteItem(String itemId, DataObserver<Object> callback);
}
