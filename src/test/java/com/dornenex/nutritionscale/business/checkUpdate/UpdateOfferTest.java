/*
 * Tests the app's version check against the test backend, whose reported version code each test
 * sets through the system property backend.versionCode before the check runs. The offer test gives
 * a new user a bound scale, sets the server one version above the installed app and opens the main
 * screen, which starts the check. It then accepts the dialog, runs the download service's work by
 * hand and checks both the saved file and the installer intent. The other test sets an equal
 * version, runs the check task directly and expects no dialog.
 */
package com.dornenex.nutritionscale.business.checkUpdate;

import static com.dornenex.nutritionscale.business.AccountSteps.tapInDialog;
import static com.dornenex.nutritionscale.business.AccountSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.TestServer;
import com.dornenex.nutritionscale.business.AccountSteps;
import com.dornenex.nutritionscale.business.device.ScaleSteps;
import com.dornenex.nutritionscale.business.main.MainActivity;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.ActivityNavigator;
import unnamed.StorageUtils;
import unnamed.UpdateCheckTask;
import unnamed.UserPrefs;

/** The version check offers an update only when the server has a newer version, which is downloaded and installed. */
@RunWith(RobolectricTestRunner.class)
public class UpdateOfferTest {

    @BeforeClass
    public static void startServer() {
        // The backend must be running, and app.server.url must point at it, before the app first
        // reads its server address.
        TestServer.url();
    }

    @Before
    public void freshSession() {
        // Drops the preferences, cache and navigation-guard singletons so this test starts without
        // the previous test's session.
        AccountSteps.freshSession();
    }

    @After
    public void serverVersionBack() {
        // The version is a JVM-wide system property, so it is cleared after each test and a later
        // test does not see this test's server version.
        System.clearProperty("backend.versionCode");
    }

    @Test
    public void aNewerVersionIsOfferedDownloadedAndInstalled() throws Exception {
        UserPrefs prefs = ScaleSteps.newUser();
        // A user with a bound scale: the main screen asks nothing else.
        AccountSteps.post("api/device/bind", "phoneNum", prefs.getPhoneNumber(), "name", "体脂秤", "scaleType", "cf",
                "address", "C8:47:8C:00:07:40", "timeStamp", String.valueOf(System.currentTimeMillis()));
        Application app = RuntimeEnvironment.getApplication();
        // One above the installed code makes the server's version newer: an installed code of 5
        // makes the server report 6.
        System.setProperty("backend.versionCode", String.valueOf(ActivityNavigator.getVersioncode(app) + 1));
        // The user has let the app install packages.
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        // The main screen checks for an update when it opens.
        MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        // waitFor idles the main looper for up to 15 s, because the dialog appears only after the
        // backend's answer reaches the main thread.
        waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        tapInDialog(screen.getString(R.string.android_auto_update_dialog_btn_download));

        // The download button starts the download service. The started-service queue is drained
        // until that service's intent comes up.
        Intent start = started(() -> shadowOf(app).getNextStartedService(), DownloadService.class.getName());
        String url = start.getStringExtra("APK_DOWNLOAD_URL");
        assertTrue(url.startsWith(TestServer.url()));

        // create() only builds the service. Calling onHandleIntent directly does the download on
        // this thread, so the file exists before the assertions below.
        DownloadService service = Robolectric.buildService(DownloadService.class, start).create().get();
        service.onHandleIntent(start);
        // The download is expected at this directory and file name, and a nonzero length shows
        // that bytes were written.
        File apk = new File(StorageUtils.getStorageDir("LeFu_energy"), "LeFu_energy.apk");
        assertTrue(apk.length() > 0);
        // After the download the package installer opens on the file.
        Intent install = started(() -> shadowOf(app).getNextStartedActivity(), null);
        // The installer is opened by an ACTION_VIEW intent that carries the APK mime type.
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    /** The first of the started intents for the class (or, with null, of ACTION_VIEW). */
    private static Intent started(java.util.function.Supplier<Intent> next, String className) {
        // Each next.get() takes one intent off the queue, so intents before the match are consumed
        // and lost. A null ends the loop and falls through to the AssertionError.
        for (Intent i = next.get(); i != null; i = next.get()) {
            // When a class name is given, intents without a component are skipped rather than
            // dereferenced.
            if (className == null ? Intent.ACTION_VIEW.equals(i.getAction())
                    : i.getComponent() != null && className.equals(i.getComponent().getClassName())) {
                return i;
            }
        }
        // The message names whichever target was sought: the class, or ACTION_VIEW when className
        // is null.
        throw new AssertionError("not started: " + (className == null ? Intent.ACTION_VIEW : className));
    }

    @Test
    public void theSameVersionIsNotOffered() throws Exception {
        // A bare Activity is enough to give the task a context, because this test starts the check
        // itself rather than through the main screen.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // The same code as the installed app, for example 5 and 5, is not newer, so no offer
        // should follow.
        System.setProperty("backend.versionCode", String.valueOf(ActivityNavigator.getVersioncode(screen)));
        UpdateCheckTask task = new UpdateCheckTask(screen, 1, false, false);
        task.execute();
        // AsyncTask reports FINISHED only after onPostExecute has run on the main thread, so any
        // dialog the check would show already exists at this point.
        waitFor("the version check", () -> task.getStatus() == android.os.AsyncTask.Status.FINISHED);
        // Robolectric forgets dialogs between tests, so null here means this check created no
        // dialog at all.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
