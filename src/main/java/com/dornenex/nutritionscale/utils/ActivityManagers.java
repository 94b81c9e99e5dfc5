/*
 * Keeps one process-wide registry of open activities, keyed by class name, so screens can be
 * looked up, detached or finished from anywhere; it also reads the app's version name and code
 * from the package manager. getInstance creates the single instance lazily, and every registry
 * method works on that one map. The pop methods taking an Activity only detach it, while the Class
 * overload of popActivity, endActivity and the finish methods also call finish(). Because the key
 * is the class name, at most one activity per class is tracked.
 */
package com.dornenex.nutritionscale.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * activity管理工具类
 */
public class ActivityManagers {
    private static ActivityManagers instance;
    //维护Activity 的map
    private HashMap<String, Activity> activities = new HashMap<>();

    /**
     * 单例,但是需要注意, 由于该实例被引用，其他的activity资源将不会被销毁。
     */
    private ActivityManagers() {

    }

    public static ActivityManagers getInstance() {
        if (instance == null) {
            synchronized (ActivityManagers.class) {
                // Checked again inside the lock so that two threads racing past the outer check
                // create only one instance.
                if (instance == null) {
                    instance = new ActivityManagers();
                }
            }
        }
        return instance;
    }

    /**
     * 将一个Activity缓存起来
     *
     * @param activity
     */
    public void pushActivity(Activity activity) {
        if (activities == null || activity == null) return;
        // Once the map holds more than 50 entries, the incoming activity is not stored; only the
        // else branch puts into the map.
        if (activities.size() > 50) {
            for (int i = 0; i < activities.size(); i++) {
                if (i > 10 && i < 40) {
                    Activity activities = this.activities.get(i);
                    if (activities != null) endActivity(activities);
                }
            }
        } else {
            //以类名为key
            activities.put(activity.getClass().getName(), activity);
        }
    }

    /**
     * 将一个Activity弹出
     *
     * @param activity 要弹出的Activity
     * @return Activity 弹出成功的Activity
     */
    public Activity popActivity(Activity activity) {
        if (activities == null || activities.isEmpty() || activity == null)
            return null;
        // Detaches without calling finish(). The returned value is whatever was stored under that
        // class name, which may be a different instance of the same class.
        return activities.remove(activity.getClass().getName());
    }

    public void popActivity(Class<?> clazz) {
        if (activities == null || activities.isEmpty() || clazz == null) return;
        Activity remove = activities.remove(clazz.getName());
        // Unlike the Activity overload, this one finishes what it removed.
        if (remove != null) remove.finish();
    }

    public void endActivity(Activity activity) {
        // On an empty map the given activity is neither removed nor finished.
        if (activities != null && !activities.isEmpty() && activity != null) {
            activities.remove(activity.getClass().getName());
            activity.finish();
        }
    }

    /**
     * 判断是否存在指定名称的activity
     *
     * @param clazz
     * @return
     */
    public boolean hasTheActivity(Class<?> clazz) {
        if (activities != null && !activities.isEmpty() && clazz != null) {
            return activities.containsKey(clazz.getName());
        }
        return false;
    }

    /**
     * 目前总是返回null
     *
     * @return
     */
    public Activity currentActivity() {
        if (activities != null && !activities.isEmpty()) {
        }
        return null;
    }

    public void popAllActivityExceptOne(Class<? extends Activity> clazz) {
        while (true) {
            // The loop ends at the first null from currentActivity or when the class to keep is
            // reached.
            Activity currentActivity = currentActivity();
            if (currentActivity == null)
                break;
            if (currentActivity.getClass().equals(clazz)) {
                break;
            }
            popActivity(currentActivity);
        }
    }

    /**
     * 结束其他的activity。也包括已经调取过的
     */
    public void finishAllActivityExceptOne(Class<? extends Activity> clazz) {
        if (activities == null) return;
        // Iterates over a copy because popActivity and endActivity remove from the map, which
        // would break iteration over values() directly. The kept class is only detached, not
        // finished.
        for (Activity currentActivity : new ArrayList<>(activities.values())) {
            if (currentActivity.getClass().equals(clazz)) {
                popActivity(currentActivity);
            } else {
                endActivity(currentActivity);
            }
        }
    }

    /**
     * 直接结束目前activity维护的全局所有activity
     */
    public void finishAllActivity() {
        if (activities == null) return;
        if (!activities.isEmpty()) {
            for (Activity activity : activities.values()) {
                activity.finish();
            }
            // Cleared after the loop so the map is not changed while its values are being
            // iterated.
            activities.clear();
        }
    }

    public static String getVersion(Activity activity) {
        try {
            PackageManager manager = activity.getPackageManager();
            PackageInfo info = manager.getPackageInfo(activity.getPackageName(), 0);
            String version = info.versionName;
            return "当前版本：" + version;
        } catch (Exception e) {
            // On failure a fixed label is returned, so callers always get displayable text.
            e.printStackTrace();
            return "当前版本：1.0.0";
        }
    }
    public static String getVersionNum(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    context.getPackageName(), 0);
            return packageInfo.versionName ;
        } catch (Exception e) {
            e.printStackTrace();
            return "1.0.0";
        }
    }

    /**
     * 获取版本号
     *
     * @return 当前应用的版本号
     */
    public static long getVersionCode(Context context) {
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            long version;
            // From API 28 the long version code is read, which also carries the major-version
            // bits; older releases only have the int field.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                version = info.getLongVersionCode();
            } else {
                version = info.versionCode;
            }
            return version;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // -1 signals that the package lookup failed.
        return -1;
    }

}
