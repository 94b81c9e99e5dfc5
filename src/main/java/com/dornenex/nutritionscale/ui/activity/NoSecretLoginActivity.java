/*
 * Runs the login screen, where a user signs in with a phone verification code or through QQ or
 * WeChat. validate stores a checked phone number, getVerityCode sends it, and on success the
 * number is handed to VerificationCodeActivity. QQ goes through Umeng: authorizeQQ reports to
 * umAuthListener, which calls thirdParty with type 0. WeChat goes through ShareSDK, whose
 * callbacks on this PlatformActionListener post messages to the static PreviewHandler, which calls
 * thirdLogin and then thirdParty with type 1. thirdParty sends the platform ids to the server and
 * either opens RegisterActivity or, on code 200, saves devices, main-user settings and the
 * returned users before moving to MainActivity or PlanLevelActivity.
 */
package com.dornenex.nutritionscale.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.dornenex.nutritionscale.BaseApplication;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.base.BaseActivity;
import com.dornenex.nutritionscale.db.DataManager;
import com.dornenex.nutritionscale.db.service.DeviceService;
import com.dornenex.nutritionscale.entity.ThirdPartyEntity;
import com.dornenex.nutritionscale.entity.dbmodule.Device;
import com.dornenex.nutritionscale.entity.dbmodule.UserModel;
import com.dornenex.nutritionscale.nettask.UserTask;
import unnamed.ActivityNavigator;
import com.dornenex.nutritionscale.utils.DataUtil;
import com.dornenex.nutritionscale.utils.LogUtil;
import com.dornenex.nutritionscale.utils.TimeUtils;
import com.dornenex.nutritionscale.utils.ToastUtil;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One onClick serves all bound views, and the PlatformActionListener methods at the end receive
 * the WeChat results from ShareSDK.
 */
public class NoSecretLoginActivity extends BaseActivity implements View.OnClickListener, PlatformActionListener {

    /**
     * 第一次点击，第二次点击的时间
     */
    private long afterTime = 0;

    /**
     * Created non-cancelable in init; shown before a QQ or WeChat login starts and closed by
     * hideDialog when that login ends in an error, a cancel or navigation.
     */
    private ProgressDialog mProgressDialog;
    @Bind(R.id.tv_UserProtocol)//找到UI对应的控件声明
            TextView tv_UserProtocol;
    /**
     * Phone number input; validate reads it into phone, and onEvent refills it from settingManager
     * after a registration or third-party login event.
     */
    @Bind(R.id.et_count)
    EditText et_count;
    /**
     * Holds the trimmed input saved by validate; getVerityCode sends this value and passes it on,
     * so validate must run first.
     */
    private String phone;
    /**
     * Static and created in findViews; the WeChat callbacks call obtainMessage on it directly, and
     * onDestroy clears its queue and sets it to null.
     */
    private static PreviewHandler handler;
    /**
     * Created in init; saveDevices writes each device from the login reply through it.
     */
    private DeviceService deviceService;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_nosecret_login;
    }

    @Override
    protected void findViews() { //绑定控件
        // Inserts the app name into the format placeholder of the protocol text.
        tv_UserProtocol.setText(String.format(getString(R.string.User_Service_Protocol_and_Privacy_Policy_s), getString(R.string.app_name)));
        // Built here so it exists before any WeChat callback posts to it. Because it is created on
        // this thread, handleMessage and thirdLogin run on the same thread.
        handler = new PreviewHandler(this);
    }

    @Override
    protected void init() { //初始化
        deviceService = new DeviceService(this);
        mProgressDialog = new ProgressDialog(this);
        // Non-cancelable, so the user cannot close the loading dialog while a login is pending.
        // hideDialog closes it.
        mProgressDialog.setCancelable(false);
        // 登录的时候清除缓存的用户信息
        DataManager.deleteAllUserInfo();
    }

    @Override
    protected void setListeners() {// 监听器
    }


    /**
     * Branches on the clicked view's id. An id not listed here falls through and does nothing.
     */
    @OnClick({R.id.tv_getAuthenticationCode, R.id.tv_password_landing, R.id.iv_weixin, R.id.iv_qq, R.id.ll_Protocol})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_getAuthenticationCode:
                //获取验证码
                if (validate()) {
                    // validate has just stored the trimmed number in phone, which getVerityCode
                    // sends.
                    getVerityCode();
                }
                break;
            case R.id.tv_password_landing:
                startActivity(new Intent(this, LoginActivity.class));
                break;
            case R.id.iv_qq:
                // QQ登录
                showDialog(getString(R.string.QQLoginIng));
                // Without the QQ client, the dialog shown just above is closed at once. Otherwise
                // it stays open until umAuthListener or the server reply in thirdParty closes it.
                if (!ShareSDK.getPlatform(QQ.NAME).isClientValid()) {
                    ToastUtil.show(this, "您尚未安装qq客户端");
                    hideDialog();
                } else {
                    // Type 2 calls getPlatformInfo, whose result reaches umAuthListener.onComplete
                    // and then thirdParty with type 0.
                    authorizeQQ(2);
                    clickEventCallBack(getString(R.string.ST61_Login_QQ_TIMES));// 登录QQ时间点击事件
                }
                break;
            case R.id.iv_weixin:
                // 微信登录，登陆之前先清空所有旧的绑定
                showDialog(getString(R.string.WXLoginIng));
                Platform platform = ShareSDK.getPlatform(Wechat.NAME);
                if (!platform.isClientValid()) {
                    ToastUtil.show(this, "您尚未安装微信客户端");
                    hideDialog();
                    // Returns early, so no click event is recorded for WeChat when the client is
                    // missing.
                    return;
                }
                if (platform.isAuthValid()) {
                    // Drops any stored authorization so that showUser starts from a new one.
                    platform.removeAccount(true);
                }
                // The result of showUser comes back through this activity's onComplete, onError or
                // onCancel, which post to handler.
                platform.showUser(null);
                // 使用SSO授权，通过客户单授权
                platform.SSOSetting(false);
                // 设置分享事件回调
                platform.setPlatformActionListener(this);
                clickEventCallBack(getString(R.string.ST62_Login_weixin_TIMES));// 登录微信时间点击事件
                break;
            case R.id.ll_Protocol://协议按钮
                ActivityNavigator.startActivityByClass(this, PolicyActivity.class, false);// 跳转到服务协议的界面
                clickEventCallBack(getString(R.string.ST107_MY_Setup_Privacy_TIMES));// 服务协议或者隐私政策的点击事件时间点击事件
                break;
        }
    }


    /**
     * 获取短信验证码
     */
    private void getVerityCode() {
        // Both fixed arguments are passed to UserTask unchanged. The reply is a JSON body whose
        // msg field decides the outcome.
        UserTask.getVerify(this.phone, "ONE_ONE_FOUR", 3, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.show(mContext, getString(R.string.NetError));
            }

            @Override
            public void onResponse(String response, int id) {
                final JSONObject object = JSON.parseObject(response);
                // Only msg 200 counts as sent. Any other value shows the server's tips text, and a
                // null parse result shows nothing.
                if (object != null && object.getIntValue("msg") == 200) {
                    ToastUtil.show(mContext, getString(R.string.sendCodeSuccess));

                    Intent intent = new Intent();
                    // Hands the validated number to VerificationCodeActivity under the key
                    // USER_PHONE.
                    intent.putExtra("USER_PHONE", phone);
                    ActivityNavigator.startActivityWithIntent(NoSecretLoginActivity.this, VerificationCodeActivity.class, intent, false);
                } else {//tips来了来显示
                    if (object != null) {
                        String str = object.getString("tips");
                        ToastUtil.show(mContext, str);
                    }
                }
            }
        });
    }

    /**
     * 显示loading
     *
     * @param message
     */
    private void showDialog(String message) {
        // Ignores the call while the dialog is already showing, so the message of a pending login
        // is not replaced.
        if (mProgressDialog != null && !mProgressDialog.isShowing()) {
            mProgressDialog.setMessage(message);
            mProgressDialog.show();
        }
    }

    /**
     * 取消显示loading
     */
    private void hideDialog() {
        // Does nothing when the dialog is not showing, so a later close request after an earlier
        // one has no effect.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * 第三方登录授权
     *
     * @param platform
     * @param type     1 = 微信登陆， 2 = QQ登陆
     */
    private void authorize(Platform platform, int type) {
        // Type 1 turns SSO off, always removes the account and calls showUser. Type 2 removes the
        // account only while an authorization is still valid. Any other value does nothing.
        switch (type) {
            case 1:
                // 使用SSO授权，通过客户单授权
                platform.SSOSetting(false);
                platform.removeAccount(true);
                platform.showUser(null);
                break;
            case 2:
                if (platform.isAuthValid()) {// 授权成功
                    platform.removeAccount(true);
                }
                // 下面的另一种授权方法，此方式弹出授权的提示界面
                platform.showUser(null);
                break;
            default:
                break;
        }
    }

    /**
     * 验证数据
     *
     * @return
     */
    private boolean validate() {
        // Trimming first means surrounding spaces do not fail the check. The result is stored in
        // phone even when it is rejected.
        phone = et_count.getText().toString().trim();

        // 11位且以1开头的手机号
        if (!Pattern.compile("^1\\d{10}$").matcher(phone).matches()) {
            et_count.requestFocus();
            ToastUtil.show(this, this.getString(R.string.phoneNoCorrect));
            return false;
        } else {
            return true;
        }
    }

    // =============qq登录后，需要的方法

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the activity result to Umeng so that a QQ authorization started by authorizeQQ
        // can finish and report to umAuthListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    // ============友盟一键登录QQ
    UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // QQ replies go to thirdParty as type 0 and WeChat replies as type 1. If authorization
            // is not confirmed or data is null, nothing further happens here and the dialog is
            // left as it is.
            if (platform == SHARE_MEDIA.QQ) {//QQ平台
                if (UMShareAPI.get(mContext).isAuthorize(NoSecretLoginActivity.this, platform) && data != null) {
                    String userId = data.get("uid"); //获取平台用户id

                    String unionId = data.get("unionid"); //获取平台unionid

                    String nickName = data.get("name");//获取平台用户名字

                    String imageUrl = data.get("iconurl");//获取角色头像

                    LogUtil.d("userIcon = " + imageUrl);
                    thirdParty(0, userId, unionId, nickName, imageUrl);
                }
            } else if (platform == SHARE_MEDIA.WEIXIN) {//微信平台
                if (UMShareAPI.get(mContext).isAuthorize(NoSecretLoginActivity.this, platform) && data != null) {
                    String userId = data.get("uid"); //获取平台用户id

                    String unionId = data.get("unionid"); //获取平台unionid

                    String nickName = data.get("name");//获取平台用户名字

                    String imageUrl = data.get("iconurl");//获取角色头像

                    LogUtil.d("userIcon = " + imageUrl);
                    thirdParty(1, userId, unionId, nickName, imageUrl);
                }
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // Closes the dialog shown by the QQ click before reporting the failure.
            hideDialog();
            Log.e("lefu_ ", "失败： t  = " + t.getMessage() + "  platform = " + platform.toString());
            ToastUtil.show(mContext, "授权失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            hideDialog();
            ToastUtil.show(mContext, "取消授权");
        }
    };

    /**
     * QQ第三方登录授权
     *
     * @param type 1 = 授权取消; 2 = 授权
     */
    private void authorizeQQ(int type) {
        // Type 1 removes the stored QQ authorization and type 2 requests the user profile; both
        // report to umAuthListener. onClick only ever passes 2.
        switch (type) {
            case 1:
                UMShareAPI.get(mContext).deleteOauth(this, SHARE_MEDIA.QQ, umAuthListener);
                break;
            case 2:
                UMShareAPI.get(mContext).getPlatformInfo(this, SHARE_MEDIA.QQ, umAuthListener);
                break;
            default:
                break;
        }
    }

    /**
     * 微信第三方登录授权
     *
     * @param type 1 = 取消授权; 2 = 授权
     */
    private void authorizeWeChat(int type) {
        // Same pattern as authorizeQQ, for WeChat; results also arrive in umAuthListener and are
        // sent on as type 1.
        switch (type) {
            case 1:
                UMShareAPI.get(mContext).deleteOauth(this, SHARE_MEDIA.WEIXIN, umAuthListener);
                break;
            case 2:
                UMShareAPI.get(mContext).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, umAuthListener);
                break;
            default:
                break;
        }
    }

    /**
     * 第三方登录
     *
     * @param message
     * @param type    = 0 QQ; = 1 微信
     */
    private void thirdLogin(Message message, int type) {
        // Without settingManager the message is ignored, because the platform user id is stored
        // there first.
        if (settingManager == null)
            return;
        // obj is the ShareSDK Platform posted by onComplete; its getDb holds the authorized user's
        // id, name, icon and extra fields.
        Platform tempPlatform = (Platform) message.obj;
        settingManager.setDid(tempPlatform.getDb().getUserId());

        // QQ sends an empty unionId. WeChat reads unionid from the platform db and logs all four
        // values.
        if (type == 0) {
            thirdParty(type, tempPlatform.getDb().getUserId(), "", tempPlatform.getDb().getUserName(), tempPlatform.getDb().getUserIcon());
        } else {
            String appId = tempPlatform.getDb().getUserId();
            String unitId = tempPlatform.getDb().get("unionid");
            String nickName = tempPlatform.getDb().getUserName();
            String imageUrl = tempPlatform.getDb().getUserIcon();
            LogUtil.d("appId = " + appId + " unionid = " + unitId + " userName = " + nickName + " userIcon = " + imageUrl);
            thirdParty(type, appId, unitId, nickName, imageUrl);
        }
    }

    /**
     * 第三方登录成功后去服务器注册一下，返回当前用户的身体数据
     *
     * @param appId
     * @param type
     */
    private void thirdParty(final int type, final String appId, final String unitId, final String userName, final String headImage) {
        // Reply codes: 4022 or 4015 open RegisterActivity with the third-party profile. 4047 does
        // the same and adds the weixin_applet flag. 200 syncs devices and users. Any other code
        // closes the dialog and shows an error.
        UserTask.thirdPartyLogin(appId, unitId, type, new StringCallback() {
            // A network failure closes the dialog and shows the network error text.
            @Override
            public void onError(Call call, Exception e, int id) {
                hideDialog();
                ToastUtil.show(NoSecretLoginActivity.this, getString(R.string.NetError));
            }

            @Override
            public void onResponse(String response, int id) {
                final JSONObject object = JSON.parseObject(response);
                // A reply that parses to null is handled like an unknown code: the dialog closes
                // and an error is shown.
                if (object == null) {
                    hideDialog();
                    ToastUtil.show(NoSecretLoginActivity.this, getString(R.string.requestError));
                    return;
                }

                LogUtil.d("thirdParty  msgCode = " + object.getIntValue("msg"));
                // These Bundle keys are what RegisterActivity receives under thirdLoginInfo;
                // thirdType is the type as a string, for example "1" for WeChat.
                if (object.getIntValue("msg") == 4022 || object.getIntValue("msg") == 4015) {// 跳转到注册界面
                    Intent intent = new Intent(NoSecretLoginActivity.this, RegisterActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("openId", appId);
                    bundle.putString("unionId", unitId);
                    bundle.putString("thirdType", type + "");
                    bundle.putString("nickName", userName);
                    bundle.putString("headImage", headImage);
                    intent.putExtra("thirdLoginInfo", bundle);
                    hideDialog();
                    startActivity(intent);
                } else if (object.getIntValue("msg") == 4047) {//微小程序，未绑定
                    Intent intent = new Intent(NoSecretLoginActivity.this, RegisterActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("openId", appId);
                    bundle.putString("unionId", unitId);
                    bundle.putString("thirdType", type + "");
                    bundle.putString("nickName", userName);
                    bundle.putString("headImage", headImage);
                    // The only difference from the branch above is this extra int, whose value
                    // equals the reply code.
                    bundle.putInt("weixin_applet", 4047);
                    intent.putExtra("thirdLoginInfo", bundle);
                    hideDialog();
                    startActivity(intent);
                } else if (object.getIntValue("msg") == 200) {// 说明已经注册过，则返回了所有的用户数据，同步下来到本地
                    // The 200 body is parsed a second time, with Gson, into the typed entity.
                    ThirdPartyEntity entity = new Gson().fromJson(response, ThirdPartyEntity.class);
                    LogUtil.e("***thirdPartyEntity-->" + entity.toString());
                    // 解析设备添加到数据库中
                    if (saveDevices(entity)) {
                        // saveDevices returns true only when the entity or its obj is missing, so
                        // true here means the reply was unusable, not that saving failed.
                        hideDialog();
                        ToastUtil.show(NoSecretLoginActivity.this, getString(R.string.requestError));
                        return;
                    }
                    // 解析用户信息，并添加到数据库中
                    final List<ThirdPartyEntity.ObjBean.UserInfoBean> list = entity.getObj().getUserInfo();
                    // An empty user list ends with an error, but the devices saved just above stay
                    // stored.
                    if (list == null || list.isEmpty()) {
                        hideDialog();
                        ToastUtil.show(NoSecretLoginActivity.this, getString(R.string.requestError));
                    } else {
                        // The first user sets the main-account settings before it is saved. Only
                        // the last call gets isLast true, which triggers navigation. With one
                        // user, index 0 is both first and last, so both happen in the same pass.
                        final int size = list.size();
                        for (int i = 0; i < size; i++) {
                            ThirdPartyEntity.ObjBean.UserInfoBean bean = list.get(i);
                            if (i == 0) {// 第一条为主用户的信息
                                initMainUserInfo(bean);// 初始化主用户的信息
                            }
                            if (i == size - 1) {// 当是最后一个用户数据的时候进行界面间的跳转
                                normalLoginSucceed(list, bean, i, true);
                            } else {
                                normalLoginSucceed(list, bean, i, false);
                            }
                        }
                    }
                } else {
                    hideDialog();
                    ToastUtil.show(NoSecretLoginActivity.this, getString(R.string.requestError));
                }
            }
        });
    }

    /**
     * 解析设备添加到数据库中
     *
     * @param entity
     */
    private boolean saveDevices(ThirdPartyEntity entity) {
        // Returns true for a missing entity or obj and false otherwise, even when the device list
        // is null or empty; the caller treats true as an error.
        if (entity == null || entity.getObj() == null) {
            return true;
        }
        List<ThirdPartyEntity.ObjBean.DeviceListBean> list = entity.getObj().getDeviceList();

        // A null device list ends the loop before the first pass.
        for (int i = 0; list != null && i < list.size(); i++) {
            ThirdPartyEntity.ObjBean.DeviceListBean bean = list.get(i);
            Device device = new Device();
            device.setId(bean.getUid());
            device.setDeviceAddress(bean.getAddress());
            // Scale type cf becomes device type 2 and ca becomes 1, ignoring case; any other value
            // leaves Device's default type.
            if ("cf".equalsIgnoreCase(bean.getScaleType())) {
                device.setDeviceType(2);
            } else if ("ca".equalsIgnoreCase(bean.getScaleType())) {
                device.setDeviceType(1);
            }
            device.setDeviceName(bean.getName());
            LogUtil.d("saveDevices device = " + device.toString());
            deviceService.saveDevice(device);
        }

        return false;
    }

    /**
     * 初始主用户户信息
     */
    private void initMainUserInfo(ThirdPartyEntity.ObjBean.UserInfoBean bean) {
        // Stores the first user as the main account: the main uid and the current uid get the same
        // value, and login status becomes true.
        if (bean == null)
            return;
        settingManager.setMainUid(bean.getUid());
        settingManager.setWeightUnit(bean.getUnitType());
        settingManager.setUid(bean.getUid());
        settingManager.setImageUrl(bean.getHeadImage());
        settingManager.setSex(bean.getSex());
        settingManager.setPhoneNumbers(bean.getPhoneNum());
        settingManager.setLoginStatus(true);
        settingManager.setNickName(bean.getUserName());
        settingManager.setAge(bean.getAge());
        // The target weight arrives as a double and is narrowed to float for storage.
        settingManager.setTargetWeight((float) bean.getTargetWeightKg());
        settingManager.setHeight(bean.getHeightCm());
    }

    /**
     * 登录成功后，保持用户信息，进行页面的跳转
     *
     * @param isLast 是否是所有数据中的最后一条
     */
    private void normalLoginSucceed(List<ThirdPartyEntity.ObjBean.UserInfoBean> totalUserInfo, ThirdPartyEntity.ObjBean.UserInfoBean
            bean, int position, boolean isLast) {
        // With no settingManager nothing is saved, and even the last user causes no navigation.
        if (null == settingManager) {
            return;
        }
        UserModel model = new UserModel();
        if (bean != null) {
            model.setSex(bean.getSex() + "");
            model.setBheigth(bean.getHeightCm());
            model.setAgeYear(bean.getAge());
            model.setTargetWeight((float) bean.getTargetWeightKg());
            model.setPer_photo(bean.getHeadImage());
            model.setUserName(bean.getUserName());
            // Long.parseLong throws on a uid that is not numeric. The same number becomes both the
            // uid and the row id.
            model.setUid(Long.parseLong(bean.getUid()));
            model.setId(Long.parseLong(bean.getUid()));
            model.setUserType(bean.getUserType());
            // The birth field is filled from the user's createTime, converted by
            // TimeUtils.getStrTime.
            model.setBirth(TimeUtils.getStrTime(bean.getCreateTime()));
            if (position == 0) {// 当是主账号的时候，静态保存这个，为以后做准备
                // Only the first user, the main account, is kept in the static
                // BaseApplication.userModel.
                BaseApplication.userModel = model;
            }
            //存入数据库
            DataManager.saveOrUpdateUserInfo(model);
            DataUtil.saveUserBodyData(bean, model);
            if (isLast) {// 当是最后一个用户数据就行跳转
                ToastUtil.show(getApplicationContext(), getString(R.string.loginSuccess));
                double recentlyWeight = 0;
                // 获取的是主用户的体重数据
                ThirdPartyEntity.ObjBean.UserInfoBean mainBean = totalUserInfo.get(0);
                List<ThirdPartyEntity.ObjBean.UserInfoBean.WeightArrBean> weightArrBeanList = mainBean.getWeightArr();
                if (null != weightArrBeanList && !weightArrBeanList.isEmpty()) {
                    // The last entry of the weight array is taken as the most recent; an absent or
                    // empty array leaves 0. For example, weights 60.0 then 61.5 give 61.5.
                    recentlyWeight = weightArrBeanList.get(weightArrBeanList.size() - 1).getWeightKg();
                }
                Intent intent;
                //判断用户是否已填写身高和昵称
                if (mainBean.getHeightCm() != 0 && !TextUtils.isEmpty(mainBean.getUserName())) {
                    // A main user with a nonzero height and a non-empty name goes to MainActivity
                    // with the recent weight. Otherwise the user goes to PlanLevelActivity with
                    // from_login set to 1.
                    intent = new Intent(NoSecretLoginActivity.this, MainActivity.class);
                    //把最近的体重传给主页面
                    intent.putExtra("recentlyWeight", recentlyWeight);
                    BaseApplication.isFromLogined = true;
                } else {
                    intent = new Intent(this, PlanLevelActivity.class);
                    intent.putExtra("from_login", 1);
                }
                hideDialog();
                startActivity(intent);
                // Closes this login screen after starting the next one.
                finish();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        // Three of the events refill the phone field from settingManager; the close event finishes
        // this screen. Any other string is ignored.
        if (event.equals("REGISTER_SUCCESS")) {//收到注册界面传递过来的消息
            et_count.setText(settingManager.getPhoneNumber());
        } else if (event.equals("QQ_LOGIN")) {
            et_count.setText(settingManager.getPhoneNumber());
        } else if (event.equals("WeChat_LOGIN")) {
            et_count.setText(settingManager.getPhoneNumber());
        } else if (event.equals("EVENT_STRING_REGISTER_OK_TO_CLOSE_LOGIN")) {
            finish();
        }
    }

    /**
     * Holds the activity only through a WeakReference. Messages that arrive after the activity is
     * collected or while it is finishing are dropped.
     */
    private static class PreviewHandler extends Handler {
        private WeakReference<NoSecretLoginActivity> ref;

        PreviewHandler(NoSecretLoginActivity fragment) {
            ref = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            final NoSecretLoginActivity nsl = ref.get();
            if (nsl == null || nsl.isFinishing()) {
                return;
            }
            // Codes 1 and 17 come from onComplete (QQ and WeChat), 2 from onError and 3 from
            // onCancel. Code 16 expects a Bundle in obj and opens RegisterActivity with it.
            switch (msg.what) {
                case 1:
                    // QQ
                    nsl.thirdLogin(msg, 0);
                    break;
                case 17:
                    // 微信
                    nsl.thirdLogin(msg, 1);
                    break;
                case 2:
                    // A failure only shows a toast here; onError has already closed the dialog.
                    ToastUtil.show(nsl.mContext, nsl.getString(R.string.authFail));
                    break;
                case 3:
                    ToastUtil.show(nsl.mContext, nsl.getString(R.string.authCancel));
                    nsl.hideDialog();
                    break;
                case 16:
                    //跳转到注册界面
                    Bundle userInfo = (Bundle) msg.obj;
                    Intent intent = new Intent(nsl.mContext, RegisterActivity.class);
                    intent.putExtra("thirdLoginInfo", userInfo);
                    nsl.startActivity(intent);
                    break;
            }
        }
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // The platform name chooses the message code. A platform that is neither WeChat nor QQ
        // posts nothing, but the dialog is still closed below.
        if (platform.getName().equals(Wechat.NAME)) {
            Message msg = handler.obtainMessage();
            msg.what = 17;   //微信
            msg.obj = platform;
            handler.sendMessage(msg);
        } else if (platform.getName().equals(QQ.NAME)) {
            Message msg = handler.obtainMessage();
            msg.what = 1;    //正确返回登录信息
            msg.obj = platform;
            handler.sendMessage(msg);
        }
        hideDialog();
    }

    @Override
    public void onError(Platform platform, int error, Throwable throwable) {
        throwable.printStackTrace();
        Message msg = handler.obtainMessage();
        msg.what = 2;
        msg.arg1 = error;
        msg.obj = throwable;
        handler.sendMessage(msg);
        hideDialog();
    }

    @Override
    public void onCancel(Platform platform, int action) {
        Message msg = handler.obtainMessage();
        msg.what = 3;
        msg.arg1 = android.R.attr.action;
        msg.obj = platform;
        handler.sendMessage(msg);
        hideDialog();
    }

    /**
     * 隐藏软键盘
     */
    private void hideKeyBoard(IBinder token) {
        // Toggles the soft keyboard, then hides it from the window of the given token.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
    }


    @Override
    protected void onDestroy() {
        // removeCallbacksAndMessages(null) clears every pending message before the static
        // reference is dropped, so no queued login result runs after destruction.
        if (handler != null) {
            handler.removeMessages(-1);
            handler.removeMessages(1);
            handler.removeMessages(17);
            handler.removeMessages(2);
            handler.removeMessages(3);
            handler.removeMessages(5);
            handler.removeMessages(6);
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onDestroy();
    }

    /**
     * 手机的返回键销毁应用
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back presses never reach super.onKeyDown; doubleClickFinish decides whether to exit.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            doubleClickFinish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 双击返回键  销毁应用
     */
    private void doubleClickFinish() {
        long currentTime = SystemClock.uptimeMillis();
        // Two presses less than 1000 ms apart by uptime end the process. For example, presses at
        // 5000 and 5800 exit; presses at 5000 and 6200 only record 6200 as the new first press.
        if (currentTime - afterTime < 1000) {
            System.exit(0);
        } else {
            afterTime = currentTime;
            //软键盘的单独管理
            InputMethodManager imm = ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE));
            // A first back press toggles the soft keyboard instead of leaving the screen.
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
        }
    }
}
