package com.dornenex.nutritionscale.business.shop;

import static com.dornenex.nutritionscale.business.AccountSteps.waitFor;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dornenex.nutritionscale.business.shop.h5.ShoppingFragment;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.shadows.ShadowWebView;

import unnamed.ActivityNavigator;

/** What the shop and dietitian pages do in the tests: load, read the page, fire its actions. */
public final class ShopSteps {

    private ShopSteps() {
    }

    /** Puts a fragment on a plain screen, as the main screen puts its tabs. */
    public static <T extends Fragment> T show(FragmentActivity host, T fragment) {
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    /** Waits until the web view of the fragment has loaded a page, and returns its address. */
    public static String loadedPage(ShoppingFragment fragment, String contains) {
        ShadowWebView web = shadowOf(fragment.x5WebView);
        waitFor("a page with " + contains, () -> web.getLastLoadedUrl() != null && web.getLastLoadedUrl().contains(contains));
        return web.getLastLoadedUrl();
    }

    /** The page's actions: for each data-type, the data-json of its first element. */
    public static Map<String, String> actions(String html) {
        Map<String, String> actions = new LinkedHashMap<>();
        Matcher m = Pattern.compile("data-type=\"([^\"]*)\" data-json='([^']*)'").matcher(html);
        while (m.find()) {
            if (!actions.containsKey(m.group(1))) {
                actions.put(m.group(1), m.group(2).replace("&#39;", "'").replace("&lt;", "<").replace("&amp;", "&"));
            }
        }
        return actions;
    }

    /**
     * Does what the page's script does when the action is tapped: calls the bridge object the
     * fragment registered, lefu_web_shop.onevent(type, json).
     */
    public static void fire(ShoppingFragment fragment, Map<String, String> actions, String type) {
        Object bridge = shadowOf(fragment.x5WebView).getJavascriptInterface(ShoppingFragment.LEFU_WEB_SHOP);
        assertNotNull("the page's bridge", bridge);
        assertNotNull("the page has action " + type, actions.get(type));
        // A new screen may follow at once; the app drops a second start of the same screen within a second.
        ActivityNavigator.lastNavigationTime = 0;
        ((ShoppingFragment.JsBridge) bridge).onevent(type, actions.get(type));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Makes an app look installed. */
    public static void install(FragmentActivity activity, String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(activity.getPackageManager()).installPackage(info);
    }
}
