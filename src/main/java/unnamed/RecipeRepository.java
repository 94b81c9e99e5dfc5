package unnamed;

import com.dornenex.nutritionscale.business.recipe2.detail.Recipe2DetailBasketVo;
import com.dornenex.nutritionscale.business.recipe2.vo.Recipe2DetailVo;

import java.util.List;

/**
 * The days of the 21-day recipe plan, and the basket the plan's foods go into.
 */
public interface RecipeRepository {

    /** The days of the user's plan; with a date, the plan that holds that day (empty if none). */
    void fetchDetails(String uid, String date, DataObserver<List<Recipe2DetailVo>> observer);

    /** Puts the foods into the basket and answers the number of dishes in it. */
    void fetchBasketTotal(List<String> foodIds, DataObserver<Recipe2DetailBasketVo> observer);
}
