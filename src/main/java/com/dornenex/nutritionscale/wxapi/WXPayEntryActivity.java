/*
 * Activity that receives WeChat pay callbacks. initData creates the API object and passes it the
 * launch intent, and onNewIntent does the same for each later intent. onResp records the payment
 * outcome in settingManager and then closes the activity.
 */
package com.dornenex.nutritionscale.wxapi;

import android.content.Intent;
import android.widget.TextView;

import butterknife.Bind;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.base.BaseActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import unnamed.LogUtils;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    @Bind(R.id.tv_wxpay)
    public TextView tvWxpay;
    public IWXAPI wxApi;


    @Override
    public void initData() {
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    public void initViews() {

    }


    @Override
    public int getLayoutId2() {
        return R.layout.activity_wxpay;
    }

    @Override
    public void initEvents() {

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent, so later getIntent() calls return the new one.
        setIntent(intent);
        // This relies on wxApi having already been set by initData.
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // 5: payment result
        if (baseResp.getType() == 5) {
            LogUtils.log("onPayFinish, errCode = " + baseResp.errCode);
            // A nonzero errCode stores -1 and leaves the paid flag untouched; 0 stores 0 and marks
            // the user as paid.
            if (baseResp.errCode != 0) {
                settingManager.setPayResult(-1);
            } else {
                settingManager.setPayResult(0);
                settingManager.setIsPay(true);
            }
            // Responses of any other type leave the activity open.
            finish();
        }
    }
}
