package com.calrezo.buyer.widget;

import android.content.Context;
import android.util.AttributeSet;

/** The tab host of the old main screen: one fragment per tab, as the support library's FragmentTabHost. */
public class FragmentTabHost extends android.support.v4.app.FragmentTabHost {

    public FragmentTabHost(Context context) {
        super(context);
    }

    public FragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
