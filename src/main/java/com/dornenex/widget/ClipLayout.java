/*
 * A FrameLayout that clips itself and its children to a rounded rectangle matching its last
 * measured size. By default every corner has radius 10.
 */
package com.dornenex.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ClipLayout extends FrameLayout {
    /**
     * Holds eight values, an x and a y radius for each corner in the order top-left, top-right,
     * bottom-right, bottom-left, as Path.addRoundRect expects, in raw pixels.
     */
    public float[] cornerRadii = {10, 10, 10, 10, 10, 10, 10, 10};
    public RectF clipRect;

    public ClipLayout(@NonNull Context context) {
        this(context, null);
    }

    public ClipLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClipLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Clearing the will-not-draw flag keeps the framework calling draw(), which is where the
        // clip is applied.
        setWillNotDraw(false);
        clipRect = new RectF();
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void draw(Canvas canvas) {
        try {
            Path path = new Path();
            path.addRoundRect(clipRect, cornerRadii, Path.Direction.CW);
            canvas.clipPath(path);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Because this is in finally, the content is still drawn if clipping throws, just
            // without the clip.
            super.draw(canvas);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Resized on every measure, so the clip always follows the current size.
        clipRect.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }
}
