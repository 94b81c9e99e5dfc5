// Stand-in for Recovery (com.zxy.android:recovery), which the registry does not serve: watches uncaught
// exceptions; in silent mode it schedules a relaunch of the app's launcher activity in a new task
// (RECOVER_ACTIVITY_STACK and RECOVER_TOP restart the same way), then hands the exception on to the
// previous handler, which ends the crashed process.
package com.zxy.recovery.core;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

public class Recovery {

    public enum SilentMode {
        RESTART, RECOVER_ACTIVITY_STACK, RECOVER_TOP
    }

    private static volatile Recovery sInstance;
    private Context mContext;
    private boolean mDebug;
    private boolean mRecoverInBackground = true;
    private boolean mSilent;
    private SilentMode mSilentMode = SilentMode.RECOVER_ACTIVITY_STACK;
    private boolean mInstalled;

    private Recovery() {
    }

    public static Recovery getInstance() {
        if (sInstance == null) {
            synchronized (Recovery.class) {
                if (sInstance == null) {
                    sInstance = new Recovery();
                }
            }
        }
        return sInstance;
    }

    public Recovery debug(boolean isDebug) {
        mDebug = isDebug;
        return this;
    }

    /**
     * The flag is stored here but never read, so in this stub a crash is handled the same way
     * whether or not the app is in the background. In the library, the flag decides whether to
     * recover when the crash happens while the app is in the background.
     */
    public Recovery recoverInBackground(boolean recoverInBackground) {
        mRecoverInBackground = recoverInBackground;
        return this;
    }

    public Recovery silent(boolean enabled, SilentMode mode) {
        mSilent = enabled;
        mSilentMode = mode == null ? SilentMode.RECOVER_ACTIVITY_STACK : mode;
        return this;
    }

    public void init(Context context) {
        if (context == null || mInstalled) {
            return;
        }
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                if (mDebug) {
                    Log.e("Recovery", "uncaught exception", e);
                }
                boolean restarting = mSilent && restart();
                if (previous != null) {
                    previous.uncaughtException(t, e);
                } else if (restarting) {
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            }
        });
        mInstalled = true;
    }

    private boolean restart() {
        Intent launch = mContext.getPackageManager().getLaunchIntentForPackage(mContext.getPackageName());
        if (launch == null) {
            return false;
        }
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        int flags = PendingIntent.FLAG_ONE_SHOT | (Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0);
        PendingIntent pending = PendingIntent.getActivity(mContext, 0, launch, flags);
        AlarmManager alarm = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        if (alarm == null) {
            return false;
        }
        alarm.set(AlarmManager.RTC, System.currentTimeMillis() + 300, pending);
        return true;
    }
}
