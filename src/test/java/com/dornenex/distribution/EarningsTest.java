/*
 * Drives the distribution earnings flows end to end against TestServer. Each test signs in a new
 * phone and makes a second account bind that user's invitation code through direct posts, then
 * opens a real screen under Robolectric and polls until it shows the server's result. The Me tab's
 * earnings card must read 5.0, with the same figure as today's item, and the rights centre must
 * move from level 1 to 2 on upgrade. newFanOfCurrentUser is shared with WithdrawTest and reads the
 * main user id before the friend's login.
 */
package com.dornenex.distribution;

import static com.dornenex.nutritionscale.business.AccountSteps.newPhone;
import static com.dornenex.nutritionscale.business.AccountSteps.post;
import static com.dornenex.nutritionscale.business.AccountSteps.signIn;
import static com.dornenex.nutritionscale.business.AccountSteps.tap;
import static com.dornenex.nutritionscale.business.AccountSteps.waitFor;
import static com.dornenex.nutritionscale.business.shop.ShopSteps.show;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.dornenex.distribution.mine.view.DistributionMineMoneyItemParentView;
import com.dornenex.distribution.mine.view.DistributionMineMoneyItemView;
import com.dornenex.distribution.rightcenter.RightsCenterActivity;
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

/** The earnings card on the Me tab; the rights centre levels a user up. */
@RunWith(RobolectricTestRunner.class)
public class EarningsTest {

    @BeforeClass
    public static void startServer() {
        // Called once per class before any test; the returned URL is discarded, so only the call
        // matters.
        TestServer.url();
    }

    @Before
    public void freshSession() {
        AccountSteps.freshSession();
    }

    /** A new account that binds the current user's invitation code (done on the friend's phone). */
    static String newFanOfCurrentUser() throws Exception {
        // Read first, before the friend's login below, which goes through post rather than signIn.
        String me = UserPrefs.getInstance().getMainUserId();
        // The code is the obj field of the JSON reply and is what the friend later binds as
        // chiefId.
        String code = JSON.parseObject(post("lefu/fanNet/getInvitationCode", "uid", me)).getString("obj");
        String phone = newPhone();
        post("api/user/sendCode", "phone", phone, "msgType", "3");
        // TestServer.smsCode reads back the code sent by the post just above, so sendCode must
        // come first.
        String login = post("api/user/codeLogin", "phone", phone, "msgCode", TestServer.smsCode(phone));
        String fan = JSON.parseObject(login).getJSONObject("obj").getString("uid");
        // status must be true, so a refused binding fails here rather than at a later wait.
        assertTrue(JSON.parseObject(post("lefu/fanNet/bindingCode", "uid", fan, "chiefId", code)).getBooleanValue("status"));
        return fan;
    }

    @Test
    public void theEarningsCardShowsTheRewardForANewFan() throws Exception {
        signIn(newPhone());
        // The returned fan id is not needed; the binding alone is what puts 5.0 on the inviter's
        // card.
        newFanOfCurrentUser();

        FragmentActivity main = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MineFragment mine = show(main, new MineFragment());
        DistributionMineMoneyItemParentView card = mine.itemParentView;
        // Loading is asynchronous, so the test polls until the withdrawable figure reads 5.0
        // before it checks the rest of the card.
        waitFor("the earnings", () -> "5.0".equals(card.withdrawNumView.getText().toString()));
        // Child 0 of moneyNumLayout is cast to the item view whose number and fixed label are
        // asserted below.
        DistributionMineMoneyItemView today = (DistributionMineMoneyItemView) card.moneyNumLayout.getChildAt(0);
        assertEquals("5.0", today.moneyNumView.getText().toString());
        assertEquals("今日预估", today.moneyContentView.getText().toString());
    }

    @Test
    public void withOneFanTheUserLevelsUp() throws Exception {
        signIn(newPhone());
        newFanOfCurrentUser();
        RightsCenterActivity rights = Robolectric.buildActivity(RightsCenterActivity.class).setup().get();
        // upleverInfo stays null until the server's level data has arrived.
        waitFor("the level", () -> rights.upleverInfo != null);
        assertEquals(1, rights.currentLevel);
        TextView current = rights.findViewById(R.id.distribution_rights_center_id_invirate_condition_current);
        // At level 1 the one fan meets a requirement of one, shown as 1/1.
        assertEquals("1/1", current.getText().toString());

        tap(rights, R.id.rights_center_id_upgrade);
        // After the tap the same TextView is reused, so once the level is 2 its text reflects the
        // next level's requirement.
        waitFor("the level-up", () -> rights.currentLevel == 2);
        // The next level asks for three fans.
        assertEquals("1/3", current.getText().toString());
    }
}
