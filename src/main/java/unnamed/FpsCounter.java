/*
 * Measures frame rate from OpenCV tick counts and draws it as text on a Canvas. update should run
 * once per frame: the first call only initializes through reset, and each later call counts a
 * frame and recomputes fpsText on every 20th. draw relies on fpsText and paint, which stay null
 * until the first update.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.text.DecimalFormat;

import org.opencv.core.Core;

public class FpsCounter {
    public boolean initialized = false;

    public int frameCount; // measured frames count
    public double baseTicks;
    public long startTicks;
    public String fpsText;
    public Paint paint;
    public static final DecimalFormat FPS_FORMAT = new DecimalFormat("0.00");

    public int width = 0;
    public int height = 0;

    public void draw(Canvas canvas, float x, float y) {
        canvas.drawText(this.fpsText, x, y, this.paint);
    }

    public void reset() {
        this.frameCount = 0;
        // Ticks per second, used to turn a tick difference into seconds.
        this.baseTicks = Core.getTickFrequency();
        this.startTicks = Core.getTickCount();
        this.fpsText = "";
        this.paint = new Paint();
        this.paint.setColor(0xFF0000FF);// 字体颜色，最终效果为蓝色
        this.paint.setTextSize(20);// 字体大小
    }

    public void update() {
        if (!this.initialized) {
            this.reset();
            this.initialized = true;
        } else {
            this.frameCount++;
            if (this.frameCount % 20 == 0) {
                long time = Core.getTickCount();
                // Twenty frames divided by elapsed seconds; with a frequency of 1,000,000 and
                // 400,000 elapsed ticks this gives 1,000,000 × 20 / 400,000 = 50.00.
                double fps = this.baseTicks * 20 / (time - this.startTicks);
                this.startTicks = time;
                //帧数显示
                if (width != 0 && height != 0) {
                    this.fpsText = FPS_FORMAT.format(fps) + " FPS@" + width + "x" + height;
                } else {
                    this.fpsText = FPS_FORMAT.format(fps) + " FPS";
                }

            }
        }
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
