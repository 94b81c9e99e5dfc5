package com.dornenex.nutritionscale.utils;

import android.content.Context;

import java.io.File;

/**
 * App information and local data clean-up of the legacy screens.
 */
public class AppUtils {

    /**
     * Deletes every preferences file of the app (the shared_prefs folder).
     */
    public static void cleanSharedPreference(Context context) {
        File dir = new File(context.getApplicationInfo().dataDir, "shared_prefs");
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName();
            if (name.endsWith(".xml")) {
                context.getSharedPreferences(name.substring(0, name.length() - 4), Context.MODE_PRIVATE).edit().clear().commit();
            }
            file.delete();
        }
    }
}
