/*
 * Forwards each call to ApiClient's API and subscribes the caller's observer, which then receives
 * the result or the error.
 */
package unnamed;

import com.dornenex.nutritionscale.business.recipe2.detail.Recipe2DetailBasketVo;
import com.dornenex.nutritionscale.business.recipe2.vo.Recipe2DetailVo;

import java.util.List;

/**
 * RecipeRepository on the backend's recipe calls.
 */
public class RecipeRepositoryImpl implements RecipeRepository {

    @Override
    public void fetchDetails(String uid, String date, DataObserver<List<Recipe2DetailVo>> observer) {
        ApiClient.getApi().getRecipeDetail(uid, date).subscribe(observer);
    }

    @Override
    public void fetchBasketTotal(List<String> foodIds, DataObserver<Recipe2DetailBasketVo> observer) {
        // The ids are sent as one comma-joined string, so ["12","7"] becomes "12,7". The request
        // also carries the main user's id from UserPrefs.
        ApiClient.getApi().addToBasket(ListUtil.join(foodIds, ","), UserPrefs.getInstance().getMainUserId()).subscribe(observer);
    }
}
