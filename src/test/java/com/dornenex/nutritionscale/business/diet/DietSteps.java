package com.dornenex.nutritionscale.business.diet;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dornenex.nutritionscale.TestServer;
import com.dornenex.nutritionscale.business.AccountSteps;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import unnamed.UserPrefs;

/** What a user of the diet and plan screens has and does, for the diet tests. */
public final class DietSteps {

    private DietSteps() {
    }

    private static final List<ActivityController<?>> opened = new ArrayList<>();

    /** Opens a screen as the app would (created, started, resumed, visible). */
    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    public static <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent());
    }

    /** Closes the screens a test opened, newest first, so none of them hears the next test's events. */
    public static void closeAll() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            ActivityController<?> controller = opened.get(i);
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        opened.clear();
    }

    /**
     * A signed-in user with a profile (code login on the server, as the login screens do, then the
     * profile the wizard stores): sex 1, age 30, 170 cm, 70 kg.
     */
    public static UserPrefs newUser() throws Exception {
        // A new session, and the diary's chosen day (add-food and add-sport date entries with it) unset.
        AccountSteps.freshSession();
        FoodPlanActivity.selectedDate = null;
        // A fresh event bus: screens other tests left open (a home page, say) must not answer this
        // test's events.
        java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        String phone = AccountSteps.newPhone();
        post("api/user/sendCode", "phone", phone, "msgType", "3");
        JSONObject login = JSON.parseObject(post("api/user/codeLogin", "phone", phone, "msgCode", TestServer.smsCode(phone)));
        String uid = login.getJSONObject("obj").getString("uid");
        assertNotNull("a new account", uid);
        UserPrefs prefs = UserPrefs.getInstance();
        prefs.setUid(uid);
        prefs.setMainUserId(uid);
        prefs.setPhoneNumber(phone);
        prefs.setLoginStatus(true);
        prefs.setSex(1);
        prefs.setAge(30);
        prefs.setHeight(170);
        prefs.setWeight(70f);
        prefs.setWeightUnit(0);
        return prefs;
    }

    /** Posts a form to the backend (as the app does) and returns the reply. */
    public static String post(String path, String... keyValues) throws Exception {
        return AccountSteps.post(path, keyValues);
    }

    /** The reply's obj of a backend call (status checked). */
    public static JSONObject obj(String path, String... keyValues) throws Exception {
        JSONObject reply = JSON.parseObject(post(path, keyValues));
        assertTrue(path + " answered " + reply, reply.getBooleanValue("status"));
        return reply.getJSONObject("obj");
    }

    /** The day's diary of the user as the server has it. */
    public static JSONObject diary(UserPrefs prefs, String day) {
        try {
            return obj("api/diary/plan", "accountUid", prefs.getUid(), "time", day);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Runs the main thread until the condition holds (answers of the backend arrive there). */
    public static void waitFor(String what, BooleanSupplier condition) {
        AccountSteps.waitFor(what, condition);
    }

    /** The next screen the activity opens. */
    public static Intent nextScreen(Activity activity) {
        return AccountSteps.nextScreen(activity);
    }

    public static void tap(Activity activity, int id) {
        AccountSteps.tap(activity, id);
    }

    /** Taps the view with this text in the dialog on screen. */
    public static void tapInDialog(String text) {
        AccountSteps.tapInDialog(text);
    }

    /** Lays the screen out on a phone-sized window, so lists make their rows. */
    public static void layout(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
    }

    /** The rows a list shows now. */
    public static List<View> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /** Every text shown below a view, joined by "|". */
    public static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            sb.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }

    /** The first row whose texts contain the text. */
    public static View rowWith(RecyclerView list, String text) {
        for (View row : rows(list)) {
            if (texts(row).contains(text)) {
                return row;
            }
        }
        return null;
    }
}
