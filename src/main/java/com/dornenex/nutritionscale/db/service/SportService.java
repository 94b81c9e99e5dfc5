/*
 * Searches the sport table by name and attaches to each sport an Energy row from the energy table.
 * For each sport found, the search reads its fixed, sex and weight condition columns together with
 * the current user's sex and target weight, and picks which filters findCalculatingUnit applies.
 * findCalculatingUnit builds one of four queries on the energy table and keeps the last matching
 * row, while the no-argument overload loads the whole energy table into a map keyed by sport id.
 * updateSport rewrites one sport's consumption inside a transaction. Each method opens its own
 * database from the shared helper and closes it when finished.
 */
package com.dornenex.nutritionscale.db.service;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.SparseArray;

import com.dornenex.nutritionscale.BaseApplication;
import com.dornenex.nutritionscale.db.DatabaseCreateOrUpdateHelper;
import com.dornenex.nutritionscale.entity.Energy;
import com.dornenex.nutritionscale.entity.Sport;
import com.dornenex.nutritionscale.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName SportService
 * @Description 运动类型的数据库操作
 */

public class SportService {
    private static String TAG = "SportService";
    /**
     * Database from the latest call; the search methods keep their cursor on it while
     * findCalculatingUnit runs once per row.
     */
    private SQLiteDatabase dbs;
    /**
     * Supplies the database for every method and is created with the service.
     */
    DatabaseCreateOrUpdateHelper databaseCreatOrUpdateHelper = new DatabaseCreateOrUpdateHelper();

    /**
     * 运动单位热量search，分页
     */
    public List<Sport> findSportRecord(String keyStr, int page, int pageCount, Context context) {
        // Created before the try so the catch can return the sports collected up to the failure.
        List<Sport> sportLists = new ArrayList<Sport>();
        Cursor cursor = null;
        try {

            // An empty or null key becomes "", so the pattern is "%%" and every sport matches.
            if (TextUtils.isEmpty(keyStr)) {
                keyStr = "";
            }
            dbs = databaseCreatOrUpdateHelper.getDataBase(context);
            // page is 1-based: page 3 with pageCount 20 skips 40 rows and returns up to 20, while
            // page 1 starts at offset 0.
            cursor = dbs.rawQuery("SELECT * FROM sport WHERE sport_name LIKE ? limit ? , ?;", new String[]{"%" + keyStr + "%", String.valueOf((page - 1) * pageCount), String.valueOf(pageCount)});

            while (cursor.moveToNext()) {
                int id = cursor.getInt(cursor.getColumnIndex("id"));
                String sport_name = cursor.getString(cursor.getColumnIndex("sport_name"));
                int sport_type = cursor.getInt(cursor.getColumnIndex("sport_type"));
                String sport_consume = cursor.getString(cursor.getColumnIndex("sport_consume"));
                String sex_conditions = cursor.getString(cursor.getColumnIndex("sex_conditions"));
                String weight_conditions = cursor.getString(cursor.getColumnIndex("weight_conditions"));
                String fixed_conditions = cursor.getString(cursor.getColumnIndex("fixed_conditions"));//是否有科学计算单位的
                Sport sport = new Sport(id, sport_type, sport_name, sport_consume);
                sport.setSex_conditions(sex_conditions);
                sport.setWeight_conditions(weight_conditions);
                sport.setFixed_conditions(fixed_conditions);

                if (id == 30) {
                    System.out.println("篮球比赛--" + id + "---" + sex_conditions + "--" + weight_conditions);
                }

                // The sex key is "1" only when the user's sex is the string "1"; any other value,
                // null included, gives "0".
                String sex = "0";
                if ("1".equals(BaseApplication.currentUser.getSex())) {
                    sex = "1";
                }
                LogUtils.d(TAG, "运动列表sex:" + sex);
                Energy energy = null;
                // Only fixed_conditions equal to "1" takes the condition branches; null or any
                // other value uses the else branch that filters by target weight and sex.
                if (fixed_conditions != null && "1".equals(fixed_conditions)) {//是有科学的计算单位分类
                    // When both conditions are set but either one is not "1", no lookup runs and
                    // the sport keeps a null Energy.
                    if (sex_conditions != null && weight_conditions != null) {//男女都有的 并且体重都满足的运动项
                        if ("1".equals(sex_conditions) && "1".equals(weight_conditions)) {
                            energy = findCalculatingUnit(null, id + "", null, context);
                        }
                    } else if (sex_conditions != null) {//只有性别条件的运动项
                        if ("1".equals(sex_conditions)) {
                            energy = findCalculatingUnit(BaseApplication.currentUser.getTargetWeight() + "", id + "", null, context);
                        }
                    } else if (weight_conditions != null) {//只有体重条件的运动项
                        if ("1".equals(weight_conditions)) {
                            energy = findCalculatingUnit(null, id + "", sex, context);
                        }
                    } else {
                        // With fixed set and no conditions, the lookup filters by sport id alone.
                        energy = findCalculatingUnit(null, id + "", null, context);
                    }
                } else {//不是科学的计算单位分类 也就是  没有性别和体重的 平均值的运动项
                    // Here the lookup passes both target weight and sex, so findCalculatingUnit
                    // filters by sport id, weight range and sex together.
                    energy = findCalculatingUnit(BaseApplication.currentUser.getTargetWeight() + "", id + "", sex, context);
                }
                // Energy may be null when no branch ran or no energy row matched; the sport is
                // still added.
                sport.setEnergy(energy);
                sportLists.add(sport);
            }
            cursor.close();
            dbs.close();

            return sportLists;
        } catch (Exception e) {
            // Any exception, including a null BaseApplication.currentUser, ends the loop and returns
            // the rows collected so far rather than an empty list.
            e.printStackTrace();
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
                dbs.close();
            }
            return sportLists;
        }
    }

    /**
     * 运动单位热量搜索
     */
    public List<Sport> findSportRecordByName(String keyStr, Context context) {
        // Same search and Energy selection as findSportRecord but without paging, so every
        // matching sport is returned.
        List<Sport> sportLists = new ArrayList<Sport>();
        try {

            // A null or empty key turns into "", which makes the LIKE pattern match every name.
            if (TextUtils.isEmpty(keyStr)) {
                keyStr = "";
            }
            dbs = databaseCreatOrUpdateHelper.getDataBase(context);
            Cursor cursor = dbs.rawQuery("SELECT * FROM sport WHERE sport_name LIKE ?;", new String[]{"%" + keyStr + "%"});

            while (cursor.moveToNext()) {
                int id = cursor.getInt(cursor.getColumnIndex("id"));
                String sport_name = cursor.getString(cursor.getColumnIndex("sport_name"));
                int sport_type = cursor.getInt(cursor.getColumnIndex("sport_type"));
                String sport_consume = cursor.getString(cursor.getColumnIndex("sport_consume"));
                String sex_conditions = cursor.getString(cursor.getColumnIndex("sex_conditions"));
                String weight_conditions = cursor.getString(cursor.getColumnIndex("weight_conditions"));
                String fixed_conditions = cursor.getString(cursor.getColumnIndex("fixed_conditions"));//是否有科学计算单位的
                Sport sport = new Sport(id, sport_type, sport_name, sport_consume);
                sport.setSex_conditions(sex_conditions);
                sport.setWeight_conditions(weight_conditions);
                sport.setFixed_conditions(fixed_conditions);

                if (id == 30) {
                    System.out.println("篮球比赛--" + id + "---" + sex_conditions + "--" + weight_conditions);
                }

                // Same rule as in the paged search: "1" only when the user's sex is exactly "1",
                // otherwise "0".
                String sex = "0";
                if ("1".equals(BaseApplication.currentUser.getSex())) {
                    sex = "1";
                }

                LogUtils.d(TAG, "运动列表sex:" + sex);

                Energy energy = null;
                // The branch choice matches findSportRecord exactly, so changes to the Energy
                // rules must be made in both methods.
                if (fixed_conditions != null && "1".equals(fixed_conditions)) {//是有科学的计算单位分类
                    if (sex_conditions != null && weight_conditions != null) {//男女都有的 并且体重都满足的运动项
                        if ("1".equals(sex_conditions) && "1".equals(weight_conditions)) {
                            energy = findCalculatingUnit(null, id + "", null, context);
                        }
                    } else if (sex_conditions != null) {//只有性别条件的运动项
                        if ("1".equals(sex_conditions)) {
                            energy = findCalculatingUnit(BaseApplication.currentUser.getTargetWeight() + "", id + "", null, context);
                        }
                    } else if (weight_conditions != null) {//只有体重条件的运动项
                        if ("1".equals(weight_conditions)) {
                            energy = findCalculatingUnit(null, id + "", sex, context);
                        }
                    } else {
                        energy = findCalculatingUnit(null, id + "", null, context);
                    }
                } else {//不是科学的计算单位分类 也就是  没有性别和体重的 平均值的运动项
                    energy = findCalculatingUnit(BaseApplication.currentUser.getTargetWeight() + "", id + "", sex, context);
                }
                sport.setEnergy(energy);
                sportLists.add(sport);
            }
            cursor.close();
            dbs.close();

            return sportLists;
        } catch (Exception e) {
            // Unlike the paged search, this catch leaves the cursor and database as they were; it
            // returns the sports built before the error.
            e.printStackTrace();
            return sportLists;
        }
    }

    /**
     * Sets the stored consumption value for one sport id; errors are logged and not passed on to
     * the caller.
     */
    public void updateSport(String sport_consume, String sportId, Context context) {
        try {
            dbs = databaseCreatOrUpdateHelper.getDataBase(context);
            // The update runs inside a transaction so it is committed only if
            // setTransactionSuccessful is reached.
            dbs.beginTransaction();    //手动设置开始事务
            try {
                String sql = "update sport set sport_consume = ? where id = ? ";
                dbs.execSQL(sql, new Object[]{sport_consume, sportId});
                dbs.setTransactionSuccessful();    //设置事务处理成功，不设置会自动回滚不提交
            } finally {
                // The finally block ends the transaction and closes the database even when execSQL
                // throws, and the exception then goes on to the outer catch.
                dbs.endTransaction();        //处理完成
                dbs.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("--TAG-", "异常");
        }
    }

    /**
     * Returns the last energy row for the sport that passes the filters picked from which of
     * user_weight and sex_key are non-empty, or null when none match or the query fails.
     */
    public Energy findCalculatingUnit(String user_weight, String sport_id_key, String sex_key, Context context) {
        LogUtils.d(TAG, "获取区间范围内的计算单位:" + "user_weight:" + user_weight + " sport_id:" + sport_id_key + " sex_key:" + sex_key);
        Energy energy = null;
        try {
            // A local variable shadows the field, so the field the search methods rely on is not
            // reassigned by this lookup.
            SQLiteDatabase dbs = databaseCreatOrUpdateHelper.getDataBase(context);
            String[] selectionArgs;
            StringBuffer firstSql = new StringBuffer("select * From energy where sport_id = ? ");
            // With weight "60.0" and sex "1" the query becomes sport_id = ? and ?>= begin_weight
            // and ? <=end_weight and sex = ? with arguments [id, "60.0", "60.0", "1"], and both
            // range bounds are inclusive.
            if (!TextUtils.isEmpty(user_weight) && !TextUtils.isEmpty(sex_key)) {//按体重 和性别查询
                LogUtils.d(TAG, "1-" + sex_key);
                firstSql.append(" and ?>= begin_weight and ? <=end_weight and sex = ?;");
                selectionArgs = new String[]{sport_id_key, user_weight, user_weight, sex_key};
            } else if (!TextUtils.isEmpty(user_weight) && TextUtils.isEmpty(sex_key)) {//按体重查询
                LogUtils.d(TAG, "2-" + sex_key);
                firstSql.append(" and ?>= begin_weight and ? <=end_weight ;");
                selectionArgs = new String[]{sport_id_key, user_weight, user_weight};
            } else if (TextUtils.isEmpty(user_weight) && !TextUtils.isEmpty(sex_key)) {//按性别查询
                LogUtils.d(TAG, "3-" + "sport_id_key:" + sport_id_key + " sex_key=" + sex_key);
                firstSql.append(" and sex = ?;");
                selectionArgs = new String[]{sport_id_key, sex_key};
            } else {
                LogUtils.d(TAG, "4-" + "sport_id_key:" + sport_id_key);
                // With neither weight nor sex given, the query has no further conditions and
                // matches every energy row for the sport.
                selectionArgs = new String[]{sport_id_key};
            }
            LogUtils.d(TAG, "=========查询运动sql:" + firstSql.toString());
            Cursor cursor = dbs.rawQuery(firstSql.toString(), selectionArgs);
            // Every matching row replaces the previous Energy, so only the last row read is
            // returned.
            while (cursor.moveToNext()) {
                int id = cursor.getInt(cursor.getColumnIndex("id"));
                int sport_id = cursor.getInt(cursor.getColumnIndex("sport_id"));
                double begin_weight = cursor.getDouble(cursor.getColumnIndex("begin_weight"));
                double end_weight = cursor.getDouble(cursor.getColumnIndex("end_weight"));
                double calculating_unit = cursor.getDouble(cursor.getColumnIndex("calculating_unit"));
                LogUtils.d(TAG, "calculating_unit1:" + calculating_unit);
                int sex = cursor.getInt(cursor.getColumnIndex("sex"));
                double kcal = cursor.getDouble(cursor.getColumnIndex("kcal"));
                energy = new Energy(id, sport_id, begin_weight, end_weight, calculating_unit, sex, kcal);
            }
            cursor.close();
            dbs.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return energy;
    }

    /**
     * Loads every energy row into a map keyed by sport_id; it returns an empty map when the table
     * is empty or the query fails.
     */
    public SparseArray<Energy> findCalculatingUnit(Context context) {
        SparseArray<Energy> energyList = new SparseArray<>();
        try {
            dbs = databaseCreatOrUpdateHelper.getDataBase(context);
            Cursor cursor = dbs.rawQuery("select * From energy ;", new String[0]);
            while (cursor.moveToNext()) {
                int id = cursor.getInt(cursor.getColumnIndex("id"));
                int sport_id = cursor.getInt(cursor.getColumnIndex("sport_id"));
                double begin_weight = cursor.getDouble(cursor.getColumnIndex("begin_weight"));
                double end_weight = cursor.getDouble(cursor.getColumnIndex("end_weight"));
                double calculating_unit = cursor.getDouble(cursor.getColumnIndex("calculating_unit"));
                LogUtils.d(TAG, "==calculating_unit:" + calculating_unit);
                int sex = cursor.getInt(cursor.getColumnIndex("sex"));
                double kcal = cursor.getDouble(cursor.getColumnIndex("kcal"));
                Energy energy = new Energy(id, sport_id, begin_weight, end_weight, calculating_unit, sex, kcal);
                // put replaces any earlier entry for the same sport_id, so a sport with several
                // weight or sex rows keeps only the last row read.
                energyList.put(sport_id, energy);
            }
            cursor.close();
            dbs.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return energyList;
    }
}
