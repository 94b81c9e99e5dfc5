package com.dornenex.nutritionscale.view;

import android.content.Context;
import android.util.AttributeSet;

import com.zkk.view.rulerview.RulerView;

/**
 * The ruler of whole years on the profile screens (age 10 to 99); it reports the picked age to
 * its OnValueChangeListener.
 */
public class AgeRulerView extends RulerView {

    public AgeRulerView(Context context) {
        super(context);
    }

    public AgeRulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AgeRulerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
