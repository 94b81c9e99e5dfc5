package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

/**
 * Setup when the main screen starts: pushes are addressed to the user by the uid alias, set here as
 * the older main screen set it (the uid is numeric; its int value is the alias sequence number).
 */
public class AppUtils {

    public static void setup(Activity activity) {
        String uid = UserPrefs.getInstance().getUid();
        if (!TextUtils.isEmpty(uid)) {
            JPushInterface.setAlias(activity, (int) Long.parseLong(uid), uid);
        }
    }
}
