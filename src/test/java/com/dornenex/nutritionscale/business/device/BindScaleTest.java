/*
 * Follows a new account from the main screen's bind question through the scale search to a bound
 * scale. ScaleSteps sets up the scale that the search finds, with weight 68.4 and impedance 520.
 * The search screen shows that reading in its confirm dialog, and confirming stores the device,
 * registers it on the server, keeps the reading as the account's first record and starts the main
 * screen. The checks read the device table, the server's device list and FatDataRepository.
 */
package com.dornenex.nutritionscale.business.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.TestServer;
import com.dornenex.nutritionscale.business.AccountSteps;
import com.dornenex.nutritionscale.business.device.binddevice.SearchDeviceNewActivity;
import com.dornenex.nutritionscale.business.main.MainActivity;
import com.dornenex.nutritionscale.entity.dbmodule.Device;
import com.dornenex.nutritionscale.entity.dbmodule.HistoricalResult;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.DeviceDao;
import unnamed.FatDataRepository;
import unnamed.UserPrefs;

/** The scale found in the scan is confirmed with its first reading and bound, here and on the server. */
@RunWith(RobolectricTestRunner.class)
public class BindScaleTest {

    @BeforeClass
    public static void startServer() {
        TestServer.url();
    }

    @Test
    public void theScaleOnTheFloorIsBoundWithItsFirstReading() throws Exception {
        UserPrefs prefs = ScaleSteps.newUser();
        // The name, address, weight and impedance given here are what the later checks expect:
        // 68.4kg on the confirm screen, the address in the device table and on the server, and
        // 68.4 and 520 in the record.
        ScaleSteps.scale("BodyFat Scale1", "C8:47:8C:00:05:01", 68.4, 520);
        ScaleSteps.freshScale();

        // A new account's main screen asks to bind (beside the update offer), and "yes" opens the search.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // runUntil keeps going until the dialog exists and shows; the null check covers the time
        // before it is made.
        ScaleSteps.runUntil("the bind question", () -> home.confirmBindDialog != null && home.confirmBindDialog.isShowing());
        AccountSteps.tapInDialog(home.confirmBindDialog, "是的");
        // The tap must have started the search screen, whose intent builds the screen below.
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(SearchDeviceNewActivity.class.getName(), open.getComponent().getClassName());

        SearchDeviceNewActivity search = Robolectric.buildActivity(SearchDeviceNewActivity.class, open).setup().get();
        ScaleSteps.runUntil("the confirm question", () -> search.confirmDialog.isShowing());
        assertEquals("68.4kg", ((TextView) search.findViewById(R.id.tv_scan_data)).getText().toString());
        AccountSteps.tapInDialog(search.confirmDialog, "确定");
        // Waits until the search screen finishes itself after the confirmation.
        ScaleSteps.runUntil("the bound scale's screen to close", search::isFinishing);

        Intent main = shadowOf(search).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        Device device = DeviceDao.getInstance(RuntimeEnvironment.getApplication()).getDeviceByAddress("C8:47:8C:00:05:01");
        assertNotNull("the scale is stored", device);
        assertEquals(0, device.getFlagOnline());
        String list = AccountSteps.post("api/device/list", "phoneNum", prefs.getPhoneNumber());
        // The raw reply is the failure message, so a missing address shows what the server
        // returned.
        assertTrue(list, JSON.parseObject(list).getJSONArray("obj").toJSONString().contains("C8:47:8C:00:05:01"));
        // The reading that confirmed the scale is kept and uploaded, with the impedance it measured.
        List<HistoricalResult.ObjBean.ListBean> records = FatDataRepository.getRecentFatDataList(prefs.getUid());
        assertEquals(1, records.size());
        assertEquals(68.4, records.get(0).getWeightKg(), 0.001);
        assertEquals(520, records.get(0).getImpedance());
        assertTrue(records.get(0).getFat() > 0);
        // The kept record must have the impedance 520 that was measured, a fat value above zero
        // and isOnline 0.
        assertEquals(0, records.get(0).getIsOnline());
    }
}
