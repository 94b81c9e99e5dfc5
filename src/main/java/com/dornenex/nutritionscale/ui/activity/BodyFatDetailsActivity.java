/*
 * Shows body-composition details as tabbed, swipeable pages, one fragment per BodyItem passed in
 * the intent. The views are bound both in onCreate and in findViews, which then styles the header
 * as a green bar with a white title and a back arrow. init builds the pager from the intent list
 * and opens it at the requested index, linking the tab strip, which is fixed below five items and
 * scrollable from five on. onDestroy unbinds the views before the base class is torn down.
 */
package com.dornenex.nutritionscale.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.base.BaseActivity;
import com.dornenex.nutritionscale.entity.BodyItem;
import com.dornenex.nutritionscale.ui.fragment.BodyFatDetailFragment;
import com.dornenex.nutritionscale.utils.LogUtil;
import com.dornenex.nutritionscale.utils.ResourceUtils;

import java.util.ArrayList;

public class BodyFatDetailsActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.layout_back)
    LinearLayout layout_back;
    @Bind(R.id.iv_right_icon)
    ImageView iv_right_icon;
    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.top_layout)
    RelativeLayout topLayout;
    @Bind(R.id.vp_body_fat_list)
    ViewPager vp_body_fat_list;
    @Bind(R.id.tl_body_fat_tabs)
    TabLayout tl_body_fat_tabs;

    /**
     * Filled once by initView; the adapter's getItem and getCount index it directly.
     */
    private ArrayList<Fragment> mFragmentArrayList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(BodyFatDetailsActivity.this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_body_fat_details;
    }

    @Override
    protected void findViews() {
        ButterKnife.bind(BodyFatDetailsActivity.this);
        setStatusBarDark (topLayout, R.color.col_54c27b);
        iv_right_icon.setVisibility(View.GONE);
        iv_back.setVisibility(View.VISIBLE);
        iv_back.setImageResource(R.mipmap.yyys_btn_back);
        layout_back.setVisibility(View.VISIBLE);
        tv_title.setText(R.string.bodyDetail);
        tv_title.setTextColor(ResourceUtils.getColor(this, android.R.color.white));
    }

    @Override
    public void setupStatusBar() {
        // The status bar uses the header's green with dark icons, and fitsSystemWindows keeps the
        // content clear of it.
        mImmersionBar.statusBarDarkFont (true).statusBarColor(R.color.col_54c27b).fitsSystemWindows(true).init();
    }

    @Override
    protected void init() {
        initView();
    }

    private void initView() {
        final ArrayList<BodyItem> bodyItems = getIntent().getParcelableArrayListExtra("BODY_FAT_DETAIL");
        // Without a list there is nothing to page through; the screen keeps its header and an
        // empty pager.
        if (bodyItems == null || bodyItems.isEmpty()) return;
        mFragmentArrayList = new ArrayList<>();
        Fragment fragment;
        BodyItem bodyItem;
        for (int i = 0; i < bodyItems.size(); i++) {
            bodyItem = bodyItems.get(i);
            LogUtil.e("**bodyItem**" + bodyItem);
            // Fragments are created eagerly, one per item, and the adapter returns these instances
            // rather than new ones.
            fragment = BodyFatDetailFragment.newInstance(bodyItem);
            mFragmentArrayList.add(fragment);
        }

        vp_body_fat_list.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragmentArrayList.get(position);
            }

            @Override
            public int getCount() {
                return mFragmentArrayList.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Uses the same list as the fragments, so tab n names the page for
                // bodyItems.get(n).
                return bodyItems.get(position).getName ();
            }
        });
        vp_body_fat_list.addOnPageChangeListener(this);
        // Defaults to page 0. For example, a value of 3 with five items opens the fourth tab.
        int bodyFatCurrent = getIntent().getIntExtra("BODY_FAT_CURRENT", 0);
        vp_body_fat_list.setCurrentItem(bodyFatCurrent);
        // Tabs are built from the adapter's page titles, so this must follow setAdapter.
        tl_body_fat_tabs.setupWithViewPager(vp_body_fat_list);
        // For example, 4 items fit across the width as fixed tabs, while 6 scroll.
        if (bodyItems.size() < 5) {
            tl_body_fat_tabs.setTabMode(TabLayout.MODE_FIXED);
        } else {
            tl_body_fat_tabs.setTabMode(TabLayout.MODE_SCROLLABLE);
        }
    }

    @Override
    protected void setListeners() {

    }

    @OnClick(R.id.layout_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_back:
                finish ();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unbinding before super.onDestroy means the view fields are already null during the base
        // class's teardown.
        ButterKnife.unbind(BodyFatDetailsActivity.this);
        super.onDestroy();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        vp_body_fat_list.setCurrentItem(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
