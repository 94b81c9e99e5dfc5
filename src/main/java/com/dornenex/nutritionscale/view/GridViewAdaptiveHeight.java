/*
 * Makes a GridView measure tall enough to show all its rows at once rather than scrolling within a
 * limited height.
 */
package com.dornenex.nutritionscale.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class GridViewAdaptiveHeight extends GridView {

    public GridViewAdaptiveHeight(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public GridViewAdaptiveHeight(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridViewAdaptiveHeight(Context context) {
        super(context);
    }


    /**
     * Measure spec sizes use only the low 30 bits, so shifting the largest int right by two gives
     * the biggest size that fits beside the mode bits; the incoming height spec is ignored.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 以最大可用高度测量，使所有行都完整显示
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
