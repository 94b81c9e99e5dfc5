/*
 * Follows a manual weighing from Home to storage with no scale present. The edit icon's start
 * request is caught, and the weight dialog is built from that same intent with a starting value of
 * 61.5 kg. Its result is handed back to MainActivity by the test, which then waits for Home and
 * for the local record. Robolectric neither runs started activities nor delivers their results by
 * itself, which is why the test takes both steps.
 */
package com.dornenex.nutritionscale.business.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.TestServer;
import com.dornenex.nutritionscale.business.device.ScaleSteps;
import com.dornenex.nutritionscale.business.main.MainActivity;
import com.dornenex.nutritionscale.entity.dbmodule.HistoricalResult;
import com.dornenex.nutritionscale.view.WeightEditDialog;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import unnamed.FatDataRepository;
import unnamed.UserPrefs;

/** Without a scale: a weight typed on the ruler is kept as a "Manual" record and shown on Home. */
@RunWith(RobolectricTestRunner.class)
public class ManualWeightTest {

    @BeforeClass
    public static void startServer() {
        TestServer.url();
    }

    @Test
    public void aTypedWeightIsStored() throws Exception {
        UserPrefs prefs = ScaleSteps.newUser();
        // Clears the scale state so Home has no device to read a weight from.
        ScaleSteps.freshScale();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = main.homeFragment;
        home.getView().findViewById(R.id.ivWeightEdit).performClick();

        // The tap on the edit icon is expected to start the dialog for a result, not just start
        // it.
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(WeightEditDialog.class.getName(), request.intent.getComponent().getClassName());
        // The starting value is set as an extra so the dialog opens at 61.5 kg.
        Intent forDialog = new Intent(request.intent).putExtra("KEY_WEIGHT_EDIT_DIALOG_INIT_VALUE", 61.5d);
        WeightEditDialog dialog = Robolectric.buildActivity(WeightEditDialog.class, forDialog).setup().get();
        dialog.lastClickTime = 0;
        dialog.findViewById(R.id.tv_select).performClick();
        ShadowActivity shadowDialog = shadowOf(dialog);
        assertEquals(Activity.RESULT_OK, shadowDialog.getResultCode());
        // Returns the dialog's result code and data to Home as if the dialog had closed.
        shadowOf(main).receiveResult(request.intent, shadowDialog.getResultCode(), shadowDialog.getResultIntent());

        // Waits until Home shows the new weight.
        ScaleSteps.runUntil("the weight on Home", () -> "61.5".equals(home.tvWeightTitle.getText().toString()));
        List<HistoricalResult.ObjBean.ListBean> records = FatDataRepository.getRecentFatDataList(prefs.getUid());
        // Exactly one record is kept for the user, holding the typed weight.
        assertEquals(1, records.size());
        assertEquals(61.5, records.get(0).getWeightKg(), 0.001);
        // A typed weight carries no body measurement, so impedance and fat stay 0.
        assertEquals(0, records.get(0).getImpedance());
        assertEquals(0, records.get(0).getFat(), 0.0);
    }
}
