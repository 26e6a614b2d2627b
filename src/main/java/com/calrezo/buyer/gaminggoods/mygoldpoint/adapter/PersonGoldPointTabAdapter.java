/*
 * Supplies a pager whose pages and titles are filled in after construction through the two
 * setters; each setter tells the pager to refresh. The count follows the titles only, so a title
 * with no fragment at the same index gets null from getItem.
 */
package com.calrezo.buyer.gaminggoods.mygoldpoint.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.calrezo.buyer.gaminggoods.mygoldpoint.fragment.HandlerTabFragment;

import java.util.List;

public class PersonGoldPointTabAdapter extends FragmentStatePagerAdapter {

    public PersonGoldPointTabAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int index) {
        // An index outside the list, or a list not yet set, gives null rather than throwing.
        if(index >= 0 &&fragmentList!= null && index < fragmentList.size()){
            return fragmentList.get(index);
        }else{
            return null;
        }
    }

    @Override
    public CharSequence getPageTitle(int index) {
        // A missing title array or an out-of-range index yields a null title.
        if(index >= 0 &&mTitles != null && mTitles.length > index){
            return mTitles[index];
        }else{
            return null;
        }
    }

    @Override
    public int getCount() {
        return mTitles == null ? 0 : mTitles.length;
    }

    private String[] mTitles;
    private List<HandlerTabFragment> fragmentList;

    public void setFragmentList(List<HandlerTabFragment> fragmentList) {
        this.fragmentList = fragmentList;
        notifyDataSetChanged();
    }

    public void setTitles(String[] titles) {
        mTitles = titles;
        notifyDataSetChanged();
    }
}
