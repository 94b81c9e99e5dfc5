/*
 * Settings screen that shows the weight unit and login state, opens the unit and privacy screens,
 * confirms logout, and binds or unbinds QQ and WeChat accounts through the server. The binding
 * state comes from the cached ObjBean in settingManager and from UserTask.getThirdBind, and
 * refreshViewForThirdBindStatus turns it into the two status labels. A tap on a third-party row
 * either calls UserTask.unBindThird when an openId is stored, or starts an authorization: QQ
 * through the Umeng umAuthListener, and WeChat through ShareSDK with this activity as its
 * PlatformActionListener. Both authorization paths end in bindThird, whose reply updates the
 * cached bean and the labels. The binding fetch and the ShareSDK callbacks hand their results to
 * PreviewHandler as numbered messages, so the views are changed on the handler's thread.
 */
package com.dornenex.nutritionscale.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.google.gson.Gson;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.base.BaseActivity;
import com.dornenex.nutritionscale.entity.BindOrUnBindThirdResponseSuccess;
import com.dornenex.nutritionscale.entity.GetThirdResponseSuccess;
import com.dornenex.nutritionscale.entity.HttpRequestResponseFail;
import com.dornenex.nutritionscale.nettask.UserTask;
import com.dornenex.nutritionscale.nettask.okhttp.RetCallBack;
import com.dornenex.nutritionscale.utils.LogUtil;
import com.dornenex.nutritionscale.utils.ToastUtil;
import com.dornenex.nutritionscale.view.CommonDialog;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as ShareSDK's PlatformActionListener for the WeChat login started in shareSDKLoginWeChat;
 * these callbacks only post messages to handler.
 */
public class SettingActivity extends BaseActivity implements PlatformActionListener {

    @Bind(R.id.title_left_imageview)
    ImageView titleLeftImageView;
    @Bind(R.id.title_middle_textview)
    TextView titleMiddleTextView;
    @Bind(R.id.tvUnitSwitch)
    TextView tvUnitSwitch;
    @Bind(R.id.llUnit)
    LinearLayout llUnit;
    @Bind(R.id.llPrivacy)
    LinearLayout llPrivacy;
    @Bind(R.id.tvLogOut)
    TextView tvLogOut;
    @Bind(R.id.ll_wechat)
    LinearLayout llWechat;
    @Bind(R.id.ll_qq)
    LinearLayout llQq;
    @Bind(R.id.tv_wechat_bind_status)
    TextView tvWechatBindStatus;
    @Bind(R.id.tv_qq_bind_status)
    TextView tvQqBindStatus;
    /**
     * Shared parser for every server reply on this screen; it is created in init before any
     * request is made.
     */
    private Gson gson;

    /**
     * Created at the end of init. The getThirdBind reply reads this field when it arrives, and the
     * ShareSDK callbacks post through it too.
     */
    private PreviewHandler handler;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void findViews() {

    }

    /**
     * Shows the cached binding state at once, then asks the server for the current one, whose
     * reply replaces the labels through message 102. settingManager.getThirdObjBean must return a
     * bean with non-null qq and weixin parts, because refreshViewForThirdBindStatus reads both
     * without checks.
     */
    @Override
    protected void init() {
        titleLeftImageView.setVisibility(View.VISIBLE);
        titleLeftImageView.setImageResource(R.mipmap.back_writ);
        titleMiddleTextView.setVisibility(View.VISIBLE);
        titleMiddleTextView.setText(R.string.settings_);

        gson = new Gson();
        refreshViewForThirdBindStatus(settingManager.getThirdObjBean());
        getThirdBind(settingManager.getMainUid());
        handler = new PreviewHandler(this);
    }

    @Override
    protected void setListeners() {

    }

    /**
     * Reads the login flag and weight unit afresh on each resume, so values changed elsewhere
     * while the screen was hidden show when it returns. dismissLoading also clears a spinner left
     * by a bind flow that opened another app.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (settingManager.getLoginStatus()) {
            tvLogOut.setVisibility(View.VISIBLE);
        } else {
            tvLogOut.setVisibility(View.GONE);
        }

        initWeightUnitSwitch(settingManager.getWeightUnit());
        dismissLoading();
    }


    /**
     * Maps the stored unit code to a label: 0 shows R.string.unit_kg, 1 shows R.string.jin_ch and
     * 2 shows R.string.unit_lb. Any other code leaves the label's current text as it is.
     */
    private void initWeightUnitSwitch(int weightUnit) {
        switch (weightUnit) {
            case 0:
                tvUnitSwitch.setText(R.string.unit_kg);
                break;
            case 1:
                tvUnitSwitch.setText(R.string.jin_ch);
                break;
            case 2:
                tvUnitSwitch.setText(R.string.unit_lb);
                break;
            default:
                break;
        }
    }


    /**
     * Fetches the binding state for mainUid. A reply with msg 200 parses as
     * GetThirdResponseSuccess, whose obj is cached and sent as message 102. Any other msg parses
     * as HttpRequestResponseFail, and its tips are sent as message 103.
     */
    private void getThirdBind(String mainUid) {

        UserTask.getThirdBind(mainUid, new StringCallback() {


            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    // Only msg is read here. A body lacking an integer msg throws JSONException,
                    // which is printed, and then no message is sent.
                    int msg = new JSONObject(response).getInt("msg");
                    Message message = handler.obtainMessage();
                    if (msg == 200) {
                        GetThirdResponseSuccess thirdResponseSuccess =
                                gson.fromJson(response, GetThirdResponseSuccess.class);
                        GetThirdResponseSuccess.ObjBean objBean = thirdResponseSuccess.getObj();
                        // The fresh bean is cached before the UI update, so later taps in
                        // bindOrUnbindThird decide between bind and unbind from it.
                        settingManager.setThirdObjBean(objBean);
                        message.obj = objBean;
                        message.what = 102;
                    } else {
                        HttpRequestResponseFail responseFail =
                                gson.fromJson(response, HttpRequestResponseFail.class);
                        // The tips text travels in the message's Bundle under the key tips, which
                        // PreviewHandler case 103 reads back.
                        Bundle bundle = new Bundle();
                        bundle.putString("tips", responseFail.getTips());
                        message.setData(bundle);
                        message.what = 103;
                    }
                    // The reply goes through the handler instead of touching views here, so the
                    // label updates run on the handler's thread.
                    handler.sendMessage(message);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * A null or empty openId counts as not bound and shows R.string.unbind. Otherwise the stored
     * nickname is shown, so an openId with an empty nickname gives a blank label.
     */
    private void refreshViewForThirdBindStatus(GetThirdResponseSuccess.ObjBean objBean) {

        GetThirdResponseSuccess.ObjBean.QqBean qq = objBean.getQq();
        GetThirdResponseSuccess.ObjBean.WeixinBean weixin = objBean.getWeixin();

        if (TextUtils.isEmpty(qq.getOpenId())) {
            tvQqBindStatus.setText(R.string.unbind);
        } else {
            tvQqBindStatus.setText(qq.getNickName());
        }
        if (TextUtils.isEmpty(weixin.getOpenId())) {
            tvWechatBindStatus.setText(R.string.unbind);
        } else {
            tvWechatBindStatus.setText(weixin.getNickName());
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @Bind fields and the @OnClick handler through SettingActivity$$ViewBinder
        // after the base class has set up the activity.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.title_left_imageview, R.id.llUnit, R.id.tvLogOut, R.id.ll_wechat, R.id.ll_qq, R.id.llPrivacy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_imageview:
                finish();
                break;
            case R.id.llUnit:
                startActivity(new Intent(SettingActivity.this, UnitSwitchActivity.class));
                clickEventCallBack(getString(R.string.ST106_MY_Setup_Company_TIMES));
                break;
            case R.id.llPrivacy:
                startActivity(new Intent(SettingActivity.this, PolicyActivity.class));
                clickEventCallBack(getString(R.string.ST107_MY_Setup_Privacy_TIMES));
                break;
            case R.id.tvLogOut:
                showLogoutDialog();
                clickEventCallBack(getString(R.string.ST110_MY_Setup_Logout_TIMES));
                break;
            case R.id.ll_wechat:
                // These type codes are shared with unBindThird and bindThird: 1 is WeChat and 0 is
                // QQ.
                bindOrUnbindThird(1);
                clickEventCallBack(getString(R.string.ST108_MY_Setup_weixin_TIMES));
                break;
            case R.id.ll_qq:
                bindOrUnbindThird(0);
                clickEventCallBack(getString(R.string.ST109_MY_Setup_QQ_TIMES));
                break;
            default:
                break;
        }
    }


    /***
     * 指定第三方绑定或解绑
     */
    private void bindOrUnbindThird(final int temp) {

        // The cached bean decides the direction: a stored openId means the account is bound and
        // the tap unbinds it, while an empty one starts a bind. The choice is read from this bean
        // rather than from the labels, so every path that changes a binding updates the bean as
        // well.
        final GetThirdResponseSuccess.ObjBean objBean = settingManager.getThirdObjBean();
        if (temp == 0) {
            if (!TextUtils.isEmpty(objBean.getQq().getOpenId())) {
                // The spinner stays up until the unbind reply or error arrives. The finally block
                // below dismisses it even when parsing fails or msg is not 200.
                showLoading("正在解绑，请稍后……");
                UserTask.unBindThird(settingManager.getPhoneNumber(), 0, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissLoading();
                        ToastUtil.show(SettingActivity.this, "解绑失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            BindOrUnBindThirdResponseSuccess success = gson.fromJson(response, BindOrUnBindThirdResponseSuccess.class);

                            // Only msg 200 counts as success; any other code just dismisses the
                            // spinner without a message.
                            if (success.getMsg() == 200) {

                                GetThirdResponseSuccess.ObjBean objBean =
                                        settingManager.getThirdObjBean();
                                GetThirdResponseSuccess.ObjBean.QqBean qq =
                                        objBean.getQq();
                                // The cached bean is cleared in place, so the next tap on this row
                                // starts a bind.
                                qq.setNickName("");
                                qq.setOpenId("");
                                refreshViewForThirdBindStatus(objBean);
                                ToastUtil.show(SettingActivity.this,
                                        getString(R.string.unbind_success));
                                // Flag 1 deletes Umeng's stored QQ authorization, so the next QQ
                                // bind asks the user to authorize again instead of reusing the old
                                // account.
                                authorize(1);

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            dismissLoading();
                        }
                    }
                });
            } else {
                showLoading(getString(R.string.binding));
                // The toast only warns; authorize(2) is still called afterwards.
                if (!ShareSDK.getPlatform(QQ.NAME).isClientValid()){
                    ToastUtil.show(this,"您尚未安装qq客户端");

                }
                // Flag 2 asks Umeng for the QQ user's info. The result reaches
                // umAuthListener.onComplete, which calls bindThird with type 0.
                authorize(2);
            }
        } else if (temp == 1) {
            if (!TextUtils.isEmpty(objBean.getWeixin().getOpenId())) {
                showLoading(getString(R.string.unbinding));
                UserTask.unBindThird(settingManager.getPhoneNumber(), 1, new StringCallback() {


                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissLoading();
                        ToastUtil.show(SettingActivity.this, "解绑失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            BindOrUnBindThirdResponseSuccess success =
                                    gson.fromJson(response, BindOrUnBindThirdResponseSuccess.class);
                            // Same rule as the QQ branch: msg 200 clears the cached WeChat openId
                            // and nickname. No Umeng authorization is deleted on this path.
                            if (success.getMsg() == 200) {
                                GetThirdResponseSuccess.ObjBean objBean =
                                        settingManager.getThirdObjBean();
                                GetThirdResponseSuccess.ObjBean.WeixinBean weixin =
                                        objBean.getWeixin();
                                weixin.setNickName("");
                                weixin.setOpenId("");
                                refreshViewForThirdBindStatus(objBean);
                                ToastUtil.show(SettingActivity.this,
                                        getString(R.string.unbind_success));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            dismissLoading();
                        }
                    }
                });
            } else {

                showLoading(getString(R.string.binding));
                // The WeChat bind goes through ShareSDK rather than Umeng, and its result comes
                // back through this activity's PlatformActionListener methods.
                shareSDKLoginWeChat();
            }
        }
    }


    private void shareSDKLoginWeChat() {
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        // Without an installed WeChat client it clears the spinner and stops before any
        // authorization starts.
        if (!wechat.isClientValid()) {
            dismissLoading();
            ToastUtil.show(this, "您尚未安装微信客户端");
            return;
        }
        // A still-valid earlier authorization is removed first, so the user id returned next
        // belongs to the account chosen now.
        if (wechat.isAuthValid()) {
            wechat.removeAccount(true);
            LogUtil.d("移除绑定账号");
        }

        // showUser(null) starts the login for the current user, and the listener set on this
        // platform then receives onComplete, onError or onCancel.
        wechat.showUser(null);
        wechat.SSOSetting(false);
        wechat.setPlatformActionListener(this);
    }


    /**
     * 友盟SDK 授权结果回调
     */
    UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

            ToastUtil.show(mContext, "开始授权");

        }

        // Handles QQ and WeChat alike. When UMShareAPI reports the platform as authorized and data
        // is present, the uid, unionid and name entries go to bindThird with type 0 for QQ or 1
        // for WeChat. deleteOauth calls from authorize(1) report here too, and the isAuthorize
        // check decides whether a bind request follows.
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {

            if (platform == SHARE_MEDIA.QQ) {
                boolean authorize =
                        UMShareAPI.get(mContext).isAuthorize(SettingActivity.this, platform);
                if (authorize) {
                    if (null != data) {
                        String uid = data.get("uid");
                        String unionID = data.get("unionid");
                        String name = data.get("name");
                        LogUtil.d("umeng QQ 授权完成" + " uid = " + uid + " unionid = " + unionID + " name = " + name);
                        bindThird(uid, unionID, 0, settingManager.getPhoneNumber(), name);
                    }
                }
            }
            if (platform == SHARE_MEDIA.WEIXIN) {
                boolean weixin =
                        UMShareAPI.get(mContext).isAuthorize(SettingActivity.this, platform);
                if (weixin) {
                    if (null != data) {
                        String uid = data.get("uid");
                        String unionID = data.get("unionid");
                        String name = data.get("name");
                        LogUtil.d("umeng weixin 授权完成" + "  uid = " + uid + " unionid = " + unionID + " name = " + name);
                        bindThird(uid, unionID, 1, settingManager.getPhoneNumber(), name);
                    }
                }

            }

        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Log.e("lefu_ ", "失败： t  = " + t.getMessage() + "  platform = " + platform.toString());
            // Error and cancel both clear the spinner that was shown when the bind began.
            ToastUtil.show(mContext, "授权失败");
            dismissLoading();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            ToastUtil.show(mContext, "取消授权");
            dismissLoading();
        }

    };

    /**
     * Confirming finishes this screen, then posts the string EVENT_STRING_LOG_OUT on the default
     * EventBus and leaves the logout itself to its subscribers. The dialog is dismissed for both
     * answers.
     */
    private void showLogoutDialog() {
        new CommonDialog(this, R.style.dialog, "您是否确定要退出?",
                new CommonDialog.OnCloseListener() {

                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {

                        if (confirm) {
                            finish();
                            EventBus.getDefault().post("EVENT_STRING_LOG_OUT");
                        }
                        dialog.dismiss();
                    }
                }).setTitle("提示").setPositiveButton("确定退出").setNegativeButton("取消")
                .show();
    }


    @Override
    public void onComplete(Platform platform, int action,
                           HashMap<String, Object> hashMap) {
        // Only forwards the platform to PreviewHandler, as what 17 for WeChat and 1 for QQ; the
        // user id, unionid and user name are read from platform.getDb() there. A platform with
        // another name is ignored.
        if (platform.getName().equals(Wechat.NAME)) {

            Message message = handler.obtainMessage();
            message.what = 17;
            message.obj = platform;

            handler.sendMessage(message);

        } else if (platform.getName().equals(QQ.NAME)) {

            Message message = handler.obtainMessage();
            message.what = 1;
            message.obj = platform;

            handler.sendMessage(message);

        }
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {

        // Handled as message 2, which shows R.string.authFail.
        throwable.printStackTrace();
        Message message = handler.obtainMessage();
        message.what = 2;
        message.arg1 = android.R.attr.action;
        message.obj = platform;

        handler.sendMessage(message);

    }

    @Override
    public void onCancel(Platform platform, int i) {

        // Handled as message 3, which shows R.string.authCancel and dismisses the spinner.
        Message message = handler.obtainMessage();
        message.what = 3;
        message.arg1 = android.R.attr.action;
        message.obj = platform;

        handler.sendMessage(message);

    }

    /**
     * Static, with only a weak reference, so a queued message does not keep a closed activity
     * alive; it uses the looper of the thread that constructs it in init. Message codes: 1 is a QQ
     * result and 17 a WeChat result from ShareSDK, 2 an error, 3 a cancel, 102 fetched binding
     * state and 103 fetch failure tips.
     */
    private static class PreviewHandler extends Handler {

        private WeakReference<SettingActivity> activityRef;

        PreviewHandler(SettingActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {

            final SettingActivity activity = activityRef.get();
            // Messages that arrive after the activity is gone or finishing are dropped, so no view
            // of a closing screen is touched.
            if (null == activity || activity.isFinishing()) return;

            switch (msg.what) {
                case 1: {

                    Platform platform = (Platform) msg.obj;
                    // The unionid is read by key from the platform's stored data. getUserId
                    // becomes the uid that bindThird stores as openId on success.
                    String unionId = platform.getDb().get("unionid");
                    LogUtil.d(" QQ unionid = " + unionId);
                    activity.bindThird(platform.getDb().getUserId(), unionId, 0,
                            activity.settingManager.getPhoneNumber(),
                            platform.getDb().getUserName());

                }
                break;
                case 17: {

                    Platform platform = (Platform) msg.obj;
                    String unionId = platform.getDb().get("unionid");

                    LogUtil.d("  Wetchat unionid = " + unionId);
                    activity.bindThird(platform.getDb().getUserId(), unionId, 1,
                            activity.settingManager.getPhoneNumber(),
                            platform.getDb().getUserName());
                }
                break;
                case 2:

                    ToastUtil.show(activity.mContext, activity.getString(R.string.authFail));

                    break;
                case 3:

                    ToastUtil.show(activity.mContext, activity.getString(R.string.authCancel));
                    activity.dismissLoading();

                    break;
                case 102:

                    activity.refreshViewForThirdBindStatus((GetThirdResponseSuccess.ObjBean) msg.obj);

                    break;
                case 103:

                    String tips = msg.getData().getString("tips");
                    ToastUtil.show(activity.mContext, tips);

                    break;
                default:
                    break;
            }

        }
    }


    /**
     * Passes the request straight to UserTask with the caller's callback, leaving the cached bean
     * and the labels untouched.
     */
    private void bindThird(String uid, String unionId, final int type, String phoneNumber,
                           String nickName, RetCallBack<BindOrUnBindThirdResponseSuccess> callBack) {
        UserTask.bindThird(uid, unionId, type, phoneNumber, nickName, callBack);
    }

    /**
     * Sends the bind request and applies the reply. isStatus() true means success, and any other
     * reply is sorted by its msg code.
     */
    private void bindThird(final String uid, String unionId, final int type, String phoneNumber,
                           final String nickName) {
        try {
            UserTask.bindThird(uid, unionId, type, phoneNumber, nickName,
                    new RetCallBack<BindOrUnBindThirdResponseSuccess>
                            (BindOrUnBindThirdResponseSuccess.class) {

                        @Override
                        public void onError(Call call, Exception e, int id) {

                            ToastUtil.show(SettingActivity.this,
                                    getString(R.string.bind_fail));
                        }

                        @Override
                        public void onResponse(BindOrUnBindThirdResponseSuccess success, int id) {

                            // On success, uid becomes the openId and nickName the nickname of the
                            // QQ part (type 0) or WeChat part (type 1) of the cached bean. The
                            // labels then refresh and the bean is saved back to settingManager.
                            if (null != success && success.isStatus()) {

                                GetThirdResponseSuccess.ObjBean objBean =
                                        settingManager.getThirdObjBean();
                                if (type == 0) {
                                    GetThirdResponseSuccess.ObjBean.QqBean qq =
                                            objBean.getQq();
                                    qq.setNickName(nickName);
                                    qq.setOpenId(uid);
                                } else if (type == 1) {
                                    GetThirdResponseSuccess.ObjBean.WeixinBean weixin =
                                            objBean.getWeixin();
                                    weixin.setNickName(nickName);
                                    weixin.setOpenId(uid);

                                }
                                refreshViewForThirdBindStatus(objBean);
                                settingManager.setThirdObjBean(objBean);
                                ToastUtil.show(SettingActivity.this,
                                        getString(R.string.bind_success));
                            } else if (null != success) {
                                // msg 4044 and 4045 only show the server's tips, and only when
                                // they are non-empty.
                                if (success.getMsg() == 4044) {
                                    if (!TextUtils.isEmpty(success.getTips())) {
                                        ToastUtil.show(SettingActivity.this,
                                                success.getTips());
                                    }
                                } else if (success.getMsg() == 4045) {
                                    if (!TextUtils.isEmpty(success.getTips())) {
                                        ToastUtil.show(SettingActivity.this,
                                                success.getTips());
                                    }
                                } else {
                                    // Any other failure for QQ deletes the Umeng QQ authorization,
                                    // so a retry asks the user to authorize again.
                                    if (type == 0) {
                                        authorize(1);
                                    }
                                }
                            }

                        }
                    });


        } catch (Exception e) {
            // Only exceptions thrown while sending the request land here; the callbacks run later,
            // outside this block.
            e.printStackTrace();
        }

    }

    /**
     * 友盟SDK 授权QQ
     */
    private void authorize(int flag) {
        // Flag 2 starts a Umeng QQ authorization that fetches user info, and flag 1 removes the
        // stored QQ authorization. Both report to umAuthListener, and any other flag does nothing.
        switch (flag) {
            case 2:
                UMShareAPI.get(mContext).getPlatformInfo(this, SHARE_MEDIA.QQ, umAuthListener);
                break;
            case 1:
                UMShareAPI.get(mContext).deleteOauth(this, SHARE_MEDIA.QQ, umAuthListener);

            default:
                break;
        }
    }


    /**
     * 友盟SDK 授权微信
     */
    private void authorizeWeChat(int flag) {
        // Same flag meanings as authorize, applied to WeChat.
        switch (flag) {
            case 2:
                UMShareAPI.get(mContext).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, umAuthListener);
                break;
            case 1:
                UMShareAPI.get(mContext).deleteOauth(this, SHARE_MEDIA.WEIXIN, umAuthListener);
            default:
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every result to UMShareAPI, so the Umeng authorizations started in authorize can
        // complete and call umAuthListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
