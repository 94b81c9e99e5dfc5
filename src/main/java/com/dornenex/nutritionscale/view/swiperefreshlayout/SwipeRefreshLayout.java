package com.dornenex.nutritionscale.view.swiperefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A layout around one scrolling child that refreshes on a pull down and loads more on a pull up:
 * pulled down while the child is at its top, it calls onRefresh(TOP); pulled up while the child is at
 * its end, onLoadMore(BOTTOM). The direction decides which of the two pulls it reacts to (both by
 * default). While refreshing it ignores further pulls until setRefreshing(false).
 */
public class SwipeRefreshLayout extends FrameLayout {

    public interface OnRefreshListener {
        void onRefresh(int direction);

        void onLoadMore(int direction);
    }

    public OnRefreshListener listener;
    public SwipeRefreshLayoutDirection direction = SwipeRefreshLayoutDirection.BOTH;
    public boolean refreshing;
    public int[] colorSchemeResources = new int[0];
    public final int touchSlop;
    public float downY;
    public boolean pulling;

    public SwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setColorSchemeResources(int... colorResIds) {
        colorSchemeResources = colorResIds;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    private View target() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    /** Whether a drag of dy pixels is a pull this layout answers: down at the top, up at the end. */
    private boolean pulls(View target, float dy) {
        return (dy > touchSlop && direction != SwipeRefreshLayoutDirection.BOTTOM && !target.canScrollVertically(-1))
                || (dy < -touchSlop && direction != SwipeRefreshLayoutDirection.TOP && !target.canScrollVertically(1));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View target = target();
        if (!isEnabled() || refreshing || target == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                pulling = pulls(target, ev.getY() - downY);
                break;
            default:
                break;
        }
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || refreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                pulling = target() != null && pulls(target(), ev.getY() - downY);
                return true;
            case MotionEvent.ACTION_UP:
                float dy = ev.getY() - downY;
                if (pulling && listener != null) {
                    refreshing = true;
                    if (dy > 0) {
                        listener.onRefresh(SwipeRefreshLayoutDirection.TOP.mValue);
                    } else {
                        listener.onLoadMore(SwipeRefreshLayoutDirection.BOTTOM.mValue);
                    }
                }
                pulling = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                pulling = false;
                return true;
            default:
                return true;
        }
    }
}
