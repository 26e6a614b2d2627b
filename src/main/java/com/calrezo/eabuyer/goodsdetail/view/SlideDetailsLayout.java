package com.calrezo.eabuyer.goodsdetail.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Older import path of the two-half goods page layout; same behaviour.
 */
public class SlideDetailsLayout extends com.calrezo.eabuyer.goodsdetail.view.widget.SlideDetailsLayout {

    public SlideDetailsLayout(Context context) {
        super(context);
    }

    public SlideDetailsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
