/*
 * Shows toTopView once the list has been scrolled far enough and is away from its first item, and
 * hides it again when item 0 comes back into view. A tap on that view smooth-scrolls the list back
 * to position 0. The RecyclerView used for that scroll is taken from the first onScrolled
 * callback, so this listener must be added to the list it controls.
 */
package com.calrezo.eabuyer.search.view.ui.widget;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ReturnToTopScrollListener extends RecyclerView.OnScrollListener {

    private RecyclerView recyclerView;

    private static final int HIDE_THRESHOLD = 1136;
    /**
     * Running sum of every dy received, so it goes down again as the list scrolls up.
     */
    private int mScrolledDistance = 0;

    /**
     * True while toTopView is hidden and false while it is shown. Each branch in onScrolled flips
     * it, so every show or hide call happens once per change.
     */
    private boolean mControlsVisible = true;
    private View toTopView;

    /**
     * Starts with the view hidden, which matches mControlsVisible starting as true.
     */
    public ReturnToTopScrollListener(View toTopView) {
        this.toTopView = toTopView;
        this.toTopView.setVisibility(View.GONE);
        toTopView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the list stored by onScrolled. This listener only makes the view visible
                // from onScrolled, after that field is set.
                recyclerView.smoothScrollToPosition(0);
            }
        });
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Keeps the first RecyclerView it sees. Later callbacks from another list do not replace
        // it.
        if (this.recyclerView == null)
            this.recyclerView = recyclerView;
        // The list's layout manager must be a LinearLayoutManager or a subclass, or this cast
        // throws ClassCastException.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        //当只有一个view的时候，不显示置顶按钮
        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
        if (firstVisibleItem == 0) {
            if (!mControlsVisible) {
                onHide();
                mControlsVisible = true;
            }
        } else {
            // Example: at 1200 with item 3 first, 1200 > 1136 shows the view. At 1100 it stays
            // hidden, even though item 3 is first.
            if (mScrolledDistance > HIDE_THRESHOLD && mControlsVisible) {
                onShow();
                mControlsVisible = false;
            }
        }

        if ((mControlsVisible && dy > 0) || (!mControlsVisible && dy < 0)) {
        }

        // Added after the checks, so a scroll that first crosses the threshold only takes effect
        // on the next callback.
        mScrolledDistance += dy;
    }

    private void onHide() {
        toTopView.setVisibility(View.GONE);
    }

    private void onShow() {
        toTopView.setVisibility(View.VISIBLE);
    }
}
