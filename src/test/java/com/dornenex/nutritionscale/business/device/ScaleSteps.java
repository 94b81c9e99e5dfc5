package com.dornenex.nutritionscale.business.device;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;

import com.dornenex.nutritionscale.BaseApplication;
import com.dornenex.nutritionscale.business.diet.DietSteps;
import com.dornenex.nutritionscale.business.home.HomeFragment;
import com.dornenex.nutritionscale.entity.dbmodule.UserModel;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import unnamed.BluetoothState;
import unnamed.BodyScaleManager;
import unnamed.ConnectionFactory;
import unnamed.DeviceDao;
import unnamed.DeviceModelParser;
import unnamed.FatDataRepository;
import unnamed.LocationUtils;
import unnamed.ScaleDataHandler;
import unnamed.ScaleSearchManager;
import unnamed.TorreProtocolManager;
import unnamed.UserPrefs;

/** The scale on the bathroom floor (the stand-in's setting) and a user who steps on it. */
public final class ScaleSteps {

    private ScaleSteps() {
    }

    /** What the scale advertises and measures: its name and address, the weight and the impedance. */
    public static void scale(String name, String address, double kg, int ohm) {
        System.setProperty("scale.name", name);
        System.setProperty("scale.address", address);
        System.setProperty("scale.weight", String.valueOf(kg));
        System.setProperty("scale.impedance", String.valueOf(ohm));
    }

    /**
     * This test's application gets its own scale layer (the SDK keeps process-wide singletons), its
     * own device store, the scan permissions and location switched on; no upload of an earlier test
     * holds Home's upload latch.
     */
    public static void freshScale() {
        Application app = RuntimeEnvironment.getApplication();
        ScaleSearchManager.instance = null;
        ConnectionFactory.manager = null;
        ScaleDataHandler.instance = null;
        TorreProtocolManager.instance = null;
        BluetoothState.instance = null;
        DeviceModelParser.modelCache.clear();
        DeviceDao.instance = null;
        BodyScaleManager.instance = null;
        BodyScaleManager.getInstance().init(app);
        HomeFragment.flagUploading = false;
        shadowOf(app).grantPermissions(LocationUtils.INSTANCE.getPermissions().toArray(new String[0]));
        LocationManager location = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(location).setLocationEnabled(true);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /** A new signed-in account whose profile (170 cm, 30 years, male) is stored as the scale user. */
    public static UserPrefs newUser() throws Exception {
        UserPrefs prefs = DietSteps.newUser();
        UserModel user = new UserModel();
        user.setUid(Long.parseLong(prefs.getUid()));
        user.setUserName("Tester");
        user.setBheigth(170);
        user.setAgeYear(30);
        user.setSex("1");
        FatDataRepository.saveUser(user);
        BaseApplication.currentUser = user;
        return prefs;
    }

    /**
     * Lets time pass on the main thread (the scale's packets are timed there) until the condition
     * holds; the scan and the packets are also handled on worker threads, and the backend answers
     * on its own.
     */
    public static void runUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out waiting for " + what);
    }
}
