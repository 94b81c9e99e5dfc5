package unnamed;

import android.app.Application;
import android.content.Context;

/**
 * Hands the application context to the shared modules (ContextProperty, PrefsProvider) when the
 * application starts.
 */
public class ModuleInitializer {

    public static Context context;

    public static void init(Application app) {
        context = app;
    }
}
