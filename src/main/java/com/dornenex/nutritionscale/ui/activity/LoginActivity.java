/*
 * Drives the login screen: a phone-and-password form plus QQ and WeChat sign-in, ending with the
 * returned users and devices stored and the next screen opened. Password login sends the form to
 * UserTask.login along with the static PreviewHandler, whose case 1005 handles a ThirdPartyEntity
 * reply. QQ goes through UMShareAPI and umAuthListener, and WeChat through ShareSDK callbacks that
 * post messages to the same handler. Both third-party paths meet in thirdParty, which either opens
 * RegisterActivity or saves the server's data. Saving runs saveDevices first, then
 * normalLoginSucceed for each user, with initMainUserInfo for the first; only the last user's call
 * navigates away.
 */
package com.dornenex.nutritionscale.ui.activity;

import android.app.ProgressDialog;
import unnamed.ActivityNavigator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.dornenex.nutritionscale.constants.CommonData;
import com.dornenex.nutritionscale.db.DataManager;
import com.dornenex.nutritionscale.db.service.DeviceService;
import com.dornenex.nutritionscale.entity.ThirdPartyEntity;
import com.dornenex.nutritionscale.entity.dbmodule.Device;
import com.dornenex.nutritionscale.entity.dbmodule.UserModel;
import com.dornenex.nutritionscale.nettask.UserTask;
import com.dornenex.nutritionscale.utils.ActivityManagers;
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
 * 登录页面
 */

public class LoginActivity extends BaseActivity implements View.OnClickListener, PlatformActionListener{

    /**
     * Non-cancelable progress dialog shared by every login path. showDialog only sets its text
     * when it is not already showing, so a second request keeps the first message.
     */
    private ProgressDialog mProgressDialog;
    private TextView tv_forget, tv_login, tv_password_landing, tv_UserProtocol;
    private LinearLayout ll_Protocol;
    private EditText et_count, et_pass;
    private DeviceService deviceService;
    /**
     * Hold the trimmed form input only after validate runs; onClick resets phone from settings on
     * every click first.
     */
    private String phone, pwd;
    private long afterTime = 0;
    /**
     * Static and shared by the SDK callbacks below. findViews replaces it for each new instance
     * and onDestroy sets it to null, which is why each callback checks for null before posting.
     */
    private static PreviewHandler handler;
    private ImageView mIvWechen, mIvqq;
    private CheckBox mCbShowPsw;

    /**
     * Moves results onto the handler's looper while holding the activity only weakly, so a pending
     * message does not keep a closed screen alive. Messages that arrive after the activity is gone
     * or finishing are dropped.
     */
    private static class PreviewHandler extends Handler {
        private WeakReference<LoginActivity> ref;

        PreviewHandler(LoginActivity activity) {
            ref = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage( Message msg) {

            LoginActivity activity = ref.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }

            // 17 and 1 come from onComplete for WeChat and QQ, and 2 and 3 from onError and
            // onCancel. The other codes carry results of requests that were given this handler.
            switch (msg.what) {
                case 17:
                    //微信登录
                    activity.thirdLogin(msg, 1);
                    break;
                case 1:
                    //qq登录
                    activity.thirdLogin (msg, 0);
                    break;
                case 2:
                    //授权失败
                    ToastUtil.show (activity.mContext, activity.getString (R.string.authFail));
                    break;
                case 3:
                    //取消授权
                    ToastUtil.show (activity.mContext, activity.getString (R.string.authCancel));
                    activity.hideDialog ();
                    break;
                case 16:

                    // msg.obj must be a Bundle here. It is passed on under the same thirdLoginInfo
                    // key that thirdParty uses when it opens registration itself.
                    Bundle bundle = (Bundle) msg.obj;
                    Intent intent = new Intent (activity.mContext, RegisterActivity.class);
                    intent.putExtra ("thirdLoginInfo", bundle);
                    activity.startActivity (intent);
                    break;
                case 1005:
                    ThirdPartyEntity loginEntity = (ThirdPartyEntity) msg.obj;
                    // This chain only logs the first level that is missing; the combined check
                    // below makes the decision.
                    if (loginEntity == null) {
                        LogUtil.d (" loginEntity is null");
                    } else if (loginEntity.getObj () == null) {
                        LogUtil.d (" loginEntity.getObj is null");
                    } else if (loginEntity.getObj ().getUserInfo () == null) {
                        LogUtil.d (" loginEntity.getObj().getUserInfo is null");
                    } else if (loginEntity.getObj ().getUserInfo ().isEmpty ()) {
                        LogUtil.d (" loginEntity.getObj().getUserInfo()  isEmpty()");
                    }
                    if (loginEntity == null) {
                        LogUtil.d (" loginEntity is null");
                    }
                    // Any missing level, including an empty user list, ends the login with a
                    // failure toast and closes the dialog.
                    if ((loginEntity == null) || (loginEntity.getObj () == null) || (loginEntity.getObj ().getUserInfo () == null) || (loginEntity.getObj ().getUserInfo ().isEmpty ())) {
                        activity.hideDialog ();
                        ToastUtil.show (activity.mContext, activity.getString (R.string.loginFail));
                        return;
                    }

                    if (activity.saveDevices (loginEntity))
                        return;

                    // Example with three users: i = 0 stores the main settings and the first
                    // model, i = 1 only saves, and i = 2 saves and, being last, navigates away and
                    // finishes.
                    List<ThirdPartyEntity.ObjBean.UserInfoBean> userInfo = loginEntity.getObj ().getUserInfo ();
                    ThirdPartyEntity.ObjBean.UserInfoBean UserBean;
                    if ((userInfo != null) && (userInfo.size () > 0)) {
                        for (int i = 0; i < userInfo.size (); i++) {
                            UserBean = userInfo.get (i);
                            if (i == 0) {
                                activity.initMainUserInfo (UserBean);
                            }
                            if (i == userInfo.size () - 1) {
                                activity.normalLoginSucceed (userInfo, UserBean, i, true);
                            } else {
                                activity.normalLoginSucceed (userInfo, UserBean, i, false);
                            }
                        }
                    } else {
                        activity.hideDialog ();
                        ActivityNavigator.startActivityWithIntentFromContext(activity.mContext, PlanLevelActivity.class, null);
                        activity.finish ();
                    }

                    break;
                case -1:
                // These codes only end the wait; no message is shown.
                case 1006:
                    activity.hideDialog ();
                    break;
            }
        }
    }

    @Override
    protected void findViews() {
        // A new handler for each instance, so messages posted from now on reach this activity.
        handler = new PreviewHandler (this);
        tv_forget = (TextView) findViewById (R.id.tv_forget);
        ll_Protocol = (LinearLayout) findViewById (R.id.ll_Protocol);
        et_count = (EditText) findViewById (R.id.et_count);
        tv_UserProtocol = (TextView) findViewById (R.id.tv_UserProtocol);
        et_pass = (EditText) findViewById (R.id.et_pass);
        tv_login = (TextView) findViewById (R.id.tv_login);
        tv_password_landing = (TextView) findViewById (R.id.tv_password_landing);
        mIvWechen = (ImageView) findViewById (R.id.iv_weixin);
        mIvqq = (ImageView) findViewById (R.id.iv_qq);
        mCbShowPsw = (CheckBox) findViewById (R.id.mCbShowPsw);
        // The app name fills the format placeholder of the localized protocol text.
        tv_UserProtocol.setText (String.format (getString (R.string.User_Service_Protocol_and_Privacy_Policy_s), getString (R.string.app_name)));

    }

    @Override
    protected void init() {
        mProgressDialog = new ProgressDialog (this);
        // The user cannot cancel it; only hideDialog closes it.
        mProgressDialog.setCancelable (false);
        // Local user records are cleared each time this screen initialises, before any login saves
        // new ones through normalLoginSucceed.
        deviceService = new DeviceService (this);
        //删除本地用户
        DataManager.deleteAllUserInfo ();
    }

    @Override
    protected void setListeners() {
        tv_forget.setOnClickListener (this);
        ll_Protocol.setOnClickListener (this);
        tv_login.setOnClickListener (this);
        mIvqq.setOnClickListener (this);
        mIvWechen.setOnClickListener (this);
        tv_password_landing.setOnClickListener (this);
        // Both input types include TYPE_CLASS_TEXT, and only the variation flag changes. Moving
        // the selection afterwards keeps the cursor at the end of the text.
        mCbShowPsw.setOnCheckedChangeListener (new CompoundButton.OnCheckedChangeListener () {
            @Override
            public void onCheckedChanged( CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    et_pass.setInputType (InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                } else {
                    et_pass.setInputType (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                //切换后将EditText光标置于末尾
                et_pass.setSelection (et_pass.getText ().length ());
            }
        });
    }

    @Override
    protected void onDestroy() {
        // removeCallbacksAndMessages(null) clears every pending message and callback after the
        // explicit removals. Setting the static field to null makes later SDK callbacks return
        // early.
        if (handler != null) {
            handler.removeMessages (1005);
            handler.removeMessages (1006);
            handler.removeMessages (-1);
            handler.removeMessages (1);
            handler.removeMessages (17);
            handler.removeMessages (2);
            handler.removeMessages (3);
            handler.removeMessages (5);
            handler.removeMessages (6);
            handler.removeCallbacksAndMessages (null);
            handler = null;
        }
        super.onDestroy ();
    }

    @Override
    public void onClick( View v) {
        // Read on every click; only the tv_login path overwrites it, through validate.
        phone = settingManager.getPhoneNumber ();
        switch (v.getId ()) {
            case R.id.iv_qq:
                showDialog (getString (R.string.QQLoginIng));
                // QQ login needs its client installed. Without it the dialog is closed and no
                // request is made.
                if (!ShareSDK.getPlatform (QQ.NAME).isClientValid ()) {
                    ToastUtil.show (this, "您尚未安装qq客户端");
                    hideDialog ();
                    return;
                }
                // Code 2 asks UMShareAPI for the profile. The answer comes back in umAuthListener,
                // which calls thirdParty with type 0.
                authorizeQQ (2);
                clickEventCallBack (getString (R.string.ST61_Login_QQ_TIMES));
                break;
            case R.id.iv_weixin:
                showDialog (getString (R.string.WXLoginIng));
                Platform plat = ShareSDK.getPlatform (Wechat.NAME);
                // Same installed-client check as QQ, here through ShareSDK.
                if (!plat.isClientValid ()) {
                    ToastUtil.show (this, "您尚未安装微信客户端");
                    hideDialog ();
                    return;
                }
                // A stored authorization is dropped first, so showUser starts a fresh
                // authorization instead of reusing the old account.
                if (plat.isAuthValid ()) {
                    plat.removeAccount (true);
                }
                // Results reach this activity's onComplete, onError or onCancel through the
                // listener registered on the platform, which post 17, 2 or 3 to the handler.
                plat.showUser (null);
                plat.SSOSetting (false);  //设置false表示使用SSO授权方式
                plat.setPlatformActionListener (this); // 设置授权事件回调
                clickEventCallBack (getString (R.string.ST62_Login_weixin_TIMES));
                break;
            case R.id.ll_Protocol:
                ActivityNavigator.startActivityByClass(this, PolicyActivity.class,false);
                clickEventCallBack (getString (R.string.ST107_MY_Setup_Privacy_TIMES));
                break;
            case R.id.tv_forget:
                startActivity (new Intent (this, ForgetPwdActivity.class));
                clickEventCallBack (getString (R.string.ST64_Login_Forgetpassword_TIMES));
                break;
            case R.id.tv_login:
                login ();
                break;
            case R.id.tv_password_landing:
                // This control closes the screen instead of logging in.
                finish ();
                break;
            default:
                break;
        }
    }

    /**
     * 登录
     */
    private void login() {
        // Nothing is sent unless validate accepts the form. validate also fills the phone and pwd
        // used below.
        if (!validate ()) {
            return;
        }
        showDialog (getString (R.string.loginIng));
        Map<String, String> map = new HashMap<> ();
        map.put ("account", phone);
        map.put ("password", pwd);
        // The result does not come back here; it reaches this screen through the handler passed
        // in.
        UserTask.login (this, CommonData.URL_LOGIN2, map, handler);

    }

    /**
     * Shows the dialog with the given text unless it is already visible.
     */
    private void showDialog( String info) {
        if (mProgressDialog != null) {
            if (!mProgressDialog.isShowing ()) {
                mProgressDialog.setMessage (info);
                mProgressDialog.show ();
            }
        }
    }

    /**
     * Safe to call when the dialog is hidden; it dismisses only a visible one.
     */
    private void hideDialog() {
        if (mProgressDialog != null) {
            if (mProgressDialog.isShowing ()) {
                mProgressDialog.dismiss ();
            }
        }
    }

    /**
     * Code 1 clears the stored account before showUser. Code 2 clears it only while the current
     * authorization is valid. Other codes do nothing.
     */
    private void authorize( Platform platform, int requestCode) {
        switch (requestCode) {
            case 1:
                platform.SSOSetting (false);  //设置false表示使用SSO授权方式
                platform.removeAccount (true);
                platform.showUser (null);
                break;
            case 2:
                // 判断指定平台是否已经完成授权
                if (platform.isAuthValid ()) {
                    platform.removeAccount (true);
                }
                platform.showUser (null);
                break;
        }
    }

    /**
     * 验证合法性
     * <p>
     * return true：合法
     */
    private boolean validate() {
        phone = et_count.getText ().toString ().trim ();
        pwd = et_pass.getText ().toString ().trim ();
        // Accepts exactly 11 digits starting with 1: "13812345678" passes, while "1381234567" (10
        // digits) and "23812345678" fail.
        if (TextUtils.isEmpty (phone) || !Pattern.compile ("^1\\d{10}$").matcher (phone).matches ()) {
            et_count.requestFocus ();
            ToastUtil.show (this, getString (R.string.phoneNoCorrect));
            return false;
        }
        if (TextUtils.isEmpty (pwd)) {
            et_pass.requestFocus ();
            ToastUtil.show (this, getString (R.string.pwdNoEmpty));
            return false;
        }
        // Length is checked after trimming: "  abc12  " becomes "abc12", five characters, and is
        // rejected. Lengths from 6 to 12 pass.
        if (pwd.length () < 6 || pwd.length () > 12) {
            et_pass.requestFocus ();
            ToastUtil.show (this, getString (R.string.pwdLength));
            return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult( int requestCode, int resultCode, Intent data) {
        super.onActivityResult (requestCode, resultCode, data);
        // Passes the result on to UMShareAPI so a QQ or WeChat authorization started from this
        // screen can complete and report to umAuthListener.
        UMShareAPI.get (this).onActivityResult (requestCode, resultCode, data);
    }

    /**
     * Handles the UMShareAPI requests made by authorizeQQ and authorizeWeChat. On success it sends
     * uid, unionid and name to thirdParty, with type 0 for QQ and 1 for WeChat.
     */
    UMAuthListener umAuthListener = new UMAuthListener () {
        @Override
        public void onStart( SHARE_MEDIA platform) {
        }

        @Override
        public void onComplete( SHARE_MEDIA platform, int action, Map<String, String> data) {
            // A result is only passed on when the platform reports authorization and data is
            // present.
            if (platform == SHARE_MEDIA.QQ) {
                if (UMShareAPI.get (mContext).isAuthorize (LoginActivity.this, platform)) {
                    if (data != null) {
                        String appId = data.get ("uid");
                        String unionId = data.get ("unionid");
                        String userName = data.get ("name");
                        thirdParty (0, appId, unionId, userName);
                    }
                }
            } else if (platform == SHARE_MEDIA.WEIXIN) {
                if (UMShareAPI.get (mContext).isAuthorize (LoginActivity.this, platform)) {
                    if (data != null) {
                        String appId = data.get ("uid");
                        String unionId = data.get ("unionid");
                        String userName = data.get ("name");
                        thirdParty (1, appId, unionId, userName);
                    }
                }
            }
        }

        @Override
        public void onError( SHARE_MEDIA platform, int action, Throwable t) {
            // Error and cancel both close the dialog before the toast, ending this login attempt.
            hideDialog ();
            Log.e ("lefu_ ", "失败： t  = " + t.getMessage ()+ "  platform = "+platform.toString ());
            ToastUtil.show (mContext, "授权失败");
        }

        @Override
        public void onCancel( SHARE_MEDIA platform, int action) {
            hideDialog ();
            ToastUtil.show (mContext, "取消授权");
        }
    };

    /**
     * Code 2 fetches profile info and code 1 deletes the stored authorization; both report to
     * umAuthListener.
     */
    private void authorizeQQ( int request) {
        switch (request) {
            case 2:
                UMShareAPI.get (mContext).getPlatformInfo (this, SHARE_MEDIA.QQ, umAuthListener);
                break;
            case 1:
                UMShareAPI.get (mContext).deleteOauth (this, SHARE_MEDIA.QQ, umAuthListener);
                break;
        }
    }

    /**
     * Same as authorizeQQ but for WeChat; its success reaches thirdParty with type 1.
     */
    private void authorizeWeChat( int request) {
        switch (request) {
            case 2:
                UMShareAPI.get (mContext).getPlatformInfo (this, SHARE_MEDIA.WEIXIN, umAuthListener);
                break;
            case 1:
                UMShareAPI.get (mContext).deleteOauth (this, SHARE_MEDIA.WEIXIN, umAuthListener);
                break;
        }
    }
    /**
     * Reads the identity that ShareSDK stored on the platform object carried in msg.obj. It
     * returns early if settingManager is null.
     */
    private void thirdLogin( Message msg,int type) {
        if (settingManager == null) {
            return;
        }
        Platform plat = (Platform) msg.obj;
        // The platform user id is recorded through setDid before the server is asked.
        settingManager.setDid (plat.getDb ().getUserId ());
        // Type 0 (QQ) sends an empty union id; type 1 (WeChat) reads unionid from the platform
        // store.
        if (type==0){
            thirdParty (type, plat.getDb ().getUserId (), "", plat.getDb ().getUserName());
        }else{
            String appId = plat.getDb().getUserId(); //openid
            String unionId=plat.getDb().get("unionid");//unionid
            String userName = plat.getDb().getUserName();
            LogUtil.d("appId = "+appId + " unionid = "+unionId+" userName = "+userName);
            thirdParty (type, appId,unionId,userName);
        }

    }

    /**
     * Asks the server about this open id. The reply's msg code picks the path: 4022 or 4015 open
     * registration with the identity, 4047 does the same with an extra weixin_applet marker, 200
     * saves the returned data, and anything else shows an error. The unitId argument travels under
     * the unionId key.
     */
    private void thirdParty( int type, String appId, String unitId, String userName) {
        UserTask.thirdPartyLogin (appId, unitId, type, new StringCallback () {
            @Override
            public void onError( Call call, Exception e, int id) {
                hideDialog ();
                ToastUtil.show (LoginActivity.this, getString (R.string.NetError));
            }

            @Override
            public void onResponse( String response, int id) {


                // fastjson is used only to read the code; for code 200 the whole body is parsed
                // again with Gson. getIntValue gives 0 for a missing msg, which falls to the error
                // branch.
                JSONObject json = JSON.parseObject (response);
                LogUtil.d("thirdParty  msgCode = "+ json.getIntValue ("msg") );
                if ((json.getIntValue ("msg") == 4022) || (json.getIntValue ("msg") == 4015)) {
                    Intent mIntent = new Intent (LoginActivity.this, RegisterActivity.class);
                    Bundle bundle = new Bundle ();
                    bundle.putString ("openId", appId);
                    bundle.putString ("unionId", unitId);
                    // thirdType is sent as text, "0" for QQ or "1" for WeChat, matching the type
                    // argument.
                    bundle.putString ("thirdType", "" + type);
                    bundle.putString ("nickName", userName);
                    mIntent.putExtra ("thirdLoginInfo", bundle);
                    hideDialog ();
                    startActivity (mIntent);
                    return;
                } else if (json.getIntValue ("msg") == 4047) {
                    Intent mIntent = new Intent (LoginActivity.this, RegisterActivity.class);
                    Bundle bundle = new Bundle ();
                    bundle.putString ("openId", appId);
                    bundle.putString ("unionId", unitId);
                    bundle.putString ("thirdType", "" + type);
                    bundle.putString ("nickName", userName);
                    // Same bundle as above plus this int, which lets registration tell this case
                    // apart.
                    bundle.putInt ("weixin_applet", 4047);
                    mIntent.putExtra ("thirdLoginInfo", bundle);
                    hideDialog ();
                    startActivity (mIntent);

                    return;
                } else if (json.getIntValue ("msg") == 200) {
                    Gson gson = new Gson ();
                    ThirdPartyEntity thirdPartyEntity = gson.fromJson (response, ThirdPartyEntity.class);
                    LogUtil.e("***thirdPartyEntity-->"+thirdPartyEntity.toString ());
                    // true means no object came back, so the login stops with an error.
                    if (saveDevices (thirdPartyEntity)) {
                        hideDialog ();
                        ToastUtil.show (LoginActivity.this, getString (R.string.requestError));
                        return;
                    }

                    List<ThirdPartyEntity.ObjBean.UserInfoBean> userInfo = thirdPartyEntity.getObj ().getUserInfo ();
                    ThirdPartyEntity.ObjBean.UserInfoBean UserBean;
                    // Unlike case 1005 in the handler, an empty user list here shows an error
                    // instead of continuing.
                    if (userInfo == null || userInfo.isEmpty ()) {
                        hideDialog ();
                        ToastUtil.show (LoginActivity.this, getString (R.string.requestError));
                    } else {

                        // The first user becomes the main user, and only the last iteration
                        // navigates: with one user, i = 0 does both.
                        for (int i = 0; i < userInfo.size (); i++) {
                            UserBean = userInfo.get (i);
                            if (i == 0) {
                                initMainUserInfo (UserBean);
                            }
                            if (i == userInfo.size () - 1) {
                                normalLoginSucceed (userInfo, UserBean, i, true);
                            } else {
                                normalLoginSucceed (userInfo, UserBean, i, false);
                            }
                        }
                    }
                } else {
                    hideDialog ();
                    ToastUtil.show (LoginActivity.this, getString (R.string.requestError));
                }

            }

        });
    }

    /**
     * Returns true only when the reply has no object, telling the caller to stop. Otherwise it
     * saves each device in the list through deviceService and returns false. Scale type "cf" in
     * any case maps to device type 2 and "ca" to 1; any other value leaves the type as the new
     * Device holds it.
     */
    private boolean saveDevices( ThirdPartyEntity thirdPartyEntity) {
        if ((thirdPartyEntity == null) || (thirdPartyEntity.getObj () == null))
            return true;

        List<ThirdPartyEntity.ObjBean.DeviceListBean> deviceList = thirdPartyEntity.getObj ().getDeviceList ();
        for (int i = 0; i < deviceList.size (); i++) {
            ThirdPartyEntity.ObjBean.DeviceListBean deviceListBean = deviceList.get (i);
            Device device = new Device ();
            device.setId (deviceListBean.getUid ());
            device.setDeviceAddress (deviceListBean.getAddress ());
            if (deviceListBean.getScaleType ().equalsIgnoreCase ("cf")) {
                device.setDeviceType (2);
            } else if (deviceListBean.getScaleType ().equalsIgnoreCase ("ca")) {
                device.setDeviceType (1);
            }

            device.setDeviceName (deviceListBean.getName ());
            LogUtil.d("saveDevices device = "+device.toString ());
            deviceService.saveDevice (device);
        }
        return false;
    }

    /**
     * Copies the first user's profile into settingManager, making that user both the main and the
     * current uid. Both loops call it only for index 0.
     */
    private void initMainUserInfo( ThirdPartyEntity.ObjBean.UserInfoBean userInfo) {
        if (userInfo == null) return;

        settingManager.setMainUid (userInfo.getUid ());
        settingManager.setWeightUnit (userInfo.getUnitType ());
        settingManager.setUid (userInfo.getUid ());
        //头像
        settingManager.setImageUrl (userInfo.getHeadImage ());
        // Further down, the saved password is the field's raw text, untrimmed, and is whatever the
        // field holds even after a QQ or WeChat login.
        settingManager.setSex (userInfo.getSex ());
        //手机号
        settingManager.setPhoneNumbers (userInfo.getPhoneNum ());
        //密码保存
        settingManager.setPassword (et_pass.getText ().toString ());
        //登录状态保存
        settingManager.setLoginStatus(true);
        //姓名
        settingManager.setNickName (userInfo.getUserName ());
        //年龄
        settingManager.setAge (userInfo.getAge ());
        //目标体重
        settingManager.setTargetWeight ((float) userInfo.getTargetWeightKg ());
        //身高
        settingManager.setHeight (userInfo.getHeightCm ());
    }

    /**
     * Saves one returned user. When isNext2Foreground is true it also ends the login. The next
     * screen depends on the first user in the list, not on userBean: a height of 0 or an empty
     * name opens PlanLevelActivity with from_login = 1, otherwise MainActivity opens with that
     * user's latest weight.
     */
    private void normalLoginSucceed( List<ThirdPartyEntity.ObjBean.UserInfoBean> userInfo, ThirdPartyEntity.ObjBean.UserInfoBean userBean, int i, boolean isNext2Foreground) {
        if (settingManager == null) return;
        UserModel userInfoModel = new UserModel ();
        if (userBean != null) {
            createUserModel (userBean, userInfoModel);
            if (i == 0){
                // The first user's model becomes the application-wide current user.
                BaseApplication.userModel = userInfoModel;
            }
            DataManager.saveOrUpdateUserInfo (userInfoModel);
            DataUtil.saveUserBodyData (userBean, userInfoModel);
            if (isNext2Foreground) {
                ToastUtil.show (getApplicationContext (), getString (R.string.loginSuccess));
                double recentlyWeightKg = 0.0;
                // The last entry of the first user's weight list is taken as the latest: weights
                // [60.2, 61.0] give 61.0. A null or empty list leaves 0.0.
                List<ThirdPartyEntity.ObjBean.UserInfoBean.WeightArrBean> weightArr = userInfo.get (0).getWeightArr ();
                if(weightArr!=null && !weightArr.isEmpty ()){
                    recentlyWeightKg = weightArr.get (weightArr.size ()-1).getWeightKg ();
                }
                Intent intent;
                //接着是要去主页，还是去完善页面
                if ((userInfo.get (0).getHeightCm () == 0) || (TextUtils.isEmpty (userInfo.get (0).getUserName ()))) {
                    intent = new Intent (this, PlanLevelActivity.class);
                    intent.putExtra ("from_login", 1);
                } else {
                    intent = new Intent (this, MainActivity.class);
                    intent.putExtra ("recentlyWeight", recentlyWeightKg);
                    BaseApplication.isFromLogined = true;

                }
                hideDialog ();
                startActivity (intent);
                ActivityManagers.getInstance ().popActivity (NoSecretLoginActivity.class);
                finish ();
            }
        }

    }

    /**
     * uid arrives as a string and is parsed into both uid and id, so the stored record's key
     * equals the server uid. A non-numeric uid makes Long.parseLong throw NumberFormatException.
     * Sex is stored as text, so 1 becomes "1".
     */
    private void createUserModel( ThirdPartyEntity.ObjBean.UserInfoBean userBean, UserModel userInfoModel) {
        userInfoModel.setSex ("" + userBean.getSex ());
        userInfoModel.setBheigth (userBean.getHeightCm ());
        userInfoModel.setAgeYear (userBean.getAge ());
        userInfoModel.setTargetWeight ((float) userBean.getTargetWeightKg ());
        userInfoModel.setPer_photo (userBean.getHeadImage ());
        userInfoModel.setUserName (userBean.getUserName ());
        userInfoModel.setUid (Long.parseLong (userBean.getUid ()));
        userInfoModel.setId (Long.parseLong (userBean.getUid ()));
        userInfoModel.setUserType (userBean.getUserType ());
        userInfoModel.setBirth (TimeUtils.getStrTime (userBean.getCreateTime ()));
    }


    /**
     * EventBus delivers these on the main thread, so the fields can be set directly. The three
     * login events refill the form from settingManager; the close event finishes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent( String event) {
        if (event.equals ("REGISTER_SUCCESS")) {
            et_count.setText (settingManager.getPhoneNumber ());
            et_pass.setText (settingManager.getPassword ());
        } else if (event.equals ("QQ_LOGIN")) {
            et_count.setText (settingManager.getPhoneNumber ());
            et_pass.setText (settingManager.getPassword ());
        } else if (event.equals ("WeChat_LOGIN")) {
            et_count.setText (settingManager.getPhoneNumber ());
            et_pass.setText (settingManager.getPassword ());
        } else if (event.equals ("EVENT_STRING_REGISTER_OK_TO_CLOSE_LOGIN")) {
            finish ();
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_view;
    }

    @Override
    public void onComplete( Platform platform, int i, HashMap<String, Object> hashMap) {
        if (handler == null) return;
        if (platform.getName ().equals (Wechat.NAME)) {
            Message msg = handler.obtainMessage ();
            msg.what = 17;
            msg.obj = platform;
            handler.sendMessage (msg);
        } else if (platform.getName ().equals (QQ.NAME)) {
            Message msg = handler.obtainMessage ();
            msg.what = 1;
            msg.obj = platform;
            handler.sendMessage (msg);
        }
        hideDialog ();
    }

    @Override
    public void onError( Platform platform, int i, Throwable throwable) {
        throwable.printStackTrace ();
        if (handler == null) return;
        Message msg = handler.obtainMessage ();
        msg.what = 2;
        // arg1 carries the callback's action code; the handler's case 2 only shows a toast.
        msg.arg1 = i;
        msg.obj = throwable;
        handler.sendMessage (msg);
        hideDialog ();
    }

    @Override
    public void onCancel( Platform platform, int i) {
        if (handler == null) return;
        Message msg = handler.obtainMessage ();
        msg.what = 3;
        // The handler's case 3 does not read arg1; it shows the cancel toast and closes the
        // dialog.
        msg.arg1 = android.R.attr.action;
        msg.obj = platform;
        handler.sendMessage (msg);
        hideDialog ();
    }
}
