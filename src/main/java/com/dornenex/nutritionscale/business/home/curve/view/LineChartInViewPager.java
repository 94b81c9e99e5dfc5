/*
 * A line chart that, once zoomed in along x, keeps a parent such as a pager from intercepting
 * drags. It records where each touch starts, and on any move more than 5 pixels away horizontally
 * it asks the parent not to intercept. Every event is still passed on to the chart's own handling.
 */
package com.dornenex.nutritionscale.business.home.curve.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.charts.LineChart;

public class LineChartInViewPager extends LineChart {

    public LineChartInViewPager(Context context) {
        super(context);
    }

    public LineChartInViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChartInViewPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Position of the latest ACTION_DOWN; each move measures its horizontal distance from this
     * point.
     */
    public PointF touchDownPoint = new PointF();

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownPoint.x = event.getX();
                touchDownPoint.y = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // At a zoom of 1 nothing is requested, so the parent can still take horizontal
                // swipes.
                if (getScaleX() > 1) {
                    float currentX = event.getX();
                    float differenceX = Math.abs(currentX - touchDownPoint.x);
                    // E.g. a touch down at x 100 and a move to 107 gives 7, which is over 5, so
                    // the request is made; a move to 104 gives 4 and is ignored.
                    if (differenceX > 5) {
                        // keep the parent pager from taking over horizontal drags
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }
}
