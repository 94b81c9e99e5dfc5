// Stand-in for OpenCV for Android (org.opencv:opencv, not used: 110 MB of native code, and the callers use
// R8-renamed members). A point; the callers read its x and y under the renamed field names a and b.
package org.opencv.core;

public class Point {
    /** x */
    public double a;
    /** y */
    public double b;

    public Point(double x, double y) {
        a = x;
        b = y;
    }

    @Override
    public String toString() {
        return "{" + a + ", " + b + "}";
    }
}
