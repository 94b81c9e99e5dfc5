/*
 * Drives the paid recipe flow under Robolectric against the test server: a new account, a paid
 * plan, the list of days, the first day's detail and its breakfast record. The list's click hands
 * its date to the detail screen through the started intent, and the final diary request reuses
 * that date and the signed-in uid, so every check refers to one day.
 */
package com.dornenex.nutritionscale.business.recipe2;

import static com.dornenex.nutritionscale.business.AccountSteps.newPhone;
import static com.dornenex.nutritionscale.business.AccountSteps.nextScreen;
import static com.dornenex.nutritionscale.business.AccountSteps.post;
import static com.dornenex.nutritionscale.business.AccountSteps.signIn;
import static com.dornenex.nutritionscale.business.AccountSteps.waitFor;
import static com.dornenex.nutritionscale.business.AccountSteps.waitForToast;
import static com.dornenex.nutritionscale.business.recipe2.RecipeSteps.itemView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.TestServer;
import com.dornenex.nutritionscale.business.AccountSteps;
import com.dornenex.nutritionscale.business.recipe2.detail.Recipe2DetailActivity;
import com.dornenex.nutritionscale.business.recipe2.list.Recipe2ListActivity;
import com.dornenex.nutritionscale.business.recipe2.vo.Recipe2DetailItemVo;
import com.dornenex.nutritionscale.business.recipe2.vo.Recipe2DetailVo;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.UserPrefs;

/**
 * The recipe list shows the plan's 21 days; a day opens its meals, and recording the
 * breakfast puts its foods into the diary of that day.
 */
@RunWith(RobolectricTestRunner.class)
public class RecipeDayTest {

    @BeforeClass
    public static void startServer() {
        // Runs once before any test of the class; the tests reach the server only through the
        // TestServer and AccountSteps helpers.
        TestServer.url();
    }

    @Before
    public void freshSession() {
        AccountSteps.freshSession();
    }

    @Test
    public void aRecordedBreakfastIsInTheDiary() throws Exception {
        signIn(newPhone());
        // Needs the uid that signIn stored in UserPrefs, and must come before the list opens,
        // since an account without the plan gets a single offer card instead of the days.
        RecipeSteps.paidForThePlan();
        Recipe2ListActivity list = Robolectric.buildActivity(Recipe2ListActivity.class).setup().get();
        // 21 days, then the card telling when the next days come
        waitFor("the days of the plan", () -> list.adapter.getData().size() == 22);
        Recipe2DetailVo today = (Recipe2DetailVo) list.adapter.getItem(0);
        // itemView lays the list out 1080 px wide when it has no width yet, so a holder for
        // position 0 exists to be clicked.
        itemView(list.findViewById(R.id.recipe_2_list_id_content), 0).performClick();
        Intent day = nextScreen(list);
        assertEquals(today.getDate(), day.getStringExtra("EXTRA.DATE"));

        Recipe2DetailActivity detail = Robolectric.buildActivity(Recipe2DetailActivity.class, day).setup().get();
        waitFor("the meals of the day", () -> detail.mealAdapter.getData().size() == 4);
        Recipe2DetailItemVo breakfast = detail.mealAdapter.getItem(0);
        assertEquals(1, breakfast.getType());
        // The record button is looked up inside the first meal's row, the one asserted above to
        // have type 1.
        itemView(detail.findViewById(R.id.recipe_detail_id_meal), 0).findViewById(R.id.recipe_detail_item_id_record).performClick();
        waitForToast(detail.getString(R.string.recordSuccess));

        String diary = post("api/diary/plan", "accountUid", UserPrefs.getInstance().getUid(), "time", today.getDate());
        // Cuts the raw response from the first morningFoodList key to the first affernonFoodList
        // key; if either key is absent indexOf gives -1 and substring throws, failing the test.
        String breakfastList = diary.substring(diary.indexOf("\"morningFoodList\""), diary.indexOf("\"affernonFoodList\""));
        for (Recipe2DetailItemVo.Recipe food : breakfast.getFoods()) {
            // A plain substring check, so a name that is only part of another name in the slice
            // also passes.
            assertTrue(food.getFoodName() + " in the diary's breakfast", breakfastList.contains(food.getFoodName()));
        }
    }
}
