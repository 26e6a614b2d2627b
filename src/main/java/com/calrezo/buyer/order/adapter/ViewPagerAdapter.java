/*
 * Serves a fixed set of prebuilt page views to a ViewPager. instantiateItem attaches the view at a
 * position and returns that same view as the page key, which isViewFromObject matches by identity;
 * destroyItem detaches it again. Titles come from a parallel array read at the same index.
 */
package com.calrezo.buyer.order.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/** Pages of ready views with their titles (the order list tabs). */
public class ViewPagerAdapter extends PagerAdapter {

    /**
     * Read at any page index, so it needs at least as many entries as mViews.
     */
    private final String[] mTitles;

    private final View[] mViews;

    public ViewPagerAdapter(String[] titles, View[] views) {
        this.mTitles = titles;
        this.mViews = views;
    }

    @Override
    public int getCount() {
        // The page count follows the views, not the titles.
        return mViews.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The same instance is re-added whenever the page comes back; a view that still has
        // another parent makes addView throw.
        container.addView(mViews[position]);
        return mViews[position];
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }
}
