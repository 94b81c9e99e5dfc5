/*
 * Hosts a web shop page in a web view and links it to native payment and navigation. initData
 * clears the web cache when a stored cache marker changed, registers the WeChat API and installs
 * clients and a script bridge named lefu_web_shop. loadShopUrl then opens the shop address with
 * user and device parameters appended. Page scripts call the bridge with a flag and a payload, and
 * handleJsCall runs on the UI thread to close the page, start an Alipay or WeChat payment, go
 * back, toggle the title bar or pass the call to a link router. Payment outcomes reach the page as
 * calls to lefu_web_shop_paySuccess or lefu_web_shop_payFailed, either from the handler after
 * Alipay or from onResume using flags kept in settingManager.
 */
package com.dornenex.nutritionscale.business.shop;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alipay.sdk.app.PayTask;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.base.BaseActivity;
import com.dornenex.nutritionscale.business.shop.vo.AliPayBean;
import com.dornenex.nutritionscale.business.shop.vo.WXpayBean;
import com.dornenex.nutritionscale.business.shop.webview.MyWebView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;
import java.util.Map;

import unnamed.BadgeUtils;
import unnamed.EventBusHelper;
import unnamed.JsonUtils;
import com.dornenex.nutritionscale.view.LoadingProgressDialog;
import unnamed.LogUtils;
import unnamed.OaidHelper;
import unnamed.LefuWebViewClient;
import unnamed.ToastUtils;
import unnamed.UserPrefs;
import unnamed.WebLinkRouter;
import org.greenrobot.eventbus.EventBus;

@Deprecated
public class Shopping2Activity extends BaseActivity {
    @Bind(R.id.shopping_WebView)
    public MyWebView x5WebView;
    /**
     * Its last loaded URL is what onBackPressed reloads.
     */
    public LefuWebViewClient webViewClient;
    public RelativeLayout titleBar;
    public TextView titleMiddleText;
    public ImageView titleLeftImage;


    public LoadingProgressDialog loadingDialog3;
    public String shopUrl;

    /**
     * Created in initData; isWeChatInstalled and the WeChat branch of the handler use it, so they
     * need initData to have run.
     */
    public IWXAPI wxApi;

    @Override
    public int getLayoutId2() {
        return R.layout.activity_shopping;
    }


    @Override
    public void initViews() {
        findTitleViews();
        loadingDialog3 = new LoadingProgressDialog(this); //进度条
        webViewClient = new LefuWebViewClient();
    }


    @Override
    public void initData() {
        clearCacheIfUserChanged();
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        x5WebView.setWebViewClient(webViewClient);
        x5WebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                showPageTitle(title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {

            }

        });

        // Bridge methods are invoked off the UI thread, so each event is posted to the UI thread
        // before handleJsCall touches views or the web view.
        x5WebView.addJavascriptInterface(new JsBridge(new JsBridge.JsCallback() {
            @Override
            public void onJsEvent(String method, String param) {
                runOnUiThread(() -> handleJsCall(method, param));
            }
        }), "lefu_web_shop");

        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().sync();

        loadShopUrl();
    }


    public final void loadShopUrl() {
        shopUrl = getShopUrl();
        String loadUrl;
        // Defaults to 0 when the extra is absent.
        int isGoodsDetail = getIntent().getIntExtra("isGoodsDetail", 0);
        LogUtils.d("MainUid:" + settingManager.getMainUserId() + "phone:" + settingManager.getPhoneNumber());
        String oaid = "";
        // The oaid is only looked up when isAppSecretStatus is on; otherwise the parameter is sent
        // empty.
        if (settingManager.isAppSecretStatus()) {
            oaid = OaidHelper.getInstance().getOaid(this);
        }

        // The timeStamp differs on each call, so every load uses a distinct URL.
        String temp = "accountUid=" + settingManager.getMainUserId()
                + "&subUserUid=" + settingManager.getUid()
                + "&account=" + settingManager.getPhoneNumber()
                + "&hideNav=1"
                + "&isGoodsDetail=" + isGoodsDetail
                + "&isApp=1"
                + "&oaid=" + oaid
                + "&timeStamp=" + System.currentTimeMillis();

        // Example: "shop/home" becomes "shop/home?accountUid=…", while "shop/home?id=3" becomes
        // "shop/home?id=3&accountUid=…".
        if (shopUrl.contains("?")) {
            loadUrl = shopUrl + "&" + temp;
        } else {
            loadUrl = shopUrl + "?" + temp;
        }
        LogUtils.i("url = " + loadUrl);
        x5WebView.loadUrl(loadUrl);
    }


    //网页跳转处理
    public void handleJsCall(String flag, String url) {
        // The flag picks the action. For the payment flags the second argument is a JSON payload;
        // for other flags it goes to the link router unchanged.
        LogUtils.d("dev_ ***********js返回值**********type:" + flag + "====Object:" + url);
        if (TextUtils.equals(flag, "1")) { //关闭商城
            finish();
        } else if (TextUtils.equals(flag, "2")) { //支付宝支付
            // A payload that fails to parse gives null, which the worker thread checks before
            // paying.
            final AliPayBean aliPayBean = JsonUtils.fromJson(url, AliPayBean.class);
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    // payV2 blocks until the user finishes paying, so it runs on a new thread. Its
                    // result map goes to the main-looper handler as message 0.
                    PayTask alipay = new PayTask(Shopping2Activity.this);
                    if (aliPayBean != null) {
                        String orderInfo = aliPayBean.getOrderResult();
                        // With no order info nothing is sent to the handler, so the page gets no
                        // result from this attempt.
                        if (!TextUtils.isEmpty(orderInfo)) {
                            Map<String, String> result = alipay.payV2(orderInfo, true);
                            result.toString();
                            Message message = new Message();
                            message.what = 0;
                            message.obj = result;
                            handler.sendMessage(message);
                        }
                    }
                }
            };

            Thread payThread = new Thread(payRunnable);
            payThread.start();
        } else if (TextUtils.equals(flag, "3")) { //微信支付
            // Checks that WeChat is installed before parsing; if it is not, the user is told to
            // choose another payment.
            if (!isWeChatInstalled(Shopping2Activity.this.getApplication())) {
                ToastUtils.showToast("你未安装微信,请选择其他支付");
            } else {
                WXpayBean wXpayBean = JsonUtils.fromJson(url, WXpayBean.class);
                // Message 1 carries the parsed bean to the handler, which builds the WeChat pay
                // request.
                Message msg = handler.obtainMessage();
                msg.obj = wXpayBean;
                msg.what = 1;
                handler.sendMessage(msg);
            }
        } else if (TextUtils.equals(flag, "12")) { //返回
            // A logged-in user steps back through web history and closes the page at its start.
            // Otherwise a sticky event is posted, so a subscriber that registers later still
            // receives it, and the page closes.
            if (BadgeUtils.isLoggedIn()) {
                if (x5WebView.canGoBack()) {
                    x5WebView.goBack();
                } else {
                    finish();
                }
            } else {
                EventBus.getDefault().postSticky("EVENT_STRING_SHOW_TAB_SHOP");
                finish();
            }
        } else if (TextUtils.equals(flag, "9999")) {
            hideTitleBar();
        } else if (TextUtils.equals(flag, "9998")) {
            showTitleBar();
        } else {
            //其他类型交给链接路由处理
            WebLinkRouter.handleLink(x5WebView, this, flag, url, null);
        }
    }


    /**
     * Only onevent carries the JavascriptInterface annotation, so it is the one method the page
     * can call; it forwards both strings to the callback.
     */
    public static class JsBridge {

        public interface JsCallback {
            void onJsEvent(String method, String param);
        }

        public JsCallback callback;

        public JsBridge(JsCallback cb) {
            super();
            this.callback = cb;
        }

        @JavascriptInterface
        public void onevent(String method, String param) {
            callback.onJsEvent(method, param);
        }
    }


    /**
     * Looks the title bar up only if it is not already cached.
     */
    public View getTitleBar() {
        if (titleBar == null) {
            titleBar = (RelativeLayout) findViewById(R.id.title_bar);
        }
        return titleBar;
    }

    public String getShopUrl() {
        Intent intent = getIntent();
        String intentUrl = intent.getStringExtra("shop");
        // A missing or empty "shop" extra falls back to the stored shopping URL.
        if (TextUtils.isEmpty(intentUrl)) {
            return UserPrefs.getInstance().getShoppingUrl();
        } else {
            return intentUrl;
        }
    }


    public void hideTitleBar() {
        if (getTitleBar() != null) {
            getTitleBar().setVisibility(View.GONE);
        }
    }

    public void findTitleViews() {
        titleBar = (RelativeLayout) findViewById(R.id.title_bar);
        titleMiddleText = (TextView) findViewById(R.id.title_middle_textview);
        titleLeftImage = (ImageView) findViewById(R.id.title_left_imageview);
        // Each title view may be absent from the layout, so the back icon is wired only if found,
        // and it routes to onBackPressed.
        if (titleLeftImage != null) {
            titleLeftImage.setVisibility(View.VISIBLE);
            titleLeftImage.setOnClickListener(v -> onBackPressed());
        }
    }

    public boolean isWeChatInstalled(Context context) {
        // If the SDK check says no, it scans installed packages for WeChat's package name,
        // ignoring case.
        if (wxApi.isWXAppInstalled()) {
            return true;
        } else {
            //判断是否安装微信
            PackageManager manager = context.getPackageManager();
            List<PackageInfo> pinfo = manager.getInstalledPackages(0);
            if (pinfo != null) {
                for (int i = 0; i < pinfo.size(); i++) {
                    String pn = pinfo.get(i).packageName;
                    if (pn.equalsIgnoreCase("com.tencent.mm")) {
                        return true;
                    }
                }
            }
            return false;
        }
    }

    /**
     * Returns true only when it reloaded the client's last URL, and that tells onBackPressed to
     * skip the default back action.
     */
    public boolean loadClientUrl(MyWebView view, LefuWebViewClient client) {
        if (client != null) {
            String url = client.getLastUrl();
            if (url != null && view != null) {
                view.loadUrl(url);
                return true;
            }
        }
        return false;
    }

    public final void clearCacheIfUserChanged() {
        long webViewCache = EventBusHelper.getCacheTime(activity);
        long lastLeftTime = settingManager.getWebViewCache();
        //保存的值与当前值不一致时，清空webView缓存
        if (lastLeftTime != -1L && lastLeftTime != webViewCache) {
            settingManager.setWebViewCache(EventBusHelper.getCacheTime(activity));
            x5WebView.clearCache(true);
            x5WebView.clearHistory();
        }
    }

    public void showPageTitle(String pageTitle) {
        if (titleMiddleText != null && !TextUtils.isEmpty(pageTitle)) {
            titleMiddleText.setVisibility(View.VISIBLE);
            titleMiddleText.setText(pageTitle);
        }
    }

    public void showTitleBar() {
        if (getTitleBar() != null) {
            getTitleBar().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        // The default back action runs only when there was no last URL to reload.
        if (!loadClientUrl(x5WebView, webViewClient)) {
            super.onBackPressed();
        }
    }


    public static void runJavascript(Shopping2Activity activity, String js, String msg) {
        activity.evaluateJs(js, msg);
    }

    public final void evaluateJs(String js, final String msg) {
        // Below API 18 the script is run by loading it as a javascript: URL, which gives no result
        // back. Otherwise evaluateJavascript logs the returned value after msg.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            x5WebView.loadUrl(js);
        } else {
            x5WebView.evaluateJavascript(js, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    LogUtils.d(msg + value + " lefuWebBack = " + js);
                }
            });
        }
    }

    /**
     * Both helpers return the same settingManager and are used inside script callbacks to reset
     * the payment flags.
     */
    public static UserPrefs getPayHelperOnFail(Shopping2Activity activity) {
        return activity.settingManager;
    }

    public static UserPrefs getPayHelperOnSuccess(Shopping2Activity activity) {
        return activity.settingManager;
    }

    public static Handler getHandler(Shopping2Activity activity) {
        return activity.handler;
    }

    public static IWXAPI getWxApi(Shopping2Activity activity) {
        return activity.wxApi;
    }

    @Override
    public void onDestroy() {
        // The web view's children are removed and it is destroyed and nulled, so the handler's
        // null check drops any payment message that arrives late.
        if (x5WebView != null) {
            x5WebView.removeAllViews();
            x5WebView.destroy();
            x5WebView = null;
        }
        if (loadingDialog3 != null) {
            dismissProgressDialog();
            loadingDialog3 = null;
        }
        super.onDestroy();
    }

    public final void dismissProgressDialog() {
        if (loadingDialog3 != null && loadingDialog3.isShowing()) {
            loadingDialog3.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A nonzero payCode takes priority over isPay, and each flag is reset only after the
        // script returns. Example: payCode 2 with isPay true calls payFailed and resets payCode;
        // isPay stays true, so the next resume calls paySuccess.
        if (settingManager.getPayCode() != 0) {
            x5WebView.evaluateJavascript("javascript:lefu_web_shop_payFailed()", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    LogUtils.d("====Failed====" + value);
                    getPayHelperOnFail(Shopping2Activity.this).setPayCode(0);
                }
            });
        } else if (settingManager.isPay()) {
            //支付成功返回JS
            x5WebView.evaluateJavascript("javascript:lefu_web_shop_paySuccess()", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    LogUtils.d("====Success====" + value);
                    getPayHelperOnSuccess(Shopping2Activity.this).setIsPay(false);
                }
            });
        }
    }

    /**
     * Runs on the main looper: message 0 carries the Alipay result map and message 1 carries the
     * WeChat bean.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // After onDestroy the web view is null, so results that arrive late are ignored.
            if (x5WebView == null) {
                return;
            }
            switch (msg.what) {
                case 0: {
                    //支付宝回传值
                    Map<String, String> result = (Map<String, String>) msg.obj;
                    String resultStatus = result.get("resultStatus");
                    // Only resultStatus "9000" counts as success; any other status calls payFailed
                    // on the page.
                    if (resultStatus.equals("9000")) {
                        //支付成功返回JS
                        runJavascript(Shopping2Activity.this, "javascript:lefu_web_shop_paySuccess()", "====Success====");
                    } else {
                        //支付失败返回JS
                        x5WebView.evaluateJavascript("javascript:lefu_web_shop_payFailed()", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                                LogUtils.d("====" + "Failed" + "====" + value);
                            }
                        });
                    }
                    LogUtils.d("====payResult====" + result.toString());
                    break;
                }
                case 1: {
                    //微信支付数据解析
                    WXpayBean wXpayBean = (WXpayBean) msg.obj;
                    LogUtils.d("====wXpayBean====" + wXpayBean.getCode());

                    // Only code 0 builds and sends a pay request; any other code sends nothing,
                    // and the page gets no call from here.
                    if (wXpayBean.getCode() == 0) {
                        //订单信息封装
                        PayReq request = new PayReq();
                        request.appId = wXpayBean.getAppid();
                        request.partnerId = wXpayBean.getPartnerid();
                        request.prepayId = wXpayBean.getPrepayid();
                        request.packageValue = wXpayBean.getPackageX();
                        request.nonceStr = wXpayBean.getNoncestr();
                        // The numeric timestamp is turned into the string the request field needs.
                        request.timeStamp = wXpayBean.getTimestamp() + "";
                        request.sign = wXpayBean.getSign();
                        // No result is read back here; onResume later reports to the page from the
                        // payCode and isPay flags.
                        getWxApi(Shopping2Activity.this).sendReq(request);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };


    @Override
    public void initEvents() {

    }
}
