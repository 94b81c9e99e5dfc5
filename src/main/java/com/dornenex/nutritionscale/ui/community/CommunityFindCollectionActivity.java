/*
 * Shows a collection screen as a ViewPager of fragments under a segment tab bar labelled from
 * mTitle, with a title bar whose back image finishes the activity. initData fills mFragments with
 * one CommunityCollectionKnowledgeCommunityFragment before the pager adapter is attached. The
 * adapter reads mFragments and mTitle by the same position, so the two arrays have to stay the
 * same length.
 */
package com.dornenex.nutritionscale.ui.community;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.Bind;

import com.flyco.tablayout.SegmentTabLayout;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.ui.community.communityfragment.CommunityCollectionKnowledgeCommunityFragment;
import com.dornenex.nutritionscale.ui.community.communityfragment.base.CommunityBaseActivity;
import com.dornenex.nutritionscale.utils.ResourceUtils;
import com.dornenex.nutritionscale.utils.TitleBuilder;

import java.util.ArrayList;

/**
 * 发现,收藏
 */

public class CommunityFindCollectionActivity extends CommunityBaseActivity {
    @Bind(R.id.st_c)
    SegmentTabLayout stC;
    private TitleBuilder titleBuilder;
    @Bind(R.id.vp_c)
    ViewPager vpC;
    /**
     * Filled in initData before setAdapter, so getCount already reports the page when the pager
     * first asks.
     */
    private ArrayList<Fragment> mFragments=new ArrayList<>();
    /**
     * Used both as the tab labels and by getPageTitle, indexed in step with mFragments.
     */
    private String[] mTitle = {"知识"};

    @Override
    protected int getLayoutId() {
        return R.layout.community_find_collection_activity;
    }

    @Override
    protected void findViews() {
        initView();
    }

    @Override
    protected void init() {
        initData();
    }

    @Override
    protected void setListeners() {
        initEvent();
    }

    private void initEvent() {
    }

    private void initData() {
        mFragments.add(new CommunityCollectionKnowledgeCommunityFragment());
        //设置数据源
        CommunityFindCollectionPageAdapter adapter = new CommunityFindCollectionPageAdapter(getSupportFragmentManager());
        vpC.setAdapter(adapter);
        stC.setTabData(mTitle);
        vpC.setCurrentItem(1);
    }

    private void initView() {
        titleBuilder=new TitleBuilder(this);
        titleBuilder.setMiddleTitleText("我的收藏")
                .setRightTextColor(ResourceUtils.getColor(this, R.color.col_333333))
        .setLeftImageRes(R.mipmap.back_writ);
        //返回键
        titleBuilder.setLeftTextOrImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }

    /**
     * A non-static inner class, so it can read the activity's mFragments and mTitle directly.
     */
    public class CommunityFindCollectionPageAdapter extends FragmentPagerAdapter {
        public CommunityFindCollectionPageAdapter(FragmentManager fm) {
            super(fm);
        }
        //  将数据源放入Fragment当中
        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        //  返回fragment个数
        @Override
        public int getCount() {
            // Equals mFragments.size() in both branches, since an empty list already has size 0.
            return mFragments.isEmpty()?0:mFragments.size();
        }
        //  获取item的标题
        @Override
        public CharSequence getPageTitle(int position) {
            return mTitle[position];
        }
    }
}
