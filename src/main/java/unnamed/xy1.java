/*
 * Base chart renderer that holds the text and background Paints, label spacing, content rect and
 * selected value. It forwards viewport reads and writes to the computator taken from the chart.
 * The constructor reads density values and sets default paint styles. resetViewport then loads
 * typeface, colours, text size, font metrics and label-background flags from the chart data.
 * drawLabel draws text inside contentRect, so contentRect must be set before each call.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;

import lecho.lib.hellocharts.model.SelectedValue;
import lecho.lib.hellocharts.model.Viewport;

public abstract class xy1 implements ChartController
{
    public lz1 chart;
    /**
     * Cached from chart.getChartComputator(), so resetRenderer must run to pick up a replaced
     * computator.
     */
    public yw1 computator;
    public boolean enabled = true;
    public Paint backgroundPaint = new Paint();
    /**
     * The constructor passes density and this value to jz1.b and stores the result in both
     * labelOffset and labelMargin.
     */
    public int margin = 4;
    public Paint textPaint = new Paint();
    public boolean colorFromChart;
    public boolean hasLabelBackground;
    public int labelOffset;
    public int labelMargin;
    public float density;
    public float scaledDensity;
    public Paint.FontMetricsInt fontMetrics = new Paint.FontMetricsInt();
    public RectF contentRect = new RectF();
    public SelectedValue selectedValue = new SelectedValue();
    public char[] labelBuffer = new char[64];
    public xy1(Context context, lz1 chart)
    {
        density = context.getResources().getDisplayMetrics().density;
        scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        this.chart = chart;
        computator = chart.getChartComputator();
        labelOffset = labelMargin = jz1.b(density, margin);
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // Opaque white until resetViewport sets the colour from the chart data.
        textPaint.setColor((int) 0xffffffff);
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void resetRenderer()
    {
        this.computator = chart.getChartComputator();
    }

    @Override
    public void setMaximumViewport(Viewport maxViewport)
    {
        // A null viewport is ignored rather than passed to the computator, and setCurrentViewport
        // works the same way.
        if (null != maxViewport)
        {
            computator.y(maxViewport);
        }
    }

    @Override
    public Viewport getMaximumViewport()
    {
        return computator.l();
    }

    public void drawLabel(Canvas canvas, char[] text, int offset, int drawCount, int bkColor)
    {
        float left;
        float bottom;
        if (hasLabelBackground)
        {
            // When colorFromChart is set, the background takes bkColor; otherwise it keeps the
            // colour set in resetViewport.
            if (colorFromChart)
            {
                backgroundPaint.setColor(bkColor);
            }
            canvas.drawRect(contentRect, backgroundPaint);
            // With a background, the text is inset by labelMargin from the left and bottom; for
            // example, left 10, bottom 50 and margin 8 put the baseline origin at (18, 42).
            left = contentRect.left + labelMargin;
            bottom = contentRect.bottom - labelMargin;
        } else
        {
            left = contentRect.left;
            bottom = contentRect.bottom;
        }
        canvas.drawText(text, offset, drawCount, left, bottom, textPaint);
    }

    @Override
    public boolean isZoomEnabled()
    {
        // The result comes from selectedValue.e(), not from the enabled field that setZoomEnabled
        // writes.
        return selectedValue.e();
    }

    @Override
    public SelectedValue getSelectedValue()
    {
        return selectedValue;
    }

    @Override
    public void setSelectedValue(SelectedValue selectedValue)
    {
        // The field keeps its own instance; the argument goes to its g method instead of replacing
        // the reference.
        this.selectedValue.g(selectedValue);
    }

    @Override
    public void resetViewport()
    {
        TextStyle textStyle = this.chart.getChartData();
        Typeface tf = this.chart.getChartData().getTypeface();
        if (null != tf)
        {
            textPaint.setTypeface(tf);
        }
        // The colour comes from getTextSizeValue, and the size comes from getLineSpacing scaled
        // through jz1.c with scaledDensity.
        textPaint.setColor(textStyle.getTextSizeValue());
        textPaint.setTextSize(jz1.c(scaledDensity, textStyle.getLineSpacing()));
        // Font metrics are read after the typeface and size are set, so they match the paint used
        // by drawLabel.
        textPaint.getFontMetricsInt(fontMetrics);
        hasLabelBackground = textStyle.isCheckable();
        colorFromChart = textStyle.isSelected();
        backgroundPaint.setColor(textStyle.getIndex());
        // Ends with selectedValue.a(), the same call finishAnimation makes.
        selectedValue.a();
    }

    @Override
    public void setZoomEnabled(boolean zoomEnabled)
    {
        this.enabled = zoomEnabled;
    }

    @Override
    public Viewport getCurrentViewport()
    {
        return computator.n();
    }

    @Override
    public void setCurrentViewport(Viewport viewport)
    {
        if (null != viewport)
        {
            computator.w(viewport);
        }
    }

    @Override
    public void finishAnimation()
    {
        selectedValue.a();
    }
}
