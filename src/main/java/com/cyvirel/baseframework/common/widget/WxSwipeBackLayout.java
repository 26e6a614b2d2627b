package com.cyvirel.baseframework.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * SwipeBackLayout that also moves the page beneath it (WeChat style, see {@link Util}) and has
 * swiping on from the start.
 */
public class WxSwipeBackLayout extends SwipeBackLayout {

    public WxSwipeBackLayout(Context context) {
        this(context, null);
    }

    public WxSwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEnableSwipe(true);
    }

    @Override
    protected void onSlide(View changedView, float slideOffset, float yOffset) {
        Util.onPanelSlide(slideOffset);
        super.onSlide(changedView, slideOffset, yOffset);
    }

    @Override
    protected void onSwipeEnded(boolean isEnd) {
        Util.onPanelReset();
        super.onSwipeEnded(isEnd);
    }
}
