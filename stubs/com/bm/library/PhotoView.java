// Stand-in for PhotoView (com.bm.photoview:library), which the registry does not serve: an ImageView that,
// once enable()d, zooms with two fingers or a double tap and pans while zoomed; animaFrom / animaTo grow
// the view out of (or shrink it back into) another image view's place, captured with getImageViewInfo.
package com.bm.library;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    private static final int ANIMA_DURING = 340;
    private static final float MAX_SCALE = 2.5f;

    private boolean mEnabled;
    private int mAnimaDuring = ANIMA_DURING;
    private float mMaxScale = MAX_SCALE;
    private float mScale = 1f;
    private final ScaleGestureDetector mScaleDetector;
    private final GestureDetector mGestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.FIT_CENTER);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomTo(mScale * detector.getScaleFactor());
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                zoomTo(mScale > 1f ? 1f : mMaxScale);
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (mScale <= 1f) return false;
                float maxX = getWidth() * (mScale - 1f) / 2f;
                float maxY = getHeight() * (mScale - 1f) / 2f;
                setTranslationX(Math.max(-maxX, Math.min(maxX, getTranslationX() - distanceX)));
                setTranslationY(Math.max(-maxY, Math.min(maxY, getTranslationY() - distanceY)));
                return true;
            }
        });
    }

    private void zoomTo(float scale) {
        mScale = Math.max(1f, Math.min(mMaxScale, scale));
        setScaleX(mScale);
        setScaleY(mScale);
        if (mScale == 1f) {
            setTranslationX(0f);
            setTranslationY(0f);
        }
    }

    public void enable() {
        mEnabled = true;
    }

    public void disenable() {
        mEnabled = false;
        zoomTo(1f);
    }

    public void setAnimaDuring(int during) {
        mAnimaDuring = during;
    }

    public void setMaxScale(float maxScale) {
        mMaxScale = maxScale;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mEnabled) {
            return super.onTouchEvent(event);
        }
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** Where an image view stands on screen now. */
    public static Info getImageViewInfo(ImageView imgView) {
        int[] location = new int[2];
        imgView.getLocationInWindow(location);
        RectF rect = new RectF(location[0], location[1], location[0] + imgView.getWidth(), location[1] + imgView.getHeight());
        RectF widget = new RectF(0, 0, imgView.getWidth(), imgView.getHeight());
        return new Info(rect, widget, imgView.getScaleType());
    }

    public Info getInfo() {
        return getImageViewInfo(this);
    }

    /** Grows the view out of the place described by info. */
    public void animaFrom(final Info info) {
        post(new Runnable() {
            @Override
            public void run() {
                zoomTo(1f);
                float[] start = transformFor(info);
                setPivotX(0f);
                setPivotY(0f);
                setTranslationX(start[0]);
                setTranslationY(start[1]);
                setScaleX(start[2]);
                setScaleY(start[3]);
                animate().translationX(0f).translationY(0f).scaleX(1f).scaleY(1f)
                        .setDuration(mAnimaDuring).setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                setPivotX(getWidth() / 2f);
                                setPivotY(getHeight() / 2f);
                            }
                        }).start();
            }
        });
    }

    /** Shrinks the view back into the place described by info, then runs completeCallBack. */
    public void animaTo(Info info, final Runnable completeCallBack) {
        if (info == null || getWidth() == 0) {
            if (completeCallBack != null) completeCallBack.run();
            return;
        }
        zoomTo(1f);
        float[] end = transformFor(info);
        setPivotX(0f);
        setPivotY(0f);
        animate().translationX(end[0]).translationY(end[1]).scaleX(end[2]).scaleY(end[3])
                .setDuration(mAnimaDuring).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        setTranslationX(0f);
                        setTranslationY(0f);
                        setScaleX(1f);
                        setScaleY(1f);
                        setPivotX(getWidth() / 2f);
                        setPivotY(getHeight() / 2f);
                        if (completeCallBack != null) completeCallBack.run();
                    }
                }).start();
    }

    /** Translation x, y and scale x, y that put this view over the rectangle of info. */
    private float[] transformFor(Info info) {
        int[] location = new int[2];
        getLocationInWindow(location);
        float width = Math.max(1, getWidth());
        float height = Math.max(1, getHeight());
        return new float[]{
                info.mRect.left - (location[0] - getTranslationX()),
                info.mRect.top - (location[1] - getTranslationY()),
                info.mRect.width() / width,
                info.mRect.height() / height};
    }
}
