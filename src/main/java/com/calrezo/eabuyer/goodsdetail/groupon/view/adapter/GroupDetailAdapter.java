/*
 * Pager adapter that serves a fragment array and a title array by position. It tolerates null
 * arrays and positions past their ends, and it refreshes the pager whenever either array is
 * replaced.
 */
package com.calrezo.eabuyer.goodsdetail.groupon.view.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class GroupDetailAdapter extends FragmentPagerAdapter {
    private String[] titles;
    private Fragment[] fragments;

    public GroupDetailAdapter(FragmentManager fm, String[] titles, Fragment[] fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    public void setTitles(String[] titles) {
        this.titles = titles;
        this.notifyDataSetChanged();
    }

    public void setFragments(Fragment[] fragments) {
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A null title array or a position past its end yields an empty title.
        return titles == null ? "" : position < titles.length ? titles[position] : "";
    }

    @Override
    public Fragment getItem(int position) {
        // Returns null rather than throwing when the array is missing or too short.
        return (fragments == null) ? null : (position < fragments.length ? fragments[position] : null);
    }

    @Override
    public int getCount() {
        // The page count follows the fragments array only. Pages beyond the titles array get empty
        // titles.
        return fragments == null ? 0 : fragments.length;
    }
}
