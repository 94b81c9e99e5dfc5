/*
 * Checks the rules the diet screens compute with: intake standards by nutrient id, sex and age;
 * the remaining calorie budget on the plan screen; reading a meal suggestion's upper bound; the
 * macro and other-nutrient advice lists; and the add-food keypad's weight, calorie and input
 * rules. Four tests open a FoodPlanActivity for a new user and set HomeFragment.bmrValue or the
 * screen's totals directly before calling its methods, so results follow from these set values.
 * The two keypad tests build a KeyboardView on a plain Activity. day turns a diary reply written
 * as JSON into the object applyConsumeAndIngestion takes.
 */
package com.dornenex.nutritionscale.business.diet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.TestServer;
import com.dornenex.nutritionscale.business.home.HomeFragment;
import com.dornenex.nutritionscale.entity.ConsumeAndIngestion;
import com.dornenex.nutritionscale.entity.FoodDetailBean;
import com.dornenex.nutritionscale.entity.FoodIntakeBean;
import com.dornenex.nutritionscale.entity.Intake;
import com.dornenex.nutritionscale.view.KeyboardView;
import com.google.gson.Gson;

import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.FoodDbHelper;
import unnamed.IntakeStandards;
import unnamed.UserPrefs;

/** The calorie, budget and nutrient rules the diary and the add-food keypad rest on. */
@RunWith(RobolectricTestRunner.class)
public class DietRulesTest {

    @BeforeClass
    public static void startServer() {
        // Called only for its effect, once before the tests, since newUser logs in on the test
        // server.
        TestServer.url();
    }

    @After
    public void closeScreens() {
        DietSteps.closeAll();
    }

    // ------------------------------------------------------------------ nutrient standards

    @Test
    public void intakeStandardsDependOnNutrientSexAndAge() {
        Context context = RuntimeEnvironment.getApplication();
        FoodDbHelper table = new FoodDbHelper();
        // Arguments after the table are nutrient id, sex (1 man, 0 woman) and age; a woman's iron
        // drops from 20 to 12 past 50.
        assertEquals(12.0, kcal(IntakeStandards.getStandardIntake(table, 24, 1, 30, context)), 0.001);  // iron, man
        assertEquals(20.0, kcal(IntakeStandards.getStandardIntake(table, 24, 0, 30, context)), 0.001);  // iron, woman
        assertEquals(12.0, kcal(IntakeStandards.getStandardIntake(table, 24, 0, 55, context)), 0.001);  // iron, woman over 50
        assertEquals(800.0, kcal(IntakeStandards.getStandardIntake(table, 8, 0, 49, context)), 0.001);  // calcium up to 49
        assertEquals(1000.0, kcal(IntakeStandards.getStandardIntake(table, 8, 0, 50, context)), 0.001); // and from 50
        assertEquals(820.0, kcal(IntakeStandards.getStandardIntake(table, 7, 1, 16, context)), 0.001);  // vitamin A, boy
        Intake selenium = IntakeStandards.getStandardIntake(table, 26, 1, 40, context);
        assertEquals("ug", selenium.getUnit());
        // Age 8 and nutrient id 99 both yield null instead of a standard.
        assertNull("no standard for young children", IntakeStandards.getStandardIntake(table, 24, 1, 8, context));
        assertNull("no standard for an unknown nutrient", IntakeStandards.getStandardIntake(table, 99, 1, 30, context));
    }

    /**
     * Reads getKcal as the standard's amount for any nutrient, iron and calcium included.
     */
    private static double kcal(Intake intake) {
        return intake.getKcal();
    }

    // ------------------------------------------------------------------ budget

    @Test
    public void budgetIsBmrPlusSportMinusFood() throws Exception {
        DietSteps.newUser();
        HomeFragment.bmrValue = 1500;
        FoodPlanActivity plan = DietSteps.open(FoodPlanActivity.class);

        // Budget is BMR plus sport minus food: 1500 + 300 − 1200 = 600, shown as "600".
        plan.applyConsumeAndIngestion(day(1200, 300), false);
        assertEquals(600, plan.canEatKcal);
        assertEquals("600", plan.tvEatFood.getText().toString());
        assertEquals("1200", plan.tvIngestion.getText().toString());
        assertEquals("300", plan.tvBSport.getText().toString());
        assertEquals(plan.getString(R.string.can_also_intake), plan.tvCanEat.getText().toString());

        // 1500 + 300 − 2000 = −200.
        plan.applyConsumeAndIngestion(day(2000, 300), false);
        assertEquals(-200, plan.canEatKcal);
        // over budget: the overrun without a sign, and the "too much" text
        assertEquals("200", plan.tvEatFood.getText().toString());
        assertEquals(plan.getString(R.string.intake_more), plan.tvCanEat.getText().toString());

        // 1500 + 300 − 1800 = 0; zero already counts as over budget.
        plan.applyConsumeAndIngestion(day(1800, 300), false);
        assertEquals(0, plan.canEatKcal);
        assertEquals(plan.getString(R.string.intake_more), plan.tvCanEat.getText().toString());
    }

    @Test
    public void mealSuggestionUpperBoundIsReadBetweenTildeAndKcal() throws Exception {
        DietSteps.newUser();
        FoodPlanActivity plan = DietSteps.open(FoodPlanActivity.class);
        // The number between "~" and "千卡" is returned, whatever text comes before; empty and null
        // both give 0.
        assertEquals(540f, plan.parseRecommendKcal("早餐建议摄入432~540千卡"), 0.001f);
        assertEquals(600f, plan.parseRecommendKcal("400~600千卡"), 0.001f);
        assertEquals(0f, plan.parseRecommendKcal(""), 0.001f);
        assertEquals(0f, plan.parseRecommendKcal(null), 0.001f);
    }

    // ------------------------------------------------------------------ nutrients of the day

    @Test
    public void macroAdviceIsAShareOfTheBmr() throws Exception {
        DietSteps.newUser();
        // With BMR 2000: carbohydrate 45 % × 2000 / 4 = 225 g, protein 30 % × 2000 / 4 = 150 g,
        // fat 25 % × 2000 / 9 ≈ 55.6 g.
        HomeFragment.bmrValue = 2000;
        FoodPlanActivity plan = DietSteps.open(FoodPlanActivity.class);
        plan.canEatKcal = 100;
        // The first entry shows caroteneTotal rounded to one decimal, so 150.26 becomes "150.3".
        plan.caroteneTotal = 150.26;
        plan.proteinTotal = 40;
        plan.fatTotal = 30;
        List<FoodIntakeBean> macros = plan.buildMajorIntakeList();
        assertEquals(225.0, macros.get(0).getAdviceIntakeWeight(), 0.01);  // 45 % of kcal, 4 kcal/g
        assertEquals("150.3", macros.get(0).getFoodAdvice());
        assertEquals(150.0, macros.get(1).getAdviceIntakeWeight(), 0.01);  // 30 %, 4 kcal/g
        assertEquals(55.6, macros.get(2).getAdviceIntakeWeight(), 0.01);   // 25 %, 9 kcal/g
        assertFalse(macros.get(0).isMoreThan());

        // With no budget left, the fat entry, too, is marked over.
        plan.canEatKcal = 0;
        assertTrue("over budget marks every macro", plan.buildMajorIntakeList().get(2).isMoreThan());
    }

    @Test
    public void otherNutrientsAreComparedWithTheUsersStandard() throws Exception {
        UserPrefs prefs = DietSteps.newUser();   // man, 30
        // The energy entry's advice equals the BMR, 1900.
        HomeFragment.bmrValue = 1900;
        FoodPlanActivity plan = DietSteps.open(FoodPlanActivity.class);
        plan.ironTotal = 6.5;
        List<FoodIntakeBean> others = plan.buildOtherNutrientList();
        FoodIntakeBean energy = others.get(0);
        assertEquals(1900.0, energy.getAdviceIntakeWeight(), 0.01);
        FoodIntakeBean iron = find(others, plan.getString(R.string.element_fe));
        assertEquals(12.0, iron.getAdviceIntakeWeight(), 0.01);
        assertEquals("6.5", iron.getFoodAdvice());
        assertEquals("mg", iron.getWeightUnit());

        // Sex is read from the prefs each time the list is built, so switching to woman raises the
        // iron standard to 20 mg.
        prefs.setSex(0);
        iron = find(plan.buildOtherNutrientList(), plan.getString(R.string.element_fe));
        assertEquals(20.0, iron.getAdviceIntakeWeight(), 0.01);
    }

    /**
     * Returns the first entry with this intake name; no match fails the test.
     */
    private static FoodIntakeBean find(List<FoodIntakeBean> list, String name) {
        for (FoodIntakeBean b : list) {
            if (name.equals(b.getIntakeName())) {
                return b;
            }
        }
        throw new AssertionError("no " + name);
    }

    // ------------------------------------------------------------------ keypad amounts

    @Test
    public void keypadKcalForGramsAndForServings() {
        // A KeyboardView on a plain Activity; each unit is set by hand, so no server is needed.
        KeyboardView keys = new KeyboardView(DietSteps.open(android.app.Activity.class));
        FoodDetailBean.ObjBean.UnitsBean grams = new FoodDetailBean.ObjBean.UnitsBean();
        grams.setUnit("克");
        grams.setAmount(1);
        grams.setEat_weight(100);
        grams.setCalory(130);
        keys.updateUnitDisplay(grams, false);
        // Setting the amount text recomputes the sums: 250 / 100 × 130 kcal = 325.0 kcal.
        keys.foodNumberText.setText("250");
        assertEquals("250克", keys.weightSumText.getText().toString());
        assertEquals("325.0千卡", keys.kcalSumText.getText().toString());

        FoodDetailBean.ObjBean.UnitsBean bowl = new FoodDetailBean.ObjBean.UnitsBean();
        bowl.setUnit("碗");
        bowl.setAmount(1);
        bowl.setEat_weight(150);
        bowl.setCalory(174);
        keys.updateUnitDisplay(bowl, false);
        assertEquals("150克", keys.weightSumText.getText().toString());
        // 1.5 bowls: 1.5 × 150 g = 225.0 g and 1.5 × 174 kcal = 261.0 kcal.
        keys.foodNumberText.setText("1.5");
        assertEquals("225.0克", keys.weightSumText.getText().toString());
        assertEquals("261.0千卡", keys.kcalSumText.getText().toString());

        // An empty amount counts as zero for both sums.
        keys.foodNumberText.setText("");
        assertEquals("0克", keys.weightSumText.getText().toString());
        assertEquals("0.0千卡", keys.kcalSumText.getText().toString());
    }

    @Test
    public void keypadTakesOneDecimalPointAndNoLeadingZero() {
        KeyboardView keys = new KeyboardView(DietSteps.open(android.app.Activity.class));
        // Cell positions follow the keypad: 0 is "1", 2 is "3", 4 is "5", 9 the point and 11
        // delete.
        List<android.view.View> cells = DietSteps.rows(keys.keyboardRecycler);
        keys.foodNumberText.setText("");
        cells.get(0).performClick();   // 1
        cells.get(9).performClick();   // .
        cells.get(9).performClick();   // . again: ignored
        cells.get(4).performClick();   // 5
        assertEquals("1.5", keys.foodNumberText.getText().toString());
        cells.get(11).performClick();  // delete
        assertEquals("1.", keys.foodNumberText.getText().toString());
        keys.foodNumberText.setText("0");
        cells.get(2).performClick();   // 3 after a lone 0: ignored
        assertEquals("0", keys.foodNumberText.getText().toString());
    }

    /** A day's diary reply with these totals. */
    private static ConsumeAndIngestion day(int foodKcal, int sportKcal) {
        // Only the food and sport totals vary; meal lists are empty and each of the four meals
        // gets a fixed suggestion text.
        String json = "{\"msg\":200,\"status\":true,\"obj\":{\"foodKalol\":" + foodKcal + ",\"sportKalol\":" + sportKcal
                + ",\"morningFoodList\":[],\"affernonFoodList\":[],\"nightFoodList\":[],\"addFoodList\":[],\"sprotExpendList\":[],"
                + "\"suggests\":{\"1\":\"早餐建议摄入360~450千卡\",\"2\":\"午餐建议摄入420~525千卡\",\"3\":\"晚餐建议摄入300~375千卡\",\"4\":\"加餐建议摄入120~150千卡\"}}}";
        return new Gson().fromJson(json, ConsumeAndIngestion.class);
    }
}
