/*
 * Draws a horizontal pill-shaped bar split into coloured segments, one per entry of colors, with
 * thin white gaps between them. Each draw paints into a cached bitmap: first a white rounded
 * rectangle the size of the view, then each segment as a line as thick as the view. The first and
 * last segments use SRC_IN, so they colour only pixels the pill already covers and keep its round
 * ends. setColors sets both the colours and the segment count and requests a redraw.
 */
package com.dornenex.nutritionscale.view.diagram;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.Nullable;

public class LinearProgressView extends View {

    public Bitmap cacheBitmap;
    public Canvas cacheCanvas;
    public float density = 1.0f;
    public Paint paint;
    /**
     * Recomputed from the width on every draw; it is 0 before the first draw.
     */
    public float segmentGap = 0;

    public int segmentCount = 1;
    /**
     * White space left between neighbouring segments; the constructor sets it to 2 dp.
     */
    public float segmentWidth = 2;
    public int[] colors = {};


    public LinearProgressView(Context context) {
        this(context, null);
    }

    public LinearProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LinearProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        density = dm.density;
        segmentWidth = 2 * density;
        initPaint();
    }

    public final void initPaint() {
        paint = new Paint();
        paint.setStrokeWidth(1);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setAntiAlias(true);

    }

    /**
     * Half the segment pitch from the last draw; in the onDraw example it is (96 + 4) / 2 = 50.
     */
    public float getAverageWidth() {
        return (segmentGap + segmentWidth) / 2;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The cached bitmap is reused between draws and reallocated only when the size changes.
        // createBitmap needs a nonzero width and height.
        if (cacheBitmap == null) {
            cacheBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_4444);
            cacheCanvas = new Canvas(cacheBitmap);
        } else if (getWidth() != cacheBitmap.getWidth() || getHeight() != cacheBitmap.getHeight()) {
            cacheBitmap.recycle();
            cacheBitmap = null;
            cacheBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_4444);
            cacheCanvas = new Canvas(cacheBitmap);
        }

        paint.setXfermode(null);
        paint.setColor(Color.parseColor("#FFFFFF"));
        cacheCanvas.drawRoundRect(new RectF(0, 0, getWidth(), getHeight()), getHeight() / 2, getHeight() / 2, paint);

        cacheCanvas.save();
        // 计算每段
        segmentGap = (getWidth() - segmentWidth * segmentCount) / segmentCount;
        // 设置画笔
        for (int i = 0; i < colors.length; i++) {
            int color = colors[i];
            // A colour of 0 is skipped, leaving that stretch of the white pill visible.
            if (color == 0) {
                continue;
            }

            float startX = (segmentWidth * i) + (segmentGap * i);
            float endX = segmentGap + (segmentGap * i) + (segmentWidth * i);
            try {
                paint.setColor(color);
            } catch (Exception e) {
                e.printStackTrace();
                paint.setColor(Color.parseColor("#DDDDDD"));
            }
            // A stroke as wide as the view height makes each line fill the bar from top to bottom.
            paint.setStrokeWidth(getHeight());
            if (i == segmentCount - 1) {
                endX = getWidth();
            }
            if(i == 0 || i ==segmentCount - 1){
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            } else {
                paint.setXfermode(null);
            }
            cacheCanvas.drawLine(startX, getHeight() / 2, endX, getHeight() / 2, paint);

        }
        cacheCanvas.restore();
        canvas.drawBitmap(cacheBitmap, 0, 0, null);

    }


    public float scale(float value) {
        return value * density;
    }


    public void setColors(int[] colors) {
        if (colors != null) {
            this.colors = colors;
            this.segmentCount = colors.length;
            invalidate();
        }
    }
}
