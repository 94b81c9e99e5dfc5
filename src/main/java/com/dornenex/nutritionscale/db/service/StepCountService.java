/*
 * Reads step-count coefficients from the step_count table, where each row covers an inclusive
 * weight range for one sex. findStepCount returns the whole matching row as a StepCountBean, and
 * findStepCountCoefficient returns only its calculating_unit, falling back to a fixed default.
 * Both open the database through DatabaseCreateOrUpdateHelper with the caller's Context and close
 * it before returning.
 */
package com.dornenex.nutritionscale.db.service;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dornenex.nutritionscale.db.DatabaseCreateOrUpdateHelper;
import com.dornenex.nutritionscale.entity.StepCountBean;

public class StepCountService {
    private DatabaseCreateOrUpdateHelper helper;
    private SQLiteDatabase dbs;

    public StepCountService(){
        helper = new DatabaseCreateOrUpdateHelper();
    }

    /**
     * Returns the step_count row whose range contains the weight for this sex, or null when none
     * matches or the query fails.
     */
    public StepCountBean findStepCount(float weight, int sex, Context context) {
        StepCountBean stepCountBean = null;
        try {
            dbs = helper.getDataBase(context);
            // The weight is bound as text, e.g. 60.5f becomes "60.5", and both ends of the range
            // are inclusive, so a weight equal to end_weight still matches.
            StringBuffer firstSql = new StringBuffer("select ssc_id,sse_id,begin_weight,end_weight,calculating_unit,sex from step_count where begin_weight <=? and end_weight >=? and sex=?");
            String[] selectionArgs = new String[]{""+weight,""+weight,""+sex};
            Cursor cursor = dbs.rawQuery(firstSql.toString(), selectionArgs);
            // Each row overwrites the bean, so when ranges overlap the last row read is returned.
            while (cursor.moveToNext()) {
                int ssc_id = cursor.getInt(cursor.getColumnIndex("ssc_id"));
                int sse_id = cursor.getInt(cursor.getColumnIndex("sse_id"));
                float begin_weight = cursor.getFloat(cursor.getColumnIndex("begin_weight"));
                float end_weight = cursor.getFloat(cursor.getColumnIndex("end_weight"));
                float calculating_unit = cursor.getFloat(cursor.getColumnIndex("calculating_unit"));
                int sex1 = cursor.getInt(cursor.getColumnIndex("sex"));

                stepCountBean = new StepCountBean(ssc_id,sse_id,begin_weight,end_weight,calculating_unit,sex1);
            }
            cursor.close();
            dbs.close();
        }catch (Exception e){
            e.printStackTrace();
        }

        return stepCountBean;
    }

    /**
     * Returns the coefficient for the weight and sex, or 3.16 when no row matches or the query
     * fails.
     */
    public float findStepCountCoefficient(float weight, int sex, Context context) {
        float calculating_unit = 3.16f;//默认值3.16
        try {
            dbs = helper.getDataBase(context);
            StringBuffer firstSql = new StringBuffer("select calculating_unit from step_count where  sex =? and ?>=begin_weight and ?<=end_weight;");
            String[] selectionArgs = new String[]{""+sex,""+weight,""+weight};
            Cursor cursor = dbs.rawQuery(firstSql.toString(), selectionArgs);
            // When several rows match, the last one read sets the returned coefficient.
            while (cursor.moveToNext()) {
                calculating_unit = cursor.getFloat(cursor.getColumnIndex("calculating_unit"));
            }
            cursor.close();
            dbs.close();
        }catch (Exception e){
            e.printStackTrace();
        }

        return calculating_unit;
    }
}
