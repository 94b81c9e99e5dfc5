/*
 * Framework fragment that checks runtime permissions and reports the outcome to a
 * PermissionCallback. checkAndRequest requests only the permissions not yet granted and reports
 * success at once when none remain or the platform is below Android M. onRequestPermissionsResult
 * sorts the refusals into two lists before calling onPermissionsDenied. The callback must be set
 * before checkAndRequest, because a null callback means results are dropped without notice.
 */
package com.dornenex.nutritionscale.permissionManager;

import android.annotation.TargetApi;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import java.util.ArrayList;


public class CheckFragment extends Fragment  {

    public PermissionCallback callback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps the callback across configuration changes while a request
        // is pending.
        setRetainInstance(true);
    }

    public boolean needsPermissionRequest() {
        // Runtime permission prompts exist only from API 23 (M); below that, install-time grants
        // count as granted.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    @TargetApi(Build.VERSION_CODES.M)
    public void checkAndRequest(String[] permissions) {
        // Null or empty input returns without calling the callback at all.
        if (permissions == null || permissions.length == 0) {
            return;
        }

        if (!needsPermissionRequest()) {
            if (callback != null) {
                callback.onAllGranted();
            }
            return;
        }

        ArrayList<String> permissionsToRequest = new ArrayList<>();
        for (String permission : permissions) {
            // getActivity() is dereferenced, so the fragment must already be attached to an
            // activity.
            if (getActivity().checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                permissionsToRequest.add(permission);
            }
        }

        if (permissionsToRequest.size() > 0) {
            requestPermissions(
                    permissionsToRequest.toArray(new String[permissionsToRequest.size()]),
                    66);
        } else {
            if (callback != null) {
                callback.onAllGranted();
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 66) {
            ArrayList<String> rationalePermissions = new ArrayList<>();
            ArrayList<String> deniedPermissions = new ArrayList<>();
            // Starting from length > 0 means an empty result counts as a denial, with both lists
            // empty. The system returns empty results when the request is interrupted.
            boolean allGranted = grantResults.length > 0;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {

                    allGranted = false;
                    // With permissions [CAMERA, PHONE] and results [GRANTED, DENIED], PHONE goes
                    // to rationalePermissions if the app may still explain and ask again.
                    // Otherwise it goes to deniedPermissions, which covers refusals with "don't
                    // ask again".
                    if (shouldShowRequestPermissionRationale(permissions[i])) {

                        rationalePermissions.add(permissions[i]);
                    } else {
                        deniedPermissions.add(permissions[i]);
                    }
                }
            }

            if (callback != null) {
                if (allGranted) {
                    callback.onAllGranted();
                } else {

                    callback.onPermissionsDenied(rationalePermissions, deniedPermissions);
                }
            }
        }


    }

    public void setCallback(PermissionCallback callback) {
        this.callback = callback;
    }
}
