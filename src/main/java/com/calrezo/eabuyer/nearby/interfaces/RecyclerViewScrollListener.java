/*
 * Scroll listener that shows a sticky view once a RecyclerView has scrolled past a pixel threshold
 * and hides it otherwise. onScrolled adds each vertical delta to a running total kept in the
 * listener. setTotalDy and setScrollDistance let the owner reset that total or change the
 * threshold between scrolls.
 */
package com.calrezo.eabuyer.nearby.interfaces;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class RecyclerViewScrollListener extends RecyclerView.OnScrollListener {
    private int					mScrollDistance;//滚动多少距离显示tab头
    /**
     * Sum of every dy this listener has seen since the last reset; it knows nothing of scrolls
     * made before it was attached, so setTotalDy is the way to resync it.
     */
    private int					mTotalDy;
    private View			    mStickyView;

    public RecyclerViewScrollListener(View mStickyView, int scrollDistance) {
        this.mStickyView = mStickyView;
        this.mScrollDistance = scrollDistance;
    }

    public void setTotalDy(int totalDy){
        mTotalDy = totalDy;
    }

    public void setScrollDistance(int newScrollDistance) {
        mScrollDistance = newScrollDistance;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        mTotalDy += dy;
        // Strictly greater: with a distance of 300, deltas of 120 give totals 120, 240, 360, and
        // only the third shows the view; a total of exactly 300 keeps it gone.
        if(mTotalDy>mScrollDistance){
            if(mStickyView.getVisibility() != View.VISIBLE){
                mStickyView.setVisibility(View.VISIBLE);
            }
        }else{
            if(mStickyView.getVisibility() != View.GONE){
                mStickyView.setVisibility(View.GONE);
            }
        }


        //需求：滑动ListView到顶部时，顶部分类Tab隐藏
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // The cast requires a LinearLayoutManager or subclass, otherwise this throws
        // ClassCastException. When item 0 is fully visible the total is reset to 0 and the view
        // hidden, overriding the check above, so drift in the summed deltas cannot leave the view
        // shown at the top.
        int firstPos = layoutManager.findFirstCompletelyVisibleItemPosition();
        if (firstPos == 0) {
            mTotalDy = 0;
            if (mStickyView.getVisibility() == View.VISIBLE) {
                mStickyView.setVisibility(View.GONE);
            }
        }
    }
}
