/*
 * Static helpers for Android device queries and app navigation: debug-build and network checks,
 * reading the IMEI, a memory budget derived from the heap class, opening a URL in a browser and
 * opening an app's store page. getInstallAppMarkets yields an ordered list of market packages.
 * launchAppDetail opens a details page through one of them, but only after isIntentAvailable
 * confirms something can handle the intent. The badge helpers wrap ShortcutBadger. The
 * notice-clearing methods remove JPush notifications from the tray and from the shared
 * BaseApplication.jpushNotifyList together.
 */
package com.dornenex.nutritionscale.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import androidx.core.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.dornenex.nutritionscale.BaseApplication;
import com.dornenex.nutritionscale.entity.JpushNotifyEntity;

import java.util.ArrayList;
import java.util.List;

import me.leolin.shortcutbadger.ShortcutBadger;

public class SystemUtil {


    /**
     * Tests the FLAG_DEBUGGABLE bit of the app's ApplicationInfo, which is set for debuggable
     * builds; any exception reads as a non-debug build.
     */
    public static boolean isApkInDebug(Context context) {
        try {
            ApplicationInfo info = context.getApplicationInfo();
            return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 判断当前网络是否可用
     *
     * @param context
     * @return
     */
    public static boolean isNetworkAvailable(Context context) {

        // Returns true only when there is an active network that is both connected and available.
        // A missing ConnectivityManager, no active network, or any exception all give false.
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (manager == null)
                return false;
            NetworkInfo networkinfo = manager.getActiveNetworkInfo();
            if (networkinfo == null)
                return false;

            return networkinfo.isConnected() && networkinfo.isAvailable();
        } catch (Exception e) {
            Log.e("scaleapp", "current network is not available");
        }
        return false;
    }


    /**
     * 获取手机的IMEI，无权限或获取失败时返回空字符串
     *
     * @param context
     * @return
     */
    public static final String getIMEI(Context context) {
        // Without the READ_PHONE_STATE permission this returns "" before touching
        // TelephonyManager. If getDeviceId throws, for example a SecurityException, the exception
        // is printed and "" is returned as well.
        try {
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return "";
            }
            String deviceId = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            return deviceId == null ? "" : deviceId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取应用可用内存上限的四分之一，单位字节
     *
     * @param context
     * @return
     */
    public static int getDeviceMemorySize(Context context) {
        // getMemoryClass() is the per-app heap limit in megabytes. The result is a quarter of it
        // in bytes; for example, 256 gives 256 * 1024 * 1024 / 4 = 67108864, which is 64 MB.
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        int memClass = (manager.getMemoryClass());
        return memClass * 1024 * 1024 / 4;
    }


    /**
     * 用浏览器打开链接
     * @param context
     * @param httpUrl
     */
    public static void startSerial(Context context,String httpUrl){
        // Up to three attempts to start a viewer. First, the user's default handler is used, or
        // the stock browser component when only the system resolver would answer. If that throws,
        // the same intent is retried with type text/html and the BROWSABLE category. Last comes a
        // fresh plain ACTION_VIEW intent, whose failure is not caught and reaches the caller.
        Uri uri = Uri.parse(httpUrl);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        try {
            intent.setData(uri);
            // A null resolve result makes hasPreferredApplication throw here, which also lands in
            // the catch below.
            if (!hasPreferredApplication(context, intent)) {
                intent.setClassName("com.android.browser","com.android.browser.BrowserActivity");
            }
            context.startActivity(intent);
        } catch (Exception e) {
            try {
                intent.setDataAndType(uri, "text/html");
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                context.startActivity(intent);
            } catch (Exception e1) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                return ;
            }
        }

    }

    /**
     * check if a preferred Activity (not the system chooser) handles the Intent.
     *
     * @return true, if the resolved Activity does not belong to the "android" package
     */
    public static boolean hasPreferredApplication(Context context, Intent intent) {
        // When several apps match and none is the default, resolveActivity returns the system
        // resolver, whose package is "android", and that case yields false. info is dereferenced
        // directly, so an intent that nothing handles throws a NullPointerException.
        final ResolveInfo info = context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if ("android".equals(info.activityInfo.packageName)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 获取手机已安装的应用市场
     *
     * @param context
     * @return 已安装的应用市场
     */
    public static ArrayList<String> getInstallAppMarkets(Context context) {

        // Known market packages. They are appended, in this order, after the markets found on the
        // device, unless they were already found.
        ArrayList<String> markets = new ArrayList<>();
        markets.add("com.xiaomi.market");
        markets.add("com.qihoo.appstore");
        markets.add("com.wandoujia.phoenix2");
        markets.add("com.tencent.android.qqdownloader");
        markets.add("com.taptap");
        ArrayList<String> marketsReal = new ArrayList<String>();
        if (context == null) {
            return marketsReal;
        }

        Intent mIntent = new Intent();
        mIntent.setAction(Intent.ACTION_MAIN);
        // Queries every activity that declares the APP_MARKET category.
        mIntent.addCategory("android.intent.category.APP_MARKET");
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> resolveLists = packageManager.queryIntentActivities(mIntent, 0);

        if (null == resolveLists || resolveLists.size() == 0) {
            return marketsReal;
        }


        int size = resolveLists.size();
        String packageName;

        for (int i = 0; i < size; i++) {
            packageName = "";
            try {


                packageName = resolveLists.get(i).activityInfo.packageName;


            } catch (Exception e) {
                e.printStackTrace();
            }

            // Empty names, including any left by a failed read, are skipped. A package exposing
            // two market activities is added twice.
            if (!TextUtils.isEmpty(packageName)) {
                marketsReal.add(packageName);
            }
        }

        // The result lists the markets found on the device first, in query order, then the listed
        // ones that were not found. For example, with com.huawei.appmarket and com.taptap present,
        // the result is huawei, taptap, xiaomi, qihoo, wandoujia, tencent.
        markets.removeAll(marketsReal);

        marketsReal.addAll(markets);

        return marketsReal;
    }

    /**
     * 打开指定应用市场或选择应用市场app详情页面
     *
     * @param context
     * @param pkgName
     * @param installedAppMarket
     */
    public static void launchAppDetail(Context context, String pkgName, String installedAppMarket) {
        try {

            Uri uri = Uri.parse("market://details?id=" + pkgName);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(uri);

            if (TextUtils.isEmpty(pkgName)) {
                return;
            }


            // Mapping null to "" keeps the string switch from throwing a NullPointerException. The
            // empty value falls to default, where no package is set and any market can take the
            // intent.
            switch (installedAppMarket == null ? "" : installedAppMarket) {
                case COM_HUAWEI_APPMARKET:
                    if (!TextUtils.isEmpty(installedAppMarket)) {
                        intent.setClassName(installedAppMarket, HUAWEI_MARKET_PAGE);//打开自己的应用下载页
                    }
                    break;
                // Samsung: replaces the data with the web detail URL and targets the store's Main
                // activity.
                case COM_SEC_ANDROID_APP_SAMSUNGAPPS:
                    Uri gotoUri = Uri.parse("http://www.samsungapps.com/appquery/appDetail.as?appId=" + pkgName);
                    intent.setData(gotoUri);
                    if (!TextUtils.isEmpty(installedAppMarket)) {
                        intent.setClassName(installedAppMarket, COM_SEC_ANDROID_APP_SAMSUNGAPPS_MAIN);//打开三星官网下载页
                    }
                    break;
                default:
                    if (!TextUtils.isEmpty(installedAppMarket)) {
                        intent.setPackage(installedAppMarket);
                    }
                    break;
            }
            // NEW_TASK lets this start from a non-Activity context, such as the application
            // context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // If no activity matches, for example because the chosen market is not installed,
            // nothing is started and no error surfaces.
            if (isIntentAvailable(context, intent)) {
                context.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取手机已安装应用的包名
     *
     * @param context
     * @return 已安装应用的包名
     */
    public static ArrayList<String> getFilterInstallMarkets(Context context) {
        // Lists every installed package name, market or not. Names that fail to read or are empty
        // are skipped.
        ArrayList<String> marketsReal = new ArrayList<String>();
        if (context == null) {
            return marketsReal;
        }
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> packInfos = packageManager.getInstalledPackages(0);
        int size = packInfos.size();
        String packageName;
        for (int i = 0; i < size; i++) {
            packageName = "";
            PackageInfo packInfo = packInfos.get(i);
            try {
                packageName = packInfo.packageName;
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(packageName)) {
                marketsReal.add(packageName);
            }
        }
        return marketsReal;
    }

    /**
     * 跳转三星官网
     *
     * @param context
     * @param packageName
     * @return
     */
    public static boolean goToSamsungMarket(Context context, String packageName) {
        // Returns true once startActivity returns without throwing. If the Samsung store package
        // is absent, startActivity throws and the method returns false.
        Uri uri = Uri.parse("http://www.samsungapps.com/appquery/appDetail.as?appId=" + packageName);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            intent.setPackage(COM_SEC_ANDROID_APP_SAMSUNGAPPS);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 判断手机中是否有应用市场可以处理跳转到应用市场的intent
     *
     * @param context
     * @param intent
     * @return
     */
    @SuppressLint("WrongConstant")
    public static boolean isIntentAvailable(Context context, Intent intent) {
        final PackageManager packageManager = context.getPackageManager();
        // true when at least one activity matches the intent.
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.GET_ACTIVITIES);
        return list.size() > 0;
    }

    /**
     * Component and package names that launchAppDetail and goToSamsungMarket use to target the
     * Huawei and Samsung stores.
     */
    public static final String HUAWEI_MARKET_PAGE = "com.huawei.appmarket.service.externalapi.view.ThirdApiActivity";
    public static final String COM_HUAWEI_APPMARKET = "com.huawei.appmarket";
    public static final String COM_SEC_ANDROID_APP_SAMSUNGAPPS = "com.sec.android.app.samsungapps";
    public static final String COM_SEC_ANDROID_APP_SAMSUNGAPPS_MAIN = "com.sec.android.app.samsungapps.Main";


    //----------------------------------角标---------------------------------------------------
    public static void removeCount(Context context) {
        // Logs the device maker, then clears the launcher badge.
        LogUtil.d("manufacturer = " + Build.MANUFACTURER);
        LogUtil.e("onReceive():***移除角标-->");
        ShortcutBadger.removeCount(context);

    }

    /**
     * Behaves like the two-argument form: a positive count is shown on the badge, and zero or a
     * negative count clears it.
     */
    public static void applyCount(Context context, int count, int notificationId) {
        //设置角标
        if (count > 0) {
            ShortcutBadger.applyCount(context, count);
        } else {
            //移除角标
            removeCount(context);
        }
    }


    /**
     * For example, 3 shows 3 on the badge, while 0 or -1 goes to removeCount.
     */
    public static void applyCount(Context context, int count) {
        //设置角标
        if (count > 0) {
            ShortcutBadger.applyCount(context, count);
        } else {
            //移除角标
            removeCount(context);
        }
    }


    //-----------------------------------------角标结束--------------------------------------------------


    public static void clearMinNotice(Context context) {
        // entities is the same list as BaseApplication.jpushNotifyList, so each removal shrinks
        // the list that the loop condition reads. Entries of type 4 or 5 are cleared from the tray
        // by their JPush id and dropped from the list. For example, types [4, 1, 5] end as [1]:
        // index 0 is removed and revisited, then the type-5 entry, now at index 1, goes too.
        List<JpushNotifyEntity> entities = BaseApplication.jpushNotifyList;
        JpushNotifyEntity entity;
        if (entities != null && entities.size() > 0) {
            for (int i = 0; i < entities.size(); i++) {
                entity = entities.get(i);
                if (entity.getType() == 4 || entity.getType() == 5) {

                    JPushInterface.clearNotificationById(context.getApplicationContext(), entity.getNotifactionId());
                    BaseApplication.jpushNotifyList.remove(entity);
                    // the list shrank, so stay on the same index
                    i--;
                }
            }
        }
    }


    public static void clearImporttantNotice(int type, Context context) {
        // The same walk as clearMinNotice, but matching exactly the given type. A null or empty
        // list, or a type with no entries, leaves the tray and the list unchanged.
        List<JpushNotifyEntity> entities = BaseApplication.jpushNotifyList;
        JpushNotifyEntity entity;
        if (entities != null && entities.size() > 0) {
            for (int i = 0; i < entities.size(); i++) {
                entity = entities.get(i);
                if (entity.getType() == type) {

                    JPushInterface.clearNotificationById(context.getApplicationContext(), entity.getNotifactionId());
                    BaseApplication.jpushNotifyList.remove(entity);
                    // the list shrank, so stay on the same index
                    i--;
                }
            }
        }
    }
}
