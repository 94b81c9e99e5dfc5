/*
 * Thin layer over AndroidX runtime-permission calls: checkPermission chooses a check from the
 * device API level and the app's own targetSdkVersion, while the request and rationale methods
 * pass straight through to ActivityCompat.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.PermissionChecker;

public class PermissionHelper {
    public int checkPermission(Context context, String permission) {
        try {
            int targetSdkVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).applicationInfo.targetSdkVersion;
            if (Build.VERSION.SDK_INT >= 23) {
                // On API 23 and up with a target of 23 or more, runtime permissions apply directly
                // and ContextCompat reports them.
                if (targetSdkVersion >= 23) {
                    return ContextCompat.checkSelfPermission(context, permission);
                }
                // Apps targeting below 23 get permissions at install but the user can revoke them
                // through app ops; PermissionChecker also checks app ops and can return
                // PERMISSION_DENIED_APP_OP.
                return PermissionChecker.checkSelfPermission(context, permission);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Reached on devices below API 23 or when the package lookup throws.
        return ContextCompat.checkSelfPermission(context, permission);
    }

    public void requestPermission(Activity activity, String[] permissionStr, int signal) {
        // The outcome arrives in the activity's onRequestPermissionsResult with signal as its
        // request code.
        ActivityCompat.requestPermissions(activity, permissionStr, signal);
    }

    public boolean shouldShowRationale(Activity activity, String permission) {
        boolean shouldShowRational = ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
        String str = "shouldShowRational = " + shouldShowRational;
        // True when the user denied the permission earlier without choosing not to be asked again.
        return shouldShowRational;
    }
}
