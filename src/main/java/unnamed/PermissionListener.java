package unnamed;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * Result of a PermissionRequest. onGranted gets the granted permissions (all = every requested one
 * was granted); onDenied gets the refused ones (forever = at least one was refused with "don't ask
 * again", so the system will not ask any more).
 */
public interface PermissionListener {

    void onGranted(@NonNull List<String> grantedPermission, boolean all);

    void onDenied(@NonNull List<String> deniedPermission, boolean forever);
}
