/*
 * Lets the user link a payment account. It prefills name and account from shared profile data,
 * enables the confirm button only while the form is complete, and hands the form to the presenter.
 * A second button asks the presenter for a verification code. The presenter answers through the
 * callbacks here, which start or end a 60-second countdown on that button, show a toast, or leave
 * the page on success. The activity registers itself as text watcher on all three inputs, so each
 * edit rechecks the form.
 */
package com.dornenex.distribution.alipay;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dornenex.distribution.mine.vo.MinePagerDataVo;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.business.mine.MineFragment;
import com.dornenex.nutritionscale.mvp.b2.BaseMvpActivity;
import com.dornenex.nutritionscale.utils.CountDownTimerUtils;

import unnamed.AliPayBindPresenter;
import unnamed.AliPayBindView;
import unnamed.BadgeUtils;
import unnamed.ToastUtils;
import unnamed.UserPrefs;

public class AliPayBindActivity extends BaseMvpActivity<AliPayBindView, AliPayBindPresenter> implements AliPayBindView, TextWatcher {

    @Bind(R.id.alipay_bind_id_input_username)
    public EditText alipay_bind_id_input_username;
    @Bind(R.id.alipay_bind_id_input_account)
    public EditText alipay_bind_id_input_account;
    @Bind(R.id.alipay_bind_id_phone)
    public TextView alipay_bind_id_phone;
    @Bind(R.id.alipay_bind_id_verification_code)
    public EditText alipay_bind_id_verification_code;
    @Bind(R.id.alipay_bind_id_confirm)
    public Button alipay_bind_id_confirm;


    /**
     * Found by id in initView rather than bound by ButterKnife; the countdown timer is built
     * around this view.
     */
    public TextView verificationCodeButton;

    /**
     * Created on the first successful code request and reused after that; it stays null until
     * then, which the error and destroy paths check for.
     */
    public CountDownTimerUtils countDownTimer;

    @Override
    public int getLayoutId() {
        return R.layout.distribution_alipay_bind_activity;
    }

    @Override
    public void initView() {
        // Must run before any bound field is touched below, since it fills them from the layout.
        ButterKnife.bind(this);
        setTitle(R.string.distribution_alipay_bind_title);
        alipay_bind_id_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String userInputName = alipay_bind_id_input_username.getText().toString();
                String userInputAccount = alipay_bind_id_input_account.getText().toString();
                String userInputVerificationCode = alipay_bind_id_verification_code.getText().toString();
                // Same rule as updateConfirmButton, checked again at click time: name, account and
                // code must all be non-empty and the code longer than three characters, so "1234"
                // is sent and "123" is not.
                if (!TextUtils.isEmpty(userInputName) && !TextUtils.isEmpty(userInputAccount) && !TextUtils.isEmpty(userInputVerificationCode) && userInputVerificationCode.length() > 3) {
                    presenter.submitBind(userInputAccount, userInputVerificationCode, userInputName);
                }
            }
        });
        verificationCodeButton = (TextView) findViewById(R.id.alipay_bind_id_get_verification_code);
        verificationCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.requestVerificationCode();
            }
        });
        // From here on, any setText on these three inputs, such as the prefill in initData, fires
        // afterTextChanged and refreshes the button state.
        addTextWatchers();
    }


    public final void addTextWatchers() {
        alipay_bind_id_input_username.addTextChangedListener(this);
        alipay_bind_id_input_account.addTextChangedListener(this);
        alipay_bind_id_verification_code.addTextChangedListener(this);
    }

    @Override
    public void initData() {
        // The phone number comes from saved preferences and is display-only; it is not passed to
        // submitBind.
        alipay_bind_id_phone.setText(UserPrefs.getInstance().getPhoneNumber());
        // Reads a static field shared with MineFragment; when it is null the inputs stay blank,
        // and empty values are also skipped.
        MinePagerDataVo minePagerDataVo = MineFragment.minePagerDataVo;
        if (minePagerDataVo != null) {
            if (!TextUtils.isEmpty(minePagerDataVo.getZfbAccount())) {
                alipay_bind_id_input_account.setText(minePagerDataVo.getZfbAccount());
            }
            if (!TextUtils.isEmpty(minePagerDataVo.getZfbName())) {
                alipay_bind_id_input_username.setText(minePagerDataVo.getZfbName());
            }
        }
    }

    @Override
    public AliPayBindPresenter createPresenter() {
        return new AliPayBindPresenter();
    }

    @Override
    public void initStatusBar() {

    }

    @Override
    public void onVerificationCodeSent() {
        ToastUtils.show(context, getString(R.string.sendCodeSuccess));
        // Built lazily: 60000 ms in total with a tick every 1000 ms, so 60 ticks.
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimerUtils(this, verificationCodeButton, 60000, 1000);
        }
        if (countDownTimer != null) {
            // Cancelling before starting restarts a full 60-second countdown when a new code is
            // sent while one is still running.
            countDownTimer.cancel();
            countDownTimer.start();
        }
    }

    public final void updateConfirmButton() {
        final String userInputName = alipay_bind_id_input_username.getText().toString();
        final String userInputAccount = alipay_bind_id_input_account.getText().toString();
        final String userInputVerificationCode = alipay_bind_id_verification_code.getText().toString();
        // Example: name "A", account "x" and code "12345" enable the button; clearing any field or
        // cutting the code to 3 characters disables it.
        if (!TextUtils.isEmpty(userInputName) && !TextUtils.isEmpty(userInputAccount) && !TextUtils.isEmpty(userInputVerificationCode) && userInputVerificationCode.length() > 3) {
            alipay_bind_id_confirm.setEnabled(true);
        } else {
            alipay_bind_id_confirm.setEnabled(false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only the final text matters, so the check runs after every change in any of the three
        // watched fields.
        updateConfirmButton();
    }

    @Override
    public void onBindSuccess() {
        String userInputName = alipay_bind_id_input_username.getText().toString();
        String userInputAccount = alipay_bind_id_input_account.getText().toString();
        // Writes the submitted values back into the shared data so the next visit prefills them
        // through initData.
        if (MineFragment.minePagerDataVo != null) {
            MineFragment.minePagerDataVo.setZfbAccount(userInputAccount);
            MineFragment.minePagerDataVo.setZfbName(userInputName);
        }
        ToastUtils.show(context, getString(R.string.distribution_alipay_bind_success));
        // Leaves through onBackPressed so that the badge update there runs as well.
        onBackPressed();
    }

    @Override
    public void onBindError(String errorMessage) {
        // The server's message is shown when present; a generic string is the fallback for null or
        // empty.
        if (!TextUtils.isEmpty(errorMessage)) {
            ToastUtils.show(this, errorMessage);
        } else {
            ToastUtils.show(this, getString(R.string.distribution_alipay_bind_failer));
        }
    }

    @Override
    public void onVerificationCodeError(String message) {
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.show(this, message);
        } else {
            ToastUtils.show(this, getString(R.string.sendVCodeFail));
        }
        if (countDownTimer != null) {
            // Runs the timer's finish step directly; this only happens once a timer exists from an
            // earlier successful request.
            countDownTimer.onFinish();
        }
    }

    @Override
    public void onBackPressed() {
        BadgeUtils.update(false, this);
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // The timer is cancelled before the base teardown so no further ticks reach the button.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
        // Clears the bound fields after the base teardown has run.
        ButterKnife.unbind(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The badge is also refreshed on pause, so it runs even when the page is left without the
        // back button.
        BadgeUtils.update(false, this);
    }
}
