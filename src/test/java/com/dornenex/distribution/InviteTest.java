/*
 * Covers the invite screen and binding an invitation code. The first test reads the code
 * InviteActivity shows, checks it against getInvitationCode and that a QR drawable is set, then
 * starts a second session on a new phone, types the code into InvitationCodeActivity, waits for
 * the inviter row, confirms, and expects the device search screen next and a balance of 5.0 for
 * the inviter. The other two drive share paths: a cancelled permission result must end in the
 * go-to-authorization toast, and touching the tvWeixihaoyou item must close the share sheet.
 */
package com.dornenex.distribution;

import static com.dornenex.nutritionscale.business.AccountSteps.newPhone;
import static com.dornenex.nutritionscale.business.AccountSteps.nextScreen;
import static com.dornenex.nutritionscale.business.AccountSteps.post;
import static com.dornenex.nutritionscale.business.AccountSteps.signIn;
import static com.dornenex.nutritionscale.business.AccountSteps.tap;
import static com.dornenex.nutritionscale.business.AccountSteps.touch;
import static com.dornenex.nutritionscale.business.AccountSteps.type;
import static com.dornenex.nutritionscale.business.AccountSteps.waitFor;
import static com.dornenex.nutritionscale.business.AccountSteps.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dornenex.distribution.invitationcode.InvitationCodeActivity;
import com.dornenex.distribution.invite.InviteActivity;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.TestServer;
import com.dornenex.nutritionscale.business.AccountSteps;
import com.dornenex.nutritionscale.business.device.binddevice.SearchDeviceNewActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.UserPrefs;

/** The invite screen shows the user's code and its QR image; a friend binds the code. */
@RunWith(RobolectricTestRunner.class)
public class InviteTest {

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
    public void theInviteCodeIsShownAndAFriendBindsIt() throws Exception {
        signIn(newPhone());
        // Kept for the balance check at the end, which comes after the second sign-in.
        String inviter = UserPrefs.getInstance().getMainUserId();
        InviteActivity invite = Robolectric.buildActivity(InviteActivity.class).setup().get();
        TextView codeView = invite.findViewById(R.id.invite_friends_id_invite_code);
        // The code arrives asynchronously; an empty TextView means it has not loaded yet.
        waitFor("the invitation code", () -> codeView.getText().length() > 0);
        String code = codeView.getText().toString();
        // The shown code must equal the server's obj for the same uid.
        assertEquals(JSON.parseObject(post("lefu/fanNet/getInvitationCode", "uid", inviter)).getString("obj"), code);
        assertNotNull("the QR image", ((ImageView) invite.findViewById(R.id.invite_friends_id_qr_code)).getDrawable());

        // A new session and phone, so the binding is made by a second account rather than the
        // inviter.
        AccountSteps.freshSession();
        signIn(newPhone());
        InvitationCodeActivity bind = Robolectric.buildActivity(InvitationCodeActivity.class).setup().get();
        type(bind, R.id.et_invitateCode, code);
        // The code is checked as it is typed: the inviter is shown.
        waitFor("the inviter", () -> bind.findViewById(R.id.rlHead).getVisibility() == View.VISIBLE);
        // A non-empty name shows that the lookup found the inviter.
        assertFalse(((TextView) bind.findViewById(R.id.tv_user_name)).getText().toString().isEmpty());
        tap(bind, R.id.tv_confirm);

        // nextScreen gives the intent bind started after confirm; its component is compared by
        // class name.
        assertEquals(SearchDeviceNewActivity.class.getName(), nextScreen(bind).getComponent().getClassName());
        // The inviter is rewarded for the new fan.
        assertEquals(5.0, JSON.parseObject(post("lefu/personalInfo/getAccountBalance", "uid", inviter)).getDoubleValue("obj"), 0.001);
    }

    @Test
    public void anInterruptedPermissionDialogSharesNothing() throws Exception {
        signIn(newPhone());
        InviteActivity invite = Robolectric.buildActivity(InviteActivity.class).setup().get();
        // shareImage(2) must start a request for a result; its intent is taken from the shadow so
        // the test can answer it.
        invite.shareImage(2);
        Intent ask = shadowOf(invite).getNextStartedActivityForResult().intent;
        // The dialog is interrupted: the system hands back no names and no results.
        shadowOf(invite).receiveResult(ask, Activity.RESULT_CANCELED, null);
        // The expected text comes from the app's own resource.
        waitForToast(invite.getString(R.string.Please_go_to_authorization));
    }

    @Test
    public void theWechatFriendsItemClosesTheShareSheet() throws Exception {
        signIn(newPhone());
        InviteActivity invite = Robolectric.buildActivity(InviteActivity.class).setup().get();
        tap(invite, R.id.invite_id_share_png);
        // The latest dialog is the sheet the tap just opened.
        Dialog sheet = ShadowDialog.getLatestDialog();
        touch(sheet.findViewById(R.id.tvWeixihaoyou));
        // The sheet must be closed at once after the touch, with no wait.
        assertFalse("the share sheet is closed", sheet.isShowing());
    }
}
