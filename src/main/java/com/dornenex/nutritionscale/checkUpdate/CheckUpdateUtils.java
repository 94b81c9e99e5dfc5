package com.dornenex.nutritionscale.checkUpdate;

import android.content.Context;

import unnamed.ImmersiveHelper;

public class CheckUpdateUtils {

    /**
     * Always takes the dialog path; isHint and isLoading are passed through.
     */
    public static void  checkUpdate(Context context, boolean isHint, boolean isLoading) {
        ImmersiveHelper.apply(context, isHint, isLoading);
    }
}
