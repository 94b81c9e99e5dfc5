/*
 * Shows a policy page whose HTML is fetched from the server. findViews sets up the title bar with
 * the back arrow shown and the right icon hidden. init configures the WebView, exposes a
 * JavaScript bridge named "Android" and posts to CommonData.GET_HELP, then renders the returned
 * string as HTML. init uses mWvContent, so findViews must run before it. Tapping the back area
 * closes the screen with a transition.
 */
package com.dornenex.nutritionscale.ui;

import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.constants.CommonData;
import unnamed.ActivityNavigator;
import com.dornenex.nutritionscale.utils.ToastUtil;
import com.dornenex.nutritionscale.utils.x5webview.JavaScriptFunction;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.xutils.common.util.LogUtil;

public class PolicyActivity extends BaseActivity {

	private WebView mWvContent;
	private LinearLayout layout_back;
	private TextView tv_title;
	private ImageView iv_back;
	private ImageView iv_right_icon;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_policy;
	}
	
	

	@Override
	protected void findViews() {
		mWvContent = (WebView) findViewById(R.id.wv_content);
		layout_back = (LinearLayout) findViewById(R.id.layout_back);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText(R.string.policy);
		iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_back.setVisibility(View.VISIBLE);
		layout_back = (LinearLayout) findViewById(R.id.layout_back);
		iv_right_icon = (ImageView) findViewById(R.id.iv_right_icon);
		iv_right_icon.setVisibility(View.GONE);
	}

	@Override
	protected void init() {
		// JavaScript has to be enabled for page scripts to reach the bridge added below.
		mWvContent.getSettings().setJavaScriptEnabled(true);
		mWvContent.getSettings().setUseWideViewPort(true);
		mWvContent.getSettings().setLoadWithOverviewMode(true);
		mWvContent.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		mWvContent.getSettings().setAllowFileAccess(true);
		mWvContent.getSettings().setSupportZoom(false);//支持缩放
		mWvContent.getSettings().setBuiltInZoomControls(false);//显示缩放工具
		mWvContent.getSettings().setSupportMultipleWindows(true);

		mWvContent.getSettings().setAppCacheEnabled(true);// 设置缓存模式
		mWvContent.getSettings().setDomStorageEnabled(true);
		mWvContent.getSettings().setGeolocationEnabled(true);
		mWvContent.getSettings().setAppCacheMaxSize(Long.MAX_VALUE);
		// Page scripts see this object as window.Android. On API 17 and later a method must carry
		// @JavascriptInterface, as clickedPicUrl does, to be callable from script. Both callbacks
		// only log what they receive.
		mWvContent.addJavascriptInterface(new JavaScriptFunction() {

			@Override
			public void onJsFunctionCalled(String action) {
				LogUtil.e("***action****"+action);
			}

			@JavascriptInterface
			public void clickedPicUrl(String src) {
				LogUtil.e("****pic****"+src);
			}

		}, "Android");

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

				// A null or empty body gets a failure toast, and the WebView stays blank.
				if (response == null || "".equals(response)) {
					ToastUtil.show(PolicyActivity.this, "加载失败");
				} else {
					LogUtil.e("返回结果" + response);
					String content = response;
					// The response is treated as the full HTML document in UTF-8. With a null base
					// URL the page loads as about:blank, so relative links in it have no server
					// origin to resolve against.
					mWvContent.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
				}

			}
		});
	}

	@Override
	protected void setListeners() {
		layout_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closing goes through ActivityNavigator rather than plain finish(), so the exit
				// transition is applied.
				ActivityNavigator.finishWithTransition(PolicyActivity.this);
			}
		});
	}
}
