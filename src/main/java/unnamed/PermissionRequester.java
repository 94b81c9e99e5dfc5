/*
 * Offers three ways to ask for permissions, an Observable, a boolean Callback and a
 * PermissionCallback, and routes all of them through ask, which reports the list of permissions
 * still denied. ask reuses one headless RequestFragment per activity, found by TAG, and hands it
 * only the missing permissions. The fragment's result handler turns the system answer into the
 * denied list, and an empty list means success in every entry point.
 */
package unnamed;

import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.Observable;

/**
 * Asks the user for runtime permissions through a headless fragment and reports whether all were
 * granted. Permissions already held are not asked again; when all are held the answer comes at
 * once.
 */
public class PermissionRequester {

    public interface Callback {
        void onResult(boolean allGranted);
    }

    private static final String TAG = "PermissionRequester";

    private final FragmentActivity activity;
    /**
     * Starts empty, so request(Callback) without a prior permissions() call reports true at once.
     */
    private String[] permissions = new String[0];

    public PermissionRequester(FragmentActivity activity) {
        this.activity = activity;
    }

    public PermissionRequester(Fragment fragment) {
        this(fragment.requireActivity());
    }

    public static PermissionRequester with(FragmentActivity activity) {
        return new PermissionRequester(activity);
    }

    public PermissionRequester permissions(String... permissions) {
        // Replaces the list set by an earlier call instead of adding to it.
        this.permissions = permissions;
        return this;
    }

    /**
     * Emits once whether all the given permissions are granted, then completes.
     */
    public Observable<Boolean> request(final String... permissions) {
        // Uses the varargs argument, not the permissions field. The ask runs on each subscription,
        // and the single value is true only when nothing was denied.
        return Observable.create(emitter -> ask(permissions, denied -> {
            emitter.onNext(denied.isEmpty());
            emitter.onComplete();
        }));
    }

    public void request(Callback callback) {
        ask(permissions, denied -> callback.onResult(denied.isEmpty()));
    }

    public void onResult(Callback callback) {
        request(callback);
    }

    public void callback(Callback callback) {
        request(callback);
    }

    public void request(final PermissionCallback callback) {
        // The array is captured before asking, so onGranted reports the names that were asked even
        // if permissions() is called again meanwhile. onGranted receives every asked name,
        // including those already held.
        final String[] asked = permissions;
        ask(asked, denied -> {
            if (denied.isEmpty()) {
                callback.onGranted(asked);
            } else {
                callback.onDenied(denied.toArray(new String[0]));
            }
        });
    }

    interface Result {
        void onDenied(List<String> denied);
    }

    private void ask(String[] asked, Result result) {
        List<String> missing = new ArrayList<>();
        for (String permission : asked) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // Below API 23 permissions are granted at install, so the request is reported as fully
        // granted without a dialog.
        if (missing.isEmpty() || Build.VERSION.SDK_INT < 23) {
            result.onDenied(new ArrayList<String>());
            return;
        }
        FragmentManager manager = activity.getSupportFragmentManager();
        RequestFragment fragment = (RequestFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RequestFragment();
            // commitNow attaches the fragment synchronously, so the requestPermissions call that
            // follows runs on an attached fragment.
            manager.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        }
        // Only the missing permissions are sent to the system, so the denied list reported later
        // can contain only these.
        fragment.ask(missing.toArray(new String[0]), result);
    }

    /**
     * Headless fragment that owns the system permission dialog and hands its answer back.
     */
    public static class RequestFragment extends Fragment {
        private static final int REQUEST_CODE = 42;
        /**
         * Holds one waiting answer; an ask made before the previous answer arrives replaces it.
         */
        private Result pending;
        private String[] asked = new String[0];

        void ask(String[] permissions, Result result) {
            pending = result;
            asked = permissions;
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            if (requestCode != REQUEST_CODE || pending == null) return;
            List<String> denied = new ArrayList<>();
            // An empty permissions array means the request was interrupted, so every asked
            // permission is reported denied.
            if (permissions.length == 0) {
                denied.addAll(Arrays.asList(asked));
            }
            for (int i = 0; i < permissions.length; i++) {
                // A name without a matching entry in grantResults counts as denied.
                if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    denied.add(permissions[i]);
                }
            }
            Result result = pending;
            // Cleared before reporting, so a second result for the same request is ignored by the
            // check above.
            pending = null;
            result.onDenied(denied);
        }
    }
}
