/*
 * Hosts a shop web page in an X5 WebView and bridges its payment requests to Alipay and WeChat
 * Pay. initData takes the shop URL from settings or, when none is stored, from a platform query,
 * then loadUrl opens it with account parameters and exposes AndroidInterFace to page scripts. Page
 * calls to onevent parse a JSON payload and route it through handler on the main thread, for
 * Alipay after a blocking call on a worker thread. Outcomes return to the page as its success or
 * failure script, run from handler for Alipay and from onResume for results recorded in
 * settingManager.
 */
package com.dornenex.nutritionscale.ui.fragment;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import butterknife.Bind;

import com.alipay.sdk.app.PayTask;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.X5webView.X5WebView;
import com.dornenex.nutritionscale.constants.CommonData;
import com.dornenex.nutritionscale.entity.PayBean;
import com.dornenex.nutritionscale.entity.PlatformInfoQuery;
import com.dornenex.nutritionscale.entity.WXpayBean;
import com.dornenex.nutritionscale.mvp.BaseMvpFragment;
import com.dornenex.nutritionscale.nettask.ShoppingApi;
import com.dornenex.nutritionscale.nettask.okhttp.RetCallBack;
import com.dornenex.nutritionscale.utils.FastJsonTools;
import com.dornenex.nutritionscale.utils.LogUtil;
import com.dornenex.nutritionscale.utils.ToastUtil;
import com.dornenex.nutritionscale.view.LoadingProgressDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class ShoppingFragment extends BaseMvpFragment {

    /**
     * Name under which AndroidInterFace is exposed, so page scripts call
     * lefu_web_shop.onevent(type, json).
     */
    private static final String LEFU_WEB_SHOP = "lefu_web_shop";
    /**
     * Script URLs run in the page to report a payment outcome; passed to evaluateJavascript and,
     * on old SDK levels, to loadUrl.
     */
    private static final String PAY_FAILED = "javascript:lefu_web_shop_payFailed()";
    private static final String PAY_SUCCESS = "javascript:lefu_web_shop_paySuccess()";
    /**
     * Alipay resultStatus that counts as success; any other status runs the failure script.
     */
    private static final String RESULT_CODE = "9000";
    /**
     * Key read from the map returned by PayTask.payV2.
     */
    private static final String RESULT_STATUS = "resultStatus";

    @Bind(R.id.shopping_WebView)
    X5WebView x5WebView;

    /**
     * WeChat API handle created in initData; handler and isWeChatAppInstalled use it, so both need
     * initData to have run.
     */
    private IWXAPI msgApi;
    private LoadingProgressDialog progressDialog;
    /**
     * Base shop URL, taken from settings or from the platform query; loadUrl appends account
     * parameters to it.
     */
    private String shop;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shopping;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

        progressDialog = new LoadingProgressDialog(mContext);
        //微信支付
        msgApi = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID", false);
        // Registration has to happen before msgApi.sendReq in handler, which relies on this call
        // having run.
        msgApi.registerApp("YOUR_WECHAT_APP_ID");

        // Shows the loading dialog for any progress below 100 and hides it at 100, so each page
        // load toggles it.
        x5WebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100)
                    dismissDialog();
                else
                    showDialog();
            }
        });

        // A stored URL is loaded at once; an empty or null one triggers platformInfo, which loads
        // only after the query answers.
        shop = settingManager.getShoppingUrl();

        if (!TextUtils.isEmpty(shop)) {
            LogUtil.e("MainUid:" + settingManager.getMainUid() + "phone:" + settingManager.getPhoneNumber());
            loadUrl();
            //统计
            clickEventCallBack("ST56_MY_GOTO_SHOPPING_COUNT");

        } else {
            platformInfo();
        }

    }


    /**
     * Builds the page URL from shop and the account in settings, e.g. shop S, uid U and phone P
     * give S?accountUid=U&account=P&hideNav=0, then exposes the bridge and syncs cookies.
     */
    private void loadUrl() {
        String url = shop + "?accountUid=" + settingManager.getMainUid() + "&account=" + settingManager.getPhoneNumber() + "&hideNav=0";
        LogUtil.d("dev_ url = " + url);
        x5WebView.loadUrl(url);
        x5WebView.addJavascriptInterface(new AndroidInterFace(), LEFU_WEB_SHOP);
        CookieSyncManager.createInstance(mContext);
        CookieSyncManager.getInstance().sync();
    }


    /**
     * Fetches shop URLs for the current uid; with no uid nothing is requested and the web view
     * stays empty.
     */
    private void platformInfo() {
        String uid = settingManager.getUid();
        if (!TextUtils.isEmpty(uid)) {
            ShoppingApi.getPlatformInfoQuery(uid, new RetCallBack<PlatformInfoQuery>(PlatformInfoQuery.class) {

                @Override
                public void onError(Call call, Exception e, int theId) {
                    // On network failure the CommonData shop page is loaded but not written to
                    // settings, so the next initData queries again.
                    String shr = CommonData.SHOP_LEFUENERGY_COM_INDEX_HTML;
                    LogUtil.e("网络错误 = " + shr);
                    if (!TextUtils.isEmpty(shr)) {
                        shop = shr;
                        loadUrl();
                    }
                }

                @Override
                public void onResponse(PlatformInfoQuery response, int theId) {//0为隐藏
                    if (response != null) {
                        // Order URL "0" skips everything; otherwise goods URL "0" clears the
                        // stored URL, and a non-empty goods URL is stored and loaded, e.g. order A
                        // with goods B loads B.
                        if (!TextUtils.equals(response.getObj().getShopOrderUrl(), "0")) {
                            if (TextUtils.equals(response.getObj().getShopGoodsUrl(), "0")) {
                                settingManager.setShoppingUrl(null);//是否屏蔽
                            } else {
                                //订单
                                String detailsUrl = response.getObj().getShopOrderUrl();
                                //首页
                                String dShop = response.getObj().getShopGoodsUrl();
                                if (!TextUtils.isEmpty(dShop)) {
                                    shop = dShop;
                                    settingManager.setShoppingUrl(shop);
                                    loadUrl();
                                }
                            }
                        }
                        LogUtil.e("商品：" + response.getObj().getShopGoodsUrl() + "订单：" + response.getObj().getShopOrderUrl());
                    }
                }
            });
        }
    }

    /**
     * Both dialog helpers check the current state so repeated progress events don't reshow or
     * re-dismiss it, and tolerate the null left by onDestroyView.
     */
    private void dismissDialog() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    private void showDialog() {
        if (progressDialog != null && !progressDialog.isShowing())
            progressDialog.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Destroys the web view and nulls the field; handler checks this null so a late Alipay
        // result doesn't touch a destroyed view.
        if (x5WebView != null) {
            x5WebView.removeAllViews();
            x5WebView.destroy();
            x5WebView = null;
        }

        if (progressDialog != null) {
            dismissDialog();
            progressDialog = null;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Fragments toggled with show/hide do not get onResume, so it is called here to push any
        // pending payment result to the page.
        if (!hidden) {
            onResume();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A nonzero pay code wins over the isPay flag: it runs the failure script and resets the
        // code to 0 once the script returns, so the result is reported once.
        if (settingManager.getPayCode() != 0) {
            x5WebView.evaluateJavascript(PAY_FAILED, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    LogUtil.e("====Failed====" + value);
                    settingManager.setPayCode(0);
                }
            });
        } else if (settingManager.getIsPay()) {
            // Otherwise a set isPay flag runs the success script.
            x5WebView.evaluateJavascript(PAY_SUCCESS, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    LogUtil.e("====Success====" + value);
                    settingManager.setSexIsPay(false);
                }
            });
        }
    }

    /**
     * 处理支付宝支付结果和发起微信支付
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        // Bound to the main looper so WebView and SDK calls from the worker thread and the
        // JavaScript bridge run on the UI thread; what 1 carries a WXpayBean, what 0 an Alipay
        // result map.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1://微信支付
                    WXpayBean wXpayBean = (WXpayBean) msg.obj;
                    LogUtil.e("====wXpayBean====" + wXpayBean.getCode());
                    // Only code 0 builds a request; any other code is logged and nothing is sent
                    // to the page.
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
                case 0://支付宝支付

                    @SuppressWarnings("unchecked")
                    Map<String, String> payResult = (Map<String, String>) msg.obj;

                    String resultStatus = payResult.get(RESULT_STATUS);
                    // Checked after reading the status because the fragment may have been
                    // destroyed while payV2 was running.
                    if (x5WebView == null) {
                        break;
                    }
                    if (resultStatus.equals(RESULT_CODE)) {
                        //成功

                        if (Build.VERSION.SDK_INT < 18) {
                            // Below SDK 18 the success script runs by loading its javascript: URL
                            // instead of evaluateJavascript.
                            x5WebView.loadUrl(PAY_SUCCESS);
                        } else {

                            x5WebView.evaluateJavascript(PAY_SUCCESS, new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String value) {
                                    LogUtil.e("====Success====" + value);
                                }
                            });
                        }

                    } else {//失败
                        // 判断resultStatus 为非“9000”则代表可能支付失败

                        x5WebView.evaluateJavascript(PAY_FAILED, new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                                LogUtil.e("====Failed====" + value);
                            }
                        });
                    }
                    LogUtil.e("====payResult====" + payResult.toString());

                    break;
                default:
                    break;
            }
        }
    };

    /**
     * onevent routes by type: "1" does nothing, "2" starts Alipay, and any other value, null
     * included, takes the WeChat path; Object holds the JSON payment payload.
     */
    private class AndroidInterFace {
        @JavascriptInterface
        public void onevent(final String type, final String Object) {

            LogUtil.e("***********js返回值**********" + "type:" + type + "====Object:" + Object);

            if (TextUtils.equals(type, "1")) {

            } else if (TextUtils.equals(type, "2")) {
                //支付宝支付
                final PayBean payBean = FastJsonTools.createJsonBean(Object, PayBean.class);
                // payV2 blocks until the Alipay flow ends, so it runs on a new thread and the
                // result map is posted back as what 0; a payload that parses to null posts
                // nothing.
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(getActivity());
                        if (payBean != null) {
                            Map<String, String> result = alipay.payV2(payBean.getResult(), true);
                            Log.i("msp", result.toString());

                            Message msg = new Message();
                            msg.what = 0;
                            msg.obj = result;
                            handler.sendMessage(msg);
                        }
                    }
                };

                Thread payThread = new Thread(payRunnable);
                payThread.start();
            } else {
                //微信支付
                boolean wXAppInstalled = isWeChatAppInstalled(mContext);
                // Without WeChat only a toast is shown and the page receives no payment result.
                if (!wXAppInstalled) {
                    ToastUtil.showShort("你未安装微信,请选着其他支付");
                } else {
                    WXpayBean wXpayBean = FastJsonTools.createJsonBean(Object, WXpayBean.class);
                    // Posted to handler so sendReq runs on the main thread.
                    Message message = handler.obtainMessage();
                    message.obj = wXpayBean;
                    message.what = 1;
                    handler.sendMessage(message);
                }
            }
        }
    }

    /**
     * 判断微信是否安装
     *
     * @param context context
     * @return true 已安装  false 未安装
     */
    public boolean isWeChatAppInstalled(Context context) {
        // The SDK check comes first; if it says no, installed packages are scanned for the WeChat
        // package name, ignoring case, and false is returned when the list is null or has no
        // match.
        if (msgApi.isWXAppInstalled()) {
            // 判断 微信是否安装
            return true;
        } else {
            final PackageManager packageManager = context.getPackageManager();
            List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
            if (pinfo != null) {
                for (int i = 0; i < pinfo.size(); i++) {
                    String pn = pinfo.get(i).packageName;
                    if (pn.equalsIgnoreCase("com.tencent.mm"))
                        return true;
                }
            }
            return false;
        }
    }

}
