/*
 * Stacks a hidden header above a subclass-made view and drives a four-state machine from touch.
 * onInterceptTouchEvent takes over a gesture that moves down past the touch slop while the inner
 * view is at its top. onTouchEvent then switches states as the pull crosses the header's height,
 * and on release either starts refreshing or resets. setState is the only place that changes the
 * state, updates the header and calls both listeners; the owner must call onRefreshComplete to
 * leave REFRESHING.
 */
package com.calrezo.buyer.common.view.pull;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Pull-to-refresh around one refreshable view: a header line shows while the user pulls down from
 * the top; pulling past its height and releasing refreshes until onRefreshComplete(). Every state
 * change is reported to the pull event listener (RESET when a pull ends).
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum State {
        RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING
    }

    public enum Mode {
        PULL_FROM_START
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnPullEventListener<V extends View> {
        void onPullEvent(PullToRefreshBase<V> refreshView, State state, Mode direction);
    }

    private final T mRefreshableView;

    private final TextView mHeader;

    private OnRefreshListener<T> mOnRefreshListener;

    private OnPullEventListener<T> mOnPullEventListener;

    private State mState = State.RESET;

    /**
     * Y of the last ACTION_DOWN seen by onInterceptTouchEvent; the pull distance is measured from
     * it.
     */
    private float mDownY;

    /**
     * True from the intercepted move until the finger lifts or the gesture is cancelled; while
     * true, onTouchEvent runs the pull handling.
     */
    private boolean mPulling;

    /**
     * Smallest move the platform counts as scrolling; smaller downward moves stay with the child.
     */
    private final int mTouchSlop;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeader = new TextView(context);
        mHeader.setGravity(Gravity.CENTER);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        mHeader.setPadding(pad, pad, pad, pad);
        mHeader.setVisibility(GONE);
        // Calls super directly; once mRefreshableView is assigned, the override below would try to
        // add the inner view into itself.
        super.addView(mHeader, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Called from this constructor, so subclass fields are not yet initialised when it runs.
        mRefreshableView = createRefreshableView(context, attrs);
        // Height 0 with weight 1 gives the inner view all the height the header leaves.
        super.addView(mRefreshableView, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Children given in the layout go into the refreshable view. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // ViewGroup's other addView overloads end here, so children inflated from XML go inside
        // the inner view; the index is not passed on there.
        if (mRefreshableView instanceof ViewGroup) {
            ((ViewGroup) mRefreshableView).addView(child, params);
        } else {
            super.addView(child, index, params);
        }
    }

    public T getRefreshableView() {
        return mRefreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        mOnRefreshListener = listener;
    }

    public void setOnPullEventListener(OnPullEventListener<T> listener) {
        mOnPullEventListener = listener;
    }

    /**
     * Does nothing in other states, so a late or repeated call cannot hide a pull in progress.
     */
    public void onRefreshComplete() {
        if (mState == State.REFRESHING) {
            setState(State.RESET);
        }
    }

    private void setState(State state) {
        // Repeated moves within one state cause no listener calls; listeners hear only
        // transitions.
        if (mState == state) {
            return;
        }
        mState = state;
        switch (state) {
            case RESET:
                mHeader.setVisibility(GONE);
                break;
            case PULL_TO_REFRESH:
                mHeader.setVisibility(VISIBLE);
                mHeader.setText("下拉刷新");
                break;
            case RELEASE_TO_REFRESH:
                mHeader.setVisibility(VISIBLE);
                mHeader.setText("释放更新");
                break;
            case REFRESHING:
                mHeader.setVisibility(VISIBLE);
                mHeader.setText("加载中...");
                break;
            default:
                break;
        }
        if (mOnPullEventListener != null) {
            mOnPullEventListener.onPullEvent(this, state, Mode.PULL_FROM_START);
        }
        // onRefresh runs after the pull event listener and after the header shows the loading
        // text.
        if (state == State.REFRESHING && mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mPulling = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && mState != State.REFRESHING) {
            // canScrollVertically(-1) is false only when the inner view is at its top; a downward
            // move there of more than the slop takes over the gesture.
            if (ev.getY() - mDownY > mTouchSlop && !mRefreshableView.canScrollVertically(-1)) {
                mPulling = true;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Touches not taken by interception fall through to LinearLayout's own handling.
        if (!mPulling) {
            return super.onTouchEvent(ev);
        }
        float dy = ev.getY() - mDownY;
        // The header's height is 0 until it has been laid out visible, as on the first move of a
        // pull, so 100 px is used then. With a 48 px header, a pull of 60 px means release to
        // refresh and 30 px means pull to refresh.
        int threshold = mHeader.getHeight() == 0 ? 100 : mHeader.getHeight();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                setState(dy > threshold ? State.RELEASE_TO_REFRESH : State.PULL_TO_REFRESH);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mPulling = false;
                // Up and cancel are handled alike: only a gesture that ended in RELEASE_TO_REFRESH
                // starts a refresh, and anything else resets and hides the header.
                setState(mState == State.RELEASE_TO_REFRESH ? State.REFRESHING : State.RESET);
                return true;
            default:
                return true;
        }
    }
}
