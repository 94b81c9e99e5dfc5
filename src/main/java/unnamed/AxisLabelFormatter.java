package unnamed;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * An axis label formatter that only needs the value. Weight labels keep one decimal; other
 * values drop a trailing ".0".
 */
public abstract class AxisLabelFormatter implements IAxisValueFormatter {

    public DecimalFormat weightFormat = new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US));
    public DecimalFormat defaultFormat = new DecimalFormat("0.#", DecimalFormatSymbols.getInstance(Locale.US));

    public abstract String format(float value);

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return format(value);
    }
}
