/*
 * Logs in with an SMS code. The no-password login screen takes the phone and starts the code
 * screen with the phone as USER_PHONE, and the code screen sends the code the test server made for
 * that phone. The tests cover the right code, a wrong code, and two code screens opened from one
 * intent, where the earlier one is destroyed before the later one logs in. Login state is read
 * back from UserPrefs after each tap.
 */
package com.dornenex.nutritionscale.business.login;

import static com.dornenex.nutritionscale.business.AccountSteps.newPhone;
import static com.dornenex.nutritionscale.business.AccountSteps.nextScreen;
import static com.dornenex.nutritionscale.business.AccountSteps.tap;
import static com.dornenex.nutritionscale.business.AccountSteps.type;
import static com.dornenex.nutritionscale.business.AccountSteps.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.TestServer;
import com.dornenex.nutritionscale.business.AccountSteps;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import unnamed.FatDataRepository;
import unnamed.UserPrefs;

/** Log in with the phone and the SMS code the server sent. */
@RunWith(RobolectricTestRunner.class)
public class SmsLoginTest {

    @BeforeClass
    public static void startServer() {
        TestServer.url();
    }

    @Before
    public void freshSession() {
        AccountSteps.freshSession();
    }

    /**
     * Asks for a code with the agreement ticked and checks that the started intent targets
     * VerificationCodeActivity and carries the phone. It returns the code screen built from that
     * intent.
     */
    private VerificationCodeActivity askForCode(String phone) {
        NoSecretLoginActivity login = Robolectric.buildActivity(NoSecretLoginActivity.class).setup().get();
        type(login, R.id.et_count, phone);
        login.checkbox.setChecked(true);
        tap(login, R.id.tv_getAuthenticationCode);
        Intent next = nextScreen(login);
        assertEquals(VerificationCodeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(phone, next.getStringExtra("USER_PHONE"));
        return Robolectric.buildActivity(VerificationCodeActivity.class, next).setup().get();
    }

    @Test
    public void theCodeFromTheServerLogsIn() throws Exception {
        String phone = newPhone();
        VerificationCodeActivity code = askForCode(phone);
        type(code, R.id.et_count, TestServer.smsCode(phone));
        tap(code, R.id.tv_confirm);

        // A new account has no profile yet, so the first-run wizard opens.
        assertEquals(PlanLevelActivity.class.getName(), nextScreen(code).getComponent().getClassName());
        // After a code login the user is logged in and the phone is saved. The main user id equals
        // the account's own uid, and FatDataRepository holds a user record for that uid.
        UserPrefs prefs = UserPrefs.getInstance(code);
        assertTrue(prefs.isLoginStatus());
        assertEquals(phone, prefs.getPhoneNumber());
        assertEquals(prefs.getMainUserId(), prefs.getUid());
        assertNotNull(FatDataRepository.getUserByUid(prefs.getUid()));
    }

    @Test
    public void aWrongCodeIsRefused() throws Exception {
        String phone = newPhone();
        VerificationCodeActivity code = askForCode(phone);
        // The wrong code can never match the real one: "000000" is used unless it is the real
        // code, in which case "111111" is used.
        String wrong = "000000".equals(TestServer.smsCode(phone)) ? "111111" : "000000";
        type(code, R.id.et_count, wrong);
        tap(code, R.id.tv_confirm);

        waitForToast("验证码错误");
        assertNull(shadowOf(code).getNextStartedActivity());
        // A refused code opens no screen and leaves the login status off.
        assertFalse(UserPrefs.getInstance(code).isLoginStatus());
    }

    @Test
    public void aCodeScreenStillLogsInAfterAnEarlierOneCloses() throws Exception {
        String phone = newPhone();
        Intent intent = askForCode(phone).getIntent();
        // Both code screens share one intent. The earlier one is paused, stopped and destroyed
        // before the later one gets the code, and the later one must still log in.
        ActivityController<VerificationCodeActivity> earlier = Robolectric.buildActivity(VerificationCodeActivity.class, intent).setup();
        VerificationCodeActivity code = Robolectric.buildActivity(VerificationCodeActivity.class, intent).setup().get();
        earlier.pause().stop().destroy();
        type(code, R.id.et_count, TestServer.smsCode(phone));
        tap(code, R.id.tv_confirm);

        assertEquals(PlanLevelActivity.class.getName(), nextScreen(code).getComponent().getClassName());
    }
}
