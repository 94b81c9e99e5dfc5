/*
 * Wraps at most two children in a FrameLayout. It reports each down, move and up/cancel touch to
 * an optional MoveOrTouchListener, then passes the event on so the children still handle it. While
 * a finger is down, dragOffset sums the vertical travel since the press; it resets on the next
 * press and after release. Below API 23, scroll changes are also forwarded to a
 * ScrollChangeListener. The constructor creates the OverScroller with reduced friction.
 */
package com.dornenex.nutritionscale.business.home.view;

import android.content.Context;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.OverScroller;

/**
 * 将触摸事件转发给移动监听的布局
 * 最多只能有两个子视图；
 */
public class HomeViewGroupSimple extends FrameLayout {

    public RectF headerRect = new RectF();
    //移动或手指事件回调
    public MoveOrTouchListener moveListener;
    //滚动监听(仅API 23以下回调)
    public ScrollChangeListener scrollChangeListener;
    //滚动处理类
    public OverScroller scroller;
    //内容视图
    public View contentView;
    //平移缓存值
    public float dragOffset;
    //计算滑动基数
    public int scrollYBase = 0;
    //最后触摸点Y值
    public float lastTouchY;

    //滚到最小值
    public int getMinScrollY() {
        // One above scrollYBase; with scrollYBase at its starting 0 this returns 1.
        return scrollYBase + 1;
    }

    public HomeViewGroupSimple(Context context) {
        this(context, null);
    }

    public HomeViewGroupSimple(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeViewGroupSimple(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public HomeViewGroupSimple(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        initScroller(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * 初始化滚动器
     */
    public final void initScroller(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        ViewConfiguration configuration = ViewConfiguration.get(context);
        scroller = new OverScroller(context);
        // The default scroll friction is a fraction below one, so squaring it lowers the friction
        // and lets flings run further.
        double friction = Math.pow(ViewConfiguration.getScrollFriction(), 2);
        scroller.setFriction((float) friction);
        int maximumVelocity = configuration.getScaledMaximumFlingVelocity();
        int minimumVelocity = configuration.getScaledMinimumFlingVelocity();
        int touchSlop = configuration.getScaledTouchSlop();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        int childCount = getChildCount();
        // Checked once after inflation, so a layout with three or more children fails at once with
        // a RuntimeException. Views added in code afterwards are not counted here.
        if (childCount > 2) {
            throw new RuntimeException("That count of child view can not be more than 2;");
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

    }

    @Override
    public void computeScroll() {

    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        // Only releases before Android M forward the change; on newer releases this listener is
        // not called from here.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (scrollChangeListener != null) {
                scrollChangeListener.onScrollChanged(this, l, t, oldl, oldt);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // getAction() is not masked. Multi-touch pointer actions carry the pointer index in the
        // high bits, so they match no case and are passed on without notifying the listener.
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = ev.getY();
                dragOffset = 0;
                if (moveListener != null) {
                    moveListener.onDown(ev);
                }

                break;

            case MotionEvent.ACTION_MOVE:
                // dy is positive when the finger moves up. A press at y 400 followed by moves to
                // 380 and 390 gives dy of 20 and then −10, leaving dragOffset at 10.
                float dy = lastTouchY - ev.getY();
                dragOffset += dy;
                lastTouchY = ev.getY();
                if (moveListener != null) {
                    moveListener.onMove(ev);
                }

                return super.dispatchTouchEvent(ev);

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (moveListener != null) {
                    moveListener.onUp(ev);
                }

                // Reset after onUp runs, so the listener can still read the full drag distance.
                dragOffset = 0;
                break;
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns the field itself, so a caller's changes to the rectangle are seen by this view.
     */
    public RectF getHeaderRect() {
        return headerRect;
    }

    /**
     * 设置滚动变化监听
     */
    @Deprecated
    public void setOnScrollChangeListener(ScrollChangeListener onScrollChangeListener) {
        scrollChangeListener = onScrollChangeListener;
    }

    public void setOnMoveOrTouchListener(MoveOrTouchListener moveListener) {
        this.moveListener = moveListener;
    }

    //滚动变化监听
    public interface ScrollChangeListener {
        void onScrollChanged(View view, int l, int t, int oldl, int oldt);
    }

    //拖动监听
    public interface MoveOrTouchListener {
        void onDown(MotionEvent event);

        void onMove(MotionEvent event);

        void onUp(MotionEvent event);
    }
}
