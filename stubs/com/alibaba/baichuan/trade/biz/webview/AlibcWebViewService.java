// Stand-in for the Alibaba Baichuan trade SDK (not served). Holds the web view client the app registers for Taobao pages.
package com.alibaba.baichuan.trade.biz.webview;

import android.graphics.Bitmap;
import android.webkit.WebView;

public class AlibcWebViewService {
    private static IAlibcWebViewClient client;

    public interface IAlibcWebViewClient {
        void onPageStarted(WebView webView, String url, Bitmap favicon);

        void onPageFinished(WebView webView, String url);

        void onReceivedError(WebView webView, int errorCode, String description, String failingUrl);

        boolean shouldOverrideUrlLoading(WebView webView, String url, boolean isRedirect);
    }

    public static void registAliWebViewClient(IAlibcWebViewClient webViewClient) {
        client = webViewClient;
    }
}
