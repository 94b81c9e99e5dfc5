/*
 * The header is never added as a child. onMeasure sizes it, onLayout places it and dispatchDraw
 * paints it by hand. Because it is painted after the rows, it covers them. Scroll code is expected
 * to call updatePinnedHeader with the first visible position; onLayout also calls it.
 * updatePinnedHeader asks the adapter for a type and sets headerVisible and the header's vertical
 * offset.
 */
package com.dornenex.nutritionscale.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A ListView that keeps a header view pinned at its top. While scrolling, the adapter says for
 * the first visible row whether the header is hidden (0), shown (1) or pushed up by the next
 * section (2), and binds the header's content for that row.
 */
public class PinnedHeaderListView extends ListView {

    /**
     * Type codes other than 0, 1 and 2 leave headerVisible and the header's position as they were.
     */
    public interface PinnedHeaderAdapter {
        int getPinnedHeaderType(int position);

        void bindPinnedHeader(View headerView, int position, int alpha);
    }

    /**
     * Set through setPinnedHeaderView; null turns pinning off.
     */
    public View headerView;
    public boolean headerVisible;
    public int headerWidth;
    public int headerHeight;

    public PinnedHeaderListView(Context context) {
        super(context);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setPinnedHeaderView(View view) {
        headerView = view;
        if (headerView != null) {
            // The fading edge is switched off only when a header is set. Passing null later leaves
            // the length at 0.
            setFadingEdgeLength(0);
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (headerView != null) {
            // The header is measured against the list's own specs, so it can take up to the list's
            // full width.
            measureChild(headerView, widthMeasureSpec, heightMeasureSpec);
            headerWidth = headerView.getMeasuredWidth();
            headerHeight = headerView.getMeasuredHeight();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (headerView != null) {
            // The header is first laid out at the top. updatePinnedHeader may then shift it up.
            headerView.layout(0, 0, headerWidth, headerHeight);
            updatePinnedHeader(getFirstVisiblePosition());
        }
    }

    public void updatePinnedHeader(int position) {
        ListAdapter adapter = getAdapter();
        if (headerView == null || !(adapter instanceof PinnedHeaderAdapter)) {
            return;
        }
        PinnedHeaderAdapter pinnedAdapter = (PinnedHeaderAdapter) adapter;
        switch (pinnedAdapter.getPinnedHeaderType(position)) {
            case 0:
                headerVisible = false;
                break;
            case 1:
                pinnedAdapter.bindPinnedHeader(headerView, position, 255);
                // The header is laid out again only if case 2 had moved it.
                if (headerView.getTop() != 0) {
                    headerView.layout(0, 0, headerWidth, headerHeight);
                }
                headerVisible = true;
                break;
            case 2: {
                // The next section's row pushes the header up as it reaches the top.
                View firstView = getChildAt(0);
                // With no child on screen, the header counts as fully shown.
                int bottom = firstView != null ? firstView.getBottom() : headerHeight;
                // Example: headerHeight 40 and a first row bottom of 25 give y = -15 and alpha
                // 255*25/40 = 159 after integer division. A bottom of 40 or more gives y = 0 and
                // alpha 255.
                int y = bottom < headerHeight ? bottom - headerHeight : 0;
                int alpha = headerHeight > 0 ? 255 * (headerHeight + y) / headerHeight : 255;
                pinnedAdapter.bindPinnedHeader(headerView, position, alpha);
                if (headerView.getTop() != y) {
                    headerView.layout(0, y, headerWidth, headerHeight + y);
                }
                headerVisible = true;
                break;
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (headerVisible) {
            // The header is drawn with the list's drawing time even though it is not a child.
            drawChild(canvas, headerView, getDrawingTime());
        }
    }
}
