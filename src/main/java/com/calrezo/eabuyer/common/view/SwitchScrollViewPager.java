package com.calrezo.eabuyer.common.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A ViewPager whose swiping can be switched off; the pages still change through setCurrentItem.
 * The eabuyer screens' name for the base framework's pager, which does the work.
 */
public class SwitchScrollViewPager extends com.cyvirel.baseframework.common.ui.widget.SwitchScrollViewPager {

    public SwitchScrollViewPager(Context context) {
        super(context);
    }

    public SwitchScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
