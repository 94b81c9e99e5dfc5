/*
 * Hosts the shop page in a web view and connects it to native payment, sharing and navigation.
 * initData builds the shop URL from the account's uid and phone, loads it, and exposes
 * AndroidInterFace under the name lefu_web_shop. The page calls its onevent with a type string
 * that selects the action. Alipay and WeChat payment work passes through the main-looper handler,
 * which reports each outcome back by running lefu_web_shop_paySuccess or lefu_web_shop_payFailed
 * in the page. onResume also reports payment results stored in settingManager, and the back key
 * lets the page run its back hook first.
 */
package com.dornenex.nutritionscale.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import butterknife.Bind;

import com.alipay.sdk.app.PayTask;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.base.BaseActivity;
import com.dornenex.nutritionscale.business.shop.vo.WXpayBean;
import com.dornenex.nutritionscale.business.shop.webview.MyWebView;
import com.dornenex.nutritionscale.constants.CommonData;
import com.dornenex.nutritionscale.entity.PayBean;
import com.dornenex.nutritionscale.utils.ActivityManagers;
import com.dornenex.nutritionscale.utils.LogUtil;
import com.dornenex.nutritionscale.utils.SettingManager;
import com.dornenex.nutritionscale.utils.ToastUtil;
import com.dornenex.nutritionscale.view.LoadingProgressDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import unnamed.JsonUtils;
import unnamed.ShareManager;

public class ShoppingActivity extends BaseActivity {

    /**
     * Alipay result map key, and the only resultStatus value that handleMessage treats as a
     * successful payment; any other value runs PAY_FAILED.
     */
    private static final String RESULT_STATUS = "resultStatus";
    private static final String RESULT_CODE = "9000";
    private static final String PAY_SUCCESS = "javascript:lefu_web_shop_paySuccess()";
    private static final String PAY_FAILED = "javascript:lefu_web_shop_payFailed()";
    /**
     * The guard calls the page's back hook only when the page defines it, so pages without the
     * hook get no script error.
     */
    private static final String LEFU_WEB_BACK = "javascript:window.lefu_web_shop_onBack && window.lefu_web_shop_onBack()";
    /**
     * Name under which AndroidInterFace is exposed to page scripts, so the page calls
     * lefu_web_shop.onevent(type, object).
     */
    private static final String LEFU_WEB_SHOP = "lefu_web_shop";
    private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * Base shop URL from the "shop" intent extra, or CommonData's index page when that extra is
     * missing or empty.
     */
    private String shop;
    private IWXAPI msgApi; // 微信支付
    private LoadingProgressDialog progressDialog;

    @Bind(R.id.shopping_WebView)
    MyWebView x5WebView;

    @Override
    public int getLayoutId2() {
        return R.layout.activity_shopping;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {
        progressDialog = new LoadingProgressDialog(this);

        shop = getIntent().getStringExtra("shop");
        if (TextUtils.isEmpty(shop)) {
            shop = CommonData.SHOP_LEFUENERGY_COM_INDEX_HTML;
        }
        // Runs before the first loadUrl, so a stale cache is cleared before the page is fetched.
        setCache();

        // msgApi must exist before the page sends type "3", since both isWeChatAppInstalled and
        // handler case 1 use it.
        msgApi = WXAPIFactory.createWXAPI(this, WX_APP_ID, false);
        msgApi.registerApp(WX_APP_ID);

        x5WebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
            }
        });
        LogUtil.e("MainUid:"+settingManager.getMainUid()+ "phone:"+settingManager.getPhoneNumber());
        // Appends the account identity and display flags. For example, uid 42 and phone 555 give
        // shop?accountUid=42&account=555&hideNav=1&isGoodsDetail=1&isApp=1.
        String url = shop + "?accountUid=" + settingManager.getMainUid()+ "&account=" + settingManager.getPhoneNumber() + "&hideNav=1&isGoodsDetail=1&isApp=1";
        LogUtil.d("url = " + url);
        x5WebView.loadUrl(url);
        x5WebView.addJavascriptInterface(new AndroidInterFace(), LEFU_WEB_SHOP);
        // createInstance must come before getInstance, which fails if no instance was created.
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().sync();
    }

    /**
     * 设置缓存
     */
    private void setCache() {
        // Clears the web view's cache and history once per app version. A stored status of -1
        // turns clearing off, and a status equal to the current version code means it was already
        // done. For example, stored 11 with version 12 clears and stores 12, so the next launch
        // returns early.
        long versionCode = ActivityManagers.getVersionCode(activity);
        long getStatus = SettingManager.getInstance(this).getClearCacheStatus();
        if (getStatus == -1 || getStatus == versionCode) {
            return;
        }
        SettingManager.getInstance(this).setClearCacheStatus(ActivityManagers.getVersionCode(activity));
        x5WebView.clearCache(true);
        x5WebView.clearHistory();
    }

    /**
     * dismiss dialog
     */
    private void dismissDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * show dialog
     */
    private void showDialog() {
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public void onDestroy() {
        // Drops pending payment messages before the web view is destroyed. handleMessage also
        // returns early once x5WebView is null.
        handler.removeCallbacksAndMessages(null);
        if (x5WebView != null) {
            // Child views are removed before destroy, and the field is nulled so the handler's
            // null check sees it.
            x5WebView.removeAllViews();
            x5WebView.destroy();
            x5WebView = null;
        }

        if (progressDialog != null) {
            dismissDialog();
            progressDialog = null;
        }

        super.onDestroy();
    }

    @Override
    public void initEvents() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // A nonzero pay code in settingManager is reported to the page as a failure and reset to 0
        // in the callback. Otherwise a set isPay flag is reported as success and cleared the same
        // way, so each stored result is reported once.
        if (settingManager.getPayCode() != 0) {
            x5WebView.evaluateJavascript(PAY_FAILED, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    LogUtil.e("====Failed====" + value);
                    settingManager.setPayCode(0);
                }
            });
        } else {
            if (settingManager.isPay()) {
                x5WebView.evaluateJavascript(PAY_SUCCESS, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        LogUtil.e("====Success====" + value);
                        settingManager.setIsPay(false);
                    }
                });
            }
        }


    }

    //判断微信是否安装
    public boolean isWeChatAppInstalled(Context mContext) {
        // Asks the SDK first, then falls back to scanning installed packages for com.tencent.mm,
        // ignoring case.
        if (msgApi.isWXAppInstalled()) {
            return true;
        } else {
            //没安装微信客户端的情况下
            final PackageManager packageManager = mContext.getPackageManager();
            // 获取packagemanager
            List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
            // 获取所有已安装程序的包信息
            if (pinfo != null) {
                for (int i = 0; i < pinfo.size(); i++) {
                    // 如果pinfo中有微信的包名则说明已经安装
                    if (pinfo.get(i).packageName.equalsIgnoreCase("com.tencent.mm")) {
                        //  微信已经安装
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Its onevent is called from page script on a thread other than the UI thread. For that
     * reason, work that touches the web view or the WeChat API is posted to the main-looper
     * handler.
     */
    private class AndroidInterFace {

        public AndroidInterFace() {
        }

        @JavascriptInterface
        public void onevent(String type, String object) {
            LogUtil.e("shop_ ***********js返回值**********type:" + type + "====Object:" + object);
            if (TextUtils.equals(type, "1")) {
                finish();
            } else if (TextUtils.equals(type, "2")) {
                //支付
                final PayBean payBean = JsonUtils.fromJson(object, PayBean.class);
                Runnable payRunnable = new Runnable() {

                    @Override
                    public void run() {
                        // 构造PayTask 对象
                        PayTask alipay = new PayTask(ShoppingActivity.this);
                        // A null bean or empty order string ends the thread without posting a
                        // message, so the page receives no outcome.
                        if (payBean == null || TextUtils.isEmpty(payBean.getResult()))
                            return;
                        // 调用支付接口，获取支付结果
                        Map<String, String> result = alipay.payV2(payBean.getResult(), true);

                        Log.i("msp", result.toString());
                        Message msg = new Message();
                        msg.what = 0;
                        msg.obj = result;
                        handler.sendMessage(msg);
                    }
                };
                // 必须异步调用
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            } else if (TextUtils.equals(type, "3")) {
                //微信支付
                if (!isWeChatAppInstalled(getApplication())) {
                    ToastUtil.showShort("你未安装微信,请选择其他支付");
                    return;
                }
                WXpayBean wXpayBean = JsonUtils.fromJson(object, WXpayBean.class);
                Message msg = handler.obtainMessage();
                msg.obj = wXpayBean;
                msg.what = 1;
                handler.sendMessage(msg);
            } else if (TextUtils.equals(type, "8") || TextUtils.equals(type, "9")
                    || TextUtils.equals(type, "10") || TextUtils.equals(type, "11")) {
                //分享
                ShareManager.getInstance().shareByJson(ShoppingActivity.this, object, type);
            } else if (TextUtils.equals(type, "12")) {
                //切换到商城页
                EventBus.getDefault().postSticky("EVENT_STRING_SHOW_TAB_SHOP");
                finish();
            } else if (TextUtils.equals(type, "13")) {
                //打开微信
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    Uri uri = Uri.parse("weixin://");
                    intent.setData(uri);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show(ShoppingActivity.this, "未安装微信");
                }

            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the page has history, the page's back hook runs and the web view goes back.
        // Otherwise the key goes to the activity's default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && x5WebView.canGoBack()) {
            setWebBack(LEFU_WEB_BACK, "====LEFU_WEB_BACK====");
            x5WebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void setWebBack(final String lefuWebBack, final String tag) {
        // evaluateJavascript exists from API 19. Older versions run the javascript: URL through
        // loadUrl instead, without a result callback.
        if (Build.VERSION.SDK_INT < 19) {
            x5WebView.loadUrl(lefuWebBack);
        } else {

            x5WebView.evaluateJavascript(lefuWebBack, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    LogUtil.e(tag + value + " lefuWebBack = " + lefuWebBack);
                }
            });
        }
    }

    /**
     * Bound to the main looper, so messages posted from the Alipay worker thread and the script
     * bridge thread reach the web view on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (x5WebView == null) {
                return;
            }
            switch (msg.what) {
                case 0:
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    Map result = (Map) msg.obj;
                    // For example, a status of 9000 runs PAY_SUCCESS through setWebBack, while any
                    // other status string runs PAY_FAILED.
                    if (((String) (result.get(RESULT_STATUS))).equals(RESULT_CODE)) {
                        setWebBack(PAY_SUCCESS, "====Success====");
                    } else {
                        x5WebView.evaluateJavascript(PAY_FAILED, new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                                LogUtil.e("====Failed====" + value);
                            }
                        });
                    }
                    LogUtil.e("====payResult====" + result.toString());
                    break;
                case 1:
                    WXpayBean wXpayBean = (WXpayBean) msg.obj;

                    LogUtil.e("====wXpayBean====" + wXpayBean.getCode());
                    // Only code 0 builds a PayReq. Its fields are copied from the bean, with the
                    // timestamp turned into a string, and sent through msgApi. Other codes are
                    // only logged.
                    if (wXpayBean.getCode() == 0) {
                        PayReq req = new PayReq();
                        req.appId = wXpayBean.getAppid();
                        req.partnerId = wXpayBean.getPartnerid();
                        req.prepayId = wXpayBean.getPrepayid();
                        req.packageValue = wXpayBean.getPackageX();
                        req.nonceStr = wXpayBean.getNoncestr();
                        req.timeStamp = wXpayBean.getTimestamp() + "";
                        req.sign = wXpayBean.getSign();
                        msgApi.sendReq(req);
                    }
                    break;
            }

        }
    };
}
