// Stand-in for OpenCV for Android (org.opencv:opencv, not used: 110 MB of native code).
// A width and height.
package org.opencv.core;

public class Size {
    public double width;
    public double height;

    public Size(double width, double height) {
        this.width = width;
        this.height = height;
    }
}
