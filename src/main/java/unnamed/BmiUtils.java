package unnamed;

/**
 * A BMI or BMI change as shown beside the BMI cell: one decimal.
 */
public class BmiUtils {
    public static double getLevel(double bmi) {
        return Math.round(bmi * 10) / 10.0;
    }
}
