/*
 * Shows short or long toasts from any thread through many entry points that differ only in name,
 * duration and where the text comes from. Every toast path ends in toast, which drops a null
 * context or text, prefers the application context, and either shows the toast at once on the main
 * thread or posts it through the shared main-thread handler. Forms without a context take it from
 * BaseApplication.getInstance(), and resource forms resolve the string first. Two further methods
 * pass an event id to EventTracker and show nothing.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.dornenex.nutritionscale.BaseApplication;

/**
 * Toasts under the names the screens use. The forms without a context show through the
 * application; the "Long" forms stay longer. A call off the main thread is posted to it.
 */
public class ToastUtils {

    /**
     * Built once when the class loads and bound to the main looper, so a Runnable posted to it
     * runs on the UI thread whichever thread posted it.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void toast(Context context, CharSequence text, int duration) {
        if (context == null || text == null) return;
        // The given context is used only when getApplicationContext returns null; this final local
        // is what the posted lambda captures.
        final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Comparing loopers tells whether the caller is on the main thread. There the toast is
        // built and shown now; otherwise it is posted and shows once the main thread reaches it,
        // e.g. when called from a network callback on a worker thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(app, text, duration).show();
        } else {
            MAIN.post(() -> Toast.makeText(app, text, duration).show());
        }
    }

    /**
     * Each context-and-text form forwards unchanged; only showLongText and showLongToast use
     * LENGTH_LONG, the rest LENGTH_SHORT.
     */
    public static void show(Context context, CharSequence text) {
        toast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, CharSequence text) {
        toast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showMessage(Context context, CharSequence text) {
        toast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showHint(Context context, CharSequence text) {
        toast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showShort(Context context, CharSequence text) {
        toast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showSuccess(Context context, CharSequence text) {
        toast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showInfo(Context context, CharSequence text) {
        toast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showNotice(Context context, CharSequence text) {
        toast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showText(Context context, CharSequence text) {
        toast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showLongText(Context context, CharSequence text) {
        toast(context, text, Toast.LENGTH_LONG);
    }

    public static void share(Context context, CharSequence text) {
        toast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showLongToast(Context context, CharSequence text) {
        toast(context, text, Toast.LENGTH_LONG);
    }

    /**
     * Resource forms call getString on the context before toast sees it, so a null context throws
     * NullPointerException here instead of being ignored, and an unknown id throws from getString.
     */
    public static void show(Context context, int resId) {
        toast(context, context.getString(resId), Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, int resId) {
        toast(context, context.getString(resId), Toast.LENGTH_SHORT);
    }

    public static void showRes(Context context, int resId) {
        toast(context, context.getString(resId), Toast.LENGTH_SHORT);
    }

    public static void showTextRes(Context context, int resId) {
        toast(context, context.getString(resId), Toast.LENGTH_SHORT);
    }

    public static void showToastRes(Context context, int resId) {
        toast(context, context.getString(resId), Toast.LENGTH_SHORT);
    }

    public static void showResource(Context context, int resId) {
        toast(context, context.getString(resId), Toast.LENGTH_SHORT);
    }

    public static void showLongToast(Context context, int resId) {
        toast(context, context.getString(resId), Toast.LENGTH_LONG);
    }

    /**
     * Contextless forms depend on BaseApplication.getInstance(); if it yields null, toast returns
     * without showing. Among them only showLong uses LENGTH_LONG.
     */
    public static void show(CharSequence text) {
        toast(BaseApplication.getInstance(), text, Toast.LENGTH_SHORT);
    }

    public static void showToast(CharSequence text) {
        toast(BaseApplication.getInstance(), text, Toast.LENGTH_SHORT);
    }

    public static void showMessage(CharSequence text) {
        toast(BaseApplication.getInstance(), text, Toast.LENGTH_SHORT);
    }

    public static void showHint(CharSequence text) {
        toast(BaseApplication.getInstance(), text, Toast.LENGTH_SHORT);
    }

    public static void showShort(CharSequence text) {
        toast(BaseApplication.getInstance(), text, Toast.LENGTH_SHORT);
    }

    public static void showShortToast(CharSequence text) {
        toast(BaseApplication.getInstance(), text, Toast.LENGTH_SHORT);
    }

    public static void showLong(CharSequence text) {
        toast(BaseApplication.getInstance(), text, Toast.LENGTH_LONG);
    }

    public static void showGlobalMessage(CharSequence text) {
        toast(BaseApplication.getInstance(), text, Toast.LENGTH_SHORT);
    }

    public static void showGlobal(CharSequence text) {
        toast(BaseApplication.getInstance(), text, Toast.LENGTH_SHORT);
    }

    public static void showText(CharSequence text) {
        toast(BaseApplication.getInstance(), text, Toast.LENGTH_SHORT);
    }

    /**
     * Statistics events (ids "ST..."), handed to the event tracker.
     */
    public static void trackEvent(Context context, String eventId) {
        // The context is not used; the id reaches EventTracker as given.
        EventTracker.onEvent(eventId);
    }

    public static void showEvent(Context context, String eventId) {
        EventTracker.onEvent(eventId);
    }
}
