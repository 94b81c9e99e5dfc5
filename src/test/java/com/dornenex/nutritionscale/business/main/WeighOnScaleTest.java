/*
 * Drives the main screen through a weighing with a scripted scale, then checks Home and the local
 * fat-data store. Both tests set up the same way before MainActivity is built: a new user from
 * ScaleSteps, the scale's name, address, weight and impedance, a Device row saved locally, and the
 * same address bound on the server through api/device/bind. This order matters because the weigh
 * button is tapped right after setup. The first test also seeds a food entry and a report notice
 * so Home has intake and notice text to show. The second test takes the network away before
 * tapping.
 */
package com.dornenex.nutritionscale.business.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.TestServer;
import com.dornenex.nutritionscale.business.AccountSteps;
import com.dornenex.nutritionscale.business.device.ScaleSteps;
import com.dornenex.nutritionscale.business.diet.FoodDiaryTest;
import com.dornenex.nutritionscale.business.home.HomeFragment;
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
import unnamed.TimeUtils;
import unnamed.UserPrefs;

/** Stepping on the bound scale from the weigh button puts weight, body fat and BMI on Home. */
@RunWith(RobolectricTestRunner.class)
public class WeighOnScaleTest {

    @BeforeClass
    public static void startServer() {
        // Called once for the class and its result is dropped; the tests then reach the server
        // through TestServer and AccountSteps.
        TestServer.url();
    }

    @Test
    public void theLockedReadingShowsOnHome() throws Exception {
        UserPrefs prefs = ScaleSteps.newUser();
        // The 72.3 and 480 given here come back later as Home's weight text and as the stored
        // record's impedance.
        ScaleSteps.scale("BodyFat Scale1", "C8:47:8C:00:07:01", 72.3, 480);
        ScaleSteps.freshScale();
        Device bound = new Device();
        bound.setDeviceName("体脂秤");
        bound.setDeviceAddress("C8:47:8C:00:07:01");
        bound.setDeviceType(2);
        DeviceDao.getInstance(RuntimeEnvironment.getApplication()).saveDevice(bound);
        // A day with intake: Home's intake chart shows it.
        FoodDiaryTest.addFood(prefs, TimeUtils.getCurrentDate(), 1, "rice_cooked", 200);
        AccountSteps.post("api/device/bind", "phoneNum", prefs.getPhoneNumber(), "name", "体脂秤", "scaleType", "cf",
                "address", "C8:47:8C:00:07:01", "timeStamp", String.valueOf(System.currentTimeMillis()));
        // An unread notice for Home's notice bar: the receipt of a report.
        String postId = JSON.parseObject(AccountSteps.post("api/community/publish", "userInfoId", prefs.getUid(),
                "content", "notice")).getJSONObject("obj").getString("hitCardId");
        AccountSteps.post("api/community/report", "loginUserInfoId", prefs.getUid(), "resourceId", postId);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Home must be the selected tab before the weigh button is tapped.
        assertTrue("the Home tab is marked", main.radio_home.isChecked());
        main.iv_add.performClick();
        HomeFragment home = main.homeFragment;
        // runUntil is given a label and a condition, because both the notice and the reading
        // arrive only after the click.
        ScaleSteps.runUntil("the notice on Home", () -> "你的举报已收到，我们会尽快处理。".equals(home.tv_configText.getText().toString()));
        ScaleSteps.runUntil("the reading on Home", () -> "72.3".equals(home.tvWeightTitle.getText().toString()));

        // Exactly one record is expected: the user is new, so this weighing is its only fat data.
        List<HistoricalResult.ObjBean.ListBean> records = FatDataRepository.getRecentFatDataList(prefs.getUid());
        assertEquals(1, records.size());
        HistoricalResult.ObjBean.ListBean record = records.get(0);
        assertEquals(480, record.getImpedance());
        assertTrue("body fat worked out", record.getFat() > 0);
        // Locale.UK fixes the decimal point as '.', so the expected text matches Home whatever the
        // default locale is; a fat of 21.47 gives "21.5%".
        assertEquals(String.format(java.util.Locale.UK, "%.1f", record.getFat()) + "%", home.tvBodyGrade.getText().toString());
        // 72.3 kg at 170 cm
        assertEquals("25.0", home.tvBMIGrade.getText().toString());
        // the day's 232 kcal in Home's intake chart, its columns laid out with a height
        View chart = home.hotColumnDiagramView;
        // Both parts must hold in the same check: the list has been measured, and the intake text
        // contains 232.
        ScaleSteps.runUntil("the day's intake on Home", () -> chart.findViewById(R.id.hotRecyclerView).getHeight() > 0
                && ((TextView) chart.findViewById(R.id.hotInValueText)).getText().toString().contains("232"));
        // isOnline becomes 0 once the record is uploaded; the offline test below sees 1 while the
        // record waits.
        ScaleSteps.runUntil("the upload", () -> FatDataRepository.getRecentFatDataList(prefs.getUid()).get(0).getIsOnline() == 0);
    }

    @Test
    public void aReadingTakenOfflineIsKeptForTheNextSync() throws Exception {
        UserPrefs prefs = ScaleSteps.newUser();
        ScaleSteps.scale("BodyFat Scale1", "C8:47:8C:00:07:02", 68.4, 500);
        ScaleSteps.freshScale();
        Device bound = new Device();
        bound.setDeviceName("体脂秤");
        bound.setDeviceAddress("C8:47:8C:00:07:02");
        bound.setDeviceType(2);
        DeviceDao.getInstance(RuntimeEnvironment.getApplication()).saveDevice(bound);
        AccountSteps.post("api/device/bind", "phoneNum", prefs.getPhoneNumber(), "name", "体脂秤", "scaleType", "cf",
                "address", "C8:47:8C:00:07:02", "timeStamp", String.valueOf(System.currentTimeMillis()));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With no active network info the app sees no connection, so the reading has to be stored
        // without an upload.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        main.iv_add.performClick();
        HomeFragment home = main.homeFragment;
        ScaleSteps.runUntil("the reading on Home", () -> "68.4".equals(home.tvWeightTitle.getText().toString()));

        // countFatData counts the user's stored rows, and the new user has only this one.
        assertEquals("the reading is stored", 1, FatDataRepository.countFatData(prefs.getUid()));
        // 1 is the isOnline value of a record not yet uploaded, the opposite of the 0 the first
        // test waits for.
        assertEquals("and waits for the next sync", 1, FatDataRepository.getLatestData(prefs.getUid()).getIsOnline());
    }
}
