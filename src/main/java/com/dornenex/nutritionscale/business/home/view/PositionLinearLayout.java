/*
 * A floating LinearLayout the user can drag anywhere inside its parent; on release it slides to
 * the nearer left or right edge. During a drag, dispatchTouchEvent moves the view with setX/setY,
 * clamped to the parent bounds. On release it starts an OverScroller run that computeScroll
 * applies frame by frame. A gesture counts as a tap only within the touch slop and under 200 ms;
 * otherwise the release becomes ACTION_CANCEL, so children do not take the drag as a click.
 */
package com.dornenex.nutritionscale.business.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;
import android.widget.OverScroller;

import androidx.annotation.Nullable;

/**
 * 浮动按钮，自由移动位置按钮
 */
public class PositionLinearLayout extends LinearLayout {
    public float lastRawY;
    public float lastRawX;
    //滚动处理类
    public OverScroller scroller;
    public int viewWidth;
    public int viewHeight;
    public int parentWidth;
    public int parentHeight;

    public float downRawX;
    public float downRawY;
    public int touchSlop;

    /**
     * Leaves one and a half view heights free at the bottom. With a 1920 px parent and a 200 px
     * view, the top edge stops at 1620.
     */
    private float getMaxHeight() {
        return (parentHeight - 1.5f * viewHeight);
    }

    /**
     * The rightmost x that keeps the view fully inside: 1080 − 200 = 880 for a 1080 px parent.
     */
    private float getMaxWidth() {
        return (parentWidth - viewWidth);
    }

    public PositionLinearLayout(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        //父容器已测量，更新父容器的宽高
        ViewParent viewParent = this.getParent();
        if (viewParent instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) viewParent;
            parentWidth = parent.getMeasuredWidth();
            parentHeight = parent.getMeasuredHeight();
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public PositionLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PositionLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        //拿到父容器的宽高
        ViewParent viewParent = this.getParent();
        // With no parent yet, the display size serves as the bounds until onLayout supplies the
        // parent's. The scroller and slop set below are needed by computeScroll and touch
        // handling.
        if (null != viewParent) {
            ViewGroup parent = (ViewGroup) viewParent;
            parentWidth = parent.getMeasuredWidth();
            parentHeight = parent.getMeasuredHeight();
        } else {
            DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
            parentWidth = dm.widthPixels;
            parentHeight = dm.heightPixels;
        }
        //实例化
        scroller = new OverScroller(getContext(), new OvershootInterpolator());
        //获取TouchSlop值
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    public void clampX() {
        int viewMoveToX = (int) getX();
        if (viewMoveToX >= getMaxWidth()) {
            setX(getMaxWidth());
        }
        if (viewMoveToX <= 0.0F) {
            setX(0);
        }
        postInvalidateOnAnimation();
    }

    public void peekEdgeX() {
        int viewMoveToX = (int) getX();
        // Acts only when the truncated x sits exactly at 0 or at getMaxWidth. It then shifts the
        // view half its width past that edge.
        if (viewMoveToX == 0) { //左边
            setX(-viewWidth / 2.0F);
        } else if (viewMoveToX == getMaxWidth()) {//右边
            setX(getX() + viewWidth / 2.0F);
        }
        postInvalidateOnAnimation();
    }


    @Override
    public void computeScroll() {
        // Applies the scroller position each frame and asks for another frame until the run ends.
        // The overshoot interpolator carries the view briefly past the edge before it settles.
        if (scroller.computeScrollOffset()) {
            setX(scroller.getCurrX());
            setY(scroller.getCurrY());
            postInvalidateOnAnimation();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downTime = System.currentTimeMillis();
                lastRawX = ev.getRawX();
                downRawX = lastRawX;
                lastRawY = ev.getRawY();
                downRawY = lastRawY;
                //按下时如果还在滚动，则停止动画
                if (scroller.computeScrollOffset()) {
                    scroller.abortAnimation();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Offsets are the last raw position minus the current one. From x 100, a finger
                // moving from 500 to 520 gives an offset of −20, and x becomes 120.
                float offsetX = lastRawX - ev.getRawX();
                lastRawX = ev.getRawX();
                float offsetY = lastRawY - ev.getRawY();
                lastRawY = ev.getRawY();
                //滑动悬浮窗位置；需计算边界
                float moveX = getX() - offsetX;
                moveX = Math.max(0, Math.min(moveX, getMaxWidth()));
                setX(moveX);
                float moveY = getY() - offsetY;
                moveY = Math.max(0, Math.min(moveY, getMaxHeight()));
                setY(moveY);
                return super.dispatchTouchEvent(ev);
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                int viewMoveToY = (int) getY();
                int viewMoveToX = (int) getX();
                //松手后吸附到较近的左右边缘
                if (viewMoveToX >= (0.5f * parentWidth)) {
                    scroller.startScroll(viewMoveToX, viewMoveToY, (int) (getMaxWidth() - viewMoveToX), 0);
                } else {
                    scroller.startScroll(viewMoveToX, viewMoveToY, -viewMoveToX, 0);
                }
                postInvalidateOnAnimation();
                float diffX = downRawX - ev.getRawX();
                float diffY = downRawY - ev.getRawY();
                // downTime changes from the press timestamp to the gesture duration in
                // milliseconds.
                downTime = System.currentTimeMillis() - downTime;
                // Horizontal travel must be strictly below the slop, while vertical travel may
                // equal it. Together with a duration under 200 ms, the UP passes through unchanged
                // as a tap.
                if (Math.abs(diffX) < touchSlop && Math.abs(diffY) <= touchSlop && downTime < 200) {
                    return super.dispatchTouchEvent(ev);
                }
                //不是点击时改为取消事件
                ev.setAction(MotionEvent.ACTION_CANCEL);
                return super.dispatchTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    public long downTime;
}
