/*
 * Runs one account through registration, password login, password reset and a second login against
 * the test server. A second test checks that a registration refused for a wrong SMS code lets the
 * user ask for a code again at once. Each SMS code comes from TestServer.smsCode for the phone
 * just used, read only after the screen's own send toast appears. UserPrefs carries login state
 * between screens, so AccountSteps.freshSession is called between registering and logging in.
 */
package com.dornenex.nutritionscale.business.login;

import static com.dornenex.nutritionscale.business.AccountSteps.newPhone;
import static com.dornenex.nutritionscale.business.AccountSteps.nextScreen;
import static com.dornenex.nutritionscale.business.AccountSteps.tap;
import static com.dornenex.nutritionscale.business.AccountSteps.type;
import static com.dornenex.nutritionscale.business.AccountSteps.waitFor;
import static com.dornenex.nutritionscale.business.AccountSteps.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.TestServer;
import com.dornenex.nutritionscale.business.AccountSteps;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import unnamed.UserPrefs;

/** Register with a password, log in with it, reset it and log in with the new one. */
@RunWith(RobolectricTestRunner.class)
public class PasswordAccountTest {

    @BeforeClass
    public static void startServer() {
        TestServer.url();
    }

    @Before
    public void freshSession() {
        AccountSteps.freshSession();
    }

    /**
     * Builds a new login screen, fills phone and password, ticks the agreement and taps login. The
     * caller reads the outcome from the returned screen, through its next started screen or the
     * toast.
     */
    private LoginActivity logIn(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_count, phone);
        type(login, R.id.et_pass, password);
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        tap(login, R.id.tv_login);
        return login;
    }

    @Test
    public void registerLogInAndResetThePassword() throws Exception {
        String phone = newPhone();

        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.et_phone, phone);
        tap(register, R.id.tv_code);
        // The code is read from the server only after the send toast, so a code exists for this
        // phone by then.
        waitForToast(register.getString(R.string.sendCodeSuccess));
        type(register, R.id.et_code, TestServer.smsCode(phone));
        type(register, R.id.et_pass, "abc123");
        type(register, R.id.et_sure_pass, "abc123");
        ((CheckBox) register.findViewById(R.id.cbAgree)).setChecked(true);
        tap(register, R.id.tv_register);
        // A successful registration opens the wizard's level step and stores the phone in
        // UserPrefs.
        assertEquals(PlanLevelActivity.class.getName(), nextScreen(register).getComponent().getClassName());
        assertEquals(phone, UserPrefs.getInstance().getPhoneNumber());

        // Clears the session the registration left, so the following login has to succeed on its
        // own.
        AccountSteps.freshSession();
        LoginActivity login = logIn(phone, "abc123");
        // The profile is still empty, so the password login also goes on to the wizard.
        assertEquals(PlanLevelActivity.class.getName(), nextScreen(login).getComponent().getClassName());
        assertTrue(UserPrefs.getInstance().isLoginStatus());

        ForgetPwdActivity reset = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        type(reset, R.id.et_phone, phone);
        tap(reset, R.id.tv_code);
        waitForToast(reset.getString(R.string.sendVCodeSuccess));
        type(reset, R.id.et_code, TestServer.smsCode(phone));
        type(reset, R.id.et_pass, "xyz789");
        type(reset, R.id.et_sure_pass, "xyz789");
        tap(reset, R.id.tv_register);
        waitForToast(reset.getString(R.string.repairPwdSuccess));
        // A finished reset closes its screen; the test waits for that before logging in again.
        waitFor("the reset screen to close", reset::isFinishing);

        // The old password is refused with the server's message and no screen opens; the new one
        // leads to the wizard again.
        LoginActivity old = logIn(phone, "abc123");
        waitForToast("账号或密码错误");
        assertNull(shadowOf(old).getNextStartedActivity());

        LoginActivity again = logIn(phone, "xyz789");
        assertEquals(PlanLevelActivity.class.getName(), nextScreen(again).getComponent().getClassName());
    }

    @Test
    public void aFailedRegistrationEndsTheCodeCountdown() throws Exception {
        String phone = newPhone();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.et_phone, phone);
        tap(register, R.id.tv_code);
        waitForToast(register.getString(R.string.sendCodeSuccess));
        // Appending a 9 makes the code one digit too long, so the server refuses the registration.
        type(register, R.id.et_code, TestServer.smsCode(phone) + "9");
        type(register, R.id.et_pass, "abc123");
        type(register, R.id.et_sure_pass, "abc123");
        ((CheckBox) register.findViewById(R.id.cbAgree)).setChecked(true);
        tap(register, R.id.tv_register);
        TextView code = register.findViewById(R.id.tv_code);
        // The code button becomes clickable again once the refusal comes back, ending the
        // countdown the send started.
        waitFor("the failed registration", code::isClickable);

        // Three more seconds of main-looper time pass, and the button is still clickable with the
        // text checked below, so no countdown goes on behind it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(code.isClickable());
        assertEquals("重新获取", code.getText().toString());
    }
}
