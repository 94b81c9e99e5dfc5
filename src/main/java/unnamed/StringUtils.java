package unnamed;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Null-safe text helpers: null becomes "", an empty text gives way to a default, and texts are
 * URL-encoded or cut to their day.
 */
public class StringUtils {

    public static String nullToEmpty(String text) {
        return text == null ? "" : text;
    }

    public static String nonNull(String text) {
        return nullToEmpty(text);
    }

    public static String safeString(String text) {
        return nullToEmpty(text);
    }

    public static String sanitize(String text) {
        return nullToEmpty(text);
    }

    public static String normalize(String text) {
        return nullToEmpty(text);
    }

    public static String format(String text) {
        return nullToEmpty(text);
    }

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    public static String defaultIfEmpty(String text, String defaultText) {
        return TextUtils.isEmpty(text) ? defaultText : text;
    }

    public static String toDisplayDate(String text, String defaultText) {
        return defaultIfEmpty(text, defaultText);
    }

    public static String firstNonEmpty(String first, String second) {
        return defaultIfEmpty(first, second);
    }

    /**
     * The day part "yyyy-MM-dd" of a date text; "" for null.
     */
    public static String toShortDate(String date) {
        if (date == null) return "";
        return date.length() > 10 ? date.substring(0, 10) : date;
    }

    /**
     * URL-encoded in UTF-8; null is encoded as "".
     */
    public static String encode(String text) {
        try {
            return URLEncoder.encode(nullToEmpty(text), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return nullToEmpty(text);
        }
    }
}
