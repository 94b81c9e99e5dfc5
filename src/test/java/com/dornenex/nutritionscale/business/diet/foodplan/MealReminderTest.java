/*
 * Checks meal reminders from the screens through to the test server. status reads the user's
 * reminder list from api/plan/status, and the test changes it through DietSteps. The reminder
 * screen shows the breakfast time and edits it through a picker dialog. The settings screen,
 * handed the reminder screen's meal list, switches lunch on. Index 0 of the list is breakfast and
 * index 1 lunch, as the assertions read them.
 */
package com.dornenex.nutritionscale.business.diet.foodplan;

import static com.dornenex.nutritionscale.business.diet.DietSteps.tap;
import static com.dornenex.nutritionscale.business.diet.DietSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.NumberPicker;

import com.alibaba.fastjson.JSONArray;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.TestServer;
import com.dornenex.nutritionscale.business.community.CommunityMessageActivity;
import com.dornenex.nutritionscale.business.diet.DietSteps;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.UserPrefs;

/** Set the breakfast reminder time on its picker, and switch the lunch reminder on. */
@RunWith(RobolectricTestRunner.class)
public class MealReminderTest {

    @BeforeClass
    public static void startServer() {
        TestServer.url();
    }

    @After
    public void closeScreens() {
        DietSteps.closeAll();
    }

    @Test
    public void pickABreakfastTimeAndSwitchLunchOn() throws Exception {
        UserPrefs prefs = DietSteps.newUser();
        JSONArray meals = status(prefs);
        // Lunch is switched off first, so its switch starts closed and the later tap must turn it
        // on.
        DietSteps.obj("api/plan/tmrSwitch", "tmrId", meals.getJSONObject(1).getString("tmrId"), "isOpen", "0");

        CommunityMessageActivity messages = DietSteps.open(CommunityMessageActivity.class);
        // 07:30 is the breakfast time the new user starts with.
        waitFor("the reminder times", () -> messages.meals != null && "07:30".contentEquals(messages.tvBreakfastTime.getText()));

        tap(messages, R.id.llBreakfast);
        Dialog picker = ShadowDialog.getLatestDialog();
        assertNotNull("the time picker", picker);
        ((NumberPicker) picker.findViewById(R.id.np_picker_hour)).setValue(8);
        ((NumberPicker) picker.findViewById(R.id.np_picker_minute)).setValue(15);
        // Hour 8 and minute 15 are shown zero-padded as 08:15.
        picker.findViewById(R.id.tv_picker_select).performClick();
        // Idling the main looper runs the work the select click posted before the label is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("08:15", messages.tvBreakfastTime.getText().toString());
        assertEquals("08:15", prefs.getBreakFast());
        // The new time reaches the server as well as the screen and the prefs.
        waitFor("the new time on the server", () -> "08:15".equals(status(prefs).getJSONObject(0).getString("timeSlot")));

        // The settings screen gets the meal list the reminder screen loaded, as a parcelable list
        // extra.
        Intent settings = new Intent().putParcelableArrayListExtra("PARAMS_MEAL", messages.meals);
        MessageSetActivity switches = DietSteps.open(MessageSetActivity.class, settings);
        // The switches reflect the list passed in: lunch is off, as set above.
        assertEquals(false, switches.svLunch.isOpened());
        // the reminders left on show on
        assertEquals(true, switches.svBreakfast.isOpened());
        switches.svLunch.performClick();
        // Waits for the server's lunch entry to read open, then checks the switch agrees.
        waitFor("lunch switched on", () -> status(prefs).getJSONObject(1).getIntValue("isOpen") == 1);
        assertEquals(true, switches.svLunch.isOpened());
    }

    static JSONArray status(UserPrefs prefs) {
        // Any failure is rethrown unchecked so the method can be called inside wait conditions.
        try {
            return com.alibaba.fastjson.JSON.parseObject(DietSteps.post(
                    "api/plan/status", "userInfoId", prefs.getUid())).getJSONArray("obj");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
