/*
 * Drives the add-food screen against the test server. The first test searches, opens a food's
 * keypad panel, picks a unit, an amount and a meal, marks one food a favourite and confirms, then
 * reads today's diary and the favourites back from the server. The second seeds a diary entry and
 * a favourite on the server before opening the screen, then checks the history list, the
 * favourites tab and the no-result message. The helpers search, openFood, unitIndex and pressKeys
 * act on the screen's fields and wait on them, and closeScreens runs after each test so no screen
 * hears the next test's events.
 */
package com.dornenex.nutritionscale.business.diet;

import static com.dornenex.nutritionscale.business.diet.DietSteps.tap;
import static com.dornenex.nutritionscale.business.diet.DietSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.entity.NutrientBo;
import com.dornenex.nutritionscale.TestServer;
import com.dornenex.nutritionscale.view.KeyboardView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.TimeUtils;
import unnamed.UserPrefs;

/** Search foods, pick an amount and a unit on the keypad, add them; history, favourites, an empty search. */
@RunWith(RobolectricTestRunner.class)
public class AddFoodTest {

    @BeforeClass
    public static void startServer() {
        // Called only for its effect, once before the tests, since every call below goes to the
        // test server.
        TestServer.url();
    }

    @After
    public void closeScreens() {
        DietSteps.closeAll();
    }

    @Test
    public void searchPickAmountsAndUnitsAndAdd() throws Exception {
        UserPrefs prefs = DietSteps.newUser();
        AddFoodActivity screen = DietSteps.open(AddFoodActivity.class);
        // Lays the window out so the recycler creates row views; rowWith in openFood only sees
        // rows that exist.
        DietSteps.layout(screen);

        // Two bowls of rice: the bowl unit, then 2 on the keypad.
        search(screen, "米饭");
        openFood(screen, "米饭");
        KeyboardView keys = screen.keyboardView;
        // The bowl unit alone shows its eat weight, 150 g, before any amount is typed.
        keys.unitSelector.moveToPosition(unitIndex(keys, "碗"));
        assertEquals("150克", keys.weightSumText.getText().toString());
        pressKeys(keys, "2");
        // Two bowls: 2 × 150 g = 300.0 g and 2 × 174 kcal = 348.0 kcal, the same unit values
        // DietRulesTest uses.
        assertEquals("300.0克", keys.weightSumText.getText().toString());
        assertEquals("348.0千卡", keys.kcalSumText.getText().toString());
        // The checked meal decides the diary list: breakfast lands in morningFoodList below, lunch
        // in affernonFoodList.
        keys.breakfastButton.setChecked(true);
        tap(screen, R.id.tv_ok);

        // 60 g of oat flakes, in grams, and made a favourite.
        search(screen, "燕麦");
        openFood(screen, "燕麦片");
        keys.unitSelector.moveToPosition(unitIndex(keys, "克"));
        pressKeys(keys, "60");
        assertEquals("60克", keys.weightSumText.getText().toString());
        keys.lunchButton.setChecked(true);
        // Tapping the food picture sends the favourite request; flagFavorite is set only once that
        // has happened, hence the wait.
        keys.foodPicLayout.performClick();
        waitFor("the favourite", () -> keys.flagFavorite);
        tap(screen, R.id.tv_ok);

        String today = TimeUtils.getCurrentDate();
        // Both confirms post asynchronously, so the diary is polled until each meal holds one
        // food; the checked exception is wrapped because BooleanSupplier cannot throw.
        waitFor("both foods in the diary", () -> {
            try {
                JSONObject day = DietSteps.diary(prefs, today);
                return day.getJSONArray("morningFoodList").size() == 1 && day.getJSONArray("affernonFoodList").size() == 1;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        JSONObject day = DietSteps.diary(prefs, today);
        JSONObject rice = day.getJSONArray("morningFoodList").getJSONObject(0);
        assertEquals("rice_cooked", rice.getString("code"));
        assertEquals(300.0, rice.getDoubleValue("weight"), 0.1);
        JSONObject oats = day.getJSONArray("affernonFoodList").getJSONObject(0);
        assertEquals(60.0, oats.getDoubleValue("weight"), 0.1);

        // Page 1 with size 10 is enough, since the new account must have exactly one favourite,
        // the oat flakes.
        JSONArray favourites = DietSteps.obj("api/food/favorites", "userInfoId", prefs.getUid(), "pageNum", "1", "pageSize", "10").getJSONArray("foodList");
        assertEquals(1, favourites.size());
        assertEquals("oatmeal", favourites.getJSONObject(0).getString("code"));
    }

    @Test
    public void historyFavouritesAndAnEmptySearch() throws Exception {
        UserPrefs prefs = DietSteps.newUser();
        // Seeds today's diary and a favourite by food id on the server before the screen opens, so
        // both lists load them.
        FoodDiaryTest.addFood(prefs, TimeUtils.getCurrentDate(), 1, "mantou", 100);
        DietSteps.post("api/food/setFavorite", "userInfoId", prefs.getUid(), "foodId", "1004");

        AddFoodActivity screen = DietSteps.open(AddFoodActivity.class);
        // The history count is awaited before layout, so layout creates exactly that one row.
        waitFor("the eaten foods", () -> screen.historyAdapter.getItemCount() == 1);
        DietSteps.layout(screen);
        assertNotNull(DietSteps.rowWith(screen.recycler, "馒头"));

        // Checking the favourites option switches the list to the favourites adapter, which loads
        // the favourite set by id above.
        screen.rdoFavorite.setChecked(true);
        waitFor("the favourites", () -> screen.favoriteAdapter.getItemCount() == 1);
        assertNotNull(DietSteps.rowWith(screen.recycler, "红薯"));

        // A text no food matches; the error view must become visible with the no-food string.
        screen.edtSearch.setText("不存在的食物xyz");
        waitFor("the empty result", () -> screen.tvNetWork_error.getVisibility() == View.VISIBLE
                && screen.getString(R.string.search_no_food).contentEquals(screen.tvNetWork_error.getText()));
    }

    /** Types into the search box and waits for the result list. */
    static void search(AddFoodActivity screen, String text) {
        // Setting the text starts the search. The first result must contain the query's first
        // character, e.g. "燕" for "燕麦", so results still left from the previous search do not
        // count.
        screen.edtSearch.setText(text);
        waitFor("search results for " + text, () -> screen.foodAdapter.getItems().size() > 0
                && screen.recycler.getAdapter() == screen.foodAdapter
                && ((NutrientBo) screen.foodAdapter.getItems().get(0)).getNutrientDesc().contains(text.substring(0, 1)));
    }

    /** Taps the result row with the food's name and waits for the keypad panel. */
    static void openFood(AddFoodActivity screen, String name) {
        // rowWith returns null when no shown row contains the name, so the assertion names the
        // missing row.
        View row = DietSteps.rowWith(screen.recycler, name);
        assertNotNull("row " + name, row);
        row.performClick();
        // The panel is ready once the food's details are loaded and its name is shown; only then
        // must the bottom layout be visible.
        waitFor("the keypad for " + name, () -> screen.keyboardView.foodDetailBean != null
                && name.equals(screen.keyboardView.foodNameText.getText().toString()));
        assertEquals(View.VISIBLE, screen.layout_bottom.getVisibility());
    }

    /**
     * Scans from the last unit back, so among duplicate names the last one wins; no match fails
     * the test.
     */
    static int unitIndex(KeyboardView keys, String unit) {
        for (int i = keys.units.size() - 1; i >= 0; i--) {
            if (unit.equals(keys.units.get(i).getUnit())) {
                return i;
            }
        }
        throw new AssertionError("no unit " + unit + " in " + keys.units);
    }

    /** Clears the amount with the delete key, then presses the digits on the keypad. */
    static void pressKeys(KeyboardView keys, String digits) {
        // Cells follow keyboardDatas; cell 11 is the delete key and clears any amount already
        // shown before typing.
        java.util.List<View> cells = DietSteps.rows(keys.keyboardRecycler);
        while (keys.foodNumberText.getText().length() > 0) {
            cells.get(11).performClick();
        }
        for (char c : digits.toCharArray()) {
            // A digit's index in keyboardDatas is its cell's position.
            cells.get(keys.keyboardDatas.indexOf(String.valueOf(c))).performClick();
        }
        // The typed text must equal the digits exactly, so a key the keypad ignored shows up here.
        assertTrue(keys.foodNumberText.getText().toString().equals(digits));
    }
}
