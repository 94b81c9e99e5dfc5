/*
 * Reaches the running Application through ActivityThread.currentApplication by reflection and asks
 * ConfigManager whether it is enabled; getConfig passes a context's application context and
 * ConfigManager's defaultName to getValue.
 */
package unnamed;

import android.content.Context;

import java.lang.reflect.Method;

public class CurrentAppHelper {
    /**
     * Stays null until the first successful lookup, then is reused so the reflective lookup runs
     * once per process.
     */
    public static Method currentApplicationMethod;

    public static final boolean isInitialized() {
        Context app = null;
        try {
            // Obtain the current Application through the hidden ActivityThread API
            if (currentApplicationMethod == null) {
                Method method = Class.forName("android.app.ActivityThread").getMethod("currentApplication", new Class[0]);
                currentApplicationMethod = method;
                method.setAccessible(true);
            }
            app = (Context) currentApplicationMethod.invoke(null, new Object[0]);
        } catch (Exception e) {
            String str = "ActivityThread:currentApplication --> " + e.toString();
        }
        // Any reflection failure or a null result leaves app null, so the method returns false
        // instead of throwing.
        if (app == null) {
            return false;
        }
        return ConfigManager.getInstance().isEnabled(app, false);
    }

    public static String getConfig(Context context) {
        ConfigManager configManager = ConfigManager.getInstance();
        // Passing the application context means ConfigManager is never handed an Activity.
        return configManager.getValue(context.getApplicationContext(), configManager.defaultName);
    }
}
