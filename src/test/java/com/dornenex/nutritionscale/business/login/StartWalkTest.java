/*
 * Drives the whole first run by touch on a 360 x 740 dp screen with native graphics, so views have
 * real sizes and positions. Every screen is built from the intent the one before it started and is
 * kept in screens, and next closes finished screens before opening the following one. touch checks
 * that a view's centre is inside the window and that the topmost clickable view there is the view,
 * a child of it or a parent of it. Only then does it hand the view to AccountSteps.touch. swipe
 * turns the guide's pages until its enter button shows, and the walk ends by tapping each main
 * tab.
 */
package com.dornenex.nutritionscale.business.login;

import static com.dornenex.nutritionscale.business.AccountSteps.newPhone;
import static com.dornenex.nutritionscale.business.AccountSteps.nextScreen;
import static com.dornenex.nutritionscale.business.AccountSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.TestServer;
import com.dornenex.nutritionscale.business.AccountSteps;
import com.dornenex.nutritionscale.business.device.binddevice.SearchDeviceNewActivity;
import com.dornenex.nutritionscale.business.main.MainActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import unnamed.UserPrefs;

/**
 * The way in from the first start, by touch on a phone of 360 x 740 dp: consent, guide, code login,
 * the four wizard steps, then the main screen's tabs. A control with no size, off the screen or
 * under another view fails the touch.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class StartWalkTest {

    /**
     * Every controller opened, in order; the last one is the screen in front, whose started intent
     * next follows.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    /**
     * The screen the last one opens, as the system opens it: screens that finished are closed first,
     * so their timers start nothing more.
     */
    private <T extends Activity> T next(Class<T> screen) {
        for (ActivityController<?> shown : screens) {
            if (shown.get().isFinishing() && !shown.get().isDestroyed()) {
                shown.pause().stop().destroy();
            }
        }
        // Only the newest screen's started intent is followed, and its target class is checked
        // before the screen is built.
        Intent intent = nextScreen(screens.get(screens.size() - 1).get());
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return open(screen, intent);
    }

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        screens.add(controller);
        return controller.get();
    }

    /**
     * Touches the view as a finger does (AccountSteps.touch, which needs a size on screen) once its
     * middle is on the screen and no other view there takes the touch first.
     */
    private static void touch(View view) throws InterruptedException {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The touch point is the view's centre in window coordinates: a 100 px wide view at x 20
        // is touched at x 70.
        int x = at[0] + view.getWidth() / 2;
        int y = at[1] + view.getHeight() / 2;
        View root = view.getRootView();
        assertTrue("on the screen: " + view, x >= 0 && y >= 0 && x < root.getWidth() && y < root.getHeight());
        View reached = topmostAt(root, x, y);
        // The hit view may be a clickable child of the target or a clickable parent of it, and
        // either counts as reaching it. Any other view means the target is covered.
        assertTrue(view + " is reached, not " + reached, reached != null && (within(reached, view) || within(view, reached)));
        AccountSteps.touch(view);
    }

    /** The view that a touch at (x, y) in the window goes to: the topmost clickable one there. */
    private static View topmostAt(View view, int x, int y) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // An invisible view, or one whose bounds miss the point, takes no touch. A view at x 0
        // that is 50 px wide covers x 0 to 49, so x 50 misses it.
        if (view.getVisibility() != View.VISIBLE || x < at[0] || y < at[1] || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) {
            return null;
        }
        // Children are tried from last to first, since a later child is drawn over earlier ones. A
        // view that is not a ViewGroup starts at -1 and skips the loop.
        for (int i = view instanceof ViewGroup ? ((ViewGroup) view).getChildCount() - 1 : -1; i >= 0; i--) {
            View found = topmostAt(((ViewGroup) view).getChildAt(i), x, y);
            if (found != null) {
                return found;
            }
        }
        // With no child hit, the view takes the touch itself only if it is clickable; otherwise
        // null lets the caller try the next sibling below.
        return view.isClickable() ? view : null;
    }

    private static boolean within(View view, View group) {
        // Walks up the parent chain, stopping when a parent is not a View, as at the window's
        // root.
        for (Object v = view; v instanceof View; v = ((View) v).getParent()) {
            if (v == group) {
                return true;
            }
        }
        return false;
    }

    /** Swipes the screen right to left, as a finger turns a page. */
    private static void swipe(View root) {
        // The gesture runs from 90% to 10% of the width at mid height. After the down event come
        // eight moves 20 ms apart, each 10% further left, so the eighth is at 10%; the up event
        // follows at 200 ms.
        long t = SystemClock.uptimeMillis();
        float y = root.getHeight() / 2f;
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, root.getWidth() * 0.9f, y, 0));
        for (int i = 1; i <= 8; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, root.getWidth() * (0.9f - 0.1f * i), y, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, root.getWidth() * 0.1f, y, 0));
        // One second of looper time lets the page settle before the next check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void fromTheFirstStartToEveryTab() throws Exception {
        TestServer.url();
        AccountSteps.freshSession();
        // With the consent cleared, the splash asks for it as on a first start.
        UserPrefs.getInstance().setAppSecretStatus(false);

        SplashActivity splash = open(SplashActivity.class, new Intent());
        PermmisionActivity consent = next(PermmisionActivity.class);
        touch(consent.findViewById(R.id.login_private_agreement_checkbox_private));
        touch(consent.findViewById(R.id.spash_secert_enable));
        // The consent screen's result is handed to the splash here, as the system does when a
        // started-for-result screen returns.
        shadowOf(splash).receiveResult(consent.getIntent(), shadowOf(consent).getResultCode(), null);

        WelcomeGuideActivity guide = next(WelcomeGuideActivity.class);
        View enter = guide.findViewById(R.id.iv_outNewVersion);
        // At most eight swipes; the loop stops as soon as the enter button is visible.
        for (int page = 0; page < 8 && enter.getVisibility() != View.VISIBLE; page++) {
            swipe(guide.getWindow().getDecorView());
        }
        touch(enter);

        String phone = newPhone();
        NoSecretLoginActivity login = next(NoSecretLoginActivity.class);
        // touch checks that the field can be reached; type sets the text.
        touch(login.findViewById(R.id.et_count));
        type(login, R.id.et_count, phone);
        touch(login.findViewById(R.id.checkbox));
        touch(login.findViewById(R.id.tv_getAuthenticationCode));
        VerificationCodeActivity code = next(VerificationCodeActivity.class);
        type(code, R.id.et_count, TestServer.smsCode(phone));
        touch(code.findViewById(R.id.tv_confirm));

        PlanLevelActivity level = next(PlanLevelActivity.class);
        touch(level.findViewById(R.id.ll_level_commonly));
        touch(level.findViewById(R.id.tv_confirm));
        EssentialInfoActivity info = next(EssentialInfoActivity.class);
        touch(info.findViewById(R.id.tv_girl));
        touch(info.findViewById(R.id.tv_confirm));
        BodyDataActivity body = next(BodyDataActivity.class);
        touch(body.findViewById(R.id.tv_confirm));
        WeeklyTargetActivity weekly = next(WeeklyTargetActivity.class);
        touch(weekly.findViewById(R.id.tv_week_target_3));
        touch(weekly.findViewById(R.id.tv_confirm));
        SearchDeviceNewActivity search = next(SearchDeviceNewActivity.class);
        touch(search.findViewById(R.id.title_right_textview));

        // The first-run guide covers the main screen; a touch closes it, its second step is a dialog and
        // its last a mask.
        MainActivity main = next(MainActivity.class);
        ViewGroup decor = (ViewGroup) main.getWindow().getDecorView();
        // The guide overlay is the decor view's last child, drawn over the main screen, and
        // touching it ends its first step.
        touch(decor.getChildAt(decor.getChildCount() - 1));
        // 100 ms of looper time lets the second step's dialog appear before it is touched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        touch(ShadowDialog.getLatestDialog().findViewById(R.id.tvDetail));
        touch(main.findViewById(R.id.tv_i_know));
        // Each tab is touched, given 500 ms, and must then be checked; the home tab comes last.
        for (int tab : new int[] {R.id.radio_nutritionist, R.id.radio_play, R.id.radio_mine, R.id.radio_home}) {
            touch(main.findViewById(tab));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            assertTrue(((RadioButton) main.findViewById(tab)).isChecked());
        }
    }
}

