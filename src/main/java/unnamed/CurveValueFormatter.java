package unnamed;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

/**
 * Value text beside the curve points: only the lowest and the highest point are labelled. The
 * entries come sorted by value (HistoryUtils.sortEntries), so the first is the lowest and the last
 * the highest.
 */
public class CurveValueFormatter implements IValueFormatter {

    public List<Entry> sortedEntries;
    public int dataType;

    public CurveValueFormatter(List<Entry> sortedEntries, int dataType) {
        this.sortedEntries = sortedEntries;
        this.dataType = dataType;
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        if (sortedEntries == null || sortedEntries.isEmpty()) {
            return "";
        }
        Entry lowest = sortedEntries.get(0);
        Entry highest = sortedEntries.get(sortedEntries.size() - 1);
        if (isSamePoint(entry, lowest) || isSamePoint(entry, highest)) {
            return dataType == 0 ? NumberUtils.formatWeight(value) : NumberUtils.formatValue(value);
        }
        return "";
    }

    private static boolean isSamePoint(Entry a, Entry b) {
        return a != null && b != null && a.getX() == b.getX() && a.getY() == b.getY();
    }
}
