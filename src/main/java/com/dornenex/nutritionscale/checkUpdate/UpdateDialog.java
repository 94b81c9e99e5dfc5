/*
 * Shows an update prompt with the server message and two buttons: download turns auto-update off
 * and starts a download service with the APK URL, while cancel turns auto-update on. The prompt is
 * shown only for an Activity that is not finishing, since a dialog needs a live window.
 */
package com.dornenex.nutritionscale.checkUpdate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.business.checkUpdate.DownloadService;
import com.dornenex.nutritionscale.utils.SettingManager;
import com.dornenex.nutritionscale.view.IOSAlertDialog;

public class UpdateDialog {

    public static void show(final Context context, String updateMsg, final String downloadUrl) {
        if(!isContextValid(context)) {
            return;
        }
        final IOSAlertDialog iosAlertDialog = new IOSAlertDialog(context).builder();
        iosAlertDialog
                .setCancelable(true)
                .setCanceledOnTouchOutside(false)
                .setTitle(context.getString(R.string.android_auto_update_dialog_title))
                .setMsg(updateMsg)
                .setMsgGravity(Gravity.LEFT);
        iosAlertDialog.setPositiveButton(context.getString(R.string.android_auto_update_dialog_btn_download), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingManager.getInstance(context).setAutoUpdate(false);
                goToDownload(context, downloadUrl);
            }
        }).setNegativeButton(context.getString(R.string.android_auto_update_dialog_btn_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingManager.getInstance(context).setAutoUpdate(true);
            }
        }).show();
    }

    /**
     * Returns false for any non-Activity context, such as an application or service context, and
     * for an Activity that is already finishing.
     */
    private static boolean isContextValid(Context context) {
        return context instanceof Activity && !((Activity)context).isFinishing();
    }

    private static void goToDownload(Context context, String downloadUrl) {
        // The intent's component is built from the application context, while the service is
        // started from the given context.
        final Intent intent = new Intent(context.getApplicationContext(), DownloadService.class);
        intent.putExtra("APK_DOWNLOAD_URL", downloadUrl);
        context.startService(intent);
    }
}
