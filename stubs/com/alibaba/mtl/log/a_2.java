// Stand-in for Alibaba's mtl log library (not served), under the obfuscated name the callers use: it
// hands out the application context.
package com.alibaba.mtl.log;

import android.content.Context;

public class a_2 {
    public static Context getContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
