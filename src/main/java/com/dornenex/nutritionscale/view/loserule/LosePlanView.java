/*
 * Draws a horizontal weight-loss ruler: a light track with evenly spaced dots across the view's
 * width, then a darker progress line and filled dots covering the share of the way from the
 * initial weight to the target that the current weight has reached. Weights come in through
 * setWeights and the size through onMeasure, and onDraw reads both, so new weights show only after
 * the view is invalidated. Each draw that shows progress reports the pixel end of the progress
 * line to the WeightChangeListener, which the parent uses to place its pointer.
 */
package com.dornenex.nutritionscale.view.loserule;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.dornenex.nutritionscale.R;

import unnamed.WeightChangeListener;

public class LosePlanView extends LinearLayout {

    public final String tag = "LosePlanView";
    public String colorBlue = "#54C27B";
    public String grayColor = "#eff0f5";
    public String lightColor = "#CFF5DF";
    public String primaryColor = "#54C27B";

    /**
     * Number of dots on the ruler, set to 11 by both constructors; it must be at least 2 because
     * the spacing divides by pointCount - 1, so 11 dots give 10 equal segments.
     */
    public int pointCount;

    /**
     * drawProgress treats a currentWeight of 0 as no reading and draws no progress for it.
     */
    public float currentWeight;
    public float initWeight;
    public float targetWeight;

    public Paint dotPaint;
    public Paint strokePaint;
    public Paint progressPaint;
    public Paint activePaint;
    public Paint innerDotPaint;
    public Paint linePaint;
    public Context context;

    //半径
    public int dotRadius;
    public int innerDotRadius;
    //距离边距
    public int padding;
    public int lineWidth;


    public int viewWidth;
    public int viewHeight;
    /**
     * Left end of the track in pixels; it stays 0 until the first draw sets it to padding, and
     * getStartX returns it.
     */
    public int startX;

    /**
     * Called from every drawProgress that draws a progress line, without a null check, so it has
     * to be set before the first draw with a current weight below initWeight.
     */
    public WeightChangeListener changeListener;

    public LosePlanView(Context context) {
        super(context);
        pointCount = 11;
        init(context, null);
    }

    public LosePlanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pointCount = 11;
        init(context, attrs);
    }

    /**
     * Converts dp to pixels rounded to the nearest: at density 2.75, 5dp gives 13.75 + 0.5 =
     * 14.25, cut to 14. It reads the context field, so it works only after init has stored it.
     */
    public final int dpToPx(float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    public final void drawDots(Canvas canvas) {
        startX = padding;
        int startCY = viewHeight / 2;
        int startCX = padding;
        int startY = viewHeight / 2;
        int endY = viewHeight / 2;

        int eachY = viewHeight / 2;

        int endX = viewWidth - padding;
        canvas.drawCircle(startX, startY, dotRadius, dotPaint);

        // Integer spacing drops the remainder: a width of 1000 with padding 28 gives 944 / 10 =
        // 94, so the last dot sits at 968 while the track ends at 972.
        int length = (viewWidth - padding * 2) / (pointCount - 1);

        canvas.drawLine(startX, startY, endX, endY, linePaint);

        // The first dot takes the active colour, the middle ones get a smaller inner dot on top,
        // and the last stays a plain light dot.
        for (int i = 0; i < pointCount; i++) {
            if (i == 0) {
                canvas.drawCircle(startCX, eachY, dotRadius, activePaint);
            } else {
                canvas.drawCircle(startCX, eachY, dotRadius, dotPaint);
                if (i != pointCount - 1) {
                    canvas.drawCircle(startCX, eachY, innerDotRadius, innerDotPaint);
                }
            }
            startCX += length;
        }
    }

    public final void drawProgress(Canvas canvas) {
        // No progress is drawn for a zero current weight or when the current weight is at or above
        // the initial weight.
        if (0 != currentWeight) {
            if (!(currentWeight >= initWeight)) {
                float eachWeigh = (initWeight - targetWeight) / (pointCount - 1);
                String eachWeiString = "eachWeigh:" + eachWeigh;

                startX = padding;
                int startCY = viewHeight / 2;
                int startCX = padding;
                int startY = viewHeight / 2;
                int endY = viewHeight / 2;

                int eachY = viewHeight / 2;

                int totalLengh = viewWidth - padding * 2;
                String totalLenghString = "totalLengh:" + totalLengh;
                int unilengh = totalLengh / (pointCount - 1);

                // Progress length is proportional to weight lost: init 80, target 70, current 75
                // and a 940 px track give 940 / 10 * 5 = 470.
                float needMove = (float) totalLengh / (initWeight - targetWeight) * (initWeight - currentWeight);

                String needMoveString = "needMove:" + needMove;

                float endX = 0;
                // At or past the target the line is clamped to the full track, and the listener
                // gets the track length instead of the overshoot.
                if (needMove >= totalLengh) {
                    endX = startX + totalLengh;
                    canvas.drawLine(startX, startY, endX, endY, progressPaint);
                    changeListener.onChange(startX, padding, viewWidth - 2 * padding, totalLengh);
                } else {
                    endX = startX + needMove;
                    canvas.drawLine(startX, startY, endX, endY, progressPaint);
                    changeListener.onChange(startX, padding, viewWidth - 2 * padding, needMove);
                }
                // Whole segments reached, capped at the last index; with 1 per segment and 5 lost
                // this is 5, so dots 0 to 5 are repainted in the active colour.
                int nums = Math.min((int) ((initWeight - currentWeight) / eachWeigh), pointCount - 1);
                for (int i = 0; i < nums + 1; i++) {
                    canvas.drawCircle(startCX, eachY, dotRadius, activePaint);
                    startCX += unilengh;
                }
            }
        }
    }

    public final void init(Context context, AttributeSet attrs) {
        // A ViewGroup without a background skips its own onDraw, so setting one here is what lets
        // this layout paint the ruler.
        setBackground(getResources().getDrawable(R.drawable.bg_rule_shap));
        // The context must be stored before the dpToPx calls below, which read it.
        this.context = context;
        dotRadius = dpToPx(5f);
        innerDotRadius = dpToPx(3f);
        padding = dpToPx(10f);
        lineWidth = dpToPx(2f);

        dpToPx(50f);

        activePaint = new Paint();
        // Field initializers run right after the super constructor returns, before this call, so
        // the colour strings are already set here.
        activePaint.setColor(Color.parseColor(primaryColor));
        activePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        activePaint.setAntiAlias(true);

        progressPaint = new Paint();
        progressPaint.setColor(Color.parseColor(primaryColor));
        progressPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        progressPaint.setAntiAlias(true);
        progressPaint.setStrokeWidth(lineWidth);

        strokePaint = new Paint();
        strokePaint.setColor(Color.parseColor(lightColor));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);
        strokePaint.setStrokeWidth(dpToPx(5f));


        dotPaint = new Paint();
        dotPaint.setColor(Color.parseColor(lightColor));
        dotPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        dotPaint.setAntiAlias(true);

        innerDotPaint = new Paint();
        innerDotPaint.setColor(Color.parseColor(colorBlue));
        innerDotPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        innerDotPaint.setAntiAlias(true);

        linePaint = new Paint();
        linePaint.setColor(Color.parseColor(lightColor));
        linePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(lineWidth);


    }

    /**
     * Only stores the values; the caller must invalidate to redraw, as PlanControlView.updateData
     * does.
     */
    public void setWeights(float currentWeight, float initWeight, float targetWeight) {
        this.currentWeight = currentWeight;
        this.initWeight = initWeight;
        this.targetWeight = targetWeight;
    }

    public int getStartX() {
        return startX;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Dots are drawn before progress so the active dots and line paint over the light ones.
        drawDots(canvas);
        drawProgress(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The measured size is used, since getWidth() is 0 before the first layout and stale after a resize.
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
    }

    public void setChangeListener(WeightChangeListener changeListener) {
        this.changeListener = changeListener;
    }
}
