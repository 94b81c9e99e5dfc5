/*
 * Robolectric tests of the weight-loss plan flow. startPlan walks through the intro, target
 * weight, cycle and target screens, opening each from the intent the previous one started, and
 * returns the diary intent. The tests then check the result against the server's slimPlan and the
 * user prefs. DietSteps.obj reads and changes server state directly, for example to submit a later
 * weight. One test draws the plan ruler on a recording Canvas, with no activity involved.
 */
package com.dornenex.nutritionscale.business.home.lossweight;

import static com.dornenex.nutritionscale.business.diet.DietSteps.nextScreen;
import static com.dornenex.nutritionscale.business.diet.DietSteps.tap;
import static com.dornenex.nutritionscale.business.diet.DietSteps.tapInDialog;
import static com.dornenex.nutritionscale.business.diet.DietSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.TestServer;
import com.dornenex.nutritionscale.business.AccountSteps;
import com.dornenex.nutritionscale.business.diet.DietSteps;
import com.dornenex.nutritionscale.business.diet.FoodPlanActivity;
import com.dornenex.nutritionscale.business.main.MainActivity;
import com.dornenex.nutritionscale.business.mine.lossrecord.LoseWeightRecordInfoActivity;
import com.dornenex.nutritionscale.business.mine.lossrecord.LoseWeightResultDetailActivity;
import com.dornenex.nutritionscale.business.mine.lossrecord.LoseWeightShareActivity;
import com.dornenex.nutritionscale.view.loserule.LosePlanView;
import com.dornenex.nutritionscale.view.loserule.PlanControlView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.UserPrefs;

/**
 * Start a plan, abort it from the diary and see the finished plan on Home, see the
 * records, the report and the share picture.
 */
@RunWith(RobolectricTestRunner.class)
public class LoseWeightPlanTest {

    @BeforeClass
    public static void startServer() {
        TestServer.url();
    }

    /**
     * Runs after every test, failed ones included, closing the screens that DietSteps.open
     * started.
     */
    @After
    public void closeScreens() {
        DietSteps.closeAll();
    }

    /** Intro, target weight, cycle, confirm: the server holds the plan and the diary opens. */
    @Test
    public void startAPlan() throws Exception {
        UserPrefs prefs = DietSteps.newUser();
        startPlan(prefs, 70.0);
        // After startPlan, the account's slimPlan on the server must carry the 70.0 start weight,
        // a lower target, a positive cycle and a daily kcal budget. Its tspId must equal the one
        // saved in prefs.
        JSONObject plan = DietSteps.obj("api/user/getByUid", "uid", prefs.getUid()).getJSONObject("slimPlan");
        assertNotNull("a running plan", plan);
        assertEquals(70.0, plan.getDoubleValue("weightKg"), 0.01);
        assertTrue("the target is below the weight", plan.getDoubleValue("targetWeightKg") < 70.0);
        assertTrue("a cycle of days", plan.getIntValue("cycleDay") > 0);
        assertTrue("a daily kcal budget", plan.getIntValue("calory") > 0);
        assertTrue(prefs.isLoseWeightMode());
        assertEquals(plan.getString("tspId"), prefs.getTspId());
    }

    /** In pounds: the target picked on the ruler goes on to the cycle screen in kg. */
    @Test
    public void aTargetPickedInPoundsGoesOnInKg() throws Exception {
        UserPrefs prefs = DietSteps.newUser();
        // Weight unit 2 makes the ruler read in pounds, as the conversion below assumes.
        prefs.setWeightUnit(2);
        TargetWeightSetActivity set = DietSteps.open(TargetWeightSetActivity.class, new Intent().putExtra("PARAMS_WEIGHT_KG", 70.0));
        // Drags the ruler by -200 px so that the pick moves from its starting value. The shown
        // text is then parsed as pounds.
        AccountSteps.drag(set.ruler_weight, -200);
        float pounds = Float.parseFloat(set.tvTargetWValue.getText().toString());
        tap(set, R.id.tvStartLoseWeight);
        // The kg extra must be the pound value divided by 2.2046226, within 0.03 kg. For example,
        // 150 lb gives about 68.04 kg.
        assertEquals(pounds / 2.2046226f, nextScreen(set).getFloatExtra("PARAMS_TARGET_WEIGHT_KG", 0), 0.03f);
    }

    /** The close button of the diary ends the running plan after confirming. */
    @Test
    public void abortThePlanFromTheDiary() throws Exception {
        UserPrefs prefs = DietSteps.newUser();
        Intent diary = startPlan(prefs, 80.0);
        FoodPlanActivity plan = DietSteps.open(FoodPlanActivity.class, diary);
        // The diary's title-right icon asks for confirmation, and the dialog button with this text
        // confirms it.
        tap(plan, R.id.title_right_imageview);
        tapInDialog("确定结束");
        waitFor("the diary to close", plan::isFinishing);
        // The server must mark the plan with isFinish 1, and prefs must leave lose-weight mode.
        assertEquals(1, DietSteps.obj("api/user/getByUid", "uid", prefs.getUid()).getJSONObject("slimPlan").getIntValue("isFinish"));
        assertTrue(!prefs.isLoseWeightMode());
    }

    /**
     * Home's card and the record list show the ended plan; its report opens, and from
     * there the share picture.
     */
    @Test
    public void recordsReportAndSharePicture() throws Exception {
        UserPrefs prefs = DietSteps.newUser();
        startPlan(prefs, 75.0);
        // Submits 72.5 kg for the plan started at 75.0, so 75.0 − 72.5 = 2.5 kg is the loss the
        // report and share picture must show.
        DietSteps.obj("api/plan/submitWeight", "tspId", prefs.getTspId(), "weightKg", "72.5");

        // Home shows the finished plan's card, which opens its report
        MainActivity main = DietSteps.open(MainActivity.class);
        PlanControlView card = main.homeFragment.rlLoseMode;
        // The card fills asynchronously. Its status must then differ from the in-progress text.
        waitFor("the finished plan on Home", () -> card.getVisibility() == View.VISIBLE && card.statusText.length() > 0);
        assertNotEquals(main.getString(R.string.lose_ing), card.statusText.getText().toString());
        card.performClick();
        Intent fromHome = nextScreen(main);
        assertEquals(LoseWeightResultDetailActivity.class.getName(), fromHome.getComponent().getClassName());
        assertEquals(prefs.getTspId(), fromHome.getStringExtra("LOSE_WEIGHT_TSPID"));

        LoseWeightRecordInfoActivity records = DietSteps.open(LoseWeightRecordInfoActivity.class);
        waitFor("the records", () -> records.adapter.getData().size() == 1);
        // Called directly, with no view and position 0, the only record in the list.
        records.onItemChildClick(records.adapter, null, 0);
        Intent report = shadowOf(records).getNextStartedActivity();
        assertEquals(LoseWeightResultDetailActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(prefs.getTspId(), report.getStringExtra("LOSE_WEIGHT_TSPID"));

        LoseWeightResultDetailActivity detail = DietSteps.open(LoseWeightResultDetailActivity.class, report);
        waitFor("the report", () -> detail.tvDayCount.getText().length() > 0);
        // The weight text starts with 2.5, the loss worked out above.
        assertTrue(detail.tvWeightCount.getText().toString().startsWith("2.5"));
        tap(detail, R.id.title_right_imageview);
        Intent share = nextScreen(detail);
        assertEquals(LoseWeightShareActivity.class.getName(), share.getComponent().getClassName());
        LoseWeightShareActivity picture = DietSteps.open(LoseWeightShareActivity.class, share);
        assertEquals(2.5f, picture.lwLostWeight, 0.01f);
        assertNotNull("the share picture", picture.createShareBitmap());
    }

    /** Home's plan ruler, laid out again narrower, with the weight below the target: no dot past its end. */
    @Test
    public void anOvershotPlanStaysOnTheRuler() {
        // The ruler is laid out at 800 px wide and then at 600 px, so the last layout is the
        // narrower one. The listener ignores the positions it is given.
        LosePlanView ruler = new LosePlanView(RuntimeEnvironment.getApplication());
        ruler.setChangeListener((startX, padding, length, end) -> { });
        ruler.setWeights(65f, 75f, 70f);
        for (int width : new int[]{800, 600}) {
            ruler.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
            ruler.layout(0, 0, width, 100);
        }
        float[] last = {0};
        // The Canvas subclass keeps the largest x of any circle drawn, that is, the rightmost dot.
        ruler.draw(new Canvas() {
            @Override
            public void drawCircle(float cx, float cy, float radius, Paint paint) {
                last[0] = Math.max(last[0], cx);
            }
        });
        // The rightmost dot must lie within the 600 px width less the view's padding field. A
        // value of 0 would mean no dot was drawn.
        assertTrue("last dot at " + last[0], last[0] > 0 && last[0] <= 600 - ruler.padding);
    }

    /** Goes through the plan screens from the intro page; returns the diary the last one opens. */
    static Intent startPlan(UserPrefs prefs, double weightKg) {
        assertNotNull(prefs.getUid());
        // The intro gets the weight and a BMR of 1600. Its WebView text loads asynchronously, so
        // confirm is tapped only after data has arrived.
        Intent intro = new Intent().putExtra("PARAMS_WEIGHT_KG", weightKg).putExtra("BODY_FAT_BMR", 1600);
        ManageHeatLoseWeightPlanActivity manage = DietSteps.open(ManageHeatLoseWeightPlanActivity.class, intro);
        waitFor("the plan texts", () -> shadowOf(manage.wvLoseTip).getLastLoadData() != null);
        tap(manage, R.id.tvConfirm);

        // Each later screen is built from the intent the previous tap started, and each pick keeps
        // its default value.
        Intent setIntent = nextScreen(manage);
        TargetWeightSetActivity set = DietSteps.open(TargetWeightSetActivity.class, setIntent);
        tap(set, R.id.tvStartLoseWeight);

        TargetWeightCircleActivity circle = DietSteps.open(TargetWeightCircleActivity.class, nextScreen(set));
        // The cycle length shown here must be passed on unchanged as PARAMS_WEIGHT_DAY.
        String days = circle.tvLoseDay.getText().toString();
        tap(circle, R.id.tvStartLoseWeight);

        Intent targetIntent = nextScreen(circle);
        assertEquals(days, targetIntent.getStringExtra("PARAMS_WEIGHT_DAY"));
        LoseWeightTargetActivity target = DietSteps.open(LoseWeightTargetActivity.class, targetIntent);
        tap(target, R.id.tvStartLoseWeight);
        // The last screen starts FoodPlanActivity, and that intent is returned for callers to open
        // the diary.
        Intent diary = nextScreen(target);
        assertEquals(FoodPlanActivity.class.getName(), diary.getComponent().getClassName());
        return diary;
    }
}
