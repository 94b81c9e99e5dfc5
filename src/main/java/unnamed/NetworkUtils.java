package unnamed;

import android.content.Context;

import com.dornenex.nutritionscale.utils.SystemUtil;

/**
 * Whether the device has a connected network (SystemUtil).
 */
public class NetworkUtils {

    public static boolean isNetworkAvailable(Context context) {
        return SystemUtil.isNetworkAvailable(context);
    }

    public static boolean isConnected(Context context) {
        return isNetworkAvailable(context);
    }
}
