package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.ArrayList;
import java.util.List;

/**
 * Web view client of the shop pages. Web addresses load in the view and are kept as a history, so
 * the page's "back" (bridge type 12) and the back key can return to the page before; any other
 * scheme (weixin://, alipays://, tbopen://, pinduoduo:// ...) is handed to the app that handles it.
 * The load state goes to WebProgress.
 */
public class LefuWebViewClient extends WebViewClient {

    private final List<String> history = new ArrayList<>();

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (TextUtils.isEmpty(url) || url.startsWith("http://") || url.startsWith("https://")
                || url.startsWith("javascript:") || url.startsWith("about:")) {
            return false;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            view.getContext().startActivity(intent);
        } catch (Exception e) {
            LogUtils.error("no app for " + url);
        }
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        WebProgress.instance.setLoadState(WebProgress.STATE_LOADING);
        if (url != null && !url.startsWith("about:") && !url.startsWith("javascript:")
                && (history.isEmpty() || !url.equals(history.get(history.size() - 1)))) {
            history.add(url);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        WebProgress.instance.setLoadState(WebProgress.STATE_FINISHED);
    }

    /** Number of pages visited, the current one included. */
    public int getHistorySize() {
        return history.size();
    }

    /**
     * The page before the current one, or null when there is none. The current page is dropped
     * from the history, and so is the returned one, which is added again when it loads.
     */
    public String getLastUrl() {
        if (history.size() < 2) {
            return null;
        }
        history.remove(history.size() - 1);
        return history.remove(history.size() - 1);
    }
}
