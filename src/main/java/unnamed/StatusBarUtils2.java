/*
 * Returns the status bar height in pixels, read through reflection on the platform's internal
 * dimension resource, and falls back to a density-based value when that fails.
 */
package unnamed;

import android.content.Context;

public class StatusBarUtils2
{
    public static int getStatusBarHeight(Context context) {
        // Falls back to 20dp when the internal dimension cannot be read
        int result = (int)Math.ceil(context.getResources().getDisplayMetrics().density * 20.0f);
        try{
            // Gets the resource id from the internal dimen class by reflection, then converts it
            // to pixels. Any exception keeps the fallback, for example 53 px at density 2.625,
            // where 52.5 is rounded up.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object o = c.newInstance();
            int StatusBar_Height = Integer.parseInt(c.getField("status_bar_height").get(o).toString());
            result = context.getResources().getDimensionPixelSize(StatusBar_Height);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return result;
    }
}
