/*
 * Runs the data layer against a real local database under Robolectric. setUp drops the singletons
 * of UserPrefs, DeviceDao and CacheManager, so each test builds them anew on the current
 * Application. It also stores a phone number that later reappears in upload parameters, then
 * prepares DbUtilsFactory and opens the database; closeDatabase closes it after each test. record
 * builds a body record whose uid also sets its date and infoId. Tests then cover FatDataRepository
 * queries, DeviceDao's duplicate handling and online flag, CacheManager expiry, and records built
 * by BodyDataParser and turned into parameters by FatDataMapper.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dornenex.nutritionscale.BaseApplication;
import com.dornenex.nutritionscale.entity.dbmodule.Device;
import com.dornenex.nutritionscale.entity.dbmodule.HistoricalResult;
import com.dornenex.nutritionscale.entity.dbmodule.UserModel;
import com.dornenex.nutritionscale.entity.dbmodule.WeightCompare;
import com.norveto.ppscale.vo.PPDeviceModel;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Rules of the local data the home, history, device and diet screens rest on: the body records
 * and users in the xUtils database, the device table, the JSON cache and new records built from a
 * weight.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocalDataRulesTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The instance is cleared before getInstance, so the phone number goes into a prefs object
        // bound to this test's Application.
        UserPrefs.instance = null;
        UserPrefs.getInstance(app).setPhoneNumber("13900000000");
        DeviceDao.instance = null;
        CacheManager.instance = null;
        // DbUtilsFactory is set up before initDatabase, which opens the database through it.
        DbUtilsFactory.Setup.init(app);
        new BaseApplication().initDatabase();
    }

    @After
    public void closeDatabase() throws Exception {
        // This closes the database through the same config that initDatabase used, so the next
        // test's setUp starts again.
        DbUtilsFactory.getDb(BaseApplication.getDatabaseConfig()).close();
    }

    private static HistoricalResult.ObjBean.ListBean record(long uid, long account, String time, double kg, double bmi, int isOnline) {
        HistoricalResult.ObjBean.ListBean r = new HistoricalResult.ObjBean.ListBean();
        r.setUid(uid);
        r.setAccountUid(account);
        r.setCreateTime(time);
        // The date is only well formed for single-digit uids, which is every uid used here.
        r.setCreateDate("2024-05-0" + uid);
        r.setWeightKg(kg);
        r.setBmi(bmi);
        r.setIsOnline(isOnline);
        r.setInfoId("info-" + uid);
        return r;
    }

    @Test
    public void bodyRecordsAndUsers() {
        // Account 7 gets three records at times 1000, 2000 and 3000, and account 8 gets one. Only
        // uids 3 and 4 have isOnline set to 1.
        FatDataRepository.saveFatData(record(1, 7, "1000", 71.0, 22.2, 0));
        FatDataRepository.saveFatData(record(2, 7, "2000", 70.5, 22.0, 0));
        FatDataRepository.saveFatData(record(3, 7, "3000", 70.0, 21.8, 1));
        FatDataRepository.saveFatData(record(4, 8, "2500", 60.0, 20.0, 1));
        assertEquals(3, FatDataRepository.countFatData("7"));

        // Newest minus second newest for the weight and the BMI alike.
        WeightCompare compare = FatDataRepository.getWeightCompare("7");
        // The values are 70.0 − 70.5 = −0.5 for weight and 21.8 − 22.0 = −0.2 for BMI. The date is
        // that of the second newest record.
        assertEquals(-0.5, compare.getValue(), 1e-9);
        assertEquals(-0.2, compare.getBmi(), 1e-9);
        assertEquals("2000", compare.getDate());
        // With a single record the compare value is that record's weight of 60.0.
        assertEquals(60.0, FatDataRepository.getWeightCompare("8").getValue(), 1e-9);

        // The page argument counts skipped rows, newest first.
        List<HistoricalResult.ObjBean.ListBean> page = FatDataRepository.getFatDataPage("7", 1, 1);
        assertEquals(1, page.size());
        // Newest first, the order is 3000, 2000, 1000; skipping one and taking one leaves 2000.
        assertEquals("2000", page.get(0).getCreateTime());
        assertEquals("3000", FatDataRepository.getLatestData("7").getCreateTime());

        // Records waiting for upload are found across accounts.
        List<HistoricalResult.ObjBean.ListBean> waiting = FatDataRepository.getOnlineFatDataList();
        // The two records with isOnline 1 are found though they belong to accounts 7 and 8; info-2
        // has 0 and is left out.
        assertTrue(waiting.stream().anyMatch(b -> "info-3".equals(b.getInfoId())));
        assertTrue(waiting.stream().anyMatch(b -> "info-4".equals(b.getInfoId())));
        assertTrue(waiting.stream().noneMatch(b -> "info-2".equals(b.getInfoId())));

        // Deleting info-3 leaves 2000 as the newest time of account 7.
        FatDataRepository.deleteFatDataByInfoId("info-3", "7");
        assertEquals("2000", FatDataRepository.getLatestData("7").getCreateTime());
        // At least 4, since uids up to 4 were saved.
        assertTrue(FatDataRepository.getLastUid() >= 4);

        UserModel user = new UserModel();
        user.setId(42);
        user.setUid(42);
        user.setUserName("Ann");
        user.setGroup("a");
        FatDataRepository.saveUser(user);
        // Lookups take the uid as a string, "42" for the numeric 42 set above.
        assertEquals("Ann", FatDataRepository.getUserByUid("42").getUserName());
        FatDataRepository.deleteUserByUid("42");
        assertNull(FatDataRepository.getUserByUid("42"));
    }

    /** The heart-rate window of one account: no crash before the first record, no record of another account. */
    @Test
    public void heartRateWindowOfOneAccount() throws Exception {
        // Dropping the table first means the query meets no table; it must answer null rather than
        // throw.
        DbUtilsFactory.getDb(BaseApplication.getDatabaseConfig()).dropTable(HistoricalResult.ObjBean.ListBean.class);
        assertNull(FatDataRepository.getFatDataInTimeRange("7", 0, 5000));
        HistoricalResult.ObjBean.ListBean own = record(1, 7, "2000", 70.0, 21.8, 0);
        own.setHeartRate(70);
        HistoricalResult.ObjBean.ListBean other = record(2, 8, "2000", 60.0, 20.0, 0);
        other.setHeartRate(80);
        FatDataRepository.saveFatData(own);
        FatDataRepository.saveFatData(other);
        // Both records fall in the window 0 to 5000, so only the account filter can leave one.
        List<HistoricalResult.ObjBean.ListBean> window = FatDataRepository.getFatDataInTimeRange("7", 0, 5000);
        assertEquals(1, window.size());
        assertEquals("info-1", window.get(0).getInfoId());
    }

    @Test
    public void devicesAndTheirOnlineFlag() {
        DeviceDao dao = DeviceDao.getInstance(app);
        Device scale = new Device();
        scale.setDeviceName("Scale");
        scale.setDeviceAddress("AA:BB:CC:DD:EE:FF");
        scale.setDeviceType(2);
        scale.setFlagOnline(1);
        dao.saveDevice(scale);
        // Same address and same flag: not stored a second time.
        dao.saveDevice(scale);
        assertEquals(1, dao.getDeviceList().size());
        assertEquals(1, dao.getOnlineDevices().size());
        // Unknown addresses read as flag 1.
        assertEquals(1, dao.getOnlineFlag("00:00:00:00:00:00"));

        // After the flag is set to 0 the row stays and can still be found by address, but it drops
        // out of the online list.
        dao.updateOnlineFlag(scale, 0);
        assertEquals(0, dao.getOnlineDevices().size());
        assertEquals(0, dao.getDeviceByAddress("AA:BB:CC:DD:EE:FF").getFlagOnline());
        assertTrue(dao.hasDevice("AA:BB:CC:DD:EE:FF"));
        // Saved again with another flag (bound on the phone after the server listed it): the one
        // row takes the new flag.
        scale.setFlagOnline(1);
        dao.saveDevice(scale);
        assertEquals(1, dao.getDeviceList().size());
        assertEquals(1, dao.getOnlineDevices().size());
        // Deletion goes by address and empties the table.
        dao.deleteDevice("AA:BB:CC:DD:EE:FF");
        assertEquals(0, dao.getDeviceList().size());
    }

    @Test
    public void cachedJsonExpires() throws Exception {
        CacheManager cache = CacheManager.getInstance(app);
        cache.put("FOOD_SPORT_PLAN", "{\"a\":1}");
        // The expiry is 1, and the entry is gone after a wait of 1100 ms, so the unit here behaves
        // as seconds.
        cache.putWithExpiry("FOOD_RECOMMEND_MEAL", "{\"b\":2}", 1);
        assertEquals("{\"a\":1}", cache.getAsString("FOOD_SPORT_PLAN"));
        assertEquals("{\"b\":2}", cache.getString("FOOD_RECOMMEND_MEAL"));
        Thread.sleep(1100);
        assertNull(cache.getString("FOOD_RECOMMEND_MEAL"));
        // An entry put without expiry can be read through get, getAsString and getString alike,
        // and clear removes it.
        assertEquals("{\"a\":1}", cache.get("FOOD_SPORT_PLAN"));
        cache.clear();
        assertNull(cache.getAsString("FOOD_SPORT_PLAN"));
    }

    @Test
    public void recordFromAWeight() {
        UserModel user = new UserModel();
        user.setUid(42);
        user.setBheigth(175);
        user.setAgeYear(30);
        user.setSex("1");
        // A 70 kg weight for a 175 cm user gives a BMI of 70 / 1.75² ≈ 22.86.
        HistoricalResult.ObjBean.ListBean r = BodyDataParser.build(70, 0, user, new PPDeviceModel("", "Manual"));
        assertEquals(42, r.getAccountUid());
        assertEquals(70.0, r.getWeightKg(), 1e-9);
        assertEquals(70 / Math.pow(1.75, 2), r.getBmi(), 1e-9);
        // Standard weight at BMI 21.75, obesity level 2 for a normal BMI, not uploaded yet.
        assertEquals(66.609375, r.getStandardWeight(), 1e-6);
        assertEquals(2, r.getObsLevel());
        assertEquals(1, r.getIsOnline());
        assertEquals(1, r.getSex());
        assertNotNull(r.getInfoId());
        // Without a user no record is built.
        assertNull(BodyDataParser.build(70, 0, null, new PPDeviceModel("", "Manual")));

        FatDataMapper.fillRecord(r, "2024-05-17", "1715900000000", 0, "id-1");
        Map<String, String> params = FatDataMapper.toParams(r);
        assertEquals("42", params.get("uid"));
        // The phone number comes from UserPrefs, as set in setUp, not from the record.
        assertEquals("13900000000", params.get("phoneNum"));
        assertEquals("1715900000000", params.get("timeStamp"));
        assertEquals("id-1", params.get("infoId"));
        // Weights are written with Java's double text, so 70 becomes "70.0".
        assertEquals("70.0", params.get("weightKg"));
        assertEquals(params, FatDataMapper.toMap(r));
    }
}
