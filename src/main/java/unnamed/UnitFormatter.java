package unnamed;

import android.content.Context;
import android.widget.TextView;

import com.dornenex.nutritionscale.entity.dbmodule.HistoricalResult;

import java.util.Locale;

/**
 * Weights are stored in kg and shown in the user's unit: code 0 = kg, 1 = jin (斤, half a kg),
 * 2 = lb. Shown values are rounded to one decimal; any other code shows kg. Also the chart
 * labels for a day, week, month or year and the BMI of a record.
 */
public class UnitFormatter {

    public static final int UNIT_KG = 0;
    public static final int UNIT_JIN = 1;
    public static final int UNIT_LB = 2;

    public static final double LB_PER_KG = 2.2046226;

    /**
     * kg converted to the unit, unrounded.
     */
    public static double fromKg(int unit, double kg) {
        switch (unit) {
            case UNIT_JIN:
                return kg * 2;
            case UNIT_LB:
                return kg * LB_PER_KG;
            default:
                return kg;
        }
    }

    /**
     * A value in the unit converted back to kg, unrounded.
     */
    public static double toKg(int unit, double value) {
        switch (unit) {
            case UNIT_JIN:
                return value / 2;
            case UNIT_LB:
                return value / LB_PER_KG;
            default:
                return value;
        }
    }

    public static float round1(double value) {
        return Math.round(value * 10) / 10f;
    }

    /**
     * kg shown in the unit with the given code, one decimal.
     */
    public static float toDisplayWeight(int unit, double kg) {
        return round1(fromKg(unit, kg));
    }

    public static float toDisplayWeight(UserPrefs prefs, double kg) {
        return toDisplayWeight(prefs.getWeightUnit(), kg);
    }

    public static float toDisplayWeight(UserPrefs prefs, double kg, String scaleType) {
        return toDisplayWeight(prefs, kg);
    }

    public static float toDisplayWeightFloat(UserPrefs prefs, double kg) {
        return toDisplayWeight(prefs, kg);
    }

    public static float toDisplayMuscle(UserPrefs prefs, double kg) {
        return toDisplayWeight(prefs, kg);
    }

    public static float convertWeight(UserPrefs prefs, double kg) {
        return toDisplayWeight(prefs, kg);
    }

    public static float convertWeight(UserPrefs prefs, double kg, String scaleType) {
        return toDisplayWeight(prefs, kg);
    }

    public static float formatWeight(UserPrefs prefs, double kg, String scaleType) {
        return toDisplayWeight(prefs, kg);
    }

    /**
     * kg with two decimals kept, e.g. 60.456 gives 60.46.
     */
    public static float toFloatWeight(double kg) {
        return Math.round(kg * 100) / 100f;
    }

    public static String getUnitName(int unit) {
        switch (unit) {
            case UNIT_JIN:
                return "斤";
            case UNIT_LB:
                return "lb";
            default:
                return "kg";
        }
    }

    public static String getUnitName(UserPrefs prefs) {
        return getUnitName(prefs.getWeightUnit());
    }

    public static String format(int unit) {
        return getUnitName(unit);
    }

    public static String formatUnit(int unit) {
        return getUnitName(unit);
    }

    public static String getUnitLabel(UserPrefs prefs) {
        return getUnitName(prefs);
    }

    public static String getUnitText(UserPrefs prefs) {
        return getUnitName(prefs);
    }

    public static String getDisplayUnit(UserPrefs prefs) {
        return getUnitName(prefs);
    }

    public static String getWeightUnitSuffix(UserPrefs prefs) {
        return getUnitName(prefs);
    }

    public static String getWeightUnitText(UserPrefs prefs) {
        return getUnitName(prefs);
    }

    /**
     * kg as text in the user's unit with the unit after it, e.g. 60 kg as "120.0斤".
     */
    public static String formatWeight(UserPrefs prefs, double kg) {
        return formatValueWithSuffix(prefs, kg, "");
    }

    public static String formatValue(UserPrefs prefs, double kg) {
        return formatWeight(prefs, kg);
    }

    public static String format(UserPrefs prefs, double kg) {
        return formatWeight(prefs, kg);
    }

    public static String formatValueWithSuffix(UserPrefs prefs, double kg, String suffix) {
        return String.format(Locale.US, "%.1f", toDisplayWeight(prefs, kg)) + getUnitName(prefs) + suffix;
    }

    /**
     * Puts a weight (kg) into a value view and its unit into a unit view.
     */
    public static void showWeight(Context context, double kg, TextView valueView, TextView unitView, UserPrefs prefs) {
        valueView.setText(String.format(Locale.US, "%.1f", toDisplayWeight(prefs, kg)));
        unitView.setText(getUnitName(prefs));
    }

    public static void showWeight(Context context, HistoricalResult.ObjBean.ListBean record, TextView valueView,
                                  TextView unitView, String scaleType, UserPrefs prefs) {
        showWeight(context, record.getWeightKg(), valueView, unitView, prefs);
    }

    public static void showWeightDifference(Context context, double kg, TextView valueView, TextView unitView, UserPrefs prefs) {
        showWeight(context, kg, valueView, unitView, prefs);
    }

    public static void displayWeightDifference(Context context, double kg, TextView valueView, TextView unitView, UserPrefs prefs) {
        showWeight(context, kg, valueView, unitView, prefs);
    }

    /**
     * BMI = weight (kg) / height (m) squared, one decimal; 0 when the height is unknown.
     */
    public static double calculateBmi(HistoricalResult.ObjBean.ListBean record) {
        double heightM = record.getHeight() / 100.0;
        if (heightM <= 0) return 0;
        return round1(record.getWeightKg() / (heightM * heightM));
    }

    /**
     * Chart label of a record, as DateUtils.formatDate(number, date, type).
     */
    public static String formatPeriodLabel(int number, String date, int dateType) {
        return DateUtils.formatDate(number, date, dateType);
    }

    public static String formatDateLabel(int number, String date, int dateType) {
        return formatPeriodLabel(number, date, dateType);
    }

    /**
     * The same label, with the number taken from the date itself: the week of the month, the
     * month (1-12) or the year.
     */
    public static String formatPeriodLabelAlt(String date, int dateType) {
        int number = 0;
        java.util.Date parsed = DateUtils.parseDate(date);
        if (parsed != null) {
            java.util.Calendar cal = java.util.Calendar.getInstance();
            cal.setTime(parsed);
            switch (dateType) {
                case 1:
                    number = cal.get(java.util.Calendar.WEEK_OF_MONTH);
                    break;
                case 2:
                    number = cal.get(java.util.Calendar.MONTH) + 1;
                    break;
                case 3:
                    number = cal.get(java.util.Calendar.YEAR);
                    break;
                default:
                    break;
            }
        }
        return formatPeriodLabel(number, date, dateType);
    }
}
