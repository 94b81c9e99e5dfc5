/*
 * Draws a circular gauge: a faint full circle, two gradient arcs of equal sweep, white dots at the
 * arcs' start and end points, optional tick marks outside the ring, and centered value, unit and
 * title text. One arc starts at the left point and the other at the right, and both grow
 * clockwise. Styled attributes and paints are read once at construction, and onMeasure centers the
 * diameter square in the view and rebuilds coordinates and gradients. setCurrentValues turns a
 * value into an angle through angleScale and animates currentAngle; the animator's listener moves
 * the end dots and redraws. angleScale is set only by setMaxValues, so that must run after the
 * sweep angle is known.
 */
package com.dornenex.nutritionscale.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.dornenex.nutritionscale.R;

import unnamed.LogUtils;

/**
 * 自定义颜色渐变的饼图view
 */

public class ColorArcProgressBar extends View {



  // view diameter
  private int diameter = 500;
  /**
   * Radius in pixels of the two fixed start dots; the moving end dots use a fixed 12 px radius
   * instead.
   */
  private int dotRadius = 6;
  private int padding = 0;
  //canvas 坐标系偏移量
  private int offsetX = 12;
  /**
   * Both offsets are recomputed in updateLayout, so the initial 12 only holds until the first
   * measure pass.
   */
  private int offsetY = 12;
  // view width
  private int viewWidth;
  // view height
  private int viewHeight;

  // 组成圆弧的矩形
  private RectF arcRect;

  // 圆心坐标X
  private float centerX;
  // 圆心坐标Y
  private float centerY;
  // 画大圆的半径
  private float bigCircleRadius = 200;
  // 画左边小点圆的横坐标
  private float dotLeftX;
  // 画左边小点圆的纵坐标
  private float dotLeftY;
  // 画右边小点圆的横坐标
  private float dotRightX;
  // 画右边小点圆的纵坐标
  private float dotRightY;
  // 画左边小点圆的横坐标
  private float arcLeftX;
  // 画左边小点圆的纵坐标
  private float arcLeftY;
  // 画右边小点圆的横坐标
  private float arcRightX;
  // 画右边小点圆的纵坐标
  private float arcRightY;

  /**
   * Angles are in degrees as Canvas.drawArc takes them, clockwise from 3 o'clock: 180 is the left
   * point where the upper arc starts.
   */
  private float startAngle = 180f;
  /**
   * 0 is the right point where the lower arc starts.
   */
  private float subStartAngle = 0f;
  /**
   * Full angle that maxValue maps to, read from the total_engle attribute or set through
   * setSweepAngle.
   */
  private float sweepAngle = 0f;
  // 渐变颜色
  private int[] gradientColors = {0xff00FF00, 0xffFFFF00, 0xffFF0000, 0xffFF0000};
  // 显示的数值
  private float currentValue = 0;
  /**
   * Sweep in whole degrees drawn by both arcs, written by the animator on each frame.
   */
  private int currentAngle = 0;
  private float lastAngle = 0; // 上次的圆弧值
  // 扫弧角度比例尺
  private float angleScale;
  // 最大值
  private float maxValue = 60;
  // 小圆圈宽度
  private float bgArcWidth = dpToPx(1);
  // 彩色圆环宽度
  private float progressWidth = dpToPx(10);
  // 数值字体大小
  private float textSize = dpToPx(60);
  // 单位、提示字体大小
  private float hintSize = dpToPx(15);
  // 标题字体大小
  private float titleTextSize = dpToPx(13);
  // 动画播放时长
  private int animDuration = 3000;
  // 主刻度、单位、标题文字颜色(主要文字)
  private String secondaryTextColor = "#676767";
  // 主刻度颜色
  private String mainScaleColor = "#111111";
  // 副刻度颜色
  private String subScaleColor = "#111111";
  // 圆环默认背景颜色
  private String bgArcColor = "#11111111";

  //是否需要显示刻度
  private boolean needDial;
  //是否需要显示中间标题
  private boolean needTitle;
  //需要显示中间数值
  private boolean needValue;
  //需要显示中间单位
  private boolean needUnit;
  //中间的单位
  private String unit;
  //中间的标题
  private String title;

  // 小圆圈画笔
  private Paint bgArcPaint;
  // 进度圆弧画笔
  private Paint progressArcPaint;
  /**
   * Paint for the second arc, which starts at 0° rather than 180° and so mirrors the first arc
   * through the lower half.
   */
  private Paint subProgressArcPaint;
  // 小圆点画笔
  private Paint dotPaint;
  // 刻度画笔
  private Paint scalePaint;
  // 数值画笔
  private Paint valuePaint;
  // 单位画笔
  private Paint unitPaint;
  // 标题画笔
  private Paint titlePaint;

  // 圆环渐变
  private SweepGradient progressGradient;
  // 半圆环渐变
  private SweepGradient subProgressGradient;
  /**
   * Reused on each draw to rotate a gradient so its first color sits at the starting point of its
   * arc.
   */
  private Matrix progressGradientMatrix;
  private Matrix subProgressGradientMatrix;
  /**
   * Holds the current animator; any previous one is cancelled before it is replaced.
   */
  private ValueAnimator progressAnimator;


  /**
   * Built without attributes: initAttrs is skipped, so the field defaults apply, including
   * diameter 500 px and sweepAngle 0.
   */
  public ColorArcProgressBar(Context context) {
    super(context, null);
    initPaints();
  }

  public ColorArcProgressBar(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ColorArcProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // Attributes are read before initPaints because the paints take the stroke widths read here.
    initAttrs(context, attrs);
    initPaints();
  }

  /**
   * Converts dp to pixels, rounding half away from zero: 1.4 dp at density 2.0 gives 2.8 + 0.5 =
   * 3.3, cast to 3. Field initializers call this through getContext(), which works because they
   * run after the View constructor has set the context.
   */
  private int dpToPx(float dp) {
    return (int) ((dp >= 0 ? 0.5f : -0.5f) + (dp
        * getContext().getResources().getDisplayMetrics().density));
  }

  private void initAttrs(Context context, AttributeSet attrs) {
    TypedArray typedArray = context
        .obtainStyledAttributes(attrs, R.styleable.ColorArcProgressBar);

    int color1 = typedArray.getColor(R.styleable.ColorArcProgressBar_front_color1,Color.GREEN);
    int color2 = typedArray.getColor(R.styleable.ColorArcProgressBar_front_color2,color1);
    int color3 = typedArray.getColor(R.styleable.ColorArcProgressBar_front_color3,color1);
    // Four stops with color3 repeated: a SweepGradient without positions spreads them at 0, 1/3,
    // 2/3 and 1, so the last third of the circle is solid color3. Unset color2 and color3 fall
    // back to color1.
    gradientColors = new int[]{color1, color2, color3, color3};
    // A sweep of 0 from a missing attribute makes angleScale 0 once setMaxValues runs, and then no
    // value moves the arcs.
    sweepAngle = typedArray.getInteger(R.styleable.ColorArcProgressBar_total_engle, 0);
    bgArcWidth = typedArray
        .getDimension(R.styleable.ColorArcProgressBar_back_width, dpToPx(4));
    progressWidth = typedArray
        .getDimension(R.styleable.ColorArcProgressBar_front_width, dpToPx(10));
    needTitle = typedArray.getBoolean(R.styleable.ColorArcProgressBar_is_need_title, false);
    needValue = typedArray.getBoolean(R.styleable.ColorArcProgressBar_is_need_content, false);
    needUnit = typedArray.getBoolean(R.styleable.ColorArcProgressBar_is_need_unit, false);
    needDial = typedArray.getBoolean(R.styleable.ColorArcProgressBar_is_need_dial, false);
    unit = typedArray.getString(R.styleable.ColorArcProgressBar_string_unit);
    title = typedArray.getString(R.styleable.ColorArcProgressBar_string_title);
    currentValue = typedArray.getFloat(R.styleable.ColorArcProgressBar_value_current, 0);
    maxValue = typedArray.getFloat(R.styleable.ColorArcProgressBar_value_max, 60);
    diameter = (int) typedArray
        .getDimension(R.styleable.ColorArcProgressBar_outside_diameter, dpToPx(166));

    typedArray.recycle();
  }

  /**
   * Centers the diameter square in the measured view and derives everything tied to that position.
   * A 400×300 px view with diameter 332 gives offsets 34 and -16 and a center of (200, 150). A
   * view smaller than the diameter gives negative offsets and clips the gauge. diameter / 2 is
   * integer division, so an odd diameter puts the center half a pixel left and up.
   */
  private void updateLayout() {
    offsetX = (viewWidth - diameter) / 2;
    offsetY = (viewHeight - diameter) / 2;
    arcRect = new RectF();
    arcRect.left = padding + offsetX;
    arcRect.top = padding + offsetY;
    arcRect.right = diameter - padding + offsetX;
    arcRect.bottom = diameter - padding + offsetY;

    centerX = diameter / 2 + offsetX;
    centerY = diameter / 2 + offsetY;
    // A SweepGradient is bound to a center when it is built, so both gradients are rebuilt
    // whenever the center moves.
    progressGradient = new SweepGradient(centerX, centerY, gradientColors, null);
    subProgressGradient = new SweepGradient(centerX, centerY, gradientColors, null);

    bigCircleRadius = diameter / 2;
    // The start dots sit on the left and right ends of the horizontal diameter, where the two arcs
    // begin.
    dotLeftX = offsetX;
    dotLeftY = diameter / 2 + offsetY;
    dotRightX = diameter + offsetX;
    dotRightY = diameter / 2 + offsetY;

    // Resetting the end dots onto the start points means a zero sweep shows no separate arc tips.
    arcLeftX = offsetX;
    arcLeftY = diameter / 2 + offsetY;
    arcRightX = diameter + offsetX;
    arcRightY = diameter / 2 + offsetY;
  }

  private void initPaints() {
    scalePaint = new Paint();
    scalePaint.setColor(Color.parseColor(mainScaleColor));

    bgArcPaint = new Paint();
    bgArcPaint.setAntiAlias(true);
    bgArcPaint.setStyle(Paint.Style.STROKE);
    bgArcPaint.setStrokeWidth(bgArcWidth);
    bgArcPaint.setColor(Color.parseColor(bgArcColor));
    bgArcPaint.setStrokeCap(Paint.Cap.ROUND);

    progressArcPaint = new Paint();
    progressArcPaint.setAntiAlias(true);
    progressArcPaint.setStyle(Paint.Style.STROKE);
    progressArcPaint.setStrokeCap(Paint.Cap.ROUND);
    progressArcPaint.setStrokeWidth(progressWidth);
    progressArcPaint.setColor(0xff00FF00);

    subProgressArcPaint = new Paint();
    subProgressArcPaint.setAntiAlias(true);
    subProgressArcPaint.setStyle(Paint.Style.STROKE);
    subProgressArcPaint.setStrokeCap(Paint.Cap.ROUND);
    subProgressArcPaint.setStrokeWidth(progressWidth);
    subProgressArcPaint.setColor(0xff00FF00);

    dotPaint = new Paint();
    dotPaint.setAntiAlias(false);
    dotPaint.setColor(Color.WHITE);
    dotPaint.setStyle(Paint.Style.FILL);

    valuePaint = new Paint();
    valuePaint.setTextSize(textSize);
    valuePaint.setColor(Color.BLACK);
    valuePaint.setTextAlign(Paint.Align.CENTER);

    unitPaint = new Paint();
    unitPaint.setTextSize(hintSize);
    unitPaint.setColor(Color.parseColor(secondaryTextColor));
    unitPaint.setTextAlign(Paint.Align.CENTER);

    titlePaint = new Paint();
    titlePaint.setTextSize(titleTextSize);
    titlePaint.setColor(Color.parseColor(secondaryTextColor));
    titlePaint.setTextAlign(Paint.Align.CENTER);

    PaintFlagsDrawFilter p = new PaintFlagsDrawFilter(0,
        Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    progressGradientMatrix = new Matrix();
    subProgressGradientMatrix = new Matrix();
  }

  /**
   * Reads the width in pixels of the default display through WindowManager.
   */
  private int getScreenWidth() {
    WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
    DisplayMetrics outMetrics = new DisplayMetrics();
    wm.getDefaultDisplay().getMetrics(outMetrics);
    return outMetrics.widthPixels;

  }

  @Override
  protected void onDraw(Canvas canvas) {
    //--------刻度绘制
    if (needDial) {
      // Forty steps of 9° make one full turn, so the canvas ends where it started. Each tick is
      // drawn at 12 o'clock, from half a ring width to a full ring width above the circle, and the
      // rotation moves it clockwise. Steps 16 to 24 only rotate, which leaves a gap from 144° to
      // 216°, centered on the bottom. Steps 0, 5, 10, 15, 25, 30 and 35 are the thicker major
      // ticks.
      for (int i = 0; i < 40; i++) {

        if (i > 15 && i < 25) {
          canvas.rotate(9f, centerX, centerY);
        } else {
          if (i % 5 == 0) {
            scalePaint.setStrokeWidth(dpToPx(2));
            scalePaint.setColor(Color.parseColor(mainScaleColor));
            canvas.drawLine(centerX, centerY - diameter / 2 - progressWidth / 2,
                centerX, centerY - diameter / 2 - progressWidth, scalePaint);
          } else {
            scalePaint.setStrokeWidth(dpToPx(1.4f));
            scalePaint.setColor(Color.parseColor(subScaleColor));
            canvas.drawLine(centerX, centerY - diameter / 2 - progressWidth / 2,
                centerX, centerY - diameter / 2 - progressWidth, scalePaint);
          }
          canvas.rotate(9f, centerX, centerY);
        }

      }
    }


    // 渐变旋转180°
    progressGradientMatrix.setRotate(180f, centerX, centerY);
    // 颜色渐变
    progressGradient.setLocalMatrix(progressGradientMatrix);
    // SweepGradient begins its first color at 3 o'clock; rotating it 180° aligns that color with
    // the upper arc's start at 9 o'clock, so the arc runs from color1 toward color3 as it grows.
    progressArcPaint.setShader(progressGradient);

    // The lower arc already starts at 3 o'clock, so its gradient needs no rotation.
    subProgressGradientMatrix.setRotate(0f, centerX, centerY);
    subProgressGradient.setLocalMatrix(subProgressGradientMatrix);
    subProgressArcPaint.setShader(subProgressGradient);

    // 外层大圆
    canvas.drawCircle(centerX, centerY, bigCircleRadius, bgArcPaint);
    // 饼图圆弧
    canvas.drawArc(arcRect, startAngle, currentAngle, false, progressArcPaint);
    // Both arcs use the same currentAngle: the first sweeps clockwise from the left point over the
    // top, the second from the right point under the bottom, so at 180° together they close the
    // circle.
    canvas.drawArc(arcRect, subStartAngle, currentAngle, false, subProgressArcPaint);

    // 两个白点
    canvas.drawCircle(dotLeftX, dotLeftY, dotRadius, dotPaint);
    canvas.drawCircle(dotRightX, dotRightY, dotRadius, dotPaint);
    // 圆弧端点小圆
    canvas.drawCircle(arcLeftX, arcLeftY, 12, dotPaint);
    // End dots mark the tips of the two arcs; only the animator and updateLayout move them.
    canvas.drawCircle(arcRightX, arcRightY, 12, dotPaint);

    // 显示数值
    if (needValue) {
      // Baselines are offset from the center by fractions of textSize. The value sits a third
      // below the center so its digits look centered, the unit sits two thirds below and the title
      // two thirds above. With textSize 120 px the value baseline is centerY + 40. %.0f rounds the
      // value to a whole number.
      canvas.drawText(String.format("%.0f", currentValue), centerX, centerY + textSize / 3,
          valuePaint);
    }
    // draw单位
    if (needUnit) {
      canvas.drawText(unit, centerX, centerY + textSize * 2 / 3, unitPaint);
    }
    // draw标题
    if (needTitle) {
      canvas.drawText(title, centerX, centerY - textSize * 2 / 3, titlePaint);
    }

  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Keeps the size the parent allows and recomputes the layout on each measure pass; a diameter
    // changed through setDiameter takes effect here.
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    viewWidth = getMeasuredWidth();
    viewHeight = getMeasuredHeight();
    updateLayout();
  }

  // 开始动画
  private void startAnimation(float start, float current, int duration) {

    // Cancelling first keeps two animators from writing currentAngle at the same time.
    if (progressAnimator != null) {
      progressAnimator.cancel();
    }
    // The int animator truncates both ends, so fractional angles are dropped.
    progressAnimator = ValueAnimator.ofInt((int) start, (int) current);
    progressAnimator.setDuration(duration);
    progressAnimator.setTarget(currentAngle);
    progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        // The displayed value is derived back from the angle so the number counts up with the arc;
        // with angleScale 3, angle 45 shows 15.
        currentAngle = (Integer) animation.getAnimatedValue();
        currentValue = currentAngle / angleScale;

        // Arc tips in screen coordinates, where y grows downward. The upper arc ends at 180° + θ,
        // which is (cx − r·cosθ, cy − r·sinθ). The lower arc ends at θ, which is (cx + r·cosθ, cy
        // + r·sinθ). At θ = 90 the tips are the top and bottom of the circle.
        double sin = Math.sin(currentAngle * (Math.PI / 180)) * bigCircleRadius;
        double cos = Math.cos(currentAngle * (Math.PI / 180)) * bigCircleRadius;


        // Tips are recomputed only for angles from 1 to 180; at 0 or above 180 they keep their
        // previous position.
        if (currentAngle != 0) {
          if (currentAngle > 0 && currentAngle <= 90) {
            arcLeftX = (float) (centerX - cos);
            arcLeftY = (float) (centerY - sin);
            arcRightX = (float) (centerX + cos);
            arcRightY = (float) (centerY + sin);
          } else if (90 < currentAngle && currentAngle <= 135) {
            arcLeftX = (float) (centerX - cos);
            arcLeftY = (float) (centerY - sin);
            arcRightX = (float) (centerX + cos);
            arcRightY = (float) (centerY + sin);
          } else if (135 < currentAngle && currentAngle <= 180) {
            arcLeftX = (float) (centerX - cos);
            arcLeftY = (float) (centerY - sin);
            arcRightX = (float) (centerX + cos);
            arcRightY = (float) (centerY + sin);
          }
        }
        invalidate();
      }
    });
    progressAnimator.start();
  }


  //-----------------------public 开放API--------------------------

  public void setBgArcWidth(int bgArcWidth) {
    this.bgArcWidth = bgArcWidth;
    bgArcPaint.setStrokeWidth(bgArcWidth);
  }

  /**
   * Sets the sweep directly, with no animation or redraw, and leaves the end dots where they were.
   */
  public void setCurrentAngle(int currentAngle) {
    this.currentAngle = currentAngle;

  }

  public void setCurrentValues(float currentValues) {
    // The value is clamped to 0..maxValue before anything else, so negative input takes the reset
    // path below.
    if (currentValues > maxValue) {
      currentValues = maxValue;
    }
    if (currentValues < 0) {
      currentValues = 0;
    }
    this.currentValue = currentValues;

    // Starting from the angle drawn now, even in the middle of an animation, lets a new value
    // continue from the current position instead of jumping back.
    this.lastAngle = this.currentAngle;

    if ((double) currentValues <= 0.0d) {//传数值小于等于0中间停在初始位置
      // Stopping the animator first keeps a late frame from overwriting the zero angle set below.
      if (progressAnimator != null && progressAnimator.isRunning()) {
        progressAnimator.cancel();
        progressAnimator.end();
      }
      // updateLayout puts the end dots back on the start points, because the animator does not run
      // for zero.
      updateLayout();
      currentAngle = 0;
      lastAngle = 0;
      LogUtils.log("currentAngle = " + currentAngle + " centerX_bigCircle = " + arcLeftX);
      invalidate();
    }
    else{
      // Example: maxValue 60 and sweepAngle 180 give angleScale 3, so moving from 30 to 45
      // animates from 90° to 135° over animDuration, 3000 ms.
      startAnimation(lastAngle, currentValues * angleScale, animDuration);
    }

  }

  //--------------------------------------------

  public void setDiameter(int diameter) {
    // Stored in pixels; it applies only after the next measure pass calls updateLayout.
    this.diameter = dpToPx(diameter);
  }

  public void setHintSize(int hintSize) {
    this.hintSize = hintSize;
    // Updates the unit paint as well, so the new size shows on the next draw.
    unitPaint.setTextSize(hintSize);
  }

  private void setIsNeedDial(boolean isNeedDial) {
    this.needDial = isNeedDial;
  }

  private void setIsNeedTitle(boolean isNeedTitle) {
    this.needTitle = isNeedTitle;
  }

  private void setIsNeedUnit(boolean isNeedUnit) {
    this.needUnit = isNeedUnit;
  }

  public void setMaxValues(float maxValues) {
    this.maxValue = maxValues;
    // angleScale is degrees per unit of value, e.g. 180 / 60 = 3. It is computed only here, so the
    // sweep angle must be set first and maxValues must not be 0.
    angleScale = sweepAngle / maxValues;
  }

  public void setProgressWidth(int progressWidth) {
    this.progressWidth = progressWidth;
  }

  public void setSweepAngle(int sweepAngle) {
    // Does not update angleScale; call setMaxValues afterwards for the new sweep to take effect.
    this.sweepAngle = sweepAngle;
  }

  private void setTitle(String title) {
    this.title = title;
  }

  public void setTextSize(int textSize) {
    this.textSize = textSize;
  }

  public void setUnit(String unit) {
    this.unit = unit;
    // Redraws immediately. The other setters do not redraw.
    invalidate();
  }

}
