/*
 * Screen where the user types the SMS code sent to the phone number passed in by intent, then logs
 * in with it. initViews binds the static MessageHandler to this instance and starts a 60-second
 * countdown on the resend link. initData creates the progress dialog, the device store and the
 * code requester. Confirm checks the code and posts a login request whose result comes back as a
 * message on the handler. On success the handler replaces the stored users with the returned ones
 * and writes the first into preferences. If an entry has user type 0, it then opens either the
 * main screen with saved devices or the plan screen.
 */
package com.dornenex.nutritionscale.business.login;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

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

import unnamed.AnalyticsParams;
import unnamed.ActivityNavigator;
import unnamed.ApiUrls;
import unnamed.ConnectionHandler;
import unnamed.DeviceDao;
import unnamed.EventBusHelper;
import unnamed.FatDataRepository;
import unnamed.HistoryUtils;
import unnamed.LogUtils;
import unnamed.TimeUtils;
import unnamed.ToastUtils;
import unnamed.UserApi;
import unnamed.UserPrefs;
import unnamed.VerifyCodePresenterImpl;

/**
 * 验证码
 */
public class VerificationCodeActivity extends BaseActivity {
    @Bind(R.id.et_count)
    public EditText et_count;
    @Bind(R.id.tv_Regain)
    public TextView tv_Regain;
    @Bind(R.id.tv_Calorie_management_diet)
    public TextView tv_Calorie_management_diet;
    @Bind(R.id.title_left_imageview)
    public ImageView title_left_imageview;
    @Bind(R.id.v_bg)
    public View v_bg;
    /**
     * checkInput fills msgCode from the text field just before each login. phone comes from the
     * USER_PHONE extra and may be empty, which turns resend and confirm into no-ops in onClick.
     */
    public String msgCode, phone;
    /**
     * Created in initData; sendVerificationCode does nothing while it is null.
     */
    public ConnectionHandler codeRequester;
    /**
     * Built on the first startCountDown and reused by later calls; cancelled in onDestroy.
     */
    public CountDownTimer countDownTimer;
    /**
     * Non-cancelable, so the user cannot close it while a login is pending; only dismissProgress
     * closes it.
     */
    public ProgressDialog progressDialog;
    /**
     * Static so the static accessors and login() share one handler; it is replaced on each
     * initViews and cleared in onDestroy of the screen it belongs to.
     */
    public static MessageHandler handler;

    @Override
    public int getLayoutId2() {
        return R.layout.activity_verification_code;
    }

    @Override
    public void initViews() {
        Intent intent = getIntent();
        phone = intent.getStringExtra("USER_PHONE");
        // Replaces any handler left by an earlier instance, so later login results go to this
        // screen.
        handler = new MessageHandler(this);
        // Without a phone the hint text keeps whatever the layout gave it.
        if (!TextUtils.isEmpty(phone)) {
            tv_Calorie_management_diet.setText(getString(R.string.SMS_Verification_Code_has_been_sent_to) + phone);
        }
        // setFlags replaces every paint flag with the underline flag alone. That is why
        // anti-aliasing has to be switched back on in the next line.
        tv_Regain.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        tv_Regain.getPaint().setAntiAlias(true);//抗锯齿
        title_left_imageview.setVisibility(View.VISIBLE);
        v_bg.setVisibility(View.GONE);
        // Starting at once keeps the resend link disabled for the first 60 seconds on this screen.
        startCountDown();
    }

    @Override
    public void initData() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        // saveDevices stores each returned device through this instance.
        activityHelper = DeviceDao.getInstance(this);
        codeRequester = new VerifyCodePresenterImpl();
    }

    @Override
    public void initEvents() {

    }

    /**
     * Asks codeRequester for a new code for phone, passing the fixed type string and the number 3
     * as given. The outcome arrives through the callback methods below.
     */
    public final void sendVerificationCode() {
        if (codeRequester != null) {
            codeRequester.connect(phone, "ONE_ONE_FOUR", 3, new ConnectionHandler.ConnectionCallback() {
                @Override
                public void onSuccess() {

                    ToastUtils.show(context, getString(R.string.NetError));
                }

                @Override
                public void onFailure() {
                    tv_Calorie_management_diet.setText(getString(R.string.SMS_Verification_Code_has_been_sent_to) + phone);
                    startCountDown();
                    ToastUtils.show(context, getString(R.string.sendCodeSuccess));

                }

                // Shows the message from the server when there is one, otherwise a generic
                // send-failure text.
                @Override
                public void onError(String msg) {
                    if (!TextUtils.isEmpty(msg)) {
                        ToastUtils.show(VerificationCodeActivity.this, msg);
                    } else {
                        ToastUtils.show(VerificationCodeActivity.this, getString(R.string.sendVCodeFail));
                    }
                }
            });
        }
    }

    /**
     * The guards make calls before initData, or while nothing is showing, do nothing.
     */
    public final void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * 获取验证码后重新计时
     */
    public final void startCountDown() {
        // The first call builds a 60000 ms timer that ticks every 1000 ms. Later calls run
        // onFinish by hand to reset the link text and make it clickable, then start the same timer
        // again from 60 s.
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // The null check skips the update when the view field has been cleared.
                    if (tv_Regain != null) {
                        tv_Regain.setClickable(false);
                        // Example: with 45300 ms left, 45300 / 1000 gives 45, so the link shows
                        // the Regain text followed by (45). Each tick also keeps the link
                        // unclickable.
                        tv_Regain.setText(String.format(getString(R.string.Regain) + "(%d)", (int) millisUntilFinished / 1000));
                    }
                }

                @Override
                public void onFinish() {
                    if (tv_Regain != null) {
                        tv_Regain.setText(getString(R.string.Regain));
                        tv_Regain.setClickable(true);
                    }
                }
            };
            countDownTimer.start();
        } else {
            countDownTimer.onFinish();
            countDownTimer.start();
        }
    }

    /**
     * Copies the returned user into preferences, with the same uid written as both the main user
     * id and the uid. A null user leaves preferences untouched and sends no analytics.
     */
    public final void applyUserInfo(ThirdPartyEntity.ObjBean.UserInfoBean userModel) {
        if (userModel == null)
            return;

        settingManager.setMainUserId(userModel.getUid());
        settingManager.setWeightUnit(userModel.getUnitType());
        settingManager.setUid(userModel.getUid());
        settingManager.setImgUrl(userModel.getHeadImage());
        settingManager.setSex(userModel.getSex());
        settingManager.setPhoneNumber(userModel.getPhoneNum());
        settingManager.setLoginStatus(true);
        settingManager.setNickname(userModel.getUserName());
        settingManager.setAge(userModel.getAge());
        // Target weight arrives as a double and is narrowed to float for storage.
        settingManager.setTargetWeight((float) userModel.getTargetWeightKg());
        settingManager.setHeight(userModel.getHeightCm());
        AnalyticsParams.sendCommonParams();
    }

    /**
     * Static, and holds the activity through a WeakReference, so queued login results do not keep
     * a destroyed screen in memory. Most of its work goes through the static forwarders on the
     * activity.
     */
    public static class MessageHandler extends Handler {
        public WeakReference<VerificationCodeActivity> activityRef;

        public MessageHandler(VerificationCodeActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final VerificationCodeActivity activity = activityRef.get();
            // Results for a collected or finishing screen are dropped, so nothing touches its
            // views or opens new screens.
            if (activity == null || activity.isFinishing()) {
                return;
            }
            ThirdPartyEntity loginEntity;

            // Message codes not listed below are ignored.
            switch (msg.what) {
                case Constant.LOGIN_SUCCESS:
                    loginEntity = (ThirdPartyEntity) msg.obj;
                    if (loginEntity == null) {
                        LogUtils.log(" loginEntity.getObj().getUserInfo()" + " " + " isEmpty()");
                    } else {
                        LogUtils.log("login = " + loginEntity.toString());
                    }

                    // A missing entity, body or user list counts as a failed login and shows a
                    // toast. An empty list only closes the progress dialog.
                    if (loginEntity != null && loginEntity.getObj() != null && loginEntity.getObj().getUserInfo() != null) {
                        List<ThirdPartyEntity.ObjBean.UserInfoBean> userInfo = loginEntity.getObj().getUserInfo();
                        ThirdPartyEntity.ObjBean.UserInfoBean bean = null;
                        if (userInfo != null && userInfo.size() > 0) {
                            // Locally stored users are replaced by the ones from this login result.
                            FatDataRepository.deleteAllUsers();
                            for (int i = 0; i < userInfo.size(); i++) {
                                final ThirdPartyEntity.ObjBean.UserInfoBean userInfoBean = userInfo.get(i);
                                if (i == 0) {
                                    // Only the first entry goes into preferences. Every entry is
                                    // saved to the database, and inside saveUserInfo the first one
                                    // also becomes BaseApplication.currentUser.
                                    applyUserInfo(activity, userInfoBean);
                                }
                                //保存用户
                                saveUserInfo(activity, userInfo, userInfoBean, i, false);
                                // A later entry with user type 0 replaces an earlier one, so bean
                                // is the last such entry. If none has type 0, only the progress is dismissed.
                                if (userInfoBean.getUserType() == 0) {
                                    bean = userInfoBean;
                                }
                            }
                            if (bean != null) {
                                if (bean.getIsEditInfo() == 1) {  //资料已编辑，保存设备后进入首页
                                    // Devices are stored before onLoginSuccess leaves this screen.
                                    saveDevices(activity, loginEntity);
                                    onLoginSuccess(activity, userInfo, bean);
                                } else {
                                    //预置存储登录账号的信息
                                    ThirdPartyEntity.ObjBean.UserInfoBean userInfoBean = userInfo.get(0);
                                    // These writes repeat, for the same first entry, values that
                                    // applyUserInfo already stored. The four getters all return
                                    // the same settingManager.
                                    if (userInfoBean != null) {

                                        getPhoneSettingManager(activity).setPhoneNumber(userInfoBean.getPhoneNum());

                                        getUidSettingManager(activity).setMainUserId(userInfoBean.getUid());
                                        getOnlineSettingManager(activity).setUid(userInfoBean.getUid());
                                        getSettingManager(activity).setLoginStatus(true);

                                        AnalyticsParams.sendCommonParams();
                                    }
                                    dismissProgress(activity);
                                    ActivityNavigator.startActivityByClass(activity, PlanLevelActivity.class, true);
                                    EventBusHelper.getInstance().finishActivity(NoSecretLoginActivity.class);
                                }
                            } else {
                                dismissProgress(activity);
                            }
                        } else {
                            dismissProgress(activity);
                        }
                    } else {
                        dismissProgress(activity);
                        ToastUtils.show(activity.context, activity.getString(R.string.loginFail));
                    }
                    break;
                // Both codes only close the progress dialog; no message is shown.
                case Constant.RESPONSE_ERROR:
                case Constant.LOGIN_FAIL:
                    dismissProgress(activity);
                    break;
                case Constant.LOGIN_AUTHORIZE_FALL:
                    ToastUtils.show(activity.context, activity.getString(R.string.authFail));
                    break;
                case Constant.LOGIN_AUTHORIZE_CANCEL:
                    ToastUtils.show(activity.context, activity.getString(R.string.authCancel));
                    dismissProgress(activity);
                    break;
            }
        }
    }

    /**
     * 登录成功后跳转
     *
     * @param userInfo      用户信息
     * @param userInfoBean: 登录返回用户信息主账号
     */
    public final void onLoginSuccess(List<ThirdPartyEntity.ObjBean.UserInfoBean> userInfo, ThirdPartyEntity.ObjBean.UserInfoBean userInfoBean) {
        ToastUtils.show(getApplicationContext(), getString(R.string.loginSuccess));

        double recentWeight = 0;
        // userInfo must hold at least one entry, since the recent weight is read from the first
        // user.
        List<ThirdPartyEntity.ObjBean.UserInfoBean.WeightArrBean> weightArr = userInfo.get(0).getWeightArr();
        if (null != weightArr && !weightArr.isEmpty()) {
            // The last weight record is used, e.g. records of 70.0 and 68.5 kg give 68.5; with no
            // records recentWeight stays 0.
            recentWeight = weightArr.get(weightArr.size() - 1).getWeightKg();
        }
        Intent intent;
        // An isEditInfo of 0 opens the plan screen with from_login set to 1. Any other value opens
        // the main screen with the weight and sets BaseApplication.isOfflineMode.
        if (userInfoBean.getIsEditInfo() == 0) { //编辑信息 字段为0
            intent = new Intent(this, PlanLevelActivity.class);
            intent.putExtra("from_login", 1);
        } else { //代表已编辑 直接进入首页
            intent = new Intent(this, MainActivity.class);
            intent.putExtra("recentlyWeight", recentWeight);
            BaseApplication.isOfflineMode = true;
        }
        // Closed before finish(), since a dialog still showing when its activity is destroyed
        // leaks its window.
        dismissProgress();
        startActivity(intent);

        EventBusHelper.getInstance().finishActivity(NoSecretLoginActivity.class);
        finish();
    }

    /**
     * These static forwarders call instance members. MessageHandler calls them with the activity
     * taken from its weak reference.
     */
    public static String getPhone(VerificationCodeActivity activity) {
        return activity.phone;
    }

    public static void restartCountDown(VerificationCodeActivity activity) {
        activity.startCountDown();
    }

    public static UserPrefs getSettingManager(VerificationCodeActivity activity) {
        return activity.settingManager;
    }

    public static void dismissProgress(VerificationCodeActivity activity) {
        activity.dismissProgress();
    }

    public static void applyUserInfo(VerificationCodeActivity activity, ThirdPartyEntity.ObjBean.UserInfoBean userInfoBean) {
        activity.applyUserInfo(userInfoBean);
    }

    public static void saveUserInfo(VerificationCodeActivity activity, List<ThirdPartyEntity.ObjBean.UserInfoBean> userInfo, ThirdPartyEntity.ObjBean.UserInfoBean bean, int i, boolean b) {
        activity.saveUserInfo(userInfo, bean, i, b);
    }

    public static void saveDevices(VerificationCodeActivity activity, ThirdPartyEntity loginEntity) {
        activity.saveDevices(loginEntity);
    }

    public static void onLoginSuccess(VerificationCodeActivity activity, List<ThirdPartyEntity.ObjBean.UserInfoBean> userInfo, ThirdPartyEntity.ObjBean.UserInfoBean bean) {
        activity.onLoginSuccess(userInfo, bean);
    }

    /**
     * This getter and the next two return the same settingManager as getSettingManager.
     */
    public static UserPrefs getPhoneSettingManager(VerificationCodeActivity activity) {
        return activity.settingManager;
    }

    public static UserPrefs getUidSettingManager(VerificationCodeActivity activity) {
        return activity.settingManager;
    }

    public static UserPrefs getOnlineSettingManager(VerificationCodeActivity activity) {
        return activity.settingManager;
    }

    /**
     * Clicks arrive here through the debounced listeners set in the view binder. Resend and
     * confirm do nothing when no phone was passed in.
     */
    @OnClick({R.id.title_left_imageview, R.id.tv_Regain, R.id.tv_confirm})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_imageview:
                finish();
                break;
            case R.id.tv_Regain:
                if (!TextUtils.isEmpty(phone))
                    sendVerificationCode();
                break;
            case R.id.tv_confirm:
                if (!TextUtils.isEmpty(phone))
                    login();
                break;
        }
    }

    public final void login() {
        if (!checkInput()) {
            return;
        }
        // The dialog stays up until the handler closes it on a result message.
        showProgress(getString(R.string.loginIng));
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("msgCode", msgCode);
        // The result is posted to the static handler, so it reaches whichever instance last ran
        // initViews.
        UserApi.loginThirdPartyWithLog(this, ApiUrls.VERIFY_CODE_LOGIN, params, handler);
    }

    /**
     * 保存登录用户详细资料到本地数据库
     */
    public final void saveUserInfo(List<ThirdPartyEntity.ObjBean.UserInfoBean> mainUserInfo, ThirdPartyEntity.ObjBean.UserInfoBean userInfoBean, int i, boolean isFromOnlineRegistered) {
        // Returns without saving anything when settingManager is null.
        if (settingManager == null)
            return;
        UserModel userModel = new UserModel();
        if (userInfoBean != null) {
            // Sex is stored as text by appending an empty string.
            userModel.setSex(userInfoBean.getSex() + "");
            userModel.setBheigth(userInfoBean.getHeightCm());
            userModel.setAgeYear(userInfoBean.getAge());
            userModel.setTargetWeight((float) userInfoBean.getTargetWeightKg());
            userModel.setPer_photo(userInfoBean.getHeadImage());
            userModel.setUserName(userInfoBean.getUserName());
            // The uid must be numeric, or Long.parseLong throws NumberFormatException. The same
            // parsed value is used for both uid and id.
            userModel.setUid(Long.parseLong(userInfoBean.getUid()));
            userModel.setId(Long.parseLong(userInfoBean.getUid()));
            userModel.setUserType(userInfoBean.getUserType());
            // createTime, formatted by TimeUtils, is stored as the birth field; a null or empty
            // value stores an empty string.
            userModel.setBirth(!TextUtils.isEmpty(userInfoBean.getCreateTime()) ? TimeUtils.formatDate(userInfoBean.getCreateTime()) : "");
            if (i == 0) {
                // Index 0 is the same entry that applyUserInfo writes to preferences.
                BaseApplication.currentUser = userModel;
            }
            FatDataRepository.saveUser(userModel);

            LogUtils.log("devtag_ infoEntity  =" + " " + userInfoBean.toString() + " " + "userModel = " + userModel.toString());
            // Weight records are imported after the user row is saved.
            HistoryUtils.importWeightRecords(userInfoBean, userModel);
        }
    }

    /**
     * 保存用户的设备
     */
    public final void saveDevices(ThirdPartyEntity infoEntity) {
        // Expects getObj() to be non-null; the handler checks this before calling.
        List<ThirdPartyEntity.ObjBean.DeviceListBean> list = infoEntity.getObj().getDeviceList();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                ThirdPartyEntity.ObjBean.DeviceListBean subBean = list.get(i);
                Device device = new Device();
                device.setId(subBean.getUid());
                device.setDeviceAddress(subBean.getAddress());
                // Scale type cf maps to device type 2 and ca to 1, compared without regard to
                // case. Any other value leaves the type unset.
                if (subBean.getScaleType().equalsIgnoreCase("cf")) {
                    device.setDeviceType(2);
                } else if (subBean.getScaleType().equalsIgnoreCase("ca")) {
                    device.setDeviceType(1);
                }
                device.setDeviceName(subBean.getName());
                activityHelper.saveDevice(device);
            }
        }
    }

    /**
     * Example: input of "  1234 " is stored as "1234". Blank input focuses the field, shows a
     * toast and returns false, so login sends nothing.
     */
    public final boolean checkInput() {
        msgCode = et_count.getText().toString().trim();
        if (TextUtils.isEmpty(msgCode)) {
            et_count.requestFocus();
            ToastUtils.show(context, getString(R.string.vCodeNoEmpty));
            return false;
        }
        return true;
    }

    public final void showProgress(String message) {
        // A dialog that is already showing keeps its old message; the new one is not applied.
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.setMessage(message);
            progressDialog.show();
        }
    }

    @Override
    public void onDestroy() {
        // Only the instance the static handler points at clears it, so a newer screen that already
        // replaced the handler keeps its own.
        if (handler != null && handler.activityRef.get() == this) {
            handler.removeMessages(Constant.LOGIN_SUCCESS);
            handler.removeMessages(Constant.LOGIN_FAIL);
            handler.removeMessages(Constant.RESPONSE_ERROR);
            handler.removeMessages(Constant.LOGIN_AUTHORIZE_FALL);
            handler.removeMessages(Constant.LOGIN_AUTHORIZE_CANCEL);
            // removeCallbacksAndMessages(null) also drops any other pending messages or runnables
            // on this handler.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (countDownTimer != null) {
            // Cancelling stops further ticks from reaching the views after destruction.
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
