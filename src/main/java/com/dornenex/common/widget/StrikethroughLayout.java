/*
 * A FrameLayout that draws an animated horizontal line across its vertical middle, underneath its
 * children. initLayout builds a stroke paint from the lineColor and lineHeight attributes and a
 * 500 ms animator that moves progress from 0 to 1. onMeasure and onSizeChanged rebuild the midline
 * path and its PathMeasure, and onDraw strokes the first progress fraction of that path. showLine
 * plays the animator forward and hideLine plays it in reverse.
 */
package com.dornenex.common.widget;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dornenex.basemodule.R;

/**
 * @ClassName StrikethroughLayout
 * @Description 删除线
 */
public class StrikethroughLayout extends FrameLayout {
    public Paint paint;
    public ValueAnimator animator;
    public Path path;
    public PathMeasure pathMeasure;
    public float progress;
    public StrikethroughLayout(@NonNull Context context) {
        this(context,null);
    }

    public StrikethroughLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public StrikethroughLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(context,attrs,defStyleAttr,0);
    }

    public final void initLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes){
        // ViewGroups skip onDraw by default; clearing this flag is what lets the line be drawn at
        // all.
        setWillNotDraw(false);
        path=new Path();
        pathMeasure=new PathMeasure();
        paint=new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        animator = ValueAnimator.ofFloat(0, 1);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each animation frame stores the new fraction, and postInvalidateOnAnimation
                // schedules a redraw for the next frame.
                progress = (Float) animation.getAnimatedValue();
                postInvalidateOnAnimation();
            }
        });
        animator.setDuration(500);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.StrikethroughLayout, defStyleAttr, defStyleRes);
        int lineColor = typedArray.getColor(R.styleable.StrikethroughLayout_lineColor, Color.GRAY);
        // The fallback of 5 is used as raw pixels; it is not converted from dp.
        float lineHeight = typedArray.getDimension(R.styleable.StrikethroughLayout_lineHeight, 5);
        typedArray.recycle();

        paint.setColor(lineColor);
        paint.setStrokeWidth(lineHeight);
    }

    public void hideLine(){
        // Returns early when the line is already fully hidden. If a forward run is still going,
        // reverse turns it around from its current fraction.
        if (progress<=0)
            return;
        animator.reverse();
    }

    public void showLine(){
        // Returns early when the line is already fully drawn; otherwise start plays the animator
        // forward.
        if (progress>=1)
            return;
        animator.start();
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Path dst = new Path();
        // The path is one straight line as wide as the view, so for a 200 px view at progress 0.5
        // the segment runs 100 px from the left edge.
        float stop = pathMeasure.getLength() * progress;
        // Passing true makes the segment start with a moveTo, so it is drawn as a fresh stroke
        // from the left edge.
        pathMeasure.getSegment(0, stop, dst, true);
        canvas.drawPath(dst, paint);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height=getMeasuredHeight();
        // PathMeasure only measures the first contour, so start from an empty path
        path.reset();
        // height>>1 halves the height with integer division, so a 25 px tall view puts the line at
        // y = 12.
        path.moveTo(0, height>>1);
        path.lineTo(getMeasuredWidth(), height>>1);
        pathMeasure.setPath(path,false);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Repeats the onMeasure setup using the final w and h, so the line follows any size change
        // that arrives after measurement.
        path.reset();
        path.moveTo(0, h>>1);
        path.lineTo(w, h>>1);
        pathMeasure.setPath(path,false);
    }
}
