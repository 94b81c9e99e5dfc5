package com.dornenex.nutritionscale.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dornenex.nutritionscale.R;
import com.umeng.analytics.MobclickAgent;

public class WelcomeGuideActivity extends FragmentActivity {


    @Bind(R.id.vp)
    ViewPager vp;
    @Bind(R.id.iv_outNewVersion)
    ImageView ivOutNewVersion;

    @Bind(R.id.point_red)
    View point_red;
    @Bind(R.id.ll_point_group)
    LinearLayout mLinearLayout;

    private int[] mGuideLists;
    /**
     * Pixel distance between the left edges of two neighbouring dots. It stays 0 until the first
     * layout pass, so scroll events before then leave the red dot at margin 0.
     */
    private int mPointWidth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 全屏显示
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_guide);


        ButterKnife.bind(this);

        initData();
    }

    private void initData() {
        // The array length fixes both the page count and the dot count, so adding an image here
        // adds a page and a dot.
        mGuideLists = new int[]{R.mipmap.vp01, R.mipmap.vp02, R.mipmap.vp03, R.mipmap.vp04,
                R.mipmap.vp05};

        // 初始化小圆点
        initDot();

        vp.setAdapter(new MyViewPageAdapter());
        vp.setOnPageChangeListener(new GudiePagerChangeListener());

    }

    private void initDot() {
        for (int i = 0; i < mGuideLists.length; i++) {
            View point = new View(this);
            // 创建小圆点
            point.setBackgroundResource(R.mipmap.hy_ic_point_n);

            // 设置宽高
            int dim = (int) (10 * getResources().getDisplayMetrics().density);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dim, dim);

            if (i > 0) {
                params.leftMargin = dim;
            }

            point.setLayoutParams(params);
            mLinearLayout.addView(point);
        }

        // Child positions are known only after layout, so the spacing is read in a one-shot
        // listener that removes itself first. With a dim of 20 the spacing is 20 + 20 = 40. This
        // needs at least two dots, because getChildAt(1) is read.
        mLinearLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mLinearLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                mPointWidth = mLinearLayout.getChildAt(1).getLeft() -
                        mLinearLayout.getChildAt(0).getLeft();
                Log.e("tag", mPointWidth + "");
            }
        });
    }


    private class MyViewPageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mGuideLists.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView img = new ImageView(WelcomeGuideActivity.this);
            img.setScaleType(ImageView.ScaleType.FIT_XY);
            img.setImageResource(mGuideLists[position]);
            container.addView(img);
            return img;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    private class GudiePagerChangeListener implements ViewPager.OnPageChangeListener {


        /**
         * 根据滑动位置移动红色指示点
         */
        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {
            // Red dot offset = pages passed times the spacing, plus the fraction of the current
            // swipe: position 1, offset 0.5 and spacing 40 give 40 + 20 = 60 px.
            float moveUnit = mPointWidth * positionOffset;
            float moveDistance = position * mPointWidth + moveUnit;

            // The cast needs point_red to sit inside a RelativeLayout in the layout.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) point_red.getLayoutParams();
            params.leftMargin = (int) moveDistance;
            point_red.setLayoutParams(params);
        }

        @Override
        public void onPageSelected(int position) {
            // Index 4 with five images; any other page hides the button again.
            if (position == mGuideLists.length - 1) {
                // 最后一页显示进入按钮
                ivOutNewVersion.setVisibility(View.VISIBLE);
                // The click listener is set again each time the last page is selected, replacing
                // the one set before.
                ivOutNewVersion.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 点击进入登录界面
                        enterLoginActivity();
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
     * 进入登录界面
     */
    private void enterLoginActivity() {
        startActivity(new Intent(this, NoSecretLoginActivity.class));
        // Finishing the activity keeps the back key from returning to the guide.
        finish();
    }

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        super.onDestroy();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // 统计时长
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // keyCode就是按键事件任务的编号，back返回键--->4
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // finish is called, and the event is still passed to super, whose default also handles
            // the back key.
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
