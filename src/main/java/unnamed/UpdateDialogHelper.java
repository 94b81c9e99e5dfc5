package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.business.checkUpdate.DownloadService;
import com.dornenex.nutritionscale.entity.UpdateVersionBean;

/**
 * Offers a newer version: the dialog shows what it brings; download starts DownloadService with the
 * APK address.
 */
public class UpdateDialogHelper {

    public static void show(final Context context, final UpdateVersionBean.ObjBean objBean) {
        // Only a screen that is still open can show the dialog.
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        ConfirmDialog dialog = new ConfirmDialog(context, R.style.dialog, objBean.getImprintVersion(), new ConfirmDialog.CommonDialogCloseListener() {
            @Override
            public void onClose(Dialog dialog, boolean confirm) {
                // Download turns the automatic update off; cancel turns it back on.
                UserPrefs.getInstance(context).setAutoUpdate(!confirm);
                if (confirm) {
                    Intent intent = new Intent(context.getApplicationContext(), DownloadService.class);
                    intent.putExtra("APK_DOWNLOAD_URL", objBean.getApkUrl());
                    context.startService(intent);
                }
                dialog.dismiss();
            }
        });
        dialog.setTitleText(context.getString(R.string.android_auto_update_dialog_title));
        dialog.setPositiveText(context.getString(R.string.android_auto_update_dialog_btn_download));
        dialog.setNegativeText(context.getString(R.string.android_auto_update_dialog_btn_cancel));
        dialog.show();
    }
}
