/*
 * Animated ring view. Each onDraw paints a full base circle, then a 350-degree arc stroked with a
 * rotating sweep gradient, advances the start angle by 4 degrees and calls invalidate() to request
 * the next frame, so the arc keeps spinning while the view is drawn. onSizeChanged supplies the
 * size and center that every draw uses.
 */
package com.dornenex.nutritionscale.view;

import am.widget.circleprogressbar.DensityUtils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.dornenex.nutritionscale.utils.LogUtils;

public class RoundLightBarView extends ImageView {
    private static String TAG = RoundLightBarView.class.getSimpleName();
    private Paint mbitmapPaint;
    private Context mContext;
    private int mTotalWidth, mTotalHeight;
    private Paint mCirclePaint;
    private Paint mProgressPaint;
    private int mCircleR;
    private int mCenterX, mCenterY;//圆点位置
    private float interval;//自定义的数值，主要为了控件大小作处理
    private Matrix mMatrix;
    private float[] pos, tan;
    SweepGradient sweepGradient;
    public RoundLightBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // interval and the stroke width mCircleR come from DensityUtils.px2dip of 50 and 20, and
        // together they set how far the ring sits inside the view edges.
        interval = DensityUtils.px2dip(mContext, 50);

        initPaint();
        initBitmap();
    }

    public RoundLightBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        interval = DensityUtils.px2dip(mContext, 50);

        initPaint();
        initBitmap();
    }

    private void initBitmap() {
        mMatrix = new Matrix();
        pos = new float[2];
        tan = new float[2];
    }

    private void initPaint() {
        mCirclePaint = new Paint();
        mCirclePaint.setAntiAlias(true);//抗锯齿
        mCirclePaint.setDither(true);//防抖动
        mCirclePaint.setFilterBitmap(true);//对位图进行滤波处理
        mCirclePaint.setColor(Color.parseColor("#01cbcb"));
        mCirclePaint.setStyle(Paint.Style.STROKE);
        mCircleR = DensityUtils.px2dip(mContext, 20);
        mCirclePaint.setStrokeWidth(mCircleR);


        mProgressPaint = new Paint();
        mProgressPaint.setAntiAlias(true);//抗锯齿
        mProgressPaint.setDither(true);//防抖动
        mProgressPaint.setFilterBitmap(true);//对位图进行滤波处理
        mProgressPaint.setColor(Color.parseColor("#01cbcb"));
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);
        mProgressPaint.setStrokeWidth(mCircleR);
        mProgressPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));

    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        LogUtils.d(TAG, "onDraw");

        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));//抗锯齿 图像滤波
        // The radius is measured from mCenterX only; it equals the arc's radius on a square view.
        // Example: a 400 px wide view with mCircleR 20 and interval 50 gives radius 200-20-50 =
        // 130, and the arc box from 70 to 330 also has radius 130.
        canvas.drawCircle(mCenterX, mCenterY, (mCenterX - mCircleR - interval), mCirclePaint);

        float mWidth = interval + mCircleR;

        // Five colors with null positions are spread evenly, so the gradient runs from transparent
        // at its start, through the teal, to white at its end.
        int colorSweep[] = {0x00000000, Color.parseColor("#27d3d3"), Color.parseColor("#27d3d3"), Color.parseColor("#ffffff"), Color.parseColor("#ffffff")};
        sweepGradient = new SweepGradient(mCenterX, mCenterY,    //中心坐标
                colorSweep, //颜色集合
//       float 数组类型，这些点用於按比例分配颜色，第一个数总是 0，最后一个数总是 1。必须严格递增，例如 [0, 0.2, 0.8, 1]
                null);

        Matrix matrix = new Matrix();
        // Rotating the shader by startAngle places the gradient's transparent start at startAngle,
        // just before the arc, which begins 2 degrees later.
        matrix.setRotate(startAngle, mCenterX, mCenterY);   //新建一个变化矩阵，并将其旋转 startAngle 度
        sweepGradient.setLocalMatrix(matrix);   //将扫描着色器的变化矩阵设置为 matrix

        mProgressPaint.setShader(sweepGradient);

        // Sweeping 350 of 360 degrees leaves a 10-degree gap between the arc's ends.
        canvas.drawArc(new RectF(0 + mWidth, 0 + mWidth, mTotalWidth - mCircleR - interval, mTotalHeight - mCircleR - interval), startAngle + 2, 350, false, mProgressPaint);

        // Example: from 357 the angle becomes 361, which resets to 1, so the cycle is 1, 5, ...,
        // 357.
        startAngle = startAngle + 4;
        if (startAngle >= 360) {
            startAngle = 1;
        }


        Path orbit = new Path();
        RectF f = new RectF(0 + mWidth, 0 + mWidth, mTotalWidth - mCircleR - interval, mTotalHeight - mCircleR - interval);    //扫描范围

        // The path is rebuilt with the updated angle; getPosTan at the full length fills pos and
        // tan with the position and tangent at the arc's far end.
        orbit.addArc(f, startAngle + 2, 350);
        PathMeasure measure = new PathMeasure(orbit, false);  //移动的轨迹，false指定轨迹是否闭合
        measure.getPosTan(measure.getLength() * 1, pos, tan);

        mMatrix.reset(); //设置矩阵为单位矩阵
        mMatrix.postScale(2, 2);
        // Requests another draw right away, which drives the animation.
        invalidate();

    }

    /**
     * Start angle in degrees, kept between 1 and 357 by onDraw.
     */
    private int startAngle = 1;


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        mTotalWidth = w;
        mTotalHeight = h;
        // The center is half the size, rounded down by integer division.
        mCenterX = mTotalWidth / 2;
        mCenterY = mTotalHeight / 2;
    }

}
