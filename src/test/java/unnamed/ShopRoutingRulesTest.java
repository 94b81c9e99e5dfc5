/*
 * Checks where ShopRouter and WebLinkRouter send shop links, starting from a bare
 * FragmentActivity. The outcome of each routing call is read through opened(), which idles the
 * main looper and takes the next activity Intent Robolectric recorded, or null if none.
 * ActivityNavigator.lastNavigationTime is set to 0 in setUp, and again before each page opening
 * that follows another in the same test. TabEvents records the strings posted on the default
 * EventBus, and the test that uses it unregisters it in a finally block. Partner goods are checked
 * with and without the partner app installed; the bridge types are checked with empty and real
 * links.
 */
package unnamed;

import static com.dornenex.nutritionscale.business.AccountSteps.waitFor;
import static com.dornenex.nutritionscale.business.AccountSteps.waitForToast;
import static com.dornenex.nutritionscale.business.shop.ShopSteps.install;
import static com.dornenex.nutritionscale.business.shop.ShopSteps.show;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.dornenex.nutritionscale.TestServer;
import com.dornenex.nutritionscale.business.AccountSteps;
import com.dornenex.nutritionscale.business.shop.h5.ShoppingFragment;
import com.dornenex.nutritionscale.business.shop.h5.WebTitlePagerActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/** The routing rules of the shop links (ShopRouter) and of the page's bridge types (WebLinkRouter). */
@RunWith(RobolectricTestRunner.class)
public class ShopRoutingRulesTest {

    /**
     * The goods address has the path /item/42 and the query from=app, and one partner scheme below
     * must carry both over.
     */
    private static final String GOODS = "https://goods.example/item/42?from=app";

    private FragmentActivity screen;

    @BeforeClass
    public static void startServer() {
        TestServer.url();
    }

    @Before
    public void setUp() {
        AccountSteps.freshSession();
        screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ActivityNavigator.lastNavigationTime = 0;
    }

    private Intent opened() {
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes the intent it returns, so each call only sees starts
        // since the previous call.
        return shadowOf(screen).getNextStartedActivity();
    }

    public static class TabEvents {
        /**
         * Strings are kept in posting order, so the test can check both the count and the exact
         * event.
         */
        public final List<String> events = new ArrayList<>();

        @Subscribe
        public void onEvent(String event) {
            events.add(event);
        }
    }

    @Test
    public void shopCodesOpenTheShopPageTheTabAPageWithTitleOrTheBrowser() {
        // Code 0 opens WebTitlePagerActivity with the address in "shop" and isShowTitle false.
        ShopRouter.openByCode(screen, 0, GOODS);
        Intent page = opened();
        assertEquals(WebTitlePagerActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(GOODS, page.getStringExtra("shop"));
        assertFalse(page.getBooleanExtra("isShowTitle", false));

        // Without an address the account's shop opens.
        UserPrefs.getInstance().setShoppingUrl(TestServer.url() + "web/shop");
        ActivityNavigator.lastNavigationTime = 0;
        ShopRouter.openByCode(screen, 0, "");
        assertEquals(TestServer.url() + "web/shop", opened().getStringExtra("shop"));

        ActivityNavigator.lastNavigationTime = 0;
        // Code 3 opens the same page, with isShowTitle set to true.
        ShopRouter.openByCode(screen, 3, GOODS);
        Intent titled = opened();
        assertEquals(GOODS, titled.getStringExtra("shop"));
        assertTrue(titled.getBooleanExtra("isShowTitle", false));

        // Code 4 hands the address to the system with ACTION_VIEW.
        ShopRouter.openByCode(screen, 4, GOODS);
        Intent browser = opened();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(GOODS, browser.getDataString());

        TabEvents tab = new TabEvents();
        EventBus.getDefault().register(tab);
        try {
            // Code 1 posts one tab event and starts no activity.
            ShopRouter.openByCode(screen, 1, GOODS);
            assertEquals(1, tab.events.size());
            assertEquals("EVENT_STRING_SHOW_TAB_SHOP", tab.events.get(0));
            assertNull(opened());
        } finally {
            // Unregistering in finally keeps the subscriber from receiving posts in later tests,
            // even if an assertion fails.
            EventBus.getDefault().unregister(tab);
        }
    }

    @Test
    public void partnerGoodsOpenInTheirAppWhenItIsThereElseOnAPage() {
        // Pinduoduo missing: a hint, and the goods open in the browser.
        ShopRouter.openByType(screen, GOODS, "1");
        waitForToast("请安装拼多多");
        assertEquals(GOODS, opened().getDataString());
        // Once the package is installed, type 1 rewrites the address to the app scheme and keeps
        // the path and query.
        install(screen, "com.xunmeng.pinduoduo");
        ShopRouter.openByType(screen, GOODS, "1");
        assertEquals("pinduoduo://com.xunmeng.pinduoduo/item/42?from=app", opened().getDataString());

        // JD missing: a page with a title; JD there: its own scheme, carrying the goods address.
        ShopRouter.openByType(screen, GOODS, "2");
        Intent page = opened();
        assertEquals(WebTitlePagerActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getBooleanExtra("isShowTitle", false));
        install(screen, "com.jingdong.app.mall");
        ShopRouter.openByType(screen, GOODS, "2");
        Intent jd = opened();
        // The data string is passed as the message, so a failure shows the address that was
        // actually built.
        assertTrue(jd.getDataString(), jd.getDataString().startsWith("openapp.jdmobile://virtual?params="));
        assertTrue(jd.getData().getQueryParameter("params").contains(GOODS));

        // Type "0" is Taobao: the Baichuan trade service opens it (here it answers that Taobao is not there).
        ShopRouter.openByType(screen, GOODS, "0");
        // For type 0 only a toast appears and no activity Intent is recorded.
        waitForToast("Taobao is not available");
        assertNull(opened());
    }

    @Test
    public void bridgeTypesWithoutALinkOrUnknownOpenNothing() {
        // Each of these types with an empty link opens nothing.
        for (String type : new String[]{"1010", "1011", "1012", "204", "502", "503"}) {
            WebLinkRouter.handleLink(null, screen, type, "", null);
        }
        WebLinkRouter.handleLink(null, screen, "9996", "{}", null);
        WebLinkRouter.handleLink(null, screen, "9997", "{}", null);
        WebLinkRouter.handleLink(null, screen, "7777", "{}", null);
        // A single check covers every call above: any start among them would make opened()
        // non-null.
        assertNull(opened());

        WebLinkRouter.handleLink(null, screen, "1011", GOODS, null);
        assertEquals(GOODS, opened().getStringExtra("shop"));
        // Type 1001 records the "number" field of its JSON in EventTracker and does not navigate.
        WebLinkRouter.handleLink(null, screen, "1001", "{\"number\":\"ST_SHOP_RULE\"}", null);
        assertTrue(EventTracker.getEvents().contains("ST_SHOP_RULE"));
    }

    @Test
    public void backOnThePageReturnsToThePageBefore() {
        ShoppingFragment shop = new ShoppingFragment();
        Bundle args = new Bundle();
        args.putString("shop", TestServer.url() + "web/help");
        shop.setArguments(args);
        show(screen, shop);
        ShadowWebView web = shadowOf(shop.x5WebView);
        // The first address is read only after the fragment has loaded it, since the load may not
        // have happened by the time show returns.
        waitFor("the first page", () -> web.getLastLoadedUrl() != null);
        String first = web.getLastLoadedUrl();
        // From here the web view tells the app's client about each page it loads, as a real one does.
        web.performSuccessfulPageLoadClientCallbacks();
        // Reloading the first address after the callbacks are switched on lets the client see it
        // as a page.
        shop.x5WebView.loadUrl(first);
        shadowOf(Looper.getMainLooper()).idle();

        // Only one page: back stays.
        shop.onevent("12", "{}");
        // Event "12" is the back action; with one page in history the web view stays where it is.
        assertEquals(first, web.getLastLoadedUrl());

        shop.x5WebView.loadUrl(TestServer.url() + "web/agreement");
        shadowOf(Looper.getMainLooper()).idle();
        shop.onevent("12", "{}");
        // After a second page, back returns the web view to the first address.
        assertEquals(first, web.getLastLoadedUrl());
    }
}
