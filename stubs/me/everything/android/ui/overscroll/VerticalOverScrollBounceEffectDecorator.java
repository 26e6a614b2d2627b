// Stand-in for the over-scroll decor library (me.everything:overscroll-decor-android), which no
// registry serves here: a small working replacement of its vertical bounce. Dragging past the top
// or bottom end moves the view by the drag divided by a ratio; on release the view springs back.
// Each change of the offset is reported to the update listener.
package me.everything.android.ui.overscroll;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import me.everything.android.ui.overscroll.adapters.ScrollViewOverScrollDecorAdapter;

public class VerticalOverScrollBounceEffectDecorator implements IOverScrollDecor, View.OnTouchListener {
    public static final int STATE_IDLE = 0;
    public static final int STATE_DRAG_START_SIDE = 1;
    public static final int STATE_DRAG_END_SIDE = 2;
    public static final int STATE_BOUNCE_BACK = 3;

    private static final long MAX_BOUNCE_BACK_DURATION_MS = 800;
    private static final long MIN_BOUNCE_BACK_DURATION_MS = 200;

    private final ScrollViewOverScrollDecorAdapter mAdapter;
    private final float mTouchDragRatioFwd;
    private final float mTouchDragRatioBck;
    private final float mDecelerateFactor;
    private IOverScrollUpdateListener mUpdateListener;

    private int mState = STATE_IDLE;
    private float mLastY;
    private boolean mHasLastY;
    private ValueAnimator mBounceBack;

    /**
     * @param touchDragRatioFwd drag pixels per offset pixel while pulling away from the end
     * @param touchDragRatioBck drag pixels per offset pixel while pushing back towards it
     * @param decelerateFactor  how hard the bounce back slows down (its magnitude; 0 for the
     *                          interpolator's default)
     */
    public VerticalOverScrollBounceEffectDecorator(ScrollViewOverScrollDecorAdapter adapter, float touchDragRatioFwd,
                                                   float touchDragRatioBck, float decelerateFactor) {
        mAdapter = adapter;
        mTouchDragRatioFwd = touchDragRatioFwd;
        mTouchDragRatioBck = touchDragRatioBck;
        mDecelerateFactor = decelerateFactor;
        View view = adapter.getView();
        view.setOnTouchListener(this);
        view.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    public void setOverScrollUpdateListener(IOverScrollUpdateListener listener) {
        mUpdateListener = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getY();
                mHasLastY = true;
                if (mState == STATE_BOUNCE_BACK) {
                    // A new touch catches the view where the bounce has brought it.
                    mBounceBack.cancel();
                    float offset = v.getTranslationY();
                    if (offset != 0) {
                        setState(offset > 0 ? STATE_DRAG_START_SIDE : STATE_DRAG_END_SIDE, offset);
                        return true;
                    }
                    setState(STATE_IDLE, 0);
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                return onMove(v, event);
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mHasLastY = false;
                if (mState == STATE_DRAG_START_SIDE || mState == STATE_DRAG_END_SIDE) {
                    bounceBack(v);
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    private boolean onMove(View v, MotionEvent event) {
        float y = event.getY();
        if (!mHasLastY) {
            mLastY = y;
            mHasLastY = true;
            return false;
        }
        float dy = y - mLastY;
        mLastY = y;
        if (mState == STATE_IDLE) {
            if (dy > 0 && mAdapter.isInAbsoluteStart()) {
                mState = STATE_DRAG_START_SIDE;
            } else if (dy < 0 && mAdapter.isInAbsoluteEnd()) {
                mState = STATE_DRAG_END_SIDE;
            } else {
                return false;
            }
        }
        if (mState != STATE_DRAG_START_SIDE && mState != STATE_DRAG_END_SIDE) {
            return false;
        }
        float offset = v.getTranslationY();
        boolean away = mState == STATE_DRAG_START_SIDE ? dy > 0 : dy < 0;
        offset += dy / (away ? mTouchDragRatioFwd : mTouchDragRatioBck);
        if ((mState == STATE_DRAG_START_SIDE && offset <= 0) || (mState == STATE_DRAG_END_SIDE && offset >= 0)) {
            // Pushed back past the end: the view scrolls normally again.
            v.setTranslationY(0);
            setState(STATE_IDLE, 0);
            return false;
        }
        v.setTranslationY(offset);
        setState(mState, offset);
        return true;
    }

    private void bounceBack(final View v) {
        float offset = v.getTranslationY();
        if (offset == 0) {
            setState(STATE_IDLE, 0);
            return;
        }
        float ratio = Math.min(1f, Math.abs(offset) / Math.max(1, v.getHeight()));
        long duration = Math.max(MIN_BOUNCE_BACK_DURATION_MS, (long) (MAX_BOUNCE_BACK_DURATION_MS * ratio));
        mBounceBack = ValueAnimator.ofFloat(offset, 0);
        mBounceBack.setDuration(duration);
        // The decelerate factor only sets the bounce back's DecelerateInterpolator here, by its
        // magnitude. In the library it is a negative deceleration that, after a release with speed
        // in the pull's direction, first slows the view down over a further stretch before the
        // bounce back. This stub has no such slow-down: each release springs back at once,
        // whatever the fling's speed.
        float factor = Math.abs(mDecelerateFactor);
        mBounceBack.setInterpolator(factor > 0 ? new DecelerateInterpolator(factor) : new DecelerateInterpolator());
        mBounceBack.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                v.setTranslationY(value);
                report(STATE_BOUNCE_BACK, value);
            }
        });
        mBounceBack.addListener(new AnimatorListenerAdapter() {
            private boolean mCancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                mCancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!mCancelled) {
                    v.setTranslationY(0);
                    setState(STATE_IDLE, 0);
                }
            }
        });
        mState = STATE_BOUNCE_BACK;
        report(STATE_BOUNCE_BACK, offset);
        mBounceBack.start();
    }

    private void setState(int state, float offset) {
        mState = state;
        report(state, offset);
    }

    private void report(int state, float offset) {
        if (mUpdateListener != null) {
            mUpdateListener.onOverScrollUpdate(this, state, offset);
        }
    }
}
