/*
 * Registration screen: the user enters an 11-character phone number, requests a verification code,
 * types a 6 to 12 character password twice and ticks the policy box before registering. Requests
 * go through UserTask, which is handed the shared handler, and PreviewHandler reacts to each
 * result according to its what value. A successful code request stores the server's code in
 * codeResponse and starts a 60-second countdown on the code button. validate compares the typed
 * code against codeResponse, so a code request must succeed before registration can pass. After
 * registering, the screen either closes or chains a QQ or WeChat login, chosen by
 * BaseApplication.thirdLogin. That login result fills a UserModel, saves it and posts an EventBus
 * string before closing.
 */
package com.dornenex.nutritionscale.ui;

import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.application.BaseApplication;
import com.dornenex.nutritionscale.constants.CommonData;
import com.dornenex.nutritionscale.db.DataManager;
import com.dornenex.nutritionscale.entity.CodeResult;
import com.dornenex.nutritionscale.entity.QQLoginSuccessBean;
import com.dornenex.nutritionscale.entity.UserModel;
import com.dornenex.nutritionscale.entity.WeChatBean;
import com.dornenex.nutritionscale.nettask.UserTask;
import com.dornenex.nutritionscale.utils.CountDownTimerUtils;
import unnamed.ActivityNavigator;
import com.dornenex.nutritionscale.utils.ToastUtil;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.util.LogUtil;

/**
 * 注册
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_register;
    private TextView tv_code;
    private EditText et_code;
    private EditText et_pass;
    private EditText et_sure_pass;
    private EditText et_phone;
    private ImageView iv_back;
    private ImageView iv_right_icon;
    private CheckBox cbAgree;
    /**
     * code, pwd, pwd1 and phone are re-read from the inputs by validate and checkPhone on every
     * click, and onClick builds its request maps from them afterwards.
     */
    private String code;
    private String pwd;
    private String pwd1;
    private String phone;
    /**
     * Created during construction on the main thread, so its messages are handled on the main
     * looper.
     */
    private Handler handler = new PreviewHandler(this);
    /**
     * Starts empty. validate rejects an empty code before comparing, so no typed code can match
     * until case 1 stores the server's value here.
     */
    private String codeResponse = "";
    private TextView tvPolicy;
    /**
     * Stays null until the first successful code request, which is why the handler checks it for
     * null before using it.
     */
    private CountDownTimerUtils mCountDownTimerUtils;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void findViews() {
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        iv_right_icon = (ImageView) findViewById(R.id.iv_right_icon);
        et_phone = (EditText) findViewById(R.id.et_phone);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setVisibility(View.VISIBLE);
        iv_right_icon.setVisibility(View.GONE);
        tv_title.setText(R.string.register);
        tv_code = (TextView) findViewById(R.id.tv_code);
        et_phone = (EditText) findViewById(R.id.et_phone);
        et_code = (EditText) findViewById(R.id.et_code);
        et_pass = (EditText) findViewById(R.id.et_pass);
        et_sure_pass = (EditText) findViewById(R.id.et_sure_pass);
        tv_register = (TextView) findViewById(R.id.tv_register);
        tvPolicy = (TextView) findViewById(R.id.tvPolicy);
        cbAgree = (CheckBox) findViewById(R.id.cbAgree);

        mCbShowPsw = (CheckBox) findViewById(R.id.mCbShowPsw);
        mCbShowPsw1 = (CheckBox) findViewById(R.id.mCbShowPsw1);
        mCbShowPsw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Combining the visible-password variation with the text class shows the
                // characters, and the else branch masks them again. The second checkbox below does
                // the same for the confirm field.
                if (isChecked) {
                    // 显示密码
                    et_pass.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                } else {
                    // 隐藏密码
                    et_pass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
            }
        });
        mCbShowPsw1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // 显示密码
                    et_sure_pass.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                } else {
                    // 隐藏密码
                    et_sure_pass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
            }
        });
    }

    private CheckBox mCbShowPsw, mCbShowPsw1;

    @Override
    protected void init() {

    }

    @Override
    protected void setListeners() {
        tv_code.setOnClickListener(this);
        tv_register.setOnClickListener(this);
        iv_back.setOnClickListener(this);

        tvPolicy.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_code:
                // checkPhone fills the phone field before the map reads it, and it shows its own
                // toast on failure.
                if (checkPhone()) {
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("account", phone);
                    // The code request sends this fixed msgCode value, while the register request
                    // sends the user's typed code under the same key.
                    map.put("msgCode", "ONE_ONE_ONE");
                    UserTask task = new UserTask(this);
                    task.getVerify(CommonData.URL_CODE, map, handler);
                }
                break;
            case R.id.tv_register:

                // validate refreshes phone, pwd and code, so the map below gets the current input
                // values.
                if (validate()) {
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("account", phone);
                    map.put("password", pwd);
                    map.put("msgCode", code);
                    UserTask taskR = new UserTask(this);
                    taskR.register(CommonData.URL_REGIST, map, handler);
                }

                break;

            case R.id.iv_back:
                finish();
                break;
            case R.id.tvPolicy:
                // This is the last case, so it needs no break. A null bundle starts the policy
                // screen with no extras.
                ActivityNavigator.startActivityWithBundle(this, PolicyActivity.class, null, false);
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, which focuses the field at fault
     * and shows one toast. The phone is checked first, then the code, the password, the
     * confirmation, the code match and the policy box. For example, the password "abc12" passes
     * the empty check but fails the length check, so only the pwdLength toast appears.
     */
    private boolean validate() {
        boolean b = false;
        code = et_code.getText().toString().trim();
        pwd = et_pass.getText().toString().trim();
        pwd1 = et_sure_pass.getText().toString().trim();
        if (checkPhone()) {
            if (TextUtils.isEmpty(code)) {
                et_code.requestFocus();
                ToastUtil.show(this, getString(R.string.vCodeNoEmpty));
            } else if (TextUtils.isEmpty(pwd)) {
                et_pass.requestFocus();
                ToastUtil.show(this, getString(R.string.pwdNoEmpty));
            } else if (pwd.length() < 6 || pwd.length() > 12) {
                et_pass.requestFocus();
                ToastUtil.show(this, getString(R.string.pwdLength));
            } else if (!pwd.equals(pwd1)) {
                et_sure_pass.requestFocus();
                ToastUtil.show(this, getString(R.string.pwdNoAgree));
            } else if (!codeResponse.equals(code)) {
                et_code.requestFocus();
                ToastUtil.show(this, getString(R.string.vCodeNoYes));
            } else if (!cbAgree.isChecked()) {
                ToastUtil.show(this, getString(R.string.pleaseSelectPolicy));
            } else {
                b = true;
            }

        }

        return b;
    }

    /**
     * Only emptiness and a trimmed length of exactly 11 are checked. For example, "13800000000"
     * passes and "1380000000" (10 characters) fails with phoneNoCorrect.
     */
    private boolean checkPhone() {
        boolean bb = false;
        phone = et_phone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            et_phone.requestFocus();
            ToastUtil.show(this, getString(R.string.phoneNoEmpty));
        } else if (phone.length() != 11) {
            et_phone.requestFocus();
            ToastUtil.show(this, getString(R.string.phoneNoCorrect));
        } else {
            bb = true;
        }

        return bb;

    }

    /**
     * The handler holds the activity through a WeakReference and drops a message if the activity
     * is gone or already finishing.
     */
    private class PreviewHandler extends Handler {
        private WeakReference<RegisterActivity> ref;

        PreviewHandler(RegisterActivity activity) {
            ref = new WeakReference<RegisterActivity>(activity);
        }

        public void handleMessage(android.os.Message msg) {
            RegisterActivity activity = ref.get();
            if (activity != null) {
                if (!activity.isFinishing()) {
                    switch (msg.what) {
                        case 1:
                            CodeResult codeResult = (CodeResult) msg.obj;
                            if (codeResult != null) {
                                LogUtil.e("获取验证码成功！" + codeResult.toString());
                                codeResponse = codeResult.getContent().getVerify();
                                // 60000 ms in 1000 ms steps gives 60 ticks, counted down on the
                                // code button.
                                mCountDownTimerUtils = new CountDownTimerUtils(RegisterActivity.this, tv_code, 60000L, 1000L);
                                mCountDownTimerUtils.start();
                                ToastUtil.show(RegisterActivity.this, getString(R.string.sendCodeSuccess));
                            } else {
                                LogUtil.e("获取验证码失败1");
                            }
                            break;
                        // A -1 result is shown to the user as the phone number already being
                        // registered.
                        case -1:
                            LogUtil.e("获取验证码失败");
                            ToastUtil.show(RegisterActivity.this, getString(R.string.phoneRegistered));
                            break;
                        case 4://qq登陆
                            qqLoginSuccess(msg);
                            break;
                        // Cases 8 and 9 close the screen like a login would, but without parsing
                        // any user data.
                        case 8:
                            dismissLoading();
                            EventBus.getDefault().post("QQ_LOGIN");
                            finish();
                            break;

                        case 6://微信登陆
                            weChatLoginSuccess(msg);
                            break;
                        case 9:
                            dismissLoading();
                            EventBus.getDefault().post("WeChat_LOGIN");
                            finish();
                            break;
                        // Registration succeeded: the countdown is ended, and the raw, untrimmed
                        // phone and confirm-password text is stored in settingManager.
                        case 1002:
                            ToastUtil.show(RegisterActivity.this, getString(R.string.registerSuccess));
                            if (mCountDownTimerUtils != null) {
                                mCountDownTimerUtils.onFinish();
                            }
                            settingManager.setPhoneNumbers(et_phone.getText().toString());
                            settingManager.setPassword(et_sure_pass.getText().toString());
                            // A value of 1 logs in through QQ, sending the stored did as "qq". A
                            // value of 2 logs in through WeChat, sending it as "openId". Any other
                            // value closes the screen and posts REGISTER_SUCCESS.
                            if (BaseApplication.thirdLogin == 1) {
                                showLoading(getString(R.string.loginIng));
                                Map<String, String> params = new HashMap<>();
                                params.put("qq", settingManager.getDid());
                                params.put("account", settingManager.getPhoneNumber());
                                new UserTask(RegisterActivity.this).qqLogin(CommonData.URL_QQLOGIN, params, handler);
                            } else if (BaseApplication.thirdLogin == 2) {
                                showLoading(getString(R.string.loginIng));
                                Map<String, String> params = new HashMap<>();
                                params.put("openId", settingManager.getDid());
                                params.put("account", settingManager.getPhoneNumber());
                                new UserTask(RegisterActivity.this).weChatLogin(CommonData.URL_WEIXINLOGIN, params, handler);
                            } else {
                                finish();
                                EventBus.getDefault().post("REGISTER_SUCCESS");
                            }

                            break;
                        // On failure the countdown is cancelled and its finish step is run at
                        // once, so the code button resets.
                        case 1001:
                            ToastUtil.show(RegisterActivity.this, getString(R.string.registerFail));
                            if (mCountDownTimerUtils != null) {
                                mCountDownTimerUtils.cancel();
                                mCountDownTimerUtils.onFinish();
                            }
                            break;
                    }
                }
            }
        }
    }

    /**
     * Copies the QQ login content into a new UserModel, saves it through DataManager, and sets it
     * as BaseApplication.userModel and in settingManager. Even when the result or its content is
     * null, loading is dismissed, QQ_LOGIN is posted and the screen closes. The id and height must
     * be numeric strings, or parseInt and parseFloat throw.
     */
    private void qqLoginSuccess(Message msg) {
        QQLoginSuccessBean result = (QQLoginSuccessBean) msg.obj;
        if (result != null) {
            if (result.getContent() != null) {

                LogUtil.e("****QQLoginBean****" + result);

                QQLoginSuccessBean.ContentBean qqbean = result.getContent();
                UserModel user = new UserModel();
                settingManager.setUid(qqbean.getId());
                user.setUid(Integer.parseInt(qqbean.getId()));
                user.setId(Integer.parseInt(qqbean.getId()));
                user.setPer_photo(qqbean.getUserHeadImg());
                user.setSex("" + qqbean.getSex());
                user.setTargetWeight((float) qqbean.getTargetWeight());
                // A height of "170.5" is stored as 170.5 in the UserModel, but the int cast below
                // stores it as 170 in settings.
                user.setBheigth(Float.parseFloat(qqbean.getHeight()));
                DataManager.saveOrUpdateUserInfo(user);
                BaseApplication.userModel = user;
                settingManager.setImageUrl(qqbean.getUserHeadImg());
                settingManager.setSex(qqbean.getSex());
                settingManager.setUid("" + qqbean.getId());
                settingManager.setHeight((int) Float.parseFloat(qqbean.getHeight()));
                LogUtil.e("***QQLoginBean***" + settingManager.getUid());
                // A target weight of 0 is replaced by 50 in settings, while the UserModel keeps
                // the 0.
                settingManager.setTargetWeight(qqbean.getTargetWeight() == 0 ? 50 : (float) qqbean.getTargetWeight());

            }
        }
        dismissLoading();
        EventBus.getDefault().post("QQ_LOGIN");
        finish();

    }

    /**
     * Follows the same steps as qqLoginSuccess, but the sex value arrives as a string and needs
     * defaults before it can be stored.
     */
    private void weChatLoginSuccess(Message msg) {

        WeChatBean result = (WeChatBean) msg.obj;
        if (result != null) {
            if (result.getContent() != null) {

                LogUtil.e("****WeChatLoginBean****" + result);

                WeChatBean.ContentBean weChat = result.getContent();
                UserModel user = new UserModel();
                settingManager.setUid(weChat.getId());
                user.setUid(Integer.parseInt(weChat.getId()));
                user.setId(Integer.parseInt(weChat.getId()));
                user.setPer_photo(weChat.getUserHeadImg());
                // A null sex becomes "1". An empty string is kept as-is in the UserModel.
                user.setSex("" + (weChat.getSex() == null ? "1" : weChat.getSex()));
                user.setTargetWeight((float) weChat.getTargetWeight());
                user.setBheigth(Float.parseFloat(weChat.getHeight()));
                DataManager.saveOrUpdateUserInfo(user);
                BaseApplication.userModel = user;
                settingManager.setImageUrl(weChat.getUserHeadImg());
                // Here both a null and an empty sex become 1, and any other value must parse as an
                // integer.
                settingManager.setSex((weChat.getSex() == null || weChat.getSex().equals("") ? 1 : Integer.parseInt(weChat.getSex())));
                settingManager.setUid("" + weChat.getId());
                settingManager.setHeight((int) Float.parseFloat(weChat.getHeight()));
                LogUtil.e("***WeChatLoginBean***" + settingManager.getUid());
                settingManager.setTargetWeight(weChat.getTargetWeight() == 0 ? 50 : (float) weChat.getTargetWeight());
            }
        }
        dismissLoading();
        EventBus.getDefault().post("WeChat_LOGIN");
        finish();
    }

    /**
     * Stops the countdown and clears every queued message and callback, so nothing reaches the
     * handler once the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCountDownTimerUtils != null) {
            mCountDownTimerUtils.cancel();
        }
        if (handler != null) {
            handler.removeMessages(1);
            handler.removeMessages(-1);
            handler.removeMessages(1002);
            handler.removeMessages(1001);
            handler.removeMessages(8);
            handler.removeMessages(4);
            handler.removeMessages(9);
            handler.removeMessages(6);
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}
