/*
 * Draws a progress dial: a background bitmap, a white 270° track arc and, over it, a gradient arc
 * whose length follows setCurrProgress. All layers are composed in an offscreen bitmap made on the
 * first onDraw and then copied to the view; setCurrProgress only stores the angle and requests a
 * redraw.
 */
package com.dornenex.nutritionscale.view.diagram;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.graphics.drawable.BitmapDrawable;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.dornenex.nutritionscale.R;

public class ClockDialProgressView extends View {

    private float density = 1f;
    private float sweepAngle = 0;
    private float maxAngle = 270;

    private Paint paint;

    private Bitmap bitmap;
    private Bitmap tempBitmap;
    private Canvas tempCanvas;


    private int width;
    private int height;


    public ClockDialProgressView(Context context) {
        this(context, null);
    }

    public ClockDialProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClockDialProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.density = context.getResources().getDisplayMetrics().density;
        init();
    }

    private void init() {

        paint = new Paint();
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        bitmap = ((BitmapDrawable) getResources().getDrawable(
                R.mipmap.body_5)).getBitmap();

    }

    /**
     * Runs only while tempBitmap is null, so the buffer keeps the size seen at the first onDraw;
     * Bitmap.createBitmap rejects zero sizes, so the view must already be laid out.
     */
    private void imgInit() {
        if (tempBitmap == null) {

            width = getWidth();
            height = getHeight();
            tempBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
            tempCanvas = new Canvas(tempBitmap);
            tempCanvas.drawBitmap(bitmap, 0, 0, paint);


            //画背景
            paint.setColor(Color.parseColor("#FFFFFF"));
            paint.setStrokeWidth(dip2px(5));
            tempCanvas.drawArc(new RectF(dip2px(3), dip2px(3), width - dip2px(3), width - dip2px(3)), 136, maxAngle, false, paint);

        }
    }

    @Override
    protected void onDraw(Canvas canvas) {

        imgInit();

        tempCanvas.save();

        // Clearing first stops arcs from earlier frames, including longer ones drawn before
        // progress dropped, from showing through.
        tempBitmap.eraseColor(Color.TRANSPARENT);
        tempCanvas.drawBitmap(bitmap, 0, 0, null);
        // Drops last frame's gradient so the track arc is drawn in plain white.
        paint.setShader(null);
        paint.setColor(Color.parseColor("#FFFFFF"));
        tempCanvas.drawArc(new RectF(dip2px(3), dip2px(3), width - dip2px(3), width - dip2px(3)), 136, maxAngle, false, paint);

        // Stop 0.3777… × 360 = 136°, where the arc starts, so it begins orange; green peaks at
        // 0.75 (270°) and orange returns at 360°. The arc's end, 136 + 270 = 406° or 46°, lies
        // before the first stop and stays orange.
        SweepGradient mSweepGradient = new SweepGradient(width / 2, width / 2, new int[]{Color.parseColor("#FE8443"),
                Color.parseColor("#C5E67E"),
                Color.parseColor("#FE8443"),
        }, new float[]{0.3777777777f, 0.75f, 1f});
        paint.setShader(mSweepGradient);
        tempCanvas.drawArc(new RectF(dip2px(3), dip2px(3), width - dip2px(3), width - dip2px(3)), 136, sweepAngle, false, paint);
        tempCanvas.restore();
        canvas.drawBitmap(tempBitmap, 0, 0, null);

    }

    /**
     * Example: 0.5 gives 270 × 0.5 = 135°, and 1.4 is clamped to 1 for the full 270°;
     * postInvalidate allows calls from a non-UI thread.
     */
    public void setCurrProgress(float progress) {
        if (progress < 0) {
            progress = 0;
        }
        if (progress > 1) {
            progress = 1;
        }

        this.sweepAngle = maxAngle * progress;

        postInvalidate();

    }

    public float dip2px(float dpValue) {
        return density * dpValue;
    }

}
