// Stand-in for Banner (com.ms:banner), which the registry does not serve. A looping ViewPager of pages made
// by a HolderCreator's BannerViewHolder; it turns to the next page every delay while auto-play is on
// (paused while touched), shows dots for the pages unless the style is 0, and reports page taps to the
// OnBannerClickListener.
package com.ms.banner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ms.banner.holder.BannerViewHolder;
import com.ms.banner.holder.HolderCreator;
import com.ms.banner.listener.OnBannerClickListener;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"rawtypes", "unchecked"})
public class Banner extends FrameLayout implements ViewPager.OnPageChangeListener {

    public static final int NOT_INDICATOR = 0;
    public static final int CIRCLE_INDICATOR = 1;

    private final ViewPager mViewPager;
    private final LinearLayout mIndicator;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<Object> mDatas = new ArrayList<>();
    private HolderCreator mCreator;
    private OnBannerClickListener mListener;
    private boolean mAutoPlay = true;
    // The delay between pages is fixed at 2000 ms in this stub and cannot be changed, while the
    // library's Banner lets callers set it with setDelayTime.
    private final int mDelayTime = 2000;
    private int mBannerStyle = CIRCLE_INDICATOR;
    private int mCurrentItem;

    private final Runnable mTask = new Runnable() {
        @Override
        public void run() {
            int count = mDatas.size();
            if (count > 1 && mAutoPlay) {
                mCurrentItem = looping() ? mCurrentItem % (count + 1) + 1 : (mCurrentItem + 1) % count;
                mViewPager.setCurrentItem(mCurrentItem, true);
                mHandler.postDelayed(this, mDelayTime);
            }
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mViewPager = new ViewPager(context);
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mIndicator = new LinearLayout(context);
        mIndicator.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = dp(8);
        addView(mIndicator, lp);
    }

    private int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    public Banner setAutoPlay(boolean isAutoPlay) {
        mAutoPlay = isAutoPlay;
        return this;
    }

    public Banner setOffscreenPageLimit(int limit) {
        mViewPager.setOffscreenPageLimit(Math.max(1, limit));
        return this;
    }

    public Banner setBannerStyle(int bannerStyle) {
        mBannerStyle = bannerStyle;
        return this;
    }

    public Banner setBannerAnimation(Class<? extends ViewPager.PageTransformer> transformer) {
        try {
            mViewPager.setPageTransformer(true, transformer.newInstance());
        } catch (Exception e) {
            mViewPager.setPageTransformer(true, null);
        }
        return this;
    }

    public Banner setPages(List<?> datas, HolderCreator creator) {
        mDatas.clear();
        if (datas != null) {
            mDatas.addAll(datas);
        }
        mCreator = creator;
        return this;
    }

    public Banner setOnBannerClickListener(OnBannerClickListener listener) {
        mListener = listener;
        return this;
    }

    public Banner start() {
        int count = mDatas.size();
        mIndicator.removeAllViews();
        // Any style other than 0 draws the same plain white dots here, so the library's number and
        // title indicator styles are not drawn by this stub.
        if (mBannerStyle != NOT_INDICATOR && count > 1) {
            for (int i = 0; i < count; i++) {
                View dot = new View(getContext());
                GradientDrawable d = new GradientDrawable();
                d.setShape(GradientDrawable.OVAL);
                d.setColor(0xFFFFFFFF);
                dot.setBackground(d);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
                lp.leftMargin = dp(3);
                lp.rightMargin = dp(3);
                mIndicator.addView(dot, lp);
            }
        }
        mViewPager.removeOnPageChangeListener(this);
        mViewPager.addOnPageChangeListener(this);
        mViewPager.setAdapter(new BannerPagerAdapter());
        mCurrentItem = looping() ? 1 : 0;
        mViewPager.setCurrentItem(mCurrentItem, false);
        updateIndicator(0);
        startAutoPlay();
        return this;
    }

    private void startAutoPlay() {
        mHandler.removeCallbacks(mTask);
        if (mAutoPlay && mDatas.size() > 1) {
            mHandler.postDelayed(mTask, mDelayTime);
        }
    }

    private void stopAutoPlay() {
        mHandler.removeCallbacks(mTask);
    }

    private boolean looping() {
        return mDatas.size() > 1;
    }

    /** The position in the data of a pager position. */
    private int toRealPosition(int position) {
        int count = mDatas.size();
        if (count == 0) return 0;
        if (!looping()) return position;
        int real = (position - 1) % count;
        return real < 0 ? real + count : real;
    }

    private void updateIndicator(int realPosition) {
        for (int i = 0; i < mIndicator.getChildCount(); i++) {
            mIndicator.getChildAt(i).setAlpha(i == realPosition ? 1f : 0.4f);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mAutoPlay) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_OUTSIDE) {
                startAutoPlay();
            } else if (action == MotionEvent.ACTION_DOWN) {
                stopAutoPlay();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoPlay();
        super.onDetachedFromWindow();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentItem = position;
        updateIndicator(toRealPosition(position));
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (looping() && state == ViewPager.SCROLL_STATE_IDLE) {
            int count = mDatas.size();
            if (mCurrentItem == 0) {
                mViewPager.setCurrentItem(count, false);
            } else if (mCurrentItem == count + 1) {
                mViewPager.setCurrentItem(1, false);
            }
        }
    }

    private class BannerPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return looping() ? mDatas.size() + 2 : mDatas.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            final int real = toRealPosition(position);
            View view;
            if (mCreator != null) {
                BannerViewHolder holder = mCreator.createViewHolder();
                view = holder.createView(container.getContext());
                holder.onBind(container.getContext(), real, mDatas.get(real));
            } else {
                view = new View(container.getContext());
            }
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onBannerClick(real);
                    }
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
