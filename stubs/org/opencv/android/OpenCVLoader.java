// Stand-in for OpenCV for Android (org.opencv:opencv, not used: 110 MB of native code). Loading the
// library: the stand-in is plain Java, so it is always loaded and every load reports SUCCESS at once.
package org.opencv.android;

import android.content.Context;

public class OpenCVLoader {
    /** Loads the library packaged with the app; true when it is usable. */
    public static boolean initDebug() {
        return true;
    }

    /** Loads the library and tells the callback; true when loading has started. */
    public static boolean initAsync(String version, Context appContext, BaseLoaderCallback callback) {
        if (callback != null) {
            callback.onManagerConnected(BaseLoaderCallback.SUCCESS);
        }
        return true;
    }
}
