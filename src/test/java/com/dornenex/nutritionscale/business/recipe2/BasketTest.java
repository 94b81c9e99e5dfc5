/*
 * Takes a paid recipe plan through the basket. The day's detail screen adds lunch to the basket,
 * the basket screen lists the dishes, an ingredient is ticked, the ingredients are merged, and one
 * dish is removed. After each step the test checks both the screen's adapters and the basket the
 * server keeps. The server's basket is read as raw JSON through basket() and matched by text
 * fragments.
 */
package com.dornenex.nutritionscale.business.recipe2;

import static com.dornenex.nutritionscale.business.AccountSteps.newPhone;
import static com.dornenex.nutritionscale.business.AccountSteps.nextScreen;
import static com.dornenex.nutritionscale.business.AccountSteps.signIn;
import static com.dornenex.nutritionscale.business.AccountSteps.tap;
import static com.dornenex.nutritionscale.business.AccountSteps.waitFor;
import static com.dornenex.nutritionscale.business.recipe2.RecipeSteps.itemView;
import static com.dornenex.nutritionscale.TestServer.get;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.TestServer;
import com.dornenex.nutritionscale.business.AccountSteps;
import com.dornenex.nutritionscale.business.recipe2.basket.BasketActivity;
import com.dornenex.nutritionscale.business.recipe2.basket.vo.BasketAbsVo;
import com.dornenex.nutritionscale.business.recipe2.basket.vo.BasketItemMergeVo;
import com.dornenex.nutritionscale.business.recipe2.basket.vo.BasketMergeVo;
import com.dornenex.nutritionscale.business.recipe2.detail.Recipe2DetailActivity;
import com.dornenex.nutritionscale.business.recipe2.vo.Recipe2DetailItemVo;

import java.time.Duration;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.DateUtils;
import unnamed.UserPrefs;

/**
 * A meal of the day goes into the basket; the basket shows each dish with its ingredients,
 * ticks an ingredient as bought, adds all ingredients up into one list, and takes a dish out.
 */
@RunWith(RobolectricTestRunner.class)
public class BasketTest {

    @BeforeClass
    public static void startServer() {
        TestServer.url();
    }

    @Before
    public void freshSession() {
        AccountSteps.freshSession();
    }

    @Test
    public void aMealGoesIntoTheBasketIsMergedAndTakenOut() throws Exception {
        signIn(newPhone());
        RecipeSteps.paidForThePlan();
        Intent today = new Intent(RuntimeEnvironment.getApplication(), Recipe2DetailActivity.class)
                .putExtra("EXTRA.DATE", DateUtils.getToday());
        Recipe2DetailActivity detail = Robolectric.buildActivity(Recipe2DetailActivity.class, today).setup().get();
        // Four meals are expected for the day, and item 1 is taken as lunch.
        waitFor("the meals of the day", () -> detail.mealAdapter.getData().size() == 4);
        Recipe2DetailItemVo lunch = detail.mealAdapter.getItem(1);
        // A LinkedHashSet keeps each food code once, so a dish listed twice in the meal counts
        // once when compared with the basket's dish rows.
        Set<String> dishes = new LinkedHashSet<>();
        for (Recipe2DetailItemVo.Recipe food : lunch.getFoods()) {
            dishes.add(food.getFoodCode());
        }
        // Row 1 of the meal list is clicked, the same position as the lunch read from the adapter
        // above.
        itemView(detail.findViewById(R.id.recipe_detail_id_meal), 1).findViewById(R.id.recipe_detail_item_id_basket).performClick();
        waitFor("the lunch in the basket", () -> {
            String basket = basket();
            // Each code is searched for as the exact JSON text "foodCode":"<code>" including the
            // closing quote, so code 12 does not match inside 123.
            return dishes.stream().allMatch(code -> basket.contains("\"foodCode\":\"" + code + "\""));
        });

        tap(detail, R.id.recipe_detail_id_basket);
        BasketActivity basket = Robolectric.buildActivity(BasketActivity.class, nextScreen(detail)).setup().get();
        // Idling the main looper for a second lets the basket screen's delayed work run before its
        // data is polled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor("the dishes", () -> !basket.basketAdapter.getData().isEmpty());
        List<MultiItemEntity> rows = basket.basketAdapter.getData();
        // Each distinct dish must have exactly one title row.
        assertEquals(dishes.size(), rows.stream().filter(r -> r instanceof BasketAbsVo).count());
        RecyclerView list = basket.findViewById(R.id.basket_id_content);

        // an ingredient row ticked as bought
        int row = 0;
        // Scans for the first ingredient row; if there were none, get would throw
        // IndexOutOfBoundsException.
        while (!(rows.get(row) instanceof BasketItemMergeVo)) {
            row++;
        }
        BasketItemMergeVo ingredient = (BasketItemMergeVo) rows.get(row);
        itemView(list, row).performClick();
        // Status -1 marks the ingredient as bought; the next check expects the server's JSON to
        // hold both ids followed by that status, in that order.
        waitFor("the ingredient ticked", () -> ingredient.getStatus() == -1);
        assertTrue(basket().contains("\"igredientId\":\"" + ingredient.getIgredientId() + "\",\"foodIngredientId\":\""
                + ingredient.getFoodIngredientId() + "\",\"status\":-1"));

        // all ingredients added up
        tap(basket, R.id.basket_id_merge);
        waitFor("the merged list", () -> basket.mergeLayout.getVisibility() == View.VISIBLE);
        assertTrue(basket.mergeAdapter.getItem(0) instanceof BasketMergeVo);
        // The merged list holds one BasketMergeVo header plus one row per ingredient, so 6
        // ingredients give 7 rows.
        assertEquals(((BasketMergeVo) basket.mergeAdapter.getItem(0)).getIngredientList().size() + 1, basket.mergeAdapter.getData().size());

        // the first dish taken out
        tap(basket, R.id.basket_id_merge_reset);
        // The dish code is read before the removal, because row 0 changes once the dish is gone.
        String first = ((BasketAbsVo) rows.get(0)).getTitleVo().getFoodCode();
        // A long click on the row comes before the click on its right-hand button.
        itemView(list, 0).performLongClick();
        itemView(list, 0).findViewById(R.id.basket_item_id_right).performClick();
        // the server's reply reaches the list after the server has dropped the dish
        waitFor("the dish gone", () -> !basket().contains("\"foodCode\":\"" + first + "\"")
                && basket.basketAdapter.getData().stream()
                        .noneMatch(r -> r instanceof BasketAbsVo && first.equals(((BasketAbsVo) r).getTitleVo().getFoodCode())));
    }

    /** The basket as the server keeps it. */
    private static String basket() {
        // Checked exceptions are wrapped in IllegalStateException so the method can be called
        // inside the waitFor lambdas above.
        try {
            return get(TestServer.url() + "api/basket/list?uid=" + UserPrefs.getInstance().getMainUserId());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
