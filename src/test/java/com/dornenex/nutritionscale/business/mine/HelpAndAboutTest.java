/*
 * Follows two help paths through screens built by hand. The Me tab's common-problem row leads to
 * the question list and then to a question's detail page; the settings' about row leads to the
 * about screen. Each next screen is built from the Intent the previous one started, read through
 * nextScreen. The question check covers both the address the WebView was told to load and the
 * asset file's content.
 */
package com.dornenex.nutritionscale.business.mine;

import static com.dornenex.nutritionscale.business.AccountSteps.nextScreen;
import static com.dornenex.nutritionscale.business.AccountSteps.tap;
import static com.dornenex.nutritionscale.business.shop.ShopSteps.show;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.TestServer;
import com.dornenex.nutritionscale.business.AccountSteps;
import com.dornenex.nutritionscale.business.mine.about.AboutActivity;
import com.dornenex.nutritionscale.business.mine.commonissure.CommonIssueActivity;
import com.dornenex.nutritionscale.business.mine.setting.SettingActivity;
import com.dornenex.nutritionscale.ui.activity.CommonIssueDetailsActivity;

import java.io.InputStream;
import java.util.Scanner;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Open the common questions from the Me tab and the about screen from the settings. */
@RunWith(RobolectricTestRunner.class)
public class HelpAndAboutTest {

    @BeforeClass
    public static void startServer() {
        TestServer.url();
    }

    @Before
    public void freshSession() {
        AccountSteps.freshSession();
    }

    @Test
    public void openACommonQuestion() throws Exception {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity main = host.get();
        MineFragment mine = show(main, new MineFragment());
        mine.getView().findViewById(R.id.layout_common_problem).performClick();

        CommonIssueActivity issues = Robolectric.buildActivity(CommonIssueActivity.class, nextScreen(main)).setup().get();
        tap(issues, R.id.tv_issue_1);
        CommonIssueDetailsActivity details = Robolectric.buildActivity(CommonIssueDetailsActivity.class, nextScreen(issues)).setup().get();
        WebView page = details.findViewById(R.id.webView);
        // Robolectric's WebView does not render pages, so the last loaded URL is what can be
        // checked.
        assertEquals("file:///android_asset/issue/prob1.html", shadowOf(page).getLastLoadedUrl());
        // The "\\A" delimiter makes Scanner return the whole stream as one token;
        // try-with-resources closes the Scanner and the stream even when the assertion fails.
        try (InputStream in = details.getAssets().open("issue/prob1.html"); Scanner s = new Scanner(in, "UTF-8")) {
            assertTrue(s.useDelimiter("\\A").next().contains("<h3>"));
        }
        host.destroy();
    }

    @Test
    public void openTheAboutScreen() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        tap(settings, R.id.layout_about);
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, nextScreen(settings)).setup().get();
        assertEquals(about.getString(R.string.app_name), ((TextView) about.findViewById(R.id.tv_app_name)).getText().toString());
        // Only the "V" prefix is checked, so the test holds for any version number.
        assertTrue(((TextView) about.findViewById(R.id.tv_version)).getText().toString().startsWith("V"));
    }
}
