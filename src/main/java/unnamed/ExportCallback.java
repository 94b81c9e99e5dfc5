/*
 * Shows the export screen a success or hint toast built from its own string resources.
 */
package unnamed;

import com.dornenex.distribution.export.ExportProduceActivity;
import com.dornenex.nutritionscale.R;

/**
 * Tells the export screen how saving the picked images to the gallery went.
 */
public class ExportCallback {

    public final ExportProduceActivity activity;

    public ExportCallback(ExportProduceActivity activity) {
        this.activity = activity;
    }

    public void onExportSuccess(int count) {
        // count fills the success string's placeholder.
        ToastUtils.showSuccess(activity, activity.getString(R.string.distribution_export_save_success, count));
    }

    public void onExportFail(int saved, int total) {
        // saved and total fill the failure string in that order, for example 3 and 5.
        ToastUtils.showHint(activity, activity.getString(R.string.distribution_export_save_fail, saved, total));
    }
}
