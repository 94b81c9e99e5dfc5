/*
 * Thin pass-through layer for sport records: each method hands its arguments unchanged to the
 * SportService method of the same name and returns that method's result.
 */
package com.dornenex.nutritionscale.db;

import android.content.Context;

import com.dornenex.nutritionscale.db.service.SportService;
import com.dornenex.nutritionscale.entity.Sport;

import java.util.List;

/**
 * 运动
 */
public class SportDao {
    private static final String TAG = "SportDao";

    public static List<Sport> findSportRecord(SportService service, String dateTime, int startSystem, int endSystem, Context mContext) {
        return service.findSportRecord(dateTime, startSystem, endSystem, mContext);
    }

    public static List<Sport> findSportRecordByName(SportService service, String name, Context mContext) {
        return service.findSportRecordByName(name, mContext);
    }

    /**
     * Unlike the two static finders this is an instance method, so callers need a SportDao object
     * even though no field is read.
     */
    public void updateSport(SportService service, String dateTimeSystem, String dateTime, Context mContext) {
        service.updateSport(dateTimeSystem, dateTime, mContext);
    }

}
