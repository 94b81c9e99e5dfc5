// Stand-in for BadgeView (q.rorbin:badgeview), which the registry does not serve: a red circle with a
// number (99+ above 99) drawn over the top right corner of the bound view; number 0 or hide() removes it
// from sight. bindTarget puts the target in a FrameLayout, in its place, with the badge on top.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * setBadgeNumber picks the text that onDraw paints: null for 0 (nothing is drawn), an empty string
 * for negatives (a plain 8 dp dot), and "99+" above 99. bindTarget lays the badge over the target,
 * reusing a FrameLayout parent that holds only the target, or else putting a new FrameLayout at
 * the target's index with its layout params. hide ignores animate and sets 0 at once.
 */
public class QBadgeView extends View implements Badge {

    private final Paint mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mBadgeNumber;
    private String mBadgeText;
    private int mGravity = Gravity.END | Gravity.TOP;
    private boolean mShowShadow = true;
    private View mTargetView;

    public QBadgeView(Context context) {
        super(context);
        mBackgroundPaint.setColor(0xFFE84E40);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
    }

    private float dp(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    @Override
    public Badge setBadgeNumber(int badgeNum) {
        mBadgeNumber = badgeNum;
        if (badgeNum < 0) {
            mBadgeText = "";
        } else if (badgeNum > 99) {
            mBadgeText = "99+";
        } else if (badgeNum > 0) {
            mBadgeText = String.valueOf(badgeNum);
        } else {
            mBadgeText = null;
        }
        invalidate();
        return this;
    }

    @Override
    public Badge bindTarget(View targetView) {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        mTargetView = targetView;
        if (targetView == null || !(targetView.getParent() instanceof ViewGroup)) {
            return this;
        }
        ViewGroup parent = (ViewGroup) targetView.getParent();
        FrameLayout.LayoutParams full = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (parent instanceof FrameLayout && parent.getChildCount() == 1) {
            parent.addView(this, full);
        } else {
            int index = parent.indexOfChild(targetView);
            ViewGroup.LayoutParams targetLp = targetView.getLayoutParams();
            parent.removeView(targetView);
            FrameLayout container = new FrameLayout(getContext());
            parent.addView(container, index, targetLp);
            container.addView(targetView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            container.addView(this, full);
        }
        return this;
    }

    @Override
    public void hide(boolean animate) {
        setBadgeNumber(0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBadgeText == null) {
            return;
        }
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        float textWidth = mBadgeText.isEmpty() ? 0 : mTextPaint.measureText(mBadgeText);
        float height = mBadgeText.isEmpty() ? dp(8) : (fm.descent - fm.ascent) + dp(4);
        float width = Math.max(height, textWidth + dp(8));
        float offset = dp(1);
        float right = (mGravity & Gravity.START) == Gravity.START && (mGravity & Gravity.END) != Gravity.END ? width + offset : getWidth() - offset;
        float top = (mGravity & Gravity.BOTTOM) == Gravity.BOTTOM ? getHeight() - height - offset : offset;
        if (mShowShadow) {
            mBackgroundPaint.setShadowLayer(dp(1), 0, dp(1), 0x33000000);
        } else {
            mBackgroundPaint.clearShadowLayer();
        }
        canvas.drawRoundRect(right - width, top, right, top + height, height / 2f, height / 2f, mBackgroundPaint);
        if (!mBadgeText.isEmpty()) {
            canvas.drawText(mBadgeText, right - width / 2f, top + height / 2f - (fm.ascent + fm.descent) / 2f, mTextPaint);
        }
    }
}
