/*
 * Reports whether the device has an active, connected network, asking the system
 * ConnectivityManager; a null context counts as offline.
 */
package com.dornenex.nutritionscale.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Whether the device has a connected network.
 */
public class NetworkUtil {

    public static boolean isConnectIsNormal(Context context) {
        if (context == null) return false;
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo gives null when no network is active, which is treated as not
        // connected.
        return info != null && info.isConnected();
    }
}
