/*
 * Declares what a chart delegates to its controller: drawing inside and outside the clip, zoom and
 * scroll control, resets, current and maximum viewports, the selected value and hit testing of a
 * point.
 */
package unnamed;

import android.graphics.Canvas;

import lecho.lib.hellocharts.model.SelectedValue;
import lecho.lib.hellocharts.model.Viewport;

public interface ChartController {
    void drawChart(Canvas canvas);

    void drawUnclipped(Canvas canvas);

    void setZoomEnabled(boolean isZoomEnabled);

    boolean isZoomEnabled();

    void startScroll();

    void resetViewport();

    void resetZoom();

    void resetRenderer();

    void finishAnimation();

    void setCurrentViewport(Viewport viewport);

    Viewport getCurrentViewport();

    Viewport getMaximumViewport();

    void setMaximumViewport(Viewport viewport);

    SelectedValue getSelectedValue();

    void setSelectedValue(SelectedValue selectedValue);

    boolean isPointInside(float x, float y);
}
