package com.calrezo.buyer.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** A text with its compound drawable (set in the layout), used as a button. */
public class DrawableTextView extends TextView {

    public DrawableTextView(Context context) {
        super(context);
    }

    public DrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
