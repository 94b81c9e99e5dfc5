// Stand-in for the jiaozivideoplayer 6.2 API (cn.jzvd:jiaozivideoplayer 6.2.x), which the legacy screens
// use beside the 7.1.0 player in the build: the player base class's static calls, handed to the 7.1.0 Jzvd.
package cn.jzvd;

public abstract class JZVideoPlayer {

    public static boolean backPress() {
        return Jzvd.backPress();
    }

    public static void releaseAllVideos() {
        Jzvd.releaseAllVideos();
    }
}
