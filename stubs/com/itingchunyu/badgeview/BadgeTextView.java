// Stand-in for BadgeView (com.itingchunyu.badgeview), which the registry does not serve: a red badge over
// the top right corner of a target view, showing a count (99+ above 99) or, for 0, a plain dot.
// setTargetView puts the target in a FrameLayout, in its place, and the badge on top of it.
package com.itingchunyu.badgeview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class BadgeTextView extends TextView {

    private int mDefaultTopPadding;
    private int mDefaultRightPadding;
    private int mCount;

    public BadgeTextView(Context context) {
        this(context, null);
    }

    public BadgeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setGravity(Gravity.CENTER);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.RED);
        background.setCornerRadius(dp(9));
        setBackground(background);
        setBadgeCount(0);
    }

    private int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    public BadgeTextView setBadgeCount(int count) {
        mCount = count;
        if (count <= 0) {
            setText("");
            setPadding(0, 0, 0, 0);
            setMinWidth(dp(8));
            setMinHeight(dp(8));
            setMinimumWidth(dp(8));
            setMinimumHeight(dp(8));
        } else {
            setText(count > 99 ? "99+" : String.valueOf(count));
            setPadding(dp(4), 0, dp(4), 0);
            setMinWidth(dp(16));
            setMinHeight(dp(16));
        }
        return this;
    }

    public BadgeTextView setmDefaultTopPadding(int topPadding) {
        mDefaultTopPadding = topPadding;
        applyMargins();
        return this;
    }

    public BadgeTextView setmDefaultRightPadding(int rightPadding) {
        mDefaultRightPadding = rightPadding;
        applyMargins();
        return this;
    }

    private void applyMargins() {
        if (getLayoutParams() instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
            lp.topMargin = mDefaultTopPadding;
            lp.rightMargin = mDefaultRightPadding;
            setLayoutParams(lp);
        }
    }

    /** Shows the badge over the target view's top right corner. */
    public void setTargetView(View target) {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (target == null) {
            return;
        }
        FrameLayout.LayoutParams badgeLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END);
        badgeLp.topMargin = mDefaultTopPadding;
        badgeLp.rightMargin = mDefaultRightPadding;
        if (target.getParent() instanceof FrameLayout) {
            ((FrameLayout) target.getParent()).addView(this, badgeLp);
        } else if (target.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) target.getParent();
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams targetLp = target.getLayoutParams();
            parent.removeView(target);
            FrameLayout container = new FrameLayout(getContext());
            container.setId(target.getId() != View.NO_ID ? View.generateViewId() : View.NO_ID);
            parent.addView(container, index, targetLp);
            container.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            container.addView(this, badgeLp);
        }
    }
}
