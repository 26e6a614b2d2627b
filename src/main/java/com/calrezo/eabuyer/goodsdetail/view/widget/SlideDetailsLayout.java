package com.calrezo.eabuyer.goodsdetail.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Goods page in two halves stacked vertically: the summary (first child) and the detail (second
 * child). Opening scrolls the detail half into view, closing scrolls back to the summary; each
 * change is reported to the listener.
 */
public class SlideDetailsLayout extends LinearLayout {

    public enum Status {
        CLOSE, OPEN
    }

    public interface OnSlideDetailsListener {
        void onStatusChanged(Status status);
    }

    private Status mStatus = Status.CLOSE;
    private OnSlideDetailsListener mOnSlideDetailsListener;

    public SlideDetailsLayout(Context context) {
        this(context, null);
    }

    public SlideDetailsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnSlideDetailsListener(OnSlideDetailsListener listener) {
        mOnSlideDetailsListener = listener;
    }

    public void smoothOpen(boolean smooth) {
        if (getChildCount() > 1) {
            View front = getChildAt(0);
            scrollTo(0, front.getHeight());
        }
        setStatus(Status.OPEN);
    }

    public void smoothClose(boolean smooth) {
        scrollTo(0, 0);
        setStatus(Status.CLOSE);
    }

    private void setStatus(Status status) {
        if (mStatus != status) {
            mStatus = status;
            if (mOnSlideDetailsListener != null) {
                mOnSlideDetailsListener.onStatusChanged(status);
            }
        }
    }
}
