// Stand-in for RollingTextView (com.yy.mobile.rollingtextview), which the registry does not serve: a text
// view whose characters roll when the text changes; each changed character slides up out of sight while
// its new character slides in from below, over the animation duration with the interpolator given.
package com.yy.mobile.rollingtextview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.yy.mobile.rollingtextview.strategy.CharOrderStrategy;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws one line clipped to a line's height and measures wide enough for the old or new text;
 * setText cancels a running roll, then an update listener drives mProgress from 0 to 1 and
 * redraws.
 */
public class RollingTextView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CharSequence mOldText = "";
    private CharSequence mText = "";
    private float mProgress = 1f;
    private long mDuration = 750L;
    private Interpolator mInterpolator = new LinearInterpolator();
    private CharOrderStrategy mStrategy;
    private final List<CharSequence> mCharOrders = new ArrayList<>();
    private ValueAnimator mAnimator;

    public RollingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.BLACK);
        // Colour and size are fixed here and the XML attributes are not read, while the library
        // takes text size and colour from them.
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
    }

    public void setAnimationDuration(long duration) {
        mDuration = duration;
    }

    public void setAnimationInterpolator(Interpolator interpolator) {
        mInterpolator = interpolator == null ? new LinearInterpolator() : interpolator;
    }

    public void setCharStrategy(CharOrderStrategy strategy) {
        mStrategy = strategy;
    }

    public void addCharOrder(CharSequence orderList) {
        // The list is stored but never read, and so is the strategy; the library rolls characters
        // through these orders.
        mCharOrders.add(orderList);
    }

    public void setText(CharSequence text) {
        setText(text, !mText.toString().isEmpty());
    }

    public void setText(CharSequence text, boolean animate) {
        CharSequence next = text == null ? "" : text;
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mOldText = mText;
        mText = next;
        requestLayout();
        if (!animate || mDuration <= 0) {
            mProgress = 1f;
            invalidate();
            return;
        }
        mProgress = 0f;
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(mDuration);
        mAnimator.setInterpolator(mInterpolator);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mProgress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        int width = (int) Math.ceil(Math.max(mPaint.measureText(mText.toString()), mPaint.measureText(mOldText.toString())))
                + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(fm.descent - fm.ascent) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        float lineHeight = fm.descent - fm.ascent;
        float baseline = getPaddingTop() - fm.ascent;
        float x = getPaddingLeft();
        String oldText = mOldText.toString();
        String newText = mText.toString();
        int length = Math.max(oldText.length(), newText.length());
        canvas.save();
        canvas.clipRect(0, getPaddingTop(), getWidth(), getPaddingTop() + lineHeight);
        for (int i = 0; i < length; i++) {
            String oldChar = i < oldText.length() ? oldText.substring(i, i + 1) : "";
            String newChar = i < newText.length() ? newText.substring(i, i + 1) : "";
            float width = Math.max(mPaint.measureText(oldChar), mPaint.measureText(newChar));
            if (oldChar.equals(newChar) || mProgress >= 1f) {
                canvas.drawText(newChar, x, baseline, mPaint);
            } else {
                canvas.drawText(oldChar, x, baseline - lineHeight * mProgress, mPaint);
                canvas.drawText(newChar, x, baseline + lineHeight * (1f - mProgress), mPaint);
            }
            x += width;
        }
        canvas.restore();
    }
}
