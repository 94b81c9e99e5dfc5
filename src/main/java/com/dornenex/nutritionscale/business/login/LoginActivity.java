/*
 * Phone-and-password login screen that turns the server's reply into stored devices, users and
 * settings, then opens the next screen. doLogin validates the form and the agreement checkbox,
 * runs the one-time session setup, shows a progress dialog and sends the request, which reports
 * back through the static LoginHandler. On success the handler saves the device list, writes the
 * first returned user into settingManager, and calls navigateAfterLogin for each user, which
 * stores a UserModel per user and, on the last one, chooses between PlanLevelActivity and
 * MainActivity based on the first user's data. The handler, the progress dialog and the account
 * and password fields are shared between these steps. initData deletes all stored users, so a
 * successful login rebuilds them from the reply.
 */
package com.dornenex.nutritionscale.business.login;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.Animation;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dornenex.nutritionscale.BaseApplication;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.base.BaseActivity;
import com.dornenex.nutritionscale.business.main.MainActivity;
import com.dornenex.nutritionscale.constants.Constant;
import com.dornenex.nutritionscale.entity.ThirdPartyEntity;
import com.dornenex.nutritionscale.entity.dbmodule.Device;
import com.dornenex.nutritionscale.entity.dbmodule.UserModel;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.ActivityNavigator;
import unnamed.AnalyticsParams;
import unnamed.AnimationHelper;
import unnamed.ApiUrls;
import unnamed.DeviceDao;
import unnamed.EventBusHelper;
import unnamed.FatDataRepository;
import unnamed.HistoryUtils;
import unnamed.LogUtils;
import unnamed.ShopRouter;
import unnamed.TimeUtils;
import unnamed.ToastUtils;
import unnamed.UserApi;
import unnamed.UserPrefs;

/**
 * @Title: LoginActivity
 * @Package com.dornenex.nutritionscale.business.login
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Filled by validateLoginForm; onClick also overwrites account with the saved phone number on
     * every click.
     */
    public String password, account;
    public EditText phoneInput, passwordInput;
    public TextView loginView, forgetView, passwordLandingView, protocolText;
    public LinearLayout protocolLayout;
    public CheckBox showPasswordBox, agreeBox;
    public DeviceDao deviceDao;
    /**
     * Non-cancelable progress dialog created in initData; showProgressDialog and hideLoading are
     * the only code that shows or dismisses it.
     */
    public ProgressDialog m_pDialog;
    /**
     * Static so the request code can post to it; replaced in each initViews and set to null in
     * onDestroy.
     */
    public static LoginHandler handler;

    @Override
    public void initViews() {
        // Created here so a handler exists before any login request can be sent.
        handler = new LoginHandler(LoginActivity.this);
        forgetView = findViewById(R.id.tv_forget);
        protocolLayout = findViewById(R.id.ll_Protocol);
        phoneInput = findViewById(R.id.et_count);
        protocolText = findViewById(R.id.tv_UserProtocol);
        passwordInput = findViewById(R.id.et_pass);
        loginView = findViewById(R.id.tv_login);
        passwordLandingView = findViewById(R.id.tv_password_landing);
        showPasswordBox = findViewById(R.id.mCbShowPsw);
        agreeBox = findViewById(R.id.checkbox);
        initAgreementText();
    }

    @Override
    public void initData() {
        m_pDialog = new ProgressDialog(this);
        m_pDialog.setCancelable(false);
        deviceDao = DeviceDao.getInstance(this);
        // Every stored user is deleted whenever this screen initialises its data, before any login
        // result arrives.
        FatDataRepository.deleteAllUsers();
    }

    @Override
    public void checkAppInBackground() {
        super.checkAppInBackground();
        // Dismisses the progress dialog once the app is no longer in the foreground.
        if (!BaseApplication.getInstance().isAppInForeground()) {
            LogUtils.info("alex_ 应用退到后台");
            hideLoading();
        }
    }

    @Override
    public void initEvents() {
        forgetView.setOnClickListener(this);
        loginView.setOnClickListener(this);
        passwordLandingView.setOnClickListener(this);
        showPasswordBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                } else {
                    passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                }
                // Changing the input type can move the cursor, so it is put back at the end of the
                // text.
                passwordInput.setSelection(passwordInput.getText().length());
            }
        });
    }

    /**
     * 用服务器返回的用户信息填充个人信息.
     *
     * @param infoEntity 服务器返回的用户信息
     * @param entity     待填充的个人信息
     */
    public final void fillUserModel(ThirdPartyEntity.ObjBean.UserInfoBean infoEntity, UserModel entity) {
        LogUtils.info("alex_ infoEntity  = " + infoEntity.toString() + " userModel = " + entity.toString());
        entity.setSex("" + infoEntity.getSex());
        entity.setBheigth(infoEntity.getHeightCm());
        entity.setAgeYear(infoEntity.getAge());
        entity.setTargetWeight((float) infoEntity.getTargetWeightKg());
        entity.setPer_photo(infoEntity.getHeadImage());
        entity.setUserName(infoEntity.getUserName());
        // The uid string is parsed into a long and used as both uid and id; a non-numeric uid
        // throws NumberFormatException here.
        entity.setUid(Long.parseLong(infoEntity.getUid()));
        entity.setId(Long.parseLong(infoEntity.getUid()));
        entity.setUserType(infoEntity.getUserType());
        entity.setBirth(TimeUtils.parseTimestamp(infoEntity.getCreateTime()));
    }

    /**
     * Holds the activity only through a WeakReference, so queued messages do not keep a destroyed
     * screen in memory; messages that arrive after the activity is gone or finishing are dropped.
     */
    public static class LoginHandler extends Handler {
        public WeakReference<LoginActivity> activityWeakReference;

        public LoginHandler(LoginActivity loginActivity) {
            activityWeakReference = new WeakReference<LoginActivity>(loginActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            LoginActivity homeActivity = activityWeakReference.get();
            if (homeActivity == null || homeActivity.isFinishing()) return;
            switch (msg.what) {
                case Constant.LOGIN_SUCCESS://登录成功
                    ThirdPartyEntity entity = (ThirdPartyEntity) msg.obj;

                    // Logs only the first missing level of the reply; the combined check below is
                    // what decides the failure.
                    if (entity == null) {
                        LogUtils.error(" loginEntity is null");
                    } else if (entity.getObj() == null) {
                        LogUtils.error(" loginEntity.getObj is null");
                    } else if (entity.getObj().getUserInfo() == null) {
                        LogUtils.error(" loginEntity.getObj().getUserInfo is null");
                    } else if (entity.getObj().getUserInfo().isEmpty()) {
                        LogUtils.error(" loginEntity.getObj().getUserInfo()  isEmpty()");
                    }
                    if (entity == null) {
                        LogUtils.error(" loginEntity is null");
                    }
                    // A missing entity, object or user list, or an empty list, dismisses the
                    // dialog and shows the login-failure toast.
                    if (entity == null || entity.getObj() == null || entity.getObj().getUserInfo() == null || entity.getObj().getUserInfo().isEmpty()) {
                        homeActivity.hideLoading();
                        ToastUtils.showToast(homeActivity.getString(R.string.loginFail));
                        return;
                    }


                    // saveDevices returns true only for a null entity or object, which the check
                    // above already excludes, so here it stores the devices and the flow
                    // continues.
                    if (homeActivity.saveDevices(entity))
                        return;

                    List<ThirdPartyEntity.ObjBean.UserInfoBean> infoEntityList = entity.getObj().getUserInfo();
                    if (null == infoEntityList || infoEntityList.size() <= 0) {
                        homeActivity.hideLoading();
                        ActivityNavigator.startActivityWithIntentFromContext(homeActivity.context, PlanLevelActivity.class, null);
                        ActivityNavigator.finishWithTransition(homeActivity);
                    } else {
                        //保存登录成功后的用户信息
                        for (int i = 0; i < infoEntityList.size(); i++) {
                            ThirdPartyEntity.ObjBean.UserInfoBean infoEntity = infoEntityList.get(i);
                            //第一个用户的信息保存为登录信息
                            if (i == 0) {
                                homeActivity.saveLoginInfo(infoEntity);
                            }

                            if (i == infoEntityList.size() - 1) {
                                homeActivity.navigateAfterLogin(infoEntityList, infoEntity, i, true);
                            } else {

                                homeActivity.navigateAfterLogin(infoEntityList, infoEntity, i, false);
                            }
                        }
                    }
                    break;
                // Both codes only dismiss the dialog; no message is shown here.
                case Constant.RESPONSE_ERROR:
                case Constant.LOGIN_FAIL:
                    homeActivity.hideLoading();
                    break;
            }
        }
    }


    /**
     * Returns true when the box is NOT checked, meaning the caller must stop; it also shows a
     * toast and shakes the protocol row.
     */
    public final boolean checkAgreement() {
        if (!agreeBox.isChecked()) {
            ToastUtils.showText(this, getString(R.string.pleaseAgreeProtocol));
            Animation mShakeAnimation = AnimationHelper.create(2);
            // Clearing first makes a repeated tap restart the shake instead of leaving the old
            // animation attached.
            protocolLayout.clearAnimation();
            if (mShakeAnimation != null) {
                protocolLayout.setAnimation(mShakeAnimation);
                protocolLayout.startAnimation(mShakeAnimation);
            }

            return true;
        }
        return false;
    }

    /**
     * 隐藏dialog
     */
    public final void hideLoading() {
        // Exceptions from dismiss are caught and printed, so hiding the dialog never throws to the
        // caller.
        try {
            if (m_pDialog != null && m_pDialog.isShowing()) {
                m_pDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求登录前的配置操作
     */
    public final void prepareLoginSession() {
        // The flag is set before the SDKs are initialised, so this setup runs only while the flag
        // is still false.
        if (!UserPrefs.getInstance().isAppSecretStatus()) {
            UserPrefs.getInstance().setAppSecretStatus(true);
            BaseApplication.ThirdPartySdkInit.initSdks(this);
        }
    }

    /**
     * 用户登录成功后保存用户信息
     */
    public final void saveLoginInfo(ThirdPartyEntity.ObjBean.UserInfoBean userInfoBean) {
        if (null == userInfoBean) return;
        settingManager.setMainUserId(userInfoBean.getUid());
        settingManager.setWeightUnit(userInfoBean.getUnitType());
        settingManager.setUid(userInfoBean.getUid());
        settingManager.setImgUrl(userInfoBean.getHeadImage());
        settingManager.setSex(userInfoBean.getSex());
        settingManager.setPhoneNumber(userInfoBean.getPhoneNum());
        // The password stored comes from the input field, not from the server reply.
        settingManager.setPassword(passwordInput.getText().toString());
        settingManager.setLoginStatus(true);
        settingManager.setNickname(userInfoBean.getUserName());
        settingManager.setAge(userInfoBean.getAge());
        settingManager.setTargetWeight((float) userInfoBean.getTargetWeightKg());
        settingManager.setHeight(userInfoBean.getHeightCm());

        //发送登录后的通用参数
        AnalyticsParams.sendCommonParams();
    }

    public final void initAgreementText() {
        //用户服务协议和隐私协议的拼接
        String userServiceProtocol = getString(R.string.User_Service_Protocol) + "和" + String.format(getString(R.string.Privacy_Policy_s_), getString(R.string.app_name));

        SpannableStringBuilder sb = new SpannableStringBuilder();
        sb.append(userServiceProtocol);

        //用户服务协议的起始和结束标志
        int upStart = userServiceProtocol.indexOf("《");
        int upEnd = userServiceProtocol.indexOf("》") + 1;

        int color = getResources().getColor(R.color.col_54C27B);

        sb.setSpan(new ForegroundColorSpan(color), upStart, upEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        //设置点击的文本的区间并点击事件
        ClickableSpan clickableUS = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                openWebPage(ApiUrls.USER_PROTOCOL_URL);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
                ds.setColor(color);
            }

        };
        sb.setSpan(clickableUS, upStart, upEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        //隐私协议的起始和结束标志
        int ssStart = userServiceProtocol.lastIndexOf("《");
        int ssEnd = userServiceProtocol.lastIndexOf("》") + 1;
        //设置点击的文本的区间并点击事件
        ClickableSpan clickablePL = new ClickableSpan() {

            @Override
            public void onClick(@NonNull View view) {
                openWebPage(ApiUrls.PRIVACY_POLICY_URL);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
                ds.setColor(color);
            }

        };

        sb.setSpan(clickablePL, ssStart, ssEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        protocolText.setText("");
        // LinkMovementMethod is what makes taps reach the ClickableSpans; the text is cleared
        // first so the spans are not appended twice.
        protocolText.setMovementMethod(LinkMovementMethod.getInstance());
        protocolText.append(sb);
    }


    /**
     * 处理服务器返回的用户数据.
     */
    public final void navigateAfterLogin(List<ThirdPartyEntity.ObjBean.UserInfoBean> infoEntityList,ThirdPartyEntity.ObjBean.UserInfoBean infoEntity, int index, boolean isLastUser) {
        // Stores one user: the index 0 user also becomes BaseApplication.currentUser, each user is
        // saved and has its weight records imported, and a null user ends the call before the
        // navigation step.
        if (null == settingManager) return;
        UserModel entity = new UserModel();
        if (null != infoEntity) {
            fillUserModel(infoEntity, entity);
            if (index ==0){
                BaseApplication.currentUser = entity;
            }
            FatDataRepository.saveUser(entity);
            HistoryUtils.importWeightRecords(infoEntity,entity);

        }else {
            return;
        }

        if (isLastUser) {
            ToastUtils.showToast(getString(R.string.loginSuccess));
            double recentlyWeightKg = 0;

            // Uses the first user's last weight entry, not the current user's; for weights [60.0,
            // 58.5] recentlyWeightKg is 58.5, and a missing or empty list gives 0.
            List<ThirdPartyEntity.ObjBean.UserInfoBean.WeightArrBean>weightArr =  infoEntityList.get(0).getWeightArr();
            if (null  == weightArr || weightArr.isEmpty()){
                recentlyWeightKg = 0;
            }else {
                recentlyWeightKg   = weightArr.get(weightArr.size()-1).getWeightKg();
            }
            Intent intent = null;
            // A first user with height 0 or no name goes to PlanLevelActivity with from_login = 1;
            // otherwise MainActivity opens with the recent weight, and isOfflineMode is set to
            // true.
            if (infoEntityList.get(0).getHeightCm() == 0 || TextUtils.isEmpty(infoEntityList.get(0).getUserName())) {
                intent = new Intent(LoginActivity.this, PlanLevelActivity.class);
                intent.putExtra("from_login", 1);
            } else {
                intent = new Intent(LoginActivity.this, MainActivity.class);
                intent.putExtra("recentlyWeight", recentlyWeightKg);
                BaseApplication.isOfflineMode = true;
            }
            hideLoading();
            startActivity(intent);
            EventBusHelper.getInstance().finishActivity(NoSecretLoginActivity.class);
            finish();
        }
    }

    public final boolean saveDevices(ThirdPartyEntity entity) {
        if (null == entity || null == entity.getObj()) return true;
        List<ThirdPartyEntity.ObjBean.DeviceListBean> deviceList = entity.getObj().getDeviceList();
        for (int i = 0; i < deviceList.size(); i++) {
            ThirdPartyEntity.ObjBean.DeviceListBean deviceListBean = deviceList.get(i);
            Device device = new Device();
            device.setId(deviceListBean.getUid());
            device.setDeviceAddress(deviceListBean.getAddress());
            // "cf" maps to type 2 and "ca" to type 1, ignoring case; any other scale type leaves
            // the device type unset.
            if (deviceListBean.getScaleType().equalsIgnoreCase("cf")) {
                device.setDeviceType(2);
            } else if (deviceListBean.getScaleType().equalsIgnoreCase("ca")) {
                device.setDeviceType(1);
            }
            device.setDeviceName(deviceListBean.getName());
            LogUtils.info("saveDevices device = " + device.toString());
            deviceDao.saveDevice(device);
        }
        return false;
    }


    /**
     * 显示dialog
     */

    public final void showProgressDialog(String msg) {
        // Does nothing if the dialog is already showing, so repeated taps do not restart it.
        if (m_pDialog == null || m_pDialog.isShowing()) {
            return;
        }
        m_pDialog.setMessage(msg);
        m_pDialog.show();
    }

    /**
     * 打开协议网页
     */
    public final void openWebPage(String url) {
        // Opens the page through ShopRouter and records the privacy-page tracking event.
        ShopRouter.openShop(this,url);
        trackEvent(getString(R.string.ST107_MY_Setup_Privacy_TIMES));
    }

    /**
     * 校验输入的参数是否合适.
     */
    public final boolean validateLoginForm() {
        account = phoneInput.getText().toString().trim();
        password = passwordInput.getText().toString().trim();
        if (checkAgreement()) {
            return false;
        }
        // Accepts exactly 11 digits starting with 1: "13812345678" passes, while "23812345678" and
        // "1381234567" fail.
        Pattern pattern = Pattern.compile("^1\\d{10}$");
        Matcher matcher = pattern.matcher(account);
        if (TextUtils.isEmpty(account) || !matcher.matches()) {
            phoneInput.requestFocus();
            ToastUtils.showText(LoginActivity.this, getString(R.string.phoneNoCorrect));
            return false;
        }
        if (TextUtils.isEmpty(password)) {
            passwordInput.requestFocus();
            ToastUtils.showText(LoginActivity.this, getString(R.string.pwdNoEmpty));
            return false;
        }
        // The trimmed password must be 6 to 12 characters inclusive.
        if (password.length() < 6 || password.length() > 12) {
            passwordInput.requestFocus();
            ToastUtils.showText(LoginActivity.this, getString(R.string.pwdLength));
            return false;
        }
        return true;
    }

    public final void doLogin() {
        if (!validateLoginForm()) return;
        prepareLoginSession();
        showProgressDialog(getString(R.string.loginIng));
        Map<String, String> params = new HashMap<>();
        params.put("account", account);
        params.put("password", password);
        // The reply is delivered as a message to the static handler and processed in
        // LoginHandler.handleMessage.
        UserApi.loginThirdParty(this, ApiUrls.LOGIN_URL, params, handler);
    }


    @Override
    public void onClick(View v) {
        // Overwritten on every click; for the login button, validateLoginForm then replaces it
        // with the typed phone number.
        account = settingManager.getPhoneNumber();
        switch (v.getId()) {
            case R.id.tv_login:
                doLogin();

                break;
            case R.id.tv_forget:
                // Opening the reset screen also requires the agreement and runs the same session
                // setup as a login.
                if (checkAgreement()) {
                    return;
                }
                prepareLoginSession();
                Intent intent = new Intent(LoginActivity.this, ForgetPwdActivity.class);
                startActivity(intent);
                trackEvent(getString(R.string.ST64_Login_Forgetpassword_TIMES));
                break;
            case R.id.tv_password_landing:
                finish();
                break;
        }
    }



    @Override
    public void onDestroy() {
        EventBusHelper.getInstance().unregister(this);
        if (null != handler) {
            handler.removeMessages(Constant.LOGIN_SUCCESS);
            handler.removeMessages(Constant.LOGIN_FAIL);
            handler.removeMessages(Constant.RESPONSE_ERROR);
            handler.removeMessages(2);
            handler.removeMessages(3);
            // removeCallbacksAndMessages(null) clears everything still queued, so a late login
            // result is not handled after the screen is destroyed.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onDestroy();
    }

    @Override
    public int getLayoutId2() {
        return R.layout.activity_login_view;
    }
}
