package unnamed;

import android.util.Log;

/**
 * Log of the scale layer, under the tag "PPScale". ScaleSdk.setDebugMode turns the debug and info
 * lines on or off; warnings are always written.
 */
public class Logger2 {
    public static final String TAG = "PPScale";
    public static boolean enabled = false;

    public static void setEnabled(boolean on) {
        enabled = on;
    }

    public static void debug(String msg) {
        if (enabled) {
            Log.d(TAG, msg);
        }
    }

    public static void info(String msg) {
        if (enabled) {
            Log.i(TAG, msg);
        }
    }

    public static void log(String msg) {
        debug(msg);
    }

    public static void warn(String msg) {
        Log.w(TAG, msg);
    }
}
