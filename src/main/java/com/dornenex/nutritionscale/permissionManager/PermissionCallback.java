package com.dornenex.nutritionscale.permissionManager;

import java.util.ArrayList;

/**
 * Result of CheckFragment's permission request.
 */
public interface PermissionCallback {

    void onAllGranted();

    /**
     * @param rationalePermissions refused, the system would still explain them
     * @param deniedPermissions    refused for good ("don't ask again")
     */
    void onPermissionsDenied(ArrayList<String> rationalePermissions, ArrayList<String> deniedPermissions);
}
