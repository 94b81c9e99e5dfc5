/*
 * Draws a horizontal bar split into up to three rounded segments, each as wide as its given
 * percentage of the view width, over a solid background fill. setPercentages stores the values and
 * triggers a redraw. onDraw derives pixel widths from the current view size on each pass, so the
 * bar follows any resize. Segments after the first start slashWidth pixels past the previous
 * segment's end, which leaves a gap of background color between adjacent drawn segments.
 */
package com.dornenex.nutritionscale.business.diet.nutrient_anlysis.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.dornenex.nutritionscale.R;

public class RectPercentageView extends View {


    public int width;
    public int height;
    /**
     * The pixel gap cut from the start of segments two and three; setAngle also sets it.
     */
    public int slashWidth = 0;//斜杠宽度

    public float segment1Width;
    public float segment2Width;
    public float segment3Width;

    /**
     * Added to the end of each segment and to the start of later ones; it stays 0 unless changed
     * from outside.
     */
    public float spacing = 0;//间隙宽度

    //百分比
    public float percent1 = 0;
    public float percent2 = 0;
    public float percent3 = 0;

    public int backgroundColor = Color.parseColor("#262626");

    public RectPercentageView(Context context) {
        super(context);
    }

    public RectPercentageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RectPercentageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Percentages are expected in the range 0 to 100; when they sum to 100, the segments together
     * span the full width.
     */
    public void setPercentages(float percent1, float percent2, float percent3) {
        this.percent1 = percent1;
        this.percent2 = percent2;
        this.percent3 = percent3;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        width = getWidth();
        height = getHeight();

        // 计算每个段占总宽度的像素比例
        segment1Width = (percent1 / 100) * width;
        segment2Width = (percent2 / 100) * width;
        segment3Width = (percent3 / 100) * width;

        String s0 =  "proportion1X: "+segment1Width+"  " +
                "proportion2X:"+segment2Width+" " +
                "proportion3X:"+segment3Width;
        String s1 = "onDraw: "+height +"  width:"+width;
        // Fills the whole canvas first, so the gaps between segments show this color.
        canvas.drawColor(backgroundColor);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(getContext().getResources().getColor(R.color.col_59A8FF));
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(1);
        // A zero or negative share skips its segment entirely.
        if(percent1 > 0) {
            Path path = new Path();
            RectF rectF = new RectF(0,0, (segment1Width +spacing),height);
            // All eight radii are 15 pixels, which rounds every corner of each segment.
            path.addRoundRect(rectF,new float[] {15F,15F,15F,15F,15F,15F,15F,15F},Path.Direction.CW);
            canvas.drawPath(path, paint);
        }
        if(percent2 > 0) {
            Path path = new Path();
            paint.setColor(getContext().getResources().getColor(R.color.col_54C27B));
            RectF rectF;
            // With no first segment, the second starts at the left edge with no gap. Otherwise, in
            // the example it spans 150 + slashWidth to 240, so the gap shrinks the segment rather
            // than shifting it.
            if(segment1Width == 0) {
                rectF = new RectF(0,0, (segment1Width + segment2Width),height);
            }else{
                rectF = new RectF(segment1Width +slashWidth + spacing,0, (segment1Width + segment2Width +spacing),height);
            }
            path.addRoundRect(rectF,new float[] {15F,15F,15F,15F,15F,15F,15F,15F},Path.Direction.CW);
            canvas.drawPath(path, paint);
        }

        if(percent3 > 0) {
            Path path = new Path();
            paint.setColor(getContext().getResources().getColor(R.color.col_FEDE3B));
            RectF rectF;
            // The third segment follows the same rule: it starts at the left edge when nothing
            // precedes it, or else spans 240 + slashWidth to 300 in the example.
            if(segment1Width+segment2Width == 0 ) {
                rectF = new RectF(0,0, segment1Width+segment2Width +segment3Width,height);
            }else{
                rectF = new RectF((segment1Width +segment2Width +slashWidth) + spacing,0,
                        (segment1Width +segment2Width +segment3Width+spacing),height);
            }
            path.addRoundRect(rectF,new float[] {15F,15F,15F,15F,15F,15F,15F,15F},Path.Direction.CW);
            canvas.drawPath(path, paint);
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);


    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setAngle(int angle) {
        this.slashWidth = angle;
    }

    /**
     * Stores the fill color without invalidating, so the change shows on the next redraw.
     */
    public void setBackground(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setSlashWidth(int slashWidth) {
        this.slashWidth = slashWidth;
    }
}
