/*
 * Supplies a list of fragments, with optional titles, to a ViewPager through FragmentPagerAdapter.
 * getPageTitle returns an empty string when no titles were given; otherwise titles must be at
 * least as long as the fragment list. getItemPosition always returns POSITION_NONE, so each
 * notifyDataSetChanged makes the pager treat every page as removed and query the adapter again.
 */
package com.veldaza.shop_online.adapter;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.veldaza.shop_online.fragment.BaseFragment;

import java.util.ArrayList;

public class SimpleFragmentPagerAdapter extends FragmentPagerAdapter {

    private ArrayList<BaseFragment> fragments;

    private String[] titles;

    public SimpleFragmentPagerAdapter(FragmentManager fm, ArrayList<BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    public SimpleFragmentPagerAdapter(FragmentManager fm, ArrayList<BaseFragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles == null ? "" : titles[position];
    }

    @Override
    public long getItemId(int position) {
        // FragmentPagerAdapter builds the tag of each added fragment from this id. Tying the id to
        // the fragment object rather than its position lets the adapter find a fragment again
        // after it moves.
        return fragments.get(position).hashCode();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
