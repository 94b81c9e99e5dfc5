/*
 * Shows the web page named by the launching intent under a fixed title bar, and closes when the
 * back layout is tapped. initView sets the title bar, with the back icon shown and the right icon
 * hidden. initData reads the "banner" extra and loads it with JavaScript and wide-viewport
 * settings.
 */
package com.dornenex.nutritionscale.business.community;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.business.community.communityfragment.base.CommunityBaseActivity;
import com.dornenex.nutritionscale.business.shop.webview.MyWebView;

/**
 * 悦瘦营
 */
public class CommunityWebViewActivity extends CommunityBaseActivity {
    @Bind(R.id.shopping_WebView)
    public MyWebView ll;
    @Bind(R.id.tv_title)
    public TextView tv_title;
    @Bind(R.id.iv_back)
    public ImageView iv_back;
    @Bind(R.id.iv_right_icon)
    public ImageView iv_right_icon;
    public String bannerUrl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_community_web_view;
    }

    @Override
    public void initView() {
        initTitleBar();
    }

    @Override
    public void initData() {
        initWebView();
    }

    @Override
    public void initListener() {
        loadData();
    }

    public final void loadData() {
    }


    private void initTitleBar() {
        tv_title.setText("悦瘦营");
        iv_back.setVisibility(View.VISIBLE);
        iv_right_icon.setVisibility(View.GONE);
    }


    public final void initWebView() {
        // A "banner" extra is required. getExtras returns null when the intent has no extras, and
        // the next line then throws NullPointerException.
        Bundle bundle = getIntent().getExtras();
        bannerUrl = bundle.getString("banner");
        // JavaScript is enabled for the loaded page. Overview mode with a wide viewport fits a
        // page wider than the screen to the view's width.
        ll.getSettings().setJavaScriptEnabled(true);
        ll.getSettings().setLoadWithOverviewMode(true);
        ll.getSettings().setUseWideViewPort(true);
        ll.loadUrl(bannerUrl);
    }


    @OnClick({R.id.layout_back})
    public void onClick(View view) {
        // Only layout_back is bound to this method, so any other id does nothing.
        switch (view.getId()) {
            case R.id.layout_back:
                finish();
                break;
        }
    }
}
