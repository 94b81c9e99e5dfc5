// Stand-in for OpenCV for Android (org.opencv:opencv, not used: 110 MB of native code).
// Core array operations: transpose, flip, getTickCount, getTickFrequency.
package org.opencv.core;

public class Core {
    public static void transpose(Mat src, Mat dst) {
        double[] out = new double[src.data.length];
        int ch = src.channels;
        for (int y = 0; y < src.rows; y++)
            for (int x = 0; x < src.cols; x++)
                System.arraycopy(src.data, (y * src.cols + x) * ch, out, (x * src.rows + y) * ch, ch);
        dst.set(src.cols, src.rows, src.depth, ch, out);
    }

    /** flip(src, dst, flipCode): 0 flips rows (around the x-axis), above 0 columns, below 0 both */
    public static void flip(Mat src, Mat dst, int flipCode) {
        double[] out = new double[src.data.length];
        int ch = src.channels;
        for (int y = 0; y < src.rows; y++)
            for (int x = 0; x < src.cols; x++) {
                int ty = flipCode <= 0 ? src.rows - 1 - y : y;
                int tx = flipCode != 0 ? src.cols - 1 - x : x;
                System.arraycopy(src.data, (y * src.cols + x) * ch, out, (ty * src.cols + tx) * ch, ch);
            }
        dst.set(src.rows, src.cols, src.depth, ch, out);
    }

    public static long getTickCount() {
        return System.nanoTime();
    }

    /** getTickFrequency(), ticks per second */
    public static double getTickFrequency() {
        return 1e9;
    }
}
