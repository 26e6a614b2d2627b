/*
 * Drives its first child with a ViewDragHelper that tracks only the left edge, capturing the child
 * only when an edge drag starts. Touch events reach the helper only while swiping is enabled and a
 * child exists. A release picks a target and sets the finishing flag. computeScroll then runs the
 * settle animation frame by frame and, once the helper is idle, reports the end through
 * onSwipeEnded. Attach and detach register the layout with Util, whose registration order decides
 * which page lies beneath.
 */
package com.cyvirel.baseframework.common.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Lets the page be dragged off to the right from its left edge. Released past a third of the
 * width (or flung right) it slides out and the swipe ends; otherwise it slides back. The
 * listener hears every move and the end; without a listener a finished swipe closes the
 * activity. Swiping is off until setEnableSwipe(true).
 */
public class SwipeBackLayout extends FrameLayout {

    public interface OnSwipeBackListener {
        void onViewPositionChanged(View changedView, float slideOffset, float yOffset);

        void onViewSwipeFinished(View changedView, boolean isEnd);
    }

    private final ViewDragHelper dragHelper;
    private boolean enableSwipe;
    private OnSwipeBackListener swipeBackListener;
    private View content;
    /**
     * Set on release and cleared when the settle ends, so onSwipeEnded fires once per release and
     * not on every idle computeScroll.
     */
    private boolean finishing;

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A sensitivity of 1 uses the helper's normal touch slop.
        dragHelper = ViewDragHelper.create(this, 1f, new DragCallback());
        dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
    }

    public void setEnableSwipe(boolean enableSwipe) {
        this.enableSwipe = enableSwipe;
    }

    public void setSwipeBackListener(OnSwipeBackListener swipeBackListener) {
        this.swipeBackListener = swipeBackListener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering on attach keeps Util's list in attach order, with the most recent page last.
        Util.register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        Util.unregister(this);
        super.onDetachedFromWindow();
    }

    private View content() {
        if (content == null && getChildCount() > 0) {
            // Cached on first use and kept afterwards, so the page must already be child 0 when
            // touches start.
            content = getChildAt(0);
        }
        return content;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!enableSwipe || content() == null) {
            return super.onInterceptTouchEvent(ev);
        }
        // A runtime exception from the helper is dropped, and the event is then left to the
        // children.
        try {
            return dragHelper.shouldInterceptTouchEvent(ev);
        } catch (RuntimeException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enableSwipe || content() == null) {
            return super.onTouchEvent(event);
        }
        try {
            dragHelper.processTouchEvent(event);
        } catch (RuntimeException e) {
            return false;
        }
        // Consuming every event keeps the whole gesture flowing to the helper.
        return true;
    }

    @Override
    public void computeScroll() {
        // While the helper is still moving the view, another frame is requested.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        } else if (content != null && dragHelper.getViewDragState() == ViewDragHelper.STATE_IDLE && finishing) {
            finishing = false;
            // Settling to the full width counts as out and gives true; settling back to 0 gives
            // false.
            onSwipeEnded(content.getLeft() >= getWidth());
        }
    }

    /** Called when the page has come to rest after a release: fully out (isEnd) or back in place. */
    protected void onSwipeEnded(boolean isEnd) {
        if (swipeBackListener != null) {
            swipeBackListener.onViewSwipeFinished(content, isEnd);
        } else if (isEnd) {
            Activity activity = findActivity(getContext());
            if (activity != null) {
                activity.finish();
                // No exit animation, since the page has already slid off.
                activity.overridePendingTransition(0, 0);
            }
        }
    }

    protected void onSlide(View changedView, float slideOffset, float yOffset) {
        if (swipeBackListener != null) {
            swipeBackListener.onViewPositionChanged(changedView, slideOffset, yOffset);
        }
    }

    private static Activity findActivity(Context context) {
        // Unwraps context wrappers until an Activity appears; any other base gives null, and then
        // nothing is closed.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // A plain touch captures nothing; only onEdgeDragStarted does, so a drag must begin at
            // the left edge.
            return false;
        }

        @Override
        public void onEdgeDragStarted(int edgeFlags, int pointerId) {
            if (content() != null) {
                dragHelper.captureChildView(content, pointerId);
            }
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Keeps the page between its resting place and fully off to the right; it cannot go
            // further left, and clampViewPositionVertical holds it at top 0.
            return Math.max(0, Math.min(left, getWidth()));
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            return 0;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // A nonzero range lets the helper treat the drag as horizontal and time its settle.
            return getWidth();
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            // Offset is left divided by width, so 360 of 1080 gives 0.33; a width of 0 before
            // layout yields 0.
            float offset = getWidth() == 0 ? 0 : (float) left / getWidth();
            onSlide(changedView, offset, 0);
            invalidate();
        }

        @Override
        public void onViewReleased(View releasedView, float xvel, float yvel) {
            // xvel is in pixels per second. On a 1080-wide view, with no fast fling, a release at
            // left 400 slides out and one at 300 slides back, since the threshold is 360.
            boolean out = xvel > 1000 || releasedView.getLeft() > getWidth() / 3;
            finishing = true;
            dragHelper.settleCapturedViewAt(out ? getWidth() : 0, 0);
            // Starts the computeScroll loop that animates the settle.
            invalidate();
        }
    }
}
