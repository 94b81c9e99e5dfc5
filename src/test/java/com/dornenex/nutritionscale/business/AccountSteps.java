package com.dornenex.nutritionscale.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.TestServer;
import com.dornenex.nutritionscale.business.login.NoSecretLoginActivity;
import com.dornenex.nutritionscale.business.login.VerificationCodeActivity;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** What a user does on the account screens, for the account, profile and settings tests. */
public final class AccountSteps {

    private AccountSteps() {
    }

    private static int phones;

    /**
     * Starts a test without the previous test's session: the preferences object is made again from
     * this test's application, the cache is this test's application's (not the previous user's
     * meal suggestions), and the guard against opening one screen twice within a second forgets the
     * previous test's screens.
     */
    public static void freshSession() {
        unnamed.UserPrefs.instance = null;
        unnamed.CacheManager.instance = null;
        unnamed.ActivityNavigator.lastNavigationClass = null;
    }

    /** A phone number no test has used yet. */
    public static synchronized String newPhone() {
        phones++;
        return String.format(java.util.Locale.US, "139%04d%04d", (int) Math.floorMod(System.nanoTime() / 1000, 10000L), phones);
    }

    /** Runs the main thread until the condition holds (answers of the backend arrive there). */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /** The next screen the activity opens. */
    public static Intent nextScreen(Activity activity) {
        waitFor("a new screen", () -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    public static void waitForToast(String text) {
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void tap(Activity activity, int id) {
        assertNotNull("view on screen", activity.findViewById(id));
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the button with this text in the dialog on screen. */
    public static void tapInDialog(String text) {
        tapInDialog(ShadowDialog.getLatestDialog(), text);
    }

    /** Taps the button with this text in that dialog. */
    public static void tapInDialog(Dialog dialog, String text) {
        assertNotNull("a dialog on screen", dialog);
        View button = find(dialog.getWindow().getDecorView(), text);
        assertNotNull("button " + text, button);
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Touches the middle of the view where it is on the laid-out screen, as a finger does: the touch
     * goes to the window's root, which hands it to whatever view is there, so a view with no size
     * is not touched. A finger's touches come more than 100 ms apart (BaseActivity drops closer ones).
     */
    public static void touch(View view) throws InterruptedException {
        assertTrue("the view has a size on screen", view.getWidth() > 0 && view.getHeight() > 0);
        Thread.sleep(150);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        View root = view.getRootView();
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drags a ruler sideways by dx pixels, as a finger would. */
    public static void drag(View ruler, float dx) {
        long t = SystemClock.uptimeMillis();
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int i = 1; i <= 10; i++) {
            ruler.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 200, MotionEvent.ACTION_MOVE, 100 + dx * i / 10, 10, 0));
        }
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t + 3000, MotionEvent.ACTION_UP, 100 + dx, 10, 0));
    }

    /**
     * Signs in with phone and SMS code through the login screens; returns the screen the login
     * opens next (the wizard for a new account, the main screen for a filled-in one).
     */
    public static Intent signIn(String phone) throws Exception {
        NoSecretLoginActivity login = Robolectric.buildActivity(NoSecretLoginActivity.class).setup().get();
        type(login, R.id.et_count, phone);
        login.checkbox.setChecked(true);
        tap(login, R.id.tv_getAuthenticationCode);
        Intent codeScreen = nextScreen(login);
        assertEquals(VerificationCodeActivity.class.getName(), codeScreen.getComponent().getClassName());
        VerificationCodeActivity code = Robolectric.buildActivity(VerificationCodeActivity.class, codeScreen).setup().get();
        type(code, R.id.et_count, TestServer.smsCode(phone));
        tap(code, R.id.tv_confirm);
        return nextScreen(code);
    }

    /** Posts a form to the backend (as the app does) and returns the reply. */
    public static String post(String path, String... keyValues) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < keyValues.length; i += 2) {
            if (form.length() > 0) {
                form.append('&');
            }
            form.append(keyValues[i]).append('=').append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(TestServer.url() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        return TestServer.read(c.getInputStream());
    }
}
