/*
 * Hosts the community screen: a ViewPager of three child fragments under a sliding tab strip, plus
 * two icons that open the message and weigh-in screens. onCreateView binds the views, then builds
 * the pages, registers with EventBus and fetches the badge count. initFragment needs the bound vp,
 * st and ivMessage, so it must follow ButterKnife.bind. onDestroyView removes the child pages,
 * unbinds and unregisters. A sticky string event can switch the pager to the knowledge tab,
 * showing the fragment again broadcasts a refresh string, and onResume/onPause time each visit and
 * report its length in seconds.
 */
package com.dornenex.nutritionscale.business.community.communityfragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.business.community.CommunityMessageActivity;
import com.dornenex.nutritionscale.business.community.CommunityWeighingSignActivity;
import com.dornenex.nutritionscale.business.community.communityfragment.base.BaseCommunityFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.FragmentBackHelper;
import unnamed.LogUtils;
import unnamed.OnBackPressedListener;
import com.flyco.tablayout.listener.OnTabSelectListener;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CommunityCommunityFragment extends BaseCommunityFragment implements OnBackPressedListener {
    @Bind(R.id.slidingTab)
    public SlidingTabLayout st;
    @Bind(R.id.vp)
    public ViewPager vp;
    @Bind(R.id.ivMessage)
    public ImageView ivMessage;
    @Bind(R.id.iv_weight_sign)
    public ImageView ivWeightSign;
    /**
     * Tab titles indexed by page position in getPageTitle; their order must match the order in
     * which initFragment adds the fragments.
     */
    public final String[] mTitles = {"关注", "发现", "知识"};
    /**
     * Rebuilt on every view creation by initFragment; the pager adapter reads its size and items,
     * and onDestroyView removes each entry.
     */
    public ArrayList<Fragment> fragmentsList;
    public FragmentManager childFragmentManager;
    public final static String BANNER_TYPE_FOUND = "1";//轮播图跳转标识发现
    public final static String BANNER_TYPE_KNOWLEDGE = "2";//轮播图跳转标识知识
    /**
     * startTs is set in onResume and endTs in onPause; stayDuration is the whole seconds between
     * them.
     */
    public long stayDuration = 0, startTs, endTs;

    /**
     * Only positions 0 to 2, the three tabs, are accepted; any other value is logged and ignored.
     * vp is null whenever the view is not bound, and that case is only logged.
     */
    private void changePage(int pageItem) {
        if (pageItem < 0 || pageItem > 2) {
            LogUtils.log("changePage(): pageItem=" + pageItem);
            return;
        }
        if (null != vp) {
            vp.setCurrentItem(pageItem);
        } else {
            LogUtils.log("changePage(): vp == null");
        }
    }

    @Override
    public boolean onBackPressed() {
        return FragmentBackHelper.handleBackPress(this);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View rootView = inflater.inflate(R.layout.fragment_community, container, false);
        ButterKnife.bind(this, rootView);

        // Must run after bind, since it uses vp, st and ivMessage.
        initFragment();

        // register runs only when isRegistered(this) is false, so recreating the view does not
        // repeat it; onDestroyView calls unregister(this).
        if (!EventBus.getDefault().isRegistered(this)) {
            // Registration delivers any pending sticky string to onEvent right away, and the pager
            // already exists at this point.
            EventBus.getDefault().register(this);
        }
        getBadgeCount();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // 在此句之前就应该将所有的fragment remove掉
        if (null != childFragmentManager) {
            // One transaction removes every page so none stays in the child manager.
            // commitAllowingStateLoss still runs after state has been saved, where commit would
            // throw.
            FragmentTransaction transaction = childFragmentManager.beginTransaction();
            if (null != fragmentsList) {
                for (Fragment fragment : fragmentsList) {
                    if (null != fragment) {
                        transaction.remove(fragment);
                    }
                }
            }
            transaction.commitAllowingStateLoss();
        }
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        super.onDestroyView();

    }

    private void initFragment() {
        fragmentsList = new ArrayList<>();
        fragmentsList.add(new CommunityAttentionCommunityFragment());
        fragmentsList.add(new CommunityFindCommunityFragment());
        fragmentsList.add(new CommunityKnowLedgeCommunityFragment());
        childFragmentManager = getChildFragmentManager();
        // The child fragment manager makes the pages belong to this fragment rather than to the
        // activity.
        vp.setAdapter(new CommunityPagerAdapter(childFragmentManager));
        // Must follow setAdapter, because the tab strip builds its tabs from the pager's adapter.
        st.setViewPager(vp);
        st.setTabSpaceEqual(true);
        st.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Each tab selection reports its own analytics key; positions outside 0 to 2
                // report nothing.
                switch (position) {
                    case 0:
                        clickEventCallBack(getString(R.string.ST78_play_follow_TIMES));
                        break;
                    case 1:
                        clickEventCallBack(getString(R.string.ST76_play_find_TIMES));
                        break;
                    case 2:
                        clickEventCallBack(getString(R.string.ST77_play_knowledge_TIMES));
                        break;

                }

            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Starts on page 1, the CommunityFindCommunityFragment tab.
        vp.setCurrentItem(1);

        initBadge(ivMessage, 30, 32);

    }


    /**
     * Because the subscription is sticky, a string posted before registration is still delivered,
     * and it is delivered again each time the view is recreated and registers. Only the exact
     * string EVENT_STRING_OF_CHANGE_TO_KNOWLEDGE acts, switching to page 2.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(String event) {
        if (null != event) {
            if (event.equals("EVENT_STRING_OF_CHANGE_TO_KNOWLEDGE")) {
                changePage(2);
            }
        }
    }

    @Override
    public void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
    }

    /**
     * 系统生命周期管理
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Broadcasts the refresh string only when the fragment changes to shown, not when it is
        // hidden.
        if (!hidden) {
            EventBus.getDefault().post("REFRESH_FIND_COMMUNITYFRAGMENT_DATA");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        endTs = System.currentTimeMillis();
        // Integer division truncates, so 2,999 ms gives 2 seconds.
        stayDuration = (endTs - startTs) / 1000;
        Map<String, String> params = new HashMap<>();
        // Locale.US keeps the number in ASCII digits whatever the device locale is.
        params.put("duration", String.format(Locale.US, "%d", stayDuration));
        clickEventCallBack("ST40_PLAY_DURATION", params);
    }

    @Override
    public void onResume() {
        super.onResume();
        stayDuration = 0;
        // Each resume starts a new visit, so the duration reported in onPause covers only the
        // latest visit.
        startTs = System.currentTimeMillis();
    }

    @OnClick({R.id.ivMessage, R.id.iv_weight_sign})
    public void onViewClicked(View view) {
        // Both icons reach this method through the view binder's click listeners; the id picks the
        // screen to open and the analytics key to report.
        switch (view.getId()) {
            case R.id.ivMessage:
                startActivity(new Intent(getActivity(), CommunityMessageActivity.class));
                clickEventCallBack(getString(R.string.ST80_play_news_TIMES));
                break;
            case R.id.iv_weight_sign:
                startActivity(new Intent(getActivity(), CommunityWeighingSignActivity.class));
                clickEventCallBack(getString(R.string.ST79_play_Weighingattendance_TIMES));
                break;
        }
    }

    /**
     * An inner class, so it reads fragmentsList and mTitles from the enclosing fragment. A
     * position must be below fragmentsList.size(), which is 3 after initFragment.
     */
    public class CommunityPagerAdapter extends FragmentPagerAdapter {

        public CommunityPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragmentsList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentsList.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Page fragments are kept instead of being destroyed
        }
    }

}
