/*
 * Tests withdrawal end to end. A new user gains one fan and so 5.0, binds an account through
 * AliPayBindActivity with the SMS code read back from TestServer, then withdraws from
 * WithDrawActivity. A request of 6 against 5.0 must be refused with the amount toast, while 3 must
 * succeed and leave 2.0 on screen and on the server. Two further tests cover binding while
 * MineFragment's static minePagerDataVo is null, and the masked display of a phone-number account
 * on the withdraw screen.
 */
package com.dornenex.distribution;

import static com.dornenex.distribution.EarningsTest.newFanOfCurrentUser;
import static com.dornenex.nutritionscale.business.AccountSteps.newPhone;
import static com.dornenex.nutritionscale.business.AccountSteps.nextScreen;
import static com.dornenex.nutritionscale.business.AccountSteps.post;
import static com.dornenex.nutritionscale.business.AccountSteps.signIn;
import static com.dornenex.nutritionscale.business.AccountSteps.tap;
import static com.dornenex.nutritionscale.business.AccountSteps.type;
import static com.dornenex.nutritionscale.business.AccountSteps.waitFor;
import static com.dornenex.nutritionscale.business.AccountSteps.waitForToast;
import static com.dornenex.nutritionscale.business.shop.ShopSteps.show;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.dornenex.distribution.alipay.AliPayBindActivity;
import com.dornenex.distribution.withdraw.WithDrawActivity;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.TestServer;
import com.dornenex.nutritionscale.business.AccountSteps;
import com.dornenex.nutritionscale.business.mine.MineFragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.UserPrefs;

/** Bind an Alipay account, then withdraw: more than the balance is refused, less is paid out. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {

    @BeforeClass
    public static void startServer() {
        // Called once per class before any test; the URL it returns is discarded.
        TestServer.url();
    }

    @Before
    public void freshSession() {
        AccountSteps.freshSession();
    }

    @Test
    public void moreThanTheBalanceIsRefusedLessIsPaidOut() throws Exception {
        String phone = newPhone();
        signIn(phone);
        // Read before the fan is added, so the final balance check asks about the withdrawing
        // user.
        String uid = UserPrefs.getInstance().getMainUserId();
        newFanOfCurrentUser();
        FragmentActivity main = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MineFragment mine = show(main, new MineFragment());
        // Both checks are needed: the field is null until the Mine page has loaded, and 5.0 is the
        // reward for the one fan.
        waitFor("the earnings", () -> MineFragment.minePagerDataVo != null && MineFragment.minePagerDataVo.getAmount() == 5.0);

        AliPayBindActivity bind = Robolectric.buildActivity(AliPayBindActivity.class).setup().get();
        type(bind, R.id.alipay_bind_id_input_username, "张三");
        type(bind, R.id.alipay_bind_id_input_account, "zhangsan@example.com");
        // This tap is what sends the SMS code; the wait polls until TestServer holds one for this
        // phone.
        tap(bind, R.id.alipay_bind_id_get_verification_code);
        waitFor("the SMS code", () -> {
            // smsCode throws a checked exception, which the lambda cannot pass on, so it is
            // wrapped in a RuntimeException.
            try {
                return TestServer.smsCode(phone) != null;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        // Read again after the wait, now that the code exists.
        type(bind, R.id.alipay_bind_id_verification_code, TestServer.smsCode(phone));
        tap(bind, R.id.alipay_bind_id_confirm);
        // The bind screen finishing is the sign that the binding went through.
        waitFor("the binding", bind::isFinishing);

        tap(main, R.id.mine_id_with_draw);
        // nextScreen gives the intent main started on the tap, so the withdraw activity gets the
        // same extras.
        WithDrawActivity withdraw = Robolectric.buildActivity(WithDrawActivity.class, nextScreen(main)).setup().get();
        TextView balance = withdraw.findViewById(R.id.withdraw_id_balance_value);
        // Waits for the 5.0 balance to show before any withdrawal is tried.
        waitFor("the balance", () -> "5.0".equals(balance.getText().toString()));

        // 6 is more than the 5.0 balance, so the request must be refused and the amount message
        // shown.
        type(withdraw, R.id.withdraw_id_value, "6");
        tap(withdraw, R.id.withdraw_id_action);
        waitForToast(withdraw.getString(R.string.distribution_withdraw_cash_amount));

        // 3 is within the balance and leaves 5.0 - 3 = 2.0, checked on screen and then on the
        // server.
        type(withdraw, R.id.withdraw_id_value, "3");
        tap(withdraw, R.id.withdraw_id_action);
        waitForToast(withdraw.getString(R.string.distribution_withdraw_withdraw_success));
        waitFor("the new balance", () -> "2.0".equals(balance.getText().toString()));
        assertEquals(2.0, JSON.parseObject(post("lefu/personalInfo/getAccountBalance", "uid", uid)).getDoubleValue("obj"), 0.001);
        // The Mine data must now hold the account bound above.
        assertTrue(MineFragment.minePagerDataVo.getZfbAccount().startsWith("zhangsan"));
    }

    @Test
    public void anAccountBoundBeforeTheMinePageLoadedClosesTheBindScreen() throws Exception {
        String phone = newPhone();
        signIn(phone);
        // The Mine page has not loaded its data yet.
        MineFragment.minePagerDataVo = null;
        AliPayBindActivity bind = Robolectric.buildActivity(AliPayBindActivity.class).setup().get();
        type(bind, R.id.alipay_bind_id_input_username, "张三");
        type(bind, R.id.alipay_bind_id_input_account, "zhangsan@example.com");
        // The SMS code is requested by a direct post instead of the screen's button, so smsCode
        // has a value at once.
        post("api/user/sendCode", "phone", phone, "msgType", "3");
        type(bind, R.id.alipay_bind_id_verification_code, TestServer.smsCode(phone));
        tap(bind, R.id.alipay_bind_id_confirm);
        waitFor("the binding", bind::isFinishing);
    }

    @Test
    public void aBoundPhoneNumberShowsOnlyItsMiddleDigitsMasked() throws Exception {
        String phone = newPhone();
        signIn(phone);
        post("api/user/sendCode", "phone", phone, "msgType", "3");
        // Binds through a direct post, so only the display is under test.
        post("lefu/personalInfo/bindingZfb", "uid", UserPrefs.getInstance().getMainUserId(), "account", "13912341234",
                "code", TestServer.smsCode(phone), "name", "张三", "phone", phone);
        FragmentActivity main = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        show(main, new MineFragment());
        waitFor("the bound account", () -> MineFragment.minePagerDataVo != null
                && "13912341234".equals(MineFragment.minePagerDataVo.getZfbAccount()));
        WithDrawActivity withdraw = Robolectric.buildActivity(WithDrawActivity.class).setup().get();
        // The 11 digits show their first three and last four with four asterisks between, then
        // four spaces and the name.
        assertEquals("139****1234    张三", ((TextView) withdraw.findViewById(R.id.bind_alipay_account)).getText().toString());
    }
}
