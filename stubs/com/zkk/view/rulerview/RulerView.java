// Stand-in for RulerView (com.zkk.view.rulerview), which the registry does not serve: a horizontal ruler
// from a minimum to a maximum in steps of perValue, with the selected value under a centre mark. Dragging
// or flinging moves the scale; the value snaps to a step and is reported to the OnValueChangeListener.
package com.zkk.view.rulerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

public class RulerView extends View {

    public interface OnValueChangeListener {
        void onValueChange(float value);
    }

    private float mSelectorValue = 50f;
    private float mMinValue = 0f;
    private float mMaxValue = 100f;
    private float mPerValue = 1f;
    private int mTotalLine;
    private int mMaxOffset;
    private float mOffset;
    private float mLineSpaceWidth;
    private float mLineMaxHeight;
    private float mLineMidHeight;
    private float mLineMinHeight;
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller mScroller;
    private VelocityTracker mVelocityTracker;
    private final int mMinVelocity;
    private float mLastX;
    private OnValueChangeListener mListener;

    public RulerView(Context context) {
        this(context, null);
    }

    public RulerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Attributes from XML are ignored in this stub, so every ruler gets these fixed sizes, colours
     * and a text size of 14sp. The library instead reads its line sizes, colours and text settings
     * from its own styleable attributes.
     */
    public RulerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mScroller = new Scroller(context);
        mMinVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
        mLineSpaceWidth = dp(8);
        mLineMaxHeight = dp(40);
        mLineMidHeight = dp(28);
        mLineMinHeight = dp(17);
        mLinePaint.setColor(Color.rgb(0xb4, 0xb4, 0xb4));
        mLinePaint.setStrokeWidth(dp(1));
        mTextPaint.setColor(Color.rgb(0x66, 0x66, 0x66));
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mIndicatorPaint.setColor(Color.rgb(0x4c, 0xaf, 0x50));
        mIndicatorPaint.setStrokeWidth(dp(3));
        recompute();
    }

    private float dp(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * Sets the range and step of the ruler and the value under the centre mark.
     *
     * @param selectorValue the selected value
     * @param minValue      the smallest value
     * @param maxValue      the largest value
     * @param perValue      the step between two lines
     */
    public void setValue(float selectorValue, float minValue, float maxValue, float perValue) {
        mMinValue = minValue;
        mMaxValue = Math.max(minValue, maxValue);
        mPerValue = perValue > 0 ? perValue : 1f;
        mSelectorValue = Math.max(mMinValue, Math.min(mMaxValue, selectorValue));
        if (!mScroller.isFinished()) {
            mScroller.forceFinished(true);
        }
        recompute();
        invalidate();
    }

    public void setOnValueChangeListener(OnValueChangeListener listener) {
        mListener = listener;
    }

    private void recompute() {
        mTotalLine = Math.round((mMaxValue - mMinValue) / mPerValue) + 1;
        mMaxOffset = (int) (-(mTotalLine - 1) * mLineSpaceWidth);
        mOffset = (mMinValue - mSelectorValue) / mPerValue * mLineSpaceWidth;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize((int) (mLineMaxHeight + dp(40)), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float center = getWidth() / 2f;
        int first = Math.max(0, (int) ((-mOffset - center) / mLineSpaceWidth));
        int last = Math.min(mTotalLine - 1, (int) ((-mOffset + center) / mLineSpaceWidth) + 1);
        for (int i = first; i <= last; i++) {
            float x = center + mOffset + i * mLineSpaceWidth;
            float lineHeight;
            if (i % 10 == 0) {
                lineHeight = mLineMaxHeight;
                float value = mMinValue + i * mPerValue;
                String text = mPerValue < 1f ? String.valueOf(Math.round(value * 10f) / 10f) : String.valueOf(Math.round(value));
                canvas.drawText(text, x, mLineMaxHeight + dp(20), mTextPaint);
            } else if (i % 5 == 0) {
                lineHeight = mLineMidHeight;
            } else {
                lineHeight = mLineMinHeight;
            }
            canvas.drawLine(x, 0, x, lineHeight, mLinePaint);
        }
        canvas.drawLine(center, 0, center, mLineMaxHeight + dp(4), mIndicatorPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mScroller.forceFinished(true);
                mLastX = x;
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveBy(x - mLastX);
                mLastX = x;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mVelocityTracker.computeCurrentVelocity(1000);
                float velocity = mVelocityTracker.getXVelocity();
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                if (Math.abs(velocity) > mMinVelocity) {
                    mScroller.fling((int) mOffset, 0, (int) velocity, 0, mMaxOffset, 0, 0, 0);
                    invalidate();
                } else {
                    snap();
                }
                return true;
            default:
                return true;
        }
    }

    private void moveBy(float dx) {
        mOffset = Math.max(mMaxOffset, Math.min(0, mOffset + dx));
        updateValue();
        invalidate();
    }

    private void updateValue() {
        int index = Math.round(-mOffset / mLineSpaceWidth);
        float value = mMinValue + index * mPerValue;
        value = Math.max(mMinValue, Math.min(mMaxValue, value));
        value = Math.round(value * 100f) / 100f;
        if (value != mSelectorValue) {
            mSelectorValue = value;
            if (mListener != null) {
                mListener.onValueChange(mSelectorValue);
            }
        }
    }

    private void snap() {
        updateValue();
        mOffset = (mMinValue - mSelectorValue) / mPerValue * mLineSpaceWidth;
        invalidate();
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        if (mScroller.computeScrollOffset()) {
            mOffset = Math.max(mMaxOffset, Math.min(0, mScroller.getCurrX()));
            updateValue();
            if (mScroller.isFinished()) {
                snap();
            } else {
                postInvalidate();
            }
        }
    }
}
