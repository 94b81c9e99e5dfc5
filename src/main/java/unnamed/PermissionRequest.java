/*
 * Checks each requested permission against what the app already holds and, only when some are
 * missing, adds a headless RequestFragment that asks for them when it starts. The fragment merges
 * the already held permissions with the system's answer, reports granted and denied lists to the
 * listener and removes itself. permissions() may be called several times before request(), because
 * it appends to the list.
 */
package unnamed;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Asks for runtime permissions from an activity or a fragment. Permissions already held are
 * reported at once; the others are asked for through a small invisible fragment, whose result is
 * split into granted and denied for the listener.
 */
public class PermissionRequest {

    public final FragmentActivity activity;
    public final FragmentManager fragmentManager;
    /**
     * Accumulates across permissions() calls, and duplicates are kept as given.
     */
    public List<String> permissions = new ArrayList<>();

    public PermissionRequest(FragmentActivity activity, FragmentManager fragmentManager) {
        this.activity = activity;
        this.fragmentManager = fragmentManager;
    }

    public static PermissionRequest withActivity(FragmentActivity activity) {
        return new PermissionRequest(activity, activity.getSupportFragmentManager());
    }

    public static PermissionRequest withFragment(Fragment fragment) {
        return new PermissionRequest(fragment.requireActivity(), fragment.getChildFragmentManager());
    }

    public PermissionRequest permissions(String... names) {
        permissions.addAll(Arrays.asList(names));
        return this;
    }

    public void request(PermissionListener listener) {
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                missing.add(p);
            }
        }
        // When nothing is missing, including when the list is empty, the listener gets every
        // requested name with all = true and no fragment is added.
        if (missing.isEmpty()) {
            listener.onGranted(new ArrayList<>(permissions), true);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = missing.toArray(new String[0]);
        // alreadyGranted is the requested list minus the missing ones, so the final granted list
        // also holds what was held before asking. For example, CAMERA held and LOCATION refused
        // gives onGranted([CAMERA], false) and then onDenied([LOCATION], ...).
        fragment.alreadyGranted = new ArrayList<>(permissions);
        fragment.alreadyGranted.removeAll(missing);
        fragment.listener = listener;
        // commitAllowingStateLoss lets the fragment be added even after the host has saved its
        // state; the system dialog itself starts from the fragment's onStart.
        fragmentManager.beginTransaction().add(fragment, "PermissionRequest").commitAllowingStateLoss();
    }

    public static class RequestFragment extends Fragment {
        public static final int REQUEST_CODE = 0x5A;
        public String[] permissions;
        public List<String> alreadyGranted;
        public PermissionListener listener;

        @Override
        public void onStart() {
            super.onStart();
            // permissions is cleared once an answer arrives, so a later onStart of the same
            // fragment does not ask again.
            if (permissions != null) {
                requestPermissions(permissions, REQUEST_CODE);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] names, @NonNull int[] results) {
            super.onRequestPermissionsResult(requestCode, names, results);
            if (requestCode != REQUEST_CODE || listener == null) {
                return;
            }
            String[] asked = permissions;
            permissions = null;
            // An empty names array means the request was interrupted. Every asked permission is
            // then counted as denied, and forever stays false because the rationale is not
            // checked.
            boolean interrupted = names.length == 0;
            if (interrupted) {
                names = asked;
            }
            List<String> granted = new ArrayList<>(alreadyGranted);
            List<String> denied = new ArrayList<>();
            boolean forever = false;
            for (int i = 0; i < names.length; i++) {
                // A name without a matching entry in results counts as denied.
                if (i < results.length && results[i] == PackageManager.PERMISSION_GRANTED) {
                    granted.add(names[i]);
                } else {
                    denied.add(names[i]);
                    // After a refusal, a false from shouldShowRequestPermissionRationale is taken
                    // as "don't ask again"; one such permission makes forever true for the whole
                    // denied list.
                    if (!interrupted && !shouldShowRequestPermissionRationale(names[i])) {
                        forever = true;
                    }
                }
            }
            PermissionListener l = listener;
            // The listener is taken and cleared before reporting, so a repeated result for this
            // fragment returns early at the check above.
            listener = null;
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            // Both calls can happen for one request: onGranted comes first and is skipped when
            // nothing was granted.
            if (!granted.isEmpty()) {
                l.onGranted(granted, denied.isEmpty());
            }
            if (!denied.isEmpty()) {
                l.onDenied(denied, forever);
            }
        }
    }
}
