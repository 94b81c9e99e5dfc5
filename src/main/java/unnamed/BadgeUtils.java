package unnamed;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.dornenex.nutritionscale.BaseApplication;
import com.dornenex.nutritionscale.entity.JpushNotifyEntity;
import com.dornenex.nutritionscale.utils.SystemUtil;

import java.util.Iterator;

/**
 * The unread count on the launcher icon and the pushed notifications behind it, plus a few
 * small screen helpers: the soft keyboard, the network state and the login state.
 */
public class BadgeUtils {

    private static int badgeCount;

    /**
     * Shows the count on the launcher icon; 0 removes it.
     */
    public static void setBadgeCount(Context context, int count) {
        badgeCount = Math.max(count, 0);
        SystemUtil.applyCount(context, badgeCount);
    }

    public static void setBadge(Context context, int count) {
        setBadgeCount(context, count);
    }

    /**
     * Puts the last count on the launcher icon again.
     */
    public static void refreshBadge(Context context) {
        setBadgeCount(context, badgeCount);
    }

    /**
     * Once a message list of a type is seen (0 notices, 1 comments, 2 likes, 3 fans), its pushed
     * notifications are removed from the status bar.
     */
    public static void clearBadge(int type, Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Iterator<JpushNotifyEntity> iterator = BaseApplication.jpushNotifyList.iterator();
        while (iterator.hasNext()) {
            JpushNotifyEntity entity = iterator.next();
            if (entity.getType() == type) {
                manager.cancel(entity.getNotifactionId());
                iterator.remove();
            }
        }
    }

    public static void updateBadge(int type, Context context) {
        clearBadge(type, context);
    }

    /**
     * Shows (true) or hides (false) the soft keyboard of the activity.
     */
    public static void setShowing(boolean show, Activity activity) {
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = activity.getCurrentFocus();
        if (show) {
            if (focus != null) {
                manager.showSoftInput(focus, InputMethodManager.SHOW_IMPLICIT);
            }
        } else {
            View view = focus != null ? focus : activity.getWindow().getDecorView();
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void update(boolean show, Activity activity) {
        setShowing(show, activity);
    }

    public static void updateBadge(boolean show, Activity activity) {
        setShowing(show, activity);
    }

    public static void setEnabled(boolean show, Activity activity) {
        setShowing(show, activity);
    }

    public static void setBadgeEnabled(boolean show, Activity activity) {
        setShowing(show, activity);
    }

    public static boolean isNetworkAvailable(Context context) {
        return NetworkUtils.isNetworkAvailable(context);
    }

    public static boolean isConnected(Context context) {
        return NetworkUtils.isNetworkAvailable(context);
    }

    public static boolean isNetworkConnected(Context context) {
        return NetworkUtils.isNetworkAvailable(context);
    }

    public static boolean isLoggedIn() {
        return UserPrefs.getInstance().isLoginStatus();
    }
}
