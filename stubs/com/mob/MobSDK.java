// Stand-in for MobSDK (Mob's ShareSDK core, not served): gives the application context, which the real
// SDK picks up on its own at start.
package com.mob;

import android.content.Context;

public class MobSDK {
    public static Context getContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
