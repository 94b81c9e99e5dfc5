package unnamed;

/**
 * Load state of the page in the shop web view, set by LefuWebViewClient and read by the chrome
 * client to show or hide the loading dialog while the progress moves.
 */
public class WebProgress {

    public static final int STATE_IDLE = 0;
    public static final int STATE_FINISHED = 1;
    public static final int STATE_LOADING = 2;

    public static final WebProgress instance = new WebProgress();

    public volatile int loadState = STATE_IDLE;

    public int getLoadState() {
        return loadState;
    }

    public void setLoadState(int loadState) {
        this.loadState = loadState;
    }
}
