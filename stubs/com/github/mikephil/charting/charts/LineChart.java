// Stand-in for MPAndroidChart 3.1.x (com.github.PhilJay:MPAndroidChart), which the registry does not serve.
// A line chart: draws each LineDataSet as a line (straight, stepped or curved), with its fill, circles and
// value texts, and the highlight lines of the selected value.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;

import java.util.List;

/**
 * Draws every visible LineDataSet in this chart's own drawData, drawValues and drawHighlighted,
 * where the library hands that work to a separate renderer. visibleBounds picks the entry range
 * from the visible x window and the X animation phase. linePath turns that range into a Path by
 * the set's mode. px and py map entries to pixels, and py applies the Y phase.
 */
public class LineChart extends BarLineChartBase<LineData> {

    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mHighlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** The entries of a set that lie in (or just beside) the visible window, as indexes [from, to]. */
    private int[] visibleBounds(ILineDataSet set) {
        float low = getLowestVisibleX();
        float high = getHighestVisibleX();
        int count = set.getEntryCount();
        int from = 0;
        int to = count - 1;
        for (int i = 0; i < count; i++) {
            if (set.getEntryForIndex(i).getX() >= low) {
                from = Math.max(0, i - 1);
                break;
            }
        }
        for (int i = count - 1; i >= 0; i--) {
            if (set.getEntryForIndex(i).getX() <= high) {
                to = Math.min(count - 1, i + 1);
                break;
            }
        }
        int last = (int) Math.ceil((to - from) * mAnimator.getPhaseX()) + from;
        return new int[]{from, Math.min(to, last)};
    }

    private float px(Entry e) {
        return getPixelX(e.getX());
    }

    private float py(Entry e, ILineDataSet set) {
        return getPixelY(e.getY() * mAnimator.getPhaseY(), set.getAxisDependency());
    }

    private Path linePath(ILineDataSet set, int from, int to) {
        Path path = new Path();
        Entry first = set.getEntryForIndex(from);
        path.moveTo(px(first), py(first, set));
        LineDataSet.Mode mode = set.getMode();
        for (int i = from + 1; i <= to; i++) {
            Entry prev = set.getEntryForIndex(i - 1);
            Entry cur = set.getEntryForIndex(i);
            float x0 = px(prev);
            float y0 = py(prev, set);
            float x1 = px(cur);
            float y1 = py(cur, set);
            if (mode == LineDataSet.Mode.STEPPED) {
                path.lineTo(x1, y0);
                path.lineTo(x1, y1);
            } else if (mode == LineDataSet.Mode.HORIZONTAL_BEZIER) {
                float cx = (x0 + x1) / 2f;
                path.cubicTo(cx, y0, cx, y1, x1, y1);
            } else if (mode == LineDataSet.Mode.CUBIC_BEZIER) {
                Entry prevPrev = set.getEntryForIndex(Math.max(from, i - 2));
                Entry next = set.getEntryForIndex(Math.min(to, i + 1));
                float intensity = set.getCubicIntensity();
                float d0x = (x1 - px(prevPrev)) * intensity;
                float d0y = (y1 - py(prevPrev, set)) * intensity;
                float d1x = (px(next) - x0) * intensity;
                float d1y = (py(next, set) - y0) * intensity;
                path.cubicTo(x0 + d0x, y0 + d0y, x1 - d1x, y1 - d1y, x1, y1);
            } else {
                path.lineTo(x1, y1);
            }
        }
        return path;
    }

    @Override
    protected void drawData(Canvas canvas) {
        RectF content = mViewPortHandler.getContentRect();
        for (ILineDataSet set : mData.getDataSets()) {
            if (!set.isVisible() || set.getEntryCount() < 1) continue;
            int[] bounds = visibleBounds(set);
            Path path = linePath(set, bounds[0], bounds[1]);
            // The fill closes down to the bottom edge of the content area in this stub, while the
            // library closes it at the position the set's fill formatter returns.
            if (set.isDrawFilledEnabled() && bounds[1] > bounds[0]) {
                Path fill = new Path(path);
                float bottom = content.bottom;
                fill.lineTo(px(set.getEntryForIndex(bounds[1])), bottom);
                fill.lineTo(px(set.getEntryForIndex(bounds[0])), bottom);
                fill.close();
                Drawable drawable = set.getFillDrawable();
                if (drawable != null) {
                    int save = canvas.save();
                    canvas.clipPath(fill);
                    drawable.setBounds((int) content.left, (int) content.top, (int) content.right, (int) content.bottom);
                    drawable.draw(canvas);
                    canvas.restoreToCount(save);
                } else {
                    mFillPaint.setStyle(Paint.Style.FILL);
                    mFillPaint.setColor(set.getFillColor());
                    mFillPaint.setAlpha(set.getFillAlpha());
                    canvas.drawPath(fill, mFillPaint);
                }
            }
            if (set.getLineWidth() > 0f) {
                mLinePaint.setStyle(Paint.Style.STROKE);
                mLinePaint.setStrokeWidth(set.getLineWidth());
                mLinePaint.setColor(set.getColor());
                canvas.drawPath(path, mLinePaint);
            }
            if (set.isDrawCirclesEnabled()) {
                mCirclePaint.setStyle(Paint.Style.FILL);
                for (int i = bounds[0]; i <= bounds[1]; i++) {
                    Entry e = set.getEntryForIndex(i);
                    float x = px(e);
                    float y = py(e, set);
                    mCirclePaint.setColor(set.getCircleColor(i));
                    canvas.drawCircle(x, y, set.getCircleRadius(), mCirclePaint);
                    if (set.isDrawCircleHoleEnabled() && set.getCircleHoleRadius() < set.getCircleRadius()) {
                        mCirclePaint.setColor(set.getCircleHoleColor());
                        canvas.drawCircle(x, y, set.getCircleHoleRadius(), mCirclePaint);
                    }
                }
            }
        }
    }

    @Override
    protected void drawValues(Canvas canvas) {
        // Value texts are skipped once the entry count reaches mMaxVisibleCount, whatever the
        // zoom. The library multiplies that limit by the viewport's x scale, so zooming in brings
        // the values back there.
        if (mData.getEntryCount() >= mMaxVisibleCount * 1f) return;
        List<ILineDataSet> sets = mData.getDataSets();
        RectF content = mViewPortHandler.getContentRect();
        for (int s = 0; s < sets.size(); s++) {
            ILineDataSet set = sets.get(s);
            if (!set.isVisible() || !set.isDrawValuesEnabled() || set.getEntryCount() == 0) continue;
            mValuePaint.setTextSize(set.getValueTextSize());
            IValueFormatter formatter = set.getValueFormatter();
            float offset = (set.isDrawCirclesEnabled() ? set.getCircleRadius() : 0f) + Utils.convertDpToPixel(4f);
            int[] bounds = visibleBounds(set);
            for (int i = bounds[0]; i <= bounds[1]; i++) {
                Entry e = set.getEntryForIndex(i);
                float x = px(e);
                float y = py(e, set);
                if (x < content.left - 1 || x > content.right + 1) continue;
                String text = formatter.getFormattedValue(e.getY(), e, s, mViewPortHandler);
                if (text == null) continue;
                mValuePaint.setColor(set.getValueTextColor(i));
                canvas.drawText(text, x, y - offset, mValuePaint);
            }
        }
    }

    @Override
    protected void drawHighlighted(Canvas canvas) {
        if (!valuesToHighlight()) return;
        RectF content = mViewPortHandler.getContentRect();
        for (Highlight high : mIndicesToHighlight) {
            ILineDataSet set = mData.getDataSetByIndex(high.getDataSetIndex());
            if (set == null || !set.isHighlightEnabled()) continue;
            Entry e = set.getEntryForXValue(high.getX(), high.getY());
            if (e == null) continue;
            float x = px(e);
            float y = py(e, set);
            high.setDraw(x, y);
            mHighlightPaint.setColor(set.getHighlightColor());
            mHighlightPaint.setStrokeWidth(set.getHighlightLineWidth());
            if (set.isVerticalHighlightIndicatorEnabled()) {
                canvas.drawLine(x, content.top, x, content.bottom, mHighlightPaint);
            }
            if (set.isHorizontalHighlightIndicatorEnabled()) {
                canvas.drawLine(content.left, y, content.right, y, mHighlightPaint);
            }
        }
    }
}
