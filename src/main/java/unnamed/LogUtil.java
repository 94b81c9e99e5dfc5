package unnamed;


/**
 * The app log under its shorter name; adds the tagged form, whose tag leads the message.
 */
public class LogUtil extends LogUtils {

    public static void log(String tag, String msg) {
        d(tag + ": " + msg);
    }
}
