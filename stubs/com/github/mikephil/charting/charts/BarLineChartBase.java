// Stand-in for MPAndroidChart 3.1.x (com.github.PhilJay:MPAndroidChart), which the registry does not serve.
// A chart with an x axis and two y axes: maps values to pixels, draws the grid, the axis lines and labels
// and the legend around the data its subclass draws, shows a window of the x range (setVisibleXRangeMaximum / Minimum)
// that a horizontal drag moves.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {

    protected int mMaxVisibleCount = 100;
    protected boolean mAutoScaleMinMaxEnabled = false;
    private boolean mDragXEnabled = true;
    protected Paint mGridBackgroundPaint;
    protected Paint mBorderPaint;
    protected Paint mGridPaint;
    protected Paint mAxisLinePaint;
    protected Paint mAxisLabelPaint;
    protected boolean mDrawGridBackground = false;
    protected boolean mDrawBorders = false;
    protected float mMinOffset = 15.f;
    protected YAxis mAxisLeft;
    protected YAxis mAxisRight;

    protected float mVisibleXRangeMaximum = Float.MAX_VALUE;
    protected float mVisibleXRangeMinimum = 0f;
    /** The lowest x value shown at the left edge of the content. */
    protected float mLowestVisibleX = Float.NaN;

    private float mLastDragX;
    private boolean mDragging;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
        mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
        mGridBackgroundPaint = new Paint();
        mGridBackgroundPaint.setStyle(Paint.Style.FILL);
        mGridBackgroundPaint.setColor(Color.rgb(240, 240, 240));
        mBorderPaint = new Paint();
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(Color.BLACK);
        mBorderPaint.setStrokeWidth(Utils.convertDpToPixel(1f));
        mGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mGridPaint.setStyle(Paint.Style.STROKE);
        mAxisLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mAxisLinePaint.setStyle(Paint.Style.STROKE);
        mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    // ------------------------------------------------------------------ bounds and mapping

    @Override
    protected void calcMinMax() {
        if (mData == null) return;
        mXAxis.calculate(mData.getXMin(), mData.getXMax());
        mAxisLeft.calculate(mData.getYMin(YAxis.AxisDependency.LEFT), mData.getYMax(YAxis.AxisDependency.LEFT));
        mAxisRight.calculate(mData.getYMin(YAxis.AxisDependency.RIGHT), mData.getYMax(YAxis.AxisDependency.RIGHT));
        clampLowestVisibleX();
    }

    /** Fits the y axes to the values inside the visible x window. */
    protected void autoScale() {
        float low = getLowestVisibleX();
        float high = getHighestVisibleX();
        float[] left = {Float.MAX_VALUE, -Float.MAX_VALUE};
        float[] right = {Float.MAX_VALUE, -Float.MAX_VALUE};
        for (IDataSet set : mData.getDataSets()) {
            float[] mm = set.getAxisDependency() == YAxis.AxisDependency.LEFT ? left : right;
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                if (e.getX() < low || e.getX() > high) continue;
                mm[0] = Math.min(mm[0], e.getY());
                mm[1] = Math.max(mm[1], e.getY());
            }
        }
        if (left[0] == Float.MAX_VALUE) left = right;
        if (right[0] == Float.MAX_VALUE) right = left;
        if (left[0] != Float.MAX_VALUE) {
            mAxisLeft.calculate(left[0], left[1]);
            mAxisRight.calculate(right[0], right[1]);
        }
    }

    protected float getVisibleXRange() {
        float full = mXAxis.mAxisRange;
        float range = Math.min(full, mVisibleXRangeMaximum);
        range = Math.max(range, Math.min(mVisibleXRangeMinimum, full));
        return range <= 0f ? 1f : range;
    }

    private void clampLowestVisibleX() {
        float min = mXAxis.mAxisMinimum;
        float maxLow = mXAxis.mAxisMaximum - getVisibleXRange();
        if (Float.isNaN(mLowestVisibleX) || mLowestVisibleX < min) {
            mLowestVisibleX = min;
        }
        if (mLowestVisibleX > maxLow) {
            mLowestVisibleX = Math.max(min, maxLow);
        }
    }

    public float getLowestVisibleX() {
        clampLowestVisibleX();
        return mLowestVisibleX;
    }

    public float getHighestVisibleX() {
        return getLowestVisibleX() + getVisibleXRange();
    }

    /** The pixel x of a value. */
    public float getPixelX(float x) {
        RectF r = mViewPortHandler.getContentRect();
        return r.left + (x - getLowestVisibleX()) / getVisibleXRange() * r.width();
    }

    /** The pixel y of a value on an axis. */
    public float getPixelY(float y, YAxis.AxisDependency axis) {
        YAxis yAxis = getAxis(axis);
        RectF r = mViewPortHandler.getContentRect();
        float range = yAxis.mAxisRange <= 0f ? 1f : yAxis.mAxisRange;
        float fraction = (y - yAxis.mAxisMinimum) / range;
        if (yAxis.isInverted()) {
            fraction = 1f - fraction;
        }
        return r.bottom - fraction * r.height();
    }

    @Override
    protected void calculateOffsets() {
        float offsetLeft = 0f;
        float offsetRight = 0f;
        float offsetTop = 0f;
        float offsetBottom = 0f;
        float legend = legendHeight();
        if (mLegend.getVerticalAlignment() == com.github.mikephil.charting.components.Legend.LegendVerticalAlignment.TOP) {
            offsetTop += legend;
        } else if (mLegend.getVerticalAlignment() == com.github.mikephil.charting.components.Legend.LegendVerticalAlignment.BOTTOM) {
            offsetBottom += legend;
        }
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawLabelsEnabled()
                && mAxisLeft.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART) {
            offsetLeft += maxLabelWidth(mAxisLeft) + mAxisLeft.getXOffset() * 2f;
        }
        if (mAxisRight.isEnabled() && mAxisRight.isDrawLabelsEnabled()
                && mAxisRight.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART) {
            offsetRight += maxLabelWidth(mAxisRight) + mAxisRight.getXOffset() * 2f;
        }
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            mAxisLabelPaint.setTextSize(mXAxis.getTextSize());
            float labelHeight = Utils.calcTextHeight(mAxisLabelPaint, "Q") + mXAxis.getYOffset() * 2f;
            XAxis.XAxisPosition pos = mXAxis.getPosition();
            if (pos == XAxis.XAxisPosition.BOTTOM || pos == XAxis.XAxisPosition.BOTH_SIDED) {
                offsetBottom += labelHeight;
            }
            if (pos == XAxis.XAxisPosition.TOP || pos == XAxis.XAxisPosition.BOTH_SIDED) {
                offsetTop += labelHeight;
            }
        }
        float minOffset = Utils.convertDpToPixel(mMinOffset);
        mViewPortHandler.setChartDimens(getWidth(), getHeight());
        mViewPortHandler.restrainViewPort(
                Math.max(minOffset, offsetLeft + mExtraLeftOffset),
                Math.max(minOffset, offsetTop + mExtraTopOffset),
                Math.max(minOffset, offsetRight + mExtraRightOffset),
                Math.max(minOffset, offsetBottom + mExtraBottomOffset));
    }

    private float maxLabelWidth(YAxis axis) {
        mAxisLabelPaint.setTextSize(axis.getTextSize());
        mAxisLabelPaint.setTypeface(axis.getTypeface());
        float max = 0f;
        for (float v : labelValues(axis, axis.mAxisMinimum, axis.mAxisMaximum)) {
            max = Math.max(max, mAxisLabelPaint.measureText(axis.getFormattedLabel(v)));
        }
        return max;
    }

    /** The values an axis puts labels at between min and max. */
    protected float[] labelValues(AxisBase axis, float min, float max) {
        int count = axis.getLabelCount();
        double range = Math.abs(max - min);
        if (count <= 0 || range <= 0 || Double.isInfinite(range)) {
            return new float[0];
        }
        if (axis.isForceLabelsEnabled()) {
            float step = (float) range / (count - 1);
            float[] values = new float[count];
            for (int i = 0; i < count; i++) {
                values[i] = min + step * i;
            }
            return values;
        }
        double rawInterval = range / count;
        double interval = roundToNextSignificant(rawInterval);
        if (axis.isGranularityEnabled()) {
            interval = Math.max(interval, axis.getGranularity());
        }
        double magnitude = Math.pow(10, (int) Math.log10(interval));
        if ((int) (interval / magnitude) > 5) {
            interval = Math.floor(10 * magnitude);
        }
        if (interval <= 0) {
            return new float[0];
        }
        double first = Math.ceil(min / interval) * interval;
        double last = Math.floor(max / interval) * interval;
        List<Float> values = new ArrayList<>();
        for (double f = first; f <= last + interval / 1000d && values.size() < 100; f += interval) {
            values.add((float) (f == 0.0 ? 0.0 : f));
        }
        float[] out = new float[values.size()];
        for (int i = 0; i < out.length; i++) out[i] = values.get(i);
        return out;
    }

    private static double roundToNextSignificant(double number) {
        if (Double.isInfinite(number) || Double.isNaN(number) || number == 0.0) return 0;
        final float d = (float) Math.ceil((float) Math.log10(number < 0 ? -number : number));
        final int pw = 1 - (int) d;
        final float magnitude = (float) Math.pow(10, pw);
        final long shifted = Math.round(number * magnitude);
        return shifted / magnitude;
    }

    // ------------------------------------------------------------------ drawing

    @Override
    protected void drawChart(Canvas canvas) {
        if (mAutoScaleMinMaxEnabled) {
            autoScale();
        }
        RectF content = mViewPortHandler.getContentRect();
        if (mDrawGridBackground) {
            canvas.drawRect(content, mGridBackgroundPaint);
        }
        if (mDrawBorders) {
            canvas.drawRect(content, mBorderPaint);
        }
        drawGridLines(canvas);
        int save = canvas.save();
        canvas.clipRect(content.left - 1, content.top - 1, content.right + 1, content.bottom + 1);
        drawData(canvas);
        drawHighlighted(canvas);
        canvas.restoreToCount(save);
        drawValues(canvas);
        // Axis lines are drawn here after the data and the value texts, so they lie on top of
        // them; the library draws the axis lines before the clipped data.
        drawAxisLines(canvas);
        drawAxisLabels(canvas);
        drawLegend(canvas, legendLabels(), legendColors());
    }

    protected List<String> legendLabels() {
        List<String> labels = new ArrayList<>();
        for (IDataSet set : mData.getDataSets()) {
            if (set.getLabel() != null) labels.add(set.getLabel());
        }
        return labels;
    }

    protected List<Integer> legendColors() {
        List<Integer> colors = new ArrayList<>();
        for (IDataSet set : mData.getDataSets()) {
            if (set.getLabel() != null) colors.add(set.getColor());
        }
        return colors;
    }

    /** Draws the data sets inside the content rectangle. */
    protected abstract void drawData(Canvas canvas);

    /** Draws the value texts beside the data points. */
    protected abstract void drawValues(Canvas canvas);

    /** Draws the lines of the selected values, and notes where they are drawn. */
    protected abstract void drawHighlighted(Canvas canvas);

    protected void drawGridLines(Canvas c) {
        RectF r = mViewPortHandler.getContentRect();
        if (mXAxis.isEnabled() && mXAxis.isDrawGridLinesEnabled()) {
            mGridPaint.setColor(mXAxis.getGridColor());
            mGridPaint.setStrokeWidth(mXAxis.getGridLineWidth());
            mGridPaint.setPathEffect(mXAxis.getGridDashPathEffect());
            for (float v : labelValues(mXAxis, getLowestVisibleX(), getHighestVisibleX())) {
                float x = getPixelX(v);
                c.drawLine(x, r.top, x, r.bottom, mGridPaint);
            }
        }
        YAxis[] axes = {mAxisLeft, mAxisRight};
        for (YAxis axis : axes) {
            if (!axis.isEnabled()) continue;
            if (axis.isDrawGridLinesEnabled()) {
                mGridPaint.setColor(axis.getGridColor());
                mGridPaint.setStrokeWidth(axis.getGridLineWidth());
                mGridPaint.setPathEffect(axis.getGridDashPathEffect());
                for (float v : labelValues(axis, axis.mAxisMinimum, axis.mAxisMaximum)) {
                    float y = getPixelY(v, axis.getAxisDependency());
                    c.drawLine(r.left, y, r.right, y, mGridPaint);
                }
            }
            if (axis.isDrawZeroLineEnabled() && axis.mAxisMinimum < 0 && axis.mAxisMaximum > 0) {
                mGridPaint.setPathEffect(null);
                mGridPaint.setColor(axis.getZeroLineColor());
                mGridPaint.setStrokeWidth(axis.getZeroLineWidth());
                float y = getPixelY(0f, axis.getAxisDependency());
                c.drawLine(r.left, y, r.right, y, mGridPaint);
            }
        }
    }

    protected void drawAxisLines(Canvas c) {
        RectF r = mViewPortHandler.getContentRect();
        if (mXAxis.isEnabled() && mXAxis.isDrawAxisLineEnabled()) {
            mAxisLinePaint.setColor(mXAxis.getAxisLineColor());
            mAxisLinePaint.setStrokeWidth(mXAxis.getAxisLineWidth());
            mAxisLinePaint.setPathEffect(mXAxis.getAxisLineDashPathEffect());
            XAxis.XAxisPosition pos = mXAxis.getPosition();
            if (pos == XAxis.XAxisPosition.TOP || pos == XAxis.XAxisPosition.TOP_INSIDE || pos == XAxis.XAxisPosition.BOTH_SIDED) {
                c.drawLine(r.left, r.top, r.right, r.top, mAxisLinePaint);
            }
            if (pos == XAxis.XAxisPosition.BOTTOM || pos == XAxis.XAxisPosition.BOTTOM_INSIDE || pos == XAxis.XAxisPosition.BOTH_SIDED) {
                c.drawLine(r.left, r.bottom, r.right, r.bottom, mAxisLinePaint);
            }
        }
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawAxisLineEnabled()) {
            mAxisLinePaint.setColor(mAxisLeft.getAxisLineColor());
            mAxisLinePaint.setStrokeWidth(mAxisLeft.getAxisLineWidth());
            mAxisLinePaint.setPathEffect(mAxisLeft.getAxisLineDashPathEffect());
            c.drawLine(r.left, r.top, r.left, r.bottom, mAxisLinePaint);
        }
        if (mAxisRight.isEnabled() && mAxisRight.isDrawAxisLineEnabled()) {
            mAxisLinePaint.setColor(mAxisRight.getAxisLineColor());
            mAxisLinePaint.setStrokeWidth(mAxisRight.getAxisLineWidth());
            mAxisLinePaint.setPathEffect(mAxisRight.getAxisLineDashPathEffect());
            c.drawLine(r.right, r.top, r.right, r.bottom, mAxisLinePaint);
        }
    }

    protected void drawAxisLabels(Canvas c) {
        RectF r = mViewPortHandler.getContentRect();
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            mAxisLabelPaint.setTextSize(mXAxis.getTextSize());
            mAxisLabelPaint.setColor(mXAxis.getTextColor());
            mAxisLabelPaint.setTypeface(mXAxis.getTypeface());
            mAxisLabelPaint.setTextAlign(Paint.Align.CENTER);
            float textHeight = Utils.calcTextHeight(mAxisLabelPaint, "Q");
            XAxis.XAxisPosition pos = mXAxis.getPosition();
            for (float v : labelValues(mXAxis, getLowestVisibleX(), getHighestVisibleX())) {
                float x = getPixelX(v);
                String label = mXAxis.getFormattedLabel(v);
                if (label == null) continue;
                if (pos == XAxis.XAxisPosition.BOTTOM || pos == XAxis.XAxisPosition.BOTH_SIDED) {
                    c.drawText(label, x, r.bottom + mXAxis.getYOffset() + textHeight, mAxisLabelPaint);
                } else if (pos == XAxis.XAxisPosition.BOTTOM_INSIDE) {
                    c.drawText(label, x, r.bottom - mXAxis.getYOffset(), mAxisLabelPaint);
                } else if (pos == XAxis.XAxisPosition.TOP_INSIDE) {
                    c.drawText(label, x, r.top + mXAxis.getYOffset() + textHeight, mAxisLabelPaint);
                }
                if (pos == XAxis.XAxisPosition.TOP || pos == XAxis.XAxisPosition.BOTH_SIDED) {
                    c.drawText(label, x, r.top - mXAxis.getYOffset(), mAxisLabelPaint);
                }
            }
        }
        drawYLabels(c, mAxisLeft, true);
        drawYLabels(c, mAxisRight, false);
    }

    private void drawYLabels(Canvas c, YAxis axis, boolean left) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) return;
        RectF r = mViewPortHandler.getContentRect();
        mAxisLabelPaint.setTextSize(axis.getTextSize());
        mAxisLabelPaint.setColor(axis.getTextColor());
        mAxisLabelPaint.setTypeface(axis.getTypeface());
        boolean outside = axis.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART;
        float x;
        if (left) {
            mAxisLabelPaint.setTextAlign(outside ? Paint.Align.RIGHT : Paint.Align.LEFT);
            x = outside ? r.left - axis.getXOffset() : r.left + axis.getXOffset();
        } else {
            mAxisLabelPaint.setTextAlign(outside ? Paint.Align.LEFT : Paint.Align.RIGHT);
            x = outside ? r.right + axis.getXOffset() : r.right - axis.getXOffset();
        }
        // Labels are shifted by half the text height, and the axis y offset is not applied. The
        // library's y axis renderer shifts them by the text height over 2.5 plus the axis y
        // offset.
        float half = Utils.calcTextHeight(mAxisLabelPaint, "A") / 2f;
        for (float v : labelValues(axis, axis.mAxisMinimum, axis.mAxisMaximum)) {
            String label = axis.getFormattedLabel(v);
            if (label == null) continue;
            c.drawText(label, x, getPixelY(v, axis.getAxisDependency()) + half, mAxisLabelPaint);
        }
    }

    // ------------------------------------------------------------------ touch

    @Override
    protected Highlight findHighlight(float x, float y) {
        Highlight best = null;
        float bestDist = Float.MAX_VALUE;
        List<? extends IDataSet<? extends Entry>> sets = mData.getDataSets();
        for (int i = 0; i < sets.size(); i++) {
            IDataSet<? extends Entry> set = sets.get(i);
            if (!set.isHighlightEnabled() || !set.isVisible()) continue;
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                float px = getPixelX(e.getX());
                float py = getPixelY(e.getY(), set.getAxisDependency());
                float dist = Math.abs(px - x) * 1000f + Math.abs(py - y);
                if (dist < bestDist) {
                    bestDist = dist;
                    best = new Highlight(e.getX(), e.getY(), px, py, i, set.getAxisDependency());
                }
            }
        }
        if (best != null && Math.hypot(best.getXPx() - x, best.getYPx() - y) > mMaxHighlightDistance) {
            return null;
        }
        return best;
    }

    // Only a horizontal drag of the visible x window is handled here, and anything else falls
    // through to the tap handling in Chart. In the library, this class hands touches to a touch
    // listener that also zooms by pinch and double tap and flings the chart.
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mTouchEnabled && mData != null && mDragXEnabled) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mLastDragX = event.getX();
                    mDragging = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = event.getX() - mLastDragX;
                    if (!mDragging && Math.abs(dx) > mTouchSlop && getVisibleXRange() < mXAxis.mAxisRange) {
                        mDragging = true;
                    }
                    if (mDragging) {
                        RectF r = mViewPortHandler.getContentRect();
                        mLowestVisibleX -= dx / Math.max(1f, r.width()) * getVisibleXRange();
                        clampLowestVisibleX();
                        mLastDragX = event.getX();
                        invalidate();
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (mDragging) {
                        mDragging = false;
                        return true;
                    }
                    break;
                default:
                    break;
            }
        }
        return super.onTouchEvent(event);
    }

    // ------------------------------------------------------------------ settings

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public YAxis getAxis(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.LEFT ? mAxisLeft : mAxisRight;
    }

    public void setVisibleXRangeMaximum(float maxXRange) {
        mVisibleXRangeMaximum = maxXRange;
        clampLowestVisibleX();
        invalidate();
    }

    public void setVisibleXRangeMinimum(float minXRange) {
        mVisibleXRangeMinimum = minXRange;
        invalidate();
    }

    public void setAutoScaleMinMaxEnabled(boolean enabled) {
        mAutoScaleMinMaxEnabled = enabled;
    }

}
