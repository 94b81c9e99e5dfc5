/*
 * ViewPager adapter over a fixed fragment list: the page count is the list size and page n is the
 * n-th fragment. The caller's list is kept as given, cast to List<Fragment>, and only read.
 */
package com.dornenex.nutritionscale.business.nutritionist;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public final class AppFragmentAdapter extends FragmentStatePagerAdapter {

    public final List<Fragment> fragments;

    public AppFragmentAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm);
        this.fragments = (List<Fragment>) fragments;
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return this.fragments.get(position);
    }

}
