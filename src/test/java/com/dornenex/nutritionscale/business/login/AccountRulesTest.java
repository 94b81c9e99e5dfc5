/*
 * Checks the account screens' input rules through their validate methods and through taps, reading
 * each outcome from Robolectric's latest toast. It also checks the server's refusals and the unit
 * the body-data and profile screens show weights in. Each check builds a screen with Robolectric,
 * fills its fields with AccountSteps.type and compares the toast with an app string resource or
 * the server's message. UserPrefs is a singleton, so freshSession resets the session before every
 * test and no login status or weight setting carries over.
 */
package com.dornenex.nutritionscale.business.login;

import static com.dornenex.nutritionscale.business.AccountSteps.newPhone;
import static com.dornenex.nutritionscale.business.AccountSteps.tap;
import static com.dornenex.nutritionscale.business.AccountSteps.type;
import static com.dornenex.nutritionscale.business.AccountSteps.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CheckBox;
import android.widget.TextView;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.TestServer;
import com.dornenex.nutritionscale.business.AccountSteps;
import com.dornenex.nutritionscale.business.mine.user.UpdateUserInfoActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.UserPrefs;

/**
 * The rules the account screens rest on: phone and password checks, the server's refusals, and the
 * weight unit the rulers and labels work in.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountRulesTest {

    /**
     * Runs once before any test of the class; the value TestServer.url() returns is not kept, only
     * the call is made.
     */
    @BeforeClass
    public static void startServer() {
        TestServer.url();
    }

    /**
     * Every test starts from the state AccountSteps.freshSession sets up, because UserPrefs is
     * shared by all tests in the process.
     */
    @Before
    public void freshSession() {
        AccountSteps.freshSession();
    }

    @Test
    public void phoneNumbersAreElevenDigitsStartingWithOne() {
        NoSecretLoginActivity login = Robolectric.buildActivity(NoSecretLoginActivity.class).setup().get();
        login.checkbox.setChecked(true);
        // Each bad number breaks one rule: ten digits, twelve digits, a leading 2, a +86 prefix,
        // or an inner space. The number is the assertion message, so a failure names it.
        for (String bad : new String[]{"1380000000", "138000000000", "23800000000", "+8613800000000", "138 0000000"}) {
            type(login, R.id.et_count, bad);
            assertFalse(bad, login.validateInput());
            // The toast is checked after every number, so each refusal must show phoneNoCorrect on
            // its own.
            assertEquals(login.getString(R.string.phoneNoCorrect), ShadowToast.getTextOfLatestToast());
        }
        // Spaces around the number are trimmed: the field holds " 13800000000 ", validateInput
        // accepts it and phoneNumber keeps just the eleven digits.
        type(login, R.id.et_count, " 13800000000 ");
        assertTrue(login.validateInput());
        assertEquals("13800000000", login.phoneNumber);
        // Without the ticked agreement no code is asked for.
        login.checkbox.setChecked(false);
        assertFalse(login.validateInput());
        assertEquals(login.getString(R.string.pleaseAgreeProtocol), ShadowToast.getTextOfLatestToast());

        // The reset screen checks the phone with its own method. An empty field gives the
        // input_email toast rather than phoneNoCorrect, while a ten-digit number gives
        // phoneNoCorrect.
        ForgetPwdActivity reset = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        type(reset, R.id.et_phone, "");
        assertFalse(reset.validatePhone());
        assertEquals(reset.getString(R.string.input_email), ShadowToast.getTextOfLatestToast());
        type(reset, R.id.et_phone, "1380000000");
        assertFalse(reset.validatePhone());
        assertEquals(reset.getString(R.string.phoneNoCorrect), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void passwordsAreSixToTwelveCharacters() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        type(login, R.id.et_count, "13800000000");
        // Five and thirteen characters lie just outside the 6 to 12 range; "abc123", six
        // characters, is the lower bound and passes.
        for (String bad : new String[]{"abc12", "abcdefghi1234"}) {
            type(login, R.id.et_pass, bad);
            assertFalse(bad, login.validateLoginForm());
            assertEquals(login.getString(R.string.pwdLength), ShadowToast.getTextOfLatestToast());
        }
        type(login, R.id.et_pass, "abc123");
        assertTrue(login.validateLoginForm());

        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.et_phone, "13800000000");
        type(register, R.id.et_code, "1234");
        ((CheckBox) register.findViewById(R.id.cbAgree)).setChecked(true);
        // Only letters, digits and _ are allowed.
        type(register, R.id.et_pass, "abc-123");
        type(register, R.id.et_sure_pass, "abc-123");
        // "abc-123" has seven characters, inside the range, yet the tap is refused with the
        // pwdLength toast, so a bad character and a bad length share that message.
        tap(register, R.id.tv_register);
        assertEquals(register.getString(R.string.pwdLength), ShadowToast.getTextOfLatestToast());
        // Two valid passwords that differ give the pwdNoAgree toast instead.
        type(register, R.id.et_pass, "abc123");
        type(register, R.id.et_sure_pass, "abc124");
        tap(register, R.id.tv_register);
        assertEquals(register.getString(R.string.pwdNoAgree), ShadowToast.getTextOfLatestToast());

        ForgetPwdActivity reset = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        type(reset, R.id.et_phone, "13800000000");
        type(reset, R.id.et_code, "1234");
        type(reset, R.id.et_pass, "abc123");
        // The confirm field is length-checked too: five characters there fail with pwdLength even
        // though the first password is valid.
        type(reset, R.id.et_sure_pass, "abc12");
        assertFalse(reset.validateResetForm());
        assertEquals(reset.getString(R.string.pwdLength), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theServerRefusesUnknownAccounts() {
        // A number from newPhone has no account, so the server refuses both the password login and
        // the reset code request.
        String phone = newPhone();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        type(login, R.id.et_count, phone);
        type(login, R.id.et_pass, "abc123");
        tap(login, R.id.tv_login);
        waitForToast("该账号未注册");
        // A refused login opens no screen and leaves the login status off.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(UserPrefs.getInstance().isLoginStatus());

        ForgetPwdActivity reset = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        type(reset, R.id.et_phone, phone);
        tap(reset, R.id.tv_code);
        waitForToast("该手机未注册");
    }

    @Test
    public void weightsAreShownInTheChosenUnit() {
        // Weights are stored in kg; setWeightUnit picks the display unit, 1 for jin, 2 for pounds
        // and 0 for kg, as the readings below bear out.
        UserPrefs prefs = UserPrefs.getInstance();
        prefs.setWeight(60f);
        prefs.setTargetWeight(50f);

        prefs.setWeightUnit(1);
        BodyDataActivity jin = Robolectric.buildActivity(BodyDataActivity.class).setup().get();
        // In jin each kg counts twice: 60 kg shows as 120.0 and the 50 kg target as 100.0.
        assertEquals("120.0", jin.body_data_id_weight_txt_number.getText().toString());
        assertEquals("100.0", jin.body_data_id_target_weight_txt_number.getText().toString());
        // A ruler reading in jin is kept in kg.
        AccountSteps.drag(jin.rulerWeight, -20);
        // A drag of -20 raises the reading; the label holds the jin value and weight holds half of
        // it, which lands between 60 and 61 kg.
        assertEquals(Float.parseFloat(jin.body_data_id_weight_txt_number.getText().toString()) / 2, jin.weight, 0.001f);
        assertTrue(jin.weight > 60f && jin.weight < 61f);

        prefs.setWeightUnit(2);
        UpdateUserInfoActivity lb = Robolectric.buildActivity(UpdateUserInfoActivity.class).setup().get();
        // 110.2 lb is 50 kg at about 2.2046 lb per kg, the same 50 the kg screen shows below.
        assertEquals("110.2", ((TextView) lb.findViewById(R.id.tv_weight)).getText().toString());

        prefs.setWeightUnit(0);
        UpdateUserInfoActivity kg = Robolectric.buildActivity(UpdateUserInfoActivity.class).setup().get();
        assertEquals("50.0", ((TextView) kg.findViewById(R.id.tv_weight)).getText().toString());
    }
}
