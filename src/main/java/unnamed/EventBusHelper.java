package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.dornenex.nutritionscale.BaseApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the stack of open activities (the base activities register in onCreate and unregister in
 * onDestroy), so a screen can close others by class or ask whether one is open. Also answers a few
 * facts about the installed package.
 */
public class EventBusHelper {

    private static EventBusHelper instance;

    private final List<Activity> activities = new ArrayList<>();

    public static synchronized EventBusHelper getInstance() {
        if (instance == null) {
            instance = new EventBusHelper();
        }
        return instance;
    }

    public static EventBusHelper getDefault() {
        return getInstance();
    }

    /**
     * Puts the activity on top of the stack; an activity already in it moves to the top.
     */
    public static void register(Activity activity) {
        List<Activity> list = getInstance().activities;
        list.remove(activity);
        list.add(activity);
    }

    public void unregister(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every open activity of this class.
     */
    public void finishActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass().equals(cls)) {
                activities.remove(activity);
                activity.finish();
            }
        }
    }

    public boolean hasActivity(Class<?> cls) {
        for (Activity activity : activities) {
            if (activity.getClass().equals(cls) && !activity.isFinishing()) {
                return true;
            }
        }
        return false;
    }

    public boolean containsActivity(Class<?> cls) {
        return hasActivity(cls);
    }

    public boolean isActivityActive(Class<?> cls) {
        return hasActivity(cls);
    }

    /**
     * Finishes every activity in the stack.
     */
    public void clear() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }

    /**
     * Finishes every activity but the top one (the last registered).
     */
    public void release() {
        int size = activities.size();
        if (size < 2) return;
        Activity top = activities.get(size - 1);
        for (Activity activity : new ArrayList<>(activities.subList(0, size - 1))) {
            activity.finish();
        }
        activities.clear();
        activities.add(top);
    }

    /**
     * Time of the last install or update of the app; -1 when it cannot be read.
     */
    public static long getCacheTime(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? -1L : info.lastUpdateTime;
    }

    public static long getMerchantId(Context context) {
        return getCacheTime(context);
    }

    /**
     * The app's version name, or "" when it cannot be read.
     */
    public static String getVersion() {
        PackageInfo info = getPackageInfo(BaseApplication.getInstance());
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    private static PackageInfo getPackageInfo(Context context) {
        if (context == null) return null;
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
