/*
 * Lets a user enter a phone number and ask for a login verification code; a second view opens
 * LoginActivity instead. A tap on the code view runs validateInput, which stores the trimmed
 * number in phoneNumber and checks the agreement box. It then runs markProtocolAgreed and
 * sendVerificationCode, whose success path reads that stored number to start
 * VerificationCodeActivity. initData creates the loading dialog, the presenter and the agreement
 * links, and clears stored users; onDestroy tears down the static handler. EventBus strings refill
 * the number or close the screen.
 */
package com.dornenex.nutritionscale.business.login;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.Bind;
import butterknife.OnClick;

import com.dornenex.nutritionscale.BaseApplication;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.base.BaseActivity;

import java.lang.ref.WeakReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityCleaner;
import unnamed.ActivityNavigator;
import unnamed.AnimationHelper;
import unnamed.ApiUrls;
import unnamed.ConnectionHandler;
import unnamed.DeviceDao;
import unnamed.FatDataRepository;
import unnamed.LogUtils;
import unnamed.ShopRouter;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ToastUtils;
import unnamed.UserPrefs;
import unnamed.VerifyCodePresenterImpl;

/**
 * Implements View.OnClickListener so the generated binder can forward both bound click views to
 * the single onClick below.
 */
public class NoSecretLoginActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.et_count)
    public EditText et_count;//手机号输入框
    @Bind(R.id.tv_UserProtocol)
    public TextView tv_UserProtocol;
    @Bind(R.id.tv_Calorie_management_diet)
    public TextView tv_Calorie_management_diet;
    @Bind(R.id.checkbox)
    public CheckBox checkbox;
    @Bind(R.id.ll_Protocol)
    public LinearLayout ll_Protocol;



    /**
     * Created as non-cancelable in initData, so back presses cannot dismiss it. Only
     * dismissLoading closes it, when the app goes to the background or the screen is destroyed.
     */
    public ProgressDialog progressDialog;//加载进度提示框组件
    /**
     * Written only by validateInput, from the trimmed input. sendVerificationCode and
     * getPhoneNumber read it, so a code request made before validation would carry null.
     */
    public String phoneNumber;//手机号 用于存放手机号码数据
    /**
     * Starts at 0, so a first back press only records its time, unless uptime itself is still
     * under 1000 ms.
     */
    public long lastBackPressTime = 0;
    /**
     * Typed as the ConnectionHandler interface but filled with a VerifyCodePresenterImpl in
     * initData. sendVerificationCode does nothing while it is still null.
     */
    public ConnectionHandler verificationPresenter;

    /**
     * Static, so every instance shares it: each initViews replaces it, and any instance's
     * onDestroy nulls it.
     */
    public static ActivityHandler handler;
    public static class ActivityHandler extends Handler {
        /**
         * Held weakly so that the static handler does not keep a finished activity from being
         * garbage collected.
         */
        public WeakReference<NoSecretLoginActivity> activityRef;

        public ActivityHandler(NoSecretLoginActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }
        @Override
        public void handleMessage(Message msg) {
            NoSecretLoginActivity activity =activityRef.get();
            // Messages are dropped once the activity is finishing; no other handling follows.
            if(activity !=null && activity.isFinishing()){
                return;
            }
        }

    }


    @Override
    public int getLayoutId2() {
        return R.layout.activity_nosecret_login;
    }


    @Override
    public void initViews() {
        handler=new ActivityHandler(this);

    }

    @Override
    public void initEvents() {

    }

    @Override
    public void initData() {
        DeviceDao.getInstance(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        FatDataRepository.deleteAllUsers();

        verificationPresenter = new VerifyCodePresenterImpl();
        // Needs tv_UserProtocol, so it runs only after the binder has filled the view fields.
        setupProtocolLinks();
        // Joins the two string resources directly, with no separator between the app name and the
        // suffix.
        tv_Calorie_management_diet.setText(getString(R.string.app_name) + getString(R.string.Calorie_management_diet));

    }


    @Override
    public void checkAppInBackground() {
        super.checkAppInBackground();
        // 应用进入后台
        if (!BaseApplication.getInstance().isAppInForeground()) {
            LogUtils.log("devlog_ 应用退到后台");
            dismissLoading();
        }
    }


    public final void handleBackPress() {
        // uptimeMillis is used because it is unaffected by wall-clock changes. A press within 1000
        // ms of the recorded time exits the process; otherwise the time is recorded and the soft
        // keyboard is toggled.
        long currentTime = SystemClock.uptimeMillis();
        // Example: presses at uptime 5000 and 5600 ms differ by 600, so the second one exits. A
        // press at 6200 after one at 5000 differs by 1200, so it only records 6200 and toggles the
        // keyboard.
        if ((currentTime - lastBackPressTime) < 1000) {
            // 1秒内连续点击返回键
            System.exit(0);
        } else {
            lastBackPressTime = currentTime;
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
        }
    }


    public final boolean warnProtocolNotChecked() {
        // Returns true when the box is unchecked, meaning a warning was shown, so callers negate
        // it. The toast and the animation run only in that case.
        if (!checkbox.isChecked()) {
            ToastUtils.show(this, getString(R.string.pleaseAgreeProtocol));
            // 获取提示动画
            Animation animation = AnimationHelper.create(2);
            // Clearing first restarts the hint even if a previous run is still playing. A null
            // from AnimationHelper just skips the animation.
            ll_Protocol.clearAnimation();
            if (animation != null) {
                ll_Protocol.setAnimation(animation);
                ll_Protocol.startAnimation(animation);
            }
            return true;
        }
        return false;
    }


    /**
     * Relies on validateInput having set phoneNumber first. The callbacks use this activity as the
     * context for their toasts and navigation.
     */
    public final void sendVerificationCode() {
        if (verificationPresenter != null) {
            verificationPresenter.connect(phoneNumber, "ONE_ONE_FOUR", 3, new ConnectionHandler.ConnectionCallback() {
                @Override
                public void onSuccess() {
                    // 网络异常或服务崩溃
                    ToastUtils.show(context, getString(R.string.NetError));
                }

                @Override
                public void onFailure() {
                    // 发送验证码成功
                    ToastUtils.show(context, getString(R.string.sendCodeSuccess));
                    Intent intent = new Intent();
                    // The number is read from the field through the static getter when the
                    // callback runs, not captured when the request was made.
                    intent.putExtra("USER_PHONE", getPhoneNumber(NoSecretLoginActivity.this));
                    ActivityNavigator.startActivityWithIntent(NoSecretLoginActivity.this, VerificationCodeActivity.class, intent, false);
                }

                @Override
                public void onError(String message) {
                    // A server message is shown as it is; an empty or null one falls back to the
                    // generic send-failure text.
                    if (!TextUtils.isEmpty(message)) {
                        ToastUtils.show(NoSecretLoginActivity.this, message);
                    } else {
                        ToastUtils.show(NoSecretLoginActivity.this, getString(R.string.sendVCodeFail));
                    }
                }
            });
        }
    }

    public final void dismissLoading() {
        // A dialog should not be touched on a finishing or destroyed activity, so both states are
        // checked before dismissing it.
        if (!isFinishing() && !isDestroyed()) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }


    public final void markProtocolAgreed() {
        // Guarded so that the saved flag is written and the third-party SDKs are initialized only
        // the first time consent is given, not on every code request.
        if (!UserPrefs.getInstance().isAppSecretStatus()) {
            UserPrefs.getInstance().setAppSecretStatus(true);//存储当前保密协议的状态为true;

            BaseApplication.ThirdPartySdkInit.initSdks(NoSecretLoginActivity.this);
        }
    }

    // 隐私政策、用户协议
    public final void setupProtocolLinks() {
        String protocolText;
            protocolText =getString(R.string.User_Service_Protocol) + "和" + String.format(getString(R.string.Privacy_Policy_s_), getString(R.string.app_name));
        int color = getResources().getColor(R.color.col_54C27B);
        //创建SpannableStringBuilder对象
        SpannableStringBuilder ss = new SpannableStringBuilder();
        //为了使点击片段以不同颜色显示，需要对文本分段设置颜色
        ss.append(protocolText);
        // The resource strings must contain 《 and 》, because a missing bracket gives -1 and
        // setSpan would throw. The first bracketed title opens the user agreement and the last
        // opens the privacy policy. With only one pair of brackets, both spans cover the same
        // text.
        int startIndex = protocolText.indexOf("《");
        int endIndex = protocolText.indexOf("》") + 1;
        //创建ForegroundColorSpan对象，并指定特殊颜色
        ss.setSpan(new ForegroundColorSpan(color), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        //创建ClickableSpan对象，并指定要使用的点击事件
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                openProtocolPage(NoSecretLoginActivity.this,ApiUrls.USER_AGREEMENT_URL);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Only the first range also carries a ForegroundColorSpan, so the link color comes
                // from here. super applies the default link style, then the underline is removed
                // and the resource color replaces the link color.
                super.updateDrawState(ds);
                // 取消链接下划线
                ds.setUnderlineText(false);
                ds.setColor(color);
            }
        }, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //创建ClickableSpan对象，并指定要使用的点击事件
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                openProtocolPage(NoSecretLoginActivity.this,ApiUrls.PRIVACY_POLICY_URL);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // 取消链接下划线
                ds.setUnderlineText(false);
                ds.setColor(color);
            }
        }, protocolText.lastIndexOf("《"), protocolText.lastIndexOf("》") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //使用以上样式，把文本显示在控件中
        tv_UserProtocol.setText("");
        //必须设置,否则点击事件不生效
        tv_UserProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        // The view is cleared and then appended to, so it holds only this spanned text.
        tv_UserProtocol.append(ss);

    }

    /**
     * Every protocol link tap comes through here, so each one also records a trackEvent with the
     * ST107_MY_Setup_Privacy_TIMES string.
     */
    public final void openWebPage(String url) {
        ShopRouter.openShop(this,url);
        trackEvent(getString(R.string.ST107_MY_Setup_Privacy_TIMES));
    }

    /**
     * Static entry point that the anonymous ClickableSpans in setupProtocolLinks call.
     */
    public static void openProtocolPage(NoSecretLoginActivity activity, String url) {
        activity.openWebPage(url);
    }

    public static String getPhoneNumber(NoSecretLoginActivity activity) {
        return activity.phoneNumber;
    }


    public final boolean validateInput() {
        // Trimmed before matching, so surrounding spaces are ignored. The field is set even when
        // validation then fails.
        phoneNumber = et_count.getText().toString().trim();
        // Requires exactly 11 digits starting with 1. A 10-digit entry, one starting with 2, or
        // one with inner spaces or a plus sign is rejected.
        Pattern PHONE_PATTERN = Pattern.compile("^1\\d{10}$"); // 正则表达式模式
            Matcher matcher = PHONE_PATTERN.matcher(phoneNumber);
            if (!matcher.matches()) {
                et_count.requestFocus();
                ToastUtils.show(this, getString(R.string.phoneNoCorrect));
                return false;
            }

        // Reached only for a valid number; the result is false when the agreement box is
        // unchecked.
        return !warnProtocolNotChecked();
    }

    @Override
    @OnClick({R.id.tv_getAuthenticationCode, R.id.tv_password_landing})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_getAuthenticationCode:
                // The order matters: validation sets phoneNumber, consent is saved, and only then
                // is the code requested.
                if (validateInput()) {
                    markProtocolAgreed();
                    sendVerificationCode();
                }
                break;

            case R.id.tv_password_landing:
                // Starts LoginActivity without finishing this screen, so going back returns here.
                Intent intentLogin = new Intent(this, LoginActivity.class);
                startActivity(intentLogin);
                break;
        }
    }


    // EVENT BUS回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        // Three login events refill the number stored in the settings, and one closes this
        // screen. Unknown strings are ignored.
        if (event.equals("REGISTER_SUCCESS")) {
            // 注册成功，自动填充手机号码
            et_count.setText(settingManager.getPhoneNumber());
        } else if (event.equals("QQ_LOGIN")) {
            // QQ登录成功
            et_count.setText(settingManager.getPhoneNumber());
        } else if (event.equals("WeChat_LOGIN")) {
            // 微信登录成功
            et_count.setText(settingManager.getPhoneNumber());
        } else if (event.equals("EVENT_STRING_REGISTER_OK_TO_CLOSE_LOGIN")) {
            // 注册成功，关闭登录界面
            ActivityNavigator.finishWithTransition(this);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // super is skipped for the back key, so the default back handling never finishes the
        // activity. Only a double press within a second exits.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackPress();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        ActivityCleaner.release(this);
        if (handler != null) {
            // removeCallbacksAndMessages(null) below removes every pending message and callback,
            // and the handler is then nulled because it is static.
            handler.removeMessages(-1);
            handler.removeMessages(2);
            handler.removeMessages(3);
            handler.removeCallbacksAndMessages(null);
            handler = null;
            dismissLoading();
        }
        super.onDestroy();
    }


}
