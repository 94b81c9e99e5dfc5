package com.dornenex.nutritionscale.db.service;

import android.content.Context;
import android.database.Cursor;

import com.dornenex.nutritionscale.db.DBOpenHelper;
import com.dornenex.nutritionscale.utils.TimeUtils;

/**
 * The user's energy consumption (table energy_consumption of DBOpenHelper).
 */
public class EnergyConsumptionService {
    private DBOpenHelper dbHelper;

    public EnergyConsumptionService(Context context)
    {
        dbHelper = new DBOpenHelper(context);
    }

    /**
     * The energy consumed in one bucket of CbDataService.findOneToNowDayCbData, for the same
     * dateType: 0 the day date, 1 the week of the current month, 2 the month of the current year,
     * 3 the year. 0 when nothing is recorded or the query fails.
     */
    public double findOneToNowDayConsume(int dateType, String userId, String date) {
        String month = TimeUtils.getNowMonth();
        String yearMonth = TimeUtils.getNowYear() + (month.length() == 1 ? "0" + month : month);
        String sql = "select sum(consume) from energy_consumption where user_id = ? and ";
        String[] args;
        switch (dateType) {
            case 0:
                sql += "DATE(consume_date) = DATE(?)";
                args = new String[]{userId, date};
                break;
            case 1:
                sql += "strftime('%Y%m',consume_date) = ? and (strftime('%d',consume_date)+6)/7 = cast(? as real)";
                args = new String[]{userId, yearMonth, date};
                break;
            case 2:
                sql += "strftime('%Y',consume_date) = ? and strftime('%m',consume_date) = ?";
                args = new String[]{userId, TimeUtils.getNowYear(), date};
                break;
            case 3:
                sql += "strftime('%Y',consume_date) = ?";
                args = new String[]{userId, date};
                break;
            default:
                return 0;
        }
        double consume = 0;
        try (Cursor cursor = dbHelper.getReadableDatabase().rawQuery(sql, args)) {
            if (cursor.moveToNext()) {
                consume = cursor.getDouble(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return consume;
    }
}
