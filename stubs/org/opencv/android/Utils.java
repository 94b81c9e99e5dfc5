// Stand-in for OpenCV for Android (org.opencv:opencv, not used: 110 MB of native code).
// Bitmap <-> Mat (RGBA, 8 bits a channel).
package org.opencv.android;

import android.graphics.Bitmap;

import org.opencv.core.Mat;

/**
 * Pixels pass through Bitmap.getPixels and setPixels, so any bitmap config is accepted here.
 * OpenCV's bitmapToMat and matToBitmap accept only ARGB_8888 and RGB_565 bitmaps.
 */
public class Utils {
    public static void bitmapToMat(Bitmap bitmap, Mat mat) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        double[] data = new double[w * h * 4];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            data[i * 4] = (p >> 16) & 0xff;
            data[i * 4 + 1] = (p >> 8) & 0xff;
            data[i * 4 + 2] = p & 0xff;
            data[i * 4 + 3] = (p >>> 24) & 0xff;
        }
        mat.set(h, w, Mat.CV_8U, 4, data);
    }

    /** the Mat must be 8-bit with 1, 3 or 4 channels and the bitmap's size */
    public static void matToBitmap(Mat mat, Bitmap bitmap) {
        int w = bitmap.getWidth(), h = bitmap.getHeight(), ch = mat.channels();
        if (mat.rows() != h || mat.cols() != w) {
            throw new IllegalArgumentException("Mat " + mat.cols() + "x" + mat.rows() + " does not match bitmap " + w + "x" + h);
        }
        if (mat.depth() != Mat.CV_8U || (ch != 1 && ch != 3 && ch != 4)) {
            throw new IllegalArgumentException("matToBitmap needs an 8-bit Mat with 1, 3 or 4 channels: " + mat);
        }
        double[] data = mat.data();
        int[] pixels = new int[w * h];
        for (int i = 0; i < pixels.length; i++) {
            int r, g, b, a = 255;
            if (ch == 1) {
                r = g = b = (int) data[i];
            } else {
                r = (int) data[i * ch];
                g = (int) data[i * ch + 1];
                b = (int) data[i * ch + 2];
                if (ch == 4) a = (int) data[i * ch + 3];
            }
            pixels[i] = (a << 24) | (r << 16) | (g << 8) | b;
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
    }
}
