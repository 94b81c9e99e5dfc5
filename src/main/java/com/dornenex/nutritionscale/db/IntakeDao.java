package com.dornenex.nutritionscale.db;

import android.content.Context;

import com.dornenex.nutritionscale.db.service.IntakeService;
import com.dornenex.nutritionscale.entity.Intake;

public class IntakeDao {

    /**
     * Passes the three ints to findIntakeById in the same order.
     */
    public static Intake findSportRecord(IntakeService intakeService, int i, int i2, int i3, Context context) {
        return intakeService.findIntakeById(i, i2, i3, context);
    }
}
