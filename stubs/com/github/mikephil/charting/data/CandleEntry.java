// Stand-in for MPAndroidChart 3.1.x (com.github.PhilJay:MPAndroidChart), which the registry does not serve.
// A candle point: high, low, open and close. i() is the name the app's callers use for getHigh().
package com.github.mikephil.charting.data;

public class CandleEntry extends Entry {
    private float mShadowHigh;

    public float getHigh() {
        return mShadowHigh;
    }

    /** getHigh */
    public float i() {
        return getHigh();
    }

    @Override
    public float getY() {
        return super.getY();
    }
}
