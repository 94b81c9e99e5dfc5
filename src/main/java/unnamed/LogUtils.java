package unnamed;

import com.dornenex.nutritionscale.utils.LogUtil;

/**
 * The app log under the names the callers use: every message is handed on to the app's logger
 * (utils.LogUtil), at the level the method name says.
 */
public class LogUtils {

    public static void d(String msg) {
        LogUtil.d(String.valueOf(msg));
    }

    public static void debug(String msg) {
        d(msg);
    }

    public static void log(String msg) {
        d(msg);
    }

    public static void print(String msg) {
        d(msg);
    }

    public static void i(String msg) {
        LogUtil.i(String.valueOf(msg));
    }

    public static void info(String msg) {
        i(msg);
    }

    public static void logInfo(String msg) {
        i(msg);
    }

    public static void warn(String msg) {
        LogUtil.w(String.valueOf(msg));
    }

    public static void e(String msg) {
        LogUtil.e(String.valueOf(msg));
    }

    public static void error(String msg) {
        e(msg);
    }

    public static void logError(String msg) {
        e(msg);
    }
}
