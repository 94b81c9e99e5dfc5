/*
 * NestedScrollView whose flings travel less far: every vertical fling velocity is scaled to two
 * thirds before the normal fling runs.
 */
package com.dornenex.nutritionscale.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

public class CanContrlScrollSpeedNestedScrollView extends NestedScrollView {

    public CanContrlScrollSpeedNestedScrollView(Context context) {
        super(context);
    }

    public CanContrlScrollSpeedNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CanContrlScrollSpeedNestedScrollView(
            Context context,
            AttributeSet attrs,
            int defStyleAttr
    ) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void fling(int velocityY) {
        // Multiplying before dividing keeps integer precision, e.g. 3000 becomes 2000 and -1000
        // becomes -666, since Java integer division truncates toward zero.
        super.fling(2
                            * velocityY / 3
        );
    }
}
