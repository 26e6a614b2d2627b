/*
 * Pairs a fragment array with a title array by index for a tabbed ViewPager. getItem and
 * getPageTitle read the same position, so both arrays need the same length and order. The page
 * count follows the fragment array alone and is zero when it is null; a shorter title array fails
 * on the missing index.
 */
package com.calrezo.eabuyer.goods.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Pages through the sort tabs (综合/时间/价格) of a goods list; each page's title is its tab name.
 */
public class SelfGoodsTabPagerAdapter extends FragmentPagerAdapter {

    private Context mContext;
    private Fragment[] mFragments;
    private String[] mTitles;

    public SelfGoodsTabPagerAdapter(FragmentManager fm, Context context, Fragment[] fragments, String[] titles) {
        super(fm);
        this.mContext = context;
        this.mFragments = fragments;
        this.mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments[position];
    }

    @Override
    public int getCount() {
        return mFragments == null ? 0 : mFragments.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }
}
