/*
 * Pager adapter that shows one ImageDetailFragment per image URL. setData copies the URLs and
 * builds the fragments with the shared size value. setFragments removes the previous fragments
 * from the FragmentManager before swapping the list in and notifying the pager.
 */
package com.calrezo.eabuyer.goodsdetail.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;

import com.calrezo.eabuyer.goodsdetail.model.entities.ImageUrlEntity;
import com.calrezo.eabuyer.goodsdetail.view.fragment.ImageDetailFragment;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailsImageAdapter extends FragmentPagerAdapter {
    private List<ImageUrlEntity> mUrls = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();
    private FragmentManager fm;

    public GoodsDetailsImageAdapter(FragmentManager fm) {
        super(fm);
        this.fm = fm;
    }

    @Override
    public int getItemPosition(Object object) {
        // Forces the pager to recreate every page after a refresh rather than keep old image
        // pages.
        return POSITION_NONE;
    }

    public void setData(List<ImageUrlEntity> urls, String zpsize) {
        // A null list is ignored and the current images stay; an empty list clears them.
        if (urls != null) {
            mUrls.clear();
            mUrls.addAll(urls);
            List<Fragment> fragments = new ArrayList<>();
            for (int i = 0; i < mUrls.size(); i++) {
                Fragment fragment = ImageDetailFragment.newInstance(mUrls.get(i).getUrl(), zpsize);
                fragments.add(fragment);

            }
            setFragments(fragments);
        }
    }

    /**
     * 刷新fragment
     */
    public void setFragments(List<Fragment> fragments) {

        if (fragmentList != null) {
            FragmentTransaction ft = fm.beginTransaction();
            for (Fragment f : fragmentList) {
                ft.remove(f);
            }
            ft.commitAllowingStateLoss();
            // Runs the removal right away, so the old fragments are gone before the pager asks for
            // new ones; commitAllowingStateLoss lets it run even after state has been saved.
            fm.executePendingTransactions();
        }
        this.fragmentList = fragments;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mUrls == null ? 0 : mUrls.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

}
