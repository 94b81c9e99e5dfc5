// Stand-in for MPAndroidChart 3.1.x (com.github.PhilJay:MPAndroidChart), which the registry does not serve.
// A round chart: its centre, radius and rotation, and which slice lies at an angle.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

/**
 * findHighlight rejects a touch beyond the radius, turns the point into an angle around the
 * centre, divides out the Y phase and asks the subclass for the slice index at that angle.
 */
public abstract class PieRadarChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {

    /**
     * Stays at 270 degrees in this stub, which has no way to change it; the library offers
     * setRotationAngle and lets the user drag to rotate.
     */
    private float mRotationAngle = 270f;
    protected float mMinOffset = 0.f;

    public PieRadarChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void calcMinMax() {
    }

    @Override
    protected void calculateOffsets() {
        float legend = legendHeight();
        float top = 0f;
        float bottom = 0f;
        if (mLegend.getVerticalAlignment() == com.github.mikephil.charting.components.Legend.LegendVerticalAlignment.TOP) {
            top = legend;
        } else if (mLegend.getVerticalAlignment() == com.github.mikephil.charting.components.Legend.LegendVerticalAlignment.BOTTOM) {
            bottom = legend;
        }
        float minOffset = Utils.convertDpToPixel(mMinOffset);
        mViewPortHandler.setChartDimens(getWidth(), getHeight());
        mViewPortHandler.restrainViewPort(
                Math.max(minOffset, mExtraLeftOffset + getRequiredBaseOffset()),
                Math.max(minOffset, top + mExtraTopOffset + getRequiredBaseOffset()),
                Math.max(minOffset, mExtraRightOffset + getRequiredBaseOffset()),
                Math.max(minOffset, bottom + mExtraBottomOffset + getRequiredBaseOffset()));
    }

    /** Space kept free around the round area. */
    protected abstract float getRequiredBaseOffset();

    public abstract float getRadius();

    public float getDiameter() {
        RectF content = mViewPortHandler.getContentRect();
        return Math.min(content.width(), content.height());
    }

    /** The angle (0 at 3 o'clock, clockwise, in degrees) of a point around the centre. */
    public float getAngleForPoint(float x, float y) {
        MPPointF c = getCenterOffsets();
        double tx = x - c.x;
        double ty = y - c.y;
        double length = Math.sqrt(tx * tx + ty * ty);
        double r = Math.acos(ty / length);
        float angle = (float) Math.toDegrees(r);
        if (x > c.x) {
            angle = 360f - angle;
        }
        angle = angle + 90f;
        if (angle > 360f) {
            angle = angle - 360f;
        }
        return angle;
    }

    public float distanceToCenter(float x, float y) {
        MPPointF c = getCenterOffsets();
        float xDist = x > c.x ? x - c.x : c.x - x;
        float yDist = y > c.y ? y - c.y : c.y - y;
        return (float) Math.sqrt(Math.pow(xDist, 2.0) + Math.pow(yDist, 2.0));
    }

    /** The index of the slice at an angle (already freed of the rotation's phase). */
    public abstract int getIndexForAngle(float angle);

    @Override
    protected Highlight findHighlight(float x, float y) {
        if (distanceToCenter(x, y) > getRadius()) {
            return null;
        }
        float angle = getAngleForPoint(x, y) / Math.max(0.0001f, mAnimator.getPhaseY());
        int index = getIndexForAngle(angle);
        IDataSet<? extends Entry> set = mData.getDataSetByIndex(0);
        if (set == null || index < 0 || index >= set.getEntryCount()) {
            return null;
        }
        return new Highlight(index, set.getEntryForIndex(index).getY(), x, y, 0, set.getAxisDependency());
    }

    public float getRotationAngle() {
        return mRotationAngle;
    }

}
