// Stand-in for the ViseLog library (com.vise.xiaoyaoyou:viselog, not served): log output to logcat.
package com.vise.log.inner;

import android.util.Log;

public class LogcatTree extends Tree {
    @Override
    public void log(int priority, String tag, String message) {
        Log.println(priority, tag, message);
    }
}
