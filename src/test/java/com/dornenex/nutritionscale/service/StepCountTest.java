/*
 * Covers two step paths: StepService, started by Home, and PassometerService, which uploads
 * readings to the server. Sensors are real shadow sensors added to the SensorManager before a
 * service is created, so a service finds them when it registers its listener; events are then
 * pushed with sendSensorEventToListeners. The first two tests go through sign-in and the server,
 * the last two call the counting code directly on a created service and read its fields.
 */
package com.dornenex.nutritionscale.service;

import static com.dornenex.nutritionscale.business.AccountSteps.newPhone;
import static com.dornenex.nutritionscale.business.AccountSteps.signIn;
import static com.dornenex.nutritionscale.business.AccountSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;

import com.dornenex.nutritionscale.TestServer;
import com.dornenex.nutritionscale.business.AccountSteps;
import com.dornenex.nutritionscale.business.main.MainActivity;
import com.dornenex.nutritionscale.db.passometer.PassometerService;
import com.dornenex.nutritionscale.db.passometer.db.StepDataDao;
import com.dornenex.nutritionscale.entity.StepNumBean;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import unnamed.DateUtil;
import unnamed.JsonResponseCallback;
import unnamed.StepDataManager;
import unnamed.UserPrefs;

/**
 * Home starts the step service, which counts the step counter's readings, keeps the day's
 * total in the local step table, announces it to Home and shows it in its notification; the step
 * counter service uploads a reading, and Home's step reader gets it back from the server. Then the
 * counting rules: the step counter service's kcal, and one step per detector event.
 */
@RunWith(RobolectricTestRunner.class)
public class StepCountTest {

    /**
     * Each test reads the same Robolectric application for sensors, started services, broadcasts
     * and notifications.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() {
        TestServer.url();
    }

    @Before
    public void freshSession() {
        AccountSteps.freshSession();
    }

    @Test
    public void stepsAreCountedStoredAndShown() throws Exception {
        signIn(newPhone());
        // The feature and the sensor must be set before MainActivity is built, since Home decides
        // whether to start the service at that point.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_SENSOR_STEP_COUNTER, true);
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        shadowOf(sensors).addSensor(counter);
        // Home starts the step service on a phone with a step counter
        Robolectric.buildActivity(MainActivity.class).setup();
        Intent started = null;
        // Drains every service Home started and keeps the last StepService intent; the other
        // services are skipped.
        for (Intent intent = shadowOf(app).getNextStartedService(); intent != null; intent = shadowOf(app).getNextStartedService()) {
            if (StepService.class.getName().equals(intent.getComponent().getClassName())) {
                started = intent;
            }
        }
        assertNotNull("Home started the step service", started);
        // Runs the service with the intent Home used, with flags 0 and start id 1.
        Robolectric.buildService(StepService.class, started).create().startCommand(0, 1);

        // the counter reports its running total; the first reading is where the day starts
        for (float total : new float[]{1000, 1010, 1025}) {
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(counter).setValues(new float[]{total}).setTimestamp(0).build());
        }
        // the service saves and announces the count on its next tick
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        // The day's count is the last total minus the first: 1025 - 1000 gives 25, stored as text
        // under today's key.
        assertEquals("25", new StepDataDao(app).queryByDate(DateUtil.getTodayKey()).getSteps());
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        Intent last = null;
        // Keeps the last broadcast with the step action, which carries the newest count.
        for (Intent intent : sent) {
            if ("com.dornenex.nutritionscale.db.passometer".equals(intent.getAction())) {
                last = intent;
            }
        }
        // The default -1 makes the check fail if the extra is absent.
        assertEquals(25, last.getIntExtra("STEP_COUNT", -1));
        // The test looks the notification up by id 6025 and reads its text, which must begin with
        // the day's count of 25.
        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(6025);
        assertTrue(shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString().startsWith("今日步数25步"));
    }

    @Test
    public void aReadingIsUploadedAndHomeReadsItBack() throws Exception {
        signIn(newPhone());
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_SENSOR_STEP_COUNTER, true);
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        shadowOf(sensors).addSensor(counter);
        // Created after the sensor is added, so the service's listener finds the step counter.
        Robolectric.buildService(PassometerService.class).create();

        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(counter).setValues(new float[]{3000}).setTimestamp(0).build());

        // A one-slot array lets the callback hand its response out of the lambda.
        StepNumBean[] home = new StepNumBean[1];
        // Each poll without a usable answer sends a new request and returns false; once an answer
        // with entries has arrived, later polls only compare its first step_num with 3000 and send
        // nothing more.
        waitFor("Home's step count", () -> {
            if (home[0] != null && home[0].getObj() != null && !home[0].getObj().isEmpty()) {
                return home[0].getObj().get(0).getStep_num() == 3000;
            }
            StepDataManager.getInstance(app).requestStepNum(app, new JsonResponseCallback<StepNumBean>(StepNumBean.class) {
                @Override
                public void onResponse(StepNumBean response, int id) {
                    home[0] = response;
                }
            });
            return false;
        });
    }

    @Test
    public void theStepCounterServiceTurnsWalkingTimeIntoKcal() {
        // 3500 steps of 0.7 m (height 170) are 42 minutes at 3.5 km/h, at 3.16 kcal a minute
        UserPrefs.getInstance(app).setHeight(170);
        PassometerService service = Robolectric.buildService(PassometerService.class).create().get();
        service.stepLength = 3.16f;
        // 42 × 3.16 is 132.72; 132 is expected, so the fraction is dropped.
        assertEquals(132, service.calculateCalories(3500));
        // a height of 100 cm or less counts as 101 cm
        UserPrefs.getInstance(app).setHeight(90);
        // The same 3500 steps give only 1 kcal once the height counts as 101 cm.
        assertEquals(1, service.calculateCalories(3500));
    }

    @Test
    public void theStepDetectorCountsOneStepPerEvent() {
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor detector = ShadowSensor.newInstance(Sensor.TYPE_STEP_DETECTOR);
        shadowOf(sensors).addSensor(detector);
        // This service runs with no step counter added, only the detector.
        StepService service = Robolectric.buildService(StepService.class).create().startCommand(0, 1).get();
        // Four events whose values sum to 3: the event with value 0 adds no step, so 3 is expected
        // below.
        for (float value : new float[]{1, 1, 0, 1}) {
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(detector).setValues(new float[]{value}).setTimestamp(0).build());
        }
        assertEquals(3, service.steps);
    }
}
