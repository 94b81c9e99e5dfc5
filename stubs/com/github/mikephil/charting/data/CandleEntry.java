// Stand-in for MPAndroidChart 3.1.x (com.github.PhilJay:MPAndroidChart), which the registry does not serve.
// A candle point: high, low, open and close.
package com.github.mikephil.charting.data;

public class CandleEntry extends Entry {
    private float mShadowHigh;

    public float getHigh() {
        return mShadowHigh;
    }

    @Override
    public float getY() {
        return super.getY();
    }
}
