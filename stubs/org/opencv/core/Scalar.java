// Stand-in for OpenCV for Android (org.opencv:opencv, not used: 110 MB of native code).
// Up to four channel values (a colour).
package org.opencv.core;

public class Scalar {
    public final double[] val = new double[4];

    public Scalar(double v0, double v1, double v2) {
        val[0] = v0;
        val[1] = v1;
        val[2] = v2;
    }
}
