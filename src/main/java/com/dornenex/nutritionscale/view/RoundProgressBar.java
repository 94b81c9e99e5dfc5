/*
 * Draws a circular progress ring: a full circle in insideColor as the track, then an arc in
 * outsideColor whose sweep is progress/maxProgress of 360 degrees, starting at the angle chosen by
 * direction. The constructor fills the fields from XML attributes with defaults. onMeasure sizes
 * the view from outsideRadius and progressWidth, and onDraw reads the same fields on each frame.
 * setProgress clamps the requested value and hands it to animateProgress, whose ValueAnimator
 * writes progress through assignProgress and posts a redraw on each tick. The animator is ended
 * when the view leaves the window.
 */
package com.dornenex.nutritionscale.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.core.content.ContextCompat;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.utils.DisplayUtil;

public class RoundProgressBar extends View {
    /**
     * Holds the running progress animation so that a new setProgress call, or detaching, can stop
     * it.
     */
    public ValueAnimator animator;
    /**
     * Integer code matched against DirectionEnum.direction to pick the arc's start angle.
     */
    public int direction;
    public int insideColor;
    public float maxProgress;
    public Paint paint;
    public float progress;
    public int progressTextColor;
    public float progressTextSize;
    public float progressWidth;
    public int outsideColor;
    public float outsideRadius;

    /**
     * Maps a direction code to a start angle in Canvas terms, where 0 degrees is the right edge
     * and angles grow clockwise, so BOTTOM at 90 starts the arc at the bottom.
     */
    public enum DirectionEnum {
        LEFT(0, 180.0f),
        TOP(1, 270.0f),
        RIGHT(2, 0.0f),
        BOTTOM(3, 90.0f);
        
        public final int direction;
        public final float degree;

        DirectionEnum(int direction, float degree) {
            this.direction = direction;
            this.degree = degree;
        }

        /**
         * Linear search over the four constants; a code with no match, such as 7, falls back to
         * RIGHT and so to 0 degrees.
         */
        public static DirectionEnum getDirection(int direction) {
            for (DirectionEnum directionEnum : values()) {
                if (directionEnum.equalsDescription(direction)) {
                    return directionEnum;
                }
            }
            return RIGHT;
        }

        public boolean equalsDescription(int direction) {
            return this.direction == direction;
        }

        public int getDirection() {
            return this.direction;
        }

        public float getDegree() {
            return this.degree;
        }

        public static float getDegree(int direction) {
            DirectionEnum directionEnum = getDirection(direction);
            if (directionEnum == null) {
                return 0.0f;
            }
            return directionEnum.getDegree();
        }
    }

    /**
     * Static setter used by the animator's update listener; it writes progress directly and skips
     * the clamping in setProgress.
     */
    public static float assignProgress(RoundProgressBar roundProgressBar, float progress) {
        roundProgressBar.progress = progress;
        return progress;
    }

    private String getProgressText() {
        return ((int) ((this.progress / this.maxProgress) * 100.0f)) + "%";
    }

    /**
     * Each call animates from 0 up to target, not from the current progress, so the ring empties
     * and refills every time.
     */
    public final void animateProgress(float target) {
        // The old animator is cancelled first; otherwise two animators would keep overwriting
        // progress and the ring would jump between their values.
        if (this.animator != null) {
            this.animator.cancel();
        }
        ValueAnimator valueAnimator = ObjectAnimator.ofFloat(0.0f, target);
        this.animator = valueAnimator;
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                RoundProgressBar.assignProgress(RoundProgressBar.this, ((Float) animation.getAnimatedValue()).floatValue());
                // postInvalidate queues onDraw so the arc grows with each animated value.
                RoundProgressBar.this.postInvalidate();
            }
        });
        // The ring waits 500 ms, then fills linearly over 2000 ms; with target 100 and max 100 it
        // gains 18 degrees of arc every 100 ms after the delay.
        this.animator.setStartDelay(500L);
        this.animator.setDuration(2000L);
        this.animator.setInterpolator(new LinearInterpolator());
        this.animator.start();
    }

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public RoundProgressBar(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Attributes are read by index into the CustomCircleProgressBar styleable. When absent,
        // the ring uses colorPrimary for the arc, white for the track, a 60 dp radius, a 10 dp
        // stroke, progress 50 of 100 and direction 3, which is BOTTOM.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attributeSet, R.styleable.CustomCircleProgressBar, defStyleAttr, 0);
        this.outsideColor = typedArray.getColor(3, ContextCompat.getColor(getContext(), R.color.colorPrimary));
        this.outsideRadius = typedArray.getDimension(4, DisplayUtil.dp2px(getContext(), 60.0f));
        this.insideColor = typedArray.getColor(1, ContextCompat.getColor(getContext(), R.color.white));
        this.progressWidth = typedArray.getDimension(6, DisplayUtil.dp2px(getContext(), 10.0f));
        this.progress = typedArray.getFloat(5, 50.0f);
        this.maxProgress = typedArray.getFloat(2, 100.0f);
        this.direction = typedArray.getInt(0, 3);
        // The TypedArray is recycled once all values are read; nothing reads from it afterwards.
        typedArray.recycle();
        this.paint = new Paint();
    }

    public int getInsideColor() {
        return this.insideColor;
    }

    public synchronized float getMaxProgress() {
        return this.maxProgress;
    }

    public int getOutsideColor() {
        return this.outsideColor;
    }

    public float getOutsideRadius() {
        return this.outsideRadius;
    }

    public synchronized float getProgress() {
        return this.progress;
    }

    public int getProgressTextColor() {
        return this.progressTextColor;
    }

    public float getProgressTextSize() {
        return this.progressTextSize;
    }

    public float getProgressWidth() {
        return this.progressWidth;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Unless the width is MeasureSpec.EXACTLY, size to fit the ring
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        if (View.MeasureSpec.getMode(widthMeasureSpec) != View.MeasureSpec.EXACTLY) {
            // The ring needs its diameter plus one stroke width, because the stroke is centred on
            // the circle and sticks out half its width on each side; with the 60 dp and 10 dp
            // defaults that is 130 dp.
            width = (int) ((this.outsideRadius * 2.0f) + this.progressWidth);
        }
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        if (View.MeasureSpec.getMode(heightMeasureSpec) != View.MeasureSpec.EXACTLY) {
            height = (int) ((this.outsideRadius * 2.0f) + this.progressWidth);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Half the width is used as both the x and the y of the centre, so the ring is centred
        // vertically only when the view is as tall as it is wide.
        int width = getWidth() / 2;
        this.paint.setColor(this.insideColor);
        // STROKE style draws only the outline, so progressWidth sets the ring's thickness rather
        // than filling the disc.
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(this.progressWidth);
        this.paint.setAntiAlias(true);
        float centre = width;
        canvas.drawCircle(centre, centre, this.outsideRadius, this.paint);
        this.paint.setColor(this.outsideColor);
        float radius = this.outsideRadius;
        // The sweep is the progress fraction of a full turn. With progress 25, max 100 and
        // direction BOTTOM, the arc runs clockwise from 90 degrees through 90 degrees, from the
        // bottom to the left edge. useCenter false keeps it a bare arc with no wedge to the
        // centre.
        canvas.drawArc(new RectF(centre - radius, centre - radius, centre + radius, centre + radius), DirectionEnum.getDegree(this.direction), (this.progress / this.maxProgress) * 360.0f, false, this.paint);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (this.animator != null) {
            // end() rather than cancel() jumps the animation to its final value, so progress is
            // left at the target instead of a partial value.
            this.animator.end();
        }
    }

    public void setInsideColor(int insideColor) {
        this.insideColor = insideColor;
    }

    public synchronized void setMaxProgress(float maxProgress) {
        if (maxProgress < 0.0f || maxProgress < 0.0f) {
            throw new IllegalArgumentException("maxProgress should not be less than 0");
        }
        this.maxProgress = maxProgress;
    }

    public void setOutsideColor(int outsideColor) {
        this.outsideColor = outsideColor;
    }

    public void setOutsideRadius(float outsideRadius) {
        this.outsideRadius = outsideRadius;
    }

    /**
     * Clamps the request to the range 0 to maxProgress before animating, so 140 with a max of 100
     * animates to 100, and -5 animates to 0.
     */
    public synchronized void setProgress(float f) {
        if (f < 0.0f || f < 0.0f) {
            f = 0.0f;
        }
        if (f > this.maxProgress) {
            f = this.maxProgress;
        }
        animateProgress(f);
    }

    public void setProgressTextColor(int progressTextColor) {
        this.progressTextColor = progressTextColor;
    }

    public void setProgressTextSize(float progressTextSize) {
        this.progressTextSize = progressTextSize;
    }

    public void setProgressWidth(float progressWidth) {
        this.progressWidth = progressWidth;
    }
}
