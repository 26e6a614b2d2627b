package com.calrezo.buyer.common.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager that turns to the next page every interval once started. With cycle it goes from the
 * last page back to the first (smoothly only with border animation); without cycle it stops at the
 * last. With stop-when-touch a touch pauses it until the finger lifts.
 */
public class AutoScrollViewPager extends ViewPager {

    private long mInterval = 1500;

    private boolean mCycle = true;

    private boolean mStopScrollWhenTouch = true;

    private boolean mBorderAnimation = true;

    private boolean mRunning;

    private boolean mPausedByTouch;

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private final Runnable mScroll = new Runnable() {
        @Override
        public void run() {
            if (!mRunning) {
                return;
            }
            scrollOnce();
            mHandler.postDelayed(this, mInterval);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInterval(long interval) {
        this.mInterval = interval;
    }

    public void setCycle(boolean cycle) {
        this.mCycle = cycle;
    }

    public void setStopScrollWhenTouch(boolean stop) {
        this.mStopScrollWhenTouch = stop;
    }

    public void setBorderAnimation(boolean borderAnimation) {
        this.mBorderAnimation = borderAnimation;
    }

    public void startAutoScroll() {
        mRunning = true;
        mHandler.removeCallbacks(mScroll);
        mHandler.postDelayed(mScroll, mInterval);
    }

    private void stopAutoScroll() {
        mRunning = false;
        mHandler.removeCallbacks(mScroll);
    }

    private void scrollOnce() {
        PagerAdapter adapter = getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        if (count <= 1) {
            return;
        }
        int next = getCurrentItem() + 1;
        if (next >= count) {
            if (mCycle) {
                setCurrentItem(0, mBorderAnimation);
            }
        } else {
            setCurrentItem(next, true);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mStopScrollWhenTouch) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN && mRunning) {
                mPausedByTouch = true;
                stopAutoScroll();
            } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && mPausedByTouch) {
                mPausedByTouch = false;
                startAutoScroll();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mScroll);
        super.onDetachedFromWindow();
    }
}
