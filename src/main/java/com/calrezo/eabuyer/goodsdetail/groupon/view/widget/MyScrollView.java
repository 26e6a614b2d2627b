/*
 * A ScrollView that forwards every scroll change to one optional listener after the base class has
 * handled it.
 */
package com.calrezo.eabuyer.goodsdetail.groupon.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports scroll changes, so the group-buy page can fade its title bar in.
 */
public class MyScrollView extends ScrollView {

    /**
     * Only one listener is held; setting another replaces it and setting null stops the callbacks.
     */
    private OnScollChangedListener onScollChangedListener;

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScollChangedListener(OnScollChangedListener onScollChangedListener) {
        this.onScollChangedListener = onScollChangedListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        // The base call comes first, so ScrollView's own handling is done before the listener sees
        // the new offsets.
        super.onScrollChanged(x, y, oldx, oldy);
        if (onScollChangedListener != null) {
            onScollChangedListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }

    /**
     * Receives the view plus the new and old x and y offsets, so a listener can work out scroll
     * direction or distance itself.
     */
    public interface OnScollChangedListener {
        void onScrollChanged(MyScrollView scrollView, int x, int y, int oldx, int oldy);
    }
}
