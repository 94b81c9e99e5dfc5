/*
 * Shows the user's saved items as pages in a ViewPager, with a segment tab bar titled from
 * tabTitles. initData adds a single knowledge fragment and attaches the inner adapter. The adapter
 * reads the outer fragments list and tabTitles by the same position, so the two must stay the same
 * length.
 */
package com.dornenex.nutritionscale.business.community;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;

import com.flyco.tablayout.SegmentTabLayout;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.business.community.communityfragment.CommunityCollectionKnowledgeCommunityFragment;
import com.dornenex.nutritionscale.business.community.communityfragment.base.CommunityBaseActivity;

import java.util.ArrayList;

import unnamed.ColorUtils;
import unnamed.TitleBar;

public class CommunityFindCollectionActivity extends CommunityBaseActivity {

    public TitleBar titleBar;
    @Bind(R.id.st_c)
    public SegmentTabLayout stC;
    @Bind(R.id.vp_c)
    public ViewPager vpC;
    /**
     * Filled in initFragments and read by the adapter. Position n pairs with tabTitles[n].
     */
    public ArrayList<Fragment> fragments = new ArrayList<>();
    public String[] tabTitles = {"知识"};


    private void initTitleBar() {
        titleBar = new TitleBar(this);
        titleBar.setTitle("我的收藏");
        titleBar.setTitleColor(ColorUtils.getColor(this, R.color.col_333333));
        titleBar.setLeftIcon(R.mipmap.back_writ);
        titleBar.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @Override
    public void initView() {
        initTitleBar();
    }

    @Override
    public void initData() {
        initFragments();
    }

    @Override
    public void initListener() {
        initListeners();
    }


    public final void initListeners() {

    }

    public final void initFragments() {

        fragments.add(new CommunityCollectionKnowledgeCommunityFragment());
        vpC.setAdapter(new CommunityFindCollectionPageAdapter(getSupportFragmentManager()));
        stC.setTabData(tabTitles);
        // With only one page, the ViewPager clamps index 1 down to the last page, index 0.
        vpC.setCurrentItem(1);
    }


    @Override
    public int getLayoutId() {
        return R.layout.community_find_collection_activity;
    }

    /**
     * Non-static, so that it reads the activity's fragments and tabTitles directly.
     */
    public class CommunityFindCollectionPageAdapter extends FragmentPagerAdapter {

        public CommunityFindCollectionPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {

            // Both branches come to fragments.size(), since an empty list gives 0.
            if (fragments.isEmpty()) {
                return 0;
            } else {
                return fragments.size();
            }
        }

        @Override
        public Fragment getItem(int position) {

            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Indexes tabTitles by the same position as getItem, so a page without a title would
            // throw.
            return tabTitles[position];
        }
    }
}
