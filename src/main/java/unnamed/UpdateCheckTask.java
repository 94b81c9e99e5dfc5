/*
 * Checks the server for a newer app version on an AsyncTask. onPreExecute optionally shows a
 * loading dialog, and doInBackground fetches CHECK_VERSION_URL. onPostExecute closes the dialog
 * and passes any non-empty body to handleVersionResponse. That method parses the JSON, compares
 * the server versionCode with the installed one, and, only if the server's is higher, either posts
 * a notification or shows UpdateDialog, depending on updateType. downloadApk builds a notification
 * whose tap starts DownloadService with the APK URL.
 */
package unnamed;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.business.checkUpdate.DownloadService;
import com.dornenex.nutritionscale.business.main.MainActivity;
import com.dornenex.nutritionscale.checkUpdate.UpdateDialog;
import com.dornenex.nutritionscale.entity.UpdateVersionBean;
import com.dornenex.nutritionscale.utils.LoadingDialog;

/**
 * 获取版本信息,即服务器app 最新版本信息
 */
public class UpdateCheckTask extends AsyncTask<Void, Void, String> {

    public Context context;
    public NotificationManager notificationManager;
    public Notification.Builder notificationBuilder;
    /**
     * Created lazily by showProgressDialog and reused on later calls.
     */
    public Dialog progressDialog;
    /**
     * 2：通知栏后台下载更新；1：弹窗提示更新
     */
    public int updateType;
    /**
     * Controls both showing the loading dialog before the request and dismissing it afterwards.
     */
    public boolean showDialog;

    public UpdateCheckTask(Context context, int updateType, boolean isShowActivityFlag, boolean showDialog) {
        this.context = context;
        this.updateType = updateType;
        this.showDialog = showDialog;
    }

    public void dismissDialog() {
        // Also safe to call when the dialog was never created or is already hidden.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Runs off the main thread; its return value becomes onPostExecute's argument.
     */
    @Override
    public String doInBackground(Void... par) {
        String url = ApiUrls.CHECK_VERSION_URL;
        return HttpUtils.get(url);
    }

    @Override
    public void onPostExecute(String result) {
        if (showDialog) {
            dismissDialog();
        }
        // An empty or null body skips parsing, leaving no dialog and no notification.
        if (!TextUtils.isEmpty(result)) {
            handleVersionResponse(result);
        }
    }

    /**
     * 处理版本响应
     */
    public final void handleVersionResponse(String result) {
        UpdateVersionBean updateVersionBean;
        try {
            // Malformed JSON returns silently, and so does a body with no obj field.
            updateVersionBean = new Gson().fromJson(result, UpdateVersionBean.class);
        } catch (JsonParseException e) {
            return;
        }
        UpdateVersionBean.ObjBean versionBean = updateVersionBean == null ? null : updateVersionBean.getObj();
        if (versionBean == null) {
            return;
        }
        // Installed code 10 against a server code of 11 triggers an update; 11 or lower does
        // nothing.
        int version = ActivityNavigator.getVersioncode(context);
        int versionCode = versionBean.getVersionCode();
        if (versionCode > version) {
            // Any updateType other than 1 or 2 ignores the newer version.
            if (updateType == 2) {
                downloadApk(context, versionBean.getApkUrl());
            } else if (updateType == 1) {
                showUpdateDialog(context, versionBean);
            }
        }
    }

    public final void showUpdateDialog(Context context, UpdateVersionBean.ObjBean objBean) {
        UpdateDialog.show(context, objBean.getImprintVersion(), objBean.getApkUrl());
    }

    public void showProgressDialog(String hint) {
        // The dialog is created once with the first hint; later calls show it again without
        // changing the text.
        if (progressDialog == null) {
            progressDialog = LoadingDialog.createLoadingDialog(context, hint);
            progressDialog.show();
        } else {
            progressDialog.show();
        }
    }

    @Override
    public void onPreExecute() {
        if (showDialog) {
            showProgressDialog("" + context.getString(R.string.android_auto_update_dialog_checking));
        }
    }

    public final void downloadApk(Context context, String url) {
        // Without a context or URL, no notification is built and only a log line is written.
        if (context == null || url == null) {
            LogUtils.log("context is null or , apkUrl = " + url);
            return;
        }

        LogUtils.log("context = " + context + ", apkUrl = " + url);
        //点击通知栏时 开启下载服务进行更新
        Intent notificationIntent = new Intent(context, DownloadService.class);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        notificationIntent.putExtra("APK_DOWNLOAD_URL", url);
        // FLAG_UPDATE_CURRENT replaces the extras of a matching existing PendingIntent, so a
        // repeated call carries the latest URL.
        PendingIntent pendingIntent_re = PendingIntent.getService(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        //应用图标
        int icon = context.getApplicationInfo().icon;

        //获取通知服务
        this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        //无法获取通知服务时直接返回
        if (null == this.notificationManager) {
            return;
        }

        //android 8.0适配
        /**
         * 创建通知渠道
         * */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android 8.0 onward a notification needs a channel, so one is created with sound
            // disabled and the builder is bound to the same channel id.
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel notificationChannel = new NotificationChannel("6018", "LefuEneryUpdate", importance);
            notificationChannel.setSound(null, null);
            notificationManager.createNotificationChannel(notificationChannel);
            notificationBuilder = new Notification.Builder(context.getApplicationContext(), "6018");//与channelId对应
        } else {
            notificationBuilder = new Notification.Builder(context.getApplicationContext());
        }

        Intent notificationIntent2 = new Intent(context, MainActivity.class);

        //创建状态栏通知，点击时启动下载服务
        notificationBuilder.setContentIntent(pendingIntent_re).setTicker(context.getString(R.string.android_auto_update_notify_ticker))
                .setContentTitle(context.getString(R.string.android_auto_update_notify_content))
                .setSmallIcon(icon)
                .setAutoCancel(true);
        // Posting with a fixed id replaces any earlier update notification instead of stacking
        // another.
        Notification notification = notificationBuilder.build();
        if (notification != null) {
            //发布通知
            this.notificationManager.notify(6019, notification);
        }
    }
}
