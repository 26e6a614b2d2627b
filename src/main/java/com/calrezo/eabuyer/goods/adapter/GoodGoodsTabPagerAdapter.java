/*
 * Backs a tabbed ViewPager with a fixed array of fragments and a list of tab titles. The
 * constructor wraps the fragments, copies the titles and drops empty ones, and seeds a three-entry
 * integer list exposed by getter and setter. The page count comes from the remaining titles, and
 * each position indexes the fragment list and the title list directly.
 */
package com.calrezo.eabuyer.goods.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.text.TextUtils;

import com.calrezo.eacommonframework.common.base.BaseCommonFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * 商品tab分页
 */

public class GoodGoodsTabPagerAdapter extends FragmentStatePagerAdapter {
    private List<BaseCommonFragment> mFragmentList = new ArrayList<BaseCommonFragment>();
    private ArrayList<String> mTitles = new ArrayList<>();
    /**
     * The constructor fills this with three entries, each 1. The setter replaces the whole list,
     * and nothing else in this class reads it.
     */
    private List<Integer> ascOrDesc = new ArrayList<Integer>();
    private Context mContext;

    public List<Integer> getAscOrDesc() {
        return ascOrDesc;
    }

    public void setAscOrDesc(List<Integer> ascOrDesc) {
        this.ascOrDesc = ascOrDesc;
    }

    public GoodGoodsTabPagerAdapter(FragmentManager fm, Context context, BaseCommonFragment[] fragments, String[] titles) {
        super(fm);
        mContext = context;
        // Arrays.asList gives a fixed-size list backed by the passed array.
        mFragmentList = Arrays.asList(fragments);
        // Titles are copied into an ArrayList because removing from an Arrays.asList view would
        // throw UnsupportedOperationException.
        mTitles.addAll(Arrays.asList(titles));
        // drop empty titles
        for (Iterator<String> iterator = mTitles.iterator(); iterator.hasNext(); ) {
            if (TextUtils.isEmpty(iterator.next())) {
                iterator.remove();
            }
        }

        ascOrDesc.add(1);
        ascOrDesc.add(1);
        ascOrDesc.add(1);
    }


    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }

    @Override
    public int getCount() {
        // Counts only the non-empty titles, so titles {"A", "", "B"} give two pages.
        return (mTitles == null ? 0 : mTitles.size());
    }
}
