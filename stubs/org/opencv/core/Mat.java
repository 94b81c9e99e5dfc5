// Stand-in for OpenCV for Android (org.opencv:opencv, not used: 110 MB of native code).
// A dense matrix of rows x cols pixels with 1 to 4 channels, 8-bit unsigned,
// 32-bit int or 32-bit float. submat returns a copy here.
package org.opencv.core;

public class Mat {
    public static final int CV_8U = 0, CV_32S = 4, CV_32F = 5;

    int rows, cols, channels = 1, depth = CV_8U;
    double[] data = new double[0];

    public Mat() {
    }

    public Mat(int rows, int cols, int depth, int channels) {
        set(rows, cols, depth, channels, new double[rows * cols * channels]);
    }

    /** replaces the contents (the array is taken as is) */
    public void set(int rows, int cols, int depth, int channels, double[] data) {
        this.rows = rows;
        this.cols = cols;
        this.depth = depth;
        this.channels = channels;
        this.data = data;
    }

    public int type() {
        return depth + ((channels - 1) << 3);
    }

    public int channels() {
        return channels;
    }

    public int rows() {
        return rows;
    }

    public int cols() {
        return cols;
    }

    public int depth() {
        return depth;
    }

    /** the pixel values, row by row, channels interleaved */
    public double[] data() {
        return data;
    }

    public boolean empty() {
        return rows == 0 || cols == 0;
    }

    public double get(int row, int col, int ch) {
        return data[(row * cols + col) * channels + ch];
    }

    public void put(int row, int col, int ch, double v) {
        data[(row * cols + col) * channels + ch] = cast(v, depth);
    }

    public static double cast(double v, int depth) {
        if (depth == CV_8U) return Math.max(0, Math.min(255, Math.rint(v)));
        if (depth == CV_32S) return Math.rint(v);
        if (depth == CV_32F) return (float) v;
        return v;
    }

    public int width() {
        return cols;
    }

    public int height() {
        return rows;
    }

    public Size size() {
        return new Size(cols, rows);
    }

    /** submat(rowStart, rowEnd, colStart, colEnd), as a copy */
    public Mat submat(int rowStart, int rowEnd, int colStart, int colEnd) {
        if (rowStart < 0 || colStart < 0 || rowEnd > rows || colEnd > cols || rowStart > rowEnd || colStart > colEnd) {
            throw new IllegalArgumentException("submat out of range: rows " + rowStart + ".." + rowEnd
                    + ", cols " + colStart + ".." + colEnd + " of " + rows + "x" + cols);
        }
        Mat out = new Mat(rowEnd - rowStart, colEnd - colStart, depth, channels);
        for (int y = 0; y < out.rows; y++) {
            System.arraycopy(data, ((rowStart + y) * cols + colStart) * channels, out.data, y * out.cols * channels, out.cols * channels);
        }
        return out;
    }

    /** convertTo(m, rtype): same channels, the depth of rtype */
    public void convertTo(Mat m, int rtype) {
        int newDepth = rtype & 7;
        double[] out = new double[data.length];
        for (int i = 0; i < out.length; i++) out[i] = cast(data[i], newDepth);
        m.set(rows, cols, newDepth, channels, out);
    }

    @Override
    public Mat clone() {
        Mat out = new Mat();
        out.set(rows, cols, depth, channels, data.clone());
        return out;
    }

    public void release() {
        set(0, 0, depth, channels, new double[0]);
    }

    @Override
    public String toString() {
        return "Mat [ " + rows + "*" + cols + "*CV_" + (depth == CV_8U ? "8U" : depth == CV_32S ? "32S" : "32F") + "C" + channels + " ]";
    }
}
