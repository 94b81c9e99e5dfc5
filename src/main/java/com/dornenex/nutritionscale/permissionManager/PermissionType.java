/*
 * Lists five permission categories as plain constants with no data attached.
 */
package com.dornenex.nutritionscale.permissionManager;

public enum PermissionType {
    SELECT_PIC,
    BLUETOOTH_SCAN,
    CAMERA,
    PHONE,
    WIFI_INFO
}
