// Stand-in for OpenCV for Android (org.opencv:opencv, not used: 110 MB of native code).
// A contour: its points in order.
package org.opencv.core;

import java.util.ArrayList;
import java.util.List;

public class MatOfPoint extends Mat {
    private final List<Point> points;

    public MatOfPoint(List<Point> points) {
        super(points.size(), 1, CV_32S, 2);
        this.points = new ArrayList<>(points);
        for (int i = 0; i < points.size(); i++) {
            put(i, 0, 0, points.get(i).x);
            put(i, 0, 1, points.get(i).y);
        }
    }

    public List<Point> toList() {
        return new ArrayList<>(points);
    }
}
