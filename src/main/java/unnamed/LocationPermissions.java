package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.core.app.ActivityCompat;

/**
 * The permissions a scan for the scale needs (LocationUtils): whether they are held, and asking
 * for them with a request code.
 */
public class LocationPermissions {

    public static boolean hasPermission(Context context) {
        return LocationUtils.INSTANCE.hasPermissions(context);
    }

    public static boolean hasLocationPermission(Context context) {
        return hasPermission(context);
    }

    public static void request(Activity activity, int requestCode) {
        ActivityCompat.requestPermissions(activity, LocationUtils.INSTANCE.getPermissions().toArray(new String[0]), requestCode);
    }

    public static void requestPermission(Activity activity, int requestCode) {
        request(activity, requestCode);
    }

    public static void requestLocationPermission(Activity activity, int requestCode) {
        request(activity, requestCode);
    }
}
