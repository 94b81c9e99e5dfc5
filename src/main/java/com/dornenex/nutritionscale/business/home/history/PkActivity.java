/*
 * Shows the comparison result for two records in a WebView. initData reads two IDs from the
 * intent, and only when both are non-empty does requestPkPage post them with the current weight
 * unit setting. A successful response stores the returned URL in pkUrl, and initWebView loads it.
 * The share icon reads pkUrl at tap time, so tapping before a URL has arrived, or after a failed
 * request, does nothing.
 */
package com.dornenex.nutritionscale.business.home.history;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.base.BaseActivity;
import com.dornenex.nutritionscale.entity.PkPageRetBean;

import java.util.HashMap;
import java.util.Map;

import unnamed.ApiUrls;
import unnamed.JsonResponseCallback;
import unnamed.LogUtils;
import unnamed.NutritionApi;
import unnamed.ShareManager;
import unnamed.ToastUtils;
import okhttp3.Call;

public class PkActivity extends BaseActivity {

    @Bind(R.id.wvPk)
    public WebView wvPk;

    @Bind(R.id.tv_title)
    public TextView tv_title;

    @Bind(R.id.iv_right_icon)
    public ImageView iv_right_icon;

    @Bind(R.id.layout_back)
    public LinearLayout layout_back;

    @Bind(R.id.svContent)
    public ScrollView svContent;

    /**
     * Set in initViews and used by the request's error callback to show its toast.
     */
    public Context context5;
    public String startId;
    public String endId;
    /**
     * Null until a successful response. Both initWebView and the share click require it to be
     * non-empty.
     */
    public String pkUrl;

    @Override
    public int getLayoutId2() {
        return R.layout.activity_pk;
    }

    @Override
    public void initViews() {
        context5 = this;

        String txtTitle = getResources().getString(R.string.pk_title);
        // The title is set only when the view was bound and the string resource is non-empty.
        // Otherwise the layout's default text remains.
        if (tv_title != null && !TextUtils.isEmpty(txtTitle)) {
            tv_title.setText(txtTitle);
        }

        if (layout_back != null) {
            layout_back.setOnClickListener(view -> finish());
        }
    }

    @Override
    public void initEvents() {

    }

    @Override
    public void initData() {
        startId = getIntent().getStringExtra("KEY_STRING_OF_PK_INFOID_01");
        endId = getIntent().getStringExtra("KEY_STRING_OF_PK_INFOID_02");
        // If either extra is missing or empty, no request is sent and the WebView stays blank.
        if (!TextUtils.isEmpty(startId) && !TextUtils.isEmpty(endId)) {
            requestPkPage();
        }


        if (iv_right_icon != null) {
            iv_right_icon.setImageResource(R.mipmap.compared_btn_share);
            // The listener is registered regardless of request state. Its guard uses the title,
            // the share text and the pkUrl value at click time.
            iv_right_icon.setOnClickListener(view -> {
                String txtTitle = getResources().getString(R.string.pk_title);
                String txtDesc = getResources().getString(R.string.pk_share_text_title);
                if (!TextUtils.isEmpty(txtTitle) && !TextUtils.isEmpty(txtDesc) && !TextUtils.isEmpty(pkUrl)) {
                    // Handler() binds to the looper of the thread handling the click, so the
                    // dialog opens on a later pass of that loop rather than inside the click
                    // callback.
                    new Handler().post(() -> ShareManager.getInstance().showShareDialogDirect(activity, txtTitle, pkUrl, txtDesc, ApiUrls.PK_SHARE_IMAGE_URL));
                }
            });
        }
    }

    /**
     * 请求对比结果页面
     */
    public final void requestPkPage(){
        Map<String, String> params = new HashMap<>();
        params.put("weightStartId", startId);
        params.put("weightEndId", endId);
        // The numeric weight-unit setting is sent as a decimal string; for example, setting 1
        // becomes "1".
        params.put("unitType", String.valueOf(settingManager.getWeightUnit()));
        NutritionApi.postRequestWithCallback(ApiUrls.PK_RESULT_URL, params, new JsonResponseCallback<PkPageRetBean>(PkPageRetBean.class) {
            @Override
            public void onError(Call request, Exception e, int index) {
                LogUtils.log("###getPkResultPage()->onError(): e=" + e.toString());
                ToastUtils.show(context5, context5.getResources().getString(R.string.NetError));
            }

            @Override
            public void onResponse(PkPageRetBean response, int index) {
                // A null response or a false status is only logged and shows no toast, unlike
                // onError. pkUrl keeps its previous value in that case.
                if (response != null && response.isStatus()) {
                    pkUrl = response.getObj();
                    if (!TextUtils.isEmpty(pkUrl)) {
                        // initWebView repeats the view and URL checks, so it is also safe to call
                        // when wvPk was never bound.
                        initWebView();
                    } else {
                        LogUtils.log("###getPkResultPage()->onResponse(): pkGetUrl=null");
                    }
                } else {
                    LogUtils.log("###getPkResultPage()->onResponse(): pkGetUrl error");
                }
            }
        });
    }

    public final void initWebView(){
        if (wvPk != null && !TextUtils.isEmpty(pkUrl)) {
            // JavaScript is enabled for the loaded page. The overview mode and wide viewport
            // settings make a page wider than the screen start zoomed out to fit its width.
            wvPk.getSettings().setJavaScriptEnabled(true);
            wvPk.getSettings().setLoadWithOverviewMode(true);
            wvPk.getSettings().setUseWideViewPort(true);
            wvPk.loadUrl(pkUrl);
        }
    }
}
