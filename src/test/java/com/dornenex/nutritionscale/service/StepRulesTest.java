package com.dornenex.nutritionscale.service;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.CalorieCalculator;
import unnamed.StepLengthCalculator;
import unnamed.StepLengthConfig;

/** The rules of the step counter's kcal: the kcal of a walk, and the walking factor by weight or sex. */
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
    }
}
