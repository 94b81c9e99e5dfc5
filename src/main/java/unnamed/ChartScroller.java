/*
 * Wraps a ScrollerCompat to move a chart viewport by drag and fling, converting between pixel
 * offsets and viewport coordinates through a ChartCalculator. fling starts an animation from the
 * pixel offset between the computed viewport and the current one. computeScroll, run repeatedly,
 * turns the scroller's pixel position back into a viewport origin. onScroll moves the viewport
 * directly for a drag and reports, through ScrollResult, which axes could move. surfaceSize and
 * currentViewport are reused scratch fields.
 */
package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;

import androidx.core.widget.ScrollerCompat;

import lecho.lib.hellocharts.model.Viewport;

/**
 * Computes scroll and fling offsets for a chart viewport.
 */
public class ChartScroller {
    public ScrollerCompat scroller;
    /**
     * Scratch copy of the computed viewport, overwritten by fling and stopScroll.
     */
    public Viewport currentViewport = new Viewport();
    /**
     * Reused buffer that fillSurfaceSize refills before each conversion.
     */
    public Point surfaceSize = new Point();

    public ChartScroller(Context context) {
        scroller = ScrollerCompat.create(context);
    }

    /**
     * Returns false once the scroller has finished, so the caller knows no further frame is
     * needed.
     */
    public boolean computeScroll(ChartCalculator calculator) {
        if (scroller.computeScrollOffset()) {
            Viewport currentViewport = calculator.getCurrentViewport();
            calculator.fillSurfaceSize(surfaceSize);
            // Scales the pixel position by the viewport span over the surface size; for example, a
            // = 0, i() = 100, currX = 540 and surface width 1080 give an x origin of 0 + 100 * 540
            // / 1080 = 50.
            calculator.setViewportOrigin(currentViewport.a + currentViewport.i() * scroller.getCurrX() / surfaceSize.x,
                    currentViewport.b - currentViewport.a() * scroller.getCurrY() / surfaceSize.y);
            return true;
        }

        return false;
    }

    public boolean fling(int velocityX, int velocityY, ChartCalculator calculator) {
        calculator.fillSurfaceSize(surfaceSize);
        currentViewport.f(calculator.getComputedViewport());

        // The reverse conversion, truncated to int; for example, width 1080, computed a = 30,
        // current a = 0 and i() = 100 give startX = 1080 * 30 / 100 = 324.
        int startX = (int) (surfaceSize.x * (currentViewport.a - calculator.getCurrentViewport().a)
                / calculator.getCurrentViewport().i());
        int startY = (int) (surfaceSize.y * (calculator.getCurrentViewport().b - currentViewport.b)
                / calculator.getCurrentViewport().a());

        // A running fling is cancelled so the new one starts from the position just computed.
        scroller.abortAnimation();
        int xdepart=0;
        int ydepart=0;

        int contentWidth=calculator.getContentRect().width();
        int contentHeight=calculator.getContentRect().height();
        // The fling is bounded between 0 and the surface size minus the content size plus 1; for
        // example, surface width 1200 and content width 1000 allow x up to 201.
        scroller.fling(startX, startY, velocityX, velocityY, xdepart, surfaceSize.x - contentWidth + 1, ydepart, surfaceSize.y
                 - contentHeight+ 1);

        return true;
    }

    public boolean onScroll(ChartCalculator calculator, float distanceX, float distanceY, ScrollResult scrollResult) {
        Viewport currentViewport = calculator.getCurrentViewport();
        Viewport maxViewport = calculator.getMaximumViewport();
        Viewport cpmputedViewport=calculator.getComputedViewport();
        Rect contentRect = calculator.getContentRect();

        // An axis scrolls only toward a side where the computed viewport still lies beyond the current one.
        boolean canScrollX =(cpmputedViewport.a>currentViewport.a && distanceX <= 0.0F)
                || (cpmputedViewport.c<currentViewport.c && distanceX >= 0.0F);
        boolean canScrollY =(cpmputedViewport.b<currentViewport.b && distanceY <= 0.0F)
                || (cpmputedViewport.d>currentViewport.d && distanceY >= 0.0F);

        if (canScrollX || canScrollY) {
            calculator.fillSurfaceSize(surfaceSize);
            // Converts the pixel drag into viewport units using the maximum viewport's span per
            // content pixel; for example, distanceX 50, i() 200 and width 1000 give 10. The Y
            // offset is negated.
            float scrollOffsetX = distanceX * maxViewport.i() / contentRect.width();
            float scrollOffsetY = -distanceY * maxViewport.a() / contentRect.height();

            // The offset is added to the computed viewport's origin, not the current one.
            calculator.setViewportOrigin(cpmputedViewport.a+scrollOffsetX,cpmputedViewport.b+ scrollOffsetY);
        }

        // Both flags are written, including false ones, so the caller can tell which axis was
        // blocked.
        scrollResult.canScrollX = canScrollX;
        scrollResult.canScrollY = canScrollY;

        return canScrollX || canScrollY;
    }

    public boolean stopScroll(ChartCalculator calculator) {
        scroller.abortAnimation();
        // Leaves currentViewport equal to the computed viewport at the moment scrolling stops.
        currentViewport.f(calculator.getComputedViewport());
        return true;
    }

    /**
     * Out-parameter that onScroll fills with the result for each axis.
     */
    public static class ScrollResult {
        public boolean canScrollX;
        public boolean canScrollY;
    }
}
