// Stand-in for DiscreteScrollView (com.yarolegovich:discrete-scrollview), which the registry does not
// serve. A RecyclerView that shows its items one at a time in the middle, snaps to the nearest item after
// a scroll, changes the items by their distance from the middle through the item transformer, and tells
// its OnItemChangedListeners which item is now in the middle.
package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.yarolegovich.discretescrollview.transform.DiscreteScrollItemTransformer;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"rawtypes", "unchecked"})
public class DiscreteScrollView extends RecyclerView {

    public interface OnItemChangedListener<T extends ViewHolder> {
        void onCurrentItemChanged(@Nullable T viewHolder, int adapterPosition);
    }

    private final LinearLayoutManager layoutManager;
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private final List<OnItemChangedListener> onItemChangedListeners = new ArrayList<>();
    private DiscreteScrollItemTransformer itemTransformer;
    private DSVScrollConfig scrollConfig = DSVScrollConfig.ENABLED;
    private boolean slideOnFling;
    private int offscreenItems;
    private int currentPosition = NO_POSITION;

    public DiscreteScrollView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiscreteScrollView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(layoutManager);
        setClipToPadding(false);
        snapHelper.attachToRecyclerView(this);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                applyItemTransformation();
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE) {
                    updateCurrentItem();
                }
            }
        });
    }

    private boolean horizontal() {
        return layoutManager.getOrientation() == LinearLayoutManager.HORIZONTAL;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        View child = getChildAt(0);
        if (child != null) {
            int extent = horizontal() ? getWidth() : getHeight();
            int size = horizontal() ? child.getWidth() : child.getHeight();
            int pad = Math.max(0, (extent - size) / 2);
            boolean padChanged = horizontal()
                    ? (getPaddingLeft() != pad || getPaddingRight() != pad)
                    : (getPaddingTop() != pad || getPaddingBottom() != pad);
            if (padChanged) {
                if (horizontal()) {
                    setPadding(pad, getPaddingTop(), pad, getPaddingBottom());
                } else {
                    setPadding(getPaddingLeft(), pad, getPaddingRight(), pad);
                }
                final int position = currentPosition == NO_POSITION ? 0 : currentPosition;
                post(new Runnable() {
                    @Override
                    public void run() {
                        layoutManager.scrollToPositionWithOffset(position, 0);
                    }
                });
            }
            applyItemTransformation();
            if (currentPosition == NO_POSITION && getAdapter() != null && getAdapter().getItemCount() > 0) {
                updateCurrentItem();
            }
        }
    }

    private void applyItemTransformation() {
        if (itemTransformer == null) return;
        float center = horizontal()
                ? getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f
                : getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float childCenter = horizontal() ? (child.getLeft() + child.getRight()) / 2f : (child.getTop() + child.getBottom()) / 2f;
            float size = horizontal() ? child.getWidth() : child.getHeight();
            float position = size == 0 ? 0f : (childCenter - center) / size;
            itemTransformer.transformItem(child, Math.max(-1f, Math.min(1f, position)));
        }
    }

    private void updateCurrentItem() {
        View snap = snapHelper.findSnapView(layoutManager);
        if (snap == null) return;
        int position = getChildAdapterPosition(snap);
        if (position == NO_POSITION || position == currentPosition) return;
        currentPosition = position;
        ViewHolder holder = getChildViewHolder(snap);
        for (OnItemChangedListener listener : new ArrayList<>(onItemChangedListeners)) {
            listener.onCurrentItemChanged(holder, position);
        }
    }

    @Override
    public void scrollToPosition(int position) {
        layoutManager.scrollToPositionWithOffset(position, 0);
        currentPosition = NO_POSITION;
        post(new Runnable() {
            @Override
            public void run() {
                updateCurrentItem();
            }
        });
    }

    public void setOrientation(DSVOrientation orientation) {
        layoutManager.setOrientation(orientation == DSVOrientation.VERTICAL ? LinearLayoutManager.VERTICAL : LinearLayoutManager.HORIZONTAL);
    }

    public void setItemTransformer(DiscreteScrollItemTransformer transformer) {
        itemTransformer = transformer;
        applyItemTransformation();
    }

    public void setOffscreenItems(int items) {
        offscreenItems = items;
        setItemViewCacheSize(Math.max(2, items));
    }

    public void setOverScrollEnabled(boolean enabled) {
        setOverScrollMode(enabled ? OVER_SCROLL_ALWAYS : OVER_SCROLL_NEVER);
    }

    public void setSlideOnFling(boolean result) {
        slideOnFling = result;
    }

    public void setScrollConfig(DSVScrollConfig config) {
        scrollConfig = config == null ? DSVScrollConfig.ENABLED : config;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return scrollConfig != DSVScrollConfig.DISABLED && super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return scrollConfig != DSVScrollConfig.DISABLED && super.onTouchEvent(e);
    }

    public void addOnItemChangedListener(@NonNull OnItemChangedListener<?> onItemChangedListener) {
        onItemChangedListeners.add(onItemChangedListener);
    }
}
