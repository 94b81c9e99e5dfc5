/*
 * A fluent builder for the status bar. with() makes a new manager for one activity. The setters,
 * many of them aliases of setDarkFont, setDarkFontWithAlpha, setColor and setFitsSystemWindows,
 * only record values. init(), or its alias apply(), writes everything to the window in one go.
 * destroy() and release() drop the activity, so a later init does nothing.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

/**
 * Styles an activity's status bar: its colour (a colour resource), dark or light icons, and
 * whether the content starts below the bar (fits system windows) or is drawn under it. The
 * settings take effect on init(). Where dark icons are not supported, "dark font with alpha"
 * darkens the bar colour by the given alpha instead.
 */
public class StatusBarManager {

    private Activity activity;
    /**
     * -1 means no colour was set, and init then uses a transparent bar.
     */
    private int colorRes = -1;
    private boolean darkFont;
    /**
     * This is only read when darkFont is set but dark icons are unsupported. setDarkFont resets it
     * to 0, so calling setDarkFont after setDarkFontWithAlpha cancels the darkening.
     */
    private float darkAlpha;
    /**
     * True by default, so content starts below the bar unless setTranslucent(true) or
     * setFitsSystemWindows(false) is called.
     */
    private boolean fitsSystemWindows = true;

    public static StatusBarManager with(Activity activity) {
        StatusBarManager manager = new StatusBarManager();
        manager.activity = activity;
        return manager;
    }

    /**
     * Dark status bar icons exist from Android 6.0.
     */
    public static boolean isDarkFontSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public StatusBarManager setDarkFont(boolean darkFont) {
        this.darkFont = darkFont;
        this.darkAlpha = 0f;
        return this;
    }

    public StatusBarManager statusBarDarkFont(boolean darkFont) {
        return setDarkFont(darkFont);
    }

    public StatusBarManager darkFont(boolean darkFont) {
        return setDarkFont(darkFont);
    }

    public StatusBarManager setDarkText(boolean darkFont) {
        return setDarkFont(darkFont);
    }

    /**
     * Light mode: a light bar with dark icons.
     */
    public StatusBarManager setLightMode(boolean lightMode) {
        return setDarkFont(lightMode);
    }

    public StatusBarManager setDarkFontWithAlpha(boolean darkFont, float alpha) {
        this.darkFont = darkFont;
        this.darkAlpha = alpha;
        return this;
    }

    public StatusBarManager setAlphaDarkFont(boolean darkFont, float alpha) {
        return setDarkFontWithAlpha(darkFont, alpha);
    }

    public StatusBarManager setColor(int colorRes) {
        this.colorRes = colorRes;
        return this;
    }

    public StatusBarManager setBarColor(int colorRes) {
        return setColor(colorRes);
    }

    public StatusBarManager statusBarColor(int colorRes) {
        return setColor(colorRes);
    }

    public StatusBarManager setBackgroundColor(int colorRes) {
        return setColor(colorRes);
    }

    public StatusBarManager setFitsSystemWindows(boolean fits) {
        this.fitsSystemWindows = fits;
        return this;
    }

    public StatusBarManager fitsSystemWindows(boolean fits) {
        return setFitsSystemWindows(fits);
    }

    /**
     * Translucent: the content is drawn under the bar.
     */
    public StatusBarManager setTranslucent(boolean translucent) {
        return setFitsSystemWindows(!translucent);
    }

    public void init() {
        // Below Lollipop, or after destroy(), nothing is applied.
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return;
        Window window = activity.getWindow();
        // The translucent flag is cleared and the draws-backgrounds flag added; without both,
        // setStatusBarColor has no visible effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int color = colorRes == -1 ? Color.TRANSPARENT : ContextCompat.getColor(activity, colorRes);
        boolean darkIcons = darkFont && isDarkFontSupported();
        // Darkening is only a fallback. From M on, darkIcons is true and the colour is kept as
        // set.
        if (darkFont && !darkIcons && darkAlpha > 0) {
            color = blendBlack(color, darkAlpha);
        }
        window.setStatusBarColor(color);
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (fitsSystemWindows) {
            // Clearing both layout flags lays content out below the bar; setting them lets content
            // be drawn under it.
            flags &= ~(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        }
        // The light-status-bar flag exists only from M on. Below M, the icon flag bits are left
        // untouched.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (darkIcons) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
        }
        decor.setSystemUiVisibility(flags);
    }

    /**
     * Example with alpha 0.2: keep is 0.8, so opaque white (255,255,255) becomes 204 per channel
     * with alpha 255 kept. A fully transparent colour, such as the one used when no colour was
     * set, gets alpha 51 and channels 0, giving black at 20 % opacity.
     */
    private static int blendBlack(int color, float alpha) {
        float keep = 1f - alpha;
        return Color.argb(Color.alpha(color) == 0 ? (int) (255 * alpha) : Color.alpha(color),
                (int) (Color.red(color) * keep), (int) (Color.green(color) * keep), (int) (Color.blue(color) * keep));
    }

    public void apply() {
        init();
    }

    /**
     * Lets go of the activity.
     */
    public void destroy() {
        // After this, init returns at once.
        activity = null;
    }

    public void release() {
        destroy();
    }
}
