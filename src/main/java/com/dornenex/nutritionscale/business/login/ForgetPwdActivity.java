/*
 * Lets a user reset the password with a phone number, an SMS code and a new password typed twice.
 * Clicks go through onClick: the code button runs sendVerifyCode, which validates the phone and
 * asks smsPresenter to send a code, while the submit button runs validateResetForm and calls
 * submitReset only if every check passes. The validation methods fill the phone, verifyCode,
 * newPassword and confirmPassword fields, so submitReset depends on validateResetForm running just
 * before it. initEvents attaches listeners to views looked up in initViews, so it needs those
 * views to be set first. A lazily created countdown timer drives the code button and is cancelled
 * when the screen is destroyed.
 */
package com.dornenex.nutritionscale.business.login;

import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.base.BaseActivity;
import com.dornenex.nutritionscale.utils.CountDownTimerUtils;

import unnamed.ConnectionHandler;
import unnamed.LogUtils;
import unnamed.ResponseCallback;
import unnamed.ToastUtils;
import unnamed.UserApi;
import unnamed.VerifyCodePresenterImpl;
import okhttp3.Call;

/**
 * @Package com.dornenex.nutritionscale.business.login
 * 重置账号密码界面.
 */
public class ForgetPwdActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Clicking this view validates the whole form and submits the reset in onClick.
     */
    public TextView registerView;
    /**
     * Created in initData and stays null until then, so sendVerifyCode needs initData to have run.
     */
    public ConnectionHandler smsPresenter;
    /**
     * Null until the first code-request callback creates it; after that the same instance is
     * cancelled and restarted on each send.
     */
    public CountDownTimerUtils countDownTimer;
    public TextView sendCodeView;
    /**
     * Values trimmed from these inputs are copied into the String fields below by the validation
     * methods.
     */
    public EditText mEtPhone, et_code, passwordInput, confirmPasswordInput;
    /**
     * Hold the values from the last validation only; they are not refreshed until
     * validateResetForm runs again.
     */
    public String verifyCode, newPassword, confirmPassword;
    public String phone;
    public ImageView rightIconView;
    public CheckBox showPasswordBox, showConfirmPasswordBox;
    public LinearLayout backLayout;

    @Override
    public void initViews() {
        TextView tvTitle = findViewById(R.id.tv_title);
        rightIconView = findViewById(R.id.iv_right_icon);
        backLayout = findViewById(R.id.layout_back);
        mEtPhone = findViewById(R.id.et_phone);
        et_code = findViewById(R.id.et_code);
        passwordInput = findViewById(R.id.et_pass);
        confirmPasswordInput = findViewById(R.id.et_sure_pass);
        sendCodeView = findViewById(R.id.tv_code);
        // The shared title bar's right-hand icon is hidden on this screen.
        rightIconView.setVisibility(View.GONE);
        registerView = findViewById(R.id.tv_register);
        showPasswordBox = findViewById(R.id.mCbShowPsw);
        showConfirmPasswordBox = findViewById(R.id.mCbShowPsw1);
        tvTitle.setText(R.string.findPwd);
    }

    @Override
    public void initData() {
        smsPresenter = new VerifyCodePresenterImpl();
    }

    @Override
    public void initEvents() {
        backLayout.setOnClickListener(this);
        sendCodeView.setOnClickListener(this);
        registerView.setOnClickListener(this);
        // Each change replaces the input type, switching between visible and masked text;
        // TYPE_CLASS_TEXT is combined in because a variation flag has no effect without a class.
        showPasswordBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    //显示密码
                    passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                } else {
                    //隐藏密码
                    passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                }
            }
        });
        showConfirmPasswordBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    //显示密码
                    confirmPasswordInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                } else {
                    //隐藏密码
                    confirmPasswordInput.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                }
            }
        });
    }

    /**
     * 校验手机号.
     */
    public final boolean validatePhone() {
        // Trimming keeps leading and trailing spaces out of the length check and out of the stored
        // phone field.
        phone = mEtPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            mEtPhone.requestFocus();
            ToastUtils.showText(this, getString(R.string.input_email));
            return false;
        }
        // Only the length is checked, so "12345678901" passes and so would "1234567890a"; no digit
        // check is made here.
        if (phone.length() != 11) {
            mEtPhone.requestFocus();
            ToastUtils.showText(this, getString(R.string.phoneNoCorrect));
            return false;
        }
        return true;
    }

    /**
     * Relies on validatePhone to set the phone field as a side effect before the request.
     */
    public final void sendVerifyCode() {
        if (!validatePhone()) {
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showText(this, getString(R.string.input_email));
            return;
        }
        // The request is asynchronous; the outcome arrives through one of the three callbacks
        // below.
        smsPresenter.connect(phone, "ONE_ONE_ONE", 1, new ConnectionHandler.ConnectionCallback() {
            @Override
            public void onSuccess() {
                ToastUtils.showText(context, getString(R.string.NetError));
            }

            @Override
            public void onFailure() {
                // The timer is built once, running 60000 ms in 1000 ms ticks against sendCodeView;
                // calling cancel before start makes a repeated send restart the full 60 seconds
                // instead of overlapping two countdowns.
                if (null == countDownTimer) {
                    countDownTimer = new CountDownTimerUtils(ForgetPwdActivity.this, sendCodeView, 60000L, 1000L);
                }
                if (null != countDownTimer) {
                    countDownTimer.cancel();
                    countDownTimer.start();
                }
                ToastUtils.showText(ForgetPwdActivity.this, getString(R.string.sendVCodeSuccess));
            }

            @Override
            public void onError(String msg) {
                // A message supplied by the caller is shown as is; an empty or null one falls back
                // to the generic send-failure text.
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtils.showText(ForgetPwdActivity.this, msg);
                } else {
                    ToastUtils.showText(ForgetPwdActivity.this, getString(R.string.sendVCodeFail));
                }
            }
        });
    }

    public final void submitReset() {
        // Sends the phone, the confirmed password (equal to newPassword once validation has
        // passed) and the code from the last validateResetForm run.
        UserApi.loginWithCode(phone, confirmPassword,verifyCode, new ResponseCallback() {
            @Override
            public void onError(Call request, Exception e, int requestId) {
                LogUtils.error("***e-->" + e.getMessage());
                ToastUtils.showText(context, getString(R.string.NetError));
            }

            @Override
            public void onResponse(String response, int requestId) {
                LogUtils.error("***response-->" + response);
                // The body is read as a JSON object with a boolean "status" and, on failure, a
                // "tips" text that is shown to the user.
                JSONObject jsonObject = JSON.parseObject(response);
                boolean isSuccess = jsonObject.getBoolean("status");
                if (isSuccess) {
                    ToastUtils.showText(ForgetPwdActivity.this, getString(R.string.repairPwdSuccess));
                    finish();
                } else {
                    ToastUtils.showText(ForgetPwdActivity.this, jsonObject.getString("tips"));
                }
            }
        });
    }

    /**
     * 校验重置密码的表单.
     */
    public final boolean validateResetForm() {
        // All inputs are read before any check, so even after an early return the fields hold the
        // current text.
        verifyCode = et_code.getText().toString().trim();
        confirmPassword = confirmPasswordInput.getText().toString().trim();
        newPassword = passwordInput.getText().toString().trim();
        if (!validatePhone()) return false;
        if (TextUtils.isEmpty(verifyCode)) {
            et_code.requestFocus();
            ToastUtils.showTextRes(ForgetPwdActivity.this, R.string.inputVCode);
            return false;
        }
        if (TextUtils.isEmpty(newPassword)) {
            passwordInput.requestFocus();
            ToastUtils.showTextRes(ForgetPwdActivity.this, R.string.inputNewAgain);
            return false;
        }
        if (TextUtils.isEmpty(confirmPassword)) {
            confirmPasswordInput.requestFocus();
            ToastUtils.showTextRes(ForgetPwdActivity.this, R.string.inputPwdAgain);
            return false;
        }
        // Length is checked on the confirmation only, from 6 to 12 characters inclusive; because
        // it comes before the match check, a new password "abc12" with the same confirmation
        // reports the length message, not a mismatch.
        if (confirmPassword.length() < 6 || confirmPassword.length() > 12) {
            confirmPasswordInput.requestFocus();
            ToastUtils.showText(this, getString(R.string.pwdLength));
            return false;
        }
        // Since both strings were trimmed, " abc123" and "abc123 " count as equal here.
        if (!confirmPassword.equals(newPassword)) {
            confirmPasswordInput.requestFocus();
            ToastUtils.showText(this, getString(R.string.pwdNoAgree));
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_back:
                finish();
                break;
            case R.id.tv_code:
                sendVerifyCode();
                break;
            case R.id.tv_register:
                // Any failed check stops here, so submitReset never runs with a partly validated
                // form.
                if (!validateResetForm()) {
                    return;
                }
                submitReset();
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Cancelling stops the timer from updating sendCodeView after the screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public int getLayoutId2() {
        return R.layout.activity_forget_pwd;
    }
}
