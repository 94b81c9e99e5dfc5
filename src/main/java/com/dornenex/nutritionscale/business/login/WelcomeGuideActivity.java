package com.dornenex.nutritionscale.business.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dornenex.nutritionscale.R;
import com.umeng.analytics.MobclickAgent;

public class WelcomeGuideActivity extends FragmentActivity {

    @Bind(R.id.vp)
    public ViewPager vp;
    /**
     * Drawable ids of the pages, one per page; its length sets both the dot count and the
     * adapter's page count.
     */
    public int[] pageImages;
    @Bind(R.id.iv_outNewVersion)
    public ImageView ivOutNewVersion;
    @Bind(R.id.point_red)
    public View point_red;
    @Bind(R.id.ll_point_group)
    public LinearLayout mLinearLayout;
    /**
     * Pixel distance between the left edges of two neighbouring dots; it stays 0 until the first
     * layout pass has run.
     */
    public int pageOffset;

    /**
     * finish removes the guide, so going back from the login screen does not return here.
     */
    public final void openLoginActivity() {
        startActivity(new Intent(this, NoSecretLoginActivity.class));
        finish();
    }

    /**
     * pageImages has to be filled before addIndicatorPoints and the adapter are used, since both
     * read its length.
     */
    public final void initPager() {
        pageImages = new int[]{
                R.mipmap.vp02, R.mipmap.vp03,
                R.mipmap.vp04, R.mipmap.vp05
        };

        addIndicatorPoints();

        vp.setAdapter(new GuidePagerAdapter());
        vp.setOnPageChangeListener(new PageChangeListener());
    }


    public final void addIndicatorPoints() {
        for (int i = 0; i < pageImages.length; i++) {
            View point = new View(this);
            // Converts 10 dp to pixels; at density 2.0 each dot is 20 px square.
            float dimens = getResources().getDisplayMetrics().density * 10;
            int dimensInt = (int) dimens;
            point.setBackgroundResource(R.mipmap.hy_ic_point_n);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dimensInt, dimensInt);
            // Only dots after the first get a left gap of one dot width, so at density 2.0 the
            // dots start at 0, 40, 80 and 120 px.
            if (i > 0) {
                layoutParams.leftMargin = dimensInt;
            }
            point.setLayoutParams(layoutParams);
            mLinearLayout.addView(point);
        }
        mLinearLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener at once means the offset is measured only on the first
                // layout, once the dots have positions.
                mLinearLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // Needs at least two dots; with 20 px dots and 20 px gaps this gives 40.
                pageOffset = mLinearLayout.getChildAt(1).getLeft() - mLinearLayout.getChildAt(0).getLeft();
                String pageOffsetStr = "" + pageOffset;
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fullscreen is set before setContentView, so the layout goes into a window without the
        // status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_guide);
        // Binding must follow setContentView, and initPager must follow binding, because it uses
        // vp and mLinearLayout.
        ButterKnife.bind(this);
        initPager();
    }

    @Override
    public void onDestroy() {
        // unbind sets the bound view fields back to null.
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The activity finishes, and the key still goes on to the default handling.
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    public class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            //position=0就代表第一个视图，当前位置就是（0+positionOffset）*pageOffset
            float displayPointSum = pageOffset * positionOffset + position * pageOffset;
            // The cast holds only while point_red sits inside a RelativeLayout.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) point_red.getLayoutParams();
            // Example: with page 1 half swiped and pageOffset 40, the margin is 40*0.5+1*40 = 60
            // px.
            layoutParams.leftMargin = (int) displayPointSum;
            point_red.setLayoutParams(layoutParams);
        }

        @Override
        public void onPageSelected(int position) {
//          最后一页显示按钮，点击进入登录页
            int maxPageIndex = -1;
            try {
                // A missing adapter throws here and leaves the -1 marker, which makes the method
                // return; with four pages the last index is 3.
                maxPageIndex = vp.getAdapter().getCount() - 1;
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (maxPageIndex == -1) {
                return;
            }
            if (position == maxPageIndex) {
                ivOutNewVersion.setVisibility(View.VISIBLE);
                // The listener is set again on each visit to the last page, replacing the previous
                // one.
                ivOutNewVersion.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openLoginActivity();
                    }
                });
            } else {
                ivOutNewVersion.setVisibility(View.GONE);
            }

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * Builds one stretched ImageView per page on demand and uses that view itself as the page key.
     * That is why isViewFromObject compares identity and destroyItem removes the object as a View.
     */
    public class GuidePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pageImages.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(WelcomeGuideActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setImageResource(pageImages[position]);
            container.addView(imageView);
            return imageView;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The analytics agent is told of pause and resume in step with the activity lifecycle.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
