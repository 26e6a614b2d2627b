/*
 * Supplies the three tabs of the goods detail pager: picture-and-text details, product parameters
 * and after-sales service. The constructor builds all three page fragments once, gives each its
 * own Bundle from bundles in that order, and hands each a reference to the hosting fragment cast
 * to GoodsDetailsFragment. getItem then returns those prebuilt instances by position, and the tab
 * titles come from mTitles.
 */
package com.calrezo.buyer.goods.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.calrezo.buyer.common.base.BaseFragment;
import com.calrezo.buyer.goods.fragment.GoodsDetailsFragment;
import com.calrezo.buyer.goods.fragment.GoodsDetailsWebviewFragment;
import com.calrezo.buyer.goods.fragment.GoodsTabProperFragment;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailTabAdapter extends FragmentStatePagerAdapter {

    /**
     * Titles read picture-and-text details, product parameters and after-sales service. Their
     * order matches the fragments added in the constructor, and their length drives getCount.
     */
    private String[] mTitles = {"图文详情","商品参数","售后服务"};
    private Context mContext;
    private BaseFragment mFragment;

    private List mGoodsDetailTabContentFragments = new ArrayList();

    /**
     * fragment must be a GoodsDetailsFragment or the casts below throw ClassCastException; bundles
     * must hold exactly three entries, otherwise no pages are built.
     */
    public GoodsDetailTabAdapter(FragmentManager fm, Context context, BaseFragment fragment,Bundle bundles[]) {
        super(fm);

        mContext = context;
        mFragment = fragment;

        if (mTitles != null && mTitles.length > 0 && bundles !=null && bundles.length == 3 ) {

            GoodsDetailsWebviewFragment goodsDetailsWebviewFragment = new GoodsDetailsWebviewFragment();
            goodsDetailsWebviewFragment.setmGoodsDetailsWebviewFragment((GoodsDetailsFragment)fragment);
            goodsDetailsWebviewFragment.setArguments(bundles[0]);

            GoodsTabProperFragment goodsTabProperFragment = new GoodsTabProperFragment();
            goodsTabProperFragment.setmGoodsDetailsWebviewFragment((GoodsDetailsFragment)fragment);
            goodsTabProperFragment.setArguments(bundles[1]);

            // The after-sales tab reuses the web view fragment class and differs from the first
            // tab only by bundles[2].
            GoodsDetailsWebviewFragment goodsAfterSaleWebviewFragment = new GoodsDetailsWebviewFragment();
            goodsAfterSaleWebviewFragment.setmGoodsDetailsWebviewFragment((GoodsDetailsFragment)fragment);
            goodsAfterSaleWebviewFragment.setArguments(bundles[2]);
            mGoodsDetailTabContentFragments.add(goodsDetailsWebviewFragment);
            mGoodsDetailTabContentFragments.add(goodsTabProperFragment);
            mGoodsDetailTabContentFragments.add(goodsAfterSaleWebviewFragment);

        }
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the same prebuilt instance on every call for a given position.
        return (BaseFragment)mGoodsDetailTabContentFragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }

    @Override
    public int getCount() {
        return mTitles == null ? 0 : mTitles.length;
    }
}
