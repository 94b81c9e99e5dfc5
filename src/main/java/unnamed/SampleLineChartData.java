/*
 * Holds line chart settings and a list of ChartLine objects, and forwards animation progress and
 * reset to each line. createSampleData builds four lines, each holding a single ChartPoint created
 * with 1, 2, 3 or 4 in turn.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Line chart data holding a list of lines.
 */
public class SampleLineChartData extends AbstractTextStyle {

    public float curveSmoothness = 0.75f;
    public float baseValue = 0;
    public List<ChartLine> lines = new ArrayList<>();
    public boolean filled = false;

    public static SampleLineChartData createSampleData() {
        SampleLineChartData data = new SampleLineChartData();

        final int numValues = 4;
        final int numLines = 4;

        List<ChartLine> lines = new ArrayList<ChartLine>(numLines);
        // The capacity of numValues is only a size hint; each line receives one point.
        for (int i = 1; i <= numLines; ++i) {
            List<ChartPoint> values = new ArrayList<>(numValues);
            values.add(new ChartPoint(i));
            ChartLine line = new ChartLine(values);
            lines.add(line);
        }

        data.setLines(lines);

        return data;
    }

    public SampleLineChartData setLines(List<ChartLine> lines) {
        // A null list is replaced by an empty one, so setProgress and reset can iterate without a
        // null check; the method returns this for chaining.
        if (null == lines) {
            this.lines = new ArrayList<ChartLine>();
        } else {
            this.lines = lines;
        }
        return this;
    }

    @Override
    public void setProgress(float value) {
        for (ChartLine line : lines) {
            line.setProgress(value);
        }
    }

    @Override
    public void reset() {
        for (ChartLine line : lines) {
            line.reset();
        }
    }

    public float getBaseValue() {
        return baseValue;
    }

    public List<ChartLine> getLines() {
        return lines;
    }

    public float getCurveSmoothness() {
        return curveSmoothness;
    }

    public boolean isFilled() {
        return filled;
    }

}
