/*
 * Wraps the Baichuan trade and login SDKs behind one lazily created shared instance. init starts
 * the SDK from the Application. openNative fills show parameters for native opening and forwards
 * to openUrl, which registers page-load hooks and then opens the URL through AlibcTrade. The hooks
 * turn an OAuth redirect carrying access_token into an AlibcLoginVo for the caller's OpenCallback
 * and send load errors to onError. showLogin runs the SDK login and reports the current session
 * through LoginCallback.
 */
package com.dornenex.ali;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.trade.biz.AlibcTradeCallback;
import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.alibaba.baichuan.trade.biz.webview.AlibcWebViewService;
import com.alibaba.baichuan.trade.common.AlibcTradeCommon;
import com.alibaba.baichuan.trade.common.utils.AlibcLogger;

import java.util.Map;

import unnamed.UrlParams;

public class AlibcManager {

    public static final String TAG = "AlibcManager";

    /**
     * Declared volatile so that a thread seeing a non-null value in the unlocked check also sees a
     * fully constructed object.
     */
    public static volatile AlibcManager instance;

    /**
     * The first null check skips the lock once the instance exists. The second check, under the
     * class lock, stops two threads that both saw null from each creating an instance.
     */
    public static AlibcManager getInstance() {
        if (instance == null) {
            synchronized(AlibcManager.class) {
                if (instance == null) {
                    instance = new AlibcManager();
                }
            }
        }
        return instance;
    }

    /**
     * 在全局的application中初始化sdk
     */
    public void init(Application application) {
        // Debug output is switched on before initialization begins. Initialization is asynchronous
        // and both callbacks are empty, so init returns at once and neither outcome reaches the
        // caller.
        AlibcTradeCommon.turnOnDebug();
        AlibcTradeSDK.asyncInit(application, new AlibcTradeInitCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });

    }


    /**
     * The listener is registered with AlibcWebViewService on each call, before openByUrl, so the
     * hooks are in place when the first page loads. activity and callback are final because the
     * anonymous classes capture them; callback may be null, and each use checks it.
     */
    public final void openUrl(final Activity activity, String url, AlibcShowParams alibcShowParams, AlibcTaokeParams alibcTaokeParams, Map<String, String> exParams,final OpenCallback callback) {

        TradeWebViewClient tradeWebViewClient = new TradeWebViewClient();
        AlibcWebViewService.registAliWebViewClient(new AlibcWebViewService.IAlibcWebViewClient() {

            @Override
            public void onPageFinished(WebView webView, String url) {
                String message = "onPageFinished: url = " + url;
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                String message = "onPageStarted: url = " + url;

                // 检测重定向url的特征字段是否包含在url中，若包含在取出access_token值
                if (!TextUtils.isEmpty(url) && url.contains("https://oauth.taobao.com/oauth2") && url.contains("access_token")) {
                    Map<String, String> map = UrlParams.parse(url);
                    AlibcLoginVo alibcLoginVo = new AlibcLoginVo();
                    alibcLoginVo.setTopAccessToken(map.get("access_token"));
                    alibcLoginVo.setNick(map.get("taobao_user_nick"));
                    alibcLoginVo.setOpenId(map.get("taobao_open_uid"));
                    alibcLoginVo.setUserid(map.get("taobao_user_id"));
                    alibcLoginVo.setTop_sign(map.get("top_sign"));

                    if (callback!=null){
                        callback.onAuthorized(alibcLoginVo);
                    }
                }
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                String message = "onReceivedError: url = " + description + failingUrl;
                String detail = "onReceivedError: url = " + description + " s1 = " + failingUrl;
                if (callback!=null){
                    callback.onError(description+failingUrl);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url, boolean isRedirect) {
                String message = "shouldOverrideUrlLoading: url = " + url;
                return true;
            }
        });

        WebChromeClient webChromeClientUsedByTaobao = new WebChromeClient();
        // 托管的回调
        AlibcTradeCallback alibcTradeCallback = new AlibcTradeCallback() {
            @Override
            public void onTradeSuccess(AlibcTradeResult tradeResult) {
                AlibcLogger.i(TAG, "request success" + tradeResult.payResult.toString() + tradeResult.resultType.toString());
            }

            @Override
            public void onFailure(int code, String msg) {
                AlibcLogger.e(TAG, "code=" + code + ", msg=" + msg);
                // Only code -1 shows the SDK message as a short toast; any other code is logged
                // and nothing else happens.
                if (code == -1) {
                    Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                }
            }
        };

        // Passes an empty string and null as the second and fourth arguments, together with
        // tradeWebViewClient and a default WebChromeClient. The taoke and extra parameters go
        // through as given; when called from openNative, both are null.
        AlibcTrade.openByUrl(activity, "", url, null,
                tradeWebViewClient, webChromeClientUsedByTaobao, alibcShowParams, alibcTaokeParams, exParams, alibcTradeCallback);
    }

    /**
     * A non-static inner class with a private constructor, so it is created only inside
     * AlibcManager and is tied to a manager instance. Its page-start and error overrides defer to
     * WebViewClient, and shouldOverrideUrlLoading returns true for every URL.
     */
    public class TradeWebViewClient extends WebViewClient implements AlibcWebViewService.IAlibcWebViewClient {
        private TradeWebViewClient() {
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap favicon) {
            super.onPageStarted(webView, url, favicon);
            String message = "onPageStarted: url = " + url;
        }

        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            super.onReceivedError(webView, errorCode, description, failingUrl);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url, boolean isRedirect) {
            String message = "shouldOverrideUrlLoading: s = " + url;
            return true;
        }
    }

    /**
     * Keeps the activity for its failure toast. On code -1 it shows a fixed message instead of the
     * SDK's msg; other codes are only logged.
     */
    public static class DetailPageTradeCallback implements AlibcTradeCallback {
        public final AlibcManager manager;
        public final Activity activity;

        public DetailPageTradeCallback(AlibcManager alibcManager, Activity activity) {
            manager = alibcManager;
            this.activity = activity;
        }

        @Override
        public void onTradeSuccess(AlibcTradeResult tradeResult) {
            AlibcLogger.i("TAG", "open detail page success");
        }

        @Override
        public void onFailure(int code, String msg) {
            AlibcLogger.e(AlibcManager.TAG, "code=" + code + ", msg=" + msg);
            if (code == -1) {
                Toast.makeText(activity, "唤端失败，失败模式为none", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Behaves the same as the anonymous callback in openUrl: success logs payResult and
     * resultType, and code -1 shows msg as a toast.
     */
    public static class UrlTradeCallback implements AlibcTradeCallback {
        public final AlibcManager manager;
        public final Activity activity;

        public UrlTradeCallback(AlibcManager alibcManager, Activity activity) {
            manager = alibcManager;
            this.activity = activity;
        }

        @Override
        public void onTradeSuccess(AlibcTradeResult tradeResult) {

            AlibcLogger.i(AlibcManager.TAG, "request success" + tradeResult.payResult.toString() + tradeResult.resultType.toString());
        }

        @Override
        public void onFailure(int code, String msg) {
            AlibcLogger.e(AlibcManager.TAG, "code=" + code + ", msg=" + msg);
            if (code == -1) {
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            }
        }
    }



    /**
     * Used by openUrl and openNative: onError on a page load error, onAuthorized with token fields
     * parsed from the OAuth redirect.
     */
    public  interface OpenCallback{
        void onError(String error) ;
        void onAuthorized(AlibcLoginVo alibcLoginVo);
    }
    /**
     * Used by showLogin: onFailure gets the SDK message, and onSuccess gets the current session
     * copied into an AlibcLoginVo.
     */
    public  interface LoginCallback{
        void onFailure(String msg) ;
        void onSuccess(AlibcLoginVo alibcLoginVo);
    }

    /**
     * @param activity 调用该方法的Activity对象
     * @param url      要打开的页面链接
     * @param callback 页面回调
     */
    public void openNative(Activity activity, String url,final OpenCallback callback) {
        AlibcShowParams alibcShowParams = new AlibcShowParams();
        alibcShowParams.setOpenType(OpenType.Native);
        alibcShowParams.setClientType(TextUtils.isEmpty(url)|| url.contains("taobao")?"taobao":"tmall");
        alibcShowParams.setBackUrl("alisdk://");
        // Chooses the SDK's download fail mode for when the native app cannot be opened.
        alibcShowParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeJumpDOWNLOAD);
        this.openUrl(activity, url, alibcShowParams, null, null,callback);
    }

    /**
     * Returns nothing; the result arrives later through callback, which may be null.
     */
    public void showLogin(final LoginCallback callback){
        AlibcLogin.getInstance().showLogin(new AlibcLoginCallback() {
            @Override
            public void onFailure(int code, String msg){
                String info = "获取淘宝用户信息: error code " + code + " msg : " + msg;
                if (callback!=null){
                    // Only msg is forwarded; the error code is dropped.
                    callback.onFailure(msg);
                }
            }
            @Override
            public void onSuccess(int loginResult, String openId, String userNick) {
                String info = "获取淘宝用户信息: " + AlibcLogin.getInstance().getSession();

                String detail = "获取淘宝用户信息: " + AlibcLogin.getInstance().getSession().toString();

                // The loginResult, openId and userNick arguments go unused. The value is built
                // from the SDK's current session, so it holds the ten session fields but no
                // top_sign.
                AlibcLoginVo alibcLoginVo = new AlibcLoginVo( AlibcLogin.getInstance().getSession());
                if (callback!=null){
                    callback.onSuccess(alibcLoginVo);
                }

            }
        });
    }

}
