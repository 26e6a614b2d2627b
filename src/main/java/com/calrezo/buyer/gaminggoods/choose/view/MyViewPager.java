package com.calrezo.buyer.gaminggoods.choose.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The picture pager of the game guide. A follower pager (the text pages) is kept on the same page
 * and scroll offset as this one.
 */
public class MyViewPager extends ViewPager {

    /** Page changes of the guide pager. */
    public interface OnPageChangeListener extends ViewPager.OnPageChangeListener {
    }

    private ViewPager mFollower;

    public MyViewPager(Context context) {
        this(context, null);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (mFollower != null && getWidth() > 0) {
                    int x = (int) ((position + positionOffset) * mFollower.getWidth());
                    mFollower.scrollTo(x, mFollower.getScrollY());
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (mFollower != null) {
                    mFollower.setCurrentItem(position, false);
                }
            }
        });
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        addOnPageChangeListener(listener);
    }

    public void setFollowViewPager(ViewPager follower) {
        this.mFollower = follower;
    }
}
