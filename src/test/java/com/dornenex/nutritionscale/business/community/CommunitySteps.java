package com.dornenex.nutritionscale.business.community;

import static com.dornenex.nutritionscale.business.AccountSteps.newPhone;
import static com.dornenex.nutritionscale.business.AccountSteps.post;
import static com.dornenex.nutritionscale.business.AccountSteps.signIn;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dornenex.nutritionscale.TestServer;
import com.dornenex.nutritionscale.business.AccountSteps;
import com.dornenex.nutritionscale.business.diet.DietSteps;
import com.dornenex.nutritionscale.business.recipe2.RecipeSteps;

import org.robolectric.shadows.ShadowDialog;

import unnamed.HttpClientUtils;
import unnamed.UserPrefs;

/** The two community accounts of a test and what they do outside the screen under test. */
final class CommunitySteps {

    private CommunitySteps() {
    }

    /** An account signed in through the login screens; it stays the app's user until the next one. */
    static final class User {
        final String uid;
        final String phone;

        User(String uid, String phone) {
            this.uid = uid;
            this.phone = phone;
        }
    }

    static User signInNew() throws Exception {
        AccountSteps.freshSession();
        String phone = newPhone();
        signIn(phone);
        return new User(UserPrefs.getInstance().getMainUserId(), phone);
    }

    /** Publishes a picture post for the user on the backend; returns its id. */
    static String publish(User user, String content) throws Exception {
        JSONObject reply = JSON.parseObject(post("api/community/publish", "userInfoId", user.uid, "content", content,
                "resourceUrl", TestServer.url() + "web/img/share.png", "width", "720", "height", "540"));
        return reply.getJSONObject("obj").getString("hitCardId");
    }

    static JSONObject obj(String path, String... keyValues) throws Exception {
        return JSON.parseObject(post(path, keyValues)).getJSONObject("obj");
    }

    /** Starts a request while the server is held (as TestServer.markPaid holds it), so the app's read timeout fails it. */
    static void failing(Runnable request) throws Exception {
        okhttp3.Dispatcher requests = HttpClientUtils.getInstance().getOkHttpClient().dispatcher();
        Object server = System.getProperties().get("app.server.instance");
        java.lang.reflect.Field store = server.getClass().getDeclaredField("store");
        store.setAccessible(true);
        synchronized (store.get(server)) {
            request.run();
            AccountSteps.waitFor("the request to fail", () -> requests.runningCallsCount() == 0);
        }
    }

    /**
     * Lays the screen out again, as the next frame would (a ViewPager makes its pages then), and once
     * more at the test's screen size, as a frame Robolectric draws meanwhile lays it out at its own.
     */
    static void layout(android.app.Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        DietSteps.layout(activity);
        shadowOf(Looper.getMainLooper()).idle();
        DietSteps.layout(activity);
    }

    /** The list, as the screen laid it out, has the height below its header and shows that many rows with a height. */
    static void assertRowsShown(RecyclerView list, int rows) {
        org.junit.Assert.assertTrue("list height " + list.getHeight(), list.getHeight() > 800);
        int shown = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row.getHeight() > 0 && row.getTop() < list.getHeight()) {
                shown++;
            }
        }
        org.junit.Assert.assertTrue("rows shown " + shown, shown >= rows);
    }

    /** The view with this id in row position of the list (the list lays out its rows first). */
    static View inRow(RecyclerView list, int position, int id) {
        View view = RecipeSteps.itemView(list, position).findViewById(id);
        assertNotNull("view in row", view);
        return view;
    }

    static void tapInRow(RecyclerView list, int position, int id) {
        inRow(list, position, id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the row with this text in the list dialog on screen. */
    static void tapDialogItem(String text) {
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = find(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertNotNull("a list dialog on screen", list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (text.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    private static ListView find(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                ListView found = find(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
