/*
 * Delegates to UpdateChecker.checkForDialog, forwarding the context and both flags unchanged.
 */
package com.dornenex.nutritionscale.checkUpdate;

import android.content.Context;

public class CheckUpdateUtils {

    public static void  checkUpdate(Context context, boolean isHint, boolean isLoading) {
        UpdateChecker.checkForDialog(context, isHint, isLoading);
    }
}
