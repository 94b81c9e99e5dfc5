/*
 * Stores and reads body measurement records, users and devices through an xUtils DbManager that
 * every database-touching method fetches anew from DbUtilsFactory with the application's config,
 * so the class keeps no state of its own. Most readers select an account's measurement rows by
 * accountUid, sort them on createTime, and some then narrow them in memory by time, heart rate or
 * hour of day. Two readers run raw SQL on the fatInfoData table, quote values with toSqlLiteral
 * and map cursor rows back to entities with readEntity. Several list readers pass their result
 * through HistoryUtils.processList. Database errors are printed and turned into null, 0, false or
 * a default object instead of being thrown.
 */
package unnamed;

import android.database.Cursor;
import android.text.TextUtils;

import com.dornenex.nutritionscale.BaseApplication;
import com.dornenex.nutritionscale.entity.dbmodule.Device;
import com.dornenex.nutritionscale.entity.dbmodule.HistoricalResult;
import com.dornenex.nutritionscale.entity.dbmodule.UserModel;
import com.dornenex.nutritionscale.entity.dbmodule.WeightCompare;

import java.lang.reflect.InvocationTargetException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.common.util.IOUtil;
import org.xutils.db.Selector;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.db.table.ColumnEntity;
import org.xutils.db.table.TableEntity;
import org.xutils.ex.DbException;

public class FatDataRepository {

	public FatDataRepository() {
	}

	/**
	 * Drops the user, measurement and device tables in that order; a DbException from one drop
	 * skips the drops after it.
	 */
	public static void dropAllTables() {
		try {
			DbManager db = DbUtilsFactory.getDb(BaseApplication.getDatabaseConfig());

			db.dropTable(UserModel.class);
			db.dropTable(HistoricalResult.ObjBean.ListBean.class);
			db.dropTable(Device.class);
		} catch (DbException e) {
            e.printStackTrace();
        }
	}

	/**
	 * This is the only synchronized method here, so the class lock orders concurrent single-record
	 * saves against each other but not against list saves or deletes.
	 */
	public static synchronized void saveFatData(HistoricalResult.ObjBean.ListBean fatDataInfo) {
		try {
			LogUtil.info("saveOrUpdateOneFatData(): ### time=" + fatDataInfo.getCreateTime()
					+ " uid=" + fatDataInfo.getUid() + " infoId=" + fatDataInfo.getInfoId()
					+ " \n fatDataInfo = " + fatDataInfo.toString());
			final DbManager db = DbUtilsFactory.getDb(BaseApplication.getDatabaseConfig());
			db.saveOrUpdate(fatDataInfo);
		} catch (DbException e) {
            e.printStackTrace();
        }
	}

	/**
	 * If the batch saveOrUpdate throws, the same list is retried with a plain save; a failure
	 * there is printed first, then the original error.
	 */
	public static void saveFatDataList(List<HistoricalResult.ObjBean.ListBean> dataList) {
		try {
			DbManager db = DbUtilsFactory.getDb(BaseApplication.getDatabaseConfig());
			db.saveOrUpdate(dataList);
		} catch (DbException e) {
			try {
				DbUtilsFactory.getDb(BaseApplication.getDatabaseConfig()).save(dataList);
			} catch (DbException innerEx) {
				innerEx.printStackTrace();
			}
            e.printStackTrace();
		}
	}

	/**
	 * Delegates to countFatDataByAccount, so any error yields 0 rather than an exception.
	 */
	public static long countFatData(String accountUid) {
		return countFatDataByAccount(accountUid);
	}

	/**
	 * orderBy with true sorts createTime descending, so the row returned is the account's newest,
	 * despite the name; null when the account has no rows or the query fails.
	 */
	public static HistoricalResult.ObjBean.ListBean getFirstFatData(String accountUid) {
		try {
			DbManager db = DbUtilsFactory.getDb(BaseApplication.getDatabaseConfig());
			Selector<HistoricalResult.ObjBean.ListBean> selector =
					db.selector(HistoricalResult.ObjBean.ListBean.class);
			selector.where("accountUid", "=", accountUid);
			selector.orderBy("createTime", true);
			List<HistoricalResult.ObjBean.ListBean> dataList = selector.findAll();
			if (dataList != null && !dataList.isEmpty()) {
				return dataList.get(0);
			}
		} catch (DbException e) {
            e.printStackTrace();
        }
		return null;
	}

	public static void saveUser(UserModel user) {
		try {
			DbUtilsFactory.getDb(BaseApplication.getDatabaseConfig()).saveOrUpdate(user);
		} catch (DbException e) {
            e.printStackTrace();
        }
	}

	/**
	 * The delete matches infoId alone, so every row with that infoId goes regardless of account;
	 * uid only appears in the log line.
	 */
	public static void deleteFatDataByInfoId(String infoId, String uid) {
		try {
			DbManager db = DbUtilsFactory.getDb(BaseApplication.getDatabaseConfig());
			db.delete(HistoricalResult.ObjBean.ListBean.class, WhereBuilder.b("infoId", "=", infoId));

			LogUtil.info("***id" + "*" + infoId + "***uid" + "**" + uid);
		} catch (DbException e) {
            e.printStackTrace();
        }
	}

	/**
	 * Drops the whole user table rather than deleting its rows, so the schema is removed along
	 * with the data.
	 */
	public static void deleteAllUsers() {
		try {
			DbUtilsFactory.getDb(BaseApplication.getDatabaseConfig()).dropTable(UserModel.class);
		} catch (DbException e) {
            e.printStackTrace();
        }
	}

	public static void deleteUserByUid(String uid) {
		try {
			DbManager db = DbUtilsFactory.getDb(BaseApplication.getDatabaseConfig());
			db.delete(UserModel.class, WhereBuilder.b("uid", "=", uid));
		} catch (DbException e) {
            e.printStackTrace();
        }
	}

	public static void deleteFatDataByAccountUid(String accountUid) {
		try {
			DbManager db = DbUtilsFactory.getDb(BaseApplication.getDatabaseConfig());
			db.delete(HistoricalResult.ObjBean.ListBean.class, WhereBuilder.b("accountUid", "=", accountUid));
		} catch (DbException e) {
            e.printStackTrace();
        }
	}

	public static WeightCompare getWeightCompare(String accountUid) {
		// Returned when the account has no rows or the query fails: zero weight and BMI change,
		// stamped with the current time in milliseconds as a string.
		final WeightCompare weightCompare = new WeightCompare(Double.valueOf(0), String.valueOf(System.currentTimeMillis()), 0.0);

		try {
			final DbManager db = DbUtilsFactory.getDb(BaseApplication.getDatabaseConfig());

			Selector<HistoricalResult.ObjBean.ListBean> selector = db.selector(HistoricalResult.ObjBean.ListBean.class);
			selector.where("accountUid", "=", accountUid);
			selector.orderBy("createTime", true);
			List<HistoricalResult.ObjBean.ListBean> resultList = selector.findAll();

			if (null != resultList && !resultList.isEmpty()) {
				final int size = resultList.size();

				// A single record gives its absolute weight, time and BMI, not a difference, so
				// callers get two kinds of value from one type.
				if (size == 1) {
					final HistoricalResult.ObjBean.ListBean newest = resultList.get(0);
					return new WeightCompare(newest.getWeightKg(), newest.getCreateTime(), newest.getBmi());
				} else {
					final HistoricalResult.ObjBean.ListBean newest = resultList.get(0);
					final HistoricalResult.ObjBean.ListBean secondNewest = resultList.get(1);
					// Weight and BMI are both the first row minus the second, so the two deltas
					// carry the same sign. Weights 70.5 and 71.0 with BMIs 22.0 and 22.2 give -0.5
					// and -0.2. The time returned is the second row's.
					return new WeightCompare(newest.getWeightKg() - secondNewest.getWeightKg(), 
							secondNewest.getCreateTime(), newest.getBmi() - secondNewest.getBmi());
				}
			}
		} catch (DbException e) {
            e.printStackTrace();
        }

		return weightCompare;
	}

	/**
	 * Returns null when the table is missing or a DbException occurs, but an empty list when the
	 * table exists and the account has no rows.
	 */
	public static List<HistoricalResult.ObjBean.ListBean> getGroupedFatData(String accountUid) {
		try {
			final DbManager db = DbUtilsFactory.getDb(BaseApplication.getDatabaseConfig());
			final TableEntity tableInfo = db.getTable(HistoricalResult.ObjBean.ListBean.class);

			if (!tableInfo.tableIsExists()) {
				return null;
			}

			// With SELECT * and GROUP BY createDate, SQLite returns one row per createDate value,
			// picking the row within each group itself; the groups are then sorted newest first.
			final String sql = "SELECT * FROM fatInfoData" +
					" WHERE accountUid = " + toSqlLiteral(accountUid) + " GROUP BY createDate" +
					" ORDER BY createTime DESC";

			Cursor cursor = tableInfo.getDb().execQuery(sql);

			final List<HistoricalResult.ObjBean.ListBean> entities = new ArrayList<>();

			if (cursor != null) {
				try {
					// A row that fails to map ends the loop through the Throwable catch, keeping
					// the rows already read; the cursor is closed either way.
					while (cursor.moveToNext()) {
						final HistoricalResult.ObjBean.ListBean entity = (HistoricalResult.ObjBean.ListBean) readEntity(tableInfo, cursor);
						entities.add(entity);
					}
				} catch (Throwable e) {
                    e.printStackTrace();
                } finally {
					IOUtil.closeQuietly(cursor);
				}
			}

			HistoryUtils.processList(entities, accountUid);
			return entities;
		} catch (DbException e) {
            e.printStackTrace();
        }
		return null;
	}

	public static List<HistoricalResult.ObjBean.ListBean> getFatDataPage(String accountUid, int page, int pageSize) {
		try {
			final DbManager db = DbUtilsFactory.getDb(BaseApplication.getDatabaseConfig());

			Selector<HistoricalResult.ObjBean.ListBean> selector = db.selector(HistoricalResult.ObjBean.ListBean.class);
			selector.where("accountUid", "=", accountUid);
			selector.orderBy("createTime", true);
			// page goes straight in as the row offset, so page 2 with pageSize 10 skips two rows
			// and returns the next ten, newest first.
			selector.offset(page);
			selector.limit(pageSize);
			List<HistoricalResult.ObjBean.ListBean> entities = selector.findAll();
			HistoryUtils.processList(entities, accountUid);
			return entities;
		} catch (DbException e) {
			// Errors return null here without being printed.
			return null;
		}
	}

	public static List<HistoricalResult.ObjBean.ListBean> getFatDataByPeriod(String accountUid, int position, int class_value) {
		// Only class_value 5 (a period chosen by position) and 0 (one row per date) are handled;
		// any other value returns null.
		switch (class_value) {
			case 5:
				String startDate = DateUtils.getDateBeforeDays(6);
				String endDate = DateUtils.getDateBeforeDays(0);

				// Position 0 starts one day back, 1 six days back (seven days with today), 2
				// thirty days back, 3 3650 days back; any other position keeps the six-day
				// default.
				switch (position) {
					case 0:
						startDate = DateUtils.getDateBeforeDays(1);
						break;
					case 1:
						startDate = DateUtils.getDateBeforeDays(6);
						break;
					case 2:
						startDate = DateUtils.getDateBeforeDays(30);
						break;
					case 3:
						startDate = DateUtils.getDateBeforeDays(3650);
						break;
				}

				// Widens the dates to whole days, which only parses if getDateBeforeDays yields
				// yyyy-MM-dd.
				startDate += " 00:00:00";
				endDate += " 23:59:59";
				LogUtil.debug("startDate = " + startDate + " endDate = " + endDate);
				long startTimeLong = 0;
				long endTimeLong = System.currentTimeMillis();
				// If the start fails to parse, the window is 0 to now; if only the end fails, it
				// runs from the parsed start to now.
				try {
					startTimeLong = DateUtils.parseTime(startDate, "yyyy-MM-dd HH:mm:ss");
					endTimeLong = DateUtils.parseTime(endDate, "yyyy-MM-dd HH:mm:ss");
				} catch (ParseException e) {
                    e.printStackTrace();
                }
				// The range filter has strict bounds and keeps heart-rate rows only, so a record
				// at exactly 00:00:00 on the start day is left out.
				return getFatDataInTimeRange(accountUid, startTimeLong, endTimeLong);
			case 0://daily
				return getGroupedFatData(accountUid);
		}

		return null;
	}

	/**
	 * Selects rows flagged isOnline = 1 across all accounts, newest first.
	 */
	public static List<HistoricalResult.ObjBean.ListBean> getOnlineFatDataList() {
		try {
			final DbManager db = DbUtilsFactory.getDb(BaseApplication.getDatabaseConfig());
			Selector<HistoricalResult.ObjBean.ListBean> selector = db.selector(HistoricalResult.ObjBean.ListBean.class);
			selector.where("isOnline", "=", 1);
			selector.orderBy("createTime", true);
			return selector.findAll();
		} catch (DbException e) {
            e.printStackTrace();
        }
		return null;
	}

	/**
	 * Fills the two caller-supplied lists instead of returning: dailyDataList gets one record per
	 * calendar day and fatDataList one per day with fat above zero. Both are appended to, not
	 * cleared, so reused lists accumulate.
	 */
	public static void filterDailyFatData(String accountUid, String startTime,
										  String endTime, int minYear, int maxYear,
										  List<HistoricalResult.ObjBean.ListBean> dailyDataList,
										  List<HistoricalResult.ObjBean.ListBean> fatDataList) {

		final List<HistoricalResult.ObjBean.ListBean> tempList = new ArrayList<>();
		final List<String> dailyDateList = new ArrayList<>();
		final List<String> fatDateList = new ArrayList<>();

		// A null or empty result leaves both output lists untouched.
		List<HistoricalResult.ObjBean.ListBean> allDataList = getFatDataBetween(accountUid, startTime, endTime);

		if (allDataList != null && allDataList.size() > 0) {
			for (int i = 0; i < allDataList.size(); i++) {
				HistoricalResult.ObjBean.ListBean item = allDataList.get(i);
				// createTime must be a numeric string, or parseLong throws. The bounds are the
				// caller's hour-of-day window, both inclusive.
				int year = Integer.parseInt(DateUtils.formatTimestamp(Long.parseLong(item.getCreateTime()), "HH"));

				if (year >= minYear && year <= maxYear) {
					tempList.add(item);
				}
			}

			// Keep the first record of each day, and the first record with a fat value of each day
			for (int i = 0; i < tempList.size(); i++) {
				final HistoricalResult.ObjBean.ListBean dailyData = tempList.get(i);
				final String dateString = DateUtils.formatDate(Long.parseLong(dailyData.getCreateTime()));

				// Each contains check scans the list, so the pass is quadratic in the number of
				// days.
				if (!dailyDateList.contains(dateString)) {
					dailyDateList.add(dateString);
					dailyDataList.add(dailyData);
				}

				if (dailyData.getFat() > 0) {
					if (!fatDateList.contains(dateString)) {
						fatDateList.add(dateString);
						fatDataList.add(dailyData);
					}
				}
			}

			tempList.clear();
			dailyDateList.clear();
			fatDateList.clear();
		}
	}

	public static List<HistoricalResult.ObjBean.ListBean> getFatDataInTimeRange(String accountUid, long startTimeLong, long endTimeLong) {
		try {
			DbManager db = DbUtilsFactory.getDb(BaseApplication.getDatabaseConfig());
			Selector<HistoricalResult.ObjBean.ListBean> selector =
					db.selector(HistoricalResult.ObjBean.ListBean.class);
			selector.where("accountUid", "=", accountUid);
			// Only the heart-rate test runs in SQL; the time window is applied in memory after
			// loading every heart-rate row of the account.
			selector.and("heartRate", ">", 0);
			selector.orderBy("createTime", true);

			List<HistoricalResult.ObjBean.ListBean> fullList = selector.findAll();
			if (fullList == null) {
				return null;
			}
			List<HistoricalResult.ObjBean.ListBean> timeFilteredList = new ArrayList<>();

			for (HistoricalResult.ObjBean.ListBean fatDataInfoItem : fullList) {
				final String createTime = fatDataInfoItem.getCreateTime();
				if (!TextUtils.isEmpty(createTime)) {
					// A non-numeric createTime throws NumberFormatException, which the DbException
					// catch does not handle.
					long currentTimeLong = Long.parseLong(createTime);
					// Start 1000 and end 2000 keep 1500 but drop both 1000 and 2000.
					if (currentTimeLong > startTimeLong && currentTimeLong < endTimeLong) {
						timeFilteredList.add(fatDataInfoItem);
					}
				}
			}
			HistoryUtils.processList(timeFilteredList, accountUid);
			return timeFilteredList;
		} catch (DbException e) {
            e.printStackTrace();
        }
		return null;
	}

	/**
	 * Loads every row of the account and stops at the first with heartRate above zero; any
	 * DbException is swallowed and yields false.
	 */
	public static boolean hasHeartRateData(String accountUid) {
		try {
			DbManager db = DbUtilsFactory.getDb(BaseApplication.getDatabaseConfig());
			Selector<HistoricalResult.ObjBean.ListBean> selector =
					db.selector(HistoricalResult.ObjBean.ListBean.class);
			selector.where("accountUid", "=", accountUid);
			selector.orderBy("createTime", true);
			List<HistoricalResult.ObjBean.ListBean> dataList = selector.findAll();
			if (dataList != null && dataList.size() > 0) {
				for (HistoricalResult.ObjBean.ListBean item : dataList) {
					if (item.getHeartRate() > 0) {
						return true;
					}
				}
			}
		} catch (DbException e) {
		}
		return false;
	}

	/**
	 * Orders by id descending across all accounts, so it returns the uid of the most recently
	 * inserted row, or 0 when none exists or the query fails.
	 */
	public static long getLastUid() {
		try {
			DbManager db = DbUtilsFactory.getDb(BaseApplication.getDatabaseConfig());
			Selector<HistoricalResult.ObjBean.ListBean> selector =
					db.selector(HistoricalResult.ObjBean.ListBean.class);
			selector.orderBy("id", true);
			HistoricalResult.ObjBean.ListBean fatDataInfo = selector.findFirst();
			if (null != fatDataInfo) {
				return fatDataInfo.getUid();
			}
		} catch (DbException e) {
            e.printStackTrace();
        }
		return 0;
	}

	public static List<HistoricalResult.ObjBean.ListBean> getRecentFatDataList(String accountUid) {
		try {
			DbManager db = DbUtilsFactory.getDb(BaseApplication.getDatabaseConfig());
			Selector<HistoricalResult.ObjBean.ListBean> selector =
					db.selector(HistoricalResult.ObjBean.ListBean.class);
			selector.where("accountUid", "=", accountUid);
			// Sorted ascending, so the tail is the newest: with 10 rows, indexes 3 to 9 are the
			// seven newest, oldest first. The sublist is a view backed by the full list.
			selector.orderBy("createTime", false);
			List<HistoricalResult.ObjBean.ListBean> dataList = selector.findAll();
			if (dataList != null && !dataList.isEmpty()) {
				int listSize = dataList.size();
				if (listSize > 7) {
					return dataList.subList(listSize - 7, listSize);
				} else {
					return dataList;
				}
			}
		} catch (DbException e) {
            e.printStackTrace();
        }
		return null;
	}

	/**
	 * getDb is called outside the try, so a failure there propagates; BETWEEN includes both
	 * bounds, and createTime is compared with the quoted strings the caller passes.
	 */
	public static List<HistoricalResult.ObjBean.ListBean> getFatDataBetween(String accountUid, String startTime,
																			 String endTime) {
		DbManager db = DbUtilsFactory.getDb(BaseApplication.getDatabaseConfig());
		try {
			TableEntity tempTable = db.getTable(HistoricalResult.ObjBean.ListBean.class);

			String sql = "SELECT * FROM fatInfoData WHERE accountUid = " + toSqlLiteral(accountUid) +
					" AND createTime BETWEEN " + toSqlLiteral(startTime) + " AND " + toSqlLiteral(endTime) + " ORDER BY createTime DESC";
			Cursor cursor = tempTable.getDb().execQuery(sql);
			List<HistoricalResult.ObjBean.ListBean> mList = new ArrayList<>();
			if (cursor != null) {
				try {
					while (cursor.moveToNext()) {
						HistoricalResult.ObjBean.ListBean model = (HistoricalResult.ObjBean.ListBean) readEntity(tempTable, cursor);
						mList.add(model);
					}
				} catch (Throwable e) {
					e.printStackTrace();
				} finally {
					IOUtil.closeQuietly(cursor);
				}
			}
			HistoryUtils.processList(mList, accountUid);
			return mList;
		} catch (Exception e) {
            e.printStackTrace();
        }
		return null;
	}

	public static UserModel getUser(String uid) { return getUserByUid(uid); }

	/**
	 * Delegates to getFirstFatData, which returns the newest row for this account.
	 */
	public static HistoricalResult.ObjBean.ListBean getLatestData(String uid) { return getFirstFatData(uid); }

	public static UserModel getUserByUid(String uid){
		DbManager db = DbUtilsFactory.getDb(BaseApplication.getDatabaseConfig());
		try {
			Selector<UserModel> selector =
					db.selector(UserModel.class);
			selector.where("uid", "=", uid);
			UserModel user = selector.findFirst();
			return user;
		} catch (DbException e) {
            e.printStackTrace();
        }
		return null;
	}

	/**
	 * Users come back ordered by uid, then re-sorted by birth descending, then by userType
	 * ascending. Because Collections.sort is stable, the birth order is kept within each type:
	 * types 1, 0, 1 with births 1990, 1985, 2000 end as the 0 user, then 2000, then 1990. A
	 * failing birth comparison is printed and that sort skipped; both sorts run only for two or
	 * more users.
	 */
	public static List<UserModel> getSortedUsers(){
		DbManager db = DbUtilsFactory.getDb(BaseApplication.getDatabaseConfig());
		try {
			Selector<UserModel> selector =
					db.selector(UserModel.class);
			selector.orderBy("uid", true);

			List<UserModel> userList = selector.findAll();

			if (userList != null && userList.size() > 1) {
				try {
					Collections.sort(userList, new Comparator<UserModel>() {
						public int compare(UserModel user1, UserModel user2) {
							return user2.getBirth().compareTo(user1.getBirth());
						}
					});
				} catch (Exception e) {
                    e.printStackTrace();
                }

				Collections.sort(userList, new Comparator<UserModel>() {
					public int compare(UserModel user1, UserModel user2) {
						return Integer.compare(user1.getUserType(), user2.getUserType());
					}
				});
			}
			return userList;
		} catch (DbException e) {
            e.printStackTrace();
        }
		return null;
	}

	/**
	 * Builds an empty entity, then copies each cursor column whose name matches a mapped column;
	 * unmapped columns are skipped, and fields with no matching column keep their createEntity
	 * values.
	 */
	public static <T> T readEntity(TableEntity<T> table, Cursor cursor) throws Throwable {
		T entity = table.createEntity();
		final HashMap<String, ColumnEntity> columnMap = table.getColumnMap();
		final int columnCount = cursor.getColumnCount();
		for (int i = 0; i < columnCount; ++i) {
			ColumnEntity column = columnMap.get(cursor.getColumnName(i));
			if (column != null) {
				column.setValueFromCursor(entity, cursor, i);
			}
		}
		return entity;
	}

	/**
	 * Counts in SQL rather than loading rows; any exception yields 0.
	 */
	public static long countFatDataByAccount(String accountUid) {
		try {
			DbManager db = DbUtilsFactory.getDb(BaseApplication.getDatabaseConfig());
			Selector<HistoricalResult.ObjBean.ListBean> selector = db.selector(HistoricalResult.ObjBean.ListBean.class);
			selector.where("accountUid", "=", accountUid);
			return selector.count();
		} catch (Exception e) {
            e.printStackTrace();
        }
		return 0L;
	}

	// Quotes a value as an SQL string literal, escaping embedded single quotes.
	private static String toSqlLiteral(String value) {
		// a'b becomes 'a''b'; a null value becomes the literal 'null', because String.valueOf
		// turns null into that text.
		return "'" + String.valueOf(value).replace("'", "''") + "'";
	}
}
