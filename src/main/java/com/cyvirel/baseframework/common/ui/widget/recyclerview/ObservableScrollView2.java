/*
 * Forwards every scroll change to a single listener as a bottom or not-bottom flag, computed after
 * the ScrollView has applied the new offset.
 */
package com.cyvirel.baseframework.common.ui.widget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/** ScrollView that reports, on every scroll, whether it has reached its bottom. */
public class ObservableScrollView2 extends ScrollView {

    public interface OnScrollToBottomListener {
        void onScrollBottomListener(boolean bottom);
    }

    private OnScrollToBottomListener onScrollToBottomListener;

    public ObservableScrollView2(Context context) {
        super(context);
    }

    public ObservableScrollView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollToBottomListener(OnScrollToBottomListener listener) {
        this.onScrollToBottomListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The flag is recomputed on every scroll, upward ones included, so the listener gets
        // repeated calls with the same value; canScrollVertically(1) being false means no further
        // downward scroll is possible.
        if (onScrollToBottomListener != null) {
            onScrollToBottomListener.onScrollBottomListener(!canScrollVertically(1));
        }
    }
}
