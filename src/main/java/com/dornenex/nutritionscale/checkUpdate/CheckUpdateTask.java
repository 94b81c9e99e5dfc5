/*
 * Fetches the latest version description from a fixed endpoint on a background thread, then on the
 * UI thread parses it. If the server's version code is higher than the installed one, it either
 * shows an update dialog (type 1) or posts a notification whose tap starts DownloadService with
 * the APK URL (type 2). An optional loading dialog is shown in onPreExecute and dismissed in
 * onPostExecute, so both happen on the UI thread around the request. An empty response, invalid
 * JSON or a missing obj block ends the flow with at most a log line.
 */
package com.dornenex.nutritionscale.checkUpdate;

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
import com.dornenex.nutritionscale.constants.CommonData;
import com.dornenex.nutritionscale.entity.UpdateVersionBean;
import com.dornenex.nutritionscale.ui.activity.MainActivity;
import com.dornenex.nutritionscale.utils.AppUtils;
import com.dornenex.nutritionscale.utils.HttpUtils;
import com.dornenex.nutritionscale.utils.LoadingDialog;
import com.dornenex.nutritionscale.utils.LogUtil;

public class CheckUpdateTask extends AsyncTask<Void, Void, String> {
    private final boolean isHint;
    private boolean isLoading;
    /**
     * The Context.
     */
    private Context mContext;
    /**
     * The Loading dialog.
     */
    protected Dialog loadingDialog;

    /**
     * Show loading dialog.
     *
     * @param message the dialog message.
     */
    protected void showLoadingDialog(String message) {
        // Creates the dialog lazily on first use and reuses it on later calls, so repeated calls
        // show the same dialog instance.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.createLoadingDialog(mContext, message);
            loadingDialog.show();
        } else
            loadingDialog.show();
    }

    /**
     * Close loading dialog.
     */
    protected void closeLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Selects the reaction to a newer version: 1 shows a dialog, 2 posts a notification, and any
     * other value does nothing.
     */
    private int mType;
    private NotificationManager notificationManager;
    private Notification.Builder builder;
    private Intent nfIntent;

    public CheckUpdateTask(Context context, int type, boolean isHint, boolean isLoading) {
        mContext = context;
        mType = type;
        this.isHint = isHint;
        this.isLoading = isLoading;
    }

    @Override
    protected void onPreExecute() {
        if (isLoading)
        showLoadingDialog(mContext.getString(R.string.android_auto_update_dialog_checking));
    }

    @Override
    protected void onPostExecute(String string) {
        // Dismissed before parsing, so the loading dialog is gone even when the response is empty
        // or invalid.
        if (isLoading)
        closeLoadingDialog();
        // A null or empty body, as from a failed request, skips parsing entirely.
        if (!TextUtils.isEmpty(string))
        parseJson(string);
    }

    private void parseJson(String json) {
        Gson gson = new Gson();
        UpdateVersionBean data;
        try {
            data = gson.fromJson(json, UpdateVersionBean.class);
        } catch (JsonParseException e) {
            LogUtil.e("version response is not valid json: " + e.getMessage());
            return;
        }
        // Gson can return null, so both the parsed bean and its obj block are checked before use.
        UpdateVersionBean.ObjBean bean = data == null ? null : data.getObj();
        if (bean == null)
        {
            return;
        }
        int localVersion = AppUtils.getVersionCode(mContext);
        // Only a strictly greater code prompts: server 13 against local 12 prompts, while 12
        // against 12 does nothing.
        if (bean.getVersionCode() > localVersion) {
            if (mType == 2) {
                showNotification(mContext, bean.getApkUrl());
            } else if (mType == 1) {
                showDialog(mContext, bean.getImprintVersion(), bean.getApkUrl());
            }
        }
    }

    private void showDialog(Context context, String updateMsg, String downloadUrl) {
        UpdateDialog.show(context, updateMsg, downloadUrl);
    }

    private void showNotification(final Context context, final String apkUrl) {
        if (context == null || apkUrl == null) {
            LogUtil.e("context is null or , apkUrl = " + apkUrl);
            return;
        }
        LogUtil.e("context = " + context + ", apkUrl = " + apkUrl);
        Intent intent = new Intent(context, DownloadService.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("APK_DOWNLOAD_URL", apkUrl);
        // Request code 0 with FLAG_UPDATE_CURRENT keeps one pending intent and replaces its
        // extras, so a later check points the notification at the newest URL.
        PendingIntent pendingIntent = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        int icon = context.getApplicationInfo().icon;
        this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (this.notificationManager != null) {
            // Android O and later require a notification channel, so one is created without sound
            // and the builder is bound to its id.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel = new NotificationChannel("6018", "LefuEneryUpdate", NotificationManager.IMPORTANCE_DEFAULT);
                notificationChannel.setSound(null, null);
                this.notificationManager.createNotificationChannel(notificationChannel);
                this.builder = new Notification.Builder(context.getApplicationContext(), "6018");
            } else {
                this.builder = new Notification.Builder(context.getApplicationContext());
            }
            this.nfIntent = new Intent(context, MainActivity.class);
            // Tapping the notification starts the download service through the pending intent, and
            // auto-cancel removes the notification on that tap.
            this.builder.setContentIntent(pendingIntent)
                    .setTicker(context.getString(R.string.android_auto_update_notify_ticker))
                    .setContentTitle(context.getString(R.string.android_auto_update_notify_content))
                    .setSmallIcon(icon)
                    .setAutoCancel(true);
            Notification notification = builder.build();
            if (notification != null)
                notificationManager.notify(6019, notification);
        }
    }

    @Override
    protected String doInBackground(Void... params) {
        // Runs off the UI thread; the returned string is handed to onPostExecute.
        String result = HttpUtils.getResult(CommonData.GET_NEW_VERSION);
        return result;
    }
}
