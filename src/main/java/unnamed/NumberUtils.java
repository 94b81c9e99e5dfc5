package unnamed;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Locale;

/**
 * Numbers as the diet and curve screens show them: one decimal, half up; stage numbers in
 * Chinese.
 */
public class NumberUtils {

    private static final String[] DIGITS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};

    /**
     * One decimal, half up: 1.25 gives 1.3, -1.25 gives -1.3.
     */
    public static double roundDecimal(double value) {
        return BigDecimal.valueOf(value).setScale(1, RoundingMode.HALF_UP).doubleValue();
    }

    public static double round(double value) {
        return roundDecimal(value);
    }

    public static double roundKcal(double kcal) {
        return roundDecimal(kcal);
    }

    public static double roundMinutes(double minutes) {
        return roundDecimal(minutes);
    }

    public static String formatValue(double value) {
        return String.format(Locale.US, "%.1f", value);
    }

    public static String formatWeight(double value) {
        return formatValue(value);
    }

    /**
     * 1 to 99 in Chinese numerals ("一", "十二", "二十"); other numbers in digits.
     */
    public static String format(int number) {
        if (number < 0 || number > 99) return String.valueOf(number);
        if (number < 10) return DIGITS[number];
        int tens = number / 10;
        int ones = number % 10;
        return (tens == 1 ? "" : DIGITS[tens]) + "十" + (ones == 0 ? "" : DIGITS[ones]);
    }
}
