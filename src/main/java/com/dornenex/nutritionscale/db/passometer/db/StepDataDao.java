/*
 * Keeps one step count per date in the table "step" (columns curDate and totalSteps). Each method
 * opens the database, does one insert, lookup or update, and closes it again, reassigning the
 * shared database field on every call. insertStep adds a date; updateStep changes only rows whose
 * curDate already exists.
 */
package com.dornenex.nutritionscale.db.passometer.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dornenex.nutritionscale.db.passometer.bean.StepEntity;

public class StepDataDao {
    public DBOpenHelper dbHelper;
    public SQLiteDatabase database;
    public StepDataDao(Context context) {
        dbHelper = new DBOpenHelper(context);
    }
    //插入方法
    public void insertStep(StepEntity step){
        database = dbHelper.getReadableDatabase();
        ContentValues values = new ContentValues();
        values.put("curDate",step.getCurDate());
        values.put("totalSteps",step.getSteps());
        database.insert("step",null,values);
        database.close();
    }
    //查询当前日期的步数
    public StepEntity queryByDate(String curdate){
        database = dbHelper.getReadableDatabase();
        StepEntity step = null;
        // Reads every row and compares dates in Java; the first matching row wins, and null is
        // returned when none matches.
        Cursor cursor = database.query("step",null,null,null,null,null,null);
        while (cursor.moveToNext()){
            String date = cursor.getString(cursor.getColumnIndexOrThrow("curDate"));
            // A null curdate throws here as soon as any row exists.
            if(curdate.equals(date)){
                String steps = cursor.getString(cursor.getColumnIndexOrThrow("totalSteps"));
                step = new StepEntity(date,steps);
                break;
            }
        }
        database.close();
        cursor.close();
        return step;
    }
    //步数更新
    public void updateStep(StepEntity step){
        try {
            database = dbHelper.getReadableDatabase();
            ContentValues values = new ContentValues();
            values.put("curDate",step.getCurDate());
            values.put("totalSteps",step.getSteps());
            // The date string must match exactly, and every row with that date is rewritten.
            String whereClause = "curDate=?";
            String[] whereArgs = {step.getCurDate()};
            database.update("step",values,whereClause,whereArgs);
            database.close();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
