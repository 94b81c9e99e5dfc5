// Stand-in for the DensityUtils of CircleProgressBar (am.widget:circleprogressbar), which the registry does
// not serve: conversions between pixels, dp and sp.
package am.widget.circleprogressbar;

import android.content.Context;

public class DensityUtils {

    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

}
