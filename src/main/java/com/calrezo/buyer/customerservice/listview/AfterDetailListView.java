package com.calrezo.buyer.customerservice.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/** The log list of an after-sales request, at full height inside the scrolling page. */
public class AfterDetailListView extends ListView {

    public AfterDetailListView(Context context) {
        super(context);
    }

    public AfterDetailListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
