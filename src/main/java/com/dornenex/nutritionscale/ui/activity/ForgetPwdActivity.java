/*
 * Drives a password reset screen for an account identified by an 11-character phone entry. Tapping
 * the code button checks the phone and asks the server for a verification code, then starts a
 * countdown on that button when the request succeeds. Tapping the submit button validates every
 * field into the phone, code and password fields and sends them to the server. Each server reply
 * is JSON whose status flag chooses between a success path and an error toast.
 */
package com.dornenex.nutritionscale.ui.activity;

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
import com.dornenex.nutritionscale.nettask.UserTask;
import com.dornenex.nutritionscale.utils.CountDownTimerUtils;
import com.dornenex.nutritionscale.utils.LogUtil;
import com.dornenex.nutritionscale.utils.ToastUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class ForgetPwdActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout layout_back;
    private EditText et_phone, et_code, et_pass, et_sure_pass;
    private TextView tv_code, tv_register;
    private CheckBox mCbShowPsw, mCbShowPsw1;
    private ImageView iv_right_icon;
    /**
     * Created on the first successful code request and reused after that; it stays null until
     * then, which onDestroy checks.
     */
    private CountDownTimerUtils mCountDownTimerUtils;
    /**
     * Filled from the inputs by checkPhone and validate, then read by the network calls, so
     * validate must succeed before registerAccount runs. pwd holds the confirmation field and
     * newPwd holds the first password field.
     */
    private String phone, pwd, code,newPwd;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    protected void findViews() {
        TextView mTvTitle = (TextView) findViewById(R.id.tv_title);
        iv_right_icon = (ImageView) findViewById(R.id.iv_right_icon);
        layout_back = (LinearLayout) findViewById(R.id.layout_back);
        et_phone = (EditText) findViewById(R.id.et_phone);
        et_code = (EditText) findViewById(R.id.et_code);
        et_pass = (EditText) findViewById(R.id.et_pass);
        et_sure_pass = (EditText) findViewById(R.id.et_sure_pass);
        tv_code = (TextView) findViewById(R.id.tv_code);
        iv_right_icon.setVisibility(View.GONE);
        tv_register = (TextView) findViewById(R.id.tv_register);
        mCbShowPsw = (CheckBox) findViewById(R.id.mCbShowPsw);
        mCbShowPsw1 = (CheckBox) findViewById(R.id.mCbShowPsw1);
        mTvTitle.setText(R.string.findPwd);
    }

    @Override
    protected void init() {

    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so it does not keep running against tv_code after the screen is
        // gone; the timer is null when no code was ever sent.
        if (mCountDownTimerUtils != null) {
            mCountDownTimerUtils.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void setListeners() {
        layout_back.setOnClickListener(this);
        tv_code.setOnClickListener(this);
        tv_register.setOnClickListener(this);
        // Each checkbox toggles only its own field between visible and masked password input.
        mCbShowPsw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    //设置EditText的显示
                    et_pass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    //设置EditText隐藏
                    et_pass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
            }
        });
        mCbShowPsw1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    //设置EditText的显示
                    et_sure_pass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    //设置EditText隐藏
                    et_sure_pass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_back:
                finish();
                break;
            case R.id.tv_code:
                getVerifyCode();
                break;
            case R.id.tv_register:
                // registerAccount relies on the fields that validate has just refreshed, so it
                // runs only when every check passes.
                if (validate()) {
                    registerAccount();
                }
                break;
        }
    }

    private void registerAccount() {
        // Sends pwd, the confirmation value; validate has already required it to equal newPwd.
        UserTask.forgetPwd(phone, pwd, code, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                LogUtil.e("***e-->" + e.getMessage());
                ToastUtil.show(mContext, getString(R.string.NetError));
            }

            @Override
            public void onResponse(String response, int i) {
                LogUtil.e("***response-->" + response);
                JSONObject mJSONObject = JSON.parseObject(response);
                // A true status shows a success toast and closes the screen; otherwise the
                // server's tips text is shown and the user stays here to retry.
                if (mJSONObject.getBoolean("status")) {
                    ToastUtil.show(ForgetPwdActivity.this, getString(R.string.repairPwdSuccess));
                    finish();
                } else {
                    ToastUtil.show(ForgetPwdActivity.this, mJSONObject.getString("tips"));
                }
            }
        });
    }

    private void getVerifyCode() {
        // checkPhone reloads phone from the input first, so the request always uses the current
        // text.
        if (!checkPhone()) {
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show(ForgetPwdActivity.this, getString(R.string.input_email));
            return;
        }

        String type = "ONE_ONE_ONE";
        int mCodeType = 1;

        UserTask.getVerify(phone, type,mCodeType, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                LogUtil.e("***e-->" + e.getMessage());
                ToastUtil.show(mContext, getString(R.string.NetError));
            }

            @Override
            public void onResponse(String response, int i) {
                LogUtil.e("***response-->" + response);
                JSONObject mJSONObject = JSON.parseObject(response);
                if (mJSONObject.getBoolean("status")) {
                    // The timer is built once with tv_code, 60000 and 1000. On every later success
                    // the same instance is cancelled and started again.
                    if (mCountDownTimerUtils == null) {
                        mCountDownTimerUtils = new CountDownTimerUtils(ForgetPwdActivity.this, tv_code,
                                60000, 1000);
                    }
                    if (mCountDownTimerUtils != null) {
                        mCountDownTimerUtils.cancel();
                        mCountDownTimerUtils.start();
                    }
                    ToastUtil.show(ForgetPwdActivity.this, getString(R.string.sendVCodeSuccess));
                } else {
                    // A msg of 4027 gets its own fixed message; any other failure falls back to
                    // the generic send-failure text.
                    if (mJSONObject.getInteger("msg") == 4027) {
                        ToastUtil.show(mContext,"该手机未注册!");
                    } else {
                        ToastUtil.show(ForgetPwdActivity.this, getString(R.string.sendVCodeFail));
                    }
                }
            }
        });
    }

    /**
     * Checks run in order and stop at the first failure, focusing the failing field and showing
     * one toast. Example: code 1234 with abc12 in both password fields fails the length rule,
     * because 5 is below 6. abc123 in both fields passes, while abc123 and abc124 pass the length
     * check but fail the match.
     */
    private boolean validate() {
        code = et_code.getText().toString().trim();
        pwd = et_sure_pass.getText().toString().trim();
        newPwd = et_pass.getText().toString().trim();
        if (!checkPhone()) {
            return false;
        }
        if (TextUtils.isEmpty(code)) {
            et_code.requestFocus();
            ToastUtil.show(ForgetPwdActivity.this, R.string.inputVCode);
            return false;
        }
        if (TextUtils.isEmpty(newPwd)) {
            et_pass.requestFocus();
            ToastUtil.show(ForgetPwdActivity.this, R.string.inputNewAgain);
            return false;
        }
        if (TextUtils.isEmpty(pwd)) {
            et_sure_pass.requestFocus();
            ToastUtil.show(ForgetPwdActivity.this, R.string.inputPwdAgain);
            return false;
        }
        // Length is checked on the confirmation only; the equality check below carries the 6 to 12
        // rule over to the first field.
        if (pwd.length() < 6 || pwd.length() > 12) {
            et_sure_pass.requestFocus();
            ToastUtil.show(ForgetPwdActivity.this, getString(R.string.pwdLength));
            return false;
        }
        if (!pwd.equals(newPwd)) {
            et_sure_pass.requestFocus();
            ToastUtil.show(ForgetPwdActivity.this, getString(R.string.pwdNoAgree));
            return false;
        }

        return true;
    }

    /**
     * Only emptiness and length are checked, after trimming the ends. Example: " 12345678901 "
     * passes with 11 characters, while 1234567890 fails with 10. The characters themselves are
     * never checked for digits.
     */
    private boolean checkPhone() {
        phone = et_phone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            et_phone.requestFocus();
            ToastUtil.show(ForgetPwdActivity.this, getString(R.string.input_email));
            return false;
        }
        if (phone.length() != 11) {
            et_phone.requestFocus();
            ToastUtil.show(ForgetPwdActivity.this, getString(R.string.phoneNoCorrect));
            return false;
        }
        return true;
    }

}
