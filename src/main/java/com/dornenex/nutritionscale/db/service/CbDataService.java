/*
 * Keeps per-user food weighing records in the cb_data table and builds calorie summaries from the
 * food_pairing table. Every method except findCbDataByFoodId reads or writes through the
 * DBOpenHelper made in the constructor, and each one stores its handle in the shared dbs field.
 * findCbDataByFoodId instead opens its own database through DatabaseCreateOrUpdateHelper. Call
 * closeDB last: it sets dbHelper to null, so any later call on the same instance throws a
 * NullPointerException.
 */
package com.dornenex.nutritionscale.db.service;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.dornenex.nutritionscale.db.DBOpenHelper;
import com.dornenex.nutritionscale.db.DatabaseCreateOrUpdateHelper;
import com.dornenex.nutritionscale.entity.CaloricEntity;
import com.dornenex.nutritionscale.entity.CbData;
import com.dornenex.nutritionscale.utils.DoubleUtils;
import com.dornenex.nutritionscale.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.LogUtil;

public class CbDataService {
	private DBOpenHelper dbHelper;
	/**
	 * Each method reassigns this field, so it only holds the handle of the most recent call;
	 * deleteCbData and findOneToNowDayCbData close it before returning.
	 */
	private SQLiteDatabase dbs;
	private Context context;

	public CbDataService(Context context) {
		this.dbHelper = new DBOpenHelper(context);
		this.context = context;
	}

	public void closeDB() {
		if (dbHelper != null) {
			dbHelper.close();
			dbHelper = null;
		}
	}

	/**
	 * Inserts one row and returns the new row id, or -1 if SQLite rejects the insert. The nutrient
	 * column names written here must match the names getCbDataList reads back by name.
	 */
	public long saveCbData(CbData cbData) {
		dbs = dbHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("weigh_date", cbData.getWeightDate());
		// The food_id column is filled from getNutrientBo, and findCbDataByFoodId reads it back
		// into setNutrientBo, so the two stay paired.
		values.put("food_id", cbData.getNutrientBo());
		values.put("food_name", cbData.getFoodName());
		values.put("food_energy", cbData.getFoodEnergy());
		values.put("weigh_time", cbData.getWeighTime());
		values.put("user_id", cbData.getUserId());
		values.put("weight", cbData.getWeight());
		values.put("protein", cbData.getProtein());
		values.put("carbohydrate", cbData.getCarbohydrate());
		values.put("vitamin_a", cbData.getVitamin_a());
		values.put("autunite", cbData.getAutunite());
		values.put("phosphorus", cbData.getPhosphorus());
		values.put("potassuum", cbData.getPotassuum());
		values.put("na", cbData.getNa());
		values.put("magnesium", cbData.getMagnesium());
		values.put("iron", cbData.getIron());
		values.put("zinc", cbData.getZinc());
		values.put("selenium", cbData.getSelenium());
		values.put("copper", cbData.getCopper());
		values.put("manganese", cbData.getManganese());
		LogUtil.e("保存：dbs:" + dbs + " values:" + values.toString());
		long cbid = dbs.insert(DBOpenHelper.TB_CBDATA, "id", values);
		LogUtil.e("添加营养数据后返回的id:" + cbid);
		return cbid;
	}

	/**
	 * 根据ID删除营养测量数据
	 */
	public void deleteCbData(int id) {
		LogUtil.e("根据ID删除营养数据：" + id);
		try {
			// Exceptions from opening, executing or closing are all caught and printed, so a
			// failed delete returns silently and the caller cannot tell it apart from a success.
			dbs = dbHelper.getWritableDatabase();
			try {
				String sql = "delete from cb_data where id = ?";
				dbs.execSQL(sql, new Object[] { id });
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Closing here is safe for later calls because each method fetches a fresh handle from
			// dbHelper before using dbs.
			dbs.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns all of the user's rows, newest weigh_date first. An empty list means the user has no
	 * records.
	 */
	public List<CbData> getCbDataList(int userId, String date) {
		LogUtil.e("获取营养测量数据表中的所有记录:userId:" + userId + "日期：" + date);
		dbs = dbHelper.getReadableDatabase();
		List<CbData> userList = new ArrayList<>();
		Cursor cursor = dbs
				.rawQuery(
						"select * from cb_data where user_id =?  order by weigh_date desc",
						new String[] { userId + "" });
		while (cursor.moveToNext()) {
			CbData cbData = new CbData();
			// These first eight fields are read by position, so they rely on the table's column
			// order: id, weigh_date, food_id, food_name, food_energy, weigh_time, user_id, weight.
			// The nutrient fields below are looked up by name instead.
			cbData.setId(cursor.getInt(0));
			cbData.setWeightDate(cursor.getString(1));
			cbData.setNutrientBo(cursor.getString(2));
			cbData.setFoodName(cursor.getString(3));
			cbData.setFoodEnergy(cursor.getFloat(4));
			cbData.setWeighTime(cursor.getString(5));
			cbData.setUserId(cursor.getInt(6));
			cbData.setWeight(cursor.getInt(7));

			float protein = cursor.getFloat(cursor.getColumnIndex("protein"));
			LogUtil.e("===============protein==" + protein);
			float carbohydrate = cursor.getFloat(cursor.getColumnIndex("carbohydrate"));
			float vitamin_a = cursor.getFloat(cursor.getColumnIndex("vitamin_a"));
			float autunite = cursor.getFloat(cursor.getColumnIndex("autunite"));
			float phosphorus = cursor.getFloat(cursor.getColumnIndex("phosphorus"));
			float potassuum = cursor.getFloat(cursor.getColumnIndex("potassuum"));
			float na = cursor.getFloat(cursor.getColumnIndex("na"));
			float magnesium = cursor.getFloat(cursor.getColumnIndex("magnesium"));
			float iron = cursor.getFloat(cursor.getColumnIndex("iron"));
			float zinc = cursor.getFloat(cursor.getColumnIndex("zinc"));
			float selenium = cursor.getFloat(cursor.getColumnIndex("selenium"));
			float copper = cursor.getFloat(cursor.getColumnIndex("copper"));
			float manganese = cursor.getFloat(cursor.getColumnIndex("manganese"));

			cbData.setProtein(protein);
			cbData.setCarbohydrate(carbohydrate);
			cbData.setVitamin_a(vitamin_a);
			cbData.setAutunite(autunite);
			cbData.setPhosphorus(phosphorus);
			cbData.setPotassuum(potassuum);
			cbData.setNa(na);
			cbData.setMagnesium(magnesium);
			cbData.setIron(iron);
			cbData.setZinc(zinc);
			cbData.setSelenium(selenium);
			cbData.setCopper(copper);
			cbData.setManganese(manganese);

			LogUtil.e("iiii:" + cbData.toString());
			userList.add(cbData);
		}
		cursor.close();
		LogUtil.e("===userList:" + userList.size());
		return userList;
	}

	/**
	 * count(id) always yields exactly one row, so the loop runs once, and a user with no records
	 * gets 0.
	 */
	public int getCbCount(int userId, String date) {
		int count = 0;
		dbs = dbHelper.getReadableDatabase();
		Cursor cursor = this.dbs.rawQuery(
				"select count(id) from cb_data where user_id =? ",
				new String[] { userId + "" });
		while (cursor.moveToNext()) {
			count = cursor.getInt(0);
		}
		cursor.close();
		LogUtil.e("获取营养测量数据表中的总数:" + count);
		return count;
	}

	public List<CbData> findCbDataByFoodId(String id,String time) {
		List<CbData> list = new ArrayList<>();
		try {
			// Builds the bounds of one calendar day from the day string and reformats them to
			// yy-MM-dd HH:mm:ss so they can be compared with the stored weigh_date text.
			String startTime=TimeUtils.timeFormat(time + " 00:00:00");
			String tageTime=TimeUtils.timeFormat(time + " 23:59:59");
			startTime= TimeUtils.getTime(startTime, "yy-MM-dd HH:mm:ss");
			tageTime=TimeUtils.getTime(tageTime, "yy-MM-dd HH:mm:ss");
			// Matches on the food_id column. The bounds are compared as text, so weigh_date must be
			// stored in the same format these bounds are built in.
			String sql = "select * from cb_data where food_id = ? and  weigh_date>=? and weigh_date<?;";
			DatabaseCreateOrUpdateHelper databaseCreatOrUpdateHelper = new DatabaseCreateOrUpdateHelper();
			SQLiteDatabase myDatabase = databaseCreatOrUpdateHelper.getDataBase();
			Cursor cursor = myDatabase.rawQuery(sql, new String[] { id, String.valueOf(startTime), String.valueOf(tageTime) });

			while (cursor.moveToNext()) {
				// Only the base columns are copied. The nutrient fields and the user id of each
				// returned CbData stay at their defaults.
				int cid = cursor.getInt(cursor.getColumnIndex("id"));
				String weightDate = cursor.getString(cursor.getColumnIndex("weigh_date"));
				String nutrientBo = cursor.getString(cursor.getColumnIndex("food_id"));
				String foodName = cursor.getString(cursor.getColumnIndex("food_name"));
				float foodEnergy = cursor.getFloat(cursor.getColumnIndex("food_energy"));
				String weighTime = cursor.getString(cursor.getColumnIndex("weigh_time"));
				int weight = cursor.getInt(cursor.getColumnIndex("weight"));
				CbData cbData = new CbData();

				cbData.setId(cid);
				cbData.setFoodEnergy(foodEnergy);
				cbData.setFoodName(foodName);
				cbData.setNutrientBo(nutrientBo);
				cbData.setWeight(weight);
				cbData.setWeightDate(weightDate);
				cbData.setWeighTime(weighTime);
				list.add(cbData);
			}
			cursor.close();
			myDatabase.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

		/**
		 * type：0近一周View，1近一月View，2近一年View，3所有
		 * @param dateType
		 * @param user_id
		 * @param energyService 
		 * @return
		 */
		public ArrayList<CaloricEntity> findOneToNowDayCbData(int dateType,String user_id, EnergyConsumptionService energyService) {
			LogUtil.e("查询营养秤配餐数据:" + dateType+"===user_id:"+user_id);
			LogUtil.e("dateType:" + dateType +" user_id:"+user_id+ " energyService:" + energyService);
			ArrayList<CaloricEntity> caloricEntities = new ArrayList<CaloricEntity>();
			try {
				StringBuffer sb = new StringBuffer(" select sum(food_energy) as sumFoodEnergy, ");
				String[] param = null;
				String month = TimeUtils.getNowMonth();
				String year = TimeUtils.getNowYear();
				// Pads a single-digit month, so "3" becomes "03". This keeps year + month the same
				// shape as strftime('%Y%m') output, and the text comparisons in cases 1 and 2 then
				// order correctly.
				if (!TextUtils.isEmpty(month) && month.length() == 1) {
					month = "0" + month;
				}
				switch (dateType) {
				case 0: 
					// Case 0 groups the food energy by calendar day between the start day from
					// getFirstDays and today, inclusive on both ends.
					String now_data = TimeUtils.getStringDateShort();
					String first_data=TimeUtils.getFirstDays();
					param = new String[] { user_id,first_data,now_data };// 近一周
					sb.append(" DATE(food_pairing.weigh_date) as date from food_pairing where user_id = ? and DATE(food_pairing.weigh_date) between DATE(?) and DATE(?) GROUP BY DATE(food_pairing.weigh_date)");// today
					break;
				case 1: 
					param = new String[] { user_id,year+ month };// 近一月
					LogUtil.e("按周来查询柱状图的数据：user_id:"+user_id+"   "+year + month);
					// Groups by week of month, seven days each: days 1-7 give (d+6)/7 = 1, days 8-14
					// give 2, and days 29-31 give 5. The day text from strftime is turned into a
					// number by the arithmetic, and the division is an integer one.
					sb.append(" (strftime('%d',food_pairing.weigh_date)+6)/7 as date from food_pairing where user_id = ? and strftime('%Y%m',food_pairing.weigh_date) = ?"
							+ " group by (strftime('%d',food_pairing.weigh_date)+6)/7;");// month
					break;

				case 2: 
					// Case 2 covers January of the current year through the current month, with
					// one row per month.
					param = new String[] { user_id,year+ month,year+"01" };// 近一年
					LogUtil.e("按月查询数据："+year+month+"   =====" + year+ "01");
					sb.append(" strftime('%m',weigh_date) as date from food_pairing where user_id=? and strftime('%Y%m',weigh_date) <= ? and strftime('%Y%m',weigh_date)>=?  group by strftime('%m',weigh_date)");
					break;

				case 3: 
					// Case 3 covers every year up to and including the current one, with one row
					// per year.
					param = new String[] { user_id,year};// 所有
					sb.append(" strftime('%Y',food_pairing.weigh_date) as date from food_pairing \n"
							+ "where user_id=?  and strftime('%Y',food_pairing.weigh_date) <= ? group by strftime('%Y',food_pairing.weigh_date);");// year
					break;

				default:
					break;
				}
				dbs = dbHelper.getReadableDatabase();
				LogUtil.e("======sb.toString():"+sb.toString());
				Cursor cursor = dbs.rawQuery(sb.toString(), param);
				while (cursor.moveToNext()) {
					// Each result row is one period: its summed food energy, rounded by
					// formatDouble1, plus the group key returned as "date".
					double avgNumber = DoubleUtils.formatDouble1(cursor.getDouble(cursor.getColumnIndex("sumFoodEnergy")));
					String date = cursor.getString(cursor.getColumnIndex("date"));
					LogUtil.e("=====date:"+date);
					// The consumption lookup must use the bare group key, before the label suffix
					// below is added. For example, case 1 passes "2" here and only then turns it
					// into "第2周".
					double conusume=energyService.findOneToNowDayConsume(dateType,user_id+"",date);
					LogUtil.e("======查询能量消耗："+conusume);
					switch (dateType) {
					case 1:// 近一月
						date = "第" + date + "周";
						break;
					case 2:// 近一年
						date = date+"月";
						break;
					case 3:// 所有
						date = date+"年";
						break;
					default:
						break;
					}
					// The entity pairs the period's intake sum with its consumption and display
					// label, and the entities are kept in the row order the query returned.
					CaloricEntity caloricEntity = new CaloricEntity(avgNumber, conusume, date);
					LogUtil.e("添加后caloricEntity:"+caloricEntity);
					caloricEntities.add(caloricEntity);
				}
				cursor.close();
				dbs.close();
			} catch (Exception e) {
				// On any error the method returns the entities built so far, or an empty list if
				// the failure came before the query ran.
				e.printStackTrace();
			}
			return caloricEntities;
		}


}
