/*
 * Shows a web page inside the app. The page address arrives as the "banner" extra of the starting
 * intent and is loaded into ll with JavaScript and wide-viewport settings. findViews sets up the
 * header, init loads the page, setListeners registers nothing, and the back area closes the
 * screen.
 */
package com.dornenex.nutritionscale.ui.community;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.X5webView.X5WebView;
import com.dornenex.nutritionscale.ui.community.communityfragment.base.CommunityBaseActivity;

public class CommunityWebViewActivity extends CommunityBaseActivity {

    @Bind(R.id.ll)
    X5WebView ll;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.iv_right_icon)
    ImageView iv_right_icon;
    private String banner;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_community_web_view;

    }

    @Override
    protected void findViews() {
        initView();
    }

    private void initView() {
        tv_title.setText("悦瘦营");
        iv_back.setVisibility(View.VISIBLE);
        iv_right_icon.setVisibility(View.GONE);


    }

    @Override
    protected void init() {
        initData();
    }


    private void initData() {
        // The starting intent must carry extras, and its "banner" string is passed to loadUrl as
        // is.
        banner = getIntent().getExtras().getString("banner");
        ll.getSettings().setJavaScriptEnabled(true);
        // Overview mode together with a wide viewport lays the page out at its own width and then
        // zooms out to fit the screen.
        ll.getSettings().setLoadWithOverviewMode(true);
        ll.getSettings().setUseWideViewPort(true);
        ll.loadUrl(banner);
    }

    @Override
    protected void setListeners() {
        initEvent();
    }



    @OnClick(R.id.layout_back)
    public void onClick(View view) {
        // Only layout_back is routed here by the binder, so any other id falls through the switch
        // with no effect.
        switch (view.getId()) {
            case R.id.layout_back:
                finish();
                break;
        }
    }





    private void initEvent() {

    }
}
