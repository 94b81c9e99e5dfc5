/*
 * Draws a pointer marker in one colour: a filled circle resting on the bottom edge and a dashed
 * vertical line of three segments above its centre. All sizes come from onMeasure, so the drawing
 * scales to whatever size the layout gives the view.
 */
package com.dornenex.nutritionscale.view.loserule;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class PointerView extends View {

    public Paint circlePaint;

    public Paint linePaint;

    public int viewWidth;
    public int viewHeight;
    public String color = "#B5E3C8";

    /**
     * Half the measured width, so the circle spans the full width; an odd width such as 21 gives
     * 10.
     */
    public int radius;
    public Context context;

    public PointerView(Context context) {
        super(context);
        init(context, null);
    }

    public PointerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Rounds dp to the nearest pixel; it needs init to have stored the context first.
     */
    public final int dpToPx(float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    public final void init(Context context, AttributeSet attrs) {
        this.context = context;
        circlePaint = new Paint();
        circlePaint.setColor(Color.parseColor(color));
        circlePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        circlePaint.setAntiAlias(true);

        linePaint = new Paint();
        linePaint.setColor(Color.parseColor(color));
        linePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        linePaint.setAntiAlias(true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // At density 2 with a 20 x 90 px view: radius 10, circle centre at y 80, thirds of 30,
        // stroke 6 and a gap of 16, giving segments 0 to 14, 30 to 44 and 60 to 74, the last
        // overlapping the circle that starts at y 70.
        int centerX = viewWidth / 2;
        int centerY = viewHeight - radius;
        int yAs = viewHeight / 3;
        int len = radius / 2;

        // Stroke width is the radius rounded down to an even number, less 2dp, so the dashes are
        // narrower than the circle.
        linePaint.setStrokeWidth(len * 2 - dpToPx(2f));
        int cutLineSpce = dpToPx(8f);
        canvas.drawCircle(centerX, centerY, radius, circlePaint);
        canvas.drawLine(viewWidth / 2, 0, viewWidth / 2, yAs - cutLineSpce, linePaint);
        canvas.drawLine(viewWidth / 2, yAs, viewWidth / 2, 2 * yAs - cutLineSpce, linePaint);
        canvas.drawLine(viewWidth / 2, 2 * yAs, viewWidth / 2, 3 * yAs - cutLineSpce, linePaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        radius = viewWidth / 2;
    }
}
