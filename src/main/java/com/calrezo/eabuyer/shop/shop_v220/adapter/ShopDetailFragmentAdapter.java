/*
 * Feeds a view pager from a list of FragmentModel entries. Each position's title and fragment come
 * from the entry at that index, and the page count is the list size.
 */
package com.calrezo.eabuyer.shop.shop_v220.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.calrezo.eabuyer.shop.shop_v220.model.viewmodel.FragmentModel;

import java.util.List;

public class ShopDetailFragmentAdapter extends FragmentPagerAdapter {

    private List<FragmentModel> fragmentModelList;
    /**
     * Stores the caller's list reference, so all three overrides read whatever that list holds
     * when they run.
     */
    public ShopDetailFragmentAdapter(FragmentManager fm,List<FragmentModel> fragmentModelList) {
        super(fm);
        this.fragmentModelList = fragmentModelList;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return fragmentModelList.get(position).getTitle();
    }

    @Override
    public int getCount() {
        return fragmentModelList.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentModelList.get(position).getFragment();
    }
}
