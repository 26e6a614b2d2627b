/*
 * Supplies a view pager with two fixed pages, a group list at index 0 and a history list at index
 * 1, and labels them from a title array. The page count comes from the titles alone, so the titles
 * and the two pages must line up. The owning fragment is only stored and handed back by
 * getFragment.
 */
package com.calrezo.buyer.gaminggoods.mygoldpoint.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.calrezo.buyer.R;
import com.calrezo.buyer.common.base.BaseFragment;
import com.calrezo.buyer.gaminggoods.mygoldpoint.fragment.GoldPointTabGroupFragment;
import com.calrezo.buyer.gaminggoods.mygoldpoint.fragment.GoldPointTabHistoryFragment;

public class GoldPointTabAdapter extends FragmentStatePagerAdapter {
    private String[] mTitles;
    private Context mContext;
    private BaseFragment mFragment;

    public GoldPointTabAdapter(FragmentManager fm, Context context, BaseFragment fragment, String[] titles) {
        super(fm);
        mContext = context;
        mTitles = titles;
        mFragment = fragment;
    }

    public GoldPointTabAdapter(FragmentManager fm, Context context, BaseFragment fragment) {
        // Titles default to the goldpoint_tab_names string array, read from the given context's
        // resources.
        this(fm, context, fragment, context.getResources().getStringArray(
                R.array.goldpoint_tab_names));
    }

    public BaseFragment getFragment() {
        return mFragment;
    }

    /**
     * Both pages are built once, when the adapter is created, so every call to getItem for the
     * same index returns the same instance.
     */
    private GoldPointTabGroupFragment groupFragment = new GoldPointTabGroupFragment();
    private GoldPointTabHistoryFragment historyFragment = new GoldPointTabHistoryFragment();

    @Override
    public Fragment getItem(int index) {
        // Any index other than 0 or 1 gives null.
        return index==0? groupFragment : index ==1? historyFragment : null;
    }

    @Override
    public CharSequence getPageTitle(int index) {
        return mTitles[index];
    }

    @Override
    public int getCount() {
        return mTitles == null ? 0 : mTitles.length;
    }
}
