/*
 * Adds no behaviour to AppCompatEditText. Each of its three constructors only passes its arguments
 * to the matching super constructor, so it inflates from XML like a plain edit text.
 */
package com.calrezo.eabuyer.order.confirmorder.view.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * The leave-a-message field of a confirm-order block.
 */
public class FillInEditText extends AppCompatEditText {

    public FillInEditText(Context context) {
        super(context);
    }

    public FillInEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FillInEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
