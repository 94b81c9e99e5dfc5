/*
 * Rotates a pie chart between two angles using a 0-to-1 ValueAnimator that lasts 200 ms by
 * default. animateTo normalizes both angles and starts the animator. Each update passes the
 * interpolated angle to pieChartView.h, and the end callback passes endAngle and notifies the
 * rotation listener, which is a no-op listener unless it is replaced.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;

import lecho.lib.hellocharts.view.PieChartView;

@SuppressLint("NewApi")
public class PieChartAnimator implements RotationAnimator, Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener {
    public final PieChartView pieChartView;
    public ValueAnimator animator;
    public float startAngle = 0;
    public float endAngle = 0;
    public RotationListener rotationListener = new NoOpRotationListener();

    public PieChartAnimator(PieChartView pieChartView) {
        this(pieChartView, 200);
    }

    public PieChartAnimator(PieChartView pieChartView, long duration) {
        this.pieChartView = pieChartView;
        animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(duration);
        animator.addListener(this);
        animator.addUpdateListener(this);
    }

    @Override
    public void cancelAnimation() {
        animator.cancel();
    }

    @Override
    public void animateTo(float startAngle, float endAngle) {
        // The double modulo maps any float into [0, 360): -90 gives (-90 + 360) % 360 = 270, and
        // 725 gives (5 + 360) % 360 = 5.
        this.startAngle = (startAngle % 360f + 360f) % 360f;
        this.endAngle = (endAngle % 360f + 360f) % 360f;
        animator.start();
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // ValueAnimator also calls onAnimationEnd after a cancel, so cancelAnimation still passes
        // endAngle and reports the rotation finished. The cast truncates toward zero.
        pieChartView.h((int) endAngle, false);
        rotationListener.onRotationFinished();
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    @Override
    public void onAnimationStart(Animator animation) {
        rotationListener.onRotationStarted();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float progress = animation.getAnimatedFraction();
        // Interpolation is linear between the normalized angles, so going from 350 to 10 passes
        // 350 + (10 - 350) * 0.5 = 180 at half progress.
        float angle = ((startAngle + (endAngle - startAngle) * progress) % 360f + 360f) % 360f;
        pieChartView.h((int) angle, false);
    }
}
