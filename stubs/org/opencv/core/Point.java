// Stand-in for OpenCV for Android (org.opencv:opencv, not used: 110 MB of native code).
// A point: x and y.
package org.opencv.core;

public class Point {
    public double x;
    public double y;

    public Point(double x, double y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public String toString() {
        return "{" + x + ", " + y + "}";
    }
}
