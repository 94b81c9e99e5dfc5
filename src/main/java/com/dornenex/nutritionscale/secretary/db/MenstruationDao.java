package com.dornenex.nutritionscale.secretary.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dornenex.nutritionscale.secretary.MenstruationCycle;
import com.dornenex.nutritionscale.secretary.MenstruationModel;
import com.dornenex.nutritionscale.secretary.util.DateChange;

import java.util.ArrayList;
import java.util.List;

/**
 * Stored periods (table mt_model, one row per period, keyed by its begin day) and the cycle
 * settings (table mt_cycle, one row) of the period calendar. Times are day timestamps in ms.
 */
public class MenstruationDao {
    private static final long DAY = 86400000L;
    private final DbHelper helper;

    public MenstruationDao(Context context) {
        helper = new DbHelper(context.getApplicationContext());
    }

    public void setMTCycle(MenstruationCycle mc) {
        SQLiteDatabase db = helper.getWritableDatabase();
        db.delete("mt_cycle", null, null);
        ContentValues cv = new ContentValues();
        cv.put("number", mc.getNumber());
        cv.put("cycle", mc.getCycle());
        db.insert("mt_cycle", null, cv);
    }

    public MenstruationCycle getMTCycle() {
        MenstruationCycle mc = new MenstruationCycle();
        Cursor c = helper.getReadableDatabase().rawQuery("select number, cycle from mt_cycle limit 1", null);
        if (c.moveToFirst()) {
            mc.setNumber(c.getInt(0));
            mc.setCycle(c.getInt(1));
        }
        c.close();
        return mc;
    }

    /**
     * The records whose month (date) lies in [nowDate, nextDate), by begin time; (0, 0) gives all.
     */
    public List<MenstruationModel> getMTModelList(long nowDate, long nextDate) {
        Cursor c;
        if (nowDate == 0 && nextDate == 0) {
            c = helper.getReadableDatabase().rawQuery("select date, begin_time, end_time, cycle, duration_day from mt_model order by begin_time", null);
        } else {
            c = helper.getReadableDatabase().rawQuery("select date, begin_time, end_time, cycle, duration_day from mt_model where date >= ? and date < ? order by begin_time",
                    new String[]{String.valueOf(nowDate), String.valueOf(nextDate)});
        }
        List<MenstruationModel> list = new ArrayList<>();
        while (c.moveToNext()) {
            MenstruationModel m = new MenstruationModel();
            m.setDate(c.getLong(0));
            m.setBeginTime(c.getLong(1));
            m.setEndTime(c.getLong(2));
            m.setCycle(c.getInt(3));
            m.setDurationDay(c.getInt(4));
            m.setCon(true);
            list.add(m);
        }
        c.close();
        return list;
    }

    public void setMTModel(MenstruationModel mtm) {
        ContentValues cv = new ContentValues();
        cv.put("date", mtm.getDate());
        cv.put("begin_time", mtm.getBeginTime());
        cv.put("end_time", mtm.getEndTime());
        cv.put("cycle", mtm.getCycle());
        cv.put("duration_day", mtm.getDurationDay());
        helper.getWritableDatabase().insert("mt_model", null, cv);
    }

    /** Whole days from the end of the last period begun on or before nowTime; Integer.MAX_VALUE if none. */
    public int getEndTimeNumber(long nowTime) {
        long end = queryLong("select end_time from mt_model where begin_time <= ? order by begin_time desc limit 1", nowTime);
        return end == 0 ? Integer.MAX_VALUE : (int) Math.round((nowTime - end) / (double) DAY);
    }

    /** Begin time of the nearest period begun on or after nowTime; 0 if none. */
    public long getStartTimeNumber(long nowTime) {
        return queryLong("select begin_time from mt_model where begin_time >= ? order by begin_time limit 1", nowTime);
    }

    /** End time of the last period ended before nowTime; 0 if none. */
    public long getPreviousEndTime(long nowTime) {
        return queryLong("select end_time from mt_model where end_time < ? order by end_time desc limit 1", nowTime);
    }

    /** Begin time of the next period begun after nowTime; 0 if none. */
    public long getNextStartTime(long nowTime) {
        return queryLong("select begin_time from mt_model where begin_time > ? order by begin_time limit 1", nowTime);
    }

    /** Begin time of the last period begun on or before nowTime; 0 if none. */
    public long getLastStartTime(long nowTime) {
        return queryLong("select begin_time from mt_model where begin_time <= ? order by begin_time desc limit 1", nowTime);
    }

    /** Moves the period begun at startTime to begin at nowTime (and into nowTime's month). */
    public void updateMTStartTime(long nowTime, long startTime) {
        long month = DateChange.dateTimeStamp(DateChange.timeStamp2Date("" + nowTime, "yyyy-MM") + "-1", "yyyy-MM-dd");
        helper.getWritableDatabase().execSQL("update mt_model set begin_time = ?, date = ?, duration_day = (end_time - ?) / ? + 1 where begin_time = ?",
                new Object[]{nowTime, month, nowTime, DAY, startTime});
    }

    /** Ends the last period begun on or before nowTime on that day. */
    public void updateMTEndTime(long nowTime) {
        long begin = getLastStartTime(nowTime);
        helper.getWritableDatabase().execSQL("update mt_model set end_time = ?, duration_day = (? - begin_time) / ? + 1 where begin_time = ?",
                new Object[]{nowTime, nowTime, DAY, begin});
    }

    /** Deletes the period that begins at nowTime. */
    public void deleteMTM(long nowTime) {
        helper.getWritableDatabase().delete("mt_model", "begin_time = ?", new String[]{String.valueOf(nowTime)});
    }

    private long queryLong(String sql, long arg) {
        Cursor c = helper.getReadableDatabase().rawQuery(sql, new String[]{String.valueOf(arg)});
        long v = c.moveToFirst() ? c.getLong(0) : 0;
        c.close();
        return v;
    }

    private static class DbHelper extends SQLiteOpenHelper {
        DbHelper(Context context) {
            super(context, "menstruation.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("create table mt_model (id integer primary key autoincrement, date integer, begin_time integer, end_time integer, cycle integer, duration_day integer)");
            db.execSQL("create table mt_cycle (number integer, cycle integer)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
