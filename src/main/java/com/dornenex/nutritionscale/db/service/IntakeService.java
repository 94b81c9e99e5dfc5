/*
 * Looks up the daily recommended intake for one nutrient, matching on sex and on an age range. The
 * single method opens the database through DatabaseCreateOrUpdateHelper with the caller's Context,
 * builds an Intake from the matching row, and closes the database again.
 */
package com.dornenex.nutritionscale.db.service;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dornenex.nutritionscale.db.DatabaseCreateOrUpdateHelper;
import com.dornenex.nutritionscale.entity.Intake;

/**
 * @ClassName IntakeService
 * @Description 营养元素搜索service
 */

public class IntakeService {
    /**
     * Created once in the constructor; each lookup asks it for a database with the Context passed
     * to that call.
     */
    private DatabaseCreateOrUpdateHelper databaseCreateOrUpdateHelper;
    private SQLiteDatabase dbs;

    public IntakeService() {
        databaseCreateOrUpdateHelper = new DatabaseCreateOrUpdateHelper();
    }

    
    /**
     * 查询每日推荐摄入量信息
     *
     * @param eleId   营养素关联ID
     * @param age     实际年龄
     * @param sex_key 性别
     */
    public Intake findIntakeById(int eleId, int age, int sex_key, Context context) {
        // Stays null when no row matches or the query fails, so callers must handle a null result.
        Intake intake = null;
        try {
            dbs = databaseCreateOrUpdateHelper.getDataBase(context);
            // Both age bounds are inclusive, e.g. age 18 matches a row with start_age 18 and
            // end_age 49.
            StringBuffer firstSql = new StringBuffer("select id,ingre_id,sex,kcal,unit from Intake_advice where sex=? and ingre_id=? and ?>=start_age and ?<=end_age");
            String[] selectionArgs = new String[]{sex_key + "", eleId + "", age + "", age + ""};
            Cursor cursor = dbs.rawQuery(firstSql.toString(), selectionArgs);
            // Each matching row replaces the previous Intake, so when several rows match, the last
            // one read is returned.
            while (cursor.moveToNext()) {
                int id = cursor.getInt(cursor.getColumnIndex("id"));
                int ingre_id = cursor.getInt(cursor.getColumnIndex("ingre_id"));
                int sex = cursor.getInt(cursor.getColumnIndex("sex"));
                String unit = cursor.getString(cursor.getColumnIndex("unit"));
                double kcal = cursor.getDouble(cursor.getColumnIndex("kcal"));
                intake = new Intake(unit, ingre_id, sex, kcal, id);

            }
            cursor.close();
            dbs.close();
            return intake;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception; it returns whatever Intake was built before the
        // failure, often null.
        return intake;
    }
}
