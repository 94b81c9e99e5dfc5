/*
 * Shows a body-composition detail screen with one swipeable page per item and a tab strip above
 * the pages. initViews binds the views and styles the header, and initView relies on those
 * bindings. initData calls initView, which reads a list of BodyItem objects from the launching
 * intent and builds one fragment per item. Those fragments go into a FragmentStatePagerAdapter
 * whose tab titles are the item names. The pager opens at the index passed in the intent. The tabs
 * are fixed for fewer than five items and scrollable otherwise.
 */
package com.dornenex.nutritionscale.business.home.bodydetail;

import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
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

import java.util.ArrayList;

import org.xutils.common.util.LogUtil;

import unnamed.ColorUtils;

public class BodyFatDetailsActivity  extends BaseActivity implements ViewPager.OnPageChangeListener {

    /**
     * Holds one fragment per BodyItem, in intent order. The adapter's getItem and getCount read
     * it, and it stays null when the intent carries no items, since no adapter is set then.
     */
    private ArrayList<Fragment> mFragmentArrayList;
    @Bind(R.id.tv_title) TextView tv_title;
    @Bind(R.id.layout_back) LinearLayout layout_back;
    @Bind(R.id.iv_right_icon) ImageView iv_right_icon;
    @Bind(R.id.iv_back) ImageView iv_back;
    @Bind(R.id.top_layout) RelativeLayout topLayout;
    @Bind(R.id.vp_body_fat_list) ViewPager vp_body_fat_list;
    @Bind(R.id.tl_body_fat_tabs) TabLayout tl_body_fat_tabs;

    @Override public int getLayoutId2() {
        return R.layout.activity_body_fat_details;
    }

    @Override public void initViews() {
        // Must run before any @Bind field is used; the lines below would throw
        // NullPointerException on unbound views.
        ButterKnife.bind(this);
        setStatusBarColor(topLayout, R.color.col_54c27b);
        iv_right_icon.setVisibility(View.GONE);
        iv_back.setVisibility(View.VISIBLE);
        iv_back.setImageResource(R.mipmap.yyys_btn_back);
        layout_back.setVisibility(View.VISIBLE);
        tv_title.setText(R.string.bodyDetail); // 身体详情
        tv_title.setTextColor(ColorUtils.getColor(this, android.R.color.white));
    }

    @Override public void initStatusBarStyle() {
        // The status bar takes the top layout's green, with dark icons.
        statusBarManager.statusBarDarkFont(true).statusBarColor(R.color.col_54c27b).fitsSystemWindows(true).init();
    }

    @Override public void initData() {
        initView();
    }

    /**
     *
     * 设置横显显示数据
     */
    private void initView() {
        // A missing extra yields null, which the check below treats like an empty list, leaving
        // the pager and tabs empty.
        final ArrayList<BodyItem> bodyItems = getIntent().getParcelableArrayListExtra("BODY_FAT_DETAIL");
        if(bodyItems != null && !bodyItems.isEmpty()){
            mFragmentArrayList = new ArrayList<>();
            for (int i = 0; i < bodyItems.size(); i++) {
                BodyItem bodyItem = bodyItems.get(i);
                LogUtil.e("**bodyItem**"+bodyItem);
                // Every fragment is created up front, and the adapter hands back these same
                // instances instead of building new ones.
                mFragmentArrayList.add(BodyFatDetailFragment.newInstance(bodyItem));
            }
            vp_body_fat_list.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
                @Override public Fragment getItem(int position) {
                    return mFragmentArrayList.get(position);
                }
                @Override public int getCount() {
                    return mFragmentArrayList.size();
                }
                @Override public CharSequence getPageTitle(int position) {
                    // Reads from the same list that built the fragments, so position n titles the
                    // page for bodyItems.get(n).
                    return bodyItems.get(position).getName();
                }
            });

            vp_body_fat_list.addOnPageChangeListener(this);

            // Defaults to the first page. For example, a value of 2 with three items opens the
            // third page.
            int curIndex = getIntent().getIntExtra("BODY_FAT_CURRENT", 0);
            vp_body_fat_list.setCurrentItem(curIndex);

            // setupWithViewPager builds the tabs from the adapter's getPageTitle, so it has to
            // come after setAdapter.
            tl_body_fat_tabs.setupWithViewPager(vp_body_fat_list);

            // For example, 4 items give fixed tabs that share the width, while 5 or more give a
            // strip the user scrolls sideways.
            if (bodyItems.size() < 5) {
                tl_body_fat_tabs.setTabMode(TabLayout.MODE_FIXED);
            }else {
                tl_body_fat_tabs.setTabMode(TabLayout.MODE_SCROLLABLE);
            }
        }

    }


    @Override public void initEvents() {

    }

    /**
     * Only layout_back is routed here; a tap on it closes the screen.
     */
    @OnClick({R.id.layout_back}) public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_back:
                finish();
                break;
        }
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields after the base class has finished its own teardown.
        ButterKnife.unbind(this);
    }

    @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override public void onPageSelected(int position) {
        vp_body_fat_list.setCurrentItem(position);
    }

    @Override public void onPageScrollStateChanged(int state) {

    }
}
