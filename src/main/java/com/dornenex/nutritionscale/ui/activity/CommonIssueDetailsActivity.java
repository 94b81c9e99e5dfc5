/*
 * Shows one common-question answer as a local HTML page in a WebView. initData sets up the title
 * bar and reads the question number that the list screen stored through settingManager. It then
 * configures the WebView for JavaScript and zoom, and getTag maps the number to a page under the
 * issue asset folder. Afterwards the on-screen zoom buttons are hidden, by reflection on
 * WebSettings on newer platforms or by swapping in a hidden ZoomButtonsController on older ones.
 * Page alerts are swallowed by MyWebChromeClient, and the back layout closes the screen.
 */
package com.dornenex.nutritionscale.ui.activity;

import android.os.Build;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ZoomButtonsController;

import butterknife.Bind;
import butterknife.OnClick;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.base.BaseActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class CommonIssueDetailsActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_back_title)
    TextView tv_back_title;
    @Bind(R.id.layout_back)
    LinearLayout ly_back;
    @Bind(R.id.iv_right_icon)
    ImageView iv_right_icon;
    @Bind(R.id.iv_back)
    ImageView iv_back1;
    @Bind(R.id.tv_right)
    TextView tv_right;
    @Bind(R.id.webView)
    WebView webView;

    @Override
    public void initViews() {
    }

    @Override
    public void initData() {
        tv_title.setVisibility(View.VISIBLE);
        tv_title.setText("问题详情");
        iv_back1 .setVisibility(View.VISIBLE);
        iv_back1.setImageResource(R.mipmap.back_writ);
        // Shrinks the back area to the width of its contents instead of whatever width the layout
        // declared.
        ly_back.getLayoutParams().width = LinearLayout.LayoutParams.WRAP_CONTENT;
        ly_back.setVisibility(View.VISIBLE);
        iv_right_icon.setVisibility(View.GONE);
        tv_right.setVisibility(View.GONE);

        // Read once here. The page load below uses this value.
        int tag = settingManager.getCommonDetails();
        webView.getSettings().setJavaScriptEnabled(true); // 支持js

        // Lets page scripts open windows without a user gesture.
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(

                true);

        webView.getSettings().setSupportZoom(true); // 支持缩放

        // Built-in zoom turns on pinch zoom together with on-screen buttons; the buttons are
        // removed at the end of initData.
        webView.getSettings().setBuiltInZoomControls(true);
        // Initial scale is a percentage, so 200 starts the page at twice its size.
        webView.setInitialScale(200);

        webView.setWebChromeClient(new MyWebChromeClient());

        // Installing any WebViewClient keeps page loads inside this WebView rather than passing
        // them to a browser.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView handle the clicked URL itself.
                return false;
            }

        });
        // Runs after the settings above so the page loads with JavaScript and zoom already
        // configured.
        getTag(tag);
        // API level 11 is where setDisplayZoomControls exists; below it the buttons are hidden
        // through WebView's internal controller field instead.
        if (Integer.parseInt(Build.VERSION.SDK) >= 11) {

            setZoomControlGoneX(webView.getSettings(), new Object[]{false});

        } else {

            setZoomControlGone(webView);

        }

    }

    /**
     * Scans the public methods of the runtime WebSettings class for the first one named
     * setDisplayZoomControls and calls it with false. If no such method is found nothing changes,
     * and any reflection failure is only printed.
     */
    public void setZoomControlGoneX(WebSettings webSettingInstance,

                                    Object[] arguments) {

        Class webSettingClass = webSettingInstance.getClass();
        try {
            Class[] typeArr = new Class[arguments.length];
            for (int i = 0, j = 0, length = arguments.length; i < length; i++) {
                typeArr[j++] = arguments[i].getClass();
            }
            Method[] ms = webSettingClass.getMethods();
            for (int i = 0; i < ms.length; i++) {
                if (ms[i].getName().equals("setDisplayZoomControls")) {
                    try {
                        ms[i].invoke(webSettingInstance, false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
            }

        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Replaces WebView's private mZoomButtonsController with a new controller whose zoom controls
     * are already GONE. A missing field or refused access is printed and leaves the WebView
     * unchanged.
     */
    public void setZoomControlGone(View view) {
        Class classType;
        Field field;
        try {
//  获取WebView Class对象
            classType = WebView.class;
//  参数获取mZoomButtonsController对象
            field = classType.getDeclaredField("mZoomButtonsController");
            // The field is private, so access has to be opened before set can write it.
            field.setAccessible(true);
            ZoomButtonsController mZoomButtonsController = new ZoomButtonsController(
                    view);
            mZoomButtonsController.getZoomControls().setVisibility(View.GONE);
            try {
                field.set(view, mZoomButtonsController);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps the numbers 1 to 12 to asset pages; for example, 5 loads prob5.html and 12 loads
     * prob13.html. Any other number loads nothing and leaves the WebView blank.
     */
    private void getTag(int tag) {
        switch (tag) {
            case 1:
                webView.loadUrl("file:///android_asset/issue/prob1.html");
                break;
            case 2:
                webView.loadUrl("file:///android_asset/issue/prob2.html");
                break;
            case 3:
                webView.loadUrl("file:///android_asset/issue/prob3.html");
                break;
            case 4:
                webView.loadUrl("file:///android_asset/issue/prob4.html");
                break;
            case 5:
                webView.loadUrl("file:///android_asset/issue/prob5.html");
                break;
            case 6:
                webView.loadUrl("file:///android_asset/issue/prob6.html");
                break;
            case 7:
                webView.loadUrl("file:///android_asset/issue/prob7.html");
                break;
            case 8:
                webView.loadUrl("file:///android_asset/issue/prob8.html");
                break;
            case 9:
                webView.loadUrl("file:///android_asset/issue/prob9.html");
                break;
            case 10:
                webView.loadUrl("file:///android_asset/issue/prob10.html");
                break;
            case 11:
                webView.loadUrl("file:///android_asset/issue/prob11.html");
                break;
            case 12:
                webView.loadUrl("file:///android_asset/issue/prob13.html");
                break;
        }

    }

    @Override
    public void initEvents() {

    }

    @Override
    public int getLayoutId2() {
        return R.layout.activity_commondetails;
    }




    /**
     * Cancelling the JsResult and returning true tells the WebView the alert was handled, so no
     * dialog appears and the page's alert call returns at once.
     */
    class MyWebChromeClient extends WebChromeClient {

        // 处理alert弹出框。
        @Override
        public boolean onJsAlert(WebView view, String url, String message,
                                 JsResult result) {
            result.cancel();
            return true; // 返回true
        }
    }

    /**
     * Bound to layout_back by the view binder; closes with the same right-slide animation the list
     * screen uses.
     */
    @OnClick(R.id.layout_back)
    public void onViewClicked() {
        finish();
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }
}
