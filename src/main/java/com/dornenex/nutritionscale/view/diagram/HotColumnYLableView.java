/*
 * Draws the calorie chart's y-axis: six grey labels from maxValue down to 0, a grid line at each
 * of the five upper levels, and a vertical line at the right edge. Width and height come from a
 * one-shot pre-draw listener rather than from onDraw. setMaxValue both supplies the value and
 * creates the Paint, so nothing but the white background is drawn until it has been called and a
 * size has been recorded.
 */
package com.dornenex.nutritionscale.view.diagram;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.Nullable;

import java.util.Locale;

import unnamed.DensityUtil;

public class HotColumnYLableView extends View {

    private int maxValue;

    private Context context;

    private Paint paint;
    private Rect textBounds;

    private HotColumnYLableView self;

    /**
     * Cached sizes in pixels; they stay 0 until the first pre-draw callback.
     */
    private int viewWidth;
    private int viewHeight;

    public HotColumnYLableView(Context context) {
        super(context);

        init(context);
    }

    public HotColumnYLableView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    public HotColumnYLableView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    /**
     * Registers a listener that removes itself on its first call and records the current size.
     * setMaxValue calls this again, so the size is re-read before the next draw.
     */
    public void init(Context context) {
        this.context = context;

        self = this;

        ViewTreeObserver treeObserver = self.getViewTreeObserver();
        treeObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                self.getViewTreeObserver().removeOnPreDrawListener(this);

                viewWidth = self.getWidth();
                viewHeight = self.getHeight();

                return false;
            }
        });
    }

    /**
     * The Paint and Rect are created here on first use, which is why onDraw returns early until
     * this has run.
     */
    public void setMaxValue(Context context, int maxValue) {
        if (paint == null) {
            paint = new Paint();
        }

        if (textBounds == null) {
            textBounds = new Rect();
        }

        this.maxValue = maxValue;

        init(context);

        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);


        float density = DensityUtil.getDensity(context);

        canvas.drawColor(Color.WHITE);

        if ((viewWidth == 0) || (viewHeight == 0) || (maxValue == 0)) {
            return;
        }

        if (null == paint) {
            return;
        }

        // labelHeight reserves 32dp at the bottom of the view. With a 400px view at density 2,
        // deltaY = (400 - 64) / 5 = 67.2px. With maxValue 3000, deltaV = 600, giving labels 3000,
        // 2400, 1800, 1200, 600 and 0.
        float labelHeight = 32;
        int lineCnt = 5;

        labelHeight *= density;

        float deltaY = (viewHeight - labelHeight) / (float) lineCnt;
        float deltaV = maxValue / (float) lineCnt;

        paint.setColor(Color.GRAY);

        float labelTextHeight;

        // The size is in raw pixels and is not scaled by density.
        paint.setTextSize(12f);
        String text = String.format(Locale.US, "%d", maxValue);

        paint.getTextBounds(text, 0, text.length(), textBounds);
        labelTextHeight = textBounds.height();

        // The right edge of the label column: one third of the width plus the width of the
        // maxValue text. The top label starts at one third of the width; the others are
        // right-aligned to this edge.
        float maxValueDrawX = viewWidth / 3 + paint.measureText(text, 0, text.length());
        float lineStartX = maxValueDrawX + 2;
        float lineStopX = viewWidth - 1;

        for (int i = 0; i <= lineCnt; i++) {
            String s;
            if (i == lineCnt) {
                s = "0";
            } else {
                s = String.format(Locale.US, "%d", (int) (maxValue - i * deltaV));
            }

            float labelWidth = paint.measureText(s, 0, s.length());
            float drawX = (i > 0) ? (maxValueDrawX - labelWidth) : (viewWidth / 3);
            // The top label is lowered by its full text height so it is not clipped at y = 0. The
            // middle labels are centred on their grid lines by half that height.
            float drawY = ((i == 0) ? (labelTextHeight + i * deltaY) : (labelTextHeight / 2f + i * deltaY));
            if (i == lineCnt) {
                // The 0 label sits 31dp above the bottom, the same 31dp offset
                // HotColumnDiagramView1 uses when placing its limit line.
                drawY = viewHeight - 31 * density;
            }
            canvas.drawText(s, drawX, drawY, paint);

            if (i != lineCnt) {
                canvas.drawLine(lineStartX, i * deltaY, lineStopX, i * deltaY, paint);
            }
        }

        canvas.drawLine(viewWidth - 1, 2, viewWidth - 1, viewHeight - 31 * density, paint);

        canvas.save();
    }

}
