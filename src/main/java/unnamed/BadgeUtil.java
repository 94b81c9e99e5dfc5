package unnamed;

import android.content.Context;

/**
 * The launcher badge as a push sets it.
 */
public class BadgeUtil {

    /**
     * Shows the pushed unread count; the message type does not change it.
     */
    public static void setBadgeCount(Context context, int count, int type) {
        BadgeUtils.setBadgeCount(context, count);
    }
}
