package unnamed;

import android.app.Activity;
import android.app.Dialog;

/**
 * Close listener of a "permission needed" dialog: the confirm button opens the app's system
 * settings page; either button closes the dialog.
 */
public class SettingsDialogListener implements ConfirmDialog.CommonDialogCloseListener {

    private final Activity activity;

    public SettingsDialogListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClose(Dialog dialog, boolean confirm) {
        if (confirm) {
            LocationSettingsUtils.openAppSettings(activity);
        }
        dialog.dismiss();
    }
}
