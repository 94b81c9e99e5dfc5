/*
 * Keeps one static wake lock shared by all callers: passing true releases any lock still held and
 * acquires a fresh bright-screen lock, and passing false releases the lock and clears the field.
 */
package com.dornenex.nutritionscale.utils;

import android.content.Context;
import android.os.PowerManager;

public class ScreenUtil {
    private static PowerManager.WakeLock wakeLock;

    public static void keepScreenOn(Context context,boolean isOn) {
        if(isOn) {
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            if (wakeLock != null && wakeLock.isHeld()) {
                wakeLock.release();
            }
            wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE,
                    "==KeepScreenOn==");
            wakeLock.acquire();
        }else{
            if(wakeLock!=null){
                wakeLock.release();
                wakeLock=null;
            }
        }
    }
}
