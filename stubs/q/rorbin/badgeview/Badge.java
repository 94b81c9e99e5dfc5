// Stand-in for BadgeView (q.rorbin:badgeview), which the registry does not serve.
package q.rorbin.badgeview;

import android.view.View;

public interface Badge {
    Badge setBadgeNumber(int badgeNum);

    Badge bindTarget(View view);

    void hide(boolean animate);
}
