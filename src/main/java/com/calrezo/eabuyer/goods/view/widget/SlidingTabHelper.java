/*
 * Holds the tab titles alongside a list of per-tab sort directions, with the count and each
 * position's title read from the title list.
 */
package com.calrezo.eabuyer.goods.view.widget;

import java.util.ArrayList;
import java.util.List;

public class SlidingTabHelper {

    private List<String> mTitles = new ArrayList<>();
    private List<Integer> ascOrDesc = new ArrayList<>();

    /**
     * Defaults to three direction entries of 1, whatever the number of titles.
     */
    public SlidingTabHelper(List<String> mTitles) {
        this.mTitles = mTitles;
        ascOrDesc.add(1);
        ascOrDesc.add(1);
        ascOrDesc.add(1);
    }

    public SlidingTabHelper(List<String> mTitles,List<Integer> ascOrDesc){
        this.mTitles = mTitles;
        this.ascOrDesc = ascOrDesc;
    }

    public List<String> getTitles() {
        return mTitles;
    }

    public void setTitles(List<String> mTitles) {
        this.mTitles = mTitles;
    }

    public List<Integer> getAscOrDesc() {
        return ascOrDesc;
    }

    public void setAscOrDesc(List<Integer> ascOrDesc) {
        this.ascOrDesc = ascOrDesc;
    }

    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }

    /**
     * A null title list counts as zero tabs, though getPageTitle still needs a non-null list.
     */
    public int getCount() {
        return mTitles == null ? 0 : mTitles.size();
    }

}
