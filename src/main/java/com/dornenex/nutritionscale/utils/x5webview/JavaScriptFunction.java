package com.dornenex.nutritionscale.utils.x5webview;

/**
 * The object a web page's script talks to; callers hand it to WebView.addJavascriptInterface.
 */
public interface JavaScriptFunction {

    void onJsFunctionCalled(String tag);
}
