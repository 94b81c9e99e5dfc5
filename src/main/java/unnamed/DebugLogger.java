package unnamed;

import android.util.Log;

/**
 * Debug log of the local device store.
 */
public class DebugLogger {
    public static void log(String msg) {
        Log.d("DeviceDao", msg);
    }
}
