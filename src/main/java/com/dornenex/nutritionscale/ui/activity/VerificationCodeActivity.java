/*
 * Runs the second step of phone login: it shows where the SMS code went, lets the user resend it
 * behind a 60-second countdown, and submits the phone and the typed code. The login request is
 * given the static PreviewHandler. Its message cases close the progress dialog and show errors, or
 * on a good result replace the stored users, copy the first user into settingManager and open the
 * next screen. Resending goes through UserTask.getVerify with its own callback and restarts the
 * countdown on success. onDestroy cancels the timer and detaches the handler only if it still
 * belongs to this instance.
 */
package com.dornenex.nutritionscale.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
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
import unnamed.ActivityNavigator;
import com.dornenex.nutritionscale.utils.DataUtil;
import com.dornenex.nutritionscale.utils.LogUtil;
import com.dornenex.nutritionscale.utils.TimeUtils;
import com.dornenex.nutritionscale.utils.ToastUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 手机号登录--验证码
 */
public class VerificationCodeActivity extends BaseActivity {
    /**
     * phone comes from the USER_PHONE extra; code is filled by validate just before login sends
     * it.
     */
    private String phone, code;
    private ProgressDialog mProgressDialog;
    @Bind(R.id.et_count)
    EditText et_count;//验证码
    @Bind(R.id.tv_Regain)
    TextView tv_Regain;//重新获取
    @Bind(R.id.tv_Calorie_management_diet)
    TextView tv_Calorie_management_diet;//提示语 ：已发送至
    @Bind(R.id.title_left_imageview)
    ImageView title_left_imageview;//返回按钮
    @Bind(R.id.v_bg)
    View v_bg;//状态栏

    /**
     * Static, so one slot is shared by all instances; findViews stores the newest instance's
     * handler here and onDestroy sets it back to null if it still holds that instance's handler.
     * The WeakReference in PreviewHandler lets a queued message arrive without keeping the
     * activity alive.
     */
    private static PreviewHandler handler;
    /**
     * Created once by initCountDownTimer and then reused; each later call restarts this same
     * timer.
     */
    private CountDownTimer countDownTimer;
    /**
     * The countdown lasts 60000 ms and ticks every 1000 ms, so the resend label counts down in
     * whole seconds before it is re-enabled.
     */
    public static final int MILLIS_IN_FUTURE = 60 * 1000;
    public static final int COUNT_DOWN_INTERVAL = 1000;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_verification_code;
    }

    @Override
    protected void findViews() {
        // Without a USER_PHONE extra the hint keeps its layout text, and both confirm and resend
        // do nothing because onClick checks phone first.
        phone = getIntent().getStringExtra("USER_PHONE");//获取传递过来的参数
        handler = new PreviewHandler(this);
        if (!TextUtils.isEmpty(phone)) {
            tv_Calorie_management_diet.setText(getString(R.string.SMS_Verification_Code_has_been_sent_to) + phone);//已发送至
        }
        // setFlags replaces every paint flag with underline alone, so anti-aliasing has to be
        // switched back on after it.
        tv_Regain.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        tv_Regain.getPaint().setAntiAlias(true);//抗锯齿
        title_left_imageview.setVisibility(View.VISIBLE);//返回按钮
        v_bg.setVisibility(View.GONE);//状态栏
        // The resend label is locked from the moment the screen appears until the first countdown
        // ends.
        initCountDownTimer();//倒计时

    }

    @Override
    protected void init() {
        // Not cancelable, so the user cannot dismiss it while a request is pending; in this class
        // it is closed only through hideDialog.
        mProgressDialog = new ProgressDialog(this); //进度条
        mProgressDialog.setCancelable(false);//点击空白区域，对话框是否销毁
        deviceService = new DeviceService(this);//数据库操作
    }

    @Override
    protected void setListeners() {


    }

    /**
     * Acts on the integer what code of each message posted to it; codes without a case here, such
     * as 1, 5 or 6, are ignored.
     */
    private static class PreviewHandler extends Handler {
        private WeakReference<VerificationCodeActivity> ref;

        PreviewHandler(VerificationCodeActivity activity) {
            ref = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            VerificationCodeActivity mActivity = ref.get();

            // A collected or finishing activity has no screen left to update, so the message is
            // dropped.
            if (mActivity == null) {
                return;
            }

            if (mActivity.isFinishing()) {
                return;
            }

            switch (msg.what) {
                // -1 and 1006 only close the progress dialog and show no toast.
                case -1:
                case 1006:
                    mActivity.hideDialog();
                    break;
                case 2:
                    // Auth failure shows a toast but leaves the dialog open, unlike case 3.
                    ToastUtil.show(mActivity.mContext, mActivity.getString(R.string.authFail));
                    break;
                case 3:
                    ToastUtil.show(mActivity.mContext, mActivity.getString(R.string.authCancel));
                    mActivity.hideDialog();
                    break;
                case 16:
                    // msg.obj must be a Bundle here; it is forwarded unchanged as the
                    // thirdLoginInfo extra to RegisterActivity.
                    Bundle thirdpartInfo = (Bundle) msg.obj;
                    Intent register = new Intent(mActivity.mContext, RegisterActivity.class);
                    register.putExtra("thirdLoginInfo", thirdpartInfo);
                    mActivity.startActivity(register);
                    break;
                case 1005:
                    //登录结果
                    ThirdPartyEntity loginEntity = (ThirdPartyEntity) msg.obj;
                    if (loginEntity == null) {
                        LogUtil.d(" loginEntity.getObj().getUserInfo()  isEmpty()");
                    } else {
                        LogUtil.d("login = " + loginEntity.toString());
                    }

                    // A missing entity, obj or userInfo list ends handling here with a loginFail
                    // toast, while an empty but non-null list reaches the final else and only
                    // closes the dialog.
                    if (loginEntity == null || loginEntity.getObj() == null || loginEntity.getObj().getUserInfo() == null) {
                        mActivity.hideDialog();
                        ToastUtil.show(mActivity.mContext, mActivity.getString(R.string.loginFail));
                        return;
                    }
                    List<ThirdPartyEntity.ObjBean.UserInfoBean> userInfoBeanList = loginEntity.getObj().getUserInfo();
                    ThirdPartyEntity.ObjBean.UserInfoBean mainUserInfoBean = null;
                    if (userInfoBeanList != null && userInfoBeanList.size() > 0) {
                        // Stored users are replaced by the ones from this login result.
                        DataManager.deleteAllUserInfo();//删除所有用户数据
                        for (int i = 0; i < userInfoBeanList.size(); i++) {
                            ThirdPartyEntity.ObjBean.UserInfoBean userInfoBean = userInfoBeanList.get(i);
                            // Only the first entry fills settingManager. Every entry is saved as a
                            // UserModel, and inside normalLoginSucceed the first entry also
                            // becomes BaseApplication.userModel.
                            if (i == 0) {
                                mActivity.initMainUserInfo(userInfoBean);
                            }
                            mActivity.normalLoginSucceed(userInfoBeanList, userInfoBean, i, false);
                            // The loop keeps overwriting, so the last entry with userType 0
                            // becomes the main user; for types [1, 0, 0] it is the third entry.
                            if (userInfoBean.getUserType() == 0) {
                                mainUserInfoBean = userInfoBean;
                            }
                        }
                        // When no entry has userType 0, the users are saved, the dialog is
                        // closed and no screen is opened.
                        if (mainUserInfoBean != null) {
                            // isEditInfo 1 saves the devices and goes through startMainActivity.
                            // Any other value sets phone and uid from the first entry, not from
                            // the main user, and opens PlanLevelActivity.
                            if (mainUserInfoBean.getIsEditInfo() == 1) {
                                mActivity.saveDevices(loginEntity);
                                mActivity.startMainActivity(userInfoBeanList, mainUserInfoBean);
                            } else {
                                ThirdPartyEntity.ObjBean.UserInfoBean userInfo = userInfoBeanList.get(0);
                                if (userInfo != null) {
                                    mActivity.settingManager.setPhoneNumbers(userInfo.getPhoneNum());
                                    mActivity.settingManager.setMainUid(userInfo.getUid());
                                    mActivity.settingManager.setUid(userInfo.getUid());
                                    mActivity.settingManager.setLoginStatus(true);
                                }
                                mActivity.hideDialog();
                                ActivityNavigator.startActivityByClass(mActivity, PlanLevelActivity.class, true);
                                ActivityManagers.getInstance().popActivity(NoSecretLoginActivity.class);
                            }
                        } else {
                            mActivity.hideDialog();
                        }
                    } else {
                        mActivity.hideDialog();
                    }
                    break;
            }
        }
    }

    /**
     * Shared by the three clickable views; confirm and resend both need a non-empty phone and
     * otherwise do nothing.
     */
    @OnClick({R.id.title_left_imageview, R.id.tv_confirm, R.id.tv_Regain})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_imageview://返回
                finish();
                break;
            case R.id.tv_confirm://登录或注册
                if (!TextUtils.isEmpty(phone)) {
                    login();
                }
                break;
            case R.id.tv_Regain://重新获取验证码
                if (!TextUtils.isEmpty(phone)) {
                    getVerityCode();
                }
                break;
        }
    }

    /**
     * 登录
     */
    private void login() {
        // validate stores the trimmed code into the field, so it must run before the params are
        // built.
        if (!validate()) {
            return;
        }
        // showDialog does nothing if the dialog is already up, so a repeated submit keeps a single
        // dialog.
        showDialog(getString(R.string.loginIng));

        Map<String, String> params = new HashMap<String, String>();
        params.put("phone", phone);
        params.put("msgCode", code);
        // The outcome comes back as messages on the static handler and is acted on in
        // PreviewHandler; if the activity is gone by then, PreviewHandler drops them.
        UserTask.loginWithoutPassword(this, CommonData.URL_LOGINWITHOUTPASSWORD, params, handler);//登录
    }

    /**
     * 输入验证
     *
     * @return
     */
    private boolean validate() {
        // Input made only of whitespace trims to empty and is rejected just like no input.
        code = et_count.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            et_count.requestFocus();
            ToastUtil.show(mContext, getString(R.string.vCodeNoEmpty));
            return false;
        }
        return true;
    }

    /**
     * @param msg
     */
    private void showDialog(String msg) {
        // When the dialog is already showing, its message text is left as it was.
        if (mProgressDialog != null && !mProgressDialog.isShowing()) {
            mProgressDialog.setMessage(msg);
            mProgressDialog.show();
        }
    }

    private void hideDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * 重新获取验证码
     */
    private void getVerityCode() {

        // Runs outside the handler through its own callback. A msg of 200 in the JSON reply
        // rewrites the hint and restarts the countdown, any other value shows the server's tips
        // text, and a network error shows NetError.
        UserTask.getVerify(phone, "ONE_ONE_FOUR", 3, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.show(mContext, getString(R.string.NetError));
            }

            @Override
            public void onResponse(String response, int id) {
                JSONObject jsonObject = JSON.parseObject(response);
                // getIntValue yields 0 when msg is absent, which falls into the tips branch.
                int msg = jsonObject.getIntValue("msg");
                if (msg == 200) {
                    tv_Calorie_management_diet.setText(getString(R.string.SMS_Verification_Code_has_been_sent_to) + phone);//发送至***
                    initCountDownTimer();//重新初始化定时器
                    ToastUtil.show(mContext, getString(R.string.sendCodeSuccess));//发送成功
                } else {
                    ToastUtil.show(mContext, jsonObject.getString("tips"));
                }

            }
        });
    }

    /**
     * 初始化定时器
     */
    private void initCountDownTimer() {
        //监听验证码倒计时
        if (null == countDownTimer) {
            countDownTimer = new CountDownTimer(MILLIS_IN_FUTURE, COUNT_DOWN_INTERVAL) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // The label is touched only while the tv_Regain field is bound.
                    if (null != tv_Regain) {
                        tv_Regain.setClickable(false);
                        // The cast applies before the division; with 42000 ms left the label reads
                        // Regain(42). Setting it unclickable on every tick keeps it disabled for
                        // the whole countdown.
                        tv_Regain.setText(String.format(getString(R.string.Regain) + "(%d)", (int) millisUntilFinished / 1000));
                    }
                }

                @Override
                public void onFinish() {
                    if (null != tv_Regain) {
                        tv_Regain.setText(getString(R.string.Regain));
                        tv_Regain.setClickable(true);
                    }
                }
            };
            countDownTimer.start();
        } else {
            // Calling onFinish directly resets the label and clickability before start runs the
            // same timer again from the full 60 s.
            countDownTimer.onFinish();
            countDownTimer.start();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks from writing to views of a destroyed screen.
        if (null != countDownTimer) {
            countDownTimer.cancel();
        }
        // The identity check keeps a newer instance's handler in the shared static slot when an
        // older instance is destroyed later.
        if (null != handler && handler.ref.get() == this) {
            handler.removeMessages(1005);
            handler.removeMessages(1006);
            handler.removeMessages(-1);
            handler.removeMessages(1);
            handler.removeMessages(17);
            handler.removeMessages(2);
            handler.removeMessages(3);
            handler.removeMessages(5);
            handler.removeMessages(6);
            // Passing null removes every remaining callback and message, whatever its code.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onDestroy();
    }

    /**
     * Null input leaves settingManager untouched. Otherwise uid, units, profile fields and login
     * status all come from this one entry.
     */
    private void initMainUserInfo(ThirdPartyEntity.ObjBean.UserInfoBean UserInfoBean) {
        if (UserInfoBean == null)
            return;
        settingManager.setMainUid(UserInfoBean.getUid());
        settingManager.setWeightUnit(UserInfoBean.getUnitType());
        settingManager.setUid(UserInfoBean.getUid());
        settingManager.setImageUrl(UserInfoBean.getHeadImage());//头像
        settingManager.setSex(UserInfoBean.getSex());
        settingManager.setPhoneNumbers(UserInfoBean.getPhoneNum());
        settingManager.setLoginStatus(true);
        settingManager.setNickName(UserInfoBean.getUserName());
        settingManager.setAge(UserInfoBean.getAge());
        settingManager.setTargetWeight((float) UserInfoBean.getTargetWeightKg());
        settingManager.setHeight(UserInfoBean.getHeightCm());//身高
    }

    /**
     * 登录成功后，将用户相关数据存到数据库.
     */
    private void normalLoginSucceed(List<ThirdPartyEntity.ObjBean.UserInfoBean> bodyCloudDataEntity, ThirdPartyEntity.ObjBean.UserInfoBean UserInfoBean, int index, boolean isAddFamily) {
        // Without settingManager nothing is saved, not even the database record.
        if (settingManager == null)
            return;
        UserModel userModel;
        userModel = new UserModel();
        if (UserInfoBean != null) {
            userModel.setSex("" + UserInfoBean.getSex());//性别
            userModel.setBheigth(UserInfoBean.getHeightCm());
            userModel.setAgeYear(UserInfoBean.getAge());//年龄
            userModel.setTargetWeight((float) UserInfoBean.getTargetWeightKg());
            userModel.setPer_photo(UserInfoBean.getHeadImage());//头像
            userModel.setUserName(UserInfoBean.getUserName());//昵称
            // uid must parse as a long, or parseLong throws NumberFormatException; the same number
            // is used as both uid and id.
            userModel.setUid(Long.parseLong(UserInfoBean.getUid()));
            userModel.setId(Long.parseLong(UserInfoBean.getUid()));
            userModel.setUserType(UserInfoBean.getUserType());
            // A blank createTime becomes an empty birth string instead of going through TimeUtils.
            userModel.setBirth(TextUtils.isEmpty(UserInfoBean.getCreateTime()) ? "" : TimeUtils.getStrTime(UserInfoBean.getCreateTime()));
            // Index 0 is the first entry of the list, the same one initMainUserInfo used.
            if (index == 0) {
                BaseApplication.userModel = userModel;
            }
            DataManager.saveOrUpdateUserInfo(userModel);//更新数据库
            DataUtil.saveUserBodyData(UserInfoBean, userModel);
        }
    }

    private void startMainActivity(List<ThirdPartyEntity.ObjBean.UserInfoBean> userInfoBeanList, ThirdPartyEntity.ObjBean.UserInfoBean UserInfoBean) {
        ToastUtil.show(getApplicationContext(), getString(R.string.loginSuccess));
        Intent intent;
        double weightKg = 0d;
        // recentlyWeight is the last weightArr entry of the first user in the list, or 0 when that
        // list is null or empty; for weights [70.0, 68.5] it is 68.5.
        List<ThirdPartyEntity.ObjBean.UserInfoBean.WeightArrBean> weightArrBeen = userInfoBeanList.get(0).getWeightArr();
        if (weightArrBeen != null && !weightArrBeen.isEmpty()) {
            ThirdPartyEntity.ObjBean.UserInfoBean.WeightArrBean weightArrBean = weightArrBeen.get(weightArrBeen.size() - 1);
            weightKg = weightArrBean.getWeightKg();
        }
        if (UserInfoBean.getIsEditInfo() == 0) {//isEditInfo 代表是否填过信息；0没有，1有
            intent = new Intent(this, PlanLevelActivity.class);
            intent.putExtra("from_login", 1);
        } else {
            intent = new Intent(this, MainActivity.class);
            intent.putExtra("recentlyWeight", weightKg);
            BaseApplication.isFromLogined = true;
        }
        hideDialog();
        startActivity(intent);
        ActivityManagers.getInstance().popActivity(NoSecretLoginActivity.class);
        finish();
    }

    private void hideKeyBoard(IBinder token) {
        //关闭软键盘,开启方法相同，这个方法是切换开启与关闭状态的
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        //隐藏软键盘
        imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void saveDevices(ThirdPartyEntity loginEntity) {
        List<ThirdPartyEntity.ObjBean.DeviceListBean> deviceListBeanList = loginEntity.getObj().getDeviceList();

        // A null or empty device list saves nothing.
        if (deviceListBeanList != null && deviceListBeanList.size() > 0) {
            for (int k = 0; k < deviceListBeanList.size(); k++) {
                ThirdPartyEntity.ObjBean.DeviceListBean deviceListBean = deviceListBeanList.get(k);
                Device device = new Device();
                device.setId(deviceListBean.getUid());
                device.setDeviceAddress(deviceListBean.getAddress());

                // Scale type is matched ignoring case: cf gives type 2, ca gives type 1, and any
                // other value leaves the device type unset.
                if (deviceListBean.getScaleType().equalsIgnoreCase("cf")) {
                    device.setDeviceType(2);
                } else if (deviceListBean.getScaleType().equalsIgnoreCase("ca")) {
                    device.setDeviceType(1);
                }
                device.setDeviceName(deviceListBean.getName());
                // Each device is saved with the server uid as its id.
                deviceService.saveDevice(device);

            }
        }
    }
}
