// Stand-in for XRefreshView (com.huxq17.xrefreshview, com.andview.refreshview), which the registry does
// not serve. Shows its content child; pulling down at the top (or setAutoRefresh(true) once laid out)
// calls onRefresh, pulling up at the bottom (or notifyLoadMore) calls onLoadMore, and stopRefresh /
// stopLoadMore end those states.
package com.andview.refreshview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class XRefreshView extends ViewGroup {

    public interface XRefreshViewListener {
        @Deprecated
        void onRefresh();

        void onRefresh(boolean isPullDown);

        void onLoadMore(boolean isSilence);

        void onRelease(float direction);

        void onHeaderMove(double headerMovePercent, int offsetY);
    }

    public static class SimpleXRefreshListener implements XRefreshViewListener {
        @Override
        public void onRefresh() {
        }

        @Override
        public void onRefresh(boolean isPullDown) {
        }

        @Override
        public void onLoadMore(boolean isSilence) {
        }

        @Override
        public void onRelease(float direction) {
        }

        @Override
        public void onHeaderMove(double headerMovePercent, int offsetY) {
        }
    }

    private final TextView mHeader;
    private final TextView mFooter;
    private View mContent;
    private XRefreshViewListener mListener;
    private boolean mPullRefreshEnable = true;
    private boolean mPullLoadEnable = false;
    private boolean mAutoRefresh;
    private boolean mAutoRefreshDone;
    private boolean mRefreshing;
    private boolean mLoading;
    private boolean mLoadComplete;
    private long mLastRefreshTime = -1;
    private int mOffset;
    private int mDragging;
    private float mDownY;
    private final int mTouchSlop;

    public XRefreshView(Context context) {
        this(context, null);
    }

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        mHeader = label(context, pad);
        mFooter = label(context, pad);
        addView(mHeader);
        addView(mFooter);
        setClipChildren(true);
    }

    private static TextView label(Context context, int pad) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.GRAY);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    private View content() {
        if (mContent == null || mContent.getParent() != this) {
            mContent = null;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != mHeader && child != mFooter) {
                    mContent = child;
                    break;
                }
            }
        }
        return mContent;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int wSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        mHeader.measure(wSpec, unspecified);
        mFooter.measure(wSpec, unspecified);
        View content = content();
        if (content != null) {
            content.measure(wSpec, MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                    ? unspecified : MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED && content != null
                ? content.getMeasuredHeight() : height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = getMeasuredHeight();
        mHeader.layout(0, mOffset - mHeader.getMeasuredHeight(), mHeader.getMeasuredWidth(), mOffset);
        View content = content();
        if (content != null) {
            content.layout(0, mOffset, content.getMeasuredWidth(), mOffset + content.getMeasuredHeight());
        }
        mFooter.layout(0, height + mOffset, mFooter.getMeasuredWidth(), height + mOffset + mFooter.getMeasuredHeight());
        if (mAutoRefresh && !mAutoRefreshDone && mPullRefreshEnable) {
            mAutoRefreshDone = true;
            post(new Runnable() {
                @Override
                public void run() {
                    startRefresh();
                }
            });
        }
    }

    private void moveTo(int offset) {
        if (mOffset != offset) {
            mOffset = offset;
            requestLayout();
        }
    }

    // ------------------------------------------------------------------ touch

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mRefreshing || mLoading) break;
                View content = content();
                float dy = ev.getY() - mDownY;
                if (dy > mTouchSlop && mPullRefreshEnable && (content == null || !content.canScrollVertically(-1))) {
                    mDragging = 1;
                    return true;
                }
                if (dy < -mTouchSlop && mPullLoadEnable && !mLoadComplete && (content == null || !content.canScrollVertically(1))) {
                    mDragging = -1;
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mDragging == 0) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE: {
                int dy = (int) ((ev.getY() - mDownY) / 2);
                if (mDragging > 0) {
                    moveTo(Math.max(0, dy));
                    mHeader.setText(mOffset >= mHeader.getMeasuredHeight() ? "松开刷新数据" : "下拉刷新");
                    if (mListener != null) {
                        mListener.onHeaderMove(mOffset / (double) Math.max(1, mHeader.getMeasuredHeight()), mOffset);
                    }
                } else {
                    moveTo(Math.min(0, dy));
                    mFooter.setText("松开载入更多");
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                int dragging = mDragging;
                mDragging = 0;
                if (mListener != null) {
                    mListener.onRelease(dragging);
                }
                if (dragging > 0 && mOffset >= mHeader.getMeasuredHeight()) {
                    startRefresh();
                } else if (dragging < 0 && -mOffset >= mFooter.getMeasuredHeight() / 2) {
                    startLoadMore();
                } else {
                    moveTo(0);
                }
                return true;
            }
            default:
                return true;
        }
    }

    // ------------------------------------------------------------------ refresh and load more

    public void startRefresh() {
        if (mRefreshing || !mPullRefreshEnable) return;
        mRefreshing = true;
        mHeader.setText("正在刷新...");
        moveTo(mHeader.getMeasuredHeight());
        if (mListener != null) {
            mListener.onRefresh();
            mListener.onRefresh(true);
        }
    }

    private void startLoadMore() {
        if (mLoading || !mPullLoadEnable || mLoadComplete) {
            moveTo(0);
            return;
        }
        mLoading = true;
        mFooter.setText("正在加载...");
        moveTo(-mFooter.getMeasuredHeight());
        if (mListener != null) {
            mListener.onLoadMore(false);
        }
    }

    /** Starts loading more, as if the user had pulled up. */
    public void notifyLoadMore() {
        startLoadMore();
    }

    public void stopRefresh() {
        stopRefresh(true);
    }

    public void stopRefresh(boolean success) {
        if (mRefreshing && success) {
            mLastRefreshTime = System.currentTimeMillis();
        }
        mRefreshing = false;
        mHeader.setText(success ? "刷新成功" : "刷新失败");
        moveTo(0);
    }

    public void stopLoadMore() {
        stopLoadMore(true);
    }

    /**
     * hideFooter is ignored in this stub, so the footer always slides back out of view. In
     * XRefreshView the argument decides whether the footer is hidden once loading stops.
     */
    public void stopLoadMore(boolean hideFooter) {
        mLoading = false;
        mFooter.setText(mLoadComplete ? "没有更多数据了" : "");
        moveTo(0);
    }

    public void setXRefreshViewListener(XRefreshViewListener listener) {
        mListener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        mPullRefreshEnable = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        mPullLoadEnable = enable;
    }

    public void setAutoRefresh(boolean autoRefresh) {
        mAutoRefresh = autoRefresh;
    }

    public void restoreLastRefreshTime(long lastRefreshTime) {
        mLastRefreshTime = lastRefreshTime;
        if (lastRefreshTime > 0) {
            mHeader.setText("上次更新 " + new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(new Date(lastRefreshTime)));
        }
    }

    public long getLastRefreshTime() {
        return mLastRefreshTime;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
