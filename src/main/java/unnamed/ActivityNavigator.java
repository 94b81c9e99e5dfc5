/*
 * Static helpers for starting and finishing activities with slide animations, plus lookups for the
 * host activity, the app's version code and the screen size. Every start method first checks the
 * shared lastNavigationTime and lastNavigationClass. If the same target class was started less
 * than 1000 ms ago, the call only logs a warning and returns. Otherwise it records the current
 * time and class, builds or fills an Intent aimed at the class and starts it, and when it holds an
 * Activity it applies the push_left animations. Because both fields are static, one guard covers
 * every method and every caller.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.dornenex.nutritionscale.R;

public class ActivityNavigator {

    // Time and target class of the last navigation, used to drop repeated starts within one second
    public static long lastNavigationTime;
    public static String lastNavigationClass;

    /**
     * Walks down nested ContextWrapper layers through getBaseContext until it reaches an Activity.
     * A context that is neither, or a wrapper whose innermost base is not an Activity, ends the
     * recursion with null, so callers must check the result.
     */
    public static Activity findActivity(Context context) {
        if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextWrapper) {
            ContextWrapper contextWrapper = (ContextWrapper) context;
            return findActivity(contextWrapper.getBaseContext());
        } else {
            return null;
        }
    }

    /**
     * overridePendingTransition is called after finish so that the push_right animations are used
     * for this exit; the activity must be non-null.
     */
    public static void finishWithTransition(Activity activity) {
        activity.finish();
        activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    /**
     * Returns -1 when the context or its PackageManager is null, or when the app's own package
     * name is not found. Otherwise it returns the running package's versionCode, which is also
     * logged with its versionName.
     */
    public static int getVersioncode(Context context) {
        if (context == null)
            return -1;

        PackageManager pm = context.getPackageManager();
        if (pm == null)
            return -1;

        int versioncode = -1;
        PackageInfo packageInfo;
        try {
            packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            if (packageInfo != null) {
                versioncode = packageInfo.versionCode;
                LogUtils.info("versionCode = " + packageInfo.versionCode + "versionName="
                        + packageInfo.versionName);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versioncode;
    }

    /**
     * Both sizes are read from the activity's window manager's default display, so the activity
     * must be non-null.
     */
    public static int getScreenHeight(Activity activity) {

        return activity.getWindowManager().getDefaultDisplay().getHeight();
    }

    public static int getScreenWidth(Activity activity) {

        return activity.getWindowManager().getDefaultDisplay().getWidth();
    }

    public static void startActivityWithIntent(Activity context, Class<?> cls, Intent intent, boolean finished) {
        // Example: if class A was started at t=10000 ms, another call for A at t=10600 gives 600 <
        // 1000 and is dropped. A call at t=11000 passes, and so does a call for any other class at
        // once. The emptiness check means nothing is blocked while no class has been recorded yet.
        if (System.currentTimeMillis() - lastNavigationTime < 1000 &&
                !TextUtils.isEmpty(lastNavigationClass) &&
                lastNavigationClass.equals(cls.getName())) {
            LogUtils.warn("Can't start pages repeatedly");
            return;
        }
        // The time and class are recorded before the intent and context are checked. A call with a
        // null intent therefore starts nothing, yet it still blocks the same class for the next
        // second.
        lastNavigationTime = System.currentTimeMillis();
        lastNavigationClass = cls.getName();
        if (intent != null && context != null) {
            intent.setClass(context, cls);
            context.startActivity(intent);
            context.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        }
        // finish runs whenever it is requested and the context is non-null, even when nothing was
        // started because the intent was null.
        if (finished && context != null) context.finish();
    }

    public static void startActivityWithBundle(Activity context, Class<?> cls, Bundle bundle, boolean finished) {
        if (System.currentTimeMillis() - lastNavigationTime < 1000 &&
                !TextUtils.isEmpty(lastNavigationClass) &&
                lastNavigationClass.equals(cls.getName())) {
            LogUtils.warn("Can't start pages repeatedly");
            return;
        }
        lastNavigationTime = System.currentTimeMillis();
        lastNavigationClass = cls.getName();
        // The new Intent carries only the target class and the bundle's extras. A null bundle
        // becomes an empty one so putExtras always gets a value. The context must be non-null
        // here, since it is used without a check.
        final Intent intent = new Intent();
        intent.setClass(context, cls);
        if (bundle == null) {
            bundle = new Bundle();
        }
        intent.putExtras(bundle);
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        if (finished) context.finish();
    }

    /**
     * Starts clazz with an empty Intent. When finished is true, the caller is finished only after
     * the start and the transition have been requested.
     */
    public static void startActivityByClass(Activity activity, final Class<?> clazz, boolean finished) {
        if (System.currentTimeMillis() - lastNavigationTime < 1000 &&
                !TextUtils.isEmpty(lastNavigationClass) &&
                lastNavigationClass.equals(clazz.getName())) {
            LogUtils.warn("Can't start pages repeatedly");
            return;
        }
        lastNavigationTime = System.currentTimeMillis();
        lastNavigationClass = clazz.getName();
        final Intent intent = new Intent();
        intent.setClass(activity, clazz);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        if (finished) activity.finish();
    }

    /**
     * A plain Context has no overridePendingTransition, so both context-based starts use the
     * default animation and offer no finish option.
     */
    public static void startActivityFromContext(Context context, final Class<?> clazz) {
        if (System.currentTimeMillis() - lastNavigationTime < 1000 &&
                !TextUtils.isEmpty(lastNavigationClass) &&
                lastNavigationClass.equals(clazz.getName())) {
            LogUtils.warn("Can't start pages repeatedly");
            return;
        }
        lastNavigationTime = System.currentTimeMillis();
        lastNavigationClass = clazz.getName();
        final Intent intent = new Intent();
        intent.setClass(context, clazz);
        context.startActivity(intent);
    }

    public static void startActivityWithIntentFromContext(Context context, final Class<?> clazz, Intent intent) {
        if (System.currentTimeMillis() - lastNavigationTime < 1000 &&
                !TextUtils.isEmpty(lastNavigationClass) &&
                lastNavigationClass.equals(clazz.getName())) {
            LogUtils.warn("Can't start pages repeatedly");
            return;
        }
        lastNavigationTime = System.currentTimeMillis();
        lastNavigationClass = clazz.getName();
        // A null intent is replaced by a new one. A supplied intent keeps its extras and flags,
        // and only its target class is set.
        if (intent == null) {
            intent = new Intent();
        }
        intent.setClass(context, clazz);
        context.startActivity(intent);
    }

    /**
     * requestCode goes to startActivityForResult, so the result arrives in this activity's
     * onActivityResult with that code. A call dropped by the guard produces no result at all.
     */
    public static void startActivityForResultByClass(Activity activity, final Class<?> clazz, int requestCode) {
        if (System.currentTimeMillis() - lastNavigationTime < 1000 &&
                !TextUtils.isEmpty(lastNavigationClass) &&
                lastNavigationClass.equals(clazz.getName())) {
            LogUtils.warn("Can't start pages repeatedly");
            return;
        }
        lastNavigationTime = System.currentTimeMillis();
        lastNavigationClass = clazz.getName();
        final Intent intent = new Intent();
        intent.setClass(activity, clazz);
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * Unlike the context-based variant, a null intent is not replaced here. The guard fields are
     * still updated, but nothing is started.
     */
    public static void startActivityForResultWithIntent(Activity activity, final Class<?> clazz, Intent intent, int requestCode) {
        if (System.currentTimeMillis() - lastNavigationTime < 1000 &&
                !TextUtils.isEmpty(lastNavigationClass) &&
                lastNavigationClass.equals(clazz.getName())) {
            LogUtils.warn("Can't start pages repeatedly");
            return;
        }
        lastNavigationTime = System.currentTimeMillis();
        lastNavigationClass = clazz.getName();
        if (intent != null) {
            intent.setClass(activity, clazz);
            activity.startActivityForResult(intent, requestCode);
            activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        }
    }

    /**
     * Like startActivityWithBundle, a null bundle becomes an empty one before the activity is
     * started for a result.
     */
    public static void startActivityForResultWithBundle(Activity activity, final Class<?> clazz, Bundle bundle, int requestCode) {
        if (System.currentTimeMillis() - lastNavigationTime < 1000 &&
                !TextUtils.isEmpty(lastNavigationClass) &&
                lastNavigationClass.equals(clazz.getName())) {
            LogUtils.warn("Can't start pages repeatedly");
            return;
        }
        lastNavigationTime = System.currentTimeMillis();
        lastNavigationClass = clazz.getName();
        final Intent intent = new Intent();
        intent.setClass(activity, clazz);
        if (bundle == null) {
            bundle = new Bundle();
        }
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * Starting through the fragment sends the result to the fragment's onActivityResult rather
     * than the activity's. The host activity from getActivity supplies the Intent's context and
     * runs the transition, so the fragment must be attached.
     */
    public static void startFragmentActivityForResult(Fragment pager, Class<?> clazz, Intent intent, int requestCode) {
        if (System.currentTimeMillis() - lastNavigationTime < 1000 &&
                !TextUtils.isEmpty(lastNavigationClass) &&
                lastNavigationClass.equals(clazz.getName())) {
            LogUtils.warn("Can't start pages repeatedly");
            return;
        }
        lastNavigationTime = System.currentTimeMillis();
        lastNavigationClass = clazz.getName();
        if (intent == null) {
            intent = new Intent();
        }
        if (intent != null) {
            intent.setClass(pager.getActivity(), clazz);
            pager.startActivityForResult(intent, requestCode);
            pager.getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        }
    }
}
