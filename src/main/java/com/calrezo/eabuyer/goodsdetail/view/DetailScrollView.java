package com.calrezo.eabuyer.goodsdetail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

public class DetailScrollView extends ScrollView {

    private GestureDetector mGestureDetector;
    View.OnTouchListener mGestureListener;

    private boolean canScroll;
    private float xDistance;
    private float yDistance;
    private float xLast;
    private float yLast;

    public DetailScrollView(Context context) {
        this(context, null);
    }

    public DetailScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGestureDetector = new GestureDetector(context, new YScrollDetector());
        canScroll=true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // ACTION_DOWN or ACTION_UP resets the flag so that the next gesture is judged afresh.
        if(ev.getAction() == MotionEvent.ACTION_DOWN || ev.getAction() == MotionEvent.ACTION_UP ){
            canScroll = true;
        }
        // Intercept only when ScrollView itself would and the detector reports a mostly vertical
        // scroll, so horizontal drags stay with children such as the image pager.
        return super.onInterceptTouchEvent(ev) && mGestureDetector.onTouchEvent(ev);
    }

    class YScrollDetector extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Once a gesture is judged horizontal, the flag stays false until the next gesture. For
            // example, distanceX 10 and distanceY 4 count as horizontal.
            if(canScroll) {
                if (Math.abs(distanceY) < Math.abs(distanceX)) {
                    canScroll = false;
                } else {
                    canScroll =true;
                }
            }
            return canScroll;
        }
    }

}
