/*
 * Feeds a ViewPager from a list of FragmentModel entries. The page count, and the title and
 * fragment at each position, all come from that one list in its order.
 */
package com.calrezo.eabuyer.selectcoupon.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.calrezo.eabuyer.selectcoupon.model.entity.FragmentModel;

import java.util.List;

public class SelectCouponFragmentAdapter extends FragmentPagerAdapter {

    private List<FragmentModel> fragmentModelList;

    public SelectCouponFragmentAdapter(FragmentManager fm, List<FragmentModel> list) {
        super(fm);
        // Keeps the caller's list by reference. Changes made to it later are not reported to the
        // pager here.
        fragmentModelList = list;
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
        // FragmentPagerAdapter calls getItem only when it has no fragment yet for a position, so
        // the model's own fragment instance is the one that gets attached.
        return fragmentModelList.get(position).getFragment();
    }
}
