/*
 * Shows a fixed web page in a MyWebView under a title bar built by hand, and shows a warning toast
 * when the page has reported no loading progress eight seconds after initData starts it. The
 * WebView field is filled by the generated binder, while initTitleBar looks up the title views
 * itself. The webLoaded flag is the only link between the WebView callback and the timer task. The
 * back key first steps back through the page history, and onDestroy tears down the WebView, the
 * dialog and the timer.
 */
package com.dornenex.nutritionscale.business.diet.foodplan;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.base.BaseActivity;
import com.dornenex.nutritionscale.business.shop.webview.MyWebView;

import java.util.Timer;
import java.util.TimerTask;

import unnamed.ActivityNavigator;
import com.dornenex.nutritionscale.view.LoadingProgressDialog;
import unnamed.ToastUtils;

/**
 * EstimateFoodWeight
 */
public class FoodEstimateActivity extends BaseActivity {

    @Bind(R.id.WebView)
    public MyWebView x5WebView;
    /**
     * Set by the first progress callback and read once by the timer task on the timer's own
     * thread.
     */
    public boolean webLoaded;
    public LoadingProgressDialog loadingDialog2;
    private Timer timer;
    public LinearLayout backLayout;
    public TextView titleView;
    public ImageView backIcon;
    public ImageView rightIcon;

    private void initTitleBar() {
        titleView = findViewById(R.id.tv_title);
        titleView.setText("估算食物重量");
        backIcon = findViewById(R.id.iv_back);
        rightIcon = findViewById(R.id.iv_right_icon);
        backIcon.setVisibility(View.VISIBLE);
        rightIcon.setVisibility(View.GONE);
        backLayout = findViewById(R.id.layout_back);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.finishWithTransition(FoodEstimateActivity.this);
            }
        });
    }

    @Override
    public int getLayoutId2() {
        return R.layout.activity_privacy_policy;
    }

    @Override
    public void initViews() {
        initTitleBar();
    }


    @Override
    public void initEvents() {

    }

    @Override
    public void initData() {
        webLoaded = false;
        loadingDialog2 = new LoadingProgressDialog(this);
        timer = new Timer();
        // Runs on the timer thread, so the toast is posted to the UI thread.
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                if (!webLoaded) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.show(getString(R.string.net_error_msg));
                        }
                    });
                }
            }
        };
        // One-shot: the task runs once, 8000 ms after scheduling, and does not repeat.
        timer.schedule(task, 8 * 1000);
        x5WebView.setWebChromeClient(new WebChromeClient() {
            // Any progress report counts as loaded, whatever newProgress is, so even a 0% report
            // suppresses the warning.
            public void onProgressChanged(WebView view, int newProgress) {
                webLoaded = true;
            }
        });
        x5WebView.loadUrl("https://fc.boohee.com/web/pages/food_weight.html");
        CookieSyncManager.createInstance(FoodEstimateActivity.this);
        CookieSyncManager.getInstance().sync();
    }

    /**
     * Does nothing when the dialog was never created or is not showing.
     */
    public final void dismissProgressDialog() {
        if ((loadingDialog2 != null) && (loadingDialog2.isShowing())) {
            loadingDialog2.dismiss();//关闭对话框
        }
    }

    @Override
    public void onDestroy() {
        if (x5WebView != null) {
            x5WebView.removeAllViews();
            x5WebView.clearCache(true);
            x5WebView.clearHistory();
            x5WebView.destroy();
            x5WebView = null;
        }

        if (null != loadingDialog2) {
            dismissProgressDialog();
            loadingDialog2 = null;
        }

        // Cancelling stops a task that is still pending from posting the warning after the screen
        // has been destroyed.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        super.onDestroy();

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed only while the page has history; otherwise the activity handles it as
        // usual.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && x5WebView.canGoBack()) {
            x5WebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
