/*
 * Pager adapter whose pages and tab titles come from two public fields, fragments and titles.
 * Callers must fill both before the pager asks for items. titles needs at least as many entries as
 * fragments, because each position indexes both.
 */
package com.dornenex.nutritionscale.business.community.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class PostListFragmentPagerAdapter extends FragmentPagerAdapter {
    public String[] titles;
    public ArrayList<Fragment> fragments;

    /**
     * Protected, so only subclasses or classes in this package can create it.
     */
    protected PostListFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    /**
     * The body is empty, so the superclass step that detaches fragments leaving the offscreen
     * range is skipped.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes only from fragments. For example, 3 fragments with 2 titles fails
        // on getPageTitle(2).
        return fragments.size();
    }
}
