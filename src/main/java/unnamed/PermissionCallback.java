package unnamed;

import androidx.annotation.NonNull;

/**
 * Both callbacks receive a non-null array of permission names.
 */
public interface PermissionCallback {
  /**
   * @param permissions 权限
   */
  void onGranted(@NonNull String[] permissions);

  /**
   * @param permissions 权限
   */
  void onDenied(@NonNull String[] permissions);
}
