// Stand-in for PhotoView (com.bm.photoview:library), which the registry does not serve: an ImageView that
// shows its picture fitted to the centre; once enabled a pinch zooms it, and it grows out of (and shrinks
// back into) the screen bounds of another image.
package com.bm.library;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    private ScaleGestureDetector zoom;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.FIT_CENTER);
    }

    /** Turns pinch zoom on (1x to 3x). */
    public void enable() {
        zoom = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                float s = Math.max(1f, Math.min(3f, getScaleX() * d.getScaleFactor()));
                setScaleX(s);
                setScaleY(s);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (zoom != null) {
            zoom.onTouchEvent(event);
        }
        return super.onTouchEvent(event) || zoom != null;
    }

    /** Where the given view sits on screen. */
    public static Info getImageViewInfo(ImageView view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return new Info(new RectF(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight()));
    }

    /** Grows this view out of the bounds in info to its own. */
    public void animaFrom(final Info info) {
        post(new Runnable() {
            @Override
            public void run() {
                toward(info);
                animate().scaleX(1f).scaleY(1f).translationX(0f).translationY(0f).setDuration(300).start();
            }
        });
    }

    /** Shrinks this view back into the bounds in info, then runs completeCallBack. */
    public void animaTo(Info info, Runnable completeCallBack) {
        Info from = getImageViewInfo(this);
        float sx = info.mRect.width() / Math.max(1f, getWidth()), sy = info.mRect.height() / Math.max(1f, getHeight());
        animate().scaleX(sx).scaleY(sy)
                .translationX(info.mRect.centerX() - from.mRect.centerX() + getTranslationX())
                .translationY(info.mRect.centerY() - from.mRect.centerY() + getTranslationY())
                .setDuration(300).withEndAction(completeCallBack).start();
    }

    private void toward(Info info) {
        setTranslationX(0f);
        setTranslationY(0f);
        setScaleX(1f);
        setScaleY(1f);
        Info own = getImageViewInfo(this);
        setScaleX(info.mRect.width() / Math.max(1f, getWidth()));
        setScaleY(info.mRect.height() / Math.max(1f, getHeight()));
        setTranslationX(info.mRect.centerX() - own.mRect.centerX());
        setTranslationY(info.mRect.centerY() - own.mRect.centerY());
    }
}
