/*
 * Signs in, shows the dietitian fragment in a plain host activity, and checks three things: the
 * page address it loads, that the address is stored in UserPrefs, and that the server's page
 * carries the service text.
 */
package com.dornenex.nutritionscale.business.nutritionist;

import static com.dornenex.nutritionscale.business.AccountSteps.newPhone;
import static com.dornenex.nutritionscale.business.AccountSteps.signIn;
import static com.dornenex.nutritionscale.TestServer.get;
import static com.dornenex.nutritionscale.business.shop.ShopSteps.loadedPage;
import static com.dornenex.nutritionscale.business.shop.ShopSteps.show;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.dornenex.nutritionscale.TestServer;
import com.dornenex.nutritionscale.business.AccountSteps;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.UserPrefs;

/** The dietitian tab asks the platform for the dietitian page and shows it. */
@RunWith(RobolectricTestRunner.class)
public class DietitianTabTest {

    @BeforeClass
    public static void startServer() {
        TestServer.url();
    }

    @Before
    public void freshSession() {
        AccountSteps.freshSession();
    }

    @Test
    public void theTabShowsTheDietitianPageOfTheAccount() throws Exception {
        signIn(newPhone());
        UserPrefs prefs = UserPrefs.getInstance();
        FragmentActivity main = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Nutritionist1V1ServerFragment tab = show(main, new Nutritionist1V1ServerFragment());

        String page = loadedPage(tab, "web/dietitian");
        // The address must begin with accountUid set to the main user id followed by "&"; the
        // other parameters only have to appear somewhere, so their order is free.
        assertTrue(page, page.startsWith(TestServer.url() + "web/dietitian?accountUid=" + prefs.getMainUserId() + "&"));
        assertTrue(page, page.contains("&account=" + prefs.getPhoneNumber()) && page.contains("&isApp=1"));
        // The address is kept for the next start.
        assertTrue(prefs.getDieticianServiceUrl().startsWith(TestServer.url() + "web/dietitian"));
        // Fetching the same address shows the server really serves a page there, not only that the
        // fragment built a URL.
        assertTrue(get(page).contains("营养师服务"));
    }
}
