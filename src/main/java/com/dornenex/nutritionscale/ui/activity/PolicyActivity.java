/*
 * Shows server-supplied HTML in a WebView under a title taken from R.string.policy. findViews
 * binds the title views and the WebView. init configures the WebView, registers a script bridge
 * named Android and posts to CommonData.GET_HELP. On success the response's obj text is rendered;
 * on failure a toast is shown. The back icon finishes the activity.
 */
package com.dornenex.nutritionscale.ui.activity;

import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.ui.BaseActivity;
import com.dornenex.nutritionscale.constants.CommonData;
import com.dornenex.nutritionscale.entity.PolicyBean;
import com.dornenex.nutritionscale.nettask.okhttp.OkHttpUtils;
import com.dornenex.nutritionscale.utils.LogUtil;
import com.dornenex.nutritionscale.utils.ToastUtil;
import com.dornenex.nutritionscale.utils.x5webview.JavaScriptFunction;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 隐私政策
 */
public class PolicyActivity extends BaseActivity {
    private WebView mWvContent;
    @Bind(R.id.title_left_imageview)
    ImageView titleLeftImageview;
    @Bind(R.id.title_middle_textview)
    TextView titleMiddleTextview;

    @Override
    protected void findViews() {
        // Binds the two @Bind fields here, before the lines that use them.
        ButterKnife.bind(this);
        mWvContent = (WebView) findViewById(R.id.wv_content);
        titleLeftImageview.setVisibility(View.VISIBLE);
        titleMiddleTextview.setVisibility(View.VISIBLE);
        titleMiddleTextview.setText(R.string.policy);
    }

    @Override
    protected void init() {
        mWvContent.getSettings().setJavaScriptEnabled(true);
        mWvContent.getSettings().setUseWideViewPort(true);
        mWvContent.getSettings().setLoadWithOverviewMode(true);
        mWvContent.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWvContent.getSettings().setAllowFileAccess(true);
        mWvContent.getSettings().setSupportZoom(false);
        mWvContent.getSettings().setBuiltInZoomControls(false);
        mWvContent.getSettings().setSupportMultipleWindows(true);
        mWvContent.getSettings().setAppCacheEnabled(true);
        mWvContent.getSettings().setDomStorageEnabled(true);
        mWvContent.getSettings().setGeolocationEnabled(true);
        mWvContent.getSettings().setAppCacheMaxSize(Long.MAX_VALUE);
        // Exposed to page scripts as window.Android; both methods only log what they receive.
        mWvContent.addJavascriptInterface(new JavaScriptFunction() {
            @Override
            public void onJsFunctionCalled(String tag) {
                LogUtil.e("***action****" + tag);
            }

            @JavascriptInterface
            public void clickedPicUrl(String picUrl) {
                LogUtil.e("****pic****" + picUrl);
            }
        }, "Android");
        // No parameters are added to the request, and the whole result arrives as one string in
        // onResponse.
        OkHttpUtils.post().url(CommonData.GET_HELP)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                LogUtil.e("亲，网络好像出问题了～:" + e.getLocalizedMessage());
                ToastUtil.show(PolicyActivity.this, getString(R.string.loadFail));

            }

            @Override
            public void onResponse(String response, int id) {
                // The body is parsed twice: fastjson reads only the status flag, then Gson maps
                // the same text onto PolicyBean for its obj field.
                JSONObject jsonObject = JSON.parseObject(response);
                boolean isSucess = jsonObject.getBoolean("status");
                if (isSucess) {
                    Gson gson = new Gson();
                    PolicyBean bean = gson.fromJson(response, PolicyBean.class);
                    if (bean != null) {
                        String html = bean.getObj();
                        // A null base URL loads the HTML as about:blank, so any relative links or
                        // resources in it resolve against that.
                        mWvContent.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
                    }
                } else {
                    // A false status shows a literal message instead of the R.string.loadFail text
                    // that onError uses.
                    ToastUtil.show(PolicyActivity.this, "加载失败");

                }
            }
        });
    }

    @Override
    protected void setListeners() {
        titleLeftImageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_policy;
    }
}
