/*
 * Shows a server-built comparison page for two records whose ids arrive as intent extras. init
 * sends both ids, together with the weight unit from settingManager, to the server. It takes the
 * page URL out of the reply and loads it into a WebView with JavaScript enabled. That URL is kept
 * in pkGetUrl, which the share icon also reads, so sharing does nothing until the request has
 * succeeded. findViews sets the title and the back button.
 */
package com.dornenex.nutritionscale.ui.activity;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.base.BaseActivity;
import com.dornenex.nutritionscale.constants.CommonData;
import com.dornenex.nutritionscale.entity.PkPageRetBean;
import com.dornenex.nutritionscale.nettask.DataTask;
import com.dornenex.nutritionscale.nettask.okhttp.RetCallBack;
import com.dornenex.nutritionscale.utils.LogUtil;
import com.dornenex.nutritionscale.utils.ShareUtil;
import com.dornenex.nutritionscale.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class PkActivity extends BaseActivity {

    private Context context;
    /**
     * Record ids sent as weightStartId and weightEndId.
     */
    private String pkInfoId1, pkInfoId2;
    /**
     * Page URL from the server reply; it is null until getPkResultPage succeeds, and both
     * loadPkUrl and the share click handler read it.
     */
    private String pkGetUrl;

    @Bind(R.id.wvPk)
    WebView wvPk;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.iv_right_icon)
    ImageView iv_right_icon;
    @Bind(R.id.layout_back)
    LinearLayout layout_back;
    @Bind(R.id.svContent)
    ScrollView svContent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pk;
    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void init() {

        pkInfoId1 = getIntent().getStringExtra("KEY_STRING_OF_PK_INFOID_01");
        pkInfoId2 = getIntent().getStringExtra("KEY_STRING_OF_PK_INFOID_02");

        // If either id is missing, no request is sent and the WebView stays empty.
        if (!TextUtils.isEmpty(pkInfoId1) && !TextUtils.isEmpty(pkInfoId2)) {
            getPkResultPage();
        }

        //分享图标
        if (iv_right_icon != null) {
            iv_right_icon.setImageResource(R.mipmap.compared_btn_share);
            iv_right_icon.setOnClickListener(view -> {
                String title = PkActivity.this.getResources().getString(R.string.pk_title);
                String titleForShareContent = PkActivity.this.getResources().getString(R.string.pk_share_text_title);
                // Sharing goes ahead only once pkGetUrl is set; taps made before a successful
                // reply do nothing.
                if(!TextUtils.isEmpty(title) && !TextUtils.isEmpty(titleForShareContent) && !TextUtils.isEmpty(pkGetUrl)) {
                    // Posting defers opening the share window to a later pass of the main looper
                    // instead of doing it inside the click dispatch.
                    new Handler().post(() -> {
                        ShareUtil.getInstance().showShareWindow(context, title, pkGetUrl, titleForShareContent, CommonData.LEFU_ENERGY_ICON_SHARE_URL);
                    });
                }
            });
        }
    }

    @Override
    protected void findViews() {
        context = PkActivity.this;
        String title = PkActivity.this.getResources().getString(R.string.pk_title);
        if (tv_title != null && !TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        }

        if (layout_back != null) {
            layout_back.setOnClickListener(view -> {
                PkActivity.this.finish();
            });
        }
    }

    /**
     * 获取Pk结果页的URL
     */
    private void getPkResultPage() {
        Map<String, String> map = new HashMap<>();
        map.put("weightStartId", pkInfoId1);
        map.put("weightEndId", pkInfoId2);
        // The unit setting is sent as its decimal string alongside the two ids.
        map.put("unitType", String.valueOf(settingManager.getWeightUnit()));

        DataTask.getPkResultPage(CommonData.URL_GET_PK_PAGE, map, new RetCallBack<PkPageRetBean>(PkPageRetBean.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.e("###getPkResultPage()->onError(): e=" + e.toString());
                // On a network error only a toast is shown; pkGetUrl stays null, so the share icon
                // stays inert.
                ToastUtil.show(context, context.getResources().getString(R.string.NetError));
            }

            @Override
            public void onResponse(PkPageRetBean response, int id) {
                // A reply counts only when it is non-null and its status flag is set; its obj then
                // carries the page URL.
                if (response != null && response.isStatus()) {
                    pkGetUrl = response.getObj();
                    if (!TextUtils.isEmpty(pkGetUrl)) {
                        loadPkUrl();
                    } else {
                        LogUtil.e("###getPkResultPage()->onResponse(): pkGetUrl=null");
                    }
                } else {
                    LogUtil.e("###getPkResultPage()->onResponse(): pkGetUrl error");
                }
            }
        });
    }

    /**
     * 加载Pk结果URL.
     */
    private void loadPkUrl() {
        if (wvPk != null && !TextUtils.isEmpty(pkGetUrl)) {
            WebSettings webSettings = wvPk.getSettings();
            webSettings.setJavaScriptEnabled(true);
            //设置支持通过宽视窗有效显示缩放的内容。默认false
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setUseWideViewPort(true);
            // Called once for each successful reply with a non-empty URL.
            wvPk.loadUrl(pkGetUrl);
        }
    }
}
