/*
 * Walks the family feature across screens that are built one at a time with Robolectric. The Me
 * tab opens the family grid, the grid's last tile opens the member form, and Home's avatar popup
 * switches the measured user. No screen starts another by itself here: each step reads the Intent
 * the previous screen started, builds the next activity from it, and hands results back with
 * receiveResult. After adding, switching and deleting, the test checks the server's subUserList
 * count, the local user table and UserPrefs' current uid, since each step changes them.
 */
package com.dornenex.nutritionscale.business.mine;

import static com.dornenex.nutritionscale.business.AccountSteps.newPhone;
import static com.dornenex.nutritionscale.business.AccountSteps.nextScreen;
import static com.dornenex.nutritionscale.business.AccountSteps.post;
import static com.dornenex.nutritionscale.business.AccountSteps.signIn;
import static com.dornenex.nutritionscale.business.AccountSteps.tap;
import static com.dornenex.nutritionscale.business.AccountSteps.tapInDialog;
import static com.dornenex.nutritionscale.business.AccountSteps.type;
import static com.dornenex.nutritionscale.business.AccountSteps.waitFor;
import static com.dornenex.nutritionscale.business.AccountSteps.waitForToast;
import static com.dornenex.nutritionscale.business.shop.ShopSteps.show;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.TestServer;
import com.dornenex.nutritionscale.business.AccountSteps;
import com.dornenex.nutritionscale.business.home.HomeFragment;
import com.dornenex.nutritionscale.business.main.MainActivity;
import com.dornenex.nutritionscale.business.mine.user.FamilyActivity;
import com.dornenex.nutritionscale.business.mine.user.UserInfoActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import unnamed.FatDataRepository;
import unnamed.UserPrefs;

/** Add a family member, switch to it on Home, delete it again. */
@RunWith(RobolectricTestRunner.class)
public class FamilyTest {

    @BeforeClass
    public static void startServer() {
        TestServer.url();
    }

    @Before
    public void freshSession() {
        AccountSteps.freshSession();
    }

    /**
     * Counts every user under the account, the main user included: 1 for a new account, 2 after
     * one member is added.
     */
    private static int members(String accountUid) throws Exception {
        return JSON.parseObject(post("api/user/subUserList", "accountUid", accountUid)).getJSONArray("obj").size();
    }

    /** Taps the avatar on Home and picks the user from the list that opens. */
    private static void switchTo(HomeFragment home, String uid) {
        // Zeroed before every click so each call starts from the same click time; the test calls
        // switchTo twice in a row.
        home.userOnClickTime = 0;
        home.iv_home_userIcon.performClick();
        ListView list = (ListView) home.typeSelectPopup.getContentView();
        // Users are matched by the text of their uid, produced with String.valueOf; when nothing
        // matches, no item is clicked.
        for (int i = 0; i < home.userList.size(); i++) {
            if (uid.equals(String.valueOf(home.userList.get(i).getUid()))) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
            }
        }
        // Runs the main-looper tasks posted by the item click, so the switch has been handled when
        // this method returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void addAndDeleteAMember() throws Exception {
        signIn(newPhone());
        UserPrefs prefs = UserPrefs.getInstance();
        String main = prefs.getMainUserId();

        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        MineFragment mine = show(host.get(), new MineFragment());
        mine.getView().findViewById(R.id.layout_family).performClick();
        Intent open = nextScreen(host.get());
        assertEquals(FamilyActivity.class.getName(), open.getComponent().getClassName());
        FamilyActivity family = Robolectric.buildActivity(FamilyActivity.class, open).setup().get();
        GridView grid = family.findViewById(R.id.gv_test);
        // The add tile is the last cell: with no stored users the grid holds only that tile, as
        // the second test checks.
        int addTile = grid.getAdapter().getCount() - 1;
        grid.performItemClick(grid.getAdapter().getView(addTile, null, grid), addTile, addTile);
        Intent add = nextScreen(family);
        assertEquals(UserInfoActivity.class.getName(), add.getComponent().getClassName());

        UserInfoActivity member = Robolectric.buildActivity(UserInfoActivity.class, add).setup().get();
        type(member, R.id.et_user_name, "Mum");
        tap(member, R.id.radio_woman);
        tap(member, R.id.tv_user_finish);
        waitFor("the member to be saved", member::isFinishing);
        assertEquals(2, members(main));
        // After saving, UserPrefs' current uid is the new member's, so it is taken as her uid.
        String memberUid = prefs.getUid();
        assertEquals("Mum", FatDataRepository.getUserByUid(memberUid).getUserName());

        shadowOf(family).receiveResult(add, Activity.RESULT_OK, null);
        // Three cells after the result: the main user, Mum and the add tile.
        assertEquals(3, grid.getAdapter().getCount());

        // On Home (the main screen stays open under the family screen) the user switches to herself
        // and back to Mum; Mum stays on the server.
        HomeFragment home = Robolectric.buildActivity(MainActivity.class).setup().get().homeFragment;
        // Switching to the main user first makes the following switch to the member an actual
        // change of user.
        switchTo(home, main);
        switchTo(home, memberUid);
        assertEquals(memberUid, prefs.getUid());
        // The switch fetches the session token of the account.
        waitFor("the session token", () -> !prefs.getToken().isEmpty());
        assertEquals(2, members(main));

        tap(family, R.id.tv_right);
        // Cell 1 follows the main user's cell; the checks after the deletion confirm it was Mum's.
        View cell = grid.getAdapter().getView(1, null, grid);
        cell.findViewById(R.id.iv_user_delete).performClick();
        // The deletion only goes ahead once the dialog's yes button is tapped.
        tapInDialog(family.getString(R.string.yes));
        waitForToast("删除成功");

        assertEquals(1, members(main));
        assertNull(FatDataRepository.getUserByUid(memberUid));
        // The main user is the measured user again.
        assertEquals(main, prefs.getUid());
        host.destroy();
    }

    @Test
    public void withNoStoredUsersTheGridShowsTheAddTile() {
        // Signing in or out drops the user table first.
        FatDataRepository.deleteAllUsers();
        // Built without an Intent, so the grid depends only on the user table that was just
        // emptied.
        FamilyActivity family = Robolectric.buildActivity(FamilyActivity.class).setup().get();
        GridView grid = family.findViewById(R.id.gv_test);
        assertEquals(1, grid.getAdapter().getCount());
        View tile = grid.getAdapter().getView(0, null, grid);
        assertEquals("新增用户", ((TextView) tile.findViewById(R.id.tv_user_name)).getText().toString());
    }
}
