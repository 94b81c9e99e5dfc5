/*
 * Hosts the community section: three child pages in a ViewPager under a sliding tab strip, plus a
 * message button and a weigh-in sign button. onCreateView binds the views, registers with
 * EventBus, builds the pages through initFragment and asks for the badge count. onDestroyView
 * undoes this by removing the child pages, unbinding and unregistering. onResume and onPause
 * measure the time spent on screen and report it as an event, and tab selections and button taps
 * report their own events. Strings posted on EventBus either refresh the badge or switch to the
 * third page.
 */
package com.dornenex.nutritionscale.ui.community.communityfragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.inteface.FragmentBackHandler;
import com.dornenex.nutritionscale.ui.community.CommunityMessageActivity;
import com.dornenex.nutritionscale.ui.community.CommunityWeighingSignActivity;
import com.dornenex.nutritionscale.ui.community.communityfragment.base.BaseCommunityFragment;
import com.dornenex.nutritionscale.utils.BackHandlerHelper;
import com.dornenex.nutritionscale.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommunityCommunityFragment extends BaseCommunityFragment implements FragmentBackHandler {
    public static final String BANNER_TYPE_FOUND = "1";
    public static final String BANNER_TYPE_KNOWLEDGE = "2";
    /**
     * Tab titles are read by position in getPageTitle, so their order must match the order of
     * fragmentsList in initFragment.
     */
    private final String[] mTitles = {
            "关注", "发现", "知识"
    };
    /**
     * Whole seconds between the last onResume and the following onPause; it is reset to 0 on each
     * resume.
     */
    private long stayDuration = 0;
    private FragmentManager childFragmentManager;
    @Bind(R.id.slidingTab)
    SlidingTabLayout st;
    @Bind(R.id.vp)
    ViewPager vp;
    @Bind(R.id.ivMessage)
    ImageView ivMessage;
    @Bind(R.id.iv_weight_sign)
    ImageView ivWeightSign;


    private long startTs;
    private long endTs;
    private ArrayList<Fragment> fragmentsList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_community, container, false);
        ButterKnife.bind(this, view);
        // The guard avoids a second registration when the view is recreated for the same instance,
        // which EventBus would reject with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // initFragment uses st and vp, so it must run after ButterKnife.bind has filled them.
        initFragment();
        getBadgeCount();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        stayDuration = 0;
        startTs = System.currentTimeMillis();
    }

    @Override
    public void onPause() {
        super.onPause();
        endTs = System.currentTimeMillis();
        // Example: resumed at 10000 ms and paused at 73500 ms gives 63500 / 1000 = 63; integer
        // division drops the partial second.
        stayDuration = (endTs - startTs) / 1000;
        Map<String, String> params = new HashMap<>();
        // Locale.US keeps the duration in ASCII digits whatever the device language is.
        params.put("duration", String.format(Locale.US, "%d", stayDuration));
        clickEventCallBack("ST40_PLAY_DURATION", params);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment is shown again, this string is broadcast to every String
        // subscriber on EventBus.
        if (!hidden) {
            EventBus.getDefault().post(
                    "REFRESH_FIND_COMMUNITYFRAGMENT_DATA");
        }
    }

    private void initFragment() {
        // List order fixes the page positions 0, 1 and 2, and these must line up with mTitles and
        // the cases in onTabSelect.
        fragmentsList = new ArrayList<>();
        fragmentsList.add(new CommunityAttentionCommunityFragment());
        fragmentsList.add(new CommunityFindCommunityFragment());
        fragmentsList.add(new CommunityKnowLedgeCommunityFragment());

        // The child manager ties the pages to this fragment; it is kept in a field so
        // onDestroyView can remove them.
        childFragmentManager = getChildFragmentManager();
        vp.setAdapter(new CommunityPageAdapter(childFragmentManager));
        st.setViewPager(vp);
        st.setTabSpaceEqual(true);
        st.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Only positions 0 to 2 are reported; any other position and every reselect do
                // nothing.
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
                    default:
                        break;

                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // The pager opens on the middle page, position 1, rather than the first.
        vp.setCurrentItem(1);
        initBadge(ivMessage, 30, 32);
    }

    private void changePage(int page) {
        // Only positions 0 to 2 exist; any other value, or a view that is already unbound, is
        // logged and ignored.
        if (page >= 0 && page <= 2) {
            if (vp != null) {
                vp.setCurrentItem(page);
            } else {
                LogUtil.e("changePage(): vp == null");
            }
        } else {
            LogUtil.e("changePage(): pageItem=" + page);
        }
    }


    /**
     * Because the subscription is sticky, the latest sticky String is also delivered at
     * registration, so a "0002" posted with postSticky before this fragment registered still
     * triggers getBadgeCount. Both onEvent methods receive every posted String, and each one acts
     * only on its own value.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(String msg) {
        if (msg != null) {
            if (msg.equals("0002")) {
                getBadgeCount();
            }
        }
    }

    /**
     * This subscription is not sticky, so only strings posted while the fragment is registered
     * switch the page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent_(String msg) {
        if (msg != null) {
            if (msg.equals("EVENT_STRING_OF_CHANGE_TO_KNOWLEDGE")) {
                changePage(2);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // 释放fragment
        if (childFragmentManager != null) {
            // All pages are removed in one transaction. commitAllowingStateLoss still commits
            // after the state has been saved, where commit would throw.
            FragmentTransaction ft = childFragmentManager.beginTransaction();
            if (fragmentsList != null) {
                for (Fragment fragment : fragmentsList) {
                    if (fragment != null) {
                        ft.remove(fragment);
                    }
                }
            }
            ft.commitAllowingStateLoss();
        }

        // After this point st, vp and both buttons are null and no further events are delivered.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
    }

    @OnClick({R.id.ivMessage, R.id.iv_weight_sign})
    public void onViewClicked(View view) {
        // Each case opens its activity first and then reports the tap as an event.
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

    @Override
    public boolean onBackPressed() {
        return BackHandlerHelper.handleBackPress(this);
    }

    // viewPager适配器
    private class CommunityPageAdapter extends FragmentPagerAdapter {

        public CommunityPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instances held in fragmentsList rather than creating new pages, so every
            // fragment lives as long as the list does.
            return fragmentsList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentsList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        /**
         * An empty body skips FragmentPagerAdapter's usual detach, so pages stay attached when
         * scrolled away and are removed only in onDestroyView.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

    }

}
