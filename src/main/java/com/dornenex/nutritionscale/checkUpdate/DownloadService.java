/*
 * Downloads an update APK from the URL in the APK_DOWNLOAD_URL extra into a fixed cache file and
 * shows progress in notification 6021. It then checks the archive against the installed app's
 * package name and signing certificates, and starts the system installer only if they match.
 * IntentService runs each intent in turn on one worker thread, so downloads do not overlap.
 * onCreate prepares the notification builder, the PackageManager used by the signature check and
 * installAPk, and a MainActivity taken from its weak reference. On Android O and later, installAPk
 * may instead open the unknown-sources settings screen when installs are not yet allowed.
 */
package com.dornenex.nutritionscale.checkUpdate;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import androidx.core.content.FileProvider;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.ui.activity.MainActivity;
import com.dornenex.nutritionscale.utils.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

import org.xutils.common.util.FileUtil;

public class DownloadService extends IntentService {
    // 缓存区大小
    private static final int BUFFER_SIZE = 10 * 1024;
    private Context context;
    //通知管理者
    private NotificationManager mNotifyManager;
    private Notification.Builder mBuilder;
    private MainActivity mainActivity;
    /**
     * Set by installAPk to the file it was given; static, so the value is shared across instances.
     */
    public static File apkFile;
    /**
     * Static so the static installAPk can reach it; it is assigned only in onCreate, so installAPk
     * on Android O and later depends on this service having been created first.
     */
    private static PackageManager packageManager;
    public static final int INSTALL_APK_REQUESTCODE = 200;

    public DownloadService() {
        super("DownloadService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        if (context == null) {
            return;
        }
        mNotifyManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (mNotifyManager != null) {
            // On O and later the builder must name a channel, which is created here without sound.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel = new NotificationChannel("6020", "LefuEneryDLService", NotificationManager.IMPORTANCE_DEFAULT);
                notificationChannel.setSound(null, null);
                mNotifyManager.createNotificationChannel(notificationChannel);
                mBuilder = new Notification.Builder(context, "6020");
            } else {
                mBuilder = new Notification.Builder(context);
            }
            mBuilder.setContentTitle(getString(this.getApplicationInfo().labelRes))
                    .setSmallIcon(this.getApplicationInfo().icon);
        }

        if (MainActivity.main2ActivityWeakReference != null && MainActivity.main2ActivityWeakReference != null) {
            mainActivity = MainActivity.main2ActivityWeakReference.get();
        }
        packageManager = getPackageManager();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        InputStream in = null;
        FileOutputStream out = null;
        String urlStr = intent.getStringExtra("APK_DOWNLOAD_URL");
        LogUtil.e("****urlStr**" + urlStr);
        File file;
        // Every download writes the same file name, so a new download overwrites the previous APK.
        File outDir = FileUtil.getCacheDir("LeFu_energy");
        String apkName = "LeFu_energy.apk";
        File apkFile = new File(outDir, apkName);
        try {
            URL url = new URL(urlStr);
            LogUtil.e("----------urlStr------" + urlStr);

            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            conn.setDoOutput(false);
            conn.setConnectTimeout(10 * 1000);
            conn.setReadTimeout(10 * 1000);
            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.setRequestProperty("Charset", "UTF-8");
            // Asking for identity encoding keeps the body uncompressed, so the content length
            // matches the bytes read and the percentage is meaningful.
            conn.setRequestProperty("Accept-Encoding", "identity");
            conn.connect();


            // getContentLength returns -1 when the server sends no length; the loop then reports 0
            // progress throughout.
            final long length = conn.getContentLength();

            in = conn.getInputStream();

            file = apkFile;
            LogUtil.e("------apkName------" + apkName);
            out = new FileOutputStream(file);
            byte[] buffer = new byte[BUFFER_SIZE];

            long total = 0L;
            int len;
            int oldProgress = 0;
            int progress;
            while ((len = in.read(buffer)) != -1) {
                //写入到文件
                out.write(buffer, 0, len);
                total += len;
                // Multiplies before dividing in long arithmetic, e.g. 5,120 of 20,480 bytes gives
                // 512,000 / 20,480 = 25.
                progress = length > 0 ? (int) (total * 100 / length) : 0;
                // Posts only when the whole percentage changes, so there are at most about 100
                // updates per download rather than one per buffer.
                if (progress != oldProgress) {
                    updateProgress(progress);
                }
                oldProgress = progress;
            }
            out.flush();
            // After a mismatch the file stays on disk, but only the progress notification is
            // removed and no install starts.
            if (!hasMatchingSignature(file)) {
                LogUtil.e("download apk file error-->signature mismatch");
                if (mNotifyManager != null) {
                    mNotifyManager.cancel(6021);
                }
                return;
            }
            // Without a live MainActivity the verified APK stays in the cache and no installer
            // opens.
            if(mainActivity != null)
                DownloadService.installAPk(getApplicationContext(), mainActivity, file);
            if (mNotifyManager != null) {
                mNotifyManager.cancel(6021);
            }
        } catch (Exception e) {
            // Any failure, such as a malformed URL or an I/O error, is logged. The progress
            // notification is removed on this path.
            LogUtil.e("download apk file error-->" + e.getLocalizedMessage());
            if (mNotifyManager != null) {
                mNotifyManager.cancel(6021);
            }
        } finally {
            // Streams are closed here on every path, including the early return after a failed
            // signature check.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    LogUtil.e("----ignored-->" + e.getLocalizedMessage());
                }
            }
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    LogUtil.e("----ignored-----" + e.getLocalizedMessage());
                }
            }
        }
    }

    /**
     * Accepts the archive only if it reports signatures, its package name equals this app's, and
     * its signature array equals the installed one element by element in the same order; an
     * unparseable archive (null info) or a missing installed package gives false.
     */
    private boolean hasMatchingSignature(File file) {
        try {
            PackageInfo archive = packageManager.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            PackageInfo installed = packageManager.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return archive != null && archive.signatures != null && archive.signatures.length > 0
                    && getPackageName().equals(archive.packageName)
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void updateProgress(int progress) {
        // Reuses the single builder, so each call overwrites the text and progress bar of the same
        // notification.
        mBuilder.setContentText(getString(R.string.android_auto_update_download_progress, progress))
                .setProgress(100, progress, false);
        // FLAG_CANCEL_CURRENT replaces any earlier pending intent for request code 0 on each call;
        // the wrapped intent is empty.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(this, 0,
                new Intent(),
                PendingIntent.FLAG_CANCEL_CURRENT);
        mBuilder.setContentIntent(resultPendingIntent);
        if (mNotifyManager != null
                && resultPendingIntent != null)
            mNotifyManager.notify(6021, mBuilder.build());
    }

    public static void installAPk(Context context, MainActivity mainActivity, File file) {
        apkFile = file;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //判读版本是否在7.0以上
            boolean installAllowed = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ?
                    packageManager.canRequestPackageInstalls() : true;
            // When the app may not install packages yet, the settings screen is opened for result
            // with code 200 and no installer is started in this call.
            if (!installAllowed) {
                LogUtil.e("###installAPk(): need to request permission REQUEST_INSTALL_PACKAGES");
                Uri packageUri = Uri.parse("package:com.dornenex.nutritionscale");
                Intent intentTmp = new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);
                mainActivity.startActivityForResult(intentTmp, 200);
            } else {
                Uri apkUri = FileProvider.getUriForFile(context, "com.dornenex.nutritionscale.fileprovider", apkFile);
                //添加这一句表示对目标应用临时授权该Uri所代表的文件
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                context.startActivity(intent);
            }
        } else {
            // Below N the raw file Uri is passed directly to the installer.
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
            context.startActivity(intent);
        }
    }
}
