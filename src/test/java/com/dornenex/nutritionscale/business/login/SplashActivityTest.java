/*
 * Checks the first start. With no consent saved, the splash screen starts PermmisionActivity for a
 * result, and the result it gets back decides the next screen. The tests build the consent screen
 * from the splash's request and click its buttons. They then pass its result code back to the
 * splash and read which screen the splash starts. Accepting needs the agreement box ticked and
 * saves the consent in UserPrefs; declining leaves it off.
 */
package com.dornenex.nutritionscale.business.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import unnamed.UserPrefs;

/** The first start asks for privacy consent; accepting leads to the guide, declining to the login. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void setUp() {
        TestServer.url();
        // a first run: fresh settings (the prefs singleton outlives each test's application), no consent yet
        UserPrefs.instance = null;
        UserPrefs.getInstance().setAppSecretStatus(false);
    }

    /**
     * Checks that the splash's request for a result targets the consent screen, then builds that
     * screen from the same intent.
     */
    private PermmisionActivity consentFrom(SplashActivity splash, ShadowActivity.IntentForResult request) {
        assertEquals(PermmisionActivity.class.getName(), request.intent.getComponent().getClassName());
        return Robolectric.buildActivity(PermmisionActivity.class, request.intent).setup().get();
    }

    /**
     * The consent screen must have finished. Its result code is fed to the splash as the answer to
     * its request, and the class of the screen the splash starts next is returned.
     */
    private String routeAfter(SplashActivity splash, ShadowActivity.IntentForResult request, Activity consent) {
        assertTrue(consent.isFinishing());
        shadowOf(splash).receiveResult(request.intent, shadowOf(consent).getResultCode(), null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        return next.getComponent().getClassName();
    }

    @Test
    public void firstStartAcceptedOpensTheGuide() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowActivity.IntentForResult request = shadowOf(splash).getNextStartedActivityForResult();
        PermmisionActivity consent = consentFrom(splash, request);

        // Pressing the enable button while the box is unticked leaves the screen open.
        consent.findViewById(R.id.spash_secert_enable).performClick();
        assertFalse("no consent without the tick", consent.isFinishing());

        ((CheckBox) consent.findViewById(R.id.login_private_agreement_checkbox_private)).setChecked(true);
        consent.findViewById(R.id.spash_secert_enable).performClick();
        assertTrue(UserPrefs.getInstance().isAppSecretStatus());
        assertEquals(WelcomeGuideActivity.class.getName(), routeAfter(splash, request, consent));
    }

    @Test
    public void declinedConsentOpensTheLogin() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowActivity.IntentForResult request = shadowOf(splash).getNextStartedActivityForResult();
        PermmisionActivity consent = consentFrom(splash, request);

        // Declining saves no consent but still finishes the screen, which routeAfter requires.
        consent.findViewById(R.id.spash_secert_disable).performClick();
        assertFalse(UserPrefs.getInstance().isAppSecretStatus());
        assertEquals(NoSecretLoginActivity.class.getName(), routeAfter(splash, request, consent));
    }
}
