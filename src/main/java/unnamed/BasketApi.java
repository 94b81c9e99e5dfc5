/*
 * Sends basket requests through the shared ApiClient and hands each response stream straight to
 * the caller's DataObserver by subscribing it. Three of the four calls read the main user id from
 * UserPrefs at call time. addItem sends that id together with the caller's userId.
 */
package unnamed;

import com.dornenex.nutritionscale.business.recipe2.basket.vo.BasketMergeVo;
import com.dornenex.nutritionscale.business.recipe2.basket.vo.BasketVo;

import java.util.List;

public class BasketApi implements BasketService {

    @Override
    public void getBasket(DataObserver<List<BasketVo>> callback) {
        String userId = UserPrefs.getInstance().getMainUserId();
        // subscribe hands the caller's observer the whole response, so results and errors reach it
        // directly.
        ApiClient.getApi().getBasketList(userId).subscribe(callback);
    }

    @Override
    public void getMergedBasket(DataObserver<BasketMergeVo> callback) {
        String userId = UserPrefs.getInstance().getMainUserId();
        ApiClient.getApi().getMergedBasket(userId).subscribe(callback);
    }

    @Override
    public void addItem(String itemId, String userId, int qty, DataObserver<Object> callback) {
        // The caller's userId and the stored main user id are both sent, in that order after
        // itemId and qty.
        ApiClient.getApi().addBasketItem(itemId, userId, qty, UserPrefs.getInstance().getMainUserId()).subscribe(callback);
    }

    @Override
    public void deleteItem(String itemId, DataObserver<Object> callback) {
        String userId = UserPrefs.getInstance().getMainUserId();
        ApiClient.getApi().deleteBasketItem(itemId, userId).subscribe(callback);
    }

}
