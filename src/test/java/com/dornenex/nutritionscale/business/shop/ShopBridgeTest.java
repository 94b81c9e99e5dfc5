/*
 * Each test signs in, shows the JHShoppingFragment on a plain FragmentActivity, waits for the web
 * view to load the account's shop address, then fetches that address from the test server to read
 * the page's actions. ShopSteps.fire replays an action by calling the bridge object the fragment
 * registered, and the tests read the result from the started intents, the toasts, the title bar,
 * the host's finishing state or the script the fragment ran last. Intents are taken off the host's
 * queue one at a time, so each assertion sees the screen opened by the action just fired.
 */
package com.dornenex.nutritionscale.business.shop;

import static com.dornenex.nutritionscale.business.AccountSteps.newPhone;
import static com.dornenex.nutritionscale.business.AccountSteps.post;
import static com.dornenex.nutritionscale.business.AccountSteps.signIn;
import static com.dornenex.nutritionscale.business.AccountSteps.waitFor;
import static com.dornenex.nutritionscale.business.AccountSteps.waitForToast;
import static com.dornenex.nutritionscale.business.shop.ShopSteps.actions;
import static com.dornenex.nutritionscale.business.shop.ShopSteps.fire;
import static com.dornenex.nutritionscale.TestServer.get;
import static com.dornenex.nutritionscale.business.shop.ShopSteps.install;
import static com.dornenex.nutritionscale.business.shop.ShopSteps.loadedPage;
import static com.dornenex.nutritionscale.business.shop.ShopSteps.show;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.dornenex.distribution.export.ExportProduceActivity;
import com.dornenex.distribution.export.ExportProduceH5Vo;
import com.dornenex.distribution.rightcenter.RightsCenterActivity;
import com.dornenex.distribution.withdraw.WithDrawActivity;
import com.dornenex.nutritionscale.TestServer;
import com.dornenex.nutritionscale.business.AccountSteps;
import com.dornenex.nutritionscale.business.nutritionist.JHShoppingFragment;
import com.dornenex.nutritionscale.business.shop.h5.ShoppingFragment;
import com.dornenex.nutritionscale.business.shop.h5.WebTitlePagerActivity;
import com.dornenex.nutritionscale.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.Map;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.UserPrefs;

/**
 * The shop tab loads the account's shop page; the page's actions call the app's bridge and the
 * app opens what each names; a payment on the page answers unpaid and the page hears its pay-failed
 * function.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopBridgeTest {

    @BeforeClass
    public static void startServer() {
        // Runs once before any test of the class so the test server is reachable.
        TestServer.url();
    }

    @Before
    public void freshSession() {
        AccountSteps.freshSession();
    }

    @Test
    public void thePageActionsOpenWhatTheyName() throws Exception {
        signIn(newPhone());
        FragmentActivity main = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ShoppingFragment shop = show(main, new JHShoppingFragment());
        String html = get(loadedPage(shop, "web/shop?accountUid="));
        // actions keeps only the first data-json for each data-type, in page order, with the
        // page's HTML escapes undone.
        Map<String, String> page = actions(html);

        // fire clears the app's navigation time first, because the app drops a second start of the
        // same screen within a second.
        fire(shop, page, "206");
        assertEquals(RightsCenterActivity.class.getName(), started(main).getComponent().getClassName());
        fire(shop, page, "205");
        assertEquals(WithDrawActivity.class.getName(), started(main).getComponent().getClassName());
        fire(shop, page, "204");
        Intent export = started(main);
        assertEquals(ExportProduceActivity.class.getName(), export.getComponent().getClassName());
        // The goodsId from the page's JSON must reach the export screen inside its serialized
        // exportProduceVo extra.
        assertEquals(JSON.parseObject(page.get("204")).getString("goodsId"),
                ((ExportProduceH5Vo) export.getSerializableExtra("exportProduceVo")).getGoodsId());
        fire(shop, page, "201");
        Intent help = started(main);
        assertEquals(WebTitlePagerActivity.class.getName(), help.getComponent().getClassName());
        // The shop extra holds the full address: the test server's base address followed by
        // web/help.
        assertEquals(TestServer.url() + "web/help", help.getStringExtra("shop"));
        fire(shop, page, "1012");
        assertEquals(TestServer.url() + "web/dietitian", started(main).getStringExtra("shop"));
        fire(shop, page, "603");
        Intent goods = started(main);
        // For action 603 the address comes from the page's own itemDetailUrl rather than from the
        // test server, and the title bar is asked for.
        assertEquals(JSON.parseObject(page.get("603")).getString("itemDetailUrl"), goods.getStringExtra("shop"));
        assertTrue(goods.getBooleanExtra("isShowTitle", false));
        fire(shop, page, "13");
        // Opens an intent whose data is the weixin scheme alone.
        assertEquals("weixin://", started(main).getDataString());

        // Actions that cannot complete here report it by toast instead of opening a screen.
        fire(shop, page, "9");
        waitForToast("分享失败");
        fire(shop, page, "1010");
        waitForToast("Taobao is not available");
        fire(shop, page, "9999");
        // 9999 hides the title bar and 9998 shows it again; the order matters, since the second
        // check only means something after the first.
        assertEquals(View.GONE, shop.titleBar.getVisibility());
        fire(shop, page, "9998");
        assertEquals(View.VISIBLE, shop.titleBar.getVisibility());
        fire(shop, page, "1");
        // Fired last because it finishes the host, and later actions would act on a finishing
        // screen.
        assertTrue(main.isFinishing());
    }

    /** A QQ share asks for storage first; once it is granted the share goes on (QQ is not here). */
    @Test
    public void aQqShareGoesOnOnceStorageIsGranted() throws Exception {
        signIn(newPhone());
        FragmentActivity main = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ShoppingFragment shop = show(main, new JHShoppingFragment());
        fire(shop, actions(get(loadedPage(shop, "web/shop?accountUid="))), "8");
        // Robolectric records the runtime permission request as an activity started for result,
        // with the asked names in its extras.
        Intent ask = shadowOf(main).getNextStartedActivityForResult().intent;
        String[] names = ask.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
        // new int[names.length] holds only zeros, and 0 is PackageManager.PERMISSION_GRANTED, so
        // each asked permission comes back granted.
        shadowOf(main).receiveResult(ask, Activity.RESULT_OK, new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[names.length]));
        waitForToast("分享失败");
    }

    @Test
    public void aWeChatPaymentAnswersUnpaidAndThePageHearsPayFailed() throws Exception {
        signIn(newPhone());
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity main = host.get();
        // WeChat has to look installed before the fragment is shown and the payment is started.
        install(main, "com.tencent.mm");
        ShoppingFragment shop = show(main, new JHShoppingFragment());
        String html = get(loadedPage(shop, "web/shop?accountUid="));
        // The page must define the function that the app calls when a payment fails.
        assertTrue(html.contains("function lefu_web_shop_payFailed()"));

        fire(shop, actions(html), "3");
        // After the payment action the fragment holds the order number from the page's JSON; that
        // number is what the order service is asked about.
        assertEquals(JSON.parseObject(actions(html).get("3")).getString("orderNo"), shop.orderNum);
        // WeChat comes back saying the payment went through; the app asks the order service, which
        // has no payment for the order.
        WXPayEntryActivity answer = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp resp = new PayResp();
        resp.errCode = 0;
        answer.onResp(resp);
        // The entry activity finishes itself once it has handled the reply.
        assertTrue(answer.isFinishing());
        // Pausing and resuming the host stands for coming back from WeChat; the fragment then asks
        // the order service.
        host.pause().resume();

        // Polls until the script the fragment ran last equals ShoppingFragment.PAY_FAILED.
        waitFor("the page to hear pay failed", () -> ShoppingFragment.PAY_FAILED.equals(shadowOf(shop.x5WebView).getLastEvaluatedJavascript()));
    }

    @Test
    public void sharingGoodsNeedsTheTaobaoAuthorizationFirst() throws Exception {
        signIn(newPhone());
        // This uid is both the one posted with the token and the one the relation id is built
        // from.
        String uid = UserPrefs.getInstance().getMainUserId();
        FragmentActivity main = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ShoppingFragment shop = show(main, new JHShoppingFragment());
        Map<String, String> page = actions(get(loadedPage(shop, "web/shop?accountUid=")));

        // Not authorized: the Taobao authorization opens (the Baichuan stand-in answers Taobao is not there).
        fire(shop, page, "207");
        waitForToast("Taobao is not available");
        // Without the authorization nothing is opened, only the toast.
        assertNull(shadowOf(main).getNextStartedActivity());

        // The Taobao page handed the token back to the server.
        post("lefu/personalInfo/authorize", "uid", uid, "accessToken", "token-" + uid);
        fire(shop, page, "207");
        // peek leaves the intent queued, so started below can still take it; the export screen
        // only opens after the server answers.
        waitFor("the export screen", () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent export = started(main);
        assertEquals(ExportProduceActivity.class.getName(), export.getComponent().getClassName());
        // The relation id is R followed by the uid, so a uid of 42 gives R42.
        assertEquals("R" + uid, ((ExportProduceH5Vo) export.getSerializableExtra("exportProduceVo")).getRelationId());
    }

    private static Intent started(FragmentActivity activity) {
        // getNextStartedActivity removes the intent from the queue, so each call returns the next
        // screen opened.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertTrue("a screen was opened", intent != null);
        return intent;
    }
}
