/*
 * Sets up the whole process. onCreate stores the instance, registers a foreground tracker, and
 * prepares preferences, the xUtils database config and other modules. Only when UserPrefs allows
 * SDK initialization does it then set the WebView data directory, crash recovery and the
 * third-party SDKs. attachBaseContext runs before all of this: it installs MultiDex and, on two
 * device models, stops the finalizer watchdog. initDatabase builds the DaoConfig, whose upgrade
 * listener steps the schema forward one version at a time.
 */
package com.dornenex.nutritionscale;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.annotation.RequiresApi;
import androidx.multidex.MultiDex;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.alibaba.sdk.android.feedback.util.ErrorCode;
import com.alibaba.sdk.android.feedback.util.FeedbackErrorCallback;
import com.dornenex.ali.AlibcManager;
import com.dornenex.nutritionscale.entity.NutrientBo;
import com.dornenex.nutritionscale.entity.JpushNotifyEntity;
import com.dornenex.nutritionscale.entity.dbmodule.Device;
import com.dornenex.nutritionscale.entity.dbmodule.HistoricalResult;
import com.dornenex.nutritionscale.entity.dbmodule.UserModel;
import com.tencent.tauth.Tencent;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.zxy.recovery.core.Recovery;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.xutils.DbManager;
import org.xutils.ex.DbException;

import unnamed.AnalyticsParams;
import unnamed.BodyScaleManager;
import unnamed.DbUtilsFactory;
import unnamed.LogUtils;
import unnamed.ModuleInitializer;
import unnamed.SdkPreloader;
import com.zzhoujay.richtext.RichText;
import unnamed.UserPrefs;

public class BaseApplication extends Application {

    /**
     * Set first in onCreate, so getInstance returns this object to every caller that runs after
     * it.
     */
    public static BaseApplication instance;
    public static boolean isTestEnvironment;
    public static boolean isReleaseBuild;

    /**
     * Replaced with an empty UserModel in each onCreate.
     */
    public static UserModel currentUser;
    /** Whether the legacy screens hold a bound scale; logging out clears it. */
    public static boolean isBind;

    public static boolean isOfflineMode;

    /**
     * Built by initDatabase during onCreate. getDatabaseConfig returns null before that, or if an
     * earlier step in onCreate's try block threw.
     */
    public static DbManager.DaoConfig databaseConfig;
    /**
     * Must be one more than the highest step in the upgrade switch, which is 6. Raising it without
     * adding a matching case makes the new step do nothing.
     */
    public static int databaseVersion = 7;
    public static boolean isDebugLogging;
    public static boolean isRecoveryDisabled = false;
    public static boolean isPushEnabled = false;
    public static boolean isNotBindShow;
    /** Unit code (CommBle.getSendData) sent to the nutrition scale on connect. */
    public static int CurCAUnit;
    /** When a locked body-scale reading last started a connection (BaseBleActivity), in ms. */
    public static long currentTime;
    /** Set when a registration or a third-party sign-in created the account (legacy UserTask). */
    public static boolean isRegistered;

    public static String processName = "";
    public static List<JpushNotifyEntity> jpushNotifyList = new ArrayList<>();
    public static List<NutrientBo> nutrientBoList = new ArrayList<>();

    static {
        new ArrayList<>();
    }


    /**
     * Number of activities that have started but not yet stopped; onActivityStarted and
     * onActivityStopped keep it and isAppInForeground in step.
     */
    public int activityCount = 0;
    /**
     * True from launch, before any activity starts. It becomes false when the count drops to zero
     * and true again when the next activity starts from zero.
     */
    public boolean isAppInForeground = true;

    @RequiresApi(api = Build.VERSION_CODES.P)
    @Override
    public void onCreate() {
        super.onCreate();
        // A failure in this block is only printed. Later steps in the block are skipped, but
        // ModuleInitializer and the SDK branch below still run.
        try {
            instance = this;
            UserPrefs.init(this);
            registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
            DbUtilsFactory.Setup.init(this);
            DbUtilsFactory.Setup.setDebug(false);
            currentUser = new UserModel();
            initDatabase();
            RichText.initCacheDir(this);
            BodyScaleManager.getInstance().init(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        ModuleInitializer.init(this);

        // Everything below depends on this UserPrefs flag. initSdks checks the same flag again, so
        // a direct call is also held back while it is off.
        if (UserPrefs.getInstance().isSdkInitAllowed()) {
            // Done before the SDKs start, since Android requires the WebView data directory suffix
            // to be set before any WebView is created in the process.
            setWebViewDataDirectorySuffix(this);
            if (!isRecoveryDisabled) {
                Recovery.getInstance()
                        .debug(true)
                        .recoverInBackground(false)
                        .silent(true, Recovery.SilentMode.RESTART)
                        .init(this);
            }
            ThirdPartySdkInit.initSdks(this);
        }
    }

    public Application.ActivityLifecycleCallbacks activityLifecycleCallbacks =
            new ActivityLifecycleCallbacks() {

                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                }

                @Override
                public void onActivityStarted(Activity activity) {
                    if(activityCount == 0){
                        isAppInForeground = true;
                    }
                    activityCount++;
                }

                @Override
                public void onActivityResumed(Activity activity) {

                }

                @Override
                public void onActivityPaused(Activity activity) {

                }

                @Override
                public void onActivityStopped(Activity activity) {
                    activityCount--;
                    // Uses <= 0 rather than == 0, so the flag also drops if the count goes
                    // negative.
                    if (activityCount <= 0) {
                        isAppInForeground = false;
                    }
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

                }

                @Override
                public void onActivityDestroyed(Activity activity) {

                }
            };

    public boolean isAppInForeground(){
        return isAppInForeground;
    }

    public final void initDatabase() {
        DbManager.DaoConfig builder = new DbManager.DaoConfig();
        builder.setDbName("BLEFatScales_db");
        builder.setDbVersion(databaseVersion);
        builder.setDbOpenListener(new DbManager.DbOpenListener() {
            @Override
            public void onDbOpened(DbManager db) {
                // Write-ahead logging is turned on each time the database opens, which lets reads
                // proceed while a write is in progress.
                db.getDatabase().enableWriteAheadLogging();
            }
        });
        builder.setDbUpgradeListener(new DbManager.DbUpgradeListener() {
            @Override
            public void onUpgrade(DbManager db, int oldVersion, int newVersion) {
                // Applies one step per version, from the old version up to the new one. For
                // example, 4 to 7 runs cases 4, 5 and 6: first flagOnline, then heartRate and
                // scaleType, then accuracyType and deviceAccuracyType. Versions 1 and 2 share the
                // same step.
                while (oldVersion < newVersion) {
                    switch (oldVersion) {
                        case 1:
                        case 2:
                            addIndexesCreateTime(db);
                            break;
                        case 3:
                            addInfoIdIndex(db);
                            break;
                        case 4:
                            addDeviceFlagOnlineIndex(db);
                            break;
                        case 5:
                            addHeartRateIndexes(db);
                            break;
                        case 6:
                            addAccuracyIndexes(db);
                            break;

                    }
                    oldVersion++;
                }
            }
        });


        databaseConfig = builder;
    }

    /**
     * Each add method catches its own DbException. A failed column skips only the remaining
     * columns of that method, while the upgrade loop moves on to the next version.
     */
    public final void addIndexesCreateTime(DbManager db) {
        try {
            db.addColumn(HistoricalResult.ObjBean.ListBean.class, "createTime");
            db.addColumn(HistoricalResult.ObjBean.ListBean.class, "isOnline");
            db.addColumn(HistoricalResult.ObjBean.ListBean.class, "age");
            db.addColumn(HistoricalResult.ObjBean.ListBean.class, "sex");
            db.addColumn(HistoricalResult.ObjBean.ListBean.class, "height");
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public final void addInfoIdIndex(DbManager db) {
        try {
            db.addColumn(HistoricalResult.ObjBean.ListBean.class, "infoId");
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public final void addDeviceFlagOnlineIndex(DbManager db) {
        try {
            db.addColumn(Device.class, "flagOnline");
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public final void addHeartRateIndexes(DbManager db) {
        try {
            db.addColumn(HistoricalResult.ObjBean.ListBean.class, "heartRate");
            db.addColumn(HistoricalResult.ObjBean.ListBean.class, "scaleType");
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public final void addAccuracyIndexes(DbManager db) {
        try {
            db.addColumn(HistoricalResult.ObjBean.ListBean.class, "accuracyType");
            db.addColumn(Device.class, "deviceAccuracyType");
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    public static DbManager.DaoConfig getDatabaseConfig() {
        return databaseConfig;
    }

    /**
     * Starts the analytics, sharing, Alibc and feedback SDKs on the calling thread, except the
     * Alibc init, which runs on a new thread. prepare is an empty hook called before the analytics
     * setup.
     */
    public static class ThirdPartySdkInit {
        public static void prepare(Context context) {
        }

        public static void initSdks(Context context) {
            if (!UserPrefs.getInstance().isSdkInitAllowed()) return;
            Context appContext = null;
            try {
                appContext = context.getApplicationContext();
                SdkPreloader.init(appContext);
                prepare(appContext);
                UMConfigure.setLogEnabled(false);
                UMConfigure.setEncryptEnabled(true);
                UMConfigure.init(appContext, UMConfigure.DEVICE_TYPE_PHONE, "");
                PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
                PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
                PlatformConfig.setSinaWeibo("YOUR_SINA_APP_KEY", "YOUR_SINA_APP_SECRET", "https://sns.whalecloud.com");
                PlatformConfig.setWXFileProvider("com.dornenex.nutritionscale.fileprovider");
                PlatformConfig.setQQFileProvider("com.dornenex.nutritionscale.fileprovider");
                PlatformConfig.setSinaFileProvider("com.dornenex.nutritionscale.fileprovider");
                Tencent.setIsPermissionGranted(true);

                // In AUTO mode the analytics SDK records activity page views on its own.
                MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);

                AnalyticsParams.sendCommonParams();

                // Keeps this init off the thread running onCreate, so the steps after it are not
                // held up.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        /**
                         * 异步初始化阿里百川
                         */
                        AlibcManager.getInstance().init((Application) context.getApplicationContext());
                    }
                }).start();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A separate try block, so the feedback setup still runs when any step in the first
            // block fails.
            try {
                //设置错误回调
                FeedbackAPI.addErrorCallback(new FeedbackErrorCallback() {
                    @Override
                    public void onError(Context context, String errorMessage, ErrorCode errorCode) {
                        LogUtils.error("alibaichuan init errorMessage = " + errorMessage + " code = " + errorCode);
                    }
                });
                FeedbackAPI.addLeaveCallback(new Callable() {
                    @Override
                    public Object call() throws Exception {
                        LogUtils.error("alibaichuancustom leave callback");
                        return null;
                    }
                });
                LogUtils.debug("alibaichuan init start");
                FeedbackAPI.init((Application) (appContext), "YOUR_FEEDBACK_APP_KEY", "YOUR_FEEDBACK_APP_SECRET");
                FeedbackAPI.setTranslucent(false);//阿里百川标题状态栏沉浸效果
                FeedbackAPI.setBackIcon(R.drawable.back_arrow);
                LogUtils.debug("alibaichuan init finish");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install must come after super.attachBaseContext, which supplies the base
        // context, and before any class from a secondary dex file is used.
        MultiDex.install(this);

        initOppoWatchdogFix();
    }


    /**
     * On devices whose model string contains either checked name, fetches the
     * FinalizerWatchdogDaemon singleton by reflection and calls stop from its superclass. After
     * that the runtime no longer aborts the process when a finalizer runs too long. Any reflection
     * failure, such as a missing class or field, is caught and only printed.
     */
    public final void initOppoWatchdogFix() {
        String manufacturer = android.os.Build.MANUFACTURER;
        String model = android.os.Build.MODEL;
        LogUtils.debug("manufacturer = " + manufacturer);
        LogUtils.debug("model = " + model);
        if (!TextUtils.isEmpty(model) && (model.contains("OPPO R9") || model.contains("OPPO A5"))) {
            try {
                Class<?> aClass = Class.forName("java.lang.Daemons$FinalizerWatchdogDaemon");
                Method method = aClass.getSuperclass().getDeclaredMethod("stop");
                method.setAccessible(true);
                Field declaredField = aClass.getDeclaredField("INSTANCE");
                declaredField.setAccessible(true);
                Object o = declaredField.get(null);
                method.invoke(o);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Scans the running app processes for the one whose pid matches this process and returns its
     * name. Returns null when the context is null or no entry matches.
     */
    public String getCurrentProcessName(Context context) {
        if (context == null) return null;

        ActivityManager manager = (ActivityManager)
                context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = manager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo processInfo : runningAppProcesses) {
            if (processInfo.pid == android.os.Process.myPid()) {
                return processInfo.processName;
            }
        }
        return null;

    }

    /**
     * From API 28, Android does not allow processes to share a WebView data directory. Every
     * process other than the one named after the package therefore gets a suffix equal to its
     * process name, while the main process keeps the default directory.
     */
    public void setWebViewDataDirectorySuffix(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getCurrentProcessName(context);
            boolean isMainProcess = getApplicationContext().getPackageName().equals(processName);
            if (!isMainProcess) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }

}
