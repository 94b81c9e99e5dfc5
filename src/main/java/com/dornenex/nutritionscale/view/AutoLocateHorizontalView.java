package com.dornenex.nutritionscale.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal list with one selected item: it starts on the initial position, a tap (through the
 * adapter's moveToPosition) or a scroll that settles selects the item nearest the centre, and each
 * selection is reported to the listener.
 */
public class AutoLocateHorizontalView extends RecyclerView {

    public interface OnSelectedPositionChangedListener {
        void onSelectedPositionChanged(int position);
    }

    /** Callbacks of a host that follows the selected item. */
    public interface ItemViewListener {
        void onItemSelected(View view, int position);

        void onViewSelected(boolean isSelect, int position, ViewHolder viewHolder, int itemWidth);

        View getItemView();
    }

    private int initPos;
    private int selectedPosition = NO_POSITION;
    private OnSelectedPositionChangedListener listener;

    public AutoLocateHorizontalView(Context context) {
        this(context, null);
    }

    public AutoLocateHorizontalView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoLocateHorizontalView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setInitPos(int initPos) {
        this.initPos = initPos;
    }

    public void setOnSelectedPositionChangedListener(OnSelectedPositionChangedListener listener) {
        this.listener = listener;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /** A new adapter starts on the initial position (or the last item when the list is shorter). */
    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        super.setAdapter(adapter);
        selectedPosition = NO_POSITION;
        if (adapter != null && adapter.getItemCount() > 0) {
            moveToPosition(Math.max(0, Math.min(initPos, adapter.getItemCount() - 1)));
        }
    }

    /** Selects a position, brings it into view and reports it. */
    public void moveToPosition(int position) {
        Adapter adapter = getAdapter();
        if (adapter == null || position < 0 || position >= adapter.getItemCount()) {
            return;
        }
        int old = selectedPosition;
        selectedPosition = position;
        if (old != NO_POSITION) {
            adapter.notifyItemChanged(old);
        }
        adapter.notifyItemChanged(position);
        scrollToPosition(position);
        if (listener != null) {
            listener.onSelectedPositionChanged(position);
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || !(getLayoutManager() instanceof LinearLayoutManager) || getChildCount() == 0) {
            return;
        }
        int center = getWidth() / 2;
        int best = NO_POSITION;
        int bestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int distance = Math.abs((child.getLeft() + child.getRight()) / 2 - center);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = getChildAdapterPosition(child);
            }
        }
        if (best != NO_POSITION && best != selectedPosition) {
            moveToPosition(best);
        }
    }
}
