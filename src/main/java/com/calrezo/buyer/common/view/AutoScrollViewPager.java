package com.calrezo.buyer.common.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A ViewPager that turns to the next page every interval once started. With cycle it goes from the
 * last page back to the first (smoothly only with border animation); without cycle it stops at the
 * last. With stop-when-touch a touch pauses it until the finger lifts. The buyer screens' name for
 * the eabuyer pager, which does the work.
 */
public class AutoScrollViewPager extends com.calrezo.eabuyer.common.view.asvp.AutoScrollViewPager {

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
