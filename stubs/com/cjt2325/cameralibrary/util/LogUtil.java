// Stand-in for CameraView (cjt2325:cameralibrary), which the registry does not serve: log helpers under the
// tag "CJT".
package com.cjt2325.cameralibrary.util;

import android.util.Log;

public class LogUtil {
    private static final String DEFAULT_TAG = "CJT";

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String msg) {
        e(DEFAULT_TAG, msg);
    }
}
