/*
 * Static pass-through that hands element id, age, sex key and context unchanged to
 * IntakeService.findIntakeById and returns its result, holding no state.
 */
package com.dornenex.nutritionscale.db;

import android.content.Context;

import com.dornenex.nutritionscale.db.service.IntakeService;
import com.dornenex.nutritionscale.entity.Intake;

public class IntakeDao {

    public static Intake findSportRecord(IntakeService intakeService, int eleId, int age, int sexKey, Context context) {
        return intakeService.findIntakeById(eleId, age, sexKey, context);
    }
}
