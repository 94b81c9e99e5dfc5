// Stand-in for the QQ Connect SDK (com.tencent.tauth, not served). The app only records that the user
// granted the SDK's permissions; QQ sign-in itself goes through the Umeng share stand-in.
package com.tencent.tauth;

public class Tencent {
    private static boolean permissionGranted;

    public static void setIsPermissionGranted(boolean granted) {
        permissionGranted = granted;
    }
}
