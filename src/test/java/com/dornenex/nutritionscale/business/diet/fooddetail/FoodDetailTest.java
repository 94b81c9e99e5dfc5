/*
 * Opens the detail screen for cooked rice as a fresh user and follows each screen it leads to: the
 * full nutrient list, the recipe, and the add keypad, whose confirm writes to the server's diary.
 * Each sub-screen is built from the intent the detail screen started, taken with nextScreen, while
 * the detail screen stays open for the next tap.
 */
package com.dornenex.nutritionscale.business.diet.fooddetail;

import static com.dornenex.nutritionscale.business.diet.DietSteps.nextScreen;
import static com.dornenex.nutritionscale.business.diet.DietSteps.tap;
import static com.dornenex.nutritionscale.business.diet.DietSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.TestServer;
import com.dornenex.nutritionscale.business.diet.DietSteps;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.TimeUtils;
import unnamed.UserPrefs;

/** A food's detail page, all its nutrients, its recipe, and adding it from there. */
@RunWith(RobolectricTestRunner.class)
public class FoodDetailTest {

    @BeforeClass
    public static void startServer() {
        TestServer.url();
    }

    @After
    public void closeScreens() {
        DietSteps.closeAll();
    }

    @Test
    public void detailNutrientsRecipeAndAdd() throws Exception {
        UserPrefs prefs = DietSteps.newUser();
        Intent open = new Intent().putExtra("FOOD_DETAIL", "rice_cooked").putExtra("DIET_NUMBER", "").putExtra("FOOD_NAME", 0);
        FoodDetailActivity detail = DietSteps.open(FoodDetailActivity.class, open);
        waitFor("the food", () -> "米饭".contentEquals(detail.tv_title.getText()));
        // Values are per 100 g, 116.0 kcal and 2.6 g of protein; startsWith lets a unit follow the
        // number.
        assertTrue(detail.tvEnergySum.getText().toString().startsWith("116.0"));
        assertTrue(detail.tvProteinSum.getText().toString().startsWith("2.6"));
        waitFor("the recipe entry", () -> detail.rlMaterialsItem.getVisibility() == View.VISIBLE);

        // All nutrients: per 100 g, as many rows as the page lists.
        tap(detail, R.id.rlMoreElementItem);
        ViewMoreElementActivity more = DietSteps.open(ViewMoreElementActivity.class, nextScreen(detail));
        // More than ten nutrient rows, not just the few the detail page shows.
        assertTrue(more.nutElementAdapter.getItemCount() > 10);
        DietSteps.layout(more);
        // The 116.0 kcal energy row is among the laid-out rows.
        assertNotNull(DietSteps.rowWith(more.oRVNutElement, "116.0"));

        // The recipe: ingredients and numbered steps.
        tap(detail, R.id.rlMaterialsItem);
        MaterialMakeUpActivity recipe = DietSteps.open(MaterialMakeUpActivity.class, nextScreen(detail));
        // The adapter is set only once the recipe has loaded, so it is checked for null before its
        // three steps are counted.
        waitFor("the steps", () -> recipe.makeupMethodAdapter != null && recipe.makeupMethodAdapter.getItemCount() == 3);
        assertEquals("大米、清水", recipe.tvMainIngredient.getText().toString());
        DietSteps.layout(recipe);
        assertNotNull(DietSteps.rowWith(recipe.oRVFoodMakeupMethod, "大米淘洗两遍"));

        // Add 150 g at breakfast from the detail page.
        tap(detail, R.id.tvAddFoodPlan);
        // The keypad also needs the food's detail before the weight can be typed.
        waitFor("the keypad", () -> detail.layout_bottom.getVisibility() == View.VISIBLE && detail.keyboardView.foodDetailBean != null);
        detail.keyboardView.foodNumberText.setText("150");
        // Typing 150 updates the total label with the gram unit.
        assertEquals("150克", detail.keyboardView.weightSumText.getText().toString());
        tap(detail, R.id.tv_ok);
        waitFor("the rice in the diary", () -> {
            try {
                return DietSteps.diary(prefs, TimeUtils.getCurrentDate()).getJSONArray("morningFoodList").size() == 1;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        JSONObject rice = DietSteps.diary(prefs, TimeUtils.getCurrentDate()).getJSONArray("morningFoodList").getJSONObject(0);
        assertEquals(150.0, rice.getDoubleValue("weight"), 0.1);
        // 116 kcal per 100 g times 1.5 gives 174 for 150 g.
        assertEquals(174, rice.getIntValue("kcal"));
    }
}
