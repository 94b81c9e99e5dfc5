// Stand-in for MPAndroidChart 3.1.x (com.github.PhilJay:MPAndroidChart), which the registry does not serve.
// One data point (x, y). g() is the name the app's callers use for getX().
package com.github.mikephil.charting.data;

public class Entry extends BaseEntry {
    private float x = 0f;

    public Entry() {
    }

    public Entry(float x, float y) {
        super(y);
        this.x = x;
    }

    public float getX() {
        return x;
    }

    /** getX */
    public float g() {
        return getX();
    }

    @Override
    public String toString() {
        return "Entry, x: " + x + " y: " + getY();
    }
}
