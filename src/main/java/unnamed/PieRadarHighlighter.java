/*
 * Turns a touch point on a pie or radar chart into a highlight. A touch is ignored when the
 * chart's D value for it exceeds the radius. Otherwise the angle from E is mapped to an index by
 * F, and subclasses build the result through b only for an index inside the data range.
 */
package unnamed;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.charts.PieRadarChartBase;

import java.util.ArrayList;
import java.util.List;

public abstract class PieRadarHighlighter<T extends PieRadarChartBase> implements Highlighter {
    public T a;
    public List<uc> b = new ArrayList<>();

    public PieRadarHighlighter(T chart) {
        this.a = chart;
    }

    @Override
    public uc getHighlight(float x, float y) {
        // Returns null when D(x, y) is larger than getRadius(), before any angle is worked out.
        if (this.a.D(x, y) > this.a.getRadius()) {
            return null;
        } else {
            float touchAngle = this.a.E(x, y);
            float angle;
            if (this.a instanceof PieChart) {
                // Pie charts only: the touch angle is divided by the value of the animator's d()
                // before the index lookup.
                angle = touchAngle / ((PieChart)this.a).getAnimator().d();
            } else {
                angle = touchAngle;
            }

            int index = this.a.F(angle);
            // F may return an index outside 0 to N0() - 1, for example -1; those give null instead
            // of calling b.
            return index >= 0 && index < this.a.getData().m().N0() ? this.b(index, x, y) : null;
        }
    }

    public abstract uc b(int index, float x, float y);
}
