/*
 * Checks a profile edit end to end: the update screen is filled in and saved, then every place the
 * profile is kept is read back. Those places are UserPrefs, the local user row, the server's
 * subUserList entry and the Me tab. The Me tab is stopped before the edit and started again after
 * it, so the name it shows after the restart reflects the save. The second test logs the account
 * out on the server first and checks that a refused save leaves the in-memory user and the
 * preferences unchanged.
 */
package com.dornenex.nutritionscale.business.mine;

import static com.dornenex.nutritionscale.business.AccountSteps.newPhone;
import static com.dornenex.nutritionscale.business.AccountSteps.post;
import static com.dornenex.nutritionscale.business.AccountSteps.signIn;
import static com.dornenex.nutritionscale.business.AccountSteps.tap;
import static com.dornenex.nutritionscale.business.AccountSteps.type;
import static com.dornenex.nutritionscale.business.AccountSteps.waitForToast;
import static com.dornenex.nutritionscale.business.shop.ShopSteps.show;
import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dornenex.nutritionscale.BaseApplication;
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
import org.robolectric.android.controller.ActivityController;

import unnamed.FatDataRepository;
import unnamed.UserPrefs;

/** Edit the own profile; the server, the settings, the local user table and the Me tab take it. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @BeforeClass
    public static void startServer() {
        TestServer.url();
    }

    @Before
    public void freshSession() {
        AccountSteps.freshSession();
    }

    @Test
    public void editTheProfile() throws Exception {
        String phone = newPhone();
        signIn(phone);
        // The Me tab shows the name the account signed in with.
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        MineFragment mine = show(host.get(), new MineFragment());
        // The default name is "用户" plus the phone number from index 7 on, which for an
        // eleven-digit number is its last four digits.
        assertEquals("用户" + phone.substring(7), mine.tv_user_name.getText().toString());
        host.stop();

        UpdateUserInfoActivity edit = Robolectric.buildActivity(UpdateUserInfoActivity.class).setup().get();
        type(edit, R.id.et_user_name, "Lin");
        tap(edit, R.id.radio_woman);
        // The height is read back from the screen after the drag rather than worked out from -60,
        // so the checks hold whatever step the ruler uses.
        AccountSteps.drag(edit.heightRuler, -60);
        int height = edit.height;
        tap(edit, R.id.tv_user_finish);
        waitForToast("修改成功");

        UserPrefs prefs = UserPrefs.getInstance();
        assertEquals("Lin", prefs.getNickname());
        // The woman button is stored as sex 0, both locally and on the server.
        assertEquals(0, prefs.getSex());
        assertEquals(height, prefs.getHeight());
        assertEquals("Lin", FatDataRepository.getUserByUid(prefs.getUid()).getUserName());
        // Entry 0 of the account's user list is the account's own user, since the new account has
        // no members.
        JSONObject me = JSON.parseObject(post("api/user/subUserList", "accountUid", prefs.getMainUserId())).getJSONArray("obj").getJSONObject(0);
        assertEquals("Lin", me.getString("userName"));
        assertEquals(0, me.getIntValue("sex"));
        assertEquals(height, me.getIntValue("heightCm"));
        // Back on the Me tab the new name shows.
        host.start();
        assertEquals("Lin", mine.tv_user_name.getText().toString());
        host.destroy();
    }

    /** An edit the server turns down (the account was deleted on another phone) is not kept. */
    @Test
    public void aRefusedEditIsNotKept() throws Exception {
        String phone = newPhone();
        signIn(phone);
        String name = BaseApplication.currentUser.getUserName();
        // Only the server side is logged out; the app keeps its own sign-in state, which is what
        // makes the next save fail.
        post("lefu/user/logout", "phone", phone);
        UpdateUserInfoActivity edit = Robolectric.buildActivity(UpdateUserInfoActivity.class).setup().get();
        type(edit, R.id.et_user_name, "Lin");
        tap(edit, R.id.tv_user_finish);
        waitForToast("修改失败");
        // The name read before the logout must survive the failed save both in memory and in the
        // preferences.
        assertEquals(name, BaseApplication.currentUser.getUserName());
        assertEquals(name, UserPrefs.getInstance().getNickname());
    }
}
