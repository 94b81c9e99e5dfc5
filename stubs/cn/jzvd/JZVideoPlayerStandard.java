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

}
