/*
 * Runs the sign-in screen: a phone-and-password login, or a QQ or WeChat authorization through
 * ShareSDK followed by a server login keyed on the platform's user id. Clicks start each path, and
 * ShareSDK's listener callbacks report by posting messages to PreviewHandler, the same handler
 * given to every UserTask call. The handler dispatches on msg.what to the success methods, which
 * copy the returned profile into settingManager and BaseApplication.userModel and then open the
 * next screen. EventBus is registered in findViews and unregistered in onDestroy, and string
 * events refill the credential fields. One progress dialog field is shared by all paths, so each
 * reply or callback dismisses whatever dialog was shown last.
 */
package com.dornenex.nutritionscale.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.application.BaseApplication;
import com.dornenex.nutritionscale.constants.CommonData;
import com.dornenex.nutritionscale.db.DataManager;
import com.dornenex.nutritionscale.entity.LoginResult;
import com.dornenex.nutritionscale.entity.QQLoginBean;
import com.dornenex.nutritionscale.entity.QQLoginSuccessBean;
import com.dornenex.nutritionscale.entity.UserModel;
import com.dornenex.nutritionscale.entity.WeChatBean;
import com.dornenex.nutritionscale.nettask.UserTask;
import com.dornenex.nutritionscale.ui.version2.Main2Activity;
import unnamed.ActivityNavigator;
import com.dornenex.nutritionscale.utils.TimeUtils;
import com.dornenex.nutritionscale.utils.ToastUtil;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.util.LogUtil;

/**
 * 登录界面
 *
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener, PlatformActionListener {

    /**
     * 账号、密码输入框
     */
    private EditText et_count, et_pass;
    /**
     * 忘记密码、注册等监听，登录
     */
    private TextView tv_forget, tv_register, tv_login;

    /**
     * Set by validate() from the trimmed field text; login() sends them, and normalLoginSucceed
     * later saves phone as the stored number.
     */
    private String phone, pwd;

    private ImageView mIvWechen, mIvqq;

    /**
     * Created when the activity is constructed so it exists before any click or callback can post
     * to it; onDestroy sets it to null.
     */
    private PreviewHandler handler = new PreviewHandler(this);

    /**
     * Holds only the most recent dialog, because showDialog replaces the reference on every call.
     */
    private ProgressDialog mProgressDialog;

    private CheckBox mCbShowPsw;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_view;
    }

    /**
     * Must run before setListeners, which sets listeners on the views found here.
     */
    @Override
    protected void findViews() {
        tv_forget = (TextView) findViewById(R.id.tv_forget);
        tv_register = (TextView) findViewById(R.id.tv_register);

        et_count = (EditText) findViewById(R.id.et_count);
        et_pass = (EditText) findViewById(R.id.et_pass);
        tv_login = (TextView) findViewById(R.id.tv_login);
        mIvWechen = (ImageView) findViewById(R.id.iv_weixin);
        mIvqq = (ImageView) findViewById(R.id.iv_qq);
        mCbShowPsw = (CheckBox) findViewById(R.id.mCbShowPsw);

        // Subscribes onDataSynEvent; the matching unregister is in onDestroy, so the screen stops
        // receiving events once it is destroyed.
        EventBus.getDefault().register(this);

    }

    @Override
    protected void init() {

    }

    @Override
    protected void setListeners() {

        tv_forget.setOnClickListener(this);
        tv_register.setOnClickListener(this);
        tv_login.setOnClickListener(this);
        mIvqq.setOnClickListener(this);
        mIvWechen.setOnClickListener(this);

        // Toggles the password field between masked and plain text.
        mCbShowPsw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // TYPE_CLASS_TEXT has to be combined with the variation flag, because a
                    // variation alone does not select a text input class.
                    et_pass.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                } else {
                    et_pass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only a default value: on the login path validate() overwrites phone with the text in the
        // account field.
        phone = settingManager.getPhoneNumber();
        switch (v.getId()) {
            case R.id.tv_register:
                Intent it = new Intent(this, RegisterActivity.class);
                startActivity(it);
                break;
            case R.id.tv_login:
                // Hides the keyboard before validation so that the toast and the progress dialog
                // are not covered.
                closeInputMethod();
                login();
                break;
            case R.id.tv_forget:
                Intent intent = new Intent(this, ForgetPwdActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_qq:
                showDialog(getString(R.string.QQLoginIng));
                // QQ path: the progress dialog stays up until onComplete, onError or onCancel
                // calls hideDialog.
                Platform qq = ShareSDK.getPlatform(QQ.NAME);
                qq.setPlatformActionListener(this);
                // SSOSetting(false) does not turn off single sign-on, so ShareSDK may use the
                // installed QQ client if one is present.
                qq.SSOSetting(false);
                // Type 2 is the only case authorize() handles. It clears any cached authorization
                // and then requests the user info.
                authorize(qq, 2);


                break;
            case R.id.iv_weixin:

                showDialog(getString(R.string.WXLoginIng));
                Platform weChat = ShareSDK.getPlatform(Wechat.NAME);
                // Without an installed WeChat client the dialog is dismissed and the click ends
                // here, before any listener is set.
                if (!weChat.isClientValid()) {
                    hideDialog();
                    Toast.makeText(this, "您尚未安装微信客户端", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Removing a still-valid account forces a fresh authorization, so onComplete
                // always delivers a newly authorized platform.
                if (weChat.isAuthValid()) {
                    weChat.removeAccount(true);
                }
                // showUser(null) asks for the authorized user's info; the outcome comes back
                // through this activity's PlatformActionListener methods.
                weChat.showUser(null);
                weChat.SSOSetting(false);
                weChat.setPlatformActionListener(this);
                break;
            default:
                break;
        }
    }

    /**
     * Requires a focused view, since the window token is taken from getCurrentFocus().
     */
    private void closeInputMethod() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * The server call is made only when validate() passes; otherwise validate has already shown a
     * toast and moved focus to the bad field.
     */
    private void login() {
        if (validate()) {
            showDialog(getString(R.string.loginIng));
            // The keys "account" and "password" are the form fields sent to CommonData.URL_LOGIN.
            Map<String, String> map = new HashMap<String, String>();
            map.put("account", phone);
            map.put("password", pwd);

            // The result is handled in PreviewHandler: 1005 leads to normalLoginSucceed, 1006
            // shows the login-failed toast, and -1 shows the network-error toast.
            new UserTask(this).login(CommonData.URL_LOGIN, map, handler);
        }
    }

    /**
     * 验证输入
     */
    private boolean validate() {
        // Stays false unless every check below passes. Checks run in order, and only the first
        // failure gets a toast and focus.
        boolean flag = false;
        // Trimming means a number typed with surrounding spaces still passes the 11-character
        // length check.
        phone = et_count.getText().toString().trim();
        pwd = et_pass.getText().toString().trim();


        if (TextUtils.isEmpty(phone)) {
            et_count.requestFocus();
            ToastUtil.show(this, getString(R.string.phoneNoEmpty));
        } else if (phone.length() != 11) {
            et_count.requestFocus();
            ToastUtil.show(this, getString(R.string.phoneNoCorrect));
        } else if (TextUtils.isEmpty(pwd)) {
            et_pass.requestFocus();
            ToastUtil.show(this, getString(R.string.pwdNoEmpty));
        } else if (pwd.toString().length() < 6 || pwd.toString().length() > 12) {
            et_pass.requestFocus();
            ToastUtil.show(this, getString(R.string.pwdLength));
        } else {
            flag = true;
        }
        return flag;
    }

    /**
     * message.obj is the Platform that onComplete posted. Its stored user id becomes the Did and
     * is also sent as the "qq" field.
     */
    private void qqAuthorizeSuccess(Message message) {
        Platform qqPlatform = (Platform) message.obj;
        LogUtil.e("***qqPlatform***" + qqPlatform.getDb().getUserId());

        settingManager.setDid(qqPlatform.getDb().getUserId());
        Map<String, String> qqMap = new HashMap<String, String>();
        qqMap.put("qq", qqPlatform.getDb().getUserId());
        // An empty account field is sent, so the server has only the QQ id to identify the user.
        qqMap.put("account", "");
        new UserTask(this).qqLogin(CommonData.URL_QQLOGIN, qqMap, handler);
    }

    /**
     * Same as the QQ path but sends the WeChat user id under "openId" to URL_WEIXINLOGIN; the
     * reply is dispatched through cases 6, 7 and 9.
     */
    private void weChatAuthorizeSuccess(Message message) {
        Platform weChatPlatform = (Platform) message.obj;
        settingManager.setDid(weChatPlatform.getDb().getUserId());
        Map<String, String> weChatMap = new HashMap<String, String>();
        weChatMap.put("openId", weChatPlatform.getDb().getUserId());
        weChatMap.put("account", "");
        new UserTask(this).weChatLogin(CommonData.URL_WEIXINLOGIN, weChatMap, handler);

    }

    /**
     * 正常登录的方法调用
     */
    private void normalLoginSucceed(Message msg) {
        // The dialog is dismissed and the success toast shown before msg.obj is examined, so both
        // happen even when the result is null.
        hideDialog();
        ToastUtil.show(LoginActivity.this, getString(R.string.loginSuccess));
        LoginResult loginResult = (LoginResult) msg.obj;
        LogUtil.e("**loginResult**" + loginResult);
        UserModel userModel = new UserModel();
        // A null result skips all saving, navigation and finish(), which leaves the user on this
        // screen.
        if (loginResult != null) {
            settingManager.setPhoneNumbers(phone);
            LoginResult.ContentBean contentBean = loginResult.getContent();
            if (contentBean != null) {
                settingManager.setUid(contentBean.getId());
                settingManager.setToken(contentBean.getToken());
                settingManager.setMainUid(contentBean.getId());
                settingManager.setImageUrl(contentBean.getUserHeadImg());
                settingManager.setBirthTimeStamp(contentBean.getBirthday());
                settingManager.setSex(contentBean.getSex());
                // The height string is parsed as a float and truncated, for example "172.8" is
                // stored as 172.
                settingManager.setHeight((int) Float.parseFloat(contentBean.getHeight()));

                // The birthday must begin with yyyy-MM-dd. For "1990-05-17", year 1990, month 5
                // and day 17 become new Date(90, 4, 17), because the Date constructor counts years
                // from 1900 and months from 0.
                int year = Integer.parseInt(contentBean.getBirthday().substring(0, 4));
                int month = Integer.parseInt(contentBean.getBirthday().substring(5, 7));
                int day = Integer.parseInt(contentBean.getBirthday().substring(8, 10));
                // Date 的月份从 0 开始
                int age = TimeUtils.getAge(new Date(year - 1900, month - 1, day));
                LogUtil.e("****时间戳-->" + contentBean.getBirthday() + "***age-->" + age);
                userModel.setAgeYear(age);
                settingManager.setAge(age);
                // 登陆成功，改变登录状态
                settingManager.setLoginStatus(true);
                userModel.setAgeYear(age);
                userModel.setUid(Integer.parseInt(contentBean.getId()));
                userModel.setId(Integer.parseInt(contentBean.getId()));
                userModel.setPer_photo(contentBean.getUserHeadImg());
                userModel.setSex("" + contentBean.getSex());
                userModel.setTargetWeight((float) contentBean.getTargetWeight());
                userModel.setBheigth(Float.parseFloat(contentBean.getHeight()));
                String strBirth = contentBean.getBirthday();
                // Longer values, such as a date followed by a time, are cut to the first 10
                // characters, which is the date alone.
                if (strBirth != null && strBirth.length() > 10) {
                    strBirth = strBirth.substring(0, 10);
                }
                userModel.setBirth(strBirth);

                BaseApplication.userModel = userModel;//  设置当前用户的信息
                LogUtil.e("***userModel***" + userModel);
                // A target weight of 0.0 is treated as unset and stored as 50; any other value is
                // stored as a float.
                settingManager.setTargetWeight(contentBean.getTargetWeight() == 0.0 ? 50f :
                        (float) contentBean.getTargetWeight());
                settingManager.setPassword(et_pass.getText().toString());

                // hasAccount == 1 means a profile exists, so the main screen opens. Any other
                // value opens UserInfoActivity so the profile can be filled in.
                if (contentBean.getHasAccount() == 1) {
                    Intent intent = new Intent(LoginActivity.this, Main2Activity.class);
                    startActivity(intent);
                    BaseApplication.isFromLogined = true;
                } else {
                    Intent intent = new Intent(LoginActivity.this, UserInfoActivity.class);
                    startActivity(intent);
                }
            }

            // Sets the JPush alias to the user id just stored, so pushes can target this user; 10
            // is the sequence number passed with the request.
            JPushInterface.setAlias(getApplication(), 10, settingManager.getUid());          // 设置极光的别名

            // finish() runs after either navigation, so Back from the next screen does not return
            // here.
            finish();
        }
    }

    /**
     * QQ登录成功返回数据
     */
    private void qqLogin2Succeed(Message msg) {
        // Reply for message code 8, a QQ id that already has an account. It saves the profile to
        // the database, the application field and the settings, then opens Main2Activity.
        QQLoginBean qqLoginBean = (QQLoginBean) msg.obj;
        if (qqLoginBean != null && qqLoginBean.getContent() != null) {
            LogUtil.e("****QQLoginBean****" + qqLoginBean);
            QQLoginBean.ContentBean contentBean = qqLoginBean.getContent();

            UserModel userModel = new UserModel();
            userModel.setUid(Integer.parseInt(contentBean.getId()));
            userModel.setId(Integer.parseInt(contentBean.getId()));
            userModel.setPer_photo(contentBean.getUserHeadImg());
            userModel.setSex("" + contentBean.getSex());
            userModel.setTargetWeight((float) contentBean.getTargetWeight());
            userModel.setBheigth(Float.parseFloat(contentBean.getHeight()));

            // Birth is stored only when the birthday is longer than 10 characters, in which case
            // it is cut to the date part.
            if (contentBean.getBirthday() != null && contentBean.getBirthday().length() > 10) {
                userModel.setBirth(contentBean.getBirthday().substring(0, 10));
            }

            // The user is persisted through DataManager first, then made the current in-memory
            // user.
            DataManager.saveOrUpdateUserInfo(userModel);
            BaseApplication.userModel = userModel;


            settingManager.setImageUrl(contentBean.getUserHeadImg());
            settingManager.setBirthTimeStamp(contentBean.getBirthday());
            settingManager.setSex(contentBean.getSex());
            settingManager.setHeight((int) Float.parseFloat(contentBean.getHeight()));
            settingManager.setToken(contentBean.getToken());
            settingManager.setMainUid(contentBean.getId());
            settingManager.setUid(contentBean.getId());
            LogUtil.e("***QQLoginBean***" + settingManager.getUid());
            // Same rule as the phone login: a target weight of 0.0 falls back to 50.
            settingManager.setTargetWeight(contentBean.getTargetWeight() == 0.0 ? 50f :
                    (float) contentBean.getTargetWeight());
            settingManager.setPhoneNumbers(contentBean.getPhone());
            settingManager.setPassword(contentBean.getPassword());

            settingManager.setLoginStatus(true);
            ActivityNavigator.startActivityWithBundle(this, Main2Activity.class, null, false);

        }
        // These two steps run even when the reply or its content is null, so the dialog is always
        // dismissed.
        settingManager.setFirstLauncher(false);
        hideDialog();
    }


    /**
     * 微信登录成功返回的数据
     */
    private void weChatLogin2Succeed(Message msg) {
        // Reply for message code 9. It mirrors qqLogin2Succeed, but reads a WeChatBean and saves
        // no birthday into settingManager.
        WeChatBean qqLoginBean = (WeChatBean) msg.obj;
        if (qqLoginBean != null && qqLoginBean.getContent() != null) {
            LogUtil.e("****QQLoginBean****" + qqLoginBean);
            WeChatBean.ContentBean contentBean = qqLoginBean.getContent();

            UserModel userModel = new UserModel();
            userModel.setUid(Integer.parseInt(contentBean.getId()));
            userModel.setId(Integer.parseInt(contentBean.getId()));
            userModel.setPer_photo(contentBean.getUserHeadImg());
            userModel.setSex("" + contentBean.getSex());
            userModel.setTargetWeight((float) contentBean.getTargetWeight());
            userModel.setBheigth(Float.parseFloat(contentBean.getHeight()));
            if (contentBean.getBirthday() != null && contentBean.getBirthday().length() > 10) {
                userModel.setBirth(contentBean.getBirthday().substring(0, 10));
            }

            DataManager.saveOrUpdateUserInfo(userModel);
            BaseApplication.userModel = userModel;


            settingManager.setImageUrl(contentBean.getUserHeadImg());
            // An empty sex string defaults to "1" before parsing. Any other non-numeric value
            // makes parseInt throw.
            String strSex = contentBean.getSex().equals("") ? "1" : contentBean.getSex();
            settingManager.setSex(Integer.parseInt(strSex));
            settingManager.setHeight((int) Float.parseFloat(contentBean.getHeight()));
            settingManager.setMainUid(contentBean.getId());
            settingManager.setUid(contentBean.getId());
            settingManager.setToken(contentBean.getToken());
            LogUtil.e("***QQLoginBean***" + settingManager.getUid());
            settingManager.setTargetWeight(contentBean.getTargetWeight() == 0.0 ? 50f :
                    (float) contentBean.getTargetWeight());
            settingManager.setLoginStatus(true);
            settingManager.setPhoneNumbers(contentBean.getPhone());
            settingManager.setPassword(contentBean.getPassword());
            ActivityNavigator.startActivityWithBundle(this, Main2Activity.class, null, false);

        }
        // Runs for null replies too, so the dialog is always dismissed.
        settingManager.setFirstLauncher(false);
        hideDialog();

    }



    /**
     * Delivered on the main thread, so the fields can be updated directly. The three accepted
     * actions do the same thing, and any other string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(String action) {
        LogUtil.e("*****action****" + action);
        // action.equals needs a non-null event string.
        if (action.equals("REGISTER_SUCCESS")) {
            et_count.setText(settingManager.getPhoneNumber());
            et_pass.setText(settingManager.getPassword());
        } else if (action.equals("QQ_LOGIN")) {
            et_count.setText(settingManager.getPhoneNumber());
            et_pass.setText(settingManager.getPassword());
        } else if (action.equals("WeChat_LOGIN")) {
            et_count.setText(settingManager.getPhoneNumber());
            et_pass.setText(settingManager.getPassword());
        }
    }

    /**
     * Dispatches every result from the ShareSDK callbacks and from UserTask. Each what code is
     * distinct: 1 QQ authorized, 2 error, 3 cancel, 4 and 6 new QQ or WeChat user, 5 and 7 unknown
     * QQ or WeChat user, 8 and 9 existing QQ or WeChat user, 17 WeChat authorized, 1005 and 1006
     * phone login, and -1 network error.
     */
    private class PreviewHandler extends Handler {
        private WeakReference<LoginActivity> ref;

        PreviewHandler(LoginActivity activity) {
            ref = new WeakReference<LoginActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Messages that arrive after the activity is gone or finishing are dropped, so no
            // screen is opened from a closed activity.
            LoginActivity activity = ref.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            switch (msg.what) {
                case 1005:// 正常登录成功
                    normalLoginSucceed(msg);
                    break;
                case 1006:// 登录失败
                    hideDialog();
                    ToastUtil.show(LoginActivity.this, getString(R.string.loginFail1));
                    break;
                // QQ authorization finished, so the server QQ login now runs with the platform's
                // user id.
                case AUTH_QQ_SUCCESS:
                    qqAuthorizeSuccess(msg);
                    break;
                // The partial profile from the server is stored before UserInfoActivity opens, so
                // that screen can read the uid, phone, height and Did.
                case 4:// QQ授权成功,暂无用户信息，先填写信息
                    LogUtil.e("***QQ授权成功,暂无成员信息,先创建用户信息**");
                    QQLoginSuccessBean qqLoginSuccessBean = (QQLoginSuccessBean) msg.obj;
                    if (qqLoginSuccessBean != null) {
                        QQLoginSuccessBean.ContentBean contentBean = qqLoginSuccessBean.getContent();
                        if (contentBean != null) {
                            settingManager.setPhoneNumbers(contentBean.getPhone());
                            settingManager.setUid(contentBean.getId());
                            settingManager.setHeight((int) Float.parseFloat(contentBean.getHeight()));
                            settingManager.setDid(contentBean.getQqOpenid());
                        }
                    }
                    ActivityNavigator.startActivityWithBundle(LoginActivity.this, UserInfoActivity.class, null, false);
                    break;
                case 5:// QQ登录失败*跳入注册页面
                    LogUtil.e("***QQ登录失败*跳入注册页面****");
                    hideDialog();
                    // thirdLogin records which platform sent the user to registration: 1 means QQ
                    // and 2 means WeChat (case 7).
                    BaseApplication.thirdLogin = 1;
                    ActivityNavigator.startActivityWithBundle(LoginActivity.this, RegisterActivity.class, null, false);
                    break;
                // Network failure reported with code -1: the dialog is dismissed and an error
                // toast is shown.
                case -1:
                    hideDialog();
                    ToastUtil.show(LoginActivity.this, getString(R.string.NetError));
                    break;
                case AUTH_ERROR:
                    ToastUtil.show(LoginActivity.this, getString(R.string.authFail));
                    break;
                case AUTH_CANCEL:
                    ToastUtil.show(LoginActivity.this, getString(R.string.authCancel));
                    break;
                case 6:// 微信授权成功,暂无用户信息，先填写信息
                    LogUtil.e("***微信授权成功,暂无成员信息,先创建用户信息**");
                    WeChatBean weChatBean = (WeChatBean) msg.obj;
                    if (weChatBean != null) {
                        WeChatBean.ContentBean weChatContentBean = weChatBean.getContent();
                        if (weChatContentBean != null) {
                            settingManager.setPhoneNumbers(weChatContentBean.getPhone());
                            settingManager.setUid(weChatContentBean.getId());
                            settingManager.setHeight((int) Float.parseFloat(weChatContentBean.getHeight()));
                            settingManager.setDid(weChatContentBean.getOpenid());
                        }
                    }
                    ActivityNavigator.startActivityWithBundle(LoginActivity.this, UserInfoActivity.class, null, false);
                    break;
                // WECHATLOGINFAIL is 7, the WeChat counterpart of case 5.
                case WECHATLOGINFAIL:
                    LogUtil.e("***微信登录失败**跳入注册页面**");
                    BaseApplication.thirdLogin = 2;
                    ActivityNavigator.startActivityWithBundle(LoginActivity.this, RegisterActivity.class, null, false);
                    break;
                case 8:// 再次进行QQ登录
                    qqLogin2Succeed(msg);
                    break;
                case AUTH_WECHAT_SUCCESS:// 微信授权成功,进行微信登录
                    weChatAuthorizeSuccess(msg);
                    break;
                case AUTH_WECHAT_4:// 再次微信登录
                    weChatLogin2Succeed(msg);
                    break;
            }
        }
    }

    /**
     * Everything this activity set up is undone here: the EventBus registration and any messages
     * still queued on the handler.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register() call in findViews.
        EventBus.getDefault().unregister(this);

        if (handler != null) {
            handler.removeMessages(1005);
            handler.removeMessages(1006);
            handler.removeMessages(-1);
            handler.removeMessages(AUTH_QQ_SUCCESS);
            handler.removeMessages(AUTH_WECHAT_SUCCESS);
            handler.removeMessages(AUTH_ERROR);
            handler.removeMessages(AUTH_CANCEL);
            handler.removeMessages(4);
            handler.removeMessages(5);
            handler.removeMessages(WECHATLOGINFAIL);
            handler.removeMessages(6);
            handler.removeMessages(8);
            handler.removeMessages(AUTH_WECHAT_4);
            // A null token removes every pending callback and message, including those the calls
            // above already cleared by code.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * Only type 2 does anything; any other type leaves the platform untouched.
     */
    private void authorize(Platform plat, int type) {

        switch (type) {
            case 2:
                if (plat.isAuthValid()) {
                    plat.removeAccount(true);
                }
                plat.showUser(null);
                break;
        }
    }

    /**
     * The platform name picks the message code, 17 for WeChat and 1 for QQ. The Platform travels
     * as msg.obj so the handler can read its stored user id.
     */
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        LogUtil.e("***platform***" + platform + "***hashMap***" + hashMap);
        if (platform.getName().equals(Wechat.NAME)) {
            Message message = handler.obtainMessage();
            message.what = AUTH_WECHAT_SUCCESS;
            message.obj = platform;
            handler.sendMessage(message);
        } else if (platform.getName().equals(QQ.NAME)) {
            Message message = handler.obtainMessage();
            message.what = AUTH_QQ_SUCCESS;
            message.obj = platform;
            handler.sendMessage(message);
        }
        // The dialog is dismissed here; the server login that follows shows no new dialog.
        hideDialog();
    }

    /**
     * Codes that the handler shares with the literal numbers used in handleMessage and onDestroy.
     * They must stay distinct from 4, 5, 6, 8, 1005, 1006 and -1.
     */
    private static final int AUTH_CANCEL = 3;
    private static final int AUTH_ERROR = 2;
    private static final int AUTH_QQ_SUCCESS = 1;
    private static final int AUTH_WECHAT_SUCCESS = 17;
    private static final int AUTH_WECHAT_4 = 9;
    private static final int WECHATLOGINFAIL = 7;

    /**
     * Posts code 2 with the throwable as msg.obj; the handler reads only the code and shows the
     * authorization-failed toast.
     */
    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        Message message = handler.obtainMessage();
        message.what = AUTH_ERROR;
        // arg1 is given a framework attribute id, which the handler never reads.
        message.arg1 = android.R.attr.action;
        message.obj = throwable;
        handler.sendMessage(message);
        hideDialog();
    }

    @Override
    public void onCancel(Platform platform, int i) {
        Message message = handler.obtainMessage();
        message.what = AUTH_CANCEL;
        message.arg1 = android.R.attr.action;
        message.obj = platform;
        handler.sendMessage(message);
        hideDialog();
    }

    /**
     * A new dialog is built on every call, so the previous dialog is no longer referenced by
     * mProgressDialog.
     */
    private void showDialog(String text) {
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage(text);
        // A cancellable dialog can be dismissed with Back, but the request it covers keeps
        // running.
        mProgressDialog.setCancelable(true);
        mProgressDialog.show();
    }

    /**
     * Safe to call repeatedly or before any dialog exists; it does nothing unless a dialog is
     * showing.
     */
    private void hideDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();

        }
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyBoard(IBinder token) {
        InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Toggles the soft input first, then hides it for the window identified by the given
        // token.
        im.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        im.hideSoftInputFromWindow(token,
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * On Back, System.exit(0) ends the whole process and never returns, so super.onKeyUp runs only
     * for other keys.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                System.exit(0);
                break;

            default:
                break;
        }
        return super.onKeyUp(keyCode, event);
    }
}
