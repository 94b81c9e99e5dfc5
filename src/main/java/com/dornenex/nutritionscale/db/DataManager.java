/*
 * Static helpers that read and write the app's local xUtils database for body-fat records and user
 * profiles. Each call fetches the DbManager from BaseApplication.getDatabaseConfig() afresh, so
 * the methods share no state besides the database itself. Fat records are filtered by the
 * accountUid column and ordered by createTime, while users are matched by uid. Every DbException
 * is caught and printed, so callers see null, 0 or an unchanged table instead of an error and must
 * check list results for null.
 */
package com.dornenex.nutritionscale.db;

import com.dornenex.nutritionscale.BaseApplication;
import com.dornenex.nutritionscale.entity.dbmodule.Device;
import com.dornenex.nutritionscale.entity.dbmodule.HistoricalResult;
import com.dornenex.nutritionscale.entity.dbmodule.UserModel;
import com.dornenex.nutritionscale.utils.LogUtil;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.x;

/**
 * 用于数据库的增删改查操作
 */
public class DataManager {
    /**
     * 保存或修改一条脂肪数据数据
     */
    public static synchronized void saveOrUpdateOneFatData(HistoricalResult.ObjBean.ListBean fatData) {
        try {
            LogUtil.e("saveOrUpdateOneFatData(): ### time=" + fatData.getCreateTime() + " uid=" + fatData.getUid() + " infoId=" + fatData.getInfoId() + " \n fatDataInfo = " + fatData.toString());
            // The method holds the DataManager class lock, so concurrent calls to it run one at a
            // time; saveOrUpdate inserts when the record's key is new and updates the existing row
            // otherwise.
            x.getDb(BaseApplication.getDatabaseConfig()).saveOrUpdate(fatData);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存或更新所有脂肪数据
     */
    public static void saveOrUpdateAllFatData(List<HistoricalResult.ObjBean.ListBean> list) {
        try {
            x.getDb(BaseApplication.getDatabaseConfig()).saveOrUpdate(list);
        } catch (DbException e) {
            // If the batch saveOrUpdate fails, a plain save of the same list is tried; both stack
            // traces are printed, the first one after the retry.
            try {
                x.getDb(BaseApplication.getDatabaseConfig()).save(list);
            } catch (DbException e1) {
                e1.printStackTrace();
            }
            e.printStackTrace();
        }
    }

    /**
     * 删除所有脂肪数据通过uid
     */
    public static void deleteAllFatDataByUid(String uid) {
        try {
            // Removes every fat record of one account in a single statement; nothing changes if
            // uid matches no row.
            x.getDb(BaseApplication.getDatabaseConfig()).delete(HistoricalResult.ObjBean.ListBean.class, WhereBuilder.b("accountUid", "=", uid));
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除单条脂肪数据通过id
     */
    public static void deleteOneFatDataById(String id, String uid) {
        try {
            // The row is found by primary key alone; uid only appears in the log line.
            x.getDb(BaseApplication.getDatabaseConfig()).deleteById(HistoricalResult.ObjBean.ListBean.class, id);
            LogUtil.e("***id*" + id + "***uid**" + uid);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询所有脂肪数据通过uid  user selector
     */
    public static List<HistoricalResult.ObjBean.ListBean> selectAllFatData(String uid) {
        // Stays null if the query throws, so callers must check for null before iterating.
        List<HistoricalResult.ObjBean.ListBean> fatDataList = null;
        try {
            fatDataList = x.getDb(BaseApplication.getDatabaseConfig()).
                    selector(HistoricalResult.ObjBean.ListBean.class)
                    .where("accountUid", "=", uid).orderBy("createTime", true).findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return fatDataList;
    }

    /**
     * 查询所有脂肪数据通过uid  user selector  查询是线上测量的数据
     */
    public static List<HistoricalResult.ObjBean.ListBean> selectIsOnLineFatData(String uid) {
        List<HistoricalResult.ObjBean.ListBean> fatDataList = null;
        try {
            // Same newest-first query as selectAllFatData, narrowed to rows whose isOnline column
            // is 1.
            fatDataList = x.getDb(BaseApplication.getDatabaseConfig()).
                    selector(HistoricalResult.ObjBean.ListBean.class)
                    .where("accountUid", "=", uid)
                    .and("isOnline", "=", 1)
                    .orderBy("createTime", true).findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return fatDataList;
    }

    /**
     * 分页查询脂肪数据通过uid  user selector
     */
    public static List<HistoricalResult.ObjBean.ListBean> selectAllFatData(String uid, int start, int pageSize) {
        List<HistoricalResult.ObjBean.ListBean> list = null;
        try {
            // Paging runs after the newest-first sort: start 20 with pageSize 10 returns the 21st
            // to 30th newest records. On a database error this returns null directly.
            list = x.getDb(BaseApplication.getDatabaseConfig())
                    .selector(HistoricalResult.ObjBean.ListBean.class)
                    .where("accountUid", "=", uid).orderBy("createTime", true)
                    .offset(start).limit(pageSize)
                    .findAll();
        } catch (DbException e) {
            return null;
        }
        return list;
    }

    /**
     * 查询脂肪数据的数量
     */
    public static long selectAllFatDataCountByUid(String uid) {
        long length = 0;
        try {
            // Counts in the database without loading rows; 0 on error looks the same as an account
            // with no records.
            length = x.getDb(BaseApplication.getDatabaseConfig())
                    .selector(HistoricalResult.ObjBean.ListBean.class)
                    .where("accountUid", "=", uid).count();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return length;
    }

    /**
     * 计算当前体重和上一次体重的差值
     */
    public static double getRecentlyCompareWeightByUid(String uid) {
        double lastWeight = 0;
        try {
            // The list is newest first, so get(0) is the latest reading and get(1) the one before.
            // For example, 70.5 and 71.0 give -0.5. With a single record there is no difference,
            // so it returns 0. With none it returns 0.
            List<HistoricalResult.ObjBean.ListBean> list = x.getDb(BaseApplication.getDatabaseConfig())
                    .selector(HistoricalResult.ObjBean.ListBean.class)
                    .where("accountUid", "=", uid).orderBy("createTime", true).findAll();
            if (list != null && !list.isEmpty()) {
                if (list.size() == 1) {
                    lastWeight = 0;
                } else if (list.size() > 1) {
                    lastWeight = list.get(0).getWeightKg() - list.get(1).getWeightKg();
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return lastWeight;
    }

    /**
     * 取最新的7条体重数据
     */
    public static List<HistoricalResult.ObjBean.ListBean> get7NewlyWeightByUid(String uid) {
        List<HistoricalResult.ObjBean.ListBean> list = null;
        try {
            // Sorted oldest first here, so the tail of the list holds the newest readings.
            list = x.getDb(BaseApplication.getDatabaseConfig())
                    .selector(HistoricalResult.ObjBean.ListBean.class)
                    .where("accountUid", "=", uid).orderBy("createTime", false).findAll();
            if (list != null && !list.isEmpty()) {
                int size = list.size();
                if (size > 7) {
                    // Keeps the last seven in ascending time order, for example indexes 3 to 9 out
                    // of 10 rows; subList returns a view backed by the full result list.
                    list = list.subList(size - 7, size);
                }
            } else {
                // An empty result becomes null, so callers test only for null.
                list = null;
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return list;

    }

    /**
     * Returns the newest fat record of the account, because the query sorts createTime descending;
     * null when the account has none or the query fails.
     */
    public static HistoricalResult.ObjBean.ListBean getOneFatData(String uid) {
        HistoricalResult.ObjBean.ListBean fatDataInfo = null;
        try {
            List<HistoricalResult.ObjBean.ListBean> list = x.getDb(BaseApplication.getDatabaseConfig())
                    .selector(HistoricalResult.ObjBean.ListBean.class)
                    .where("accountUid", "=", uid).orderBy("createTime", true).findAll();
            if (list != null && !list.isEmpty()) {
                fatDataInfo = list.get(0);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return fatDataInfo;
    }


    public static void saveOrUpdateUserInfo(UserModel user) {
        try {
            x.getDb(BaseApplication.getDatabaseConfig()).saveOrUpdate(user);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public static void deleteOneUserInfoByUid(String uid) {
        try {
            // Deletes every user row whose uid equals the argument.
            x.getDb(BaseApplication.getDatabaseConfig()).delete(UserModel.class, WhereBuilder.b("uid", "=", uid));
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public static List<UserModel> selectAllUserInfo() {
        List<UserModel> userList = null;
        try {
            userList = x.getDb(BaseApplication.getDatabaseConfig()).
                    selector(UserModel.class)
                    .orderBy("uid", true).findAll();
            // Rows arrive by uid descending and are re-sorted only when there are at least two
            // users.
            if (userList != null && userList.size() >= 2) {
                try {
                    // First pass orders by birth string, latest first, using lexicographic
                    // compareTo; if it throws, such as on a null birth, the exception is printed
                    // and the second pass still runs.
                    Collections.sort(userList, new Comparator<UserModel>() {
                        @Override
                        public int compare(UserModel lhs, UserModel rhs) {
                            return rhs.getBirth().compareTo(lhs.getBirth());//按生日降序
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Collections.sort is stable, so this pass groups users by userType ascending
                // while keeping the birth order inside each group; types 2, 0, 0 end as 0, 0, 2.
                Collections.sort(userList, new Comparator<UserModel>() {
                    @Override
                    public int compare(UserModel lhs, UserModel rhs) {
                        //userType 大的排在后面
                        if (lhs.getUserType() > rhs.getUserType()) {
                            return 1;
                        }
                        if (lhs.getUserType() < rhs.getUserType()) {
                            return -1;
                        }
                        return 0;
                    }
                });
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return userList;
    }

    public static UserModel selectOneUserInfoByUid(String uid) {
        try {
            // findFirst gives the first matching row or null; null is also returned on error.
            return x.getDb(BaseApplication.getDatabaseConfig()).
                    selector(UserModel.class)
                    .where("uid", "=", uid).findFirst();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void deleteAllUserInfo() {
        try {
            x.getDb(BaseApplication.getDatabaseConfig()).delete(UserModel.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public static void clearAllData() {
        try {
            // The three deletes share one try, so if one fails the tables after it are left
            // untouched.
            DbManager db = x.getDb(BaseApplication.getDatabaseConfig());
            //分别删除三张表
            db.delete(UserModel.class);
            db.delete(HistoricalResult.ObjBean.ListBean.class);
            db.delete(Device.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

}
