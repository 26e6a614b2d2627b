/*
 * Contract for a page indicator bound to a MyViewPager; being a page-change listener itself, it
 * receives paging callbacks directly.
 */
package com.calrezo.buyer.gaminggoods.choose.view;

/**
 * 自定义的底标
 */
public interface MyPageIndicator extends MyViewPager.OnPageChangeListener {

    void setViewPager(MyViewPager view);

    void setViewPager(MyViewPager view, int initialPosition);

    void setCurrentItem(int item);

    void setOnPageChangeListener(MyViewPager.OnPageChangeListener listener);

    void notifyDataSetChanged();
}
