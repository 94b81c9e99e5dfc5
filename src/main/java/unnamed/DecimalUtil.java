package unnamed;

/**
 * Rounds a reading to two decimals, half up.
 */
public class DecimalUtil {
    public static double round(double value) {
        return new java.math.BigDecimal(Double.toString(value)).setScale(2, java.math.RoundingMode.HALF_UP).doubleValue();
    }
}
