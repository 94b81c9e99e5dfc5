/*
 * Sends a badge intent as broadcasts to every receiver that resolves it, with one copy per
 * receiver package. On API 26 and up it first tries a copy under the library's internal action,
 * and it falls back to the given intent only if that attempt throws. If the final attempt finds no
 * receiver, ShortcutBadgeException reaches the caller.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Build;

import java.util.Collections;
import java.util.List;

import me.leolin.shortcutbadger.ShortcutBadgeException;

public class ShortcutBadgeHelper {

    public static void applyBadge(final Context context, Intent intent)
            throws ShortcutBadgeException {
        boolean bHandled = false;

        // On API 26+, try the internal broadcast action first
        if (Build.VERSION.SDK_INT >= 26) {
            // A copy is used so that the caller's intent keeps its action for the fallback.
            Intent intent_internal = new Intent(intent);
            intent_internal.setAction("me.leolin.shortcutbadger.BADGE_COUNT_UPDATE");
            try {
                sendBadgeBroadcasts(context, intent_internal);
                bHandled = true;
            } catch (ShortcutBadgeException e) {
                // fail to send internal broadcast
            }
        }

        // Fall back to the original intent when the internal broadcast was not sent
        if (!bHandled) {
            sendBadgeBroadcasts(context, intent);
        }
    }

    public static List<ResolveInfo> queryBadgeReceivers(Context context, Intent intent) {
        List<ResolveInfo> mInfo = context.getPackageManager().queryBroadcastReceivers(intent, 0);
        // A null result becomes an empty list, so the size check in sendBadgeBroadcasts needs no
        // null test.
        if (mInfo == null) {
            mInfo = Collections.emptyList();
        }
        return mInfo;
    }

    public static void sendBadgeBroadcasts(Context context, Intent intent) throws ShortcutBadgeException{
        List<ResolveInfo> resolveInfos = queryBadgeReceivers(context, intent);
        // Having no receiver is an error, and applyBadge catches it only for the internal attempt.
        if (resolveInfos.size() == 0) {
            throw new ShortcutBadgeException("unable to resolve intent: " + intent.toString());
        }

        for (ResolveInfo resolveInfo : resolveInfos) {
            Intent localIntent = new Intent(intent);
            if (resolveInfo != null) {
                // Each copy targets one resolved package instead of being sent implicitly; null
                // entries are skipped.
                localIntent.setPackage(resolveInfo.resolvePackageName);
                context.sendBroadcast(localIntent);
            }
        }
    }
}
