// Stand-in for the jiaozivideoplayer 6.2 API (cn.jzvd:jiaozivideoplayer 6.2.x), which the legacy screens
// use beside the 7.1.0 player in the build: the standard player view as the 7.1.0 JzvdStd, with the 6.2
// setUp(url, screen) whose screens are NORMAL 0, LIST 1, FULLSCREEN 2, TINY 3.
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

    public void setUp(String url, int screen, Object... objects) {
        JZDataSource dataSource = new JZDataSource(url, objects.length > 0 && objects[0] instanceof String ? (String) objects[0] : "");
        setUp(dataSource, screen == 2 ? SCREEN_FULLSCREEN : screen == 3 ? SCREEN_TINY : SCREEN_NORMAL);
    }
}
