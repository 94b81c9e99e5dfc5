/*
 * Walks a new account through the first-run wizard: activity level, sex and birth date, body data
 * and weekly target. Each screen is built from the intent the one before it started, and the test
 * checks what each step leaves in UserPrefs. The last step opens device search with from_login set
 * to 1. By then a plan can be fetched from the server through api/user/getByUid, and the first
 * weight record is stored locally. A second test checks that the level choices act as one
 * selection.
 */
package com.dornenex.nutritionscale.business.login;

import static com.dornenex.nutritionscale.business.AccountSteps.drag;
import static com.dornenex.nutritionscale.business.AccountSteps.newPhone;
import static com.dornenex.nutritionscale.business.AccountSteps.nextScreen;
import static com.dornenex.nutritionscale.business.AccountSteps.post;
import static com.dornenex.nutritionscale.business.AccountSteps.signIn;
import static com.dornenex.nutritionscale.business.AccountSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.TestServer;
import com.dornenex.nutritionscale.business.AccountSteps;
import com.dornenex.nutritionscale.business.device.binddevice.SearchDeviceNewActivity;
import com.dornenex.nutritionscale.entity.dbmodule.HistoricalResult;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.FatDataRepository;
import unnamed.UserPrefs;

/** A new account goes through the four wizard steps and ends with a plan on the server. */
@RunWith(RobolectricTestRunner.class)
public class PlanWizardTest {

    @BeforeClass
    public static void startServer() {
        TestServer.url();
    }

    @Before
    public void freshSession() {
        AccountSteps.freshSession();
    }

    @Test
    public void theFourStepsMakeAPlan() throws Exception {
        // signIn makes an account for a new number and returns the intent of the screen shown
        // after login, here the wizard's level step.
        Intent first = signIn(newPhone());
        assertEquals(PlanLevelActivity.class.getName(), first.getComponent().getClassName());

        PlanLevelActivity level = Robolectric.buildActivity(PlanLevelActivity.class, first).setup().get();
        tap(level, R.id.ll_level_commonly);
        tap(level, R.id.tv_confirm);
        // The level is kept as the activity level the plan's calories are worked out with.
        assertEquals(2, UserPrefs.getInstance().getSportType());

        EssentialInfoActivity info = Robolectric.buildActivity(EssentialInfoActivity.class, nextScreen(level)).setup().get();
        tap(info, R.id.tv_girl);
        tap(info, R.id.tv_confirm);
        // Tapping tv_girl stores sex 0, the value the first weight record must carry later.
        assertEquals(0, UserPrefs.getInstance().getSex());
        // Born on the default 1990-01-01.
        int age = UserPrefs.getInstance().getAge();
        assertTrue(age > 30);

        BodyDataActivity body = Robolectric.buildActivity(BodyDataActivity.class, nextScreen(info)).setup().get();
        // Drag the target-weight ruler towards lighter values.
        drag(body.ruler_target_weight, 200);
        // targetWeight is read from the screen right after the drag; it must be below 55 kg and is
        // compared with the server's plan later.
        float target = body.targetWeight;
        assertTrue(target < 55f);
        tap(body, R.id.tv_confirm);

        WeeklyTargetActivity weekly = Robolectric.buildActivity(WeeklyTargetActivity.class, nextScreen(body)).setup().get();
        tap(weekly, R.id.tv_week_target_3);
        tap(weekly, R.id.tv_confirm);
        // The last wizard step opens device search and marks it with from_login = 1.
        Intent search = nextScreen(weekly);
        assertEquals(SearchDeviceNewActivity.class.getName(), search.getComponent().getClassName());
        assertEquals(1, search.getIntExtra("from_login", 0));

        UserPrefs prefs = UserPrefs.getInstance();
        assertTrue(prefs.isLoseWeightMode());
        // The server's user record holds the plan under obj.slimPlan. Its start weight is 60 kg,
        // the body step's weight left as it was, and its target is the dragged value.
        JSONObject plan = JSON.parseObject(post("api/user/getByUid", "uid", prefs.getUid())).getJSONObject("obj").getJSONObject("slimPlan");
        assertNotNull("a plan on the server", plan);
        assertEquals(60.0, plan.getDoubleValue("weightKg"), 0.01);
        assertEquals(target, plan.getDoubleValue("targetWeightKg"), 0.01);
        // tspId must be set once the plan exists.
        assertFalse(prefs.getTspId().isEmpty());
        // The first weight record is computed for the sex and age chosen in the wizard.
        HistoricalResult.ObjBean.ListBean record = FatDataRepository.getRecentFatDataList(prefs.getUid()).get(0);
        assertEquals(0, record.getSex());
        assertEquals(age, record.getAge());
    }

    @Test
    public void anotherLevelTakesTheSelectionFromTheFirst() throws Exception {
        PlanLevelActivity level = Robolectric.buildActivity(PlanLevelActivity.class, signIn(newPhone())).setup().get();
        tap(level, R.id.ll_level_low);
        tap(level, R.id.ll_level_great);

        // Tapping a second level takes the selection from the first, so only ll_level_great stays
        // selected.
        assertFalse(level.findViewById(R.id.ll_level_low).isSelected());
        assertTrue(level.findViewById(R.id.ll_level_great).isSelected());
    }
}
