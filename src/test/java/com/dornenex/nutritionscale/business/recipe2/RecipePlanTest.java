/*
 * Each purchase test runs the same order through orderWithWeChat, fakes WeChat's reply with
 * weChatSaysPaid, then pauses and resumes the plan screen to stand for returning from WeChat. The
 * two purchase tests differ only in whether TestServer marks the order paid before the reply, and
 * that alone decides between the failure toast and the recipe list.
 */
package com.dornenex.nutritionscale.business.recipe2;

import static com.dornenex.nutritionscale.business.AccountSteps.newPhone;
import static com.dornenex.nutritionscale.business.AccountSteps.nextScreen;
import static com.dornenex.nutritionscale.business.AccountSteps.signIn;
import static com.dornenex.nutritionscale.business.AccountSteps.tap;
import static com.dornenex.nutritionscale.business.AccountSteps.waitFor;
import static com.dornenex.nutritionscale.business.AccountSteps.waitForToast;
import static com.dornenex.nutritionscale.business.recipe2.RecipeSteps.withText;
import static com.dornenex.nutritionscale.business.shop.ShopSteps.install;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.TestServer;
import com.dornenex.nutritionscale.business.AccountSteps;
import com.dornenex.nutritionscale.business.recipe2.list.Recipe2ListActivity;
import com.dornenex.nutritionscale.business.recipe2.list.vo.Recipe2CurrentDayNowVo;
import com.dornenex.nutritionscale.business.recipe2.plan.Recipe2PlanActivity;
import com.dornenex.nutritionscale.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The user picks a crowd and a flavour, buys the 21-day plan with WeChat Pay and comes back
 * from WeChat; the app asks the order service, which answers unpaid unless a test marked the order
 * paid, and then the recipe list opens. The list offers the plan to a user who has not paid for it.
 */
@RunWith(RobolectricTestRunner.class)
public class RecipePlanTest {

    @BeforeClass
    public static void startServer() {
        TestServer.url();
    }

    @Before
    public void freshSession() {
        // Runs before every test, ahead of signIn, so each test starts from the session
        // freshSession builds.
        AccountSteps.freshSession();
    }

    @Test
    public void anUnpaidPurchaseStaysOnThePlan() throws Exception {
        ActivityController<Recipe2PlanActivity> plan = orderWithWeChat();
        // WeChat reports success here although the server was never told the order is paid.
        weChatSaysPaid();
        // Clears toasts left by the ordering steps, so the wait below can only be satisfied by a
        // toast shown after resuming.
        ShadowToast.reset();
        // The order is checked when the screen comes back, so without this pause and resume no
        // toast or new screen would follow.
        plan.pause().resume();

        waitForToast(plan.get().getString(R.string.pay_failed));
        // getNextStartedActivity is null, so no screen was opened after the failed check.
        assertNull(shadowOf(plan.get()).getNextStartedActivity());
    }

    @Test
    public void aPaidPurchaseOpensTheRecipeList() throws Exception {
        ActivityController<Recipe2PlanActivity> plan = orderWithWeChat();
        // Must run before the screen resumes, because the order service is asked on resume.
        TestServer.markPaid(plan.get().orderNo);
        weChatSaysPaid();
        plan.pause().resume();

        assertEquals(Recipe2ListActivity.class.getName(), nextScreen(plan.get()).getComponent().getClassName());
        waitForToast(plan.get().getString(R.string.pay_success));
    }

    @Test
    public void aUserWithoutThePlanIsOfferedItOnTheList() throws Exception {
        signIn(newPhone());
        Recipe2ListActivity list = Robolectric.buildActivity(Recipe2ListActivity.class).setup().get();
        waitFor("the list", () -> !list.adapter.getData().isEmpty());
        // Exactly one item, checked next to be the offer card, is what an account without the plan
        // gets.
        assertEquals(1, list.adapter.getData().size());
        assertTrue(list.adapter.getItem(0) instanceof Recipe2CurrentDayNowVo);
    }

    /** A signed-in user chooses crowd and flavour, opens the purchase and pays with WeChat. */
    private static ActivityController<Recipe2PlanActivity> orderWithWeChat() throws Exception {
        signIn(newPhone());
        ActivityController<Recipe2PlanActivity> controller = Robolectric.buildActivity(Recipe2PlanActivity.class).setup();
        Recipe2PlanActivity plan = controller.get();
        // WeChat has to look installed before the purchase is started.
        install(plan, "com.tencent.mm");
        tap(plan, R.id.recipe_21_id_0_1);
        tap(plan, R.id.recipe_21_id_1_0);
        // withText searches the whole window depth-first for a text view whose text contains these
        // words; if none matches it returns null and the click throws.
        withText(plan.getWindow().getDecorView(), "立即开通").performClick();

        // The dialog appears only after the button's work runs, so the test polls for it.
        waitFor("the purchase dialog", () -> plan.payDialog != null && plan.payDialog.isShowing());
        // The option must be picked before confirm is clicked.
        plan.payDialog.findViewById(R.id.ll_activity_level1).performClick();
        plan.payDialog.findViewById(R.id.tv_confirm).performClick();
        // orderNo is filled in once the order request answers; the purchase tests later read it
        // and resume this same controller.
        waitFor("a WeChat Pay order", () -> plan.orderNo != null);
        return controller;
    }

    /** WeChat comes back saying the payment went through. */
    private static void weChatSaysPaid() {
        WXPayEntryActivity answer = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp resp = new PayResp();
        // In the WeChat SDK 0 is the success code.
        resp.errCode = 0;
        answer.onResp(resp);
    }
}
