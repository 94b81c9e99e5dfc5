/*
 * Animates a PieChartView's rotation from one angle to another over a fixed duration, 200 ms by
 * default. start normalizes both angles into 0 to 360, calls listener.b(), records the start time
 * and posts updateRunnable on the Handler. Each run passes an interpolated angle to pieChartView.h
 * and reposts itself after 16 ms until the duration has passed. It then sets the target angle and
 * calls listener.a(). stop cancels pending frames and jumps to the target the same way.
 */
package unnamed;

import android.os.Handler;
import android.os.SystemClock;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import lecho.lib.hellocharts.view.PieChartView;

public class xw1 implements RotationAnimator
{
    public final Interpolator interpolator = new AccelerateDecelerateInterpolator();
    public final PieChartView pieChartView;
    public final long duration;
    public final Handler handler;
    public float fromAngle = 0;
    public float toAngle = 0;
    public boolean isRunning;
    public RotationListener listener = new NoOpRotationListener();
    public long startTime;

    public xw1(PieChartView pieChartView)
    {
        this(pieChartView, 200);
    }

    public xw1(PieChartView pieChartView, long duration)
    {
        this.pieChartView = pieChartView;
        this.duration = duration;
        // Handler() binds to the calling thread's Looper, so the animator must be created on a
        // thread that has one, normally the UI thread.
        handler = new Handler();
    }

    @Override
    public void start(float fromAngle, float toAngle)
    {
        // Java % keeps the sign, so adding 360 and taking % again maps negatives into range; for
        // example -90 gives (-90 + 360) % 360 = 270.
        this.fromAngle = (fromAngle % 360 + 360) % 360;
        this.toAngle = (toAngle % 360 + 360) % 360;
        listener.b();
        startTime = SystemClock.uptimeMillis();
        handler.post(updateRunnable);
    }

    @Override
    public void stop()
    {
        handler.removeCallbacks(updateRunnable);
        pieChartView.h((int) toAngle, false);
        listener.a();
    }

    public final Runnable updateRunnable = new Runnable()
    {

        @Override
        public void run()
        {
            long elapsed = SystemClock.uptimeMillis() - startTime;

            // Once elapsed exceeds duration, the final frame uses toAngle exactly instead of an
            // interpolated value.
            if (elapsed > duration)
            {
                isRunning = false;
                handler.removeCallbacks(updateRunnable);
                pieChartView.h((int) toAngle, false);
                listener.a();
                return;
            }

            float time = interpolator.getInterpolation((float) elapsed / duration);
            float r = Math.min(time, 1f);
            // The angle moves linearly between the two values, not the short way round; for
            // example, from 350 to 10 it passes through 180 instead of crossing 0.
            float rotation = (fromAngle + (toAngle - fromAngle) * r) % 360;
            rotation = (rotation + 360) % 360;
            pieChartView.h((int) rotation, false);
            handler.postDelayed(this, 16);
        }
    };
}
