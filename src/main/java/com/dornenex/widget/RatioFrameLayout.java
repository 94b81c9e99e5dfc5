/*
 * A FrameLayout whose height is its width-spec size times ratio, with its children measured at
 * exactly that height.
 */
package com.dornenex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RatioFrameLayout extends FrameLayout {

    public float ratio = 1f;

    public RatioFrameLayout(@NonNull Context context) {
        super(context);
    }

    public RatioFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RatioFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The spec size is used whatever its mode, so the width ignores the children's own
        // measured width.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // For example, a width of 1080 and a ratio of 0.5625 give 607.5, truncated to a height of
        // 607.
        int height = (int) (width * ratio);
        setMeasuredDimension(width, height);
        // Children get the derived height as EXACTLY, while the width spec passes to them
        // unchanged.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        measureChildren(widthMeasureSpec, heightMeasureSpec);
    }

    public void setMeasure(float ratio) {
        this.ratio = ratio;
        // Triggers a new measure pass so the changed ratio takes effect.
        requestLayout();
    }
}
