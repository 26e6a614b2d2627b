/*
 * The two touch methods choose between the gestures. onInterceptTouchEvent measures each move from
 * the down point, and either takes over the gesture for a pull-down or starts load-more while
 * leaving the events with the content. onTouchEvent then drives the header and view holder until
 * release. The flags mIsRefreshing and mIsLoadingMore keep refreshing and loading more from
 * running together. setRefreshViewHolder has to run after the content child exists, since it takes
 * child 0 as the content and places the header and footer around it.
 */
package com.calrezo.buyer.common.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Pull down to refresh, pull up at the end to load more, around one content view (its child in the
 * layout). Pulling the header out past its height and releasing starts a refresh, which the
 * delegate runs and ends with endRefreshing(). Pulling up when the content cannot scroll further
 * asks the delegate to load more; while it does (it answered true) the footer shows until
 * endLoadingMore().
 */
public class BGARefreshLayout extends LinearLayout {

    public interface BGARefreshLayoutDelegate {
        void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout);

        /** @return true when it starts loading more */
        boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout);
    }

    private BGARefreshLayoutDelegate mDelegate;

    private BGARefreshViewHolder mViewHolder;

    private View mHeader;

    private View mFooter;

    private View mContent;

    private boolean mIsRefreshing;

    private boolean mIsLoadingMore;

    /**
     * Y of the last ACTION_DOWN; every move's distance is measured from it, not from the previous
     * move.
     */
    private float mDownY;

    /**
     * Set once this layout has taken over the gesture, so onTouchEvent handles it instead of
     * passing it to LinearLayout.
     */
    private boolean mPulling;

    /**
     * Minimum movement before a move counts as a drag, so taps and small jitters inside the
     * content are not taken over.
     */
    private final int mTouchSlop;

    public BGARefreshLayout(Context context) {
        this(context, null);
    }

    public BGARefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setDelegate(BGARefreshLayoutDelegate delegate) {
        this.mDelegate = delegate;
    }

    public void setRefreshViewHolder(BGARefreshViewHolder viewHolder) {
        // The old header and footer come out first, so that child 0 is the content again when a
        // holder is replaced.
        if (mHeader != null) {
            removeView(mHeader);
        }
        if (mFooter != null) {
            removeView(mFooter);
        }
        mViewHolder = viewHolder;
        mContent = getChildCount() > 0 ? getChildAt(0) : null;
        mHeader = viewHolder.getRefreshHeaderView();
        if (mHeader != null) {
            // addView fails on a view that already has a parent, so the holder's view is first
            // removed from any earlier one.
            detach(mHeader);
            mHeader.setVisibility(GONE);
            // Index 0 in a vertical layout puts the header above the content; the footer below is
            // appended after it.
            addView(mHeader, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mFooter = viewHolder.getLoadMoreFooterView();
        if (mFooter != null) {
            detach(mFooter);
            mFooter.setVisibility(GONE);
            addView(mFooter, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        viewHolder.changeToIdle();
    }

    private static void detach(View v) {
        if (v.getParent() instanceof ViewGroup) {
            ((ViewGroup) v.getParent()).removeView(v);
        }
    }

    /** Shows the header refreshing and asks the delegate to refresh (once at a time; not before a delegate is set). */
    public void beginRefreshing() {
        if (mIsRefreshing || mIsLoadingMore || mDelegate == null) {
            return;
        }
        mIsRefreshing = true;
        if (mHeader != null) {
            mHeader.setVisibility(VISIBLE);
        }
        if (mViewHolder != null) {
            mViewHolder.changeToRefreshing();
        }
        if (mDelegate != null) {
            mDelegate.onBGARefreshLayoutBeginRefreshing(this);
        }
    }

    public void endRefreshing() {
        if (!mIsRefreshing) {
            return;
        }
        mIsRefreshing = false;
        if (mHeader != null) {
            mHeader.setVisibility(GONE);
        }
        if (mViewHolder != null) {
            mViewHolder.onEndRefreshing();
            mViewHolder.changeToIdle();
        }
    }

    private void beginLoadingMore() {
        if (mIsRefreshing || mIsLoadingMore || mViewHolder == null || !mViewHolder.isLoadingMoreEnabled()
                || mDelegate == null) {
            return;
        }
        // Only a true answer marks loading and shows the footer; on false nothing changes, so each
        // later qualifying move asks the delegate again.
        if (mDelegate.onBGARefreshLayoutBeginLoadingMore(this)) {
            mIsLoadingMore = true;
            if (mFooter != null) {
                mFooter.setVisibility(VISIBLE);
            }
        }
    }

    public void endLoadingMore() {
        // Clears the flag without checking it, so a call while not loading only hides the footer.
        mIsLoadingMore = false;
        if (mFooter != null) {
            mFooter.setVisibility(GONE);
        }
    }

    public boolean isIsLoadingMore() {
        return mIsLoadingMore;
    }

    /**
     * Fallback when setRefreshViewHolder found no child: the first child that is neither header
     * nor footer, cached once found.
     */
    private View content() {
        if (mContent == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View c = getChildAt(i);
                if (c != mHeader && c != mFooter) {
                    mContent = c;
                    break;
                }
            }
        }
        return mContent;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = content();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                // A pull-down counts only when nothing is running and the content is absent or at
                // its top (cannot scroll up); returning true routes the rest of the gesture to
                // onTouchEvent.
                if (dy > mTouchSlop && !mIsRefreshing && !mIsLoadingMore && (content == null || !content.canScrollVertically(-1))) {
                    mPulling = true;
                    return true;
                }
                // An upward drag at the content's bottom starts load-more but is not intercepted,
                // so the content goes on receiving the gesture.
                if (dy < -mTouchSlop && (content == null || !content.canScrollVertically(1))) {
                    beginLoadingMore();
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mPulling || mViewHolder == null) {
            return super.onTouchEvent(ev);
        }
        float dy = ev.getY() - mDownY;
        // A GONE header has height 0, so 100 px is used until it has been laid out.
        int headerHeight = mHeader == null || mHeader.getHeight() == 0 ? 100 : mHeader.getHeight();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (mHeader != null) {
                    mHeader.setVisibility(VISIBLE);
                }
                // The scale is capped at 1: with a header 120 px high, dy 60 gives 0.5 and dy 180
                // gives 1.
                mViewHolder.handleScale(Math.min(1f, dy / headerHeight), (int) dy);
                // Past the header's height the holder shows the release state, e.g. dy 130 against
                // a 120 px header.
                if (dy > headerHeight) {
                    mViewHolder.changeToReleaseRefresh();
                } else {
                    mViewHolder.changeToPullDown();
                }
                return true;
            case MotionEvent.ACTION_UP:
            // Cancel counts as release: a gesture cancelled beyond the header height still starts
            // a refresh.
            case MotionEvent.ACTION_CANCEL:
                mPulling = false;
                if (dy > headerHeight) {
                    beginRefreshing();
                } else {
                    if (mHeader != null) {
                        mHeader.setVisibility(GONE);
                    }
                    mViewHolder.changeToIdle();
                }
                return true;
            default:
                return true;
        }
    }
}
