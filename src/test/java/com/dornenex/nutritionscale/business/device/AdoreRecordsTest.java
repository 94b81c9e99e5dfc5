/*
 * Tests the screen that lists scale records not yet given to anyone beside the family members who
 * can take them. Each test makes a signed-in user, saves a second family member and hands the
 * screen two unassigned records through a sticky EventBus post. The screen picks that post up once
 * it is built and the main looper runs. Ticking rows in the first list and then tapping a member's
 * head in the second list gives the ticked records to that member. The tests read the result back
 * from FatDataRepository and from the screen's items.
 */
package com.dornenex.nutritionscale.business.device;

import static com.dornenex.nutritionscale.business.diet.DietSteps.layout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.CheckBox;

import com.dornenex.nutritionscale.BaseApplication;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.TestServer;
import com.dornenex.nutritionscale.entity.dbmodule.HistoricalResult;
import com.dornenex.nutritionscale.entity.dbmodule.UserModel;
import com.norveto.ppscale.vo.PPDeviceModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.BodyDataParser;
import unnamed.FatDataRepository;
import unnamed.UserPrefs;

/** Records a shared scale could not assign are ticked and given to a family member. */
@RunWith(RobolectricTestRunner.class)
public class AdoreRecordsTest {

    /**
     * Runs once before the tests; the call is made for its side effect and its url is dropped.
     */
    @BeforeClass
    public static void startServer() {
        TestServer.url();
    }

    @Test
    public void aTickedRecordGoesToTheTappedUser() throws Exception {
        UserPrefs prefs = ScaleSteps.newUser();
        UserModel member = new UserModel();
        // The member's uid is the user's plus 1000, so it differs from the signed-in user's.
        member.setUid(Long.parseLong(prefs.getUid()) + 1000);
        member.setUserName("Family");
        member.setBheigth(160);
        member.setAgeYear(40);
        member.setSex("0");
        FatDataRepository.saveUser(member);
        ArrayList<HistoricalResult.ObjBean.ListBean> unassigned = new ArrayList<>();
        PPDeviceModel scale = new PPDeviceModel("C8:47:8C:00:09:01", "ADORE1");
        // Two records from the same scale are built: 58.2 kg with 510, and 80.4 kg with 450 as the
        // second argument.
        unassigned.add(BodyDataParser.build(58.2, 510, BaseApplication.currentUser, scale));
        unassigned.add(BodyDataParser.build(80.4, 450, BaseApplication.currentUser, scale));
        // Gives the two records different uid values, with the second one higher by one.
        unassigned.get(1).setUid(unassigned.get(0).getUid() + 1);
        // Posted sticky, so the activity built next still receives the list although it registers
        // after the post.
        EventBus.getDefault().postSticky(unassigned);

        AdoreDataActivity screen = Robolectric.buildActivity(AdoreDataActivity.class).setup().get();
        // Runs the queued main-thread work so the records reach the first list before its count is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, screen.rcvOffline1.getAdapter().getItemCount());
        // Lays the screen out so view holders exist for the rows tapped below.
        layout(screen);
        ((CheckBox) screen.rcvOffline1.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cb_adore)).performClick();
        // Looks for the member's row in the second list; if the member is missing, memberRow stays
        // -1 and the lookup below finds no holder.
        int memberRow = -1;
        for (int i = 0; i < screen.userModels.size(); i++) {
            if (screen.userModels.get(i).getUid() == member.getUid()) {
                memberRow = i;
            }
        }
        // Tapping the head gives every ticked record, here only the 58.2 kg one, to this member.
        screen.rcvOffline2.findViewHolderForAdapterPosition(memberRow).itemView.findViewById(R.id.ivUserHead).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The member now has just the 58.2 kg record, and the screen keeps only the 80.4 kg one
        // waiting.
        List<HistoricalResult.ObjBean.ListBean> given = FatDataRepository.getRecentFatDataList(String.valueOf(member.getUid()));
        assertEquals(1, given.size());
        assertEquals(58.2, given.get(0).getWeightKg(), 0.001);
        assertEquals(1, screen.items.size());
        assertTrue("the other record still waits", screen.items.get(0).getBodyFat().getWeightKg() == 80.4);
        // Clears the sticky list so EventBus does not deliver it again.
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Test
    public void untickingSelectAllLeavesNoRecordTicked() throws Exception {
        UserPrefs prefs = ScaleSteps.newUser();
        UserModel member = new UserModel();
        member.setUid(Long.parseLong(prefs.getUid()) + 1000);
        member.setUserName("Family");
        member.setSex("0");
        FatDataRepository.saveUser(member);
        ArrayList<HistoricalResult.ObjBean.ListBean> unassigned = new ArrayList<>();
        PPDeviceModel scale = new PPDeviceModel("C8:47:8C:00:09:02", "ADORE1");
        unassigned.add(BodyDataParser.build(58.2, 510, BaseApplication.currentUser, scale));
        unassigned.add(BodyDataParser.build(80.4, 450, BaseApplication.currentUser, scale));
        unassigned.get(1).setUid(unassigned.get(0).getUid() + 1);
        EventBus.getDefault().postSticky(unassigned);

        AdoreDataActivity screen = Robolectric.buildActivity(AdoreDataActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        layout(screen);
        // Tick all, untick the first record, then untick all: no record stays ticked.
        screen.cbSelectAll.performClick();
        // Lays out again so the rows show the ticks that select-all set.
        layout(screen);
        ((CheckBox) screen.rcvOffline1.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cb_adore)).performClick();
        // The second tap on select-all should clear every tick, including the ones that select-all
        // had set.
        screen.cbSelectAll.performClick();
        layout(screen);
        // Taps the member's head; with nothing ticked, this should give nothing.
        for (int i = 0; i < screen.userModels.size(); i++) {
            if (screen.userModels.get(i).getUid() == member.getUid()) {
                screen.rcvOffline2.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.ivUserHead).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();

        List<HistoricalResult.ObjBean.ListBean> given = FatDataRepository.getRecentFatDataList(String.valueOf(member.getUid()));
        // The repository may return null or an empty list for a member with no records, and either
        // one passes.
        assertTrue("no record given", given == null || given.isEmpty());
        // Both records stay on the screen.
        assertEquals(2, screen.items.size());
        EventBus.getDefault().removeAllStickyEvents();
    }
}
