// Stand-in for ZoomPreviewPicture (com.ycjiang:imgepreviewlibrary), which the registry does not serve: the
// picture view of a preview page, which fades and grows in, and shrinks and fades out.
package com.previewlibrary.wight;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SmoothImageView extends ImageView {

    public enum Status {
        STATE_NORMAL, STATE_IN, STATE_OUT, STATE_MOVE
    }

    /** Told when a transform has finished. */
    public interface onTransformListener {
        void onTransformCompleted(Status status);
    }

    private static final int DURATION = 300;

    public SmoothImageView(Context context) {
        this(context, null);
    }

    public SmoothImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    /**
     * Both transforms here scale about the view's centre, between 60% and full size. The library's
     * SmoothImageView instead moves the picture between the thumbnail's on-screen bounds and full
     * screen.
     */
    public void transformIn(final onTransformListener listener) {
        setAlpha(0f);
        setScaleX(0.6f);
        setScaleY(0.6f);
        animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(DURATION).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (listener != null) listener.onTransformCompleted(Status.STATE_IN);
            }
        }).start();
    }

    public void transformOut(final onTransformListener listener) {
        animate().alpha(0f).scaleX(0.6f).scaleY(0.6f).setDuration(DURATION).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (listener != null) listener.onTransformCompleted(Status.STATE_OUT);
            }
        }).start();
    }
}
