/*
 * Binds a scale to a new account directly on the test server, opens the bind screen and checks
 * that its list shows the scale's name and address and that the phone's device store kept it with
 * device type 2. It then unbinds the scale on the server behind the screen, so the screen's own
 * unbind, confirmed in its dialog, must end in the failure toast. Last, the "other device" entry
 * must start the search screen. ScaleSteps resets the scale layer and makes the user, and
 * AccountSteps talks to the server.
 */
package com.dornenex.nutritionscale.business.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.TestServer;
import com.dornenex.nutritionscale.business.AccountSteps;
import com.dornenex.nutritionscale.business.device.binddevice.DeviceBindActivity;
import com.dornenex.nutritionscale.business.device.binddevice.SearchDeviceNewActivity;
import com.dornenex.nutritionscale.entity.dbmodule.Device;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.DeviceDao;
import unnamed.UserPrefs;

/** The scales bound to the account are listed from the server and kept on the phone; "add" searches. */
@RunWith(RobolectricTestRunner.class)
public class BoundScalesTest {

    @BeforeClass
    public static void startServer() {
        // Called only for its effect, once before the tests, since the posts and screens below use
        // the test server.
        TestServer.url();
    }

    @Test
    public void theAccountsScalesAreListed() throws Exception {
        UserPrefs prefs = ScaleSteps.newUser();
        // Runs before the screen is built, so the screen gets the reset singletons and a scale
        // manager initialised with this application.
        ScaleSteps.freshScale();
        AccountSteps.post("api/device/bind", "phoneNum", prefs.getPhoneNumber(), "name", "体脂秤", "scaleType", "cf",
                "address", "C8:47:8C:00:06:01", "timeStamp", String.valueOf(System.currentTimeMillis()));

        DeviceBindActivity screen = Robolectric.buildActivity(DeviceBindActivity.class).setup().get();
        // The list is loaded asynchronously; runUntil idles the main looper in 100 ms steps for up
        // to 20 s, and a count of exactly 1 shows only the bound scale came back.
        ScaleSteps.runUntil("the list", () -> screen.deviceListView.getAdapter() != null
                && screen.deviceListView.getAdapter().getCount() == 1);
        // A null convert view makes the adapter build a new row, which is kept for the unbind
        // click further down.
        View row = screen.deviceListView.getAdapter().getView(0, null, screen.deviceListView);
        assertEquals("体脂秤", ((TextView) row.findViewById(R.id.tv_device_name)).getText().toString());
        assertEquals("C8:47:8C:00:06:01", ((TextView) row.findViewById(R.id.tv_mac)).getText().toString());
        // Looked up by the bound MAC address; a hit shows the screen stored the server's list
        // locally.
        Device stored = DeviceDao.getInstance(RuntimeEnvironment.getApplication()).getDeviceByAddress("C8:47:8C:00:06:01");
        assertNotNull("kept on the phone", stored);
        assertEquals(2, stored.getDeviceType());

        // Unbound meanwhile elsewhere, the scale's unbind is refused here, and the user is told.
        AccountSteps.post("api/device/unbind", "phoneNum", prefs.getPhoneNumber(), "address", "C8:47:8C:00:06:01");
        row.findViewById(R.id.tv_un_bind).performClick();
        AccountSteps.tapInDialog(screen.getString(R.string.yes));
        AccountSteps.waitForToast("解绑失败");

        AccountSteps.tap(screen, R.id.tv_other_device);
        // Robolectric records started intents instead of launching them, so the next one is the
        // screen the tap opened.
        Intent search = shadowOf(screen).getNextStartedActivity();
        assertEquals(SearchDeviceNewActivity.class.getName(), search.getComponent().getClassName());
    }
}
