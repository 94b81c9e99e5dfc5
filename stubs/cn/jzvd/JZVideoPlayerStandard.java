// Stand-in for the jiaozivideoplayer 6.2 API (cn.jzvd:jiaozivideoplayer 6.2.x), which the legacy screens
// use beside the 7.1.0 player in the build: the standard player view as the 7.1.0 JzvdStd.
package cn.jzvd;

import android.content.Context;
import android.util.AttributeSet;

public class JZVideoPlayerStandard extends JzvdStd {
    public JZVideoPlayerStandard(Context context) {
        super(context);
    }

    public JZVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 6.2's setUp(url, screen, title): its screens 0 (normal) and 1 (list) are 7.1.0's normal, 2 and 3 full screen and tiny. */
    public void setUp(String url, int screen, Object... objects) {
        setUp(url, objects.length > 0 ? String.valueOf(objects[0]) : "", screen <= 1 ? SCREEN_NORMAL : screen - 1);
    }

}
