package unnamed;

/**
 * Rate limit for taps that start a request: a tap is allowed when the last allowed one is at least
 * MIN_INTERVAL ms ago.
 */
public class ClickUtils {
    public static final long MIN_INTERVAL = 1000;
    private static long lastClickTime;

    public static synchronized boolean isClickAllowed() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < MIN_INTERVAL) {
            return false;
        }
        lastClickTime = now;
        return true;
    }
}
