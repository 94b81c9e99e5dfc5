/*
 * Two static pass-throughs to a given StepCountService: one returns the step-count coefficient as
 * a float and the other a StepCountBean, both looked up from weight, sex and context, with no
 * state of their own.
 */
package com.dornenex.nutritionscale.db;

import android.content.Context;

import com.dornenex.nutritionscale.db.service.StepCountService;
import com.dornenex.nutritionscale.entity.StepCountBean;

public class StepCountDao {

    public static float findStepCountCoefficient(StepCountService stepCountService, float weight, int sex, Context context) {
        return stepCountService.findStepCountCoefficient(weight, sex, context);
    }

    public static StepCountBean findStepCount(StepCountService stepCountService, float weight, int sex, Context context) {
        return stepCountService.findStepCount(weight, sex, context);
    }
}
