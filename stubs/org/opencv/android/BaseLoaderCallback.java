// Stand-in for OpenCV for Android (org.opencv:opencv, not used: 110 MB of native code).
// Result of loading the OpenCV library. The stand-in needs no native library,
// so there is nothing to report beyond the status the loader passes in.
package org.opencv.android;

import android.content.Context;

public abstract class BaseLoaderCallback {
    public static final int SUCCESS = 0;

    protected final Context mAppContext;

    public BaseLoaderCallback(Context context) {
        mAppContext = context;
    }

    public void onManagerConnected(int status) {
    }
}
