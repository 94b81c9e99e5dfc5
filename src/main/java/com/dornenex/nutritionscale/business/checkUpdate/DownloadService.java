/*
 * Downloads an APK over HTTP GET on the IntentService worker thread, shows its progress in a
 * foreground notification, and then hands the file to the system package installer. onCreate runs
 * first. It builds the notification, takes MainActivity from MainActivity.activityRef, and stores
 * the PackageManager in a static field that installApk reads. onHandleIntent streams the response
 * into a fixed file and calls updateProgress whenever the whole percentage changes. It then calls
 * installApk if an activity was found and cancels the notification. installApk chooses the URI
 * form by SDK level, and on Android O and later may open the unknown-sources settings screen
 * instead of the installer.
 */
package com.dornenex.nutritionscale.business.checkUpdate;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.business.main.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import unnamed.LogUtils;
import unnamed.StorageUtils;

/**
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class DownloadService extends IntentService {

    /**
     * Holds the file most recently passed to installApk; being static, it outlives this service
     * instance.
     */
    public static File apkFile;
    /**
     * Assigned in onCreate. When it is null, installApk skips the install-permission check on O
     * and later and builds the FileProvider intent directly.
     */
    public static PackageManager packageManager;

    public Context appContext;
    public NotificationManager notificationManager;
    public Notification.Builder notificationBuilder;
    public MainActivity activity;

    /**
     * IntentService requires a no-argument constructor; the name labels its worker thread.
     */
    public DownloadService() {
        super("DownloadService");
    }

    /**
     * 安装应用
     */
    public static void installApk(Context mContext, MainActivity activity, File apkFile) {
        // There are three paths: before N a file URI is used; from N a FileProvider content URI is
        // used with a read grant; from O, if install permission is lacking, the settings screen
        // opens and the method returns without launching the installer.
        DownloadService.apkFile = apkFile;

        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK is required because the caller in onHandleIntent passes the application
        // context, not an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && packageManager != null) {
                //允许安装来自未知来源的应用，用于在App中启动另一个由未知来源下载的App时调用，如在应用中打开APK或跳转到其他安装未知来源APP的权限设置界面
                if (packageManager.canRequestPackageInstalls()) {
                    // The authority must match the app's FileProvider configuration; the content
                    // URI lets the installer read a file it cannot open by path.
                    Uri apkUri = FileProvider.getUriForFile(mContext, "com.dornenex.nutritionscale.fileprovider", apkFile);
                    //添加这一句表示对目标应用临时授权该Uri所代表的文件
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                    intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                } else {
                    LogUtils.log("###installAPk(): need to request permission REQUEST_INSTALL_PACKAGES");
                    Uri packageUri = Uri.parse("package:com.dornenex.nutritionscale");
                    // Request code 200 is what MainActivity receives in onActivityResult after the
                    // user leaves the settings screen.
                    activity.startActivityForResult(new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri), 200);
                    return;
                }
            } else {
                Uri apkUri = FileProvider.getUriForFile(mContext, "com.dornenex.nutritionscale.fileprovider", apkFile);
                //添加这一句表示对目标应用临时授权该Uri所代表的文件
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            }
        } else {
            //直接安装
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        }
        mContext.startActivity(intent);
    }

    public final void updateProgress(int progress) {

        // A determinate bar with a maximum of 100, so progress is expected to be a percentage from
        // 0 to 100.
        notificationBuilder.setContentText(getString(R.string.android_auto_update_download_progress, progress)).setProgress(100, progress, false);
        final PendingIntent destinationApkIntent = PendingIntent.getActivity(this, 0, new Intent(), PendingIntent.FLAG_UPDATE_CURRENT);
        notificationBuilder.setContentIntent(destinationApkIntent);
        if (null != notificationManager && destinationApkIntent != null) {
            // Reuses id 6021, the same id as the foreground notification, so the existing entry
            // updates in place.
            notificationManager.notify(6021, notificationBuilder.build());
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this.getApplicationContext();
        if (appContext == null) return;
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (null != notificationManager) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The channel id "6020" is separate from notification id 6021. Clearing the
                // channel sound keeps frequent progress updates silent.
                String channelId = "6020";
                NotificationChannel notificationChannel = new NotificationChannel(channelId, "LefuEneryDLService", NotificationManager.IMPORTANCE_DEFAULT);
                notificationChannel.setSound(null, null);
                notificationManager.createNotificationChannel(notificationChannel);
                notificationBuilder = new Notification.Builder(appContext, channelId);
            } else {
                notificationBuilder = new Notification.Builder(appContext);
            }

            notificationBuilder.setContentTitle(getString(getApplicationInfo().labelRes)).setSmallIcon(getApplicationInfo().icon);
        }

        if (null != MainActivity.activityRef && MainActivity.activityRef != null) {
            activity = MainActivity.activityRef.get();
        }
        // Stored statically so installApk, a static method, can check canRequestPackageInstalls.
        packageManager = getPackageManager();

        final Notification notification = notificationBuilder.build();
        if (null != notification) {
            notificationManager.notify(6021, notification);
            try {
                // Running in the foreground keeps the service alive during a long download; if
                // this throws, the trace is printed and the download still goes ahead.
                startForeground(6021, notification);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onHandleIntent(@Nullable Intent intent) {
        // The caller must put the download address in the "APK_DOWNLOAD_URL" extra.
        String urlStr = intent.getStringExtra("APK_DOWNLOAD_URL");
        LogUtils.log("****urlStr**" + urlStr);
        File dir = StorageUtils.getStorageDir("LeFu_energy");
        InputStream in = null;
        FileOutputStream out = null;
        try {

            long length = -1;
            // 2.建立链接
            URL mURL = new URL(urlStr);
            LogUtils.log("----------urlStr------" + urlStr);
            HttpURLConnection conn = (HttpURLConnection) mURL.openConnection();
            conn.setRequestMethod("GET");
            conn.setDoOutput(false);
            conn.setConnectTimeout(10 * 1000);
            conn.setReadTimeout(10 * 1000);
            conn.setRequestProperty("Connection", "Keep-Alive");// 设置为长连接
            conn.setRequestProperty("Charset", "UTF-8");
            // Asking for identity encoding keeps Content-Length equal to the bytes actually read;
            // a compressed body would make the percentage wrong.
            conn.setRequestProperty("Accept-Encoding", "identity");
            conn.connect();
            // This is -1 when the server sends no length. Progress then stays 0 and no progress
            // update is posted.
            length = conn.getContentLength();
            long current = 0;
            int progress = 0;
            in = conn.getInputStream();
            // The name is fixed, so each download overwrites the previous file in the same
            // directory.
            String apkName = "LeFu_energy.apk";
            LogUtils.log("------apkName------" + apkName);
            File fileApk = new File(dir, apkName);
            out = new FileOutputStream(fileApk);
            byte[] buffer = new byte[10 * 1024];
            int l;
            int lastProgress = 0;
            while ((l = in.read(buffer)) != -1) {
                current += l;
                out.write(buffer, 0, l);
                // 下载中
                if (length > 0) {
                    // For example, 512000 bytes read of 2048000 gives 512000*100/2048000 = 25. The
                    // long arithmetic keeps current*100 from overflowing.
                    progress = (int) (current * 100 / length);
                }
                // Notifying only when the whole percentage changes limits the loop to about 100
                // updates, whatever the buffer count.
                if (progress != lastProgress) {
                    updateProgress(progress);
                }
                lastProgress = progress;
            }
            out.flush();
            // Without a MainActivity the file stays downloaded but no installer is launched.
            if (activity != null) {
                // The file is flushed but not yet closed here; the streams close in the finally
                // block.
                installApk(appContext, activity, fileApk);
            }

            if (null != notificationManager) {
                // The notification is removed on success as well as on any failure in the catch
                // below.
                notificationManager.cancel(6021);
            }
        } catch (Exception e) {
            LogUtils.log("download apk file error-->" + e.getLocalizedMessage());
            if (null != notificationManager) {
                notificationManager.cancel(6021);
            }
        } finally {
            // Both streams close whether the download succeeded or threw; a close failure is only
            // logged.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                    LogUtils.log("----ignored-->" + ignored.getLocalizedMessage());
                }
            }
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                    LogUtils.log("----ignored-----" + ignored.getLocalizedMessage());
                }
            }
        }
    }


}
