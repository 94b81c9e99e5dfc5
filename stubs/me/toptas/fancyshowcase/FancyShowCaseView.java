// Stand-in for FancyShowCaseView (me.toptas.fancyshowcase), which the registry does not serve. An overlay
// over the whole activity that darkens everything except a hole (circle or rounded rectangle) around the
// focused view, with an optional custom view on top; a touch closes it when closeOnTouch is on, and the
// DismissListener hears of it.
package me.toptas.fancyshowcase;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Adds itself full-screen to the activity's decor view, marks the id as shown in SharedPreferences
 * before drawing, and places the hole over the focused view in one posted pass once layout has
 * run. Drawing paints the background colour, clears the hole, then strokes the border.
 * FancyShowCaseView's Builder also offers backgroundColor and focusBorderColor; this Builder has
 * neither. The border colour therefore stays transparent here, so a positive focusBorderSize
 * strokes nothing visible.
 */
public class FancyShowCaseView extends FrameLayout {

    private static final String PREF_NAME = "PrefShowCaseView";

    private final Activity mActivity;
    private String mId;
    private View mView;
    private int mBackgroundColor = Color.parseColor("#dd335075");
    private FocusShape mFocusShape = FocusShape.CIRCLE;
    private int mRoundRectRadius = 15;
    private int mFocusBorderColor = Color.TRANSPARENT;
    private int mFocusBorderSize;
    private int mCustomViewRes;
    private OnViewInflateListener mViewInflateListener;
    private boolean mCloseOnTouch = true;
    private boolean mFitSystemWindows;
    private DismissListener mDismissListener;
    private final RectF mHole = new RectF();
    private final Paint mErasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private FancyShowCaseView(Activity activity) {
        super(activity);
        mActivity = activity;
        mErasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        mBorderPaint.setStyle(Paint.Style.STROKE);
        setWillNotDraw(false);
    }

    private SharedPreferences prefs() {
        return mActivity.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public boolean isShownBefore() {
        return mId != null && prefs().getBoolean(mId, false);
    }

    private ViewGroup root() {
        return (ViewGroup) mActivity.getWindow().getDecorView();
    }

    public void show() {
        if (mActivity.isFinishing()) {
            return;
        }
        if (isShownBefore()) {
            if (mDismissListener != null) {
                mDismissListener.onSkipped(mId);
            }
            return;
        }
        if (mId != null) {
            prefs().edit().putBoolean(mId, true).apply();
        }
        ViewGroup root = root();
        if (getParent() == null) {
            root.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        setClickable(true);
        setFitsSystemWindows(mFitSystemWindows);
        if (mCustomViewRes != 0) {
            View custom = LayoutInflater.from(mActivity).inflate(mCustomViewRes, this, false);
            addView(custom);
            if (mViewInflateListener != null) {
                mViewInflateListener.onViewInflated(custom);
            }
        }
        post(new Runnable() {
            @Override
            public void run() {
                updateHole();
                invalidate();
            }
        });
    }

    private void updateHole() {
        mHole.setEmpty();
        if (mView == null || mView.getWidth() == 0) {
            return;
        }
        int[] target = new int[2];
        int[] self = new int[2];
        mView.getLocationInWindow(target);
        getLocationInWindow(self);
        float left = target[0] - self[0];
        float top = target[1] - self[1];
        mHole.set(left, top, left + mView.getWidth(), top + mView.getHeight());
        if (mFocusShape == FocusShape.CIRCLE) {
            float r = (float) Math.hypot(mView.getWidth(), mView.getHeight()) / 2f;
            float cx = mHole.centerX();
            float cy = mHole.centerY();
            mHole.set(cx - r, cy - r, cx + r, cy + r);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        int save = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        canvas.drawColor(mBackgroundColor);
        if (!mHole.isEmpty()) {
            if (mFocusShape == FocusShape.CIRCLE) {
                canvas.drawOval(mHole, mErasePaint);
            } else {
                canvas.drawRoundRect(mHole, mRoundRectRadius, mRoundRectRadius, mErasePaint);
            }
        }
        canvas.restoreToCount(save);
        if (!mHole.isEmpty() && mFocusBorderSize > 0) {
            mBorderPaint.setColor(mFocusBorderColor);
            mBorderPaint.setStrokeWidth(mFocusBorderSize);
            if (mFocusShape == FocusShape.CIRCLE) {
                canvas.drawOval(mHole, mBorderPaint);
            } else {
                canvas.drawRoundRect(mHole, mRoundRectRadius, mRoundRectRadius, mBorderPaint);
            }
        }
        super.dispatchDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mCloseOnTouch && event.getActionMasked() == MotionEvent.ACTION_UP) {
            hide();
        }
        return true;
    }

    /** Removes the overlay and tells the DismissListener. */
    public void hide() {
        removeView();
        if (mDismissListener != null) {
            mDismissListener.onDismiss(mId);
        }
    }

    public void removeView() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    public static class Builder {
        private final FancyShowCaseView view;

        public Builder(Activity activity) {
            view = new FancyShowCaseView(activity);
        }

        public Builder focusOn(View v) {
            view.mView = v;
            return this;
        }

        public Builder focusShape(FocusShape focusShape) {
            view.mFocusShape = focusShape;
            return this;
        }

        public Builder focusBorderSize(int focusBorderSize) {
            view.mFocusBorderSize = focusBorderSize;
            return this;
        }

        public Builder customView(int layoutResource, OnViewInflateListener listener) {
            view.mCustomViewRes = layoutResource;
            view.mViewInflateListener = listener;
            return this;
        }

        public Builder closeOnTouch(boolean closeOnTouch) {
            view.mCloseOnTouch = closeOnTouch;
            return this;
        }

        public Builder fitSystemWindows(boolean fitSystemWindows) {
            view.mFitSystemWindows = fitSystemWindows;
            return this;
        }

        public Builder dismissListener(DismissListener dismissListener) {
            view.mDismissListener = dismissListener;
            return this;
        }

        public FancyShowCaseView build() {
            return view;
        }
    }
}
