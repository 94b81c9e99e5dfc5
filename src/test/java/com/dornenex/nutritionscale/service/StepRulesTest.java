package com.dornenex.nutritionscale.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.dornenex.nutritionscale.db.passometer.PassometerService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import unnamed.CalorieCalculator;
import unnamed.StepLengthCalculator;
import unnamed.StepLengthConfig;
import unnamed.UserPrefs;

/** The rules step counting rests on: the kcal of a walk, the walking factor, what counts as a step. */
@RunWith(RobolectricTestRunner.class)
public class StepRulesTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theKcalOfAWalkFollowHeightAndWeight() {
        // 10000 steps of 0.415 x 170 cm are 7.055 km; 60 kg x 7.055 km x 1.036
        assertEquals(438.5, CalorieCalculator.calculateCalories(10000, 170, 30, 60, app), 0.001);
        // unknown height and weight count as 165 cm and 60 kg
        assertEquals(425.6, CalorieCalculator.calculateCalories(10000, 0, 30, 0, app), 0.001);
        assertEquals(0.0, CalorieCalculator.calculateCalories(0, 170, 30, 60, app), 0.001);
    }

    @Test
    public void theWalkingFactorFollowsWeightOrSex() {
        StepLengthConfig config = new StepLengthConfig();
        assertEquals(3.15f, StepLengthCalculator.calculate(config, 60f, 0, app), 0.001f);
        // unknown weight: 65 kg for a man, 55 kg for a woman
        assertEquals(3.4125f, StepLengthCalculator.calculate(config, 0f, 1, app), 0.001f);
        assertEquals(2.8875f, StepLengthCalculator.calculate(config, 0f, 0, app), 0.001f);

        // the step counter service turns walking time into kcal with it: 3500 steps of 0.7 m are 42
        // minutes at 3.5 km/h
        UserPrefs.instance = null;
        UserPrefs.getInstance(app).setHeight(170);
        PassometerService service = Robolectric.buildService(PassometerService.class).create().get();
        service.stepLength = 3.16f;
        assertEquals(132, service.calculateCalories(3500));
        // a height of 100 cm or less counts as 101 cm
        UserPrefs.getInstance(app).setHeight(90);
        assertEquals(1, service.calculateCalories(3500));
    }

    @Test
    public void theStepDetectorCountsOneStepPerEvent() {
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor detector = ShadowSensor.newInstance(Sensor.TYPE_STEP_DETECTOR);
        shadowOf(sensors).addSensor(detector);
        StepService service = Robolectric.buildService(StepService.class).create().startCommand(0, 1).get();
        for (float value : new float[]{1, 1, 0, 1}) {
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(detector).setValues(new float[]{value}).setTimestamp(0).build());
        }
        assertEquals(3, service.steps);
    }
}
