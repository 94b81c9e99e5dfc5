package unnamed;

import android.content.Context;

import com.dornenex.nutritionscale.checkUpdate.UpdateChecker;

/**
 * Starts the check for a new app version through UpdateChecker's dialog path.
 */
public class ImmersiveHelper {

    public static void apply(Context context, boolean isShowActivityFlag, boolean showDialog) {
        UpdateChecker.checkForDialog(context, isShowActivityFlag, showDialog);
    }
}
