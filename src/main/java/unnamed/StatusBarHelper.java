package unnamed;

import android.app.Activity;

import com.dornenex.nutritionscale.R;

/**
 * Gives a screen the white status bar with dark icons (dimmed where dark icons are not supported),
 * the content laid out below the bar.
 */
public class StatusBarHelper {

    public static void apply(Activity activity) {
        StatusBarManager manager = StatusBarManager.with(activity);
        if (StatusBarManager.isDarkFontSupported()) {
            manager.setDarkFont(true);
        } else {
            manager.setAlphaDarkFont(true, 0.2f);
        }
        manager.setBarColor(R.color.white);
        manager.setTranslucent(false);
        manager.init();
    }
}
