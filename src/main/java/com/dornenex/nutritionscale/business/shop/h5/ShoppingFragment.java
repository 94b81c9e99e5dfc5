/*
 * Hosts the shop web page in a WebView and turns the page's JavaScript events into native actions.
 * These actions cover Alipay and WeChat payment, Taobao authorization through the presenter, a
 * photo or camera file chooser, title bar control and back navigation. Everything enters through
 * the page calling JsBridge.onevent, which is dispatched in onevent. Payment results reach the
 * page again as javascript: calls (PAY_SUCCESS, PAY_FAILED). orderNum and the settingManager flags
 * (pay code, isPay) link the start of a payment to the check made later in handler or onResume.
 * initView must run before initData, because initData installs the myWebViewClient that initView
 * creates; when no URL is known, platformInfo fetches one and loads it asynchronously.
 */
package com.dornenex.nutritionscale.business.shop.h5;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.dornenex.distribution.export.ExportProduceH5Vo;
import com.dornenex.distribution.rightcenter.RightsCenterActivity;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.business.mine.setting.vo.TbkQuDaoVo;
import com.dornenex.nutritionscale.business.shop.vo.AliPayBean;
import com.dornenex.nutritionscale.business.shop.vo.PayedFinshBean;
import com.dornenex.nutritionscale.business.shop.vo.TaobaoShopDetailUrlVo;
import com.dornenex.nutritionscale.business.shop.vo.WXpayBean;
import com.dornenex.nutritionscale.business.shop.webview.MyWebView;
import com.dornenex.nutritionscale.entity.PlatformInfoQuery;
import com.dornenex.nutritionscale.mvp.b2.BaseMvpFragment;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;
import java.util.Map;

import unnamed.StringUtils;
import unnamed.CameraHelper;
import unnamed.LefuWebViewClient;
import unnamed.TaobaoShopView;
import com.dornenex.nutritionscale.view.LoadingProgressDialog;
import unnamed.JsonResponseCallback;
import unnamed.JsonUtils;
import unnamed.NavigationUtils;
import unnamed.ShoppingPresenter;
import unnamed.ApiUrls;
import unnamed.OaidHelper;
import unnamed.ToastUtils;
import unnamed.LocationSettingsUtils;
import unnamed.PermissionRequester;
import unnamed.LogUtils;
import unnamed.WebLinkRouter;
import unnamed.ConfirmDialog;
import unnamed.ShopRouter;
import unnamed.PlatformInfoApi;
import unnamed.WebProgress;
import okhttp3.Call;

/**
 * Serves as both the MVP view and its host: presenter results arrive in the TaobaoShopView
 * callbacks below and become either page JavaScript calls or native navigation.
 */
public class ShoppingFragment extends BaseMvpFragment<TaobaoShopView, ShoppingPresenter> implements TaobaoShopView {
    /**
     * JsBridge is exposed to page scripts under this name, so the page calls
     * lefu_web_shop.onevent(type, data); the JavaScript function names below share the same
     * prefix.
     */
    public static final String LEFU_WEB_SHOP = "lefu_web_shop";
    /**
     * Key read from the Alipay result map in handler case 0; only the status "9000" (RESULT_CODE)
     * leads to a server-side order check.
     */
    public static final String RESULT_STATUS = "resultStatus";
    public static final String RESULT_CODE = "9000";
    //支付成功
    public static final String PAY_SUCCESS = "javascript:lefu_web_shop_paySuccess()";
    //支付失败
    public static final String PAY_FAILED = "javascript:lefu_web_shop_payFailed()";
    //返回h5
    public static final String LEFU_WEB_BACK = "javascript:window.lefu_web_shop_onBack && window.lefu_web_shop_onBack()";
    //WebView
    public MyWebView x5WebView;
    /**
     * Passed to the empty initOtherWithStyleInLayout hook in initData.
     */
    public View ll_layout;//包住webview容器
    /**
     * Base shop URL that loadUrl adds query parameters to; set from getUrl() in initData and again
     * each time platformInfo saves a new URL.
     */
    public String shop;
    /**
     * 加载进度条
     */
    public LoadingProgressDialog progressDialog;
    //淘宝授权
    public static final String ALIPAY_AUTH = "javascript:lefu_web_shop_authTaobao(%s,%s)";
    // 图片选择
    public ValueCallback<Uri> mUploadCallbackBelow;
    /**
     * Only one of the two chooser callbacks is expected to be pending; onActivityResult checks
     * mUploadCallbackBelow first, and each is reset to null once it has been given a value.
     */
    public ValueCallback<Uri[]> mUploadCallbackAboveL;
    /**
     * Set when a payment starts from the page (event types "2" and "3") and later passed to
     * checkPayOrder, either after the Alipay result or in onResume after WeChat.
     */
    public String orderNum;
    public IWXAPI msgApi;
    /**
     * Comes from the "shop" argument and takes precedence over the stored shopping URL in getUrl.
     */
    public String contentUrl;
    public boolean isShowTitle = false;
    public View titleBar;
    public ImageView title_left_imageview;
    public TextView title_middle_textview;

    /**
     * Set true when the user leaves for app settings from the camera dialog, so that the next
     * onResume runs the camera permission check again.
     */
    public boolean isRequestPermission = false;

    @Override
    public ShoppingPresenter creatPresenter() {
        return new ShoppingPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shopping;
    }

    public void initOtherWithStyleInLayout(View contentView) {
    }

    @Override
    public void onStartRequest() {

    }

    @Override
    public void onCompleteResponse() {

    }

    @Override
    public void onError() {

    }

    @Override
    public void onFailure(String errorMsg) {
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With no arguments, contentUrl stays null and isShowTitle false, so getUrl falls back to
        // the saved shopping URL and initView hides the title bar.
        Bundle arguments = getArguments();
        if (arguments != null) {
            contentUrl = arguments.getString("shop");
            isShowTitle = arguments.getBoolean("isShowTitle");
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void initData() {
        initOtherWithStyleInLayout(ll_layout);
        progressDialog = new LoadingProgressDialog(mContext);//创建进度条
        // msgApi is needed later by isWeChatAppInstalled and by handler case 1, so initData must
        // run before the page can start a WeChat payment.
        msgApi = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID", false);
        // 将该app注册到微信
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
        // Clients and the bridge are installed before any loadUrl call, so the first page load
        // already reports progress and titles and can reach onevent.
        x5WebView.setWebChromeClient(new ChooserWebChromeClient());
        // 设置WebViewClient
        x5WebView.setWebViewClient(myWebViewClient);
        shop = getUrl();
        //设置H5交互的通道，接收JS的回调
         x5WebView.addJavascriptInterface(
                new JsBridge(new JsBridge.JsEventCallback() {
                    @Override
                    public void onJsEvent(String type, String object) {
                        onevent(type, object);
                    }
                }),
                LEFU_WEB_SHOP);

        CookieSyncManager.createInstance(mContext);
        CookieSyncManager.getInstance().sync();
        // With a known URL the page loads now; otherwise platformInfo requests one and loads it
        // when the reply arrives.
        if (!TextUtils.isEmpty(shop)) {
            LogUtils.debug("MainUid:" + settingManager.getMainUserId() + "phone:" + settingManager.getPhoneNumber());
            loadUrl();
            //商城的链接加载，为空才在请求
            clickEventCallBack("ST56_MY_GOTO_SHOPPING_COUNT");
        } else {
            //调用平台接口，获取商城信息
            platformInfo();
        }
    }

    public void loadUrl() {
        // OAID is sent only when isAppSecretStatus is true; otherwise the query carries an empty
        // "oaid=" value.
        String obai = "";
        if (settingManager.isAppSecretStatus()) {
            obai = OaidHelper.getInstance().getOaid(getContext());
        }
        // Account, sub-user, phone, fixed flags and the current millisecond timestamp are appended
        // on every load, so each load has a different query string.
        String postParam = "accountUid=" + settingManager.getMainUserId() + "&subUserUid=" + settingManager.getUid() + "&account=" +
                settingManager.getPhoneNumber()
                + "&hideNav=0" + "&isApp=1" + "&oaid=" + obai+ "&timeStamp=" + System.currentTimeMillis();

        String shopParam;
        // Picks the separator: a base ending in "index?id=5" gets "&accountUid=…", while a base
        // ending in "index" gets "?accountUid=…".
        if (shop.contains("?")) {
            shopParam = shop + "&" + postParam;
        } else {
            shopParam = shop + "?" + postParam;
        }
        LogUtils.info("url = " + shopParam);
        x5WebView.onResume();
        x5WebView.loadUrl(shopParam);
    }


    @Override
    public void onResume() {
        super.onResume();
        // A nonzero pay code means a payment reported failure; the page is told with PAY_FAILED,
        // and the code is reset to 0 inside the callback. When the code is zero and isPay is still
        // set (a WeChat payment is pending), the order is checked with the server.
        // onPayedOrderSuccess clears isPay.
        if (settingManager.getPayCode() != 0) {
            x5WebView.evaluateJavascript(PAY_FAILED, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    LogUtils.debug("====Failed====" + value);
                    settingManager.setPayCode(0);
                }
            });
        } else {
            if (settingManager.isPay()) {
                //等待微信支付完成后返回
                mPresenter.checkPayOrder(orderNum, "");
            }
        }
        // Runs again after the user returns from the settings screen opened in
        // noHavePermissionCallBack.
        if (isRequestPermission) {
            isRequestPermission = false;
            checkCameraPermission();
        }
        // Every resume that still finds no URL retries the platform request.
        if(TextUtils.isEmpty(getUrl())){
            platformInfo();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A fragment shown again through show/hide gets no onResume, so the same payment,
        // permission and URL checks are triggered here.
        if (!hidden) {
            onResume();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 16 is the camera/chooser intent started in havePermissionCallBack; its
        // result is routed to whichever file chooser callback is pending.
        if (requestCode == RightsCenterActivity.TOP_LEVEL && resultCode == Activity.RESULT_OK) {
            reload();
        } else if (requestCode == 16) {
            if (mUploadCallbackBelow != null) {
                chooseBelow(resultCode, data);
            } else if (mUploadCallbackAboveL != null) {
                chooseAbove(resultCode, data);
            } else {
                ToastUtils.showToast("发生错误");
            }
        }
    }

    /**
     * Runs on the main thread because WebView and Activity calls must happen there. what 0 carries
     * the Alipay result map from the payment thread, and what 1 carries the WeChat order bean from
     * onevent.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    Map<String, String> result = (Map<String, String>) msg.obj;
                    String resultStatus = result.get(RESULT_STATUS);
                    // 判断resultStatus 为9000则代表支付成功
                    if (resultStatus.equals(RESULT_CODE)) {
                        //等待支付
                        mPresenter.checkPayOrder(orderNum, "");
                    } else if (x5WebView != null) {
                        x5WebView.evaluateJavascript(PAY_FAILED, new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                                LogUtils.debug("====Failed====" + value);
                            }
                        });
                    }
                    LogUtils.debug("====payResult====" + result.toString());
                    break;
                case 1:
                    WXpayBean wxpayBean = (WXpayBean) msg.obj;
                    // A PayReq is built and sent only for a bean with code 0; any other code sends
                    // nothing and the page is not notified.
                    if (wxpayBean != null && wxpayBean.getCode() == 0){
                        //微信
                        PayReq request = new PayReq();
                        request.appId = wxpayBean.getAppid();
                        request.partnerId = wxpayBean.getPartnerid();
                        request.prepayId = wxpayBean.getPrepayid();
                        request.packageValue = wxpayBean.getPackageX();
                        request.nonceStr = wxpayBean.getNoncestr();
                        // Appending "" turns the bean's timestamp into the String that PayReq
                        // expects.
                        request.timeStamp = wxpayBean.getTimestamp() + "";
                        request.sign = wxpayBean.getSign();
                        msgApi.sendReq(request);
                    }
                    break;
            }
        }
    };

    /*
     * JS回调H5，并拿到回调值data
     * @param type:data参数的类型
     * @param data:用打印的方式，查看具体值，有的可以直接序列化
     * */
    public void onevent(String type, String data) {
        // Called through JsBridge, which WebView invokes on a background thread; this is why the
        // branches that touch views go through runOnUiThread.
        LogUtils.debug("wangm_ ***********js返回值**********type:" + type + "====Object:" + data);
        //N1,返回首页
        if (TextUtils.equals(type, "1")) {
            try {
                // requireActivity throws when the fragment is no longer attached, and the try
                // block stops that from ending the bridge call.
                requireActivity().finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (TextUtils.equals(type, "2")) {
            //N3, 支付宝支付
            final AliPayBean aliPayBean = JsonUtils.fromJson(data, AliPayBean.class);
            orderNum = aliPayBean.getOrderNo();
            // payV2 blocks until the Alipay flow ends, so it runs on a new thread and hands its
            // result map to handler case 0.
            Runnable payRunnable = new Runnable() {

                @Override
                public void run() {
                    // 构造PayTask 对象
                    PayTask alipay = new PayTask(getActivity());
                    if (aliPayBean != null) {
                        // 调用支付接口，获取支付结果
                        Map<String, String> result = alipay.payV2(aliPayBean.getOrderResult(), true);
                        result.toString();
                        Message msg = new Message();
                        msg.what = 0;
                        msg.obj = result;
                        handler.sendMessage(msg);
                    }
                }
            };
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        } else if (TextUtils.equals(type, "3")) {
            //N4, 微信支付
            if (!isWeChatAppInstalled(mContext)) {
                ToastUtils.showToast("你未安装微信, 请选择其他支付");
            } else {
                // The bean goes through the handler so that sendReq is called on the main thread.
                final WXpayBean wxPayBean = JsonUtils.fromJson(data, WXpayBean.class);
                orderNum = wxPayBean.getOrderNo();

                final Message message = handler.obtainMessage();
                message.obj = wxPayBean;
                message.what = 1;
                handler.sendMessage(message);
            }
        } else if (TextUtils.equals(type, "12")) {
            //N7, h5返回控制
            getActivity().runOnUiThread(() -> {
                if (x5WebView != null) {
                    // Only steps back inside the client's own history; it never closes the screen.
                    pageGoBack(x5WebView, myWebViewClient);
                }
            });
        } else if (TextUtils.equals(type, "9998")) {
            // Type "9998" shows the title bar and "9999" hides it.
            getActivity().runOnUiThread(this::showTitleBar);
        } else if (TextUtils.equals(type, "9999")) {
            //隐藏标题栏
            getActivity().runOnUiThread(this::hideTitleBar);
        } else if (TextUtils.equals(type, "610")) {
            //无需处理
        } else if (TextUtils.equals(type, "207")) {
            // Types "207" and "600" reach the presenter only when data is non-empty; empty data is
            // dropped without any reply.
            if (!TextUtils.isEmpty(data)) {
                mPresenter.handleRequest(type, data);
            }
        } else if (TextUtils.equals(type, "600")) {
            if (!TextUtils.isEmpty(data)) {
                mPresenter.handleRequest(type, data);
            }
        } else {
            //总的路由
            WebLinkRouter.handleLink(x5WebView, getActivity(), type, data, this);
        }
    }

    public String getUrl() {
        // A non-empty argument URL wins; otherwise the URL saved by platformInfo is used, which
        // may be empty.
        if (!TextUtils.isEmpty(contentUrl)) {
            return contentUrl;
        } else {
            return settingManager.getShoppingUrl();
        }
    }


    /**
     * 返回h5
     *
     * @param webview
     */
    public boolean pageGoBack(MyWebView webview, LefuWebViewClient webViewClient) {
        // Loads the client's last URL instead of calling WebView.goBack. It needs more than one
        // history entry and a non-null last URL; false tells the caller that nothing was done, and
        // the title back button then finishes the activity.
        if (webViewClient != null && webViewClient.getHistorySize() > 1) {
            String lastUrl = webViewClient.getLastUrl();
            if (lastUrl != null) {
                webview.loadUrl(lastUrl);
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    public static class JsBridge {
        public JsEventCallback listener;

        public JsBridge(JsEventCallback listener) {
            this.listener = listener;
        }

        @JavascriptInterface
        public void onevent(String type, String object) {
            listener.onJsEvent(type, object);
        }

        public interface JsEventCallback {
            void onJsEvent(String type, String data);
        }
    }

    /**
     * 微信是否安装
     *
     * @return
     */
    public boolean isWeChatAppInstalled(Context context) {
        IWXAPI api = msgApi;
        // The SDK check comes first; if it says no, the fallback scans installed packages for the
        // WeChat package name, ignoring case.
        if (api.isWXAppInstalled()) {
            return true;
        } else {
            boolean b = false;
            // 获取packagemanager
            final PackageManager packageManager = context.getPackageManager();
            // 获取所有已安装程序的包信息
            final List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
            if (pinfo != null) {
                for (int i = 0; i < pinfo.size(); i++) {
                    if (pinfo.get(i).packageName.equalsIgnoreCase("com.tencent.mm"))
                        b = true;
                }
            }
            return b;
        }
    }

    @Override
    public void initView(View view) {
        x5WebView = view.findViewById(R.id.shopping_WebView);
        ll_layout = view.findViewById(R.id.ll_layout);
        titleBar = view.findViewById(R.id.title_bar);
        title_left_imageview = view.findViewById(R.id.title_left_imageview);
        title_middle_textview = view.findViewById(R.id.title_middle_textview);
        // Views are looked up by id above, so the fields are set whatever this bind call does.
        ButterKnife.bind(view);
        initTitle();
        // Must exist before initData passes it to setWebViewClient, and before pageGoBack reads
        // its history.
        myWebViewClient = new LefuWebViewClient();
        if (!isShowTitle) {
            hideTitleBar();
        }
    }

    //刷新
    public void reload() {
        // x5WebView is null after onDestroyView, so reloads arriving after teardown are ignored.
        if (x5WebView != null) {
            x5WebView.onResume();
            x5WebView.reload();
        }
    }

    public LefuWebViewClient myWebViewClient;

    /**
     * Each chooser entry point stores the WebView's callback and then asks for permissions; the
     * picked file arrives in onActivityResult with request code 16.
     */
    public class ChooserWebChromeClient extends WebChromeClient {

        public final void startFileChooser(ValueCallback<Uri> valueCallback) {
            mUploadCallbackBelow = valueCallback;
            checkPermissionCamera();
        }

        /**
         * Kept for older WebView versions, which call these overloads instead of
         * onShowFileChooser; every overload routes through startFileChooser.
         */
        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
            String message = "运行方法 openFileChooser-2 (acceptType: " + acceptType + ")";
            startFileChooser(valueCallback);
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            String message = "运行方法 openFileChooser-3 (acceptType: " + acceptType + "; capture: " + capture + ")";
            startFileChooser(valueCallback);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            mUploadCallbackAboveL = filePathCallback;
            checkPermissionCamera();
            // Returning true means the fragment itself must answer filePathCallback; chooseAbove
            // does this once, with null on cancel.
            return true;
        }

        /**
         * 设置进度加载
         *
         * @param webview
         * @param newprogress
         */
        @Override
        public void onProgressChanged(WebView webview, int newprogress) {//newProgress 0-100之间的整数
            // Progress 100 always closes the dialog; below 100 it opens only while WebProgress
            // reports load state 2.
            if (newprogress == 100) {//网页加载完毕,关闭progressDialog
                dismissDialog();
            } else {
                if (WebProgress.instance.getLoadState() == 2) {//开始加载,显示progressDialog
                    showDialog();
                }
            }
        }

        @Override
        public void onReceivedTitle(WebView webView, String title) {
            super.onReceivedTitle(webView, title);
            // setTitle ignores empty titles, so a page without a title keeps the previous one.
            setTitle(StringUtils.sanitize(title));
        }

    }

    //请求权限
    private void checkPermissionCamera() {
        // All three permissions are requested together, and the single result is always reported
        // as CAMERA, which is the case both callbacks act on.
        new PermissionRequester(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(isOk -> {
            if (isOk) {
                havePermissionCallBack(Manifest.permission.CAMERA);
            } else {
                noHavePermissionCallBack(Manifest.permission.CAMERA);
            }

        });
    }

    // 图片路径
    public Uri imageUri;

    /**
     * 图片选择
     *
     * @param resultCode 回调结果码
     * @param data       回调的Intent
     */
    private void chooseAbove(int resultCode, Intent data) {
        // On success, a Uri in the returned intent (a gallery pick) is used; with no intent or no
        // Uri, the camera output stored in imageUri is sent. A cancelled result sends null so the
        // page's file input is released.
        if (Activity.RESULT_OK == resultCode) {
            updatePhotos();
            Uri[] results = null;
            if (data != null) {
                // 识别相册返回Uri
                Uri dataUri = data.getData();
                if (dataUri != null) {
                    results = new Uri[]{dataUri};
                    for (int i = 0; i < results.length; i++) {
                        String message = "系统返回URI：" + results[i].toString();
                    }
                    // 设置返回的图片路径
                    mUploadCallbackAboveL.onReceiveValue(results);
                } else {
                    String message = "自定义结果：" + imageUri.toString();
                    results = new Uri[]{imageUri};
                    mUploadCallbackAboveL.onReceiveValue(results);
                }
            } else {
                String message = "自定义结果：" + imageUri.toString();
                results = new Uri[]{imageUri};
                mUploadCallbackAboveL.onReceiveValue(results);
            }
        } else {
            mUploadCallbackAboveL.onReceiveValue(null);
        }
        // Cleared so the next chooser starts fresh and onActivityResult does not send a value to a
        // finished callback.
        mUploadCallbackAboveL = null;
    }

    /**
     * 相册更新
     */
    private void updatePhotos() {
        // 该广播即使多发（即选取照片成功时也发送）也没有关系，只是唤醒系统刷新媒体文件
        Intent intent = new Intent(
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        // Asks the media scanner to index imageUri so a new camera photo appears in the gallery;
        // sending it after a gallery pick only triggers a harmless rescan.
        intent.setData(imageUri);
        if (this.getContext() != null) {
            this.getContext().sendBroadcast(intent);
        }
    }

    /**
     * 图片选择
     *
     * @param resultCode 回调结果码
     * @param data       回调的Intent
     */
    private void chooseBelow(int resultCode, Intent data) {
        // Same choice as chooseAbove, but for the older callback, which takes a single Uri instead
        // of an array.
        if (Activity.RESULT_OK == resultCode) {
            updatePhotos();
            if (data != null) {
                // 识别相册返回Uri
                Uri dataUri = data.getData();
                if (dataUri != null) {
                    String message = "系统返回URI：" + dataUri.toString();
                    mUploadCallbackBelow.onReceiveValue(dataUri);
                } else {
                    mUploadCallbackBelow.onReceiveValue(imageUri);
                }
            } else {
                String message = "自定义结果：" + imageUri.toString();
                mUploadCallbackBelow.onReceiveValue(imageUri);
            }
        } else {
            mUploadCallbackBelow.onReceiveValue(null);
        }
        // Reset so onActivityResult can tell which chooser style, if any, is waiting.
        mUploadCallbackBelow = null;
    }

    //调用JS方法通知H5返回
    public void onBackPressedOnJs() {
        // LEFU_WEB_BACK checks that the page defines its back handler before calling it, so pages
        // without one ignore the call.
        setWebBack(LEFU_WEB_BACK, "");
    }

    private void setWebBack(String url, String tag) {
        // Before JELLY_BEAN_MR2 the javascript: string is run through loadUrl; later versions use
        // evaluateJavascript and log the returned value with the tag.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            x5WebView.loadUrl(url);
        } else {
            x5WebView.evaluateJavascript(url, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    LogUtils.debug(tag + value + " lefuWebBack = " + url);
                }
            });
        }
    }

    /**
     * For the host activity: true means the page went back one step, and false leaves the back
     * press to the caller.
     */
    public boolean onBackPressed() {
        return pageGoBack(x5WebView, myWebViewClient);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Blanks the page, drops child views, cache and history, then destroys the WebView and
        // nulls the field so later calls such as reload are skipped.
        if (x5WebView != null) {
            x5WebView.loadUrl("about:blank");
            x5WebView.removeAllViews();
            x5WebView.clearCache(true);
            x5WebView.clearHistory();
            x5WebView.destroy();
            x5WebView = null;
        }
        if (progressDialog != null) {
            dismissDialog();
            progressDialog = null;
        }
        // Releases the presenter once the views are gone.
        if (mPresenter != null) {
            mPresenter.release();
        }
    }

    /**
     * 关闭加载中状态
     */
    private void dismissDialog() {
        // Both dialog helpers check for null because the dialog is released in onDestroyView while
        // page callbacks may still arrive.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * 显示加载中状态
     */
    private void showDialog() {
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public void havePermissionCallBack(String permission) {
        super.havePermissionCallBack(permission);
        if (permission.equals(Manifest.permission.CAMERA)) {
            // CameraHelper supplies the intent and the target Uri; the Uri is stored first so that
            // chooseAbove and chooseBelow can fall back to it when the result carries no data.
            CameraHelper.getInstance().openCamera(getContext(), new CameraHelper.CameraResultCallback() {
                @Override
                public void onCameraResult(Intent intent, Uri imageUri) {
                    ShoppingFragment.this.imageUri = imageUri;
                    startActivityForResult(intent, 16);
                }
            });
        }
    }

    @Override
    public void noHavePermissionCallBack(String permission) {
        super.noHavePermissionCallBack(permission);
        if (permission.equals(Manifest.permission.CAMERA)) {
            // Only runs on M and later; on older versions a denial does nothing here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // No rationale after a denial is treated as "don't ask again": a dialog offers
                // settings, and confirming sets isRequestPermission for the recheck in onResume.
                // Cancelling the dialog, or any denial where a rationale is still allowed,
                // finishes the activity with a toast.
                if (!shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                    showDialog(getString(R.string.turnOnCameralimit),
                            getString(R.string.opentheCamerapermissiontousethesoftwarenormally),
                            getString(R.string.setting), new ConfirmDialog.CommonDialogCloseListener() {
                                @Override
                                public void onClose(Dialog qDialog, boolean isConfirm) {
                                    if (isConfirm) {
                                        isRequestPermission = true;
                                        LocationSettingsUtils.openAppSettings(getContext());
                                    } else {
                                        isRequestPermission = false;
                                        getActivity().finish();
                                        ToastUtils.showToast(getContext(), R.string.camera_privileges_are_prohibited);
                                    }
                                    qDialog.dismiss();
                                }
                            });
                } else {
                    getActivity().finish();
                    ToastUtils.showToast(getContext(), R.string.camera_privileges_are_prohibited);
                }
            }
        }
    }


    /***------------------绑定解绑淘宝授权------------------*/
    @Override
    public void onTbkQudaoInfoSuccess(TbkQuDaoVo vo, String type, String data) {
        // The "207" and "600" branches match the types onevent forwards to the presenter. When
        // already authorized, 207 opens the export product screen with the relation id filled in,
        // and 600 requests goods details by goodsId. When not authorized, the Taobao authorization
        // flow starts first.
        if (vo.getAuthorize()) {
            //已经授权
            if (type.equals("207")) {
                ExportProduceH5Vo obj = JSON.parseObject(data, ExportProduceH5Vo.class);
                if (obj != null) {
                    obj.setRelationId(vo.getRelationId());
                    NavigationUtils.openExportProduce(getContext(), obj);
                }
            } else if (type.equals("600")) {//商品详情
                JSONObject jsonObject = JSON.parseObject(data);
                String url = jsonObject.getString("itemDetailUrl");
                String goodsId = jsonObject.getString("goodsId");
                if (!TextUtils.isEmpty(goodsId)) {
                    mPresenter.getGoodsDetail(goodsId);
                }
            }
        } else {
            //未授权
            mPresenter.authorizeTaobao(vo.getOauthUrl(), getActivity());
        }
    }

    @Override
    public void onTaobaoAuthorizeSuccess() {

    }

    @Override
    public void onTaobaoAuthorizeFail(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void onCreateGoodsUrlSuccess(TaobaoShopDetailUrlVo vo) {
        // Opens the detail URL created by the presenter through ShopRouter with type "0".
        if (vo != null) {
            ShopRouter.openByType(getActivity(), vo.getItemDetailUrl(), "0");
        }
    }

    @Override
    public void onPayedOrderSuccess(PayedFinshBean bean) {
        // Clearing isPay stops onResume from checking the same order again.
        if (settingManager != null) {
            settingManager.setIsPay(false);
        }
        // Uses the same version split as setWebBack to tell the page the payment succeeded.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            x5WebView.loadUrl(PAY_SUCCESS);
        } else {
            x5WebView.evaluateJavascript(PAY_SUCCESS, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    LogUtils.debug("====Success====" + value);
                }
            });
        }
    }

    @Override
    public void onPayedOrderFail(String message) {
        // Tells the page the server-side order check failed; unlike onResume, this path leaves the
        // pay code unchanged.
        x5WebView.evaluateJavascript(PAY_FAILED, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                LogUtils.debug("====Failed====" + value);
            }
        });
    }

    public void initTitle() {
        if (null != title_left_imageview) {
            title_left_imageview.setVisibility(View.VISIBLE);
            // The back arrow first tries page history through pageGoBack and finishes the activity
            // only when there is nothing to go back to.
            title_left_imageview.setOnClickListener(view -> {
                if (!onBackPressed()) {
                    Activity activity = getActivity();
                    if (null != activity) {
                        activity.finish();
                    }
                }
            });
        }
        setTitle("");
    }

    public void setTitle(String title) {
        if (null != title_middle_textview) {
            // Empty titles are ignored, so the text view stays hidden until a page supplies a real
            // title.
            if (!TextUtils.isEmpty(title)) {
                title_middle_textview.setVisibility(View.VISIBLE);
                title_middle_textview.setText(title);
            }
        }
    }

    /**
     * 隐藏标题栏
     */
    private void hideTitleBar() {
        if (titleBar != null) {
            titleBar.setVisibility(View.GONE);
        }

    }

    /**
     * 显示标题栏
     */
    public void showTitleBar() {
        if (titleBar != null) {
            titleBar.setVisibility(View.VISIBLE);
        }
    }

    //筛选出商城url
    public void platformInfo() {
        LogUtils.debug("abc商品");
        // Without a uid no request is made, and the URL stays empty until a later resume retries.
        String uid = settingManager.getUid();
        if (!TextUtils.isEmpty(uid)) {
            PlatformInfoApi.requestPlatformInfo(uid, new JsonResponseCallback<PlatformInfoQuery>(PlatformInfoQuery.class) {
                @Override
                public void onError(Call request, Exception e, int id) {
                    // On a network error the built-in default shop URL is saved and loaded, so the
                    // page still opens offline from the platform service.
                    String url;
                    url = ApiUrls.DEFAULT_SHOP_URL;
                    LogUtils.debug("网络错误 = " + url);
                    if (!TextUtils.isEmpty(url)) {
                        settingManager.setShoppingUrl(url);
                        shop = getUrl();
                        loadUrl();
                    }
                }

                @Override
                public void onSuccess(PlatformInfoQuery response, int id) {

                    if (response != null) {

                        //获取订单状态
                        if (!(TextUtils.equals(response.getObj().getShopOrderUrl(), "0"))) {
                            //获取商品状态
                            if (TextUtils.equals(response.getObj().getShopGoodsUrl(), "0")) {
                                settingManager.setShoppingUrl(null);
                            } else {
                                String shopOrderUrl = response.getObj().getShopOrderUrl();
                                String shopGoodsUrl = response.getObj().getShopGoodsUrl();
                                if (!(TextUtils.isEmpty(shopGoodsUrl))) {
                                    settingManager.setShoppingUrl(shopGoodsUrl);
                                    // shop is refreshed through getUrl, so an argument URL still
                                    // wins over the value saved here.
                                    shop = getUrl();
                                    loadUrl();
                                }

                            }
                        }

                        LogUtils.debug("abc商品：" + response.getObj().getShopGoodsUrl() + "订单：" + response.getObj().getShopOrderUrl());
                    }
                }
            });
        }
    }

}
