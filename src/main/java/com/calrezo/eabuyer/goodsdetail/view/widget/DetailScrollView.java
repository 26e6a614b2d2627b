/*
 * A ScrollView that intercepts a touch gesture only when its own interception agrees and a gesture
 * detector judges the drag as mostly vertical, leaving horizontal drags to child views. The
 * canScroll flag is shared between the intercept hook and the nested YScrollDetector. The hook
 * re-arms it on down and up, and the detector latches it false once a scroll step is more
 * horizontal than vertical.
 */
package com.calrezo.eabuyer.goodsdetail.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

public class DetailScrollView extends ScrollView {

    private GestureDetector mGestureDetector;
    View.OnTouchListener mGestureListener;
    private float xDistance, yDistance, xLast, yLast;
    private boolean canScroll;


    public DetailScrollView(Context context) {
        this(context, null);
    }


    public DetailScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGestureDetector = new GestureDetector(context, new YScrollDetector());
        canScroll = true;

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // ACTION_DOWN or ACTION_UP re-arms detection for the next gesture.
        if (ev.getAction() == MotionEvent.ACTION_DOWN || ev.getAction() == MotionEvent.ACTION_UP) {
            canScroll = true;
        }
        // Because of the short-circuiting &&, the detector only sees events that ScrollView itself
        // wants to intercept, and interception requires both to agree.
        return super.onInterceptTouchEvent(ev) && mGestureDetector.onTouchEvent(ev);
    }

    class YScrollDetector extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

            // Once false, canScroll stays false until the next down or up, so a gesture that turns
            // horizontal is not reclaimed later in the same drag. Example: distanceX 10 and
            // distanceY 4 set it false.
            if (canScroll) {
                if (Math.abs(distanceY) >= Math.abs(distanceX)) {
                    canScroll = true;
                } else {
                    canScroll = false;
                }
            }
            return canScroll;
        }
    }


}
