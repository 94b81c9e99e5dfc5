/*
 * Resets a forgotten password using a phone number and an SMS verification code. Tapping the code
 * button checks the number and requests a code; the handler's case 1 stores the returned code in
 * codeResponse and starts a countdown on that button. Tapping the submit button checks the number,
 * compares the typed code with codeResponse on the device and checks the two passwords before
 * sending account, password and msgCode. A code has to be fetched before submitting, since
 * codeResponse starts empty and no typed code can match it. Server replies arrive on the handler,
 * which closes the screen on success.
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.constants.CommonData;
import com.dornenex.nutritionscale.entity.CodeResult;
import com.dornenex.nutritionscale.nettask.UserTask;
import com.dornenex.nutritionscale.utils.ActivityManagers;
import com.dornenex.nutritionscale.utils.CountDownTimerUtils;
import com.dornenex.nutritionscale.utils.ToastUtil;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.xutils.common.util.LogUtil;

/**
 * 忘记密码
 */
public class ForgetPwdActivity extends BaseActivity implements View.OnClickListener {

    private EditText et_phone;
    private EditText et_pass;
    private EditText et_sure_pass;
    private EditText et_code;
    private TextView tv_register;
    private TextView tv_code;
    private ImageView iv_right_icon;
    private LinearLayout layout_back;
    /**
     * Each checkbox switches one password field between hidden and visible text.
     */
    private CheckBox mCbShowPsw, mCbShowPsw1;
    /**
     * The three fields below are filled by validate() and then read by the submit request.
     */
    private String code;
    private String pwd;
    private String newPwd;
    /**
     * Set by checkPhone() each time it runs, and then read by both the code request and the submit
     * request.
     */
    private String phone;
    /**
     * Code returned by the server; it stays "" until a code request succeeds, and validate()
     * compares it with the typed code.
     */
    private String codeResponse = "";
    /**
     * Holds the activity weakly and dispatches UserTask replies on the main thread.
     */
    private PreviewHandler handler = new PreviewHandler(this);
    private CountDownTimerUtils mCountDownTimerUtils;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    protected void findViews() {


        TextView tv_title = findViewById(R.id.tv_title);
        iv_right_icon = findViewById(R.id.iv_right_icon);
        layout_back = findViewById(R.id.layout_back);
        et_phone = findViewById(R.id.et_phone);
        et_code = findViewById(R.id.et_code);
        et_pass = findViewById(R.id.et_pass);
        et_sure_pass = findViewById(R.id.et_sure_pass);
        tv_code = findViewById(R.id.tv_code);
        iv_right_icon.setVisibility(View.GONE);
        tv_register = findViewById(R.id.tv_register);
        mCbShowPsw = findViewById(R.id.mCbShowPsw);
        mCbShowPsw1 = findViewById(R.id.mCbShowPsw1);
        tv_title.setText(R.string.findPwd);
    }

    @Override
    protected void init() {
        // 添加Activity到堆栈
        ActivityManagers.getInstance().pushActivity(this);
    }

    @Override
    protected void setListeners() {
        layout_back.setOnClickListener(this);
        tv_code.setOnClickListener(this);
        tv_register.setOnClickListener(this);
        mCbShowPsw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    et_pass.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                } else {
                    et_pass.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                }
            }
        });
        mCbShowPsw1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    et_sure_pass.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                } else {
                    et_sure_pass.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                }
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown is cancelled first so it stops updating tv_code after the screen is gone.
        if (mCountDownTimerUtils != null) {
            mCountDownTimerUtils.cancel();
        }
        if (handler != null) {
            handler.removeMessages(1);//获取验证码成功
            handler.removeMessages(-1);

            handler.removeMessages(2001);//密码修改失败
            handler.removeMessages(2002);//密码修改成功
            // Removes every pending reply and clears the field, so late network results are not
            // handled after destroy.
            handler.removeCallbacksAndMessages(null);

            handler = null;
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_register:
                if (validate()) {
                    Map<String, String> map1 = new HashMap<>();
                    // The confirm-field value (pwd) is what gets sent; validate() has already made
                    // sure it equals the first field.
                    map1.put("account", phone);
                    map1.put("password", pwd);
                    map1.put("msgCode", code);

                    UserTask  userTask1 = new UserTask(this);
                    userTask1.forgetPwd(CommonData.FORGOT_PASSWORD, map1, handler);
                }
                break;
            case R.id.layout_back:
                finish();
                break;
            case R.id.tv_code:
                if (checkPhone()) {
                    // checkPhone() has already rejected an empty number, so this branch does not
                    // run after it returns true.
                    if(TextUtils.isEmpty(phone)) {
                        ToastUtil.show(this,getString(R.string.input_email));
                        return;
                    }
                    Map<String, String> map = new HashMap<>();
                    map.put("account", phone);
                    // The request sends a fixed msgCode value together with the phone number.
                    map.put("msgCode", "ONE_ONE_TWO");
                    UserTask  userTask = new UserTask(this);
                    userTask.getVerify(CommonData.URL_CODE, map, handler);
                }
                break;
            default:
                break;
        }
    }


    /**
     * Checks in order: phone, code present, code equals codeResponse, new password present,
     * confirmation present, both equal, and length between 6 and 12 inclusive. The first check
     * that fails moves focus to its field, shows a toast and returns false. For example, "abcde"
     * (5 characters) and a 13-character password fail, while a 12-character one passes.
     */
    private boolean validate() {
        code = et_code.getText().toString().trim();
        pwd = et_sure_pass.getText().toString().trim();
        newPwd = et_pass.getText().toString().trim();

        if (!this.checkPhone()) {
            return false;
        } else if (TextUtils.isEmpty(code)) {
            et_code.requestFocus();
            Toast.makeText(ForgetPwdActivity.this, R.string.inputVCode, Toast.LENGTH_SHORT).show();
            return false;
        } else if (!codeResponse.equals(code)) {
            et_code.requestFocus();
            Toast.makeText(ForgetPwdActivity.this, R.string.vcIncorrect, Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(newPwd)) {
            et_pass.requestFocus();
            Toast.makeText(ForgetPwdActivity.this, R.string.inputNewAgain, Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(pwd)) {
            et_sure_pass.requestFocus();
            Toast.makeText(ForgetPwdActivity.this, R.string.inputPwdAgain, Toast.LENGTH_SHORT).show();
        } else if (!pwd.equals(newPwd)) {
            et_sure_pass.requestFocus();
            Toast.makeText(ForgetPwdActivity.this, R.string.pwdNoAgree, Toast.LENGTH_SHORT).show();
        } else if ((pwd.toString().length() < 6) || (pwd.toString().length() > 12)) {
            et_sure_pass.requestFocus();
            ToastUtil.show(this, getString(R.string.pwdLength));
        } else {
            return true;
        }
        return false;
    }

    /**
     * 检查手机号码
     */
    private boolean checkPhone() {
        // The number is trimmed and must be exactly 11 characters long; characters other than
        // digits are not checked.
        phone = et_phone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            et_phone.requestFocus();
            ToastUtil.show(this,getString(R.string.input_email));
            return false;
        } else if (phone.length() != 11) {
            et_phone.requestFocus();
            ToastUtil.show(this,getString(R.string.phoneNoCorrect));
            return false;
        } else {
            return true;
        }
    }

    private class PreviewHandler extends Handler {
        private WeakReference<ForgetPwdActivity> ref;

        PreviewHandler(ForgetPwdActivity activity) {
            ref = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Replies are ignored once the activity has been collected or is finishing.
            ForgetPwdActivity activity = ref.get();
            if (activity == null)
                return;

            if (activity.isFinishing())
                return;

            switch (msg.what) {
                case 1:
                    CodeResult codeResult = (CodeResult)msg.obj;
                    if (codeResult != null) {
                        LogUtil.e("获取验证码成功！" + codeResult.toString());
                        // The returned code is kept for the local comparison in validate().
                        codeResponse = codeResult.getContent().getVerify();
                        //验证码倒计时
                        mCountDownTimerUtils = new CountDownTimerUtils(ForgetPwdActivity.this, tv_code, 60000, 1000);
                        mCountDownTimerUtils.start();
                        ToastUtil.show(ForgetPwdActivity.this, getString(R.string.sendVCodeSuccess));
                    }
                    else {
                        LogUtil.e("获取验证码失败1");
                        ToastUtil.show(ForgetPwdActivity.this, getString(R.string.sendVCodeFail));
                    }
                    break;
                // -1 is handled as the phone number not being registered.
                case -1:
                    ToastUtil.show(ForgetPwdActivity.this, getString(R.string.phoneUnregistered));
                    break;
                case 2002:
                    ToastUtil.show(ForgetPwdActivity.this, getString(R.string.repairPwdSuccess));
                    // After a successful reset the screen closes and returns to the previous one.
                    finish();
                    break;
                case 2001:
                    LogUtil.e("忘记密码失败");
                    ToastUtil.show(ForgetPwdActivity.this, getString(R.string.repairPwdFail));
                    break;
                default:
                    break;
            }
        }
    }
}
