/*
 * Page indicator contract bound to a ViewPager, optionally at a start position, that can forward
 * page changes to another listener.
 */
package com.calrezo.buyer.common.view;

import android.support.v4.view.ViewPager;

public interface PageIndicator extends ViewPager.OnPageChangeListener {
	public void setViewPager(ViewPager view);
	public void setViewPager(ViewPager view, int initialPosition);
	public void setCurrentItem(int item);
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);
	public void notifyDataSetChanged();
}
