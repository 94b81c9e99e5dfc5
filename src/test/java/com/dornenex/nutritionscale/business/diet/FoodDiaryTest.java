/*
 * Drives the food diary screen under Robolectric against the test server. Each test makes a fresh
 * user and most seed diary entries through the server API with addFood or DietSteps.post. The test
 * then fixes the home BMR so the budget is known, opens FoodPlanActivity and waits until its views
 * or the server's copy of the day reach the expected values. Entries are checked on screen and
 * also by reading the day back with DietSteps.diary. HomeFragment.bmrValue,
 * FoodPlanActivity.selectedDate and FoodPlanActivity.mealType are static, so they cross between
 * screens; the tests set or read them rather than assume them.
 */
package com.dornenex.nutritionscale.business.diet;

import static com.dornenex.nutritionscale.business.diet.DietSteps.tap;
import static com.dornenex.nutritionscale.business.diet.DietSteps.tapInDialog;
import static com.dornenex.nutritionscale.business.diet.DietSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.TestServer;
import com.dornenex.nutritionscale.business.AccountSteps;
import com.dornenex.nutritionscale.business.diet.foodplan.FoodPlanBreakfastFragment;
import com.dornenex.nutritionscale.business.diet.foodplan.FoodPlanDinnerFragment;
import com.dornenex.nutritionscale.business.diet.foodplan.FoodPlanLunchFragment;
import com.dornenex.nutritionscale.business.diet.foodplan.FoodPlanMealFragment;
import com.dornenex.nutritionscale.business.home.HomeFragment;
import com.dornenex.nutritionscale.entity.AddFoodBean;
import com.prolificinteractive.materialcalendarview.CalendarDay;

import java.time.Duration;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AutoViewHolder;
import unnamed.CacheManager;
import unnamed.NutritionApi;
import unnamed.TimeUtils;
import unnamed.UserPrefs;

/** The day's diary with budget, meals and nutrients, deleting an entry; adding a meal's suggested foods. */
@RunWith(RobolectricTestRunner.class)
public class FoodDiaryTest {

    @BeforeClass
    public static void startServer() {
        // Run once for the class so the test server is set up before the first request; the
        // address it returns is not needed here.
        TestServer.url();
    }

    @After
    public void closeScreens() {
        // Runs after each test so screens left open do not carry into the next one.
        DietSteps.closeAll();
    }

    /** Rice at breakfast, an egg at lunch and 30 minutes of running; then the egg is deleted. */
    @Test
    public void diaryShowsIntakeAgainstBudgetAndDeletes() throws Exception {
        UserPrefs prefs = DietSteps.newUser();
        String today = TimeUtils.getCurrentDate();
        addFood(prefs, today, 1, "rice_cooked", 200);   // 232 kcal
        addFood(prefs, today, 2, "egg_boiled", 100);    // 151 kcal
        // Yesterday is formatted as yyyy-MM-dd with Locale.US so its digits match the server's
        // date format whatever the device locale; its meal must stay out of today's totals.
        java.util.Calendar y = java.util.Calendar.getInstance();
        y.add(java.util.Calendar.DAY_OF_MONTH, -1);
        String yesterday = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(y.getTime());
        addFood(prefs, yesterday, 3, "mantou", 100);     // 223 kcal
        // Thirty minutes of sport worth 120 kcal, also today; it raises the budget rather than the
        // intake.
        DietSteps.post("api/diary/addSport", "accountUid", prefs.getUid(), "sscId", "1", "usedTime", "30",
                "createTime", today + " 08:00:00", "kcal", "120");
        // Fixes the base budget at 1800 kcal; the field is static, so it must be set before the
        // screen reads it.
        HomeFragment.bmrValue = 1800;

        FoodPlanActivity plan = DietSteps.open(FoodPlanActivity.class);
        // 383 is 232 + 151, today's two foods; yesterday's 223 kcal is left out.
        waitFor("the day's diary", () -> "383".equals(plan.tvIngestion.getText().toString()));
        assertEquals("120", plan.tvBSport.getText().toString());
        // budget left = 1800 + 120 - 383
        assertEquals("1537", plan.tvEatFood.getText().toString());
        // Three entries today: two foods and one sport.
        assertEquals("3", plan.tvFoodSportNum.getText().toString());
        assertEquals(View.VISIBLE, plan.diet_element_layout.getVisibility());

        // Rows exist only after a layout pass, so the list is measured and laid out before a row
        // is looked for.
        DietSteps.layout(plan);
        View eggRow = DietSteps.rowWith(plan.oRVFoodPlan, "水煮蛋");
        assertNotNull("the egg in the diary", eggRow);
        // The row layout also holds a meal title view, which stays hidden on a food row.
        assertFalse("a food row shows no meal title", eggRow.findViewById(R.id.tvFoodTitleName).isShown());
        eggRow.performLongClick();
        // Confirming the dialog deletes the egg, so the total falls back to 383 - 151 = 232.
        tapInDialog(plan.getString(R.string.yes));
        waitFor("the egg to be gone", () -> "232".equals(plan.tvIngestion.getText().toString()));
        // The server, not just the screen, has dropped the lunch list's only entry while breakfast
        // keeps the rice.
        JSONObject day = DietSteps.diary(prefs, today);
        assertEquals(0, day.getJSONArray("affernonFoodList").size());
        assertEquals(1, day.getJSONArray("morningFoodList").size());

        // The date picker: yesterday's diary.
        tap(plan, R.id.layout_top_date);
        assertTrue(plan.calendarDialog.isShowing());
        // The listener is called directly, as a tap on a calendar day would call it.
        plan.onDateSelected(plan.calendarView, CalendarDay.from(y), true);
        assertEquals(yesterday, FoodPlanActivity.selectedDate);
        // The header shows the same digits with slashes in place of dashes.
        assertEquals(yesterday.replace('-', '/'), plan.tv_day.getText().toString());
        waitFor("yesterday's diary", () -> "223".equals(plan.tvIngestion.getText().toString()));
        // The sport was logged for today only, so yesterday's sport total is zero.
        assertEquals("0", plan.tvBSport.getText().toString());
    }

    /** A row that showed a food and is reused for the meal's title neither deletes nor opens that food. */
    @Test
    public void aRowReusedForATitleForgetsItsFood() throws Exception {
        FoodPlanActivity plan = openDiaryWithRice(DietSteps.newUser());

        // The list reuses the rice's row for the breakfast title, as it does with rows scrolled away.
        DietSteps.layout(plan);
        // The rice row is found by its text, then rebound to position 0, which the next assertion
        // shows is the breakfast title.
        AutoViewHolder row = (AutoViewHolder) plan.oRVFoodPlan.getChildViewHolder(DietSteps.rowWith(plan.oRVFoodPlan, "米饭"));
        plan.adapter.bindViewHolder(row, 0);
        assertTrue(row.itemView.findViewById(R.id.tvFoodTitleName).isShown());
        Dialog shown = ShadowDialog.getLatestDialog();
        row.itemView.performLongClick();
        // A long press on the title row opens no dialog, so the latest dialog is still the one
        // seen before the press.
        assertSame("no delete dialog", shown, ShadowDialog.getLatestDialog());
        row.itemView.performClick();
        // A click on the title row starts no activity.
        assertNull("no food detail", shadowOf(plan).getNextStartedActivity());
    }

    /** A finger held on a food asks to delete it; lifting it opens no food detail as well. */
    @Test
    public void holdingAFoodOnlyAsksToDeleteIt() throws Exception {
        FoodPlanActivity plan = openDiaryWithRice(DietSteps.newUser());
        DietSteps.layout(plan);
        View row = DietSteps.rowWith(plan.oRVFoodPlan, "米饭");
        int[] at = new int[2];
        row.getLocationInWindow(at);
        // The touch point is the row's centre in window coordinates: its left plus half its width,
        // its top plus half its height.
        float x = at[0] + row.getWidth() / 2f, y = at[1] + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Events go through the root view, as a real touch would, so the list's own touch handling
        // decides what fires.
        row.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // One second of main-looper time passes while the finger is down, so the delayed
        // long-press work runs before the lift.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        row.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, x, y, 0));
        // Runs whatever the lift posted, such as a click, before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the delete dialog", ShadowDialog.getLatestDialog().isShowing());
        assertNull("no food detail", shadowOf(plan).getNextStartedActivity());
    }

    /** Deleting a food that is already gone from the server (deleted on another phone) says it failed. */
    @Test
    public void aFailedDeleteIsNotShownAsDone() throws Exception {
        UserPrefs prefs = DietSteps.newUser();
        String today = TimeUtils.getCurrentDate();
        FoodPlanActivity plan = openDiaryWithRice(prefs);
        // The rice is deleted on the server by the tfpId of breakfast's first entry, while the
        // open screen still lists it.
        DietSteps.post("api/diary/deleteFood", "id",
                DietSteps.diary(prefs, today).getJSONArray("morningFoodList").getJSONObject(0).getString("tfpId"));

        DietSteps.layout(plan);
        DietSteps.rowWith(plan.oRVFoodPlan, "米饭").performLongClick();
        tapInDialog(plan.getString(R.string.yes));
        // The screen's own delete then fails on the server, and the error toast must appear
        // instead of a success.
        AccountSteps.waitForToast(plan.getString(R.string.requestError));
    }

    /** Offline, a day picked in the calendar shows that day's saved plan, not the last day loaded. */
    @Test
    public void offlineADayShowsItsOwnSavedPlan() throws Exception {
        UserPrefs prefs = DietSteps.newUser();
        String today = TimeUtils.getCurrentDate();
        addFood(prefs, today, 1, "rice_cooked", 200);   // 232 kcal
        java.util.Calendar y = java.util.Calendar.getInstance();
        y.add(java.util.Calendar.DAY_OF_MONTH, -1);
        // Yesterday's dinner gets 100 g of mantou, 223 kcal, so the two days give different
        // totals.
        addFood(prefs, new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(y.getTime()), 3, "mantou", 100);
        HomeFragment.bmrValue = 1800;
        FoodPlanActivity plan = DietSteps.open(FoodPlanActivity.class);
        waitFor("today's diary", () -> "232".equals(plan.tvIngestion.getText().toString()));
        tap(plan, R.id.layout_top_date);
        plan.onDateSelected(plan.calendarView, CalendarDay.from(y), true);
        waitFor("yesterday's diary", () -> "223".equals(plan.tvIngestion.getText().toString()));

        // The network goes; today is picked again. Its request is still answered by the test
        // server later, so the screen is read as the pick leaves it, from the saved plan alone.
        shadowOf((ConnectivityManager) plan.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        tap(plan, R.id.layout_top_date);
        plan.onDateSelected(plan.calendarView, CalendarDay.today(), true);
        // 232 is today's rice alone; yesterday's 223 would mean the last loaded day was shown.
        assertEquals("232", plan.tvIngestion.getText().toString());
        DietSteps.layout(plan);
        assertNotNull("today's rice", DietSteps.rowWith(plan.oRVFoodPlan, "米饭"));
        // Yesterday's plan was the last one loaded; its mantou must not show on today.
        assertNull("not yesterday's mantou", DietSteps.rowWith(plan.oRVFoodPlan, "馒头"));
    }

    /**
     * The meal tab shown for this hour suggests foods; "add all" puts them in the diary. On the
     * lunch tab, which shows the suggestion Home loaded, "change one" shows another food.
     */
    @Test
    public void addTheSuggestedMeal() throws Exception {
        UserPrefs prefs = DietSteps.newUser();
        HomeFragment.bmrValue = 1800;
        // Home's call for its lunch suggestion, which caches the reply under the meal's key.
        NutritionApi.fetchFoodPlan(RuntimeEnvironment.getApplication(), "2", prefs, "1800", "1800", true, null);
        // A non-empty cache entry under FOOD_RECOMMEND_LUNCH shows Home's request has finished.
        waitFor("Home's lunch suggestion", () -> !TextUtils.isEmpty(
                CacheManager.getInstance(RuntimeEnvironment.getApplication()).getString("FOOD_RECOMMEND_LUNCH")));
        FoodPlanActivity plan = DietSteps.open(FoodPlanActivity.class);
        // mealType is chosen by the screen for the current hour, so the test reads it rather than
        // fixing a meal.
        String meal = FoodPlanActivity.mealType;
        waitFor("the suggested foods", () -> suggested(plan, meal) != null);
        int foods = suggested(plan, meal).getFoods().size();
        // At least two foods, so adding the whole meal is told apart from adding one food.
        assertTrue(foods >= 2);

        tap(plan, R.id.btnAddFoodPlan);
        // Meal code to diary list: 1 to morningFoodList, 2 to affernonFoodList, 3 to
        // nightFoodList, any other code to addFoodList.
        String list = "1".equals(meal) ? "morningFoodList" : "2".equals(meal) ? "affernonFoodList"
                : "3".equals(meal) ? "nightFoodList" : "addFoodList";
        // The wait condition cannot throw checked exceptions, so a failed diary read is rethrown
        // unchecked and fails the wait.
        waitFor("the meal in the diary", () -> {
            try {
                return DietSteps.diary(prefs, TimeUtils.getCurrentDate()).getJSONArray(list).size() == foods;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        JSONArray eaten = DietSteps.diary(prefs, TimeUtils.getCurrentDate()).getJSONArray(list);
        // Added entries carry their food name, not just a code.
        assertFalse(eaten.getJSONObject(0).getString("name").isEmpty());

        tap(plan, R.id.radio_lunch);
        FoodPlanLunchFragment lunch = plan.lunchFragment;
        waitFor("the lunch suggestion", () -> lunch.addFoodBean != null);
        // The first suggested food's code and shown name are kept; after "change one" both must
        // differ.
        String food = lunch.addFoodBean.getFoods().get(0).getCode();
        String name = firstFoodName(lunch);
        DietSteps.layout(plan);
        View changeOne = plan.findViewById(R.id.btnChangeOne);
        // Scrolls the button onto the screen so the touch lands on it.
        changeOne.requestRectangleOnScreen(new Rect(0, 0, changeOne.getWidth(), changeOne.getHeight()), true);
        AccountSteps.touch(changeOne);
        waitFor("another lunch", () -> !food.equals(lunch.addFoodBean.getFoods().get(0).getCode()));
        assertNotEquals(name, firstFoodName(lunch));
    }

    /** A meal tab left while its suggestion loads shows the suggestion when opened again. */
    @Test
    public void aMealTabLeftWhileLoadingShowsItsSuggestion() throws Exception {
        DietSteps.newUser();
        HomeFragment.bmrValue = 1800;
        FoodPlanActivity plan = DietSteps.open(FoodPlanActivity.class);
        int[] tabs = {R.id.radio_breakfast, R.id.radio_lunch, R.id.radio_dinner, R.id.radio_meal};
        // Tabs are ordered by meal code, so code n is tabs[n - 1]; for example code 2 gives the
        // lunch tab.
        int shown = tabs[Integer.parseInt(FoodPlanActivity.mealType) - 1];
        // The other tab is dinner unless dinner is the one shown, in which case it is breakfast;
        // the cache key follows the same choice.
        String other = "3".equals(FoodPlanActivity.mealType) ? "1" : "3";
        String key = "1".equals(other) ? "FOOD_RECOMMEND_BREAKFAST" : "FOOD_RECOMMEND_DINNER";

        // The other tab opens and asks for its suggestion; it is left before the reply is handled.
        plan.findViewById(tabs[Integer.parseInt(other) - 1]).performClick();
        // Commits the tab switch at once so the other meal's fragment exists and sends its request
        // before the test leaves it.
        plan.fragmentManager.executePendingTransactions();
        // Returns to the shown tab before the other meal's reply has been handled.
        tap(plan, shown);
        // A filled cache entry shows the reply arrived while its tab was not shown.
        waitFor("the other meal's reply", () -> !TextUtils.isEmpty(
                CacheManager.getInstance(RuntimeEnvironment.getApplication()).getString(key)));
        tap(plan, tabs[Integer.parseInt(other) - 1]);
        // Opening the tab again must show that reply without a new request being needed.
        waitFor("the other meal's suggestion", () -> suggested(plan, other) != null);
    }

    private static String firstFoodName(FoodPlanLunchFragment lunch) {
        // Text of the first laid-out row in the lunch fragment's food list.
        return ((TextView) DietSteps.rows(lunch.oRVFood).get(0).findViewById(R.id.tvFoodName)).getText().toString();
    }

    /**
     * Returns the suggestion held by the fragment for a meal code, null while that fragment has
     * none; any code other than 1, 2 or 3 goes to the extra meal fragment.
     */
    static AddFoodBean suggested(FoodPlanActivity plan, String meal) {
        switch (meal) {
            case "1":
                return plan.breakfastFragment.addFoodBean;
            case "2":
                return plan.lunchFragment.addFoodBean;
            case "3":
                return plan.dinnerFragment.addFoodBean;
            default:
                return plan.mealFragment.addFoodBean;
        }
    }

    /** Puts 200 g of rice (232 kcal) in today's breakfast and opens the diary once it shows the day. */
    private static FoodPlanActivity openDiaryWithRice(UserPrefs prefs) throws Exception {
        addFood(prefs, TimeUtils.getCurrentDate(), 1, "rice_cooked", 200);
        HomeFragment.bmrValue = 1800;
        FoodPlanActivity plan = DietSteps.open(FoodPlanActivity.class);
        // 232 kcal is the 200 g of rice alone, which shows the day has loaded.
        waitFor("the day's diary", () -> "232".equals(plan.tvIngestion.getText().toString()));
        return plan;
    }

    /** Puts a food in the diary as the add-food screens do (foodJson of api/diary/addFoods). */
    public static void addFood(UserPrefs prefs, String day, int type, String code, double grams) throws Exception {
        // One food entry: its code, its weight in grams, the gram unit string and an empty diet
        // number.
        JSONObject food = new JSONObject();
        food.put("code", code);
        food.put("weight", grams);
        food.put("unit", "克");
        food.put("dietNumber", "");
        JSONObject json = new JSONObject();
        // The uid is sent as a number; a uid that is not numeric throws NumberFormatException
        // here.
        json.put("accountUid", Long.parseLong(prefs.getUid()));
        json.put("createAccount", prefs.getPhoneNumber());
        // Every entry is timed 08:00 on the given day, so only the date part changes between
        // entries.
        json.put("createTime", day + " 08:00:00");
        // type is the meal slot; the tests read type 1 back from morningFoodList and type 2 from
        // affernonFoodList.
        json.put("type", type);
        JSONArray foods = new JSONArray();
        foods.add(food);
        json.put("foods", foods);
        // The whole request travels as one JSON string in the foodJson field.
        DietSteps.obj("api/diary/addFoods", "foodJson", json.toJSONString());
    }
}
