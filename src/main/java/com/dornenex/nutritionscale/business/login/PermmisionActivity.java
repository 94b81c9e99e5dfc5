/*
 * Shows a consent screen whose text links to the privacy policy and the user agreement, and
 * reports the user's choice through the activity result. onCreate sets the layout and then calls
 * setupButtons, which fills the text and wires the two buttons. Agreeing needs the checkbox
 * ticked; it saves a true status, initializes the third-party SDKs and returns RESULT_OK.
 * Declining saves false and returns RESULT_CANCELED. Back presses are ignored, so the buttons are
 * the only way out.
 */
package com.dornenex.nutritionscale.business.login;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dornenex.nutritionscale.BaseApplication;
import com.dornenex.nutritionscale.R;

import unnamed.ApiUrls;
import unnamed.ShopRouter;
import unnamed.ToastUtils;
import unnamed.UserPrefs;

public class PermmisionActivity extends Activity {


    public final void setupButtons() {

        TextView tv_content = (TextView) findViewById(R.id.spash_secert_content);
        CheckBox login_private_agreement_checkbox_private = (CheckBox) findViewById(R.id.login_private_agreement_checkbox_private);
        setupAgreementText(tv_content);
        //设置同意和退出 button 点击事件
        findViewById(R.id.spash_secert_enable).setOnClickListener(view -> {

            if (login_private_agreement_checkbox_private.isChecked()){
                // Disabled before the work below so that a second tap cannot save and initialize
                // twice. An unchecked box leaves the button enabled.
                view.setEnabled(false); //设置 view 不可用，防止多次点击
                UserPrefs.getInstance().setAppSecretStatus(true);//存储当前保密协议的状态为true;
                BaseApplication.ThirdPartySdkInit.initSdks(PermmisionActivity.this);
                setResult(Activity.RESULT_OK);
                // finishAfterTransition exists from API 21, so older devices fall back to a plain
                // finish.
                if (Build.VERSION.SDK_INT>=21) {
                    finishAfterTransition();
                }else{
                    finish();
                }
            }else {
                ToastUtils.showMessage(getString(R.string.login_private_content4));
            }

        });
        findViewById(R.id.spash_secert_disable).setOnClickListener(view -> {
            // Declining also overwrites any previously saved consent with false.
            UserPrefs.getInstance().setAppSecretStatus(false);//存储当前保密协议的状态为false;
            setResult(Activity.RESULT_CANCELED);
            if (Build.VERSION.SDK_INT>=21) {
                finishAfterTransition();
            }else{
                finish();
            }
        });
    }

    public final void setupAgreementText(TextView tv_content) {
        SpannableStringBuilder ss = new SpannableStringBuilder();
        ss.append("本应用在使用过程中可能会进行权限收集，为了更好的保障您的个人权益，在使用我们的服务前，您可以通过阅读《示例健康秤隐私政策》和《用户协议》了解我们的承诺，我们会按照上述协议及政策收集、使用和保护您的个人信息");
        // Both link spans share this one color.
        int clors = Color.parseColor("#FF54C27B");
        //设置隐私政策的点击事件
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                ShopRouter.openShop(PermmisionActivity.this,ApiUrls.PRIVACY_POLICY_URL);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // super is not called, so the default link drawing, including its underline, is
                // skipped and only this color is set.
                ds.setColor(clors);
            }
        };
        // The span bounds are fixed character offsets into the text appended above, so any change
        // to that text means recalculating both ranges.
        ss.setSpan(clickableSpan, 50, 61, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        //设置用户协议的点击事件
        ClickableSpan useagreementclickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                ShopRouter.openShop(PermmisionActivity.this,ApiUrls.USER_AGREEMENT_URL);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(clors);
            }
        };
        ss.setSpan(useagreementclickableSpan, 62, 68, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        tv_content.setText("");
        tv_content.append(ss);
    }


    /**
     * Leaves back presses without effect, so a result is set only through the two buttons.
     */
    @Override
    public void onBackPressed() {
        //不可以返回退出
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spash_secert);//设置协议布局
        setupButtons();
    }
}
