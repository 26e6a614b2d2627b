/*
 * Pages fragments by index with the title at the same index. Both arrays are kept as given, so
 * titles needs at least as many entries as fragments or getPageTitle goes out of range.
 */
package com.calrezo.eabuyer.collect.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Pages of the favourites screen: each fragment with the tab title at the same index.
 */
public class AllFragmentAdapter extends FragmentPagerAdapter {

    private final Fragment[] fragments;
    private final String[] titles;

    public AllFragmentAdapter(FragmentManager fm, Fragment[] fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // Called only when the fragment manager holds no fragment for this position.
        return fragments[position];
    }

    @Override
    public int getCount() {
        // The count follows fragments only.
        return fragments.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
