/*
 * Both entry points start an UpdateCheckTask only on a non-null context and differ only in the
 * type they pass, 1 or 2; a null context is logged and nothing runs.
 */
package com.dornenex.nutritionscale.checkUpdate;

import android.content.Context;

import com.dornenex.nutritionscale.utils.LogUtil;

import unnamed.UpdateCheckTask;

public class UpdateChecker {
    public static void checkForDialog(Context context, boolean isHint, boolean isLoading) {
        if (context != null) {
            new UpdateCheckTask(context, 1, isHint, isLoading).execute();
        } else {
            LogUtil.e("The arg context is null");
        }
    }

    public static void checkForNotification(Context context, boolean isHint, boolean isLoading) {
        if (context != null) {
            new UpdateCheckTask(context, 2, isHint, isLoading).execute();
        } else {
            LogUtil.e("The arg context is null");
        }
    }
}
