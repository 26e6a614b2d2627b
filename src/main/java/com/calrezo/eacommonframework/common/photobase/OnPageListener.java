package com.calrezo.eacommonframework.common.photobase;

import android.support.v4.view.ViewPager;

/**
 * A page-change listener for callers that only need the selected page.
 */
public abstract class OnPageListener implements ViewPager.OnPageChangeListener {

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
