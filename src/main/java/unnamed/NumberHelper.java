package unnamed;

/**
 * A float limit as the double it was written as: 2.4f gives 2.4, not 2.4000000953674316.
 */
public class NumberHelper {
    public static double toDouble(float value) {
        return Double.parseDouble(Float.toString(value));
    }
}
