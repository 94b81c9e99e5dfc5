package unnamed;

import android.content.Context;

/**
 * Starts the check for a new app version (UpdateCheckTask, type 1: an update is offered in a
 * dialog). The flags are passed on as the task's activity flag and whether a "checking" dialog
 * shows.
 */
public class ImmersiveHelper {

    public static void apply(Context context, boolean isShowActivityFlag, boolean showDialog) {
        if (context != null) {
            new UpdateCheckTask(context, 1, isShowActivityFlag, showDialog).execute();
        }
    }
}
