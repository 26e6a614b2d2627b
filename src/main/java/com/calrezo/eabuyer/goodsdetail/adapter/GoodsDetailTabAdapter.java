/*
 * Pager adapter for the bottom tabs of the goods detail page: a web detail fragment, a parameters
 * fragment and an after-sales web fragment, titled from a fixed array. Fragments are built only
 * from exactly three Bundles, either in the constructor or later via setData. setData rebuilds
 * them and shifts the item ids so the pager creates new fragments instead of reusing cached ones.
 * Until data arrives the count is zero.
 */
package com.calrezo.eabuyer.goodsdetail.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.calrezo.eabuyer.goodsdetail.view.fragment.GoodsDetailsWebviewFragment;
import com.calrezo.eabuyer.goodsdetail.view.fragment.GoodsTabProperFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情页的底部tab适配器
 */
public class GoodsDetailTabAdapter extends FragmentPagerAdapter {
    /**
     * title
     */
    private String[] mTitles = new String[]{
            "图文详情",
            "商品参数",
            "售后服务"
    };
    /**
     * fragment list
     */
    private List<Fragment> mGoodsDetailTabContentFragments = new ArrayList<>();
    private FragmentManager fm;
    private Context mContext;
    /**
     * Offset added to item ids, advanced each time the fragments are replaced.
     */
    private long mBaseId = 0;

    public GoodsDetailTabAdapter(FragmentManager fm) {
        super(fm);
        this.fm = fm;
    }

    public GoodsDetailTabAdapter(FragmentManager fm, Context context, Bundle[] bundles) {
        super(fm);
        this.fm = fm;
        this.mContext = context;
        // Any other number of bundles leaves the list empty, so getCount returns 0 and no tab is
        // shown.
        if (mTitles != null && mTitles.length > 0 && bundles != null && bundles.length == 3) {
            GoodsDetailsWebviewFragment fragment1 = new GoodsDetailsWebviewFragment();
            fragment1.setArguments(bundles[0]);
            GoodsTabProperFragment fragment2 = new GoodsTabProperFragment();
            fragment2.setArguments(bundles[1]);
            GoodsDetailsWebviewFragment fragment3 = new GoodsDetailsWebviewFragment();
            fragment3.setArguments(bundles[2]);
            mGoodsDetailTabContentFragments.add(fragment1);
            mGoodsDetailTabContentFragments.add(fragment2);
            mGoodsDetailTabContentFragments.add(fragment3);
        }
    }

    /**
     * True once three fragments have been built, by the constructor or by setData.
     */
    public boolean hasDataAlready() {
        return mGoodsDetailTabContentFragments.size() != 0;
    }

    /**
     * @param bundles the data for fragment
     */
    public void setData(Bundle[] bundles) {
        mGoodsDetailTabContentFragments.clear();
        // Advanced before the bundle check, so even a call with unusable bundles moves the ids on:
        // from 0 to 3, then 6, and so on.
        mBaseId += mTitles.length;
        if (mTitles != null && mTitles.length > 0 && bundles != null && bundles.length == 3) {
            GoodsDetailsWebviewFragment fragment1 = new GoodsDetailsWebviewFragment();
            fragment1.setArguments(bundles[0]);
            GoodsTabProperFragment fragment2 = new GoodsTabProperFragment();
            fragment2.setArguments(bundles[1]);
            GoodsDetailsWebviewFragment fragment3 = new GoodsDetailsWebviewFragment();
            fragment3.setArguments(bundles[2]);
            mGoodsDetailTabContentFragments.add(fragment1);
            mGoodsDetailTabContentFragments.add(fragment2);
            mGoodsDetailTabContentFragments.add(fragment3);
        }
        setFragments(mGoodsDetailTabContentFragments);
    }

    public void setFragments(List<Fragment> fragments) {
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return mGoodsDetailTabContentFragments.get(position);
    }

    /**
     * FragmentPagerAdapter finds an existing fragment by this id; after one setData the ids are 3,
     * 4 and 5 rather than 0, 1 and 2, so the new fragments are used instead of stale ones.
     */
    @Override
    public long getItemId(int position) {
        return mBaseId + position;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A position beyond the three titles yields an empty title.
        return mTitles != null && mTitles.length > position ? mTitles[position] : "";
    }

    @Override
    public int getCount() {
        return mGoodsDetailTabContentFragments.size();
    }

    /**
     * POSITION_NONE makes the ViewPager drop and recreate every page on notifyDataSetChanged.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
