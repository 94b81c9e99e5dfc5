package unnamed;

/**
 * Outcome of the OAID SDK start: whether it started (with the SDK's result code) and whether the
 * device supports OAID.
 */
public class OaidStatus {

    public static boolean initOk;
    public static int initCode;
    public static boolean supported;

    public static void setInitResult(boolean ok, int code) {
        initOk = ok;
        initCode = code;
    }

    public static void setSupported(boolean isSupported) {
        supported = isSupported;
    }
}
