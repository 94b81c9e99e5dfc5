/*
 * Draws a trend chart of weight records. setGraphicData turns each WeightEntity into a pixel
 * point, a label and a tappable DataPoint, and onDraw strokes five horizontal grid lines with a
 * smooth curve through the points. A tap goes through the GestureDetectorCompat built in initView:
 * it hit-tests the DataPoints, moves the selection with moveToIndex and reports the tapped record
 * to the OnClickSelectDateListener. The arrays points, labels and dataPoints are rebuilt together
 * and share one index per record. Pixel sizes come from scale, so density must be read before
 * initView builds its bitmaps and paints.
 */
package com.dornenex.nutritionscale.view.diagram;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.GestureDetectorCompat;

import com.dornenex.nutritionscale.entity.FatRecord;
import com.dornenex.nutritionscale.entity.WeightEntity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import unnamed.LogUtil;

public class LineGraphicView  extends View {

    public static String TAG = LineGraphicView.class.getSimpleName();
    // 屏幕密度
    public float density = 1.0f;
    // 坐标点
    public Point[] points = new Point[0];

    // x轴文本内容
    public String[] labels = new String[0];

    /**
     * Label of the newest record after setGraphicData; empty before any data is set.
     */
    public String selectedLabel;
    /**
     * Parallel to points and labels: dataPoints[i] holds record i and a hit test around its
     * position on the view.
     */
    public DataPoint[] dataPoints = new DataPoint[0];

    // 选中的点
    public DataPoint selectedPoint;


    /**
     * Set through setOnClickSelectDateListener; it may stay null, which the tap handler checks.
     */
    public OnClickSelectDateListener dateSelectListener;


    // 背景网格画笔
    public Paint gridPaint;

    // 曲线气泡顶部图片
    public Bitmap bubbleTopBitmap;

    // 曲线气泡底部图片
    public Bitmap bubbleBottomBitmap;

    public Bitmap arrowBitmap;

    // 文字画笔
    public Paint textPaint;

    /**
     * Receives every touch from onTouchEvent; only single taps are handled.
     */
    public GestureDetectorCompat gestureDetector;

    public float textSize;

    public int textColor;



    /**
     * Converts density-independent units to pixels; until the constructor reads the display
     * metrics it multiplies by the default 1.
     */
    public float scale(float value) {
        return value * density;
    }

    public LineGraphicView(Context context) {
        this(context, null);
    }

    public LineGraphicView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineGraphicView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        scale(3);
        selectedLabel = "";

        new ArrayList<String>();

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        density = dm.density;

        // initView sizes its bitmaps and text through scale, so it must run after density is set.
        initView(context);
    }

    /**
     * 创建气泡底部图片
     */
    public final void buildBubbleBottom() {
        // The bubble is a rounded rectangle with a downward arrow below its centre; with density 2
        // the bitmap is 124 by 58 pixels, the rectangle fills rows 0 to 46 and the arrow tip sits
        // at (62, 58).
        float arrowH = scale(6);
        float arrowW = scale(12);
        float w = scale(62);
        float h = scale(23);
        int bitmapWidth = (int) (w);
        int bitmapHeight = (int) (h + arrowH);
        bubbleBottomBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bubbleBottomBitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        paint.setColor(Color.parseColor("#00CACC"));
        Path path = new Path();
        path.moveTo(0, 0);

        // 先画个圆角矩形
        path.addRoundRect(new RectF(0, 0, bitmapWidth, bitmapHeight - arrowH), scale(15), scale(15),
                Path.Direction.CW);
        // 再画个三角箭头
        path.lineTo(bitmapWidth / 2 + arrowW / 2, bitmapHeight - arrowH);
        path.lineTo(bitmapWidth / 2, bitmapHeight);
        path.lineTo(bitmapWidth / 2 - arrowW / 2, bitmapHeight - arrowH);
        canvas.drawPath(path, paint);

    }

    /**
     * 创建气泡顶部图片
     */
    public final void buildBubbleTop() {
        // Mirror of the bottom bubble: the arrow fills the top arrowH rows pointing up, and the
        // rectangle starts below it.
        float arrowH = scale(6);
        float arrowW = scale(12);
        float w = scale(62);
        float h = scale(23);
        int bitmapWidth = (int) (w);
        int bitmapHeight = (int) (h + arrowH);
        bubbleTopBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bubbleTopBitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        paint.setColor(Color.parseColor("#00CACC"));
        Path path = new Path();
        path.moveTo(0, 0);

        // 先画个圆角矩形矩形
        path.addRoundRect(new RectF(0, arrowH, bitmapWidth, bitmapHeight), scale(15), scale(15),
                Path.Direction.CCW);

        // 再画个三角箭头
        path.lineTo(bitmapWidth / 2 + arrowW / 2, arrowH);
        path.lineTo(bitmapWidth / 2, 0);
        path.lineTo(bitmapWidth / 2 - arrowW / 2, arrowH);
        canvas.drawPath(path, paint);

    }

    /**
     * A filled triangle the size of the whole bitmap with its apex at the top centre; with density
     * 2 it is 24 by 12 pixels.
     */
    public final void buildArrow() {
        float h = scale(6);
        int w = (int) scale(12);
        int arrowHeight = (int) (h);

        arrowBitmap = Bitmap.createBitmap(w, arrowHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(arrowBitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        paint.setColor(Color.parseColor("#00CACC"));

        Path path = new Path();
        path.moveTo(0, arrowHeight);
        path.lineTo(w / 2, 0);
        path.lineTo(w, arrowHeight);
        path.lineTo(0, arrowHeight);
        canvas.drawPath(path, paint);
    }

    public final void initView(Context context) {
        gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        buildBubbleTop();
        buildBubbleBottom();
        buildArrow();

        textSize = scale(12);
        textColor = 0xffffffff;

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.getFontMetrics();
        gestureDetector = new GestureDetectorCompat(context, new GestureDetector.SimpleOnGestureListener() {
            // 单击
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                LogUtil.log(TAG,"手势");
                if (dataPoints == null)
                    return true;
                // Points are tested in order and the first hit wins; the listener is told even
                // when that point was already selected, because moveToIndex then returns without
                // change.
                for (DataPoint p : dataPoints) {
                    if (p.hitTest(e)) {
                        // 选中被点击的节点
                        moveToIndex(p.index);
                        if (dateSelectListener != null) {
                            dateSelectListener.onDateSelected(p.entity);
                        }
                        break;
                    }
                }
                return true;
            }
        });
    }

    /**
     * Clears every selected flag, flags the target and posts a redraw. It does nothing when no
     * data is set (selectedPoint null) or the index is already selected. An index outside
     * dataPoints throws inside the try; the exception is caught and printed, leaving every point
     * unselected and selectedPoint unchanged.
     */
    public final void moveToIndex(int index) {
        LogUtil.log(TAG, "moveToIndex:" + index);
        if (selectedPoint == null) {
            return;
        }
        if (selectedPoint.index == index) {
            return;
        }
        for (int i = 0; i < dataPoints.length; i++) {
            dataPoints[i].selected = false;
        }
        try {
            dataPoints[index].selected = true;
            postInvalidate();
            selectedPoint = dataPoints[index];
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        LogUtil.log(TAG, "绘制曲线:" + points.length);
        int width = canvas.getWidth();

        LogUtil.log(TAG,"绘制直线的宽度:" + width + " 高度：" +  canvas.getHeight());
        // The height is split into sixths: dashed lines at 1/6, 3/6 and 4/6, solid lines at 2/6
        // and 5/6, so a 600 pixel canvas gets dashed lines at 100, 300 and 400 and solid ones at
        // 200 and 500. setGraphicData uses the 5/6 line as value zero and the 1/6 line as the
        // maximum.
        float hor3Height = 5 * (canvas.getHeight()/6f);
        float hor2Height = (canvas.getHeight()/6f);
        float hor4Height = (canvas.getHeight()/6f) * 4;
        float dashMidHeight = (canvas.getHeight()/6f) * 3;
        float solidTopHeight = (canvas.getHeight()/6f) * 2;
        // The curve branch below recolours gridPaint, so the grid colour and style are reset on
        // every draw.
        gridPaint.setColor(Color.parseColor("#A1D5D4"));
        gridPaint.setStrokeWidth(scale(0.5f));
        gridPaint.setStyle(Paint.Style.STROKE);


        // 创建画笔
        Paint pathPaint = new Paint();
        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setColor(Color.parseColor("#A1D5D4"));

        // 定义虚线效果，5 像素实线，5 像素空白，5 像素实线，5 像素空白
        float[] intervals = new float[]{scale(5), scale(5), scale(5), scale(5)};
        float phase = scale(0.5f); // 虚线开始的偏移量
        // The intervals alternate drawn and blank lengths, and the phase shifts where the pattern
        // starts along each line.
        DashPathEffect effect = new DashPathEffect(intervals, phase);
        // 创建路径
        Path path = new Path();
        Path path1 = new Path();

        path1.moveTo(0,hor2Height);
        path1.lineTo(width,hor2Height);
        pathPaint.setPathEffect(effect);
        canvas.drawPath(path1,pathPaint);


        path1.moveTo(0,dashMidHeight);
        path1.lineTo(width,dashMidHeight);
        pathPaint.setPathEffect(effect);
        canvas.drawPath(path1,pathPaint);


        path1.moveTo(0,hor4Height);
        path1.lineTo(width,hor4Height);
        pathPaint.setPathEffect(effect);
        canvas.drawPath(path1,pathPaint);
        canvas.drawLine(0f,solidTopHeight,width,solidTopHeight,gridPaint);
        canvas.drawLine(0f,hor3Height,width,hor3Height,gridPaint);

        if(points != null && points.length > 0){
            Path graphicPath = new Path();

            gridPaint.setColor(Color.parseColor("#00B6B3"));
            Path path2 = new Path();
            // Curve points are mapped around x = 28 and y = 780, scaled by 1, with y mirrored.
            // Example: (30, 781) becomes x = 2 * 1 + 28 = 30, y = 780 - 1 * 1 = 779.
            float h = 780;
            float value1 = 1;
            path2.moveTo((points[0].x - 28) * value1 + 28, h - (points[0].y - h ) * value1);

            // Each pair of neighbours is joined by a cubic whose control points share the midpoint
            // x, one at the left y and one at the right y, so the curve leaves and enters every
            // point horizontally. Example: from (40, 500) to (270, 300) the controls are (155,
            // 500) and (155, 300).
            for (int i = 0; i < points.length - 1; i++) {
                float x0 = (points[i].x - 28) * value1 + 28;
                float x1 =((points[i + 1].x - 28) * value1) + 28;
                float x3 = (x0 + x1) / 2;
                float y0 =  (h -(points[i].y - h) * value1);
                float y1  =( h -  (points[i + 1].y - h) * value1);

                // Before the first segment the path starts at y 780 directly below or above the
                // first point and runs straight to it.
                if (i == 0) {
                    String str2 = "===形成封闭的图形1：x：" + x0 + "  startY:" + h;
                    path2.moveTo(x0, h);
                    path2.lineTo(x0, y0);
                }


                path2.cubicTo(x3, y0, x3, y1, x1, y1);
            }

            float h2 = 780;
            String str3 = "图型2 x:" + 28f + (points[points.length - 1].x - 28) * value1 + "  y:" + h2;
            path.lineTo(28 + (points[points.length - 1].x - 28) * value1, h2);

            // gridPaint is still in STROKE style, so the curve is drawn as a line and not as a
            // filled area.
            canvas.drawPath(path2,  gridPaint);
        }else{
            LogUtil.log(TAG,"清除画布内容");
            // CLEAR mode on the view's canvas also erases the grid drawn above.
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        }
    }

    /**
     * Shows the records as the curve: one point per record, left to right, of the value the type
     * picks (0 weight, 1 BMI, 2 fat, 3 visceral fat, 4 BMR, 5 water, 6 bone, 7 muscle) against the
     * maximum. The points are kept in the coordinates onDraw maps back onto the view. Null data
     * clears the curve.
     */
    public void setGraphicData(final ArrayList<WeightEntity> datas, final float maxValue, final int type) {
        // Empty data or a maximum of zero or less resets every array and the selection, so onDraw
        // and tap handling see no points.
        if (datas == null || datas.isEmpty() || maxValue <= 0) {
            points = new Point[0];
            labels = new String[0];
            dataPoints = new DataPoint[0];
            selectedPoint = null;
            postInvalidate();
            return;
        }
        // The posted task reruns with the same arguments after layout, and posts again for as long
        // as the size stays zero.
        if (getWidth() == 0 || getHeight() == 0) {
            // Not laid out yet: the positions depend on the size.
            post(new Runnable() {
                @Override
                public void run() {
                    setGraphicData(datas, maxValue, type);
                }
            });
            return;
        }
        float left = scale(20);
        // Points are spread evenly between scale(20) from each edge. Example: width 1000, density
        // 2 and five records give left 40 and step (1000 - 80) / 4 = 230, so x is 40, 270, 500,
        // 730 and 960; a single record is centred.
        float step = datas.size() > 1 ? (getWidth() - 2 * left) / (datas.size() - 1) : 0;
        float bottom = getHeight() * 5 / 6f;
        float span = getHeight() * 4 / 6f;
        points = new Point[datas.size()];
        labels = new String[datas.size()];
        dataPoints = new DataPoint[datas.size()];
        for (int i = 0; i < datas.size(); i++) {
            WeightEntity entity = datas.get(i);
            // Values above maxValue are clamped so no point rises above the 1/6 line. Example:
            // height 600 and half the maximum give y = 500 - 0.5 * 400 = 300, on the middle dashed
            // line.
            float value = Math.min(valueOf(entity, type), maxValue);
            final float x = datas.size() > 1 ? left + i * step : getWidth() / 2f;
            final float y = bottom - value / maxValue * span;
            // onDraw draws a point at ((p.x - 28) * 1 + 28, 780 - (p.y - 780) * 1).
            points[i] = new Point(Math.round(28 + (x - 28) / 1), Math.round(780 - (y - 780) / 1));
            labels[i] = entity.getCreateDate() == null ? "" : entity.getCreateDate();
            // The hit box is a square of 2 * scale(15) per side, centred on the unrounded x and y
            // captured by hitTest.
            final float radius = scale(15);
            DataPoint dataPoint = new DataPoint() {
                @Override
                public boolean hitTest(MotionEvent event) {
                    return Math.abs(event.getX() - x) <= radius && Math.abs(event.getY() - y) <= radius;
                }
            };
            dataPoint.index = i;
            dataPoint.entity = entity;
            dataPoints[i] = dataPoint;
        }
        // The newest record starts selected.
        dataPoints[dataPoints.length - 1].selected = true;
        selectedPoint = dataPoints[dataPoints.length - 1];
        selectedLabel = labels[labels.length - 1];
        postInvalidate();
    }

    /**
     * Type 0 reads the weight from the entity itself, so it works without a fat record; types 1 to
     * 6 each map to one FatRecord field, and every other type, 7 included, falls through to
     * muscle.
     */
    private static float valueOf(WeightEntity entity, int type) {
        FatRecord record = entity.getFatRecord();
        if (type == 0) {
            return (float) entity.getWeight();
        }
        // A record without a fat record has no value for the other types.
        if (record == null) {
            return 0;
        }
        switch (type) {
            case 1:
                return record.getRbmi();
            case 2:
                return record.getRbodyfat();
            case 3:
                return record.getRvisceralfat();
            case 4:
                return record.getRbmr();
            case 5:
                return record.getRbodywater();
            case 6:
                return record.getRbone();
            default:
                return record.getRmuscle();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true for every event keeps the view receiving the rest of each gesture after
        // the down event, which the detector needs in order to see the up that completes a tap.
        this.gestureDetector.onTouchEvent(event);
        return true;
    }


    // 监听选择节点事件

    public interface OnClickSelectDateListener {
        /**
         * Called after a tap hits a point, with that point's record.
         */
        void onDateSelected(WeightEntity entity);
    }

    public void setOnClickSelectDateListener(OnClickSelectDateListener listener) {
        this.dateSelectListener = listener;
    }

    /**
     * 数据结点
     */
    public static abstract class DataPoint {
        /**
         * Position of the record in dataPoints, points and labels; moveToIndex takes this value.
         */
        public int index;
        public WeightEntity entity;
        /**
         * Set for the newest point by setGraphicData and for the target by moveToIndex; after
         * either runs, at most one point holds it.
         */
        public boolean selected;

        /**
         * 触摸是否有效自己
         */
        public abstract boolean hitTest(MotionEvent event);
    }

    /**
     * Reads date as yyyy-MM-dd and writes it in the pattern given by to. Null gives an empty
     * string. An empty string, one without a hyphen, or any failure to parse or format returns the
     * input unchanged.
     */
    public static String formatDate(String date, String to) {
        try {

            if (TextUtils.isEmpty(date) || date.indexOf("-") == -1) {
                return date == null ? "" : date;
            }
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            Date date1 = formatter.parse(date);
            SimpleDateFormat formatter1 = new SimpleDateFormat(to);
            return formatter1.format(date1);
        } catch (Exception ignored) {
        }
        return date == null ? "" : date;
    }
}
