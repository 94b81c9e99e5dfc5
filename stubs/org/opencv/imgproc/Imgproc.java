// Stand-in for OpenCV for Android (org.opencv:opencv, not used: 110 MB of native code).
// Image processing, in plain Java: GaussianBlur, circle, compareHist, contourArea, cvtColor, findContours,
// getStructuringElement, morphologyEx, resize, threshold.
package org.opencv.imgproc;

import org.opencv.core.Mat;
import org.opencv.core.MatOfPoint;
import org.opencv.core.Point;
import org.opencv.core.Scalar;
import org.opencv.core.Size;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain-Java versions of a few OpenCV calls that run on a single thread over double arrays. They
 * handle only the codes, modes and operations listed here and throw IllegalArgumentException for
 * anything else. OpenCV itself supports many more colour conversions, contour retrieval modes and
 * morphology operations, such as MORPH_TOPHAT and MORPH_BLACKHAT.
 */
public class Imgproc {
    public static final int COLOR_BGR2GRAY = 6, COLOR_RGB2GRAY = 7, COLOR_BGRA2GRAY = 10, COLOR_RGBA2GRAY = 11;
    public static final int THRESH_BINARY = 0, THRESH_BINARY_INV = 1, THRESH_TRUNC = 2, THRESH_TOZERO = 3,
            THRESH_TOZERO_INV = 4, THRESH_OTSU = 8;
    public static final int MORPH_CROSS = 1, MORPH_ELLIPSE = 2;
    public static final int MORPH_ERODE = 0, MORPH_DILATE = 1, MORPH_OPEN = 2, MORPH_CLOSE = 3, MORPH_GRADIENT = 4;
    public static final int RETR_EXTERNAL = 0;
    public static final int CHAIN_APPROX_NONE = 1, CHAIN_APPROX_SIMPLE = 2;
    public static final int INTER_NEAREST = 0;
    public static final int HISTCMP_CORREL = 0, HISTCMP_CHISQR = 1, HISTCMP_INTERSECT = 2, HISTCMP_BHATTACHARYYA = 3;

    /** cvtColor(src, dst, code), to gray: 0.299 R + 0.587 G + 0.114 B */
    public static void cvtColor(Mat src, Mat dst, int code) {
        boolean bgr;
        if (code == COLOR_BGR2GRAY || code == COLOR_BGRA2GRAY) bgr = true;
        else if (code == COLOR_RGB2GRAY || code == COLOR_RGBA2GRAY) bgr = false;
        else throw new IllegalArgumentException("cvtColor code " + code + " is not supported");
        if (src.channels() < 3) throw new IllegalArgumentException("cvtColor needs 3 or 4 channels, got " + src.channels());
        int n = src.rows() * src.cols(), ch = src.channels();
        double[] in = src.data(), out = new double[n];
        for (int i = 0; i < n; i++) {
            double r = in[i * ch + (bgr ? 2 : 0)], g = in[i * ch + 1], b = in[i * ch + (bgr ? 0 : 2)];
            out[i] = Mat.cast(0.299 * r + 0.587 * g + 0.114 * b, src.depth());
        }
        dst.set(src.rows(), src.cols(), src.depth(), 1, out);
    }

    /** GaussianBlur(src, dst, ksize, sigmaX), borders reflected (BORDER_REFLECT_101) */
    public static void GaussianBlur(Mat src, Mat dst, Size ksize, double sigmaX) {
        double[] kx = gaussian((int) ksize.width, sigmaX), ky = gaussian((int) ksize.height, sigmaX);
        int rows = src.rows(), cols = src.cols(), ch = src.channels();
        double[] in = src.data(), tmp = new double[in.length], out = new double[in.length];
        int rx = kx.length / 2, ry = ky.length / 2;
        for (int y = 0; y < rows; y++)
            for (int x = 0; x < cols; x++)
                for (int c = 0; c < ch; c++) {
                    double s = 0;
                    for (int k = 0; k < kx.length; k++) s += kx[k] * in[(y * cols + reflect(x + k - rx, cols)) * ch + c];
                    tmp[(y * cols + x) * ch + c] = s;
                }
        for (int y = 0; y < rows; y++)
            for (int x = 0; x < cols; x++)
                for (int c = 0; c < ch; c++) {
                    double s = 0;
                    for (int k = 0; k < ky.length; k++) s += ky[k] * tmp[(reflect(y + k - ry, rows) * cols + x) * ch + c];
                    out[(y * cols + x) * ch + c] = Mat.cast(s, src.depth());
                }
        dst.set(rows, cols, src.depth(), ch, out);
    }

    private static double[] gaussian(int size, double sigma) {
        // OpenCV accepts a zero kernel size and derives it from sigma; here a zero size throws.
        if (size <= 0 || size % 2 == 0) throw new IllegalArgumentException("kernel size must be odd and positive: " + size);
        // With no sigma, OpenCV uses fixed tables for odd sizes up to 7, while this stub always
        // uses the formula. For size 3, OpenCV's table gives 0.25, 0.5, 0.25. Here sigma comes out
        // as 0.8, which gives weights of about 0.239, 0.522, 0.239, so blurred values differ
        // slightly.
        if (sigma <= 0) sigma = 0.3 * ((size - 1) * 0.5 - 1) + 0.8;
        double[] k = new double[size];
        double sum = 0;
        for (int i = 0; i < size; i++) {
            double d = i - (size - 1) / 2.0;
            k[i] = Math.exp(-d * d / (2 * sigma * sigma));
            sum += k[i];
        }
        for (int i = 0; i < size; i++) k[i] /= sum;
        return k;
    }

    private static int reflect(int i, int n) {
        if (n == 1) return 0;
        while (i < 0 || i >= n) i = i < 0 ? -i : 2 * n - 2 - i;
        return i;
    }

    /** threshold(src, dst, thresh, maxval, type); with THRESH_OTSU the threshold comes from the histogram */
    public static double threshold(Mat src, Mat dst, double thresh, double maxval, int type) {
        if ((type & THRESH_OTSU) != 0) {
            if (src.channels() != 1 || src.depth() != Mat.CV_8U) throw new IllegalArgumentException("THRESH_OTSU needs an 8-bit gray image");
            thresh = otsu(src.data());
        }
        // Only the low three bits pick the kind. OpenCV's THRESH_TRIANGLE flag (16) computes its
        // own threshold, but here it is masked away, so that type acts as THRESH_BINARY with the
        // given thresh.
        int kind = type & 7;
        double[] in = src.data(), out = new double[in.length];
        for (int i = 0; i < in.length; i++) {
            double v = in[i];
            boolean above = v > thresh;
            switch (kind) {
                case THRESH_BINARY: v = above ? maxval : 0; break;
                case THRESH_BINARY_INV: v = above ? 0 : maxval; break;
                case THRESH_TRUNC: v = above ? thresh : v; break;
                case THRESH_TOZERO: v = above ? v : 0; break;
                case THRESH_TOZERO_INV: v = above ? 0 : v; break;
                default: throw new IllegalArgumentException("threshold type " + type + " is not supported");
            }
            out[i] = Mat.cast(v, src.depth());
        }
        dst.set(src.rows(), src.cols(), src.depth(), src.channels(), out);
        return thresh;
    }

    private static double otsu(double[] pixels) {
        long[] hist = new long[256];
        for (double p : pixels) hist[(int) p]++;
        double total = pixels.length, sum = 0;
        for (int i = 0; i < 256; i++) sum += i * (double) hist[i];
        double sumB = 0, wB = 0, best = -1;
        int threshold = 0;
        for (int t = 0; t < 256; t++) {
            wB += hist[t];
            if (wB == 0) continue;
            double wF = total - wB;
            if (wF == 0) break;
            sumB += t * (double) hist[t];
            double mB = sumB / wB, mF = (sum - sumB) / wF;
            double between = wB * wF * (mB - mF) * (mB - mF);
            if (between > best) {
                best = between;
                threshold = t;
            }
        }
        return threshold;
    }

    public static Mat getStructuringElement(int shape, Size ksize) {
        int w = (int) ksize.width, h = (int) ksize.height;
        Mat kernel = new Mat(h, w, Mat.CV_8U, 1);
        int r = h / 2, c = w / 2;
        double invR2 = r > 0 ? 1.0 / (r * r) : 0;
        for (int y = 0; y < h; y++) {
            int x1 = 0, x2 = w;
            if (shape == MORPH_CROSS && y != r) {
                x1 = c;
                x2 = c + 1;
            } else if (shape == MORPH_ELLIPSE) {
                int dy = y - r;
                int dx = (int) Math.round(c * Math.sqrt((r * r - dy * dy) * invR2));
                x1 = Math.max(c - dx, 0);
                x2 = Math.min(c + dx + 1, w);
            }
            for (int x = x1; x < x2; x++) kernel.put(y, x, 0, 1);
        }
        return kernel;
    }

    /** morphologyEx(src, dst, op, kernel) */
    public static void morphologyEx(Mat src, Mat dst, int op, Mat kernel) {
        Mat out;
        switch (op) {
            case MORPH_ERODE: out = morph(src, kernel, false); break;
            case MORPH_DILATE: out = morph(src, kernel, true); break;
            case MORPH_OPEN: out = morph(morph(src, kernel, false), kernel, true); break;
            case MORPH_CLOSE: out = morph(morph(src, kernel, true), kernel, false); break;
            case MORPH_GRADIENT: {
                Mat dil = morph(src, kernel, true), ero = morph(src, kernel, false);
                double[] d = dil.data(), e = ero.data();
                for (int n = 0; n < d.length; n++) d[n] = Mat.cast(d[n] - e[n], src.depth());
                out = dil;
                break;
            }
            default: throw new IllegalArgumentException("morphology operation " + op + " is not supported");
        }
        dst.set(out.rows(), out.cols(), out.depth(), out.channels(), out.data());
    }

    private static Mat morph(Mat src, Mat kernel, boolean dilate) {
        int rows = src.rows(), cols = src.cols(), ch = src.channels();
        int ay = kernel.rows() / 2, ax = kernel.cols() / 2;
        double[] in = src.data(), out = new double[in.length];
        for (int y = 0; y < rows; y++)
            for (int x = 0; x < cols; x++)
                for (int c = 0; c < ch; c++) {
                    double v = dilate ? Double.NEGATIVE_INFINITY : Double.POSITIVE_INFINITY;
                    for (int ky = 0; ky < kernel.rows(); ky++)
                        for (int kx = 0; kx < kernel.cols(); kx++) {
                            if (kernel.get(ky, kx, 0) == 0) continue;
                            int yy = y + ky - ay, xx = x + kx - ax;
                            if (yy < 0 || yy >= rows || xx < 0 || xx >= cols) continue;
                            double p = in[(yy * cols + xx) * ch + c];
                            v = dilate ? Math.max(v, p) : Math.min(v, p);
                        }
                    out[(y * cols + x) * ch + c] = Double.isInfinite(v) ? in[(y * cols + x) * ch + c] : v;
                }
        Mat m = new Mat();
        m.set(rows, cols, src.depth(), ch, out);
        return m;
    }

    /** resize(src, dst, dsize, fx, fy, interpolation); an empty dsize is taken from fx and fy */
    public static void resize(Mat src, Mat dst, Size dsize, double fx, double fy, int interpolation) {
        int w = (int) dsize.width, h = (int) dsize.height;
        if (w <= 0 || h <= 0) {
            w = (int) Math.round(src.cols() * fx);
            h = (int) Math.round(src.rows() * fy);
        }
        if (w <= 0 || h <= 0 || src.empty()) throw new IllegalArgumentException("resize to an empty size");
        int ch = src.channels();
        double sx = src.cols() / (double) w, sy = src.rows() / (double) h;
        double[] out = new double[w * h * ch];
        for (int y = 0; y < h; y++)
            for (int x = 0; x < w; x++)
                for (int c = 0; c < ch; c++) {
                    double v;
                    // Every interpolation other than INTER_NEAREST is bilinear here. For example,
                    // INTER_CUBIC and INTER_AREA blend only the 2x2 nearest source pixels, whereas
                    // OpenCV uses a 4x4 cubic kernel or averages whole pixel blocks when
                    // shrinking.
                    if (interpolation == INTER_NEAREST) {
                        v = src.get(Math.min((int) (y * sy), src.rows() - 1), Math.min((int) (x * sx), src.cols() - 1), c);
                    } else {
                        double fxp = Math.max(0, (x + 0.5) * sx - 0.5), fyp = Math.max(0, (y + 0.5) * sy - 0.5);
                        int x0 = Math.min((int) fxp, src.cols() - 1), y0 = Math.min((int) fyp, src.rows() - 1);
                        int x1 = Math.min(x0 + 1, src.cols() - 1), y1 = Math.min(y0 + 1, src.rows() - 1);
                        double ax = fxp - x0, ay = fyp - y0;
                        v = (1 - ay) * ((1 - ax) * src.get(y0, x0, c) + ax * src.get(y0, x1, c))
                                + ay * ((1 - ax) * src.get(y1, x0, c) + ax * src.get(y1, x1, c));
                    }
                    out[(y * w + x) * ch + c] = Mat.cast(v, src.depth());
                }
        dst.set(h, w, src.depth(), ch, out);
    }

    /** compareHist(h1, h2, method) over all values of two arrays of the same size and type */
    public static double compareHist(Mat h1, Mat h2, int method) {
        if (h1.rows() != h2.rows() || h1.cols() != h2.cols() || h1.type() != h2.type() || h1.empty()) {
            throw new IllegalArgumentException("compareHist needs two non-empty arrays of the same size and type");
        }
        double[] a = h1.data(), b = h2.data();
        int n = a.length;
        switch (method) {
            case HISTCMP_CORREL: {
                double ma = 0, mb = 0;
                for (int i = 0; i < n; i++) {
                    ma += a[i];
                    mb += b[i];
                }
                ma /= n;
                mb /= n;
                double num = 0, da = 0, db = 0;
                for (int i = 0; i < n; i++) {
                    num += (a[i] - ma) * (b[i] - mb);
                    da += (a[i] - ma) * (a[i] - ma);
                    db += (b[i] - mb) * (b[i] - mb);
                }
                return Math.abs(da * db) > 0 ? num / Math.sqrt(da * db) : 1.0;
            }
            case HISTCMP_CHISQR: {
                double s = 0;
                for (int i = 0; i < n; i++) if (a[i] != 0) s += (a[i] - b[i]) * (a[i] - b[i]) / a[i];
                return s;
            }
            case HISTCMP_INTERSECT: {
                double s = 0;
                for (int i = 0; i < n; i++) s += Math.min(a[i], b[i]);
                return s;
            }
            case HISTCMP_BHATTACHARYYA: {
                double sa = 0, sb = 0, s = 0;
                for (int i = 0; i < n; i++) {
                    sa += a[i];
                    sb += b[i];
                    s += Math.sqrt(a[i] * b[i]);
                }
                double norm = Math.sqrt(sa * sb);
                return norm > 0 ? Math.sqrt(Math.max(0, 1 - s / norm)) : 0;
            }
            default:
                throw new IllegalArgumentException("compareHist method " + method + " is not supported");
        }
    }

    /**
     * findContours(image, contours, hierarchy, RETR_EXTERNAL, method): the outer border of every 8-connected
     * group of non-zero pixels that is not inside a hole of another group, traced clockwise.
     * hierarchy gets one [next, previous, -1, -1] entry per contour.
     */
    public static void findContours(Mat image, List<MatOfPoint> contours, Mat hierarchy, int mode, int method) {
        if (mode != RETR_EXTERNAL) throw new IllegalArgumentException("contour retrieval mode " + mode + " is not supported");
        if (image.channels() != 1) throw new IllegalArgumentException("findContours needs a single-channel image");
        int w = image.cols() + 2, h = image.rows() + 2;
        // 1 = foreground; the one-pixel frame around the image is background
        byte[] fg = new byte[w * h];
        for (int y = 0; y < image.rows(); y++)
            for (int x = 0; x < image.cols(); x++)
                if (image.get(y, x, 0) != 0) fg[(y + 1) * w + x + 1] = 1;
        // background reachable from the frame (4-connected)
        boolean[] outside = new boolean[w * h];
        int[] queue = new int[w * h];
        int head = 0, tail = 0;
        queue[tail++] = 0;
        outside[0] = true;
        while (head < tail) {
            int p = queue[head++], px = p % w, py = p / w;
            int[] next = {px > 0 ? p - 1 : -1, px < w - 1 ? p + 1 : -1, py > 0 ? p - w : -1, py < h - 1 ? p + w : -1};
            for (int q : next) {
                if (q >= 0 && !outside[q] && fg[q] == 0) {
                    outside[q] = true;
                    queue[tail++] = q;
                }
            }
        }
        contours.clear();
        int[] label = new int[w * h];
        int labels = 0;
        for (int start = 0; start < w * h; start++) {
            if (fg[start] == 0 || label[start] != 0) continue;
            // label the 8-connected group and see whether it touches the outside background
            labels++;
            boolean external = false;
            head = 0;
            tail = 0;
            queue[tail++] = start;
            label[start] = labels;
            while (head < tail) {
                int p = queue[head++], px = p % w, py = p / w;
                for (int dy = -1; dy <= 1; dy++)
                    for (int dx = -1; dx <= 1; dx++) {
                        int q = (py + dy) * w + px + dx;
                        if (fg[q] == 1 && label[q] == 0) {
                            label[q] = labels;
                            queue[tail++] = q;
                        } else if (fg[q] == 0 && outside[q] && (dx == 0 || dy == 0)) {
                            external = true;
                        }
                    }
            }
            if (external) contours.add(new MatOfPoint(trace(fg, w, start, method)));
        }
        int n = contours.size();
        double[] hier = new double[n * 4];
        for (int i = 0; i < n; i++) {
            hier[i * 4] = i + 1 < n ? i + 1 : -1;
            hier[i * 4 + 1] = i - 1;
            hier[i * 4 + 2] = -1;
            hier[i * 4 + 3] = -1;
        }
        hierarchy.set(n == 0 ? 0 : 1, n, Mat.CV_32S, 4, hier);
    }

    // clockwise from west: W, NW, N, NE, E, SE, S, SW
    private static final int[] DX = {-1, -1, 0, 1, 1, 1, 0, -1};
    private static final int[] DY = {0, -1, -1, -1, 0, 1, 1, 1};

    /** Moore-neighbour tracing of the border through start (the group's first pixel in raster order) */
    private static List<Point> trace(byte[] fg, int w, int start, int method) {
        List<Point> points = new ArrayList<>();
        int sx = start % w, sy = start / w;
        points.add(new Point(sx - 1, sy - 1));
        int px = sx, py = sy, back = 0; // the west neighbour of the first pixel is background
        int limit = 4 * fg.length + 8;
        for (int steps = 0; steps < limit; steps++) {
            int found = -1;
            for (int k = 1; k <= 8; k++) {
                int d = (back + k) % 8;
                if (fg[(py + DY[d]) * w + px + DX[d]] == 1) {
                    found = d;
                    break;
                }
            }
            if (found < 0) break; // a single pixel
            int prev = (found + 7) % 8; // the last background neighbour checked
            int nx = px + DX[found], ny = py + DY[found];
            int bx = px + DX[prev] - nx, by = py + DY[prev] - ny;
            int newBack = 0;
            for (int d = 0; d < 8; d++) if (DX[d] == bx && DY[d] == by) newBack = d;
            if (nx == sx && ny == sy && newBack == 0) break;
            px = nx;
            py = ny;
            back = newBack;
            points.add(new Point(px - 1, py - 1));
        }
        // Only CHAIN_APPROX_SIMPLE is applied. OpenCV's Teh-Chin methods (CHAIN_APPROX_TC89_L1 and
        // CHAIN_APPROX_TC89_KCOS) come back here with every border point, as with
        // CHAIN_APPROX_NONE.
        if (method == CHAIN_APPROX_SIMPLE && points.size() > 2) {
            List<Point> simple = new ArrayList<>();
            int n = points.size();
            for (int i = 0; i < n; i++) {
                Point a = points.get((i + n - 1) % n), b = points.get(i), c = points.get((i + 1) % n);
                if ((b.x - a.x) != (c.x - b.x) || (b.y - a.y) != (c.y - b.y)) simple.add(b);
            }
            return simple;
        }
        return points;
    }

    /** contourArea(contour): the area enclosed by the polygon through its points */
    public static double contourArea(Mat contour) {
        List<Point> pts;
        if (contour instanceof MatOfPoint) pts = ((MatOfPoint) contour).toList();
        else {
            pts = new ArrayList<>();
            for (int r = 0; r < contour.rows(); r++) pts.add(new Point(contour.get(r, 0, 0), contour.get(r, 0, 1)));
        }
        double s = 0;
        for (int i = 0; i < pts.size(); i++) {
            Point p = pts.get(i), q = pts.get((i + 1) % pts.size());
            s += p.x * q.y - q.x * p.y;
        }
        return Math.abs(s) / 2;
    }

    /** circle(img, center, radius, color, thickness); a negative thickness fills it */
    public static void circle(Mat img, Point center, int radius, Scalar color, int thickness) {
        int cx = (int) Math.round(center.x), cy = (int) Math.round(center.y);
        double outer = thickness < 0 ? radius : radius + thickness / 2.0;
        double inner = thickness < 0 ? -1 : radius - thickness / 2.0;
        int reach = (int) Math.ceil(outer);
        for (int y = cy - reach; y <= cy + reach; y++)
            for (int x = cx - reach; x <= cx + reach; x++) {
                if (y < 0 || x < 0 || y >= img.rows() || x >= img.cols()) continue;
                double d = Math.sqrt((x - cx) * (x - cx) + (y - cy) * (y - cy));
                if (d > outer || d < inner) continue;
                for (int c = 0; c < img.channels() && c < 4; c++) img.put(y, x, c, color.val[c]);
            }
    }
}
