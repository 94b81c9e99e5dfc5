package unnamed;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Numbers as text without needless decimals: up to two, half up, trailing zeros dropped
 * ("12", "12.5", "0.33").
 */
public class NumberFormatUtils {

    public static String format(double value) {
        return format(value, "0.##");
    }

    /**
     * The number in a DecimalFormat pattern such as "0.00", with '.' as separator.
     */
    public static String format(double value, String pattern) {
        DecimalFormat format = new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US));
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(value);
    }

    public static String formatNumber(int number) {
        return String.valueOf(number);
    }
}
