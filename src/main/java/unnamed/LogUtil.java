package unnamed;

import android.util.Log;

/**
 * The app log under its shorter name; adds the tagged form.
 */
public class LogUtil extends LogUtils {

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
