/*
 * Tests the add-sport screen against the test server. The first touches the walking row to raise
 * the minutes keypad dialog, presses 3 then 0, confirms and checks the server's diary holds one
 * entry of 30 minutes with a positive burn. The second presses one key under a German default
 * locale, whose decimal separator is a comma, and puts the old locale back in finally. The third
 * builds two screens, destroys the older one and checks the newer one still reloads its list on
 * refresh. press finds a key by its label in one keypad column.
 */
package com.dornenex.nutritionscale.business.diet;

import static com.dornenex.nutritionscale.business.diet.DietSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.TestServer;
import com.dornenex.nutritionscale.business.AccountSteps;

import java.util.Locale;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import unnamed.TimeUtils;
import unnamed.UserPrefs;

/** Pick a sport, enter 30 minutes on its keypad, and the burn is in the diary. */
@RunWith(RobolectricTestRunner.class)
public class AddSportTest {

    @BeforeClass
    public static void startServer() {
        // Called only for its effect, once before the tests, since the sport list and the diary
        // come from the test server.
        TestServer.url();
    }

    @After
    public void closeScreens() {
        // Destroys the screens opened through DietSteps, newest first, so none hears the next
        // test's events.
        DietSteps.closeAll();
    }

    @Test
    public void logThirtyMinutesOfASport() throws Exception {
        UserPrefs prefs = DietSteps.newUser();
        AddSportActivity screen = DietSteps.open(AddSportActivity.class);
        waitFor("the sports", () -> screen.adapter != null && screen.adapter.getItemCount() > 0);
        DietSteps.layout(screen);
        View walk = DietSteps.rowWith(screen.rcySport, "慢步走");
        assertNotNull("the walking row", walk);
        // The keypad that the touch opens is read back as the latest dialog shown.
        AccountSteps.touch(walk.findViewById(R.id.rlYunD));

        Dialog keypad = ShadowDialog.getLatestDialog();
        assertNotNull("the keypad", keypad);
        // Each digit lives in a fixed column: 3 in the third, 0 in the second; press looks only in
        // the column it is given.
        press(keypad, R.id.ll_number_three_column, "3");
        press(keypad, R.id.ll_number_two_column, "0");
        assertEquals("30", ((TextView) keypad.findViewById(R.id.tv_minutes)).getText().toString());
        assertTrue(((TextView) keypad.findViewById(R.id.tv_kcal)).getText().toString().contains("kcal"));
        keypad.findViewById(R.id.tv_ok).performClick();
        // The diary is read only after the screen has counted the added sport, so the server
        // already has it.
        waitFor("the sport to be added", () -> screen.addedCount == 1);

        JSONArray sports = DietSteps.diary(prefs, TimeUtils.getCurrentDate()).getJSONArray("sprotExpendList");
        assertEquals(1, sports.size());
        JSONObject sport = sports.getJSONObject(0);
        assertEquals("慢步走", sport.getString("name"));
        assertEquals(30, sport.getIntValue("usedTime"));
        assertTrue(sport.getDoubleValue("kcal") > 0);
    }

    @Test
    public void theKeypadWorksWhereTheDecimalSeparatorIsAComma() throws Exception {
        Locale before = Locale.getDefault();
        // Set before the screen opens, so any number formatting in the keypad uses the comma
        // locale.
        Locale.setDefault(Locale.GERMANY);
        try {
            DietSteps.newUser();
            AddSportActivity screen = DietSteps.open(AddSportActivity.class);
            waitFor("the sports", () -> screen.adapter != null && screen.adapter.getItemCount() > 0);
            DietSteps.layout(screen);
            AccountSteps.touch(DietSteps.rowWith(screen.rcySport, "慢步走").findViewById(R.id.rlYunD));
            Dialog keypad = ShadowDialog.getLatestDialog();
            press(keypad, R.id.ll_number_three_column, "3");
            assertEquals("3", ((TextView) keypad.findViewById(R.id.tv_minutes)).getText().toString());
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void aScreenStillLoadsAfterAnOlderOneCloses() throws Exception {
        DietSteps.newUser();
        // Built directly rather than through DietSteps.open, so closeAll does not track it; it is
        // destroyed by hand below.
        ActivityController<AddSportActivity> older = Robolectric.buildActivity(AddSportActivity.class).setup();
        AddSportActivity screen = DietSteps.open(AddSportActivity.class);
        waitFor("the sports", () -> screen.adapter != null && screen.adapter.getItemCount() > 0);
        // The older screen is destroyed only after the newer one has loaded, so the reload below
        // runs after the destroy.
        older.pause().stop().destroy();

        // onRefresh is called directly with the screen's refresh layout; the list must fill again.
        screen.onRefresh(screen.swipeRefreshLayout);
        waitFor("the sports again", () -> screen.adapter.getItemCount() > 0);
    }

    /** Presses the key with this label in one column of the dialog's keypad. */
    static void press(Dialog dialog, int column, String label) {
        // Only direct children of the column are searched; the first TextView whose text equals
        // the label is clicked, and no match fails the test.
        ViewGroup keys = dialog.findViewById(column);
        for (int i = 0; i < keys.getChildCount(); i++) {
            View key = keys.getChildAt(i);
            if (key instanceof TextView && label.contentEquals(((TextView) key).getText())) {
                key.performClick();
                return;
            }
        }
        throw new AssertionError("no key " + label);
    }
}
