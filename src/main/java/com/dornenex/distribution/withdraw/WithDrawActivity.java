/*
 * A withdrawal screen that checks an amount and passes it to WithdrawPresenter, which reports back
 * through the WithdrawView callbacks. onResume reads the shared account data from MineFragment to
 * show whether a payment account is bound, then asks the presenter for the balance.
 * onBalanceLoaded stores and shows the balance, and both a successful withdrawal and any presenter
 * message start another balance load. submitWithdraw checks against the stored balance and binding
 * flag, so both keep their defaults (0 and unbound) until onResume and the balance callback set
 * them.
 */
package com.dornenex.distribution.withdraw;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dornenex.distribution.mine.vo.MinePagerDataVo;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.business.mine.MineFragment;
import com.dornenex.nutritionscale.mvp.b2.BaseMvpActivity;

import unnamed.BadgeUtils;
import unnamed.EventTracker;
import unnamed.NavigationUtils;
import unnamed.ToastUtils;
import unnamed.WithdrawPresenter;
import unnamed.WithdrawView;

public class WithDrawActivity extends BaseMvpActivity<WithdrawView, WithdrawPresenter> implements WithdrawView {

    public Button withdrawButton;
    public DrEditText amountInput;
    /**
     * Holds the latest value from onBalanceLoaded; the "total" button copies it into the input,
     * and submitWithdraw rejects amounts above it.
     */
    public Double balance = 0D;

    public TextView bindAlipayButton;
    public TextView bindAlipayAccountView;

    public boolean hasBoundAlipay;
    public MinePagerDataVo minePagerData;


    @Override
    public int getLayoutId() {
        return R.layout.distribution_activity_withdraw;
    }

    @Override
    public void initView() {
        setTitle(R.string.distribution_withdraw_title);
        TextView menuText = findViewById(com.dornenex.basemodule.R.id.app_toolbar_menu);
        menuText.setText(R.string.distribution_withdraw_menu);
        menuText.setOnClickListener((View v) -> {
            NavigationUtils.openBalanceWithdrawal(v.getContext());
            EventTracker.trackEvent("ST240");
        });
        withdrawButton = findViewById(R.id.withdraw_id_action);
        withdrawButton.setOnClickListener((l) -> {
            submitWithdraw();
            EventTracker.trackEvent("ST242");
        });


        amountInput = findViewById(R.id.withdraw_id_value);
        // Allows two digits after the point; DrEditText stores this limit as 4.
        amountInput.setDecimalPlaces(2);
        findViewById(R.id.withdraw_id_total).setOnClickListener((l) -> {
            // Concatenating the Double gives text such as "12.5", and the cursor is then placed
            // after it.
            String balanceStr = balance + "";
            amountInput.setText(balanceStr);
            amountInput.requestFocus();
            if (balanceStr.length() > 0) {
                amountInput.setSelection(balanceStr.length());
            }
        });
        amountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button is enabled for any non-empty text; the amount itself is checked only
                // on tap, in submitWithdraw.
                if (s == null || TextUtils.isEmpty(s.toString())) {
                    withdrawButton.setEnabled(false);
                } else {
                    withdrawButton.setEnabled(true);
                }
            }
        });

        bindAlipayButton = findViewById(R.id.withdraw_id_bind_alipay);
        bindAlipayAccountView = findViewById(R.id.bind_alipay_account);
        bindAlipayButton.setOnClickListener((v -> {
            NavigationUtils.openAliPayBind(this);
            EventTracker.trackEvent("ST241");
        }));


    }

    /**
     * The checks run in a fixed order and stop at the first failure. Empty input returns silently;
     * every other failure shows a toast. The order is: a point at the start or end, no bound
     * account, an amount below 1, then an amount above the balance. Only input that passes all of
     * them reaches presenter.withdraw.
     */
    public final void submitWithdraw() {
        String drMoneyStr = amountInput.getText().toString();
        if (TextUtils.isEmpty(drMoneyStr)) {
            return;
        }
        if (drMoneyStr.contains(".")
                && (drMoneyStr.startsWith(".") || drMoneyStr.endsWith(".")))
        {
            ToastUtils.show(getString(R.string.distribution_withdraw_please_input_ok_value));
            return;
        }

        if (!hasBoundAlipay) {
            ToastUtils.show(getString(R.string.distribution_withdraw_please_bind_alipay_account));
            return;
        }
        // Parsing comes after the point checks, so input such as "5." or ".5" never reaches this
        // line.
        double drMoney = Double.parseDouble(drMoneyStr);

        if(drMoney < 1) {
            ToastUtils.show(getString(R.string.distribution_withdraw_tips_text1));
            return;
        }

        if (drMoney > balance) {
            ToastUtils.show(getString(R.string.distribution_withdraw_cash_amount));
            return;
        }

        presenter.withdraw(drMoney);
    }

    @Override
    public void initData() {
    }

    @Override
    public WithdrawPresenter createPresenter() {
        return new WithdrawPresenter();
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.show(message);
        // Every presenter message also reloads the balance, so the shown value is refreshed after
        // each message.
        presenter.loadBalance();
    }

    @Override
    public void onBalanceLoaded(Double balance) {
        // Stored before it is shown, so the next submitWithdraw compares against this value.
        this.balance = balance;
        showBalance(this.balance);
    }

    @Override
    public void onWithdrawSuccess() {
        ToastUtils.show(getString(R.string.distribution_withdraw_withdraw_success));
        presenter.loadBalance();
    }

    public final void showBalance(Double balance) {
        ((TextView) findViewById(R.id.withdraw_id_balance_value)).setText(balance + "");
        ((TextView) findViewById(R.id.withdraw_id_balance_max_value)).setText(getResources().getString(R.string.distribution_withdraw_balance_value_text, balance + ""));
    }


    /**
     * Records the binding state that submitWithdraw checks and restyles the bind button. When
     * bound and account data is present, it shows the account, then four spaces, then the account
     * name.
     */
    public final void updateAlipayBinding(boolean hasBoundAlipay) {
        this.hasBoundAlipay = hasBoundAlipay;
        if (hasBoundAlipay) {
            bindAlipayButton.setText(R.string.distribution_withdraw_account_bind_text);
            bindAlipayButton.setBackgroundResource(com.dornenex.widget.R.drawable.app_drawable_button_007aff_r8);
            if (minePagerData != null) {
                String bindNo = minePagerData.getZfbAccount();
                int bindNoCharCount = bindNo.length();
                // Accounts of eight or more characters without "@" are masked by replacing the
                // four characters that start eight from the end. For example, "12345678901" (11
                // characters) becomes "123" + "****" + "8901".
                if (bindNoCharCount >= 8
                        && bindNo != null
                        && !bindNo.contains("@")) {
                    bindNo = bindNo.substring(0, bindNoCharCount - 8)
                            + "****"
                            + bindNo.substring(bindNoCharCount - 4);

                    bindAlipayAccountView.setText(bindNo + "    " + minePagerData.getZfbName());
                } else {
                    bindAlipayAccountView.setText(bindNo + "    " + minePagerData.getZfbName());
                }

            }
        } else {
            bindAlipayButton.setText(R.string.distribution_withdraw_account_unbind_text);
            bindAlipayButton.setBackgroundResource(com.dornenex.widget.R.drawable.app_drawable_button_d8d8d8_r8);
        }

    }

    @Override
    public void onBackPressed() {
        BadgeUtils.updateBadge(false, this);
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        BadgeUtils.updateBadge(false, this);
    }


    @Override
    public void initStatusBar() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on each resume, because binding happens on a screen opened from here. With no
        // data, the binding flag and button keep their previous state.
        minePagerData = MineFragment.minePagerDataVo;
        if (minePagerData != null) {
            boolean isBind = !TextUtils.isEmpty(minePagerData.getZfbAccount());
            updateAlipayBinding(isBind);
        }
        presenter.loadBalance();
    }
}
