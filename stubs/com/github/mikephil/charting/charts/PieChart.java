// Stand-in for MPAndroidChart 3.1.x (com.github.PhilJay:MPAndroidChart), which the registry does not serve.
// A pie chart: one slice per PieEntry, sized by its share of the sum, with an optional hole and centre
// text, slice labels and values; a tap selects the slice under it.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * calcAngles turns each entry's absolute y into a sweep angle, its share of the sum times
 * mMaxAngle, and a running end angle. getIndexForAngle searches those end angles to map a touch to
 * a slice. drawChart lays the slices clockwise from the rotation angle, scaled by the Y phase,
 * then draws the hole, labels and values, centre text and legend in that order.
 */
public class PieChart extends PieRadarChartBase<PieData> {

    private float[] mDrawAngles = new float[1];
    private float[] mAbsoluteAngles = new float[1];
    private boolean mDrawEntryLabels = true;
    private boolean mDrawHole = true;
    private boolean mUsePercentValues = false;
    private boolean mDrawCenterText = true;
    private CharSequence mCenterText = "";
    private float mHoleRadiusPercent = 50f;
    protected float mTransparentCircleRadiusPercent = 55f;
    private float mMaxAngle = 360f;

    private final Paint mSlicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mHolePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTransparentCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCenterTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mEntryLabelsPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Only the (Context, AttributeSet) constructor exists in this stub; the library also offers
     * the (Context) and three-argument constructors.
     */
    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPie();
    }

    private void initPie() {
        mHolePaint.setColor(Color.WHITE);
        mHolePaint.setStyle(Paint.Style.FILL);
        mTransparentCirclePaint.setColor(Color.WHITE);
        mTransparentCirclePaint.setStyle(Paint.Style.FILL);
        mTransparentCirclePaint.setAlpha(105);
        mCenterTextPaint.setColor(Color.BLACK);
        mCenterTextPaint.setTextSize(Utils.convertDpToPixel(12f));
        mCenterTextPaint.setTextAlign(Paint.Align.CENTER);
        mEntryLabelsPaint.setColor(Color.WHITE);
        mEntryLabelsPaint.setTextAlign(Paint.Align.CENTER);
        mEntryLabelsPaint.setTextSize(Utils.convertDpToPixel(13f));
        mValuePaint.setColor(Color.WHITE);
    }

    @Override
    protected void calcMinMax() {
        calcAngles();
    }

    private void calcAngles() {
        IPieDataSet set = mData == null ? null : mData.getDataSet();
        int count = set == null ? 0 : set.getEntryCount();
        mDrawAngles = new float[count];
        mAbsoluteAngles = new float[count];
        float sum = mData == null ? 0f : mData.getYValueSum();
        for (int i = 0; i < count; i++) {
            float value = Math.abs(set.getEntryForIndex(i).getY());
            mDrawAngles[i] = sum == 0f ? 0f : value / sum * mMaxAngle;
            mAbsoluteAngles[i] = (i == 0 ? 0f : mAbsoluteAngles[i - 1]) + mDrawAngles[i];
        }
    }

    @Override
    protected float getRequiredBaseOffset() {
        return Utils.convertDpToPixel(10f);
    }

    @Override
    public float getRadius() {
        return getDiameter() / 2f;
    }

    @Override
    public int getIndexForAngle(float angle) {
        float a = ((angle - getRotationAngle()) % 360f + 360f) % 360f;
        for (int i = 0; i < mAbsoluteAngles.length; i++) {
            if (mAbsoluteAngles[i] > a) return i;
        }
        return -1;
    }

    @Override
    protected void drawChart(Canvas canvas) {
        IPieDataSet set = mData.getDataSet();
        if (set == null) return;
        if (mDrawAngles.length != set.getEntryCount()) calcAngles();
        MPPointF center = getCenterOffsets();
        float radius = getRadius();
        float phase = mAnimator.getPhaseY();
        float angle = getRotationAngle();
        // Only the first highlight shifts its slice out in this stub, while the library shifts
        // every slice named by any highlight.
        Highlight selected = valuesToHighlight() ? mIndicesToHighlight[0] : null;
        for (int i = 0; i < set.getEntryCount(); i++) {
            float sweep = mDrawAngles[i] * phase;
            if (sweep <= 0f) continue;
            float shift = selected != null && (int) selected.getX() == i ? set.getSelectionShift() : 0f;
            float mid = (float) Math.toRadians(angle + sweep / 2f);
            float cx = center.x + (float) Math.cos(mid) * shift;
            float cy = center.y + (float) Math.sin(mid) * shift;
            RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
            mSlicePaint.setColor(set.getColor(i));
            float space = set.getSliceSpace() > 0 && set.getEntryCount() > 1 ? (float) Math.toDegrees(set.getSliceSpace() / radius) : 0f;
            canvas.drawArc(oval, angle + space / 2f, Math.max(0f, sweep - space), true, mSlicePaint);
            if (shift > 0f) {
                selected.setDraw(cx + (float) Math.cos(mid) * radius * 0.75f, cy + (float) Math.sin(mid) * radius * 0.75f);
            }
            angle += sweep;
        }
        if (mDrawHole) {
            if (mTransparentCircleRadiusPercent > mHoleRadiusPercent) {
                canvas.drawCircle(center.x, center.y, radius * mTransparentCircleRadiusPercent / 100f, mTransparentCirclePaint);
            }
            canvas.drawCircle(center.x, center.y, radius * mHoleRadiusPercent / 100f, mHolePaint);
        }
        drawLabelsAndValues(canvas, set, center, radius);
        if (mDrawHole && mDrawCenterText && mCenterText != null && mCenterText.length() > 0) {
            Paint.FontMetrics fm = mCenterTextPaint.getFontMetrics();
            String[] lines = mCenterText.toString().split("\n");
            float lineHeight = fm.descent - fm.ascent;
            float y = center.y - lineHeight * (lines.length - 1) / 2f - (fm.ascent + fm.descent) / 2f;
            for (String line : lines) {
                canvas.drawText(line, center.x, y, mCenterTextPaint);
                y += lineHeight;
            }
        }
        List<String> labels = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry e = set.getEntryForIndex(i);
            if (e.getLabel() != null) {
                labels.add(e.getLabel());
                colors.add(set.getColor(i));
            }
        }
        drawLegend(canvas, labels, colors);
    }

    private void drawLabelsAndValues(Canvas canvas, IPieDataSet set, MPPointF center, float radius) {
        float labelRadius = mDrawHole ? radius - (radius - radius * mHoleRadiusPercent / 100f) / 2f : radius * 0.72f;
        float sum = mData.getYValueSum();
        IValueFormatter formatter = set.getValueFormatter();
        mValuePaint.setTextSize(set.getValueTextSize());
        float angle = getRotationAngle();
        float phase = mAnimator.getPhaseY();
        for (int i = 0; i < set.getEntryCount(); i++) {
            float sweep = mDrawAngles[i] * phase;
            PieEntry e = set.getEntryForIndex(i);
            double mid = Math.toRadians(angle + sweep / 2f);
            float x = center.x + (float) Math.cos(mid) * labelRadius;
            float y = center.y + (float) Math.sin(mid) * labelRadius;
            float value = mUsePercentValues && sum != 0f ? e.getY() / sum * 100f : e.getY();
            boolean drawValue = set.isDrawValuesEnabled();
            boolean drawLabel = mDrawEntryLabels && e.getLabel() != null;
            if (drawLabel) {
                canvas.drawText(e.getLabel(), x, drawValue ? y : y + mEntryLabelsPaint.getTextSize() / 3f, mEntryLabelsPaint);
            }
            if (drawValue) {
                String text = formatter.getFormattedValue(value, e, 0, mViewPortHandler);
                if (text != null) {
                    mValuePaint.setColor(set.getValueTextColor(i));
                    canvas.drawText(text, x, drawLabel ? y + mValuePaint.getTextSize() : y + mValuePaint.getTextSize() / 3f, mValuePaint);
                }
            }
            angle += sweep;
        }
    }

}
