package com.dornenex.nutritionscale.db.service;

import android.content.Context;

import com.dornenex.nutritionscale.db.DBOpenHelper;

/**
 * The constructor creates a DBOpenHelper and discards it; no reference is kept.
 */
public class EnergyConsumptionService {
    public EnergyConsumptionService(Context context)
    {
        new DBOpenHelper(context);
    }
}
