package com.dornenex.nutritionscale.utils;

import android.content.Context;

/**
 * dp and sp to pixels, rounded to the nearest pixel. The callers pass the context first or last.
 */
public class DisplayUtil {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(float dp, Context context) {
        return dp2px(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dpToPx(float dp, Context context) {
        return dp2px(context, dp);
    }

    public static int dip2px(float dp, Context context) {
        return dp2px(context, dp);
    }
}
