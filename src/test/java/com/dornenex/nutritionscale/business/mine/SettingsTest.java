/*
 * Covers three settings paths, each starting from a freshly signed-in account. Choosing pounds
 * must update UserPrefs at once, reach the server's unitType, and reformat both the settings line
 * and Home's target weight. Logging out must finish the settings screen and the screen hosting the
 * Me tab, clear the login flag and the local user row, and start the login screen. Deleting the
 * account goes through a server web page whose bridge call logs out, after which the same phone
 * signs up as a new account.
 */
package com.dornenex.nutritionscale.business.mine;

import static com.dornenex.nutritionscale.business.AccountSteps.newPhone;
import static com.dornenex.nutritionscale.business.AccountSteps.nextScreen;
import static com.dornenex.nutritionscale.business.AccountSteps.post;
import static com.dornenex.nutritionscale.business.AccountSteps.signIn;
import static com.dornenex.nutritionscale.business.AccountSteps.tap;
import static com.dornenex.nutritionscale.business.AccountSteps.tapInDialog;
import static com.dornenex.nutritionscale.business.AccountSteps.waitFor;
import static com.dornenex.nutritionscale.business.shop.ShopSteps.actions;
import static com.dornenex.nutritionscale.business.shop.ShopSteps.fire;
import static com.dornenex.nutritionscale.business.shop.ShopSteps.loadedPage;
import static com.dornenex.nutritionscale.business.shop.ShopSteps.show;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.TestServer;
import com.dornenex.nutritionscale.business.AccountSteps;
import com.dornenex.nutritionscale.business.home.HomeFragment;
import com.dornenex.nutritionscale.business.login.NoSecretLoginActivity;
import com.dornenex.nutritionscale.business.login.PlanLevelActivity;
import com.dornenex.nutritionscale.business.main.MainActivity;
import com.dornenex.nutritionscale.business.mine.setting.SettingActivity;
import com.dornenex.nutritionscale.business.shop.h5.ShoppingFragment;
import com.dornenex.nutritionscale.business.shop.h5.WebTitlePagerActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import unnamed.FatDataRepository;
import unnamed.UserPrefs;

/** Switch the weight unit from the settings and see Home in it; log out; delete the account. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @BeforeClass
    public static void startServer() {
        TestServer.url();
    }

    @Before
    public void freshSession() {
        AccountSteps.freshSession();
    }

    @Test
    public void switchTheUnitToPounds() throws Exception {
        signIn(newPhone());
        UserPrefs prefs = UserPrefs.getInstance();
        // A set target gives Home a known weight to show in the new unit.
        prefs.setTargetWeight(55f);
        // Home is built before the switch, so the test sees an already open Home change its text.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        HomeFragment home = main.get().homeFragment;
        ActivityController<SettingActivity> settings = Robolectric.buildActivity(SettingActivity.class).setup();
        tap(settings.get(), R.id.llUnit);
        UnitSwitchActivity units = Robolectric.buildActivity(UnitSwitchActivity.class, nextScreen(settings.get())).setup().get();
        tap(units, R.id.rb_lb);

        // Weight unit 2 is pounds here, and the server's unitType must reach the same value.
        assertEquals(2, prefs.getWeightUnit());
        // The lambda cannot throw post's checked exception, so the exception is wrapped in a
        // RuntimeException.
        waitFor("the server to take the unit", () -> {
            try {
                return JSON.parseObject(post("api/user/subUserList", "accountUid", prefs.getMainUserId()))
                        .getJSONArray("obj").getJSONObject(0).getIntValue("unitType") == 2;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        // Back on the settings screen the unit line shows pounds.
        settings.pause().resume();
        assertEquals(settings.get().getString(R.string.unit_lb), ((TextView) settings.get().findViewById(R.id.tvUnitSwitch)).getText().toString());
        // Home shows the target weight in pounds: 55 kg is 121.3 lb.
        waitFor("Home in pounds", () -> home.tvAimWeight.getText().toString().endsWith("121.3lb"));
        main.destroy();
    }

    @Test
    public void logOutBackToTheLoginScreen() throws Exception {
        signIn(newPhone());
        UserPrefs prefs = UserPrefs.getInstance();
        String uid = prefs.getUid();
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity main = host.get();
        // The Me tab is shown in this host so that the host is one of the screens the logout has
        // to close.
        MineFragment mine = show(main, new MineFragment());

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        tap(settings, R.id.tvLogOut);
        // The logout only takes effect once the dialog's confirm button is tapped.
        tapInDialog("确定退出");

        assertTrue(settings.isFinishing());
        assertTrue(main.isFinishing());
        // The login screen is expected to be started from the host activity, not from the settings
        // screen.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(NoSecretLoginActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(prefs.isLoginStatus());
        // Logging out removes the signed-in user's row from the local table.
        assertNull(FatDataRepository.getUserByUid(uid));
        host.destroy();
    }

    @Test
    public void deleteTheAccountOnItsPage() throws Exception {
        String phone = newPhone();
        signIn(phone);
        String uid = UserPrefs.getInstance().getUid();
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity main = host.get();
        show(main, new MineFragment());

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Deleting the account is a web page of the server; its button calls the app's bridge.
        tap(settings, R.id.delete_account);
        Intent web = nextScreen(settings);
        // The page address travels in the "shop" extra as the server's base URL plus web/logout.
        assertEquals(TestServer.url() + "web/logout", web.getStringExtra("shop"));
        ShoppingFragment page = Robolectric.buildActivity(WebTitlePagerActivity.class, web).setup().get().shoppingFragment;
        // The loaded page's HTML is fetched from the server, its actions are read from it, and
        // "16" is fired on the fragment as the page's button would.
        fire(page, actions(TestServer.get(loadedPage(page, "web/logout"))), "16");

        // The logout after the bridge call does not happen at once, so the host's finishing is
        // awaited.
        waitFor("the log-out", main::isFinishing);
        assertEquals(NoSecretLoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Signing in again with the phone makes a new account, which starts the wizard.
        AccountSteps.freshSession();
        // signIn returns the Intent of the screen started after signing in; for a new account that
        // is PlanLevelActivity.
        assertEquals(PlanLevelActivity.class.getName(), signIn(phone).getComponent().getClassName());
        // A uid different from the deleted one shows the server made a new account for the same
        // phone.
        assertNotEquals(uid, UserPrefs.getInstance().getUid());
        host.destroy();
    }
}
