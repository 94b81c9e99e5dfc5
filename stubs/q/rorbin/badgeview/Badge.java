// Stand-in for BadgeView (q.rorbin:badgeview), which the registry does not serve. The one-letter methods
// are the names some of the app's callers use (a = setBadgeNumber, b = hide, d = bindTarget).
package q.rorbin.badgeview;

import android.view.View;

public interface Badge {
    Badge setBadgeNumber(int badgeNum);

    /** setBadgeNumber */
    Badge a(int badgeNum);

    Badge bindTarget(View view);

    /** bindTarget */
    Badge d(View view);

    void hide(boolean animate);

    /** hide */
    void b(boolean animate);
}
