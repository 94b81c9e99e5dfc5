/*
 * Registers a new account from a phone number, an SMS code and a password. initViews binds the
 * views and creates the static RegisterHandler, initData creates the SMS presenter, and initEvents
 * wires the clicks. The code button checks the phone and requests an SMS, while the register
 * button checks all input and posts account, password and code to the register URL. Results come
 * back as Messages on RegisterHandler; on success it stores the first returned user in settings
 * and the local database, then opens PlanLevelActivity. phone, password and msgCode are set by the
 * check methods and read later by the click and save paths.
 */
package com.dornenex.nutritionscale.business.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.Bind;

import com.dornenex.nutritionscale.BaseApplication;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.base.BaseActivity;
import com.dornenex.nutritionscale.constants.Constant;
import com.dornenex.nutritionscale.entity.ThirdPartyEntity;
import com.dornenex.nutritionscale.entity.dbmodule.UserModel;
import com.dornenex.nutritionscale.utils.CountDownTimerUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.ApiUrls;
import unnamed.AnalyticsParams;
import unnamed.ConnectionHandler;
import unnamed.FatDataRepository;
import unnamed.HistoryUtils;
import unnamed.LogUtils;
import unnamed.ShopRouter;
import unnamed.ToastUtils;
import unnamed.UserApi;
import unnamed.VerifyCodePresenterImpl;
import org.greenrobot.eventbus.EventBus;

/**
 * 注册页
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {
    private EditText etPhone, etCode, etPass, etSurePass;
    private TextView tvCode;
    private TextView tvRegister;
    private String phone;
    private String msgCode;
    private String password, surePassword;
    private TextView tvPolicy;
    private CheckBox cbAgree, cbShowPsw, cbShowPsw1;
    private ConnectionHandler smsPresenter;
    /**
     * Static, so only one handler is held at a time; initViews replaces it and onDestroy clears
     * and nulls it. Register results from UserApi reach the activity through it.
     */
    private static RegisterHandler handler;
    private CountDownTimerUtils countDownTimer;
    private Bundle thirdLoginBundle;
    private int weixinAppletFlag;

    @Bind(R.id.title_left_imageview)
    public ImageView titleLeftImageview;
    @Bind(R.id.title_middle_textview)
    public TextView titleMiddleTextview;

    @Bind(R.id.rl_Pass)
    public RelativeLayout rl_Pass;
    @Bind(R.id.rl_SurePass)
    public RelativeLayout rl_SurePass;

    /**
     * Holds the activity weakly so a pending message does not keep a closed activity alive.
     * Messages that arrive after the activity is gone or finishing are dropped.
     */
    static class RegisterHandler extends Handler {
        WeakReference<RegisterActivity> activityRef;

        RegisterHandler(RegisterActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            RegisterActivity from = activityRef.get();
            if (from == null || from.isFinishing()) {
                return;
            }
            switch (msg.what) {
                // -1 only shows the already-registered toast.
                case -1:
                    ToastUtils.show(from.context, from.getString(R.string.phoneRegistered));
                    break;
                case Constant.REGISTER_FAIL:
                    // Stops the SMS countdown and calls onFinish directly, so the timer's
                    // end-of-count handling runs now instead of at the end of the 60 seconds.
                    if (from.countDownTimer != null) {
                        from.countDownTimer.cancel();
                        from.countDownTimer.onFinish();
                    }
                    break;
                case Constant.REGISTER_SUCCESS:
                    // Only the first entry of the returned user list is used. A null result, a
                    // null obj or an empty list all show the registration-failed toast.
                    ThirdPartyEntity registerResult = (ThirdPartyEntity) msg.obj;
                    if (registerResult != null && registerResult.getObj() != null) {
                        List<ThirdPartyEntity.ObjBean.UserInfoBean> userInfo = registerResult.getObj().getUserInfo();
                        if (userInfo != null && userInfo.size() > 0) {
                            ThirdPartyEntity.ObjBean.UserInfoBean infoBean = userInfo.get(0);
                            from.saveUserAndEnter(infoBean);
                        } else {
                            ToastUtils.show(from.getApplicationContext(), from.getString(R.string.registerFail));
                        }
                    } else {
                        ToastUtils.show(from.getApplicationContext(), from.getString(R.string.registerFail));
                    }
                    break;
            }

        }
    }

    @Override
    public void initViews() {
        // Created here so that onClick can pass it to UserApi; a later instance of this screen
        // overwrites the static field.
        handler = new RegisterHandler(this);
        titleLeftImageview.setVisibility(View.VISIBLE);
        titleMiddleTextview.setVisibility(View.VISIBLE);
        titleMiddleTextview.setText("注册");
        etPhone = findViewById(R.id.et_phone);
        tvCode = findViewById(R.id.tv_code);
        etCode = findViewById(R.id.et_code);
        etPass = findViewById(R.id.et_pass);
        etSurePass = findViewById(R.id.et_sure_pass);
        tvRegister = findViewById(R.id.tv_register);
        tvPolicy = findViewById(R.id.tvPolicy);
        cbAgree = findViewById(R.id.cbAgree);
        cbShowPsw = findViewById(R.id.mCbShowPsw);
        cbShowPsw1 = findViewById(R.id.mCbShowPsw1);
        setPolicyText();
        // Shows or masks the typed password. The selection is then set to the text length so the
        // cursor stays after the last character when the input type changes.
        cbShowPsw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    etPass.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                } else {
                    etPass.setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                etPass.setSelection(etPass.getText().length());
            }
        });
        // Same toggle for the confirm-password field.
        cbShowPsw1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    etSurePass.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                } else {
                    etSurePass.setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                etSurePass.setSelection(etSurePass.getText().length());
            }
        });
    }

    @Override
    public int getLayoutId2() {
        return R.layout.activity_register;
    }

    @Override
    public void initData() {
        // The bundle is optional. weixinAppletFlag stays 0 when the bundle or its key is absent,
        // and here it is only logged.
        thirdLoginBundle = getIntent().getBundleExtra("thirdLoginInfo");
        if (thirdLoginBundle != null) {
            weixinAppletFlag = thirdLoginBundle.getInt("weixin_applet", 0);
            LogUtils.debug("weixin_applet = " + weixinAppletFlag);
        }
        smsPresenter = new VerifyCodePresenterImpl();
    }

    @Override
    public void initEvents() {
        tvCode.setOnClickListener(this);
        tvRegister.setOnClickListener(this);
        titleLeftImageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 验证
     */
    private boolean checkPhone() {
        // Stores the trimmed number in phone, which sendVerifyCode, onClick and saveUserAndEnter
        // read afterwards. The pattern accepts exactly 11 digits starting with 1: "13812345678"
        // passes, while "1381234567" (10 digits) and "23812345678" fail.
        phone = etPhone.getText().toString().trim();
        // 简单判断手机号 没校验是真用的手机号
        String regex = "^1\\d{10}$";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(phone);
        if (!matcher.matches()) {
            etPhone.requestFocus();
            ToastUtils.show(RegisterActivity.this, getString(R.string.phoneNoCorrect));
            return false;
        }
        return true;
    }

    // 注册短信
    private void sendVerifyCode() {
        boolean phoneOk = checkPhone();
        if (!phoneOk) {
            return;
        }

        if (smsPresenter != null) {
            // Runs only after checkPhone passed, so phone holds the validated number.
            smsPresenter.connect(phone, "ONE_ONE_ONE", 0, new ConnectionHandler.ConnectionCallback() {
                @Override
                public void onSuccess() {
                    ToastUtils.show(context, getString(R.string.NetError));
                }

                @Override
                public void onFailure() {
                    // The timer is built once and reused. cancel then start restarts a 60 000 ms
                    // countdown with 1 000 ms ticks on tvCode, so repeated sends never run two
                    // timers at once.
                    if (countDownTimer == null) {
                        countDownTimer = new CountDownTimerUtils(RegisterActivity.this, tvCode, 60 * 1000L, 1000L);
                    }
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        countDownTimer.start();
                    }
                    ToastUtils.show(RegisterActivity.this, getString(R.string.sendCodeSuccess));
                }

                @Override
                public void onError(String msg) {
                    // Shows the server's message when there is one, otherwise the generic
                    // send-failed text.
                    if (!TextUtils.isEmpty(msg)) {
                        ToastUtils.show(RegisterActivity.this, msg);
                    } else {
                        ToastUtils.show(RegisterActivity.this, getString(R.string.sendVCodeFail));
                    }
                }
            });
        }
    }

    private void setPolicyText() {
        // Joins the two agreement titles with 和. Each title must contain a 《…》 pair, because the
        // span indexes below come from those brackets; indexOf gives -1 when a bracket is missing,
        // and setSpan rejects that.
        String sText = getString(R.string.User_Service_Protocol) + "和" + String.format(getString(R.string.Privacy_Policy_s_), getString(R.string.app_name));
        final int linkColor = getResources().getColor(R.color.col_54C27B);
        SpannableStringBuilder sBuilder = new SpannableStringBuilder();
        sBuilder.append(sText);

        // The first pair gets the colour and the user-protocol link, and the last pair gets the
        // privacy link. For "《A》和《B》" the spans are 0–3 and 4–7.
        int startTipsIndex = sText.indexOf("《");
        int endTipsIndex = sText.indexOf("》") + 1;

        sBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.col_54C27B)), startTipsIndex, endTipsIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                openWebPage(ApiUrls.USER_PROTOCOL_URL);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(linkColor);
            }
        };
        sBuilder.setSpan(clickableSpan, startTipsIndex, endTipsIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                openWebPage(ApiUrls.PRIVACY_POLICY_URL);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(linkColor);
            }
        };
        sBuilder.setSpan(clickableSpan, sText.lastIndexOf("《"), sText.lastIndexOf("》") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvPolicy.setText("");
        // Without LinkMovementMethod the ClickableSpans receive no clicks.
        tvPolicy.setMovementMethod(LinkMovementMethod.getInstance());
        tvPolicy.append(sBuilder);
    }

    private void saveUserAndEnter(ThirdPartyEntity.ObjBean.UserInfoBean loginResult) {
        // Does nothing when settingManager from BaseActivity is null. A null loginResult also
        // leaves settings untouched and keeps this screen open.
        if (settingManager == null) {
            return;
        }
        LogUtils.info("**loginResult**" + loginResult);
        UserModel user = new UserModel();
        if (loginResult != null) {
            // phone is the number last validated by checkPhone, not a value taken from the server
            // response.
            settingManager.setPhoneNumber(phone);
            settingManager.setUid(loginResult.getUid());
            settingManager.setMainUserId(loginResult.getUid());
            settingManager.setPassword(etPass.getText().toString());
            settingManager.setImgUrl(loginResult.getHeadImage());
            settingManager.setSex(loginResult.getSex());
            settingManager.setHeight(loginResult.getHeightCm());
            settingManager.setAge(loginResult.getAge());
            settingManager.setLoginStatus(true);
            settingManager.setTargetWeight((float) loginResult.getTargetWeightKg());
            user.setAgeYear(loginResult.getAge());
            // uid must be a decimal number string, or Long.parseLong throws NumberFormatException
            // after the settings above are already written. The same uid becomes both the uid and
            // the id of the local user.
            user.setUid(Long.parseLong(loginResult.getUid()));
            user.setId(Long.parseLong(loginResult.getUid()));
            //图片原路径
            user.setPer_photo(loginResult.getHeadImage());
            user.setSex("" + loginResult.getSex());
            user.setUserType(loginResult.getUserType());
            user.setTargetWeight((float) loginResult.getTargetWeightKg());
            user.setBheigth(loginResult.getHeightCm());
            // Saves the user, makes it the app's current user, imports its weight records and
            // sends analytics, all before navigation.
            FatDataRepository.saveUser(user);
            BaseApplication.currentUser = user;
            HistoryUtils.importWeightRecords(loginResult, user);
            AnalyticsParams.sendCommonParams();


            // Opens the plan-level screen with from_login=1 and finishes this one. It then posts a
            // string event on the default EventBus for subscribers waiting on a successful
            // registration.
            Intent loginIntent = new Intent(this, PlanLevelActivity.class);
            loginIntent.putExtra("from_login", 1);
            startActivity(loginIntent);
            finish();
            EventBus.getDefault().post("EVENT_STRING_REGISTER_OK_TO_CLOSE_LOGIN");
        }
    }

    private void openWebPage(String link) {
        ShopRouter.openShop(this, link);
    }

    private boolean checkRegisterInput() {
        // Reads the code and both passwords, all trimmed, before any check so that onClick can use
        // them. Checks run in this order: phone, code present, agreement ticked, password format,
        // confirm format, then equality. The first failure focuses its field where there is one,
        // shows a toast and returns false.
        msgCode = etCode.getText().toString().trim();
        password = etPass.getText().toString().trim();
        surePassword = etSurePass.getText().toString().trim();
        // 简单判断手机号 没校验是真用的手机号
        boolean phoneOk = checkPhone();
        if (!phoneOk) {
            return false;
        }
        if (TextUtils.isEmpty(msgCode)) {
            etCode.requestFocus();
            ToastUtils.show(RegisterActivity.this, getString(R.string.vCodeNoEmpty));
            return false;
        }
        if (!cbAgree.isChecked()) {
            ToastUtils.show(RegisterActivity.this, getString(R.string.pleaseSelectPolicy));
            return false;
        }
        // Both passwords must be 6 to 12 word characters (letters, digits, underscore): "abc123"
        // passes, while "abc12" and "abc 123" fail.
        String regex = "^\\w{6,12}$";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(password);
        if (!matcher.matches()) {
            etPass.requestFocus();
            ToastUtils.show(RegisterActivity.this, getString(R.string.pwdLength));
            return false;
        }
        matcher = pattern.matcher(surePassword);
        if (!matcher.matches()) {
            etSurePass.requestFocus();
            ToastUtils.show(RegisterActivity.this, getString(R.string.pwdLength1));
            return false;
        }

        if (!TextUtils.equals(password, surePassword)) {
            etSurePass.requestFocus();
            ToastUtils.show(RegisterActivity.this, getString(R.string.pwdNoAgree));
            return false;
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_code:
                sendVerifyCode();
                break;
            case R.id.tv_register:
                boolean result = checkRegisterInput();
                if (!result) {
                    return;
                }
                // Built only after every check passes. handler is passed so that the reply is
                // delivered to RegisterHandler.handleMessage.
                Map<String, String> params = new HashMap<>();
                params.put("account", phone);
                params.put("password", password);
                params.put("msgCode", msgCode);

                if (context != null) {
                    UserApi.loginAndSetFlag(context, ApiUrls.REGISTER_URL, params, handler);
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Stops the countdown so it no longer updates tvCode after the screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // removeCallbacksAndMessages(null) drops every pending message. The static handler is then
        // nulled before super.onDestroy, so no later result reaches this activity.
        if (handler != null) {
            handler.removeMessages(1);
            handler.removeMessages(-1);
            handler.removeMessages(Constant.REGISTER_SUCCESS);
            handler.removeMessages(Constant.REGISTER_FAIL);
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onDestroy();
    }
}
