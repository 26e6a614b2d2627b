package com.calrezo.eabuyer.main.view.widge;

import android.content.Context;
import android.util.AttributeSet;

import com.calrezo.eabuyer.goodsdetail.view.widget.FlowLayout;

/**
 * Row of shop tags that wraps onto a new line when full; same rule as the tag flow layout.
 */
public class CustomLayout extends FlowLayout {

    public CustomLayout(Context context) {
        super(context);
    }

    public CustomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
