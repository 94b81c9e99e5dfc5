/*
 * Nutritionist screen with a two-tab CommonTabLayout over a ViewPager holding the one-to-one
 * service page and the custom diet page. Tab and page stay in step both ways: a swipe calls
 * onPageSelected, which moves the tab, and a tab tap calls onTabSelect, which jumps the pager
 * without animation. No presenter is created.
 */
package com.dornenex.nutritionscale.business.nutritionist;

import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.dornenex.common.base.MvpFragment;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.business.shop.h5.ShoppingFragment;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import unnamed.BasePresenter2;
import unnamed.StatusBarUtils;

public final class NutritionistFragment extends MvpFragment<BasePresenter2<?>> implements ViewPager.OnPageChangeListener, OnTabSelectListener {

    @Override
    public BasePresenter2 createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.nutrition_fragment;
    }

    @Override
    public void initView(View rootView) {
        // The tab layout is read through getView() rather than rootView, so this relies on the
        // fragment's view already being set when initView runs.
        Intrinsics.checkNotNullParameter(rootView, "view");
        CommonTabLayout commonTabLayout = getView().findViewById(R.id.nutrition_id_tab_layout);
        // Top padding keeps the tabs below the status bar, with 10 pixels at the bottom.
        commonTabLayout.setPadding(0, StatusBarUtils.getStatusBarHeight(getContext()), 0, 10);

        View findViewById = rootView.findViewById(R.id.nutrition_id_viewpager);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.nutrition_id_viewpager)");
        ViewPager viewPager = (ViewPager) findViewById;
        // The child fragment manager ties the page fragments to this fragment rather than to the
        // activity.
        FragmentManager childFragmentManager = getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
        // Page order fixes tab order: index 0 is the one-to-one service page and index 1 the
        // custom diet page.
        List<ShoppingFragment> fragments = CollectionsKt.arrayListOf(new ShoppingFragment[]{
                new Nutritionist1V1ServerFragment(),
                new NutritionistCustormDietFragment()
        });

        viewPager.setAdapter(new AppFragmentAdapter(childFragmentManager, fragments));
        viewPager.addOnPageChangeListener(this);

        CommonTabLayout commonTabLayout1 = getView().findViewById(R.id.nutrition_id_tab_layout);
        // getTabs must return as many entries as the pager has pages, which is two here.
        commonTabLayout1.setTabData(getTabs());

        CommonTabLayout tabLayout = getView().findViewById(R.id.nutrition_id_tab_layout);
        tabLayout.setOnTabSelectListener(this);


    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        ViewPager viewPager = getView().findViewById(R.id.nutrition_id_viewpager);
        viewPager.setCurrentItem(position);
        CommonTabLayout tabLayout = getView().findViewById(R.id.nutrition_id_tab_layout);
        tabLayout.setCurrentTab(position);
    }

    @Override
    public void onTabSelect(int position) {
        ViewPager viewPager = getView().findViewById(R.id.nutrition_id_viewpager);
        viewPager.setCurrentItem(position, false);
    }

    @Override
    public void onTabReselect(int position) {
    }

    /**
     * Builds the two tab entries. Both use the same unselected and selected icons and no title, so
     * the tabs differ only by position.
     */
    public final ArrayList<CustomTabEntity> getTabs() {
        return CollectionsKt.arrayListOf(new CustomTabEntity[]{new TabEntity(R.mipmap.nutritionist_ic_tab_1v1server, R.mipmap.nutritionist_ic_tab_custorm), new TabEntity(R.mipmap.nutritionist_ic_tab_1v1server, R.mipmap.nutritionist_ic_tab_custorm)});
    }

    /**
     * Tab with an unselected icon, a selected icon and empty text.
     */
    public static final class TabEntity implements CustomTabEntity {


        /**
         * Drawable resource ids for the unselected and selected states.
         */
        public final int iconRes;
        public final int selectedIconRes;

        public TabEntity(int iconRes, int selectedIconRes) {
            this.iconRes = iconRes;
            this.selectedIconRes = selectedIconRes;
        }

        @Override
        public int getTabUnselectedIcon() {
            return this.iconRes;
        }

        @Override
        public int getTabSelectedIcon() {
            return this.selectedIconRes;
        }

        @Override
        public String getTabTitle() {
            return "";
        }
    }
}
