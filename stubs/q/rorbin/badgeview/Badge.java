// Stand-in for BadgeView (q.rorbin:badgeview), which the registry does not serve. The one-letter methods
// are the names some of the app's callers use (a = setBadgeNumber, b = hide, d = bindTarget).
package q.rorbin.badgeview;

import android.view.View;

public interface Badge {
    Badge setBadgeNumber(int badgeNum);

    /** setBadgeNumber */
    Badge a(int badgeNum);

    int getBadgeNumber();

    Badge setBadgeText(String badgeText);

    Badge setBadgeBackgroundColor(int color);

    Badge setBadgeTextColor(int color);

    Badge setBadgeGravity(int gravity);

    Badge setShowShadow(boolean showShadow);

    Badge bindTarget(View view);

    /** bindTarget */
    Badge d(View view);

    View getTargetView();

    void hide(boolean animate);

    /** hide */
    void b(boolean animate);
}
